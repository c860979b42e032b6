/*
 * Serializable holder for one share request from a web page; the caller inspects type to choose
 * between shareUrl and shareImage, and the unused one may be null.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * 网页传来的微信分享内容：type 为 image 时分享 Base64 图片，否则分享链接
 */
public class ShareWechatModel implements Serializable {

    private String type;
    private String title;
    private String description;
    private String shareUrl;
    /**
     * shareImage holds Base64 text, not a file path or URL, so it has to be decoded into a bitmap
     * before sharing.
     */
    private String shareImage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
