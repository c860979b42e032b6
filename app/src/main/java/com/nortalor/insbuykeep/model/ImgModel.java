/*
 * Pairs an image type string with the name of the slot on the page that asked for it; both are
 * plain mutable strings.
 */
package com.nortalor.insbuykeep.model;

/**
 * 网页请求添加的影像：类型和页面上的位置名
 */
public class ImgModel {

    private String imgtype;
    private String name;

    public String getImgtype() {
        return imgtype;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
