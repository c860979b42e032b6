/*
 * Carries special-agreement text for the BI and CI sides as two independent strings; each getter
 * returns null until its setter runs, and nothing limits length or content.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class CcicEngages implements Serializable {

    private String specialPromiseBI ; //特别约定
    private String specialPromiseCI ; //特别约定

    public String getSpecialPromiseBI() {
        return specialPromiseBI;
    }

    public void setSpecialPromiseBI(String specialPromiseBI) {
        this.specialPromiseBI = specialPromiseBI;
    }

    public String getSpecialPromiseCI() {
        return specialPromiseCI;
    }

    public void setSpecialPromiseCI(String specialPromiseCI) {
        this.specialPromiseCI = specialPromiseCI;
    }
}
