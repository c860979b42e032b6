/*
 * Inserts orders straight into biz_order over JDBC and checks that getNewSumBusinessFromView
 * groups one day's orders per city, summing premiums and rule expenses. Every test row carries
 * partner TESTP, which lets removeOrders clear them before and after each test.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.telnedex.mobile.service.NewSumBusiness;
import com.telnedex.mobile.service.PaymentService;

import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The daily summaries of PaymentServiceImpl read the order views of the shipped schema over JDBC. */
public class PaymentSummaryViewsTest extends WebLayerTest {

	@Autowired
	private DataSource dataSource;

	@Autowired
	private PaymentService paymentService;

	/**
	 * Every row gets the same finish date, 2001-02-03, which is the day the test asks to
	 * summarise.
	 */
	private void order(String no, String city, double bi, double ci, double ruleExpense) {
		new JdbcTemplate(dataSource).update("insert into biz_order (order_no, partner_id, order_city, finish_date, "
				+ "bi_premium, ci_premium, rule_expense_bi) values (?, 'TESTP', ?, '2001-02-03 10:00:00', ?, ?, ?)",
				no, city, bi, ci, ruleExpense);
	}

	/**
	 * Running on both sides keeps rows left by a failed run from skewing the sums.
	 */
	@Before
	@After
	public void removeOrders() {
		new JdbcTemplate(dataSource).update("delete from biz_order where partner_id = ?", "TESTP");
	}

	@Test
	public void aDaysOrdersAreSummedPerCityAndPartner() throws Exception {
		order("T-1", "110100", 1000, 500, 100);
		order("T-2", "110100", 2000, 0, 200);
		order("T-3", "310100", 800, 200, 50);
		List<NewSumBusiness> sums = paymentService.getNewSumBusinessFromView("2001-02-03 00:00:00");
		assertEquals(2, sums.size());
		// The order of the rows is not asserted, so the 110100 row is picked by its city code.
		NewSumBusiness beijing = "110100".equals(sums.get(0).getCityCode()) ? sums.get(0) : sums.get(1);
		// 3500 is bi plus ci of T-1 and T-2 (1000+500+2000+0), and 300 is their rule expenses
		// (100+200).
		assertEquals(3500.0, beijing.getSumPremium(), 0);
		assertEquals(300.0, beijing.getDocument_gold(), 0);
	}
}
