/*
 * Declares one service contract that holds no state of its own. It groups reads, aggregates and
 * writes over deposit, withdrawal, ticket, credit, tax, order-report and order records. Time
 * bounds arrive as java.util.Date in some methods and as Strings in others, and amounts as
 * Integer, Double or String, so callers convert to each signature's types. Several names are
 * overloaded (getWithdrawInfo, withdrawWallet, saveOrder, selectWithdrawTaxSumInfo), so argument
 * count and types pick the method. The signatures express no call order; results come back as
 * typed info objects, Page wrappers, raw Object[] rows or a Map.
 */
package com.telnedex.wallet.api;

import java.util.Map;
import com.telnedex.common.ApiException;
import com.telnedex.common.Page;

import java.util.Date;
import java.util.List;

/**
 * Checked exceptions vary by method: some declare ApiException, some Exception, some none. Callers
 * must handle each accordingly.
 */
public interface WalletMgrApi {
    /**
     * type is a String here, while getSumPremium takes it as an Integer.
     */
    Integer sumPremium(String account, String date, String type);

    /**
     * Takes account and date as Strings and returns a single aggregated DepoistInfo rather than a
     * list.
     */
    DepoistInfo sumDepoistInfo(String account, String date);

    /**
     * Same two String arguments as sumDepoistInfo, so one account and date pair can feed both and
     * yield the deposit and withdrawal aggregates.
     */
    WithdrawInfo sumwWithdrawInfo(String account, String date);

    /**
     * Takes two Date bounds and no account, unlike sumPremium's account plus single String date,
     * so its result is not scoped to one account.
     */
    Integer getSumPremium(Date date1, Date date2, Integer type);

    /**
     * Returns accounts as plain Strings, the same type the per-account methods take as their
     * account argument.
     */
    List<String> getAccounts(Date date1, Date date2);

    /**
     * The result is a boxed Integer, which the type allows to be null, so unboxing it into an int
     * needs a null check.
     */
    Integer getCounts(String city, Date startTime, Date endTime);

    /**
     * city comes before orderNo here. This lookup declares ApiException, not the broader
     * Exception.
     */
    Integer getPaymentOfOrder(String city, String orderNo)throws ApiException;

    /**
     * One request object replaces loose parameters, and the result is a Page wrapper rather than a
     * List.
     */
    Page<SumBusinessInfo> listSumBusinessPage(SumBusinessReq req);

    /**
     * Returns a List for one orderNumber, while findOrderReport returns a single OrderReportInfo
     * for the same kind of key.
     */
    List<OrderReportInfo> listReport(String orderNumber);

    OrderReportInfo findOrderReport(String orderNumber)throws Exception;

    /**
     * Takes a whole OrderReportInfo. updateOrderReport has the identical shape, so the method name
     * alone chooses insert or update.
     */
    void saveOrderReport(OrderReportInfo info)throws Exception;

    void updateOrderReport(OrderReportInfo info)throws Exception;

    /**
     * Five Strings in a row with endTime before startTime, so swapped time bounds still compile.
     */
    List<OrderReportInfo> getOrderReportInfos(String x, String vipCode, String status, String endTime, String startTime) throws Exception;

    /**
     * Argument order is account then city, the same as getMyOrderTopOne.
     */
    OrderReportInfo getOrderReportTopOne(String account, String city) throws Exception;

    /**
     * listTicketValid takes the identical parameter list but returns Strings instead of TicketInfo
     * objects. used and valid are both Boolean, so swapping them compiles.
     */
    List<TicketInfo> listTicket(String account, String type, String method, Boolean used, Boolean valid, Date start, Integer pageNo, Integer pageSize)throws ApiException;

    List<String> listTicketValid(String account, String type, String method, Boolean used, Boolean valid, Date start, Integer pageNo, Integer pageSize)throws ApiException;

    //提现统计
    Page<SumWithdraw> listSumWithdraw(String operator,String max, String min, String name, String contact, Integer pageNo, Integer pageSize);

    /**
     * sTime and eTime are Dates, unlike depoistbydayInfos, which takes one String date.
     */
    List<DepoistbydayInfo> listDepoistbyInfo(String account, String type, Date sTime, Date eTime);

    /**
     * Rows come back as Object[], so column order and types are fixed only by the implementation.
     * Every caller indexes by position and must change along with it.
     */
    List<Object[]> depoistbydayInfos(String account, String date);

