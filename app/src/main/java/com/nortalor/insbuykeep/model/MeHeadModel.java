/*
 * Holds an image number and an image URL as a Serializable pair of package-visible String fields
 * with plain accessors, both null until set.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class MeHeadModel implements Serializable {
    String image_no;
    String image_url;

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
