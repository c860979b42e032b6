package com.nortalor.insbuykeep;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnedex.common.gateway.Res;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An HTTP server on 127.0.0.1 that answers as the gateway does: GET &lt;controller&gt;/mobile?body=&lt;Req&gt;
 * is dispatched by the envelope's cmd and answered with a Res (the shop service of the me tab
 * answers the same way). Other paths (the outside services) answer with the text given for them. One server serves every test of the run; the app's base URLs
 * point at it before AppConfig is first read.
 */
public final class GatewayStub {

    private static HttpServer server;
    private static final Map<String, Function<JSONObject, Res>> commands = new ConcurrentHashMap<>();
    private static final Map<String, String> pages = new ConcurrentHashMap<>();
    /** The envelopes received and the paths they came to, in order. */
    public static final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public static final List<String> paths = new CopyOnWriteArrayList<>();

    private GatewayStub() {
    }

    public static synchronized void start() throws IOException {
        commands.clear();
        pages.clear();
        received.clear();
        paths.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", GatewayStub::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("insbuykeep.gateway_url", base + "/gateway");
        System.setProperty("insbuykeep.base_url", base + "/");
    }

    /** Answers cmd with what the handler makes of the request DTO. */
    public static void on(String cmd, Function<JSONObject, Res> handler) {
        commands.put(cmd, handler);
    }

    /** Answers a plain path (e.g. "/app/version") with text. */
    public static void page(String path, String text) {
        pages.put(path, text);
    }

    public static Res ok(Object payload) {
        Res res = new Res();
        res.setResult(true);
        res.setPayload(payload);
        return res;
    }

    public static Res fail(String error) {
        Res res = new Res();
        res.setResult(false);
        res.setError(error);
        return res;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String reply;
        int status = 200;
        if (path.endsWith("/mobile") && query != null && query.startsWith("body=")) {
            JSONObject envelope = JSON.parseObject(URLDecoder.decode(query.substring(5), "UTF-8"));
            received.add(envelope);
            paths.add(path);
            Function<JSONObject, Res> handler = commands.get(envelope.getString("cmd"));
            Res res = handler == null ? fail("unknown cmd") : handler.apply(envelope.getJSONObject("payload"));
            res.setCmd(envelope.getString("cmd"));
            reply = JSON.toJSONString(res);
        } else if (pages.containsKey(path)) {
            reply = pages.get(path);
        } else {
            status = 404;
            reply = "";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
