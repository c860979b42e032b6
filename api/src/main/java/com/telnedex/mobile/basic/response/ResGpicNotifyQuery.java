/*
 * Holds two independent strings, content and cSSContent, behind plain accessors. The second pair
 * is named getcSSContent and setcSSContent, keeping the field's lowercase c right after get and
 * set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGpicNotifyQuery implements Serializable {
    private String content;

    private String cSSContent;

    public String getcSSContent() {
        return cSSContent;
    }

    public void setcSSContent(String cSSContent) {
        this.cSSContent = cSSContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
