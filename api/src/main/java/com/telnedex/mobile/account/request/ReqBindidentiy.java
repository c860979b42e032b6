/*
 * Gateway request carrying identity card details as strings: idcard, name, identify_valid,
 * identify_start, id_card_posit_no, id_card_back_no and an audit status. Each accessor just stores
 * or returns its value, so no date or number is parsed or checked here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/*
*添加身份证信息
* */
public class ReqBindidentiy extends Parameter implements Serializable{
    private String idcard;
    private String name;
    /**
     * Validity and start values are free strings, so their format is up to whoever fills and reads
     * this object.
     */
    private String identify_valid;
    private String id_card_back_no;
    private String id_card_posit_no;
	private String identify_start;
    /**
     * The audit status travels with the request as a string, and this class does not limit its
     * values.
     */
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

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

	public String getIdentify_start() {
		return identify_start;
	}

	public void setIdentify_start(String identify_start) {
		this.identify_start = identify_start;
	}
}
