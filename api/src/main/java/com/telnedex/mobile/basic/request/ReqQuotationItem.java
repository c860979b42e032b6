/*
 * Carries a quote number and a source code as plain strings. Both fields start null, and each
 * setter stores whatever string it receives, including null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQuotationItem extends Parameter implements Serializable{
  /**
   * 核保订单号
   */
  private String quoteNo;
  
  /**
   * 车辆来源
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
