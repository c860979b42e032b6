/*
 * Holds a long URL, a domain selector and a short URL, so one object can carry both the input and
 * the result of shortening. Values are stored without checks.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 短连接Dto
 */
public class ShortUrlDto extends Parameter implements Serializable {

    private static final long serialVersionUID = 1L;


    private String  longUrl;//长连接URL


    /**
     * The selector is text, so "1" and "01" are different values.
     */
    private String domainName;//短连接域名标识 1：新车，2：二手车，3：生日，4：保险,其他：默认



    private String  shortUrl;//短连接URL

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }



    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }


}
