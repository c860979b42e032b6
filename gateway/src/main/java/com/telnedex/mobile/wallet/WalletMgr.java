/*
 * Contract for the wallet request handlers: each of the seventeen methods takes a gateway Req and
 * returns an untyped Object result. Most signal failure with ApiException.
 */
package com.telnedex.mobile.wallet;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface WalletMgr {

	Object procReqGetWallet(Req req) throws ApiException;
	
	Object procReqListDepoist(Req req) throws ApiException;
	
	Object procReqExam(Req req) throws ApiException;
	
	Object procReqExamResult(Req req) throws ApiException;
	
	Object procReqGetWithdraw(Req req) throws ApiException;
	
	Object procReqListWithdrawType(Req req) throws ApiException;
	
	/**
	 * One of three methods here, with procReqPaymentTaxPage and procReqPaymentTaxContent, that are
	 * declared to throw any Exception, so callers must catch more than ApiException.
	 */
	Object procReqWithdraw(Req req) throws Exception;
	
	Object procReqGetCredit(Req req) throws ApiException;
	
	Object procReqPresentdetail(Req req) throws ApiException;
	
	Object procReqListTickets(Req req) throws ApiException;

	Object procReqPerformanceList(Req req)throws ApiException;
	
	Object procReqFindQuestion(Req req) throws ApiException;
	
	Object procReqDepoistStaInfos(Req req) throws ApiException;
	
	Object procReqDeposisMemberStaInfos(Req req) throws ApiException;
	
	Object procReqPaymentTaxPage(Req req) throws Exception;
	
	Object procReqPaymentTaxContent(Req req) throws Exception;
	
	Object procReqMyCredit(Req req) throws ApiException;
	

}
