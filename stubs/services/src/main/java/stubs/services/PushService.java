// Stand-in for the JPush push REST API: nothing reaches a device; each accepted push is kept in an in-memory log.
package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /push/v3/push with "Authorization: Basic base64(appKey:masterSecret)" and {platform,
 * audience: {registration_id: [...]}, notification: {alert, android, ios}} answers {sendno, msg_id};
 * 401 without credentials, 400 without audience or alert. GET /push/v3/push lists the log.
 */
class PushService extends StubService {
    private final List<Map<String, Object>> log = new ArrayList<>();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        if (!"v3/push".equals(path)) {
            reply(exchange, 404, error("not found"));
        } else if ("GET".equals(method)) {
            synchronized (log) {
                reply(exchange, 200, log);
            }
        } else if ("POST".equals(method)) {
            push(exchange);
        } else {
            reply(exchange, 405, error("method not allowed"));
        }
    }

    private void push(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String[] credentials = auth == null || !auth.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        // Any non-empty appKey and masterSecret pass here, while JPush accepts only an app's
        // registered pair and answers 1004 otherwise.
        if (credentials.length != 2 || credentials[0].isEmpty() || credentials[1].isEmpty()) {
            reply(exchange, 401, failure(1004, "basic authentication failed"));
            return;
        }
        JsonObject request = json(exchange).getAsJsonObject();
        JsonObject audience = request.has("audience") ? request.getAsJsonObject("audience") : new JsonObject();
        JsonArray ids = audience.has("registration_id") ? audience.getAsJsonArray("registration_id") : new JsonArray();
        JsonObject notification = request.has("notification") ? request.getAsJsonObject("notification") : null;
        if (ids.size() == 0 || text(notification, "alert").isEmpty()) {
            reply(exchange, 400, failure(1003, "audience.registration_id and notification.alert are required"));
            return;
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        synchronized (log) {
            // The msg_id is simply one more than the number of logged pushes, so the first push
            // gets "1". JPush assigns its own ids instead.
            entry.put("msg_id", String.valueOf(log.size() + 1));
            entry.put("appKey", credentials[0]);
            entry.put("registration_id", GSON.fromJson(ids, List.class));
            entry.put("notification", GSON.fromJson(notification, Map.class));
            log.add(entry);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("sendno", "0");
        reply.put("msg_id", entry.get("msg_id"));
        reply(exchange, 200, reply);
    }

    private static Map<String, Object> failure(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        return reply;
    }
}
