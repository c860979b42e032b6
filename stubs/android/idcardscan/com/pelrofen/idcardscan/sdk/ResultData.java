// Stand-in for the ID-card scan SDK (com.pelrofen.idcardscan.sdk), which no registry serves: only
// the members this app calls. The fields of one recognised ID card.
package com.pelrofen.idcardscan.sdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private String name;
    private String sex;
    private String national;
    private String birthday;
    private String address;
    private String id;
    private String issueauthority;
    private String validity;
    private String trimImagePath;
    private int angel;
    private long regtime;
    private boolean front;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNational() {
        return national;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getIssueauthority() {
        return issueauthority;
    }

    public String getValidity() {
        return validity;
    }

    public String getTrimImagePath() {
        return trimImagePath;
    }

    public int getAngel() {
        return angel;
    }

    public long getRegtime() {
        return regtime;
    }

    public boolean isFront() {
        return front;
    }
}
