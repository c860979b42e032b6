/*
 * Pairs an account string with a grade string; both start null and each setter overwrites just its
 * own field.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResQueryMyGrade implements Serializable {
    private String account;
    private String grade;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