    /**
     * The first argument is an OrderReportReq despite being called name. m is a String.
     */
    Page<OrderReportInfo> listReportPage(OrderReportReq name, String m);

    //提现导出
    List<WithdrawExportInfo> listExportInfos(WithdrawReq req);

    //提现导出
    List<WithdrawExportInfo> listDepWith(WithdrawReq req, Integer s, Integer i);

    /**
     * Returns nothing and declares no checked exception, so a failure can reach the caller only as
     * an unchecked exception.
     */
    void listWithdrawUpdate(WithdrawExportInfo2 info);

    /**
     * Takes start and end as Strings, while getCountNocar takes the same trio with Date bounds.
     */
    List<String> oderlist(String start, String end, String userName);

    Integer getCountNocar(Date start, Date end, String userName)throws Exception;

    /**
     * start and end are Strings while userName and payTime are Dates, so match arguments by type,
     * not by name.
     */
    Integer getCountByAccountOrDate(String start, String end, String city, String partner, Date userName, Date payTime)throws Exception;

    /**
     * city and partner are Integers here, while most other methods take them as Strings.
     */
    List<CreditInfo> listCredit(String x, String orderNo, Integer city, Integer partner)throws ApiException;

    /**
     * Takes a whole CreditInfo rather than an id, like the save and update methods.
     */
    void delCredit(CreditInfo info)throws ApiException;

    /**
     * Three Strings followed by two positional Date bounds, d1 then d2.
     */
    Integer getCountByCityOrPartner(String name, String contact, String city,Date d1,Date d2)throws Exception;

    /**
     * Takes the same WithdrawCheckMessageReq type as getWithdrawCheckMessageInfos and
     * getWithDrawUniqueCheckInfos, so one request can drive all three.
     */
    List<WithdrawCheckInfo>  getWithdrawCheckInfo(WithdrawCheckMessageReq req);

    /**
     * Both keys are Strings, so orderNo and orderId can be swapped without a compile error.
     */
    List<WithdrawCheckDepoistInfo> listWithdrawCheckDepoistInfos(String orderNo, String orderId);

    //校验信息
    List<WithdrawCheckMessageInfo> getWithdrawCheckMessageInfos(WithdrawCheckMessageReq ReqData);

    /**
     * The third consumer of WithdrawCheckMessageReq. It returns WithdrawUniqueCheckInfo rows.
     */
    List<WithdrawUniqueCheckInfo> getWithDrawUniqueCheckInfos(WithdrawCheckMessageReq withdrawCheckMessageReq);


    //校验信息
    List<WithdrawCheckMessageInfo> checkWithdraws(String message)throws ApiException;

    //保存校验信息
    void saveWithdrawCheckInfo(List<WithdrawCheckMessageInfo> withdrawCheckMessageInfo);

    /**
     * Takes a DepoistbydayInfo, the element type that listDepoistbyInfo and getDepoistbyweek
     * return.
     */
    void    saveVipAmount(DepoistbydayInfo info);

    /**
     * Takes one String and returns a WithdrawInfo without declaring ApiException, unlike
     * getWithdrawInfo(String).
     */
    WithdrawInfo     getWithdrawInfoTmp(String info);

    List<WithdrawInfo> listWithdrawStatus(String search_Account, String status,String m) throws ApiException;

    /**
     * pageNo and pageSize follow the account, and the result is a List rather than a Page.
     */
    List<WithdrawInfo> listWithdraw(String account, Integer pageNo, Integer pageSize) throws ApiException;

    /**
     * Takes no parameters, so any filtering is fixed by the implementation.
     */
    List<DepoistInfo> listDepoistTmp();

    /**
     * Keyed by custAcctId and partnerId, both Strings, so their order matters.
     */
    TicketInfo findTicket(String custAcctId, String partnerId)throws ApiException;

    List<DeposisMemberStaInfo> listDeposisMemberStaInfos(String s, Integer pageNo, Integer pageSize);

    List<DepoistStaInfo> listDepoistStaInfos(String custAcctId);

    /**
     * Declares no checked exception, unlike most other single-record lookups here.
     */
    ReconciliationInfo findRecon(String orderId,String userAccount,String city);

    /**
     * Time bounds are Strings, unlike the Date bounds of getAccounts and getCounts.
     */
    List<DepositFaileInfo> listDepositFail(String startTime, String endTime);

    List<DepoistInfo> orderIds(String orderId,String orderStartTime,String orderEndTime);

