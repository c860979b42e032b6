// Stand-in for the WeChat official-account API: access token and template messages (kept in an in-memory log).
package stubs.services;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /wechat/cgi-bin/token?grant_type=client_credential&appid=&secret= answers {access_token,
 * expires_in}; POST /wechat/cgi-bin/message/template/send?access_token= {touser, template_id,
 * data} answers {errcode: 0, errmsg: "ok", msgid} or the matching error code. GET
 * /wechat/cgi-bin/message/template/send lists the messages taken.
 */
class WechatService extends StubService {
    private static final long TOKEN_SECONDS = 7200;

    private final List<Map<String, Object>> log = new ArrayList<>();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> query = query(exchange);
        if ("cgi-bin/token".equals(path) && "GET".equals(method)) {
            if (!"client_credential".equals(query.get("grant_type"))) {
                reply(exchange, 200, result(40002, "invalid grant_type"));
            } else if (query.getOrDefault("appid", "").isEmpty()) {
                reply(exchange, 200, result(40013, "invalid appid"));
            } else if (query.getOrDefault("secret", "").isEmpty()) {
                reply(exchange, 200, result(40125, "invalid appsecret"));
            } else {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("access_token", issueToken(query.get("appid"), TOKEN_SECONDS));
                token.put("expires_in", TOKEN_SECONDS);
                reply(exchange, 200, token);
            }
        } else if ("cgi-bin/message/template/send".equals(path) && "POST".equals(method)) {
            // A missing access_token gives null here and so errcode 40001, unlike WeChat, which
            // answers 41001 when the token is missing.
            String appid = tokenHolder(query.get("access_token"));
            JsonObject request = json(exchange).getAsJsonObject();
            if (appid == null) {
                reply(exchange, 200, result(40001, "invalid credential, access_token is invalid or not latest"));
            } else if (text(request, "touser").isEmpty()) {
                reply(exchange, 200, result(40003, "invalid openid"));
            } else if (text(request, "template_id").isEmpty()) {
                reply(exchange, 200, result(40037, "invalid template_id"));
            } else {
                Map<String, Object> entry = new LinkedHashMap<>();
                synchronized (log) {
                    entry.put("msgid", log.size() + 1);
                    entry.put("appid", appid);
                    entry.put("touser", text(request, "touser"));
                    entry.put("template_id", text(request, "template_id"));
                    entry.put("data", GSON.fromJson(request.get("data"), Map.class));
                    log.add(entry);
                }
                Map<String, Object> ok = result(0, "ok");
                ok.put("msgid", entry.get("msgid"));
                reply(exchange, 200, ok);
            }
        } else if ("cgi-bin/message/template/send".equals(path) && "GET".equals(method)) {
            synchronized (log) {
                reply(exchange, 200, log);
            }
        } else {
            reply(exchange, 404, result(404, "not found"));
        }
    }

    private static Map<String, Object> result(int errcode, String errmsg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("errcode", errcode);
        result.put("errmsg", errmsg);
        return result;
    }
}
