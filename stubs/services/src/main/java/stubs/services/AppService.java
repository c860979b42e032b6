// Stand-in for the outside services the Android app calls directly under its base URL: version check and
// installer, the shop service and pages, image upload and download, bank logos, IP region look-up, WeChat sign-in.
package stubs.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Registered at the root, it answers the paths no other service takes:
 * GET app/version: the newest release held in app-data.json {version, versionname, updateMsg,
 * force_upgrade, partnerCode}; GET app/insbuykeep.apk: a small installer package made for that release.
 * GET wechatgateway/basic/mobile?body=Req: cmd ShopBase {loginCode} answers Res {payload: {shopBase}},
 * or result false when the login code has no shop; GET wechatgateway/shop/open?loginCode= shows the
 * open-shop form, POST opens the shop; GET wechatgateway/shop/mine?shopNo=&loginCode= shows the shop.
 * POST image/upload (multipart file, type) answers {image_no, image_url}; GET image/download/{no}
 * returns the bytes (the configured art of app-data.json is held from the start as a small PNG coloured
 * by its name); GET image/bank/{type} and sns/headimg/{openid}: a small PNG coloured by the name.
 * GET ip/region[?ip=] answers {data: {region, region_id, city, city_id}} for the caller's (or given)
 * address: loopback and private addresses are this machine's region, others by prefix.
 * GET sns/oauth2/access_token?appid=&secret=&code= answers {access_token, openid...} (the openid is
 * derived from appid and code); GET sns/userinfo?access_token=&openid= answers the user's profile.
 * Shops and images are kept in memory.
 */
class AppService extends StubService {
    private static final long TOKEN_SECONDS = 7200;

