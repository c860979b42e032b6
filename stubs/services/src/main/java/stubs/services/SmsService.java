// Stand-in for the SMS gateway: nothing is sent; each accepted message is kept in an in-memory log.
package stubs.services;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * POST /sms/msg/send/json {account, password, phone (comma separated), msg} answers
 * {code, msgId, errorMsg}: code "0" when every number is a mainland mobile number and the text
 * carries a 【signature】; then one log entry per number. GET /sms/msg/log[?phone=] lists the log.
 */
class SmsService extends StubService {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern SIGNED = Pattern.compile("^【[^】]+】.+", Pattern.DOTALL);

    private final List<Map<String, Object>> log = new ArrayList<>();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        if ("msg/send/json".equals(path) && "POST".equals(method)) {
            send(exchange);
        } else if ("msg/log".equals(path) && "GET".equals(method)) {
            String phone = query(exchange).get("phone");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (log) {
                for (Map<String, Object> entry : log) {
                    if (phone == null || phone.equals(entry.get("phone"))) {
                        found.add(entry);
                    }
                }
            }
            reply(exchange, 200, found);
        } else {
            reply(exchange, 404, error("not found"));
        }
    }

    private void send(HttpExchange exchange) throws IOException {
        JsonObject request = json(exchange).getAsJsonObject();
        String msg = text(request, "msg");
        String[] phones = text(request, "phone").split(",");
        // Any non-empty account and password pass here, while the real gateway checks them against
        // a registered account before accepting a message.
        if (text(request, "account").isEmpty() || text(request, "password").isEmpty()) {
            reply(exchange, 200, result("101", null, "无此用户"));
            return;
        }
        for (String phone : phones) {
            if (!MOBILE.matcher(phone.trim()).matches()) {
                reply(exchange, 200, result("103", null, "手机号码格式错误：" + phone));
                return;
            }
        }
        if (!SIGNED.matcher(msg).matches()) {
            reply(exchange, 200, result("104", null, "短信内容为空或缺少签名"));
            return;
        }
        String msgId = UUID.randomUUID().toString().replace("-", "");
        synchronized (log) {
            for (String phone : phones) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("msgId", msgId);
                entry.put("account", text(request, "account"));
                entry.put("phone", phone.trim());
                entry.put("msg", msg);
                entry.put("time", System.currentTimeMillis());
                log.add(entry);
            }
        }
        reply(exchange, 200, result("0", msgId, ""));
    }

    private static Map<String, Object> result(String code, String msgId, String errorMsg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msgId", msgId);
        result.put("time", System.currentTimeMillis());
        result.put("errorMsg", errorMsg);
        return result;
    }
}
