// Stand-in for the IM cloud's REST API (Easemob style): app token, user registry, messages, chat files.
package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Paths under /im/{org}/{app}/: POST token (client credentials), POST users (register a batch,
 * all or none), GET users/{username}, POST messages (store), GET messages[?to=], POST chatfiles
 * (raw bytes), GET chatfiles/{uuid}. Everything but token and chat file download needs
 * "Authorization: Bearer" with a token of the same org/app. State is kept in memory.
 */
class ImService extends StubService {
    private static final long TOKEN_SECONDS = 3600;
    private static final Pattern USERNAME = Pattern.compile("[a-z0-9_.\\-]{1,64}");

    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final Map<String, byte[]> chatfiles = new ConcurrentHashMap<>();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 3) {
            reply(exchange, 404, error("service_resource_not_found"));
            return;
        }
        String app = parts[0] + "/" + parts[1];
        String resource = parts[2];
        String id = parts.length > 3 ? parts[3] : null;
        if ("token".equals(resource) && "POST".equals(method)) {
            token(exchange, app);
        } else if ("chatfiles".equals(resource) && "GET".equals(method) && id != null) {
            byte[] file = chatfiles.get(app + "/" + id);
            if (file == null) {
                reply(exchange, 404, error("file_not_found"));
            } else {
                reply(exchange, 200, "application/octet-stream", file);
            }
        } else if (!app.equals(tokenHolder(exchange.getRequestHeaders().getFirst("Authorization") == null ? null
                : exchange.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", "")))) {
            reply(exchange, 401, error("unauthorized"));
        } else if ("users".equals(resource) && "POST".equals(method)) {
            register(exchange, app);
        } else if ("users".equals(resource) && "GET".equals(method) && id != null) {
            Map<String, Object> user = users.get(app + "/" + id);
            reply(exchange, user == null ? 404 : 200, user == null ? error("service_resource_not_found") : entities(List.of(user)));
        } else if ("messages".equals(resource) && "POST".equals(method)) {
            send(exchange, app);
        } else if ("messages".equals(resource) && "GET".equals(method)) {
            String to = query(exchange).get("to");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (messages) {
                for (Map<String, Object> message : messages) {
                    if (app.equals(message.get("app")) && (to == null || ((List<?>) message.get("target")).contains(to))) {
                        found.add(message);
                    }
                }
            }
            reply(exchange, 200, entities(found));
        } else if ("chatfiles".equals(resource) && "POST".equals(method)) {
            String uuid = UUID.randomUUID().toString();
            chatfiles.put(app + "/" + uuid, body(exchange));
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("uuid", uuid);
            file.put("type", "chatfile");
            file.put("share-secret", Integer.toHexString(uuid.hashCode()));
            reply(exchange, 200, entities(List.of(file)));
        } else {
            reply(exchange, 404, error("service_resource_not_found"));
        }
    }

    private void token(HttpExchange exchange, String app) throws IOException {
        JsonObject request = json(exchange).getAsJsonObject();
        // Any non-empty client_id and client_secret get a token here, while the real IM cloud
        // gives a token only for the app's own client credentials.
        if (!"client_credentials".equals(text(request, "grant_type")) || text(request, "client_id").isEmpty()
                || text(request, "client_secret").isEmpty()) {
            reply(exchange, 400, error("invalid_grant"));
            return;
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", issueToken(app, TOKEN_SECONDS));
        token.put("expires_in", TOKEN_SECONDS);
        token.put("application", UUID.nameUUIDFromBytes(app.getBytes()).toString());
        reply(exchange, 200, token);
    }

    private void register(HttpExchange exchange, String app) throws IOException {
        JsonElement request = json(exchange);
        JsonArray batch = request.isJsonArray() ? request.getAsJsonArray() : new JsonArray();
        if (!request.isJsonArray()) {
            batch.add(request);
        }
        List<Map<String, Object>> created = new ArrayList<>();
        synchronized (users) {
            for (JsonElement element : batch) {
                String username = text(element.getAsJsonObject(), "username");
                if (!USERNAME.matcher(username).matches() || text(element.getAsJsonObject(), "password").isEmpty()) {
                    reply(exchange, 400, error("illegal_argument: username [" + username + "] or password is not legal"));
                    return;
                }
                boolean twice = created.stream().anyMatch(user -> username.equals(user.get("username")));
                if (twice || users.containsKey(app + "/" + username)) {
                    reply(exchange, 400, error("duplicate_unique_property_exists: username " + username + " exists"));
                    return;
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uuid", UUID.randomUUID().toString());
                user.put("type", "user");
                user.put("username", username);
                user.put("activated", true);
                user.put("created", System.currentTimeMillis());
                created.add(user);
            }
            for (Map<String, Object> user : created) {
                users.put(app + "/" + user.get("username"), user);
            }
        }
        reply(exchange, 200, entities(created));
    }

    private void send(HttpExchange exchange, String app) throws IOException {
        JsonObject request = json(exchange).getAsJsonObject();
        JsonArray target = request.has("target") ? request.getAsJsonArray("target") : new JsonArray();
        JsonObject msg = request.has("msg") ? request.getAsJsonObject("msg") : null;
        if (target.size() == 0 || text(msg, "type").isEmpty() || !"users".equals(text(request, "target_type"))) {
            reply(exchange, 400, error("illegal_argument: target, target_type users and msg.type are required"));
            return;
        }
        Map<String, Object> message = new LinkedHashMap<>();
        Map<String, String> data = new LinkedHashMap<>();
        List<String> targets = new ArrayList<>();
        for (JsonElement element : target) {
            targets.add(element.getAsString());
            data.put(element.getAsString(), users.containsKey(app + "/" + element.getAsString()) ? "success" : "user not found");
        }
        message.put("app", app);
        message.put("msg_id", UUID.randomUUID().toString());
        message.put("from", text(request, "from"));
        message.put("target", targets);
        message.put("msg", GSON.fromJson(msg, Map.class));
        message.put("timestamp", System.currentTimeMillis());
        synchronized (messages) {
            messages.add(message);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", data);
        reply.put("timestamp", message.get("timestamp"));
        reply(exchange, 200, reply);
    }

    private static Map<String, Object> entities(List<Map<String, Object>> list) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("entities", list);
        reply.put("count", list.size());
        reply.put("timestamp", System.currentTimeMillis());
        return reply;
    }
}