    private final JsonObject data;
    /** Shop of each login code. */
    private final Map<String, Map<String, Object>> shops = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    AppService() {
        try (Reader in = new InputStreamReader(AppService.class.getResourceAsStream("/app-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement art : data.getAsJsonArray("art")) {
                images.put(art.getAsString(), swatch(art.getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> query = query(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if ("app/version".equals(path)) {
            reply(exchange, 200, newestRelease());
        } else if ("app/insbuykeep.apk".equals(path)) {
            reply(exchange, 200, "application/vnd.android.package-archive", installer(newestRelease()));
        } else if ("wechatgateway/basic/mobile".equals(path)) {
            reply(exchange, 200, shopBase(JsonParser.parseString(query.getOrDefault("body", "{}")).getAsJsonObject()));
        } else if ("wechatgateway/shop/open".equals(path) && "POST".equals(method)) {
            Map<String, String> form = form(new String(body(exchange), StandardCharsets.UTF_8));
            Map<String, Object> shop = openShop(form.getOrDefault("loginCode", ""), form.getOrDefault("shopName", ""),
                    form.getOrDefault("propaganda", ""));
            page(exchange, "开店成功", "<p>店铺编号：" + shop.get("shopNo") + "</p><p><a href=\"" + base
                    + "wechatgateway/shop/mine?shopNo=" + shop.get("shopNo") + "&loginCode=" + shop.get("account")
                    + "\">我的店铺</a></p>");
        } else if ("wechatgateway/shop/open".equals(path)) {
            page(exchange, "我要开店", "<form method=\"post\"><input type=\"hidden\" name=\"loginCode\" value=\""
                    + html(query.getOrDefault("loginCode", "")) + "\"><p>店铺名称 <input name=\"shopName\"></p>"
                    + "<p>宣传标语 <input name=\"propaganda\"></p><p><button type=\"submit\">开店</button></p></form>");
        } else if ("wechatgateway/shop/mine".equals(path)) {
            Map<String, Object> shop = shops.get(query.getOrDefault("loginCode", ""));
            if (shop == null || !shop.get("shopNo").equals(query.get("shopNo"))) {
                page(exchange, "我的店铺", "<p>没有找到店铺</p>");
                return;
            }
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", shop.get("shopName"));
            share.put("propaganda", shop.get("propaganda"));
            share.put("url", base + "wechatgateway/shop/mine?shopNo=" + shop.get("shopNo") + "&loginCode=" + shop.get("account"));
            page(exchange, "我的店铺", "<h2>" + html(shop.get("shopName")) + "</h2><p>" + html(shop.get("propaganda"))
                    + "</p><p>店铺编号：" + shop.get("shopNo") + "　邀请码：" + shop.get("inviteCode") + "</p>"
                    + "<script>function getShareInfo(){location.href='kitapps://getShareInfo?para='+encodeURIComponent('"
                    + GSON.toJson(share).replace("\\", "\\\\").replace("'", "\\'") + "')+'&callback=shared';}</script>");
        } else if ("image/upload".equals(path) && "POST".equals(method)) {
            Map<String, byte[]> parts = multipart(exchange);
            if (!parts.containsKey("file")) {
                reply(exchange, 400, error("no file part"));
                return;
            }
            String no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", sequence.incrementAndGet());
            images.put(no, parts.get("file"));
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("image_no", no);
            image.put("image_url", base + "image/download/" + no);
            reply(exchange, 200, image);
        } else if (path.startsWith("image/download/") && images.containsKey(path.substring(15))) {
            reply(exchange, 200, "application/octet-stream", images.get(path.substring(15)));
        } else if (path.startsWith("image/bank/") || path.startsWith("sns/headimg/")) {
            reply(exchange, 200, "image/png", swatch(path.substring(path.lastIndexOf('/') + 1)));
        } else if ("ip/region".equals(path)) {
            String ip = query.getOrDefault("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 0);
            reply.put("data", region(ip));
            reply(exchange, 200, reply);
        } else if ("sns/oauth2/access_token".equals(path)) {
            // The secret parameter is never read in this stub, unlike WeChat, which rejects an
            // access_token request whose secret does not match the appid.
            String code = query.getOrDefault("code", "");
            if (code.isEmpty() || !"authorization_code".equals(query.get("grant_type"))) {
                reply(exchange, 200, wechatError(40029, "invalid code"));
                return;
            }
            // The openid is a SHA-256 hash of appid and code, so a code can be used again and
            // gives the same openid each time, and a new code for the same person gives a new
            // openid. This differs from WeChat, where a code works only once and one user keeps
            // one openid under one appid.
            String openid = "o" + digest(query.getOrDefault("appid", "") + "\n" + code).substring(0, 27);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", issueToken(openid, TOKEN_SECONDS));
            token.put("expires_in", TOKEN_SECONDS);
            token.put("refresh_token", issueToken(openid, TOKEN_SECONDS * 12 * 30));
            token.put("openid", openid);
            token.put("scope", "snsapi_userinfo");
            token.put("unionid", "u" + openid.substring(1));
            reply(exchange, 200, token);
        } else if ("sns/userinfo".equals(path)) {
            String openid = tokenHolder(query.get("access_token"));
            if (openid == null || !openid.equals(query.get("openid"))) {
                reply(exchange, 200, wechatError(40001, "invalid credential, access_token is invalid or not latest"));
                return;
            }
            JsonObject local = data.getAsJsonObject("localRegion");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openid", openid);
            // The profile is made up from the openid and the fixed localRegion entry of
            // app-data.json, while WeChat returns the user's own profile. The nickname ends with
            // the openid's last four characters, and sex is 1 or 2 by whether the code of the
            // openid's second character is even or odd.
            user.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
            user.put("sex", openid.charAt(1) % 2 + 1);
            user.put("province", text(local, "region"));
            user.put("city", text(local, "city"));
            user.put("country", "中国");
            user.put("headimgurl", base + "sns/headimg/" + openid);
            user.put("privilege", new ArrayList<>());
            user.put("unionid", "u" + openid.substring(1));
            reply(exchange, 200, user);
        } else {
            reply(exchange, 404, error("not found: " + path));
        }
    }

    private JsonObject newestRelease() {
        JsonObject newest = null;
        for (JsonElement release : data.getAsJsonArray("releases")) {
            if (newest == null || Integer.parseInt(text(release.getAsJsonObject(), "version")) > Integer.parseInt(text(newest, "version"))) {
                newest = release.getAsJsonObject();
            }
        }
        return newest;
    }

    /** An installer package (a zip, as APKs are) naming the release. */
    private static byte[] installer(JsonObject release) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("versionCode=" + text(release, "version") + "\nversionName=" + text(release, "versionname") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The Res of a shop-service request: ShopBase answers the shop of the login code. */
    private Map<String, Object> shopBase(JsonObject req) {
        JsonElement payload = req.get("payload");
        JsonObject dto = payload == null || payload.isJsonNull() ? new JsonObject()
                : payload.isJsonObject() ? payload.getAsJsonObject() : JsonParser.parseString(payload.getAsString()).getAsJsonObject();
        String cmd = text(dto, "cmd").isEmpty() ? text(req, "cmd") : text(dto, "cmd");
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("cmd", cmd);
        res.put("t2", System.currentTimeMillis());
        Map<String, Object> shop = shops.get(text(dto, "loginCode"));
        if (!"ShopBase".equals(cmd)) {
            res.put("result", false);
            res.put("error", "未知命令：" + cmd);
        } else if (shop == null) {
            res.put("result", false);
            res.put("error", "您还未开店");
        } else {
            Map<String, Object> payloadOut = new LinkedHashMap<>();
            payloadOut.put("shopBase", shop);
            res.put("result", true);
            res.put("payload", payloadOut);
        }
        res.put("t3", System.currentTimeMillis());
        return res;
    }

    private synchronized Map<String, Object> openShop(String loginCode, String shopName, String propaganda) {
        if (loginCode.isEmpty()) {
            throw new IllegalArgumentException("loginCode is required");
        }
        Map<String, Object> shop = shops.get(loginCode);
        if (shop == null) {
            String no = String.format("S%06d", shops.size() + 1);
            shop = new LinkedHashMap<>();
            shop.put("shopNo", no);
            shop.put("shopName", shopName.isEmpty() ? loginCode + "的店铺" : shopName);
            shop.put("account", loginCode);
            shop.put("vipCode", "V" + no.substring(1));
            shop.put("inviteCode", digest(loginCode).substring(0, 6).toUpperCase());
            shop.put("propaganda", propaganda);
            shop.put("mouldNo", "1");
            shops.put(loginCode, shop);
        }
        return shop;
    }

    private Map<String, Object> region(String ip) throws IOException {
        InetAddress address = ip.matches("[0-9a-fA-F.:]+") ? InetAddress.getByName(ip) : null;
        JsonObject found = address != null && (address.isLoopbackAddress() || address.isSiteLocalAddress()
                || address.isAnyLocalAddress()) ? data.getAsJsonObject("localRegion") : null;
        for (JsonElement row : data.getAsJsonArray("ipRegions")) {
            if (found == null && ip.startsWith(text(row.getAsJsonObject(), "prefix"))) {
                found = row.getAsJsonObject();
            }
        }
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("ip", ip);
        for (String key : new String[]{"region", "region_id", "city", "city_id"}) {
            region.put(key, text(found, key));
        }
        return region;
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] bytes = body(exchange);
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(bytes, headersEnd + 4, content, 0, content.length);
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), content);
            }
            start = next;
        }
        return parts;
    }

    /** A 48x48 PNG in a colour taken from the name. */
    private static byte[] swatch(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(digest(name).substring(0, 6), 16);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x < 4 || y < 4 || x > 43 || y > 43 ? 0xFFFFFF : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> wechatError(int errcode, String errmsg) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errcode", errcode);
        error.put("errmsg", errmsg);
        return error;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
