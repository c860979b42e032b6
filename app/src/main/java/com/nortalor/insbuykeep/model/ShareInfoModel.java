/*
 * Serializable holder for a title, descriptive text and link handed over by a web page, with plain
 * accessors and no validation.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * 网页传来的分享内容：标题、说明和链接
 */
public class ShareInfoModel implements Serializable {

    private String title;
    /**
     * propaganda is the descriptive text that goes with the title.
     */
    private String propaganda;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPropaganda() {
        return propaganda;
    }

    public void setPropaganda(String propaganda) {
        this.propaganda = propaganda;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
