/*
 * Pairs a list of ImgConf entries with a tip string in one serializable response. The two are set
 * independently, and the list is stored and returned by reference without copying.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResImgConf implements Serializable{
    private List<ImgConf> imgConfList;
    private String tipStr;

    public List<ImgConf> getImgConfList() {
        return imgConfList;
    }

    public void setImgConfList(List<ImgConf> imgConfList) {
        this.imgConfList = imgConfList;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}
