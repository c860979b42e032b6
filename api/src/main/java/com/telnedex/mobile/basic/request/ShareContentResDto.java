/*
 * Carries share content back to the client: a title, text, send mode, combined link, QR link and a
 * WeChat share code. Unlike the request types, it does not extend Parameter; it only stores and
 * returns values.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ShareContentResDto implements Serializable {
    private String shareTitle;
    private String shareInfo;//文字分享
    /**
     * sendFlag codes "Y" and "R" are compared as text; any other value, including null, matches
     * neither.
     */
    private String sendFlag;//Y:弹窗，R强刷

    private String shareLink;//合并分享链接
    private String shareQRLink;
    private String  shareWeichatInfo;//:微信Api的分享code

    public String getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareQRLink() {
        return shareQRLink;
    }

    public void setShareQRLink(String shareQRLink) {
        this.shareQRLink = shareQRLink;
    }

    public String getShareWeichatInfo() {
        return shareWeichatInfo;
    }

    public void setShareWeichatInfo(String shareWeichatInfo) {
        this.shareWeichatInfo = shareWeichatInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
