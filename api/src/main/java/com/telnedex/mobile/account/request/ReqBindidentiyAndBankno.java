/*
 * Gateway request that holds identity card data and bank card data in one flat set of strings. It
 * covers idcard and name, validity, the two card-side numbers, bankno and bankname, bank type
 * number and code, province, city, branch and audit status. It also carries an operation type, a
 * replacement bank number and a withdraw_no value. Accessors store and return each string as
 * given, so no field is checked, parsed or tied to another here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/*
*添加身份证信息及银行卡信息
* */
public class ReqBindidentiyAndBankno extends Parameter implements Serializable{
    private String idcard;
    private String name;
    private String identify_valid;
    private String id_card_back_no;
    private String id_card_posit_no;
    private String bankno;
    private String bankname;
    /**
     * The inline comment lists codes 1, 2 and 3, but the field is a plain string and nothing here
     * limits it to those codes. A caller must send the codes that the receiver expects.
     */
    private String operationType;  //操作类型：1：恢复出厂设置；2：更改手机号码；3：修改银行卡
    /**
     * Kept apart from bankno, so one request can carry both bankno and the number to change to.
     * Nothing here requires it to be set when operationType is 3.
     */
    private String newsBankno; //需要更改的银行卡号码
    private String withdraw_no; //电子签名编号
    private String bankTypeNum;
    private String bankTypeCode;
    /**
     * Province, city and bankBranches are separate strings, and no link between them is enforced.
     */
    private String province;
    private String city;
    private String bankBranches;
    private String auditStatus;



    public String getId_card_posit_no() {
        return id_card_posit_no;
    }

    public void setId_card_posit_no(String id_card_posit_no) {
        this.id_card_posit_no = id_card_posit_no;
    }

    public String getId_card_back_no() {
        return id_card_back_no;
    }

    public void setId_card_back_no(String id_card_back_no) {
        this.id_card_back_no = id_card_back_no;
    }

    public String getIdentify_valid() {
        return identify_valid;
    }

    public void setIdentify_valid(String identify_valid) {
        this.identify_valid = identify_valid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankTypeNum() {
        return bankTypeNum;
    }

    public void setBankTypeNum(String bankTypeNum) {
        this.bankTypeNum = bankTypeNum;
    }

    public String getBankTypeCode() {
        return bankTypeCode;
    }

    public void setBankTypeCode(String bankTypeCode) {
        this.bankTypeCode = bankTypeCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBankBranches() {
        return bankBranches;
    }

    public void setBankBranches(String bankBranches) {
        this.bankBranches = bankBranches;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getNewsBankno() {
        return newsBankno;
    }

    public void setNewsBankno(String newsBankno) {
        this.newsBankno = newsBankno;
    }

    public String getWithdraw_no() {
        return withdraw_no;
    }

    public void setWithdraw_no(String withdraw_no) {
        this.withdraw_no = withdraw_no;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
