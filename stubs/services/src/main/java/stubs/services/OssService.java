// Stand-in for the object storage (OSS) the component uploads chat files to.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PUT /oss/{bucket}/{object} stores the body (ETag = MD5 of it), GET returns it, DELETE removes
 * it. Objects are kept in memory.
 */
class OssService extends StubService {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        int slash = path.indexOf('/');
        if (slash <= 0 || slash == path.length() - 1) {
            reply(exchange, 400, error("InvalidObjectName: expected /oss/{bucket}/{object}"));
        } else if ("PUT".equals(method)) {
            byte[] data = body(exchange);
            objects.put(path, data);
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("bucket", path.substring(0, slash));
            stored.put("object", path.substring(slash + 1));
            stored.put("size", data.length);
            stored.put("etag", md5(data));
            exchange.getResponseHeaders().set("ETag", "\"" + stored.get("etag") + "\"");
            reply(exchange, 200, stored);
        } else if ("GET".equals(method) && objects.containsKey(path)) {
            reply(exchange, 200, "application/octet-stream", objects.get(path));
        } else if ("DELETE".equals(method)) {
            // Deleting an object that does not exist answers 404 here, while the real OSS answers
            // 204 for it as well.
            reply(exchange, objects.remove(path) == null ? 404 : 204, "application/json", new byte[0]);
        } else {
            reply(exchange, 404, error("NoSuchKey: " + path));
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
