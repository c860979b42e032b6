// Stand-in: shared base of the replacement outside services (request reading, JSON replies, tokens).
package stubs.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base of the stand-in services: request reading, JSON replies and signed access tokens (a token
 * names its holder and expiry and carries an HMAC, so it stays valid across restarts of the
 * stand-in until it expires).
 */
abstract class StubService implements HttpHandler {
    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] TOKEN_KEY = "stand-in-services-token-key".getBytes(StandardCharsets.UTF_8);

    /** The context prefix, e.g. "/im/"; {@link #serve} gets the path after it. */
    private String prefix;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            if (prefix == null) {
                prefix = exchange.getHttpContext().getPath();
            }
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            serve(exchange, exchange.getRequestMethod(), path);
        } catch (RuntimeException e) {
            // A runtime failure, such as a malformed JSON body, is answered here with HTTP 400 and
            // an "error" field, unlike WeChat, which answers HTTP 200 with errcode 47001 for data
            // it cannot parse.
            reply(exchange, 400, error(e.toString()));
        } finally {
            exchange.close();
        }
    }

    protected abstract void serve(HttpExchange exchange, String method, String path) throws IOException;

    protected static byte[] body(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    protected static JsonElement json(HttpExchange exchange) throws IOException {
        String text = new String(body(exchange), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
    }

    protected static String text(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
    }

    protected static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    protected static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    protected static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        reply(exchange, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    protected static void reply(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The fields of a form-encoded body. */
    protected static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Answers a plain HTML page with the title and the body (HTML). */
    protected static void page(HttpExchange exchange, String title, String body) throws IOException {
        reply(exchange, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The text escaped for HTML. */
    protected static String html(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Issues a token for holder, valid for seconds. */
    protected static String issueToken(String holder, long seconds) {
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (holder + "\n" + (System.currentTimeMillis() / 1000 + seconds)).getBytes(StandardCharsets.UTF_8));
        return payload + "." + sign(payload);
    }

    /** The holder a valid, unexpired token was issued to, or null. */
    protected static String tokenHolder(String token) {
        int dot = token == null ? -1 : token.indexOf('.');
        if (dot < 0 || !sign(token.substring(0, dot)).equals(token.substring(dot + 1))) {
            return null;
        }
        String[] parts = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8).split("\n");
        // The token is checked only by its HMAC and expiry, so each issued token stays valid until
        // it expires, even after a newer one is issued, unlike WeChat, where fetching a new token
        // retires the old one after a short overlap.
        return Long.parseLong(parts[1]) < System.currentTimeMillis() / 1000 ? null : parts[0];
    }

    private static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
