/*
 * Carries one special-agreement entry of an insurance application as four plain string fields with
 * getters and setters. Nothing is validated or converted: each setter stores its argument as
 * given, and a new instance returns null from every getter until it is set.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class AgreementInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 该投保单中所要投保的“特别约定”计划代码
     */
    private String spaCode;

    /**
     * 该投保单中所要投保的“特别约定”的名称
     */
    private String spaName;

    /**
     * 特别约定标记，若为”Y”表示选择，否则不选。
     */
    private String spaContent;

    /**
     * This field has no description, but it behaves like the others and stays null until
     * setRiskCode is called.
     */
    private String riskCode;

    /**
     * @return spaCode
     */
    public String getSpaCode() {
        return spaCode;
    }

    public void setSpaCode(String spaCode) {
        this.spaCode = spaCode;
    }

    /**
     * @return spaName
     */
    public String getSpaName() {
        return spaName;
    }

    public void setSpaName(String spaName) {
        this.spaName = spaName;
    }

    /**
     * @return spaContent
     */
    public String getSpaContent() {
        return spaContent;
    }

    public void setSpaContent(String spaContent) {
        this.spaContent = spaContent;
    }

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

    
}
