/*
 * Plain holder for an image number and image URL, both null until set.
 */
package com.nortalor.insbuykeep.model;

/**
 * @desc ocr识别图片错误返回实体
 */
public class ErrorImageModel {

    private String image_no;
    private String image_url;

    public String getImage_no() {
        return image_no;
    }

    public void setImage_no(String image_no) {
        this.image_no = image_no;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