    /**
     * Five Strings, with the unnamed x between orderNo and the time bounds.
     */
    List<DepoistInfo> findByOrderno(String account,String orderNo,String x,String orderStartTime,String orderEndTime)throws ApiException;

    List<WithdrawInfo> queryByCreatetime(String dateTime)throws ApiException;

    /**
     * Overloaded with getWithdrawInfo(Long). A bare null argument is ambiguous and won't compile
     * without a cast.
     */
    WithdrawInfo getWithdrawInfo(String requestId)throws ApiException;

    /**
     * Keyed by the same Long id as getWithdrawInfo(Long), but declares no exception.
     */
    void updateWithdrawFlag(Long id);

    WithdrawInfo getWithdrawInfo(Long id) throws ApiException;

    /**
     * All three keys are Strings. It declares the broad Exception.
     */
    GoldBeanTyeConfigInfo findGoldConfig(String custAcctId, String reqId, String namme)throws Exception;

    /**
     * startTime and endTime are the only non-String values after amount. The trailing orderNo and y are
     * Strings, so order mistakes there compile silently.
     */
    void saveTicket(String custAcctId, String ticketNo, Integer amount,String name,String partnerCode,String wxName,String type,Date startTime,Date endTime,String orderNo,String y)throws ApiException;

    void updateTicket(TicketInfo info)throws ApiException;

    /**
     * Both arguments are Strings, and the method declares Exception rather than ApiException.
     */
    List<DepoistInfo> getDepoistInfo(String name,String month)throws Exception;

    /**
     * amount is a Double here, while both withdrawWallet overloads take Integer amounts.
     */
    WithdrawFeeConfigInfo getWithdrawFeeConfig(String custAcctId, String city, String partnerId, String type, Double amount) throws Exception;

    /**
     * Five Strings, then pageNo and pageSize, matching the paging order of listWithdraw.
     */
    List<DepoistInfo> listDepoist(String account, String x, String startDate, String endDate, String partnerCode,Integer pageNo,Integer pageSize)throws ApiException;

    /**
     * Insert half of a pair with updateReconcil. Both take the full ReconciliationInfo and declare
     * nothing.
     */
    void saveReconcilition(ReconciliationInfo reconciliationInfo);

    void updateReconcil(ReconciliationInfo reconciliationInfo);

    void saveSurrenderInfo(SurrenderInfo info);

    /**
     * Five String parameters, so a value in the wrong slot still compiles.
     */
    WithdrawConfigInfo getWithdrawConfig(String currentUser, String city, String partnerId, String depositType, String remarks) throws Exception;

    /**
     * Takes a single request object and returns a plain List rather than a Page.
     */
    List<PerformanceDetail> getPerformanceDetails(ReqPerformanceList req) throws ApiException;

    void insertWithdrawTax(WithdrawTaxInfo info) throws ApiException;

    /**
     * Counterpart of insertWithdrawTax that writes the summed form; updateWithdrawTaxSum later
     * takes the same WithdrawTaxSumInfo type.
     */
    void insertWithdrawTaxSum(WithdrawTaxSumInfo info) throws ApiException;

    /**
     * Untyped Object[] rows, as with depoistbydayInfos, so callers depend on column positions.
     */
    List<Object[]> getOwnerBlance(String account,String time) throws ApiException;

    /**
     * Three-argument overload. The four-argument form adds a String type at the end, so the count
     * of Strings picks the overload.
     */
    WithdrawTaxSumInfo selectWithdrawTaxSumInfo(String account, String time,String method) throws ApiException;

    void updateWithdrawTaxSum(WithdrawTaxSumInfo withdrawTaxSumInfo) throws ApiException;

    Integer getCorrectAmountAdd(String code) throws Exception;

    /**
     * Ten-parameter overload. The twelve-parameter form inserts type before mode and appends
     * batchNo. Both return a String.
     */
    String withdrawWallet(String account, Integer amount, String bankAccount, String bankName, String openId, String mode, PayType payType, String orderRef, Integer paidAmount, String holderName) throws ApiException;

    /**
     * flag is a primitive int and cannot be null. The other numeric parameters are wrappers and
     * can.
     */
    WithdrawTaxConfigInfo getTaxConfigInfo(String account, Double amount, int flag) throws ApiException;

    /**
     * Returns the rows for one account, the element type that insertWithdrawTax writes.
     */
    List<WithdrawTaxInfo> selectWithdrawTaxInfos(String account) throws ApiException;

