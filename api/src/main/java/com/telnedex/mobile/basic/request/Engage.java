/*
 * Holds one clause for display: a risk type, clause code, clause number and description. These are
 * four strings with getters and setters and no validation.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

/**
 * @fileName : Engage
 * @desc : 返回界面中使用的条款
 */
public class Engage implements Serializable{

    private String riskType;

    private String clausecode;

    private String clauseNo;

    private String clauseDesc;

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    /**
     * The accessor spelling getClausecode makes the bean property clausecode, while the next field
     * is clauseNo. Renaming either changes the property name that JavaBeans-based mappers see.
     */
    public String getClausecode() {
        return clausecode;
    }

    public void setClausecode(String clausecode) {
        this.clausecode = clausecode;
    }

    public String getClauseNo() {
        return clauseNo;
    }

    public void setClauseNo(String clauseNo) {
        this.clauseNo = clauseNo;
    }

    public String getClauseDesc() {
        return clauseDesc;
    }

    public void setClauseDesc(String clauseDesc) {
        this.clauseDesc = clauseDesc;
    }
}
