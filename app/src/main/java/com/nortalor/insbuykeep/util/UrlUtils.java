/*
 * Splits the parameters of a URL into a map of decoded values.
 */
package com.nortalor.insbuykeep.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 地址参数解析
 */
public class UrlUtils {

    /**
     * 取出 ? 之后（无 ? 时为第一个 & 之后）的 name=value 参数（值已解码）；无参数时为空表
     */
    public static Map<String, String> parseUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        int start = url.indexOf('?') < 0 ? url.indexOf('&') : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        // For p?a=1&b=x%20y&c the map holds a=1, b="x y" and c=""; a repeated name keeps its last
        // value.
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(name, URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(name, value);
            }
        }
        return params;
    }
}
