/*
 * Declares the payment operations: QR code creation, quotation payment lookup, saving and updating
 * payment status, querying and updating trading records, and a withdrawal call. Trading records
 * travel as PayTradingInfo and payment channels as the PaymentType enum.
 */
package com.telnedex.payment.api;

import com.telnedex.common.ApiException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PaymentMgrApi {
	/**
	 * Both createQrCode overloads open with Double, String, PaymentType, String, but this one
	 * takes 16 arguments and the other 18, so the compiler picks by argument count. The second
	 * argument is eorder here but orderNo in the other overload, so check each position when
	 * switching between them.
	 */
	QuotationPaymentInfo createQrCode(Double amount, String eorder, PaymentType type, String orderNo,
	    String partnerCode,String cityCode, String userId, String cellphone, String dname, String remark, String currency,
	    String source, String channel, String title, String openId, String returl) throws Exception;
	
  QuotationPaymentInfo getQuotationPayment(Long quotationid) throws Exception;

  /**
   * findPaymentStatus declares no checked exception, so callers need no try/catch, unlike
   * createQrCode and getQuotationPayment.
   */
  PaymentStatusInfo findPaymentStatus(String orderNo);

	/**
	 * The withdrawal amount is a boxed Integer while createQrCode takes a Double, so passing a
	 * value from one to the other needs a conversion.
	 */
	String weChatWithdrawals(String partnerCode, Integer amount,String remark) throws Exception;

	/**
	 * saveStatus narrows its checked exception to ApiException, whereas the creation and lookup
	 * methods declare plain Exception.
	 */
	void saveStatus(PaymentStatusInfo statusInfo) throws ApiException;

	
	/*返回流水信息*/
    PayTradingInfo getTradingInfo(String orderNo);

	/**
	 * Interface methods are implicitly public and abstract, so the explicit public here and on
	 * getquoPayment changes nothing.
	 */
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

	/**
	 * 按支付方式的商户配置生成支付二维码
	 */
	QuotationPaymentInfo createQrCode(Double amount, String orderNo, PaymentType type, String merchantId,
	    String payCode, String payName, String commonField1, String commonField2, String commonField3, String commonField4,
	    String commonField5, String commonField6, String areaCode, String partnerCode, String account, String smsAddress,
	    String flag, String appInfoUploadUrl) throws Exception;

	/**
	 * 把一个链接生成二维码图片，图片地址在 image_url
	 */
	Map<String, Object> createQRCodeByUrl(String url) throws Exception;

	/**
	 * 查询一段时间内的支付流水
	 */
	List<PayTradingInfo> getTradingInfos(Date start, Date end) throws Exception;

}