    /**
     * bal is an Integer, and idList carries String ids as a List.
     */
    void saveWallerTicket(String account, Integer bal, List<String> idList, String city, String partnerId, String wxName)throws ApiException;

    /**
     * Compared with the ten-parameter form, type sits before mode. With mode following type and
     * both Strings, their order is unchecked.
     */
    String  withdrawWallet(String account, Integer deductionAmount,String bankAccount, String bankName, String openId,String type, String mode,PayType payType, String x, Integer paidAmount, String holderName,String batchNo) throws ApiException;

    /**
     * Starts with a capital G and declares no exception. useWallentCredit takes the credit amount
     * as an Integer.
     */
    Integer GetCredit(String account);

    void useWallentCredit(String account, Integer credit)throws ApiException;

    /**
     * Takes a whole WithdrawInfo, the same type getWithdrawInfo returns.
     */
    void withdrawUpdate(WithdrawInfo withdrawInfo)throws ApiException;

    /**
     * account and month are both Strings. The result is a boxed Integer.
     */
    Integer getExtractDraw(String account,String month) throws ApiException;


    //保存钱包提现信息
    void saveWalletDraw(String owner_no,Integer amount, String payment_id,String city, String partner_id,String type,String status,String draw_type,String draw_channel,String accNo,String bk_accName,Date finish_time,Integer bal_withdraw,Integer bal_withdraw_surplus,Integer bal_reward,
    Double luck_draw,Double bal_reward_surplus,String finish_status,String finish_details,String finish_voucher,String remarks,Double bal_rights,Double bal_rights_surplus,String channel)throws ApiException;
    //保存钱包提现信息
    void saveWalletDrawCar(String owner_no,Integer amount, String payment_id,String city, String partner_id,String type,String status,String draw_type,String draw_channel,String accNo,String bk_accName,Date finish_time,Integer bal_withdraw
            ,Integer bal_withdraw_surplus,Integer bal_reward,Double luck_draw,Double bal_reward_surplus,String finish_status,String finish_details,String finish_voucher,String remarks,Double bal_rights,Double bal_rights_surplus,Integer bal_vip,Double bal_vip_surplus,Double bal_vip_pay,String channel,String extra1,String extra2,String extra3)throws ApiException;

    //保存钱包现金信息
    void saveWalletCredit(String account, Integer credit,String orderId, String city, String partnerId, String status, String  oper)throws ApiException;

    //使用钱包现金信息
    void usedCredit(String orderId,String amount, String city)throws ApiException;


    //获取钱包对应明细信息
    WalletInfo getWallet(String account)throws ApiException;

    //更新钱包对应明细信息
    void updateWallet(WalletInfo wallet)throws ApiException;

    //使用钱包金额
    void usedTicket(String account,String code,String city,String partnerId,String boy)throws ApiException;

    /**
     * Declares no checked exception, like findMyOrderInfo.
     */
    void updateOrderInfo(MyOrderInfo info);

    /**
     * Unlike getMyOrderTopOne, this declares no checked exception.
     */
    MyOrderInfo findMyOrderInfo(String orderId,String city,String partnerId,String account) ;

    MyOrderInfo getMyOrderTopOne(String account, String city) throws Exception;

    /**
     * Ten positional parameters, eight of them Strings. pageNo and pageSize sit between status and
     * orderType.
     */
    List<MyOrderInfo> getOrderInfos(String account, String city, String partnerId, String status, Integer pageNo, Integer pageSize, String orderType, String startTime, String endTime, String orderId);

    /**
     * Scoped by account, city and partnerId, the first three arguments of getOrderInfos.
     */
    List<StatesCount> getOrderStateCount(String account, String city, String partnerId) throws Exception;

    List<PresentdetailInfo> listPresentdetail(String memoData,String reconDate,String city,String partnerName, Integer status ,Integer accPayType,String custAcctId);

    /**
     * type is a Boolean here, where most type parameters are Strings or Integers.
     */
    List<PresentdetailInfo> listMyCredit(String city, String custAcctId,Boolean type);

    /**
     * Takes a Date plus city, with no account.
     */
    List<DepoistInfo> getAwards(Date date,String city);

    List<DepoistInfo> getDepoistByVipCode(String vipCode)throws Exception;

    Integer getAllPerformance(String dateTime,String member) throws ApiException;

    List<DepoistInfo> depoistsVip(String vipCode, String member);

