-- Orders of the insurance core system as the payment summaries of PaymentServiceImpl read them over
-- plain JDBC: one table, seen through the two views the queries name.
CREATE TABLE IF NOT EXISTS biz_order (
  order_no varchar(64) NOT NULL PRIMARY KEY,
  channel_code varchar(64),
  user_id varchar(64),
  partner_id varchar(32),
  partner_name varchar(128),
  order_city varchar(32),
  order_status varchar(8),
  insurance_flag varchar(8),
  finish_date datetime,
  purchase_price decimal(14,2) DEFAULT 0,
  sum_premium decimal(14,2) DEFAULT 0,
  bi_premium decimal(14,2) DEFAULT 0,
  ci_premium decimal(14,2) DEFAULT 0,
  sum_pure_premium_bi decimal(14,2) DEFAULT 0,
  sum_pure_premium_ci decimal(14,2) DEFAULT 0,
  carship_premium decimal(14,2) DEFAULT 0,
  rule_expense_bi decimal(14,2) DEFAULT 0,
  rule_expense_ci decimal(14,2) DEFAULT 0,
  recommend_expense_bi decimal(14,2) DEFAULT 0,
  recommend_expense_ci decimal(14,2) DEFAULT 0,
  recommend_upper_expense_bi decimal(14,2) DEFAULT 0,
  recommend_upper_expense_ci decimal(14,2) DEFAULT 0,
  carshiptax_expense decimal(14,2) DEFAULT 0,
  silverAmount decimal(14,2) DEFAULT 0,
  sum_settlement_amount decimal(14,2) DEFAULT 0,
  vip_amount decimal(14,2) DEFAULT 0
);

CREATE OR REPLACE VIEW BIZ_ORDER_VIEW AS
  SELECT channel_code AS CHANNEL_CODE, order_no AS ORDER_NO, user_id AS USER_ID, partner_id AS PARTNER_ID,
         order_city AS ORDER_CITY, order_status AS ORDER_STATUS, insurance_flag AS INSURANCE_FLAG,
         finish_date AS FINISH_DATE, purchase_price AS PURCHASE_PRICE, sum_premium AS SUM_PREMIUM,
         bi_premium AS BI_PREMIUM, ci_premium AS CI_PREMIUM, sum_pure_premium_bi AS SUM_PURE_PREMIUM_BI,
         sum_pure_premium_ci AS SUM_PURE_PREMIUM_CI
  FROM biz_order;

CREATE OR REPLACE VIEW order_account_view AS
  SELECT order_no, partner_id, partner_name, order_city, finish_date, ci_premium, bi_premium, carship_premium,
         rule_expense_bi, rule_expense_ci, recommend_expense_bi, recommend_expense_ci,
         recommend_upper_expense_bi, recommend_upper_expense_ci, carshiptax_expense, silverAmount,
         sum_settlement_amount, vip_amount
  FROM biz_order;
