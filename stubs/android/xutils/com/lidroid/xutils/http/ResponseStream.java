// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls.
package com.lidroid.xutils.http;

public class ResponseStream {

    private final String text;

    public ResponseStream(String text) {
        this.text = text;
    }

    public String readString() {
        return text;
    }
}
