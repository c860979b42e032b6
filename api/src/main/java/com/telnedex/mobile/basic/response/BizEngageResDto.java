/*
 * Carries one clause entry (risk type, number, name, code and description) as plain string fields
 * whose getters and setters store and return values without checks, so any field may be null.
 */
package com.telnedex.mobile.basic.response;

public class BizEngageResDto {
    private static final long serialVersionUID = 1L;
    /**
     * riskType is compared as text with equals; converting it to a number would drop the leading
     * zero its codes use.
     */
    private String  riskType;            //险种代码     01 交强险 02 商业险
    private String  clauseNo;            //条款编号
    private String  clauseDesc;           //条款描述
    private String  clausename;          //条款名称
    private String  clausecode;          //条款代码

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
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

    public String getClausename() {
        return clausename;
    }

    public void setClausename(String clausename) {
        this.clausename = clausename;
    }

    public String getClausecode() {
        return clausecode;
    }

    public void setClausecode(String clausecode) {
        this.clausecode = clausecode;
    }
}
