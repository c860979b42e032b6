/*
 * Has the same shape as ReqQuotationItem: a quote number and a source code held as plain strings.
 * Each is null until its setter runs, and there is no validation or link between the two.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQuotationPayment extends Parameter implements Serializable{
  /**
   * 核保订单号
   */
  private String quoteNo;
  
  /**
   * 车辆档案来源
   */
  private String sourceCode;

  public String getQuoteNo() {
        return quoteNo;
    }

  public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

  public String getSourceCode() {
        return sourceCode;
    }

  public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
  
}
