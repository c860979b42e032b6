/*
 * Holds one identity-card recognition result as plain strings, one private field per value with a
 * matching getter and setter, and no logic or validation of its own.
 */
package com.nortalor.insbuykeep.model;

/**
 * 身份证识别结果（识别服务返回的 JSON）
 */
public class IdCardModel {

    /**
     * Every value, birthday and validity included, is kept as text exactly as received, so any
     * date or number handling is left to the caller.
     */
    private String name;
    private String sex;
    private String people;
    private String birthday;
    private String address;
    /**
     * The underscore form here and in the accessors is the property name a name-based mapper would
     * see, so renaming either changes which key it binds.
     */
    private String id_number;
    private String issue_authority;
    private String validity;
    private String type;
    /**
     * error_code and error_msg carry a failure report; nothing here sets defaults, so fields not
     * filled stay null.
     */
    private String error_code;
    private String error_msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getIssue_authority() {
        return issue_authority;
    }

    public void setIssue_authority(String issue_authority) {
        this.issue_authority = issue_authority;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

}
