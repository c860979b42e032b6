/*
 * Gateway request pairing a customID with one tag string for adding a tag; both are set and
 * returned unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAddTags  extends Parameter implements Serializable{
    private String customID;
    private String tag;
    public String getCustomID() {
        return customID;
    }
    public void setCustomID(String customID) {
        this.customID = customID;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
