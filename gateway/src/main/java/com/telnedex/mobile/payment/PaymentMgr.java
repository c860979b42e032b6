package com.telnedex.mobile.payment;

import com.telnedex.common.gateway.Req;

public interface PaymentMgr {

	/**
	 * 生成支付二维码/支付链接
	 * @param req
	 * @throws Exception
	 */
	Object procReqPayQRCode(Req req) throws Exception;

	/**
	 * 按链接生成二维码
	 * @param req
	 * @throws Exception
	 */
	Object procReqQRCodeByUrl(Req req) throws Exception;
}
