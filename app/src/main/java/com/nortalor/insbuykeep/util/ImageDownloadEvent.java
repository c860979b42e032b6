/*
 * Immutable event carrying how many images a batch held together with the page's callback key and
 * data, all set once in the constructor.
 */
package com.nortalor.insbuykeep.util;

/**
 * 网页图片下载完成事件：本批图片数、网页回调键和数据
 */
public class ImageDownloadEvent {

    private final int count;
    private final String key;
    private final String data;

    public ImageDownloadEvent(int count, String key, String data) {
        this.count = count;
        this.key = key;
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
