/*
 * Holds a status code and the raw body bytes, and decodes the bytes to text only when asked.
 */
package valralor.common.utils;

import java.nio.charset.Charset;

/**
 * http 请求返回：状态码与返回内容
 */
public class HttpResponse {
    private int statusCode;
    private byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        // Decodes as UTF-8. A null body gives null, not an empty string.
        return getBodyAsString("UTF-8");
    }

    public String getBodyAsString(String charset) {
        // Charset.forName throws for an unknown or unsupported charset name.
        return body == null ? null : new String(body, Charset.forName(charset));
    }
}