    /**
     * Returns a String rather than a DepoistInfo.
     */
    String lastDepoistByAccAndDate(String account);

    AutomaticWithdrawInfo getAutomaticWithdraw(String regionName, String city, String type) throws Exception;

    List<DepoistInfo> getDepoistByDate(String date) throws ApiException;

    /**
     * since is the only Date. achievType, totalType and frost are Strings around it.
     */
    List<DepoistbydayInfo> getDepoistbyweek(String account, String achievType, String totalType, String partnerCode,Date since,String frost);

    /**
     * start and endTime are Dates, after four String filters.
     */
    List<DepoistInfo> depoistCounts(String city, String partnerId,String vipCode, String owner_no, Date start, Date endTime);

    void updateDepoistbyday(String custAcctId, String start_time);



    /**
     * Forty positional parameters, mostly Strings. Amounts are split between Double (order_amt,
     * actual_amt, discount_amt, refund_amt, deposit) and String (bounty_amt, guaranty_amt,
     * blance_amt and others). A value put in the wrong slot compiles unless the types differ.
     */
    void saveOrder(String order_no, String city, String partner_id, String create_time, String cust_acct_id, String pay_type, String draw_method, Integer bal, String bank, Double order_amt, Double actual_amt, Double discount_amt, String pay_ret_rule, String refund_rule, Double refund_amt, String finish_status, String finish_details, String order_status, String order_type, Double deposit, String city_mgr, String remark, String service_rule, String member, String vip_code, String bounty_amt, String guaranty_amt, String blance_amt, String direct_amt, String renewal_amt, String frpt_amt, String coveragekm, String new_car, String car_price, String is_vip, String vip_amt, String illegal_flag, String next_date, String ext1, String ext2);

    /**
     * Argument order is orderNo, custAcctId, city, whereas findRecon takes orderId, userAccount,
     * city.
     */
    DepoistInfo findOne(String orderNo, String custAcctId,String city);

    /**
     * Forty-two parameters, which the count alone tells apart from the forty-parameter saveOrder.
     * This overload declares ApiException, and its amounts are Doubles: sumPremium, sumPremiumBI,
     * sumPremiumCI, sumAmount, carShipTax and amount.
     */
    void saveOrder(String account, String orderid, String quotano, String orderStauts, String orderDate, String partnerCode,
            String partnerName, Integer sumQuantity, String inputDate, Double sumPremium, Double sumPremiumBI, Double sumPremiumCI,
            String startDate, String startHour, Double sumAmount, String insuredName, String riskCode, String riskName,
            String policyNo, Double carShipTax, String startDateBI, String startDateCI, String reserve1, String reserve2,
            String licenseNo, String carOwner, String frameno, String enginerno, String calculateTax, String brandName,
            String type, String businessNo, String kindCode, String vipCode, String appID, String startHourBI,
            String startHourCI, String staffCode, String staffPhone, String userPhone, Double amount, String customsID) throws ApiException;

    /**
     * Four-argument overload of selectWithdrawTaxSumInfo with a trailing type String.
     */
    WithdrawTaxSumInfo selectWithdrawTaxSumInfo(String account, String time,String method,String type) throws ApiException;

    /**
     * Takes a TicketInfo as its query rather than separate filter parameters.
     */
    Integer getCountByReq(TicketInfo ticketInfo) throws ApiException;

    void saveTicketInfo(TicketInfo ticketInfo) throws ApiException;

    /**
     * appid and customsID correspond to the appID and customsID slots of the forty-two-parameter
     * saveOrder.
     */
    List<OrderDto> getOrderDtos(String account, Integer pageNo, Integer pageSize, String appid, String customsID) throws ApiException;

    PaymentConfigInfo getPaymentConfig(String paytaxCode) throws ApiException;

    /**
     * Takes a PaymentTaxConfigInfo as a query object and returns a List of the same type.
     */
    List<PaymentTaxConfigInfo> getPaymentTaxConfigs(PaymentTaxConfigInfo query) throws ApiException;

    /**
     * Each allowance is an untyped map, so key names and value types are fixed only by the
     * implementation.
     */
    void saveWalletAllowance(List<Map<String, Object>> allowances) throws ApiException;

    /**
     * 按身份证号汇总提现金额，返回 monthAmount、yearAmount
     */
    Map<String, Object> sumAmountByIdcard(String idCard, String time, String channel, String type) throws ApiException;

}
