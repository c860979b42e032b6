/*
 * Blocking JSON POST and GET helpers over one shared java.net.http client with a 10-second connect
 * timeout. Both build a request with a 30-second overall timeout, add the caller's non-null
 * headers and pass it to send. send reads the whole body as bytes and wraps it, with the status,
 * in HttpResponse. Every status code is returned unchanged; only I/O failure or interruption
 * throws.
 */
package valralor.common.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * http 调用工具
 */
public class HttpClientUtils {
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * POST json，headers 可为空；连接失败时抛出 UncheckedIOException
     */
    public static HttpResponse postJson(String url, Map<String, String> headers, String json) {
        // Content-Type is added first. A caller header with the same name is added as a second
        // value rather than replacing it.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with null values are dropped instead of being sent.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return send(builder.build());
    }

    /**
     * GET，headers 可为空
     */
    public static HttpResponse get(String url, Map<String, String> headers) {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30)).GET();
        if (headers != null) {
            headers.forEach((key, value) -> {
                if (value != null) {
                    builder.header(key, value);
                }
            });
        }
        return send(builder.build());
    }

    private static HttpResponse send(HttpRequest request) {
        try {
            // The whole body is buffered in memory.
            java.net.http.HttpResponse<byte[]> response = CLIENT.send(request, java.net.http.HttpResponse.BodyHandlers.ofByteArray());
            return new HttpResponse(response.statusCode(), response.body());
        } catch (IOException e) {
            // I/O errors are rethrown unchecked with the URI in the message, so callers need no
            // throws clause.
            throw new UncheckedIOException("请求失败：" + request.uri(), e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before throwing, so code further up still sees the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("请求被中断：" + request.uri(), e);
        }
    }
}
