package com.telnedex.payment.api;

public interface PaymentMgrApi {
	/**
	 * Many adjacent String parameters, so swapping two still compiles; keep call sites in this
	 * exact order. amount is a boxed Double and may arrive null.
	 */
	QuotationPaymentInfo createQrCode(Double amount, String eorder, PaymentType type, String orderNo,
	    String partnerCode,String cityCode, String userId, String cellphone, String dname, String remark, String currency,
	    String source, String channel, String title, String openId, String returl) throws Exception;
	
  QuotationPaymentInfo getQuotationPayment(Long quotationid) throws Exception;

  PaymentStatusInfo findPaymentStatus(String orderNo);

	/**
	 * amount is an Integer here but a Double in createQrCode, so values need converting between
	 * the two.
	 */
	String weChatWithdrawals(String partnerCode, Integer amount,String remark) throws Exception;

	void saveStatus(PaymentStatusInfo statusInfo);

	
	/*返回流水信息*/
    PayTradingInfo getTradingInfo(String orderNo);

	public void updateStatus(PaymentStatusInfo record);
	
	public PaymentInfo  getquoPayment(Long id);
	/**
	   * 保存更新支付流水
	   * @param status
	   */
	  void updatePayTrading(PayTradingInfo status);

	  /**
	   * 获取最后一道信息
	   * @param orderNo
	   * @return
	   */
	PayTradingInfo getByOrderNo(String orderNo);

	
	/**
	   * 获取最后一道信息
	   * @param orderNo
	   * @return
	   */
	PayTradingInfo getTradingbank(String orderNo);

	/**
	 * 判断是否被创建
	 * @param orderNo
	 * @return
	 */
	Boolean isCalledForFinished(String orderNo);
}
