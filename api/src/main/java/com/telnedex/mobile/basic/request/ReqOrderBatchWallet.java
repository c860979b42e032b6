/*
 * Wraps one list of ReqLineLand entries so a batch travels as a single Serializable object. The
 * setter stores the caller's list reference as is.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.mobile.payment.request.ReqLineLand;

import java.io.Serializable;
import java.util.List;

public class ReqOrderBatchWallet implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<ReqLineLand> batchGoldCalculationDtos;

	public List<ReqLineLand> getBatchGoldCalculationDtos() {
		return batchGoldCalculationDtos;
	}

	public void setBatchGoldCalculationDtos(List<ReqLineLand> batchGoldCalculationDtos) {
		this.batchGoldCalculationDtos = batchGoldCalculationDtos;
	}
}
