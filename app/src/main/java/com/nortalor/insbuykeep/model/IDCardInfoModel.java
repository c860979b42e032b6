/*
 * Carries the fields read from an identity card, all as strings plus an isFront flag, through
 * setters and getters. toString renders the whole object as JSON via JsonUtil. Concatenating or
 * logging this object therefore gives JSON, not the default class-and-hash text.
 */
package com.nortalor.insbuykeep.model;

import com.telnedex.library.util.JsonUtil;

/**
 * 身份证信息：交给投保页的证件字段，toString 为 JSON
 */
public class IDCardInfoModel {

    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String idNumber;
    private String issueAuthority;
    private String validity;
    /**
     * A plain boolean, false until setIsFront(true) is called; its getter is named getIsFront, not
     * isFront.
     */
    private boolean isFront;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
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

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public boolean getIsFront() {
        return isFront;
    }

    public void setIsFront(boolean isFront) {
        this.isFront = isFront;
    }

    @Override
    public String toString() {
        return JsonUtil.obj2Str(this);
    }
}
