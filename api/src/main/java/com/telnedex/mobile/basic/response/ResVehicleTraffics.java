/*
 * Carries a list of QueryTrafficConfirm results together with a checkNo and checkCode pair, all
 * null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResVehicleTraffics implements Serializable {
    private List<QueryTrafficConfirm> queryTrafficConfirms;
    /**
     * checkNo and checkCode are stored independently, and nothing ties them to each other or to
     * the list.
     */
    private String checkNo;
    private String checkCode;

    public List<QueryTrafficConfirm> getQueryTrafficConfirms() {
        return queryTrafficConfirms;
    }

    public void setQueryTrafficConfirms(List<QueryTrafficConfirm> queryTrafficConfirms) {
        this.queryTrafficConfirms = queryTrafficConfirms;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
