// Stand-in for the insurance core system that the gateway's SinoSoftMgrImpl calls: areas, insurers, car quotes,
// underwriting, orders and policies, non-car orders, rules and commissions, car quote tasks, all computed in memory.
package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * POST /core/{base}/{endpoint}: one base segment per base URL of the gateway's setting.properties
 * (basic, business, rule, accident, vehicle, model, task, eoms, manage, online, businessAll, joinlife,
 * duduyl); the segment only names the caller's setting: the endpoint is the last path segment, so
 * "nocar/nocarReflow" and "api/support/getShortUrl" work too. The body is the request DTO as JSON; the
 * reply is {errCode:"0000", resultInfo: payload}, or {errCode, errMessage} when the request is refused.
 * The joinlife endpoints (IIPS-, SCMS-) answer a bare {FLAG, MESSAGE}; a POST to a base itself (gm,
 * yijiu: signed partner pushes) answers a receipt. Reference data comes from core-data.json; quotes,
 * orders, tasks, short links and key-value entries live in memory. A payment check answers paid once the
 * order has landed; landed car orders are also written to the gateway's biz_order table. An issued order's
 * landing message goes to the gateway's MNS queue insure_queue. Quotes of one user, car, plan and day share
 * their number less the insurer's code, until an insurer of them is quoted again.
 * The cashier, identity-check, upload and e-policy links it hands out point at its own plain pages,
 * GET /core/pay/...: the cashier shows the order and amount and takes no payment; an identity check
 * hands out its link only for the code sent to the holder.
 */
class CoreService extends StubService {
    private static final double VAT = 1.06;
    private static final String PAGES = "http://localhost:" + Integer.getInteger("stubs.port", 8090) + "/core/pay/";
    /** The gateway's data base, whose biz_order table stands for the core's order view. */
    private static final String DB_URL = System.getProperty("stubs.db.url",
            "jdbc:mariadb://localhost:3306/gateway?user=agency&password=agency");

    private final JsonObject data;
    private final Map<String, Function<JsonObject, Object>> endpoints = new HashMap<>();
    private final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> nocarOrders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    private final Map<String, String> checkCodes = new ConcurrentHashMap<>();
    private final Map<String, String> keyValues = new ConcurrentHashMap<>();
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();
    private final Map<String, String> links = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();
    /** Per user, car, plan and day: the quoting's number less the insurer's code, then the insurers quoted in it. */
    private final Map<String, List<String>> quotings = new ConcurrentHashMap<>();
    private final MnsService mns;
    /** Task IDs are numbers (the MDR request carries one as an integer); they start from the clock. */
    private final AtomicInteger taskSeq = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1_000_000_000L));

    /** A refusal of the request: answered as {errCode, errMessage}. */
    private static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    CoreService(MnsService mns) {
        this.mns = mns;
        try (InputStreamReader in = new InputStreamReader(
                CoreService.class.getResourceAsStream("/core-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        referenceEndpoints();
        carEndpoints();
        orderEndpoints();
        nocarEndpoints();
        ruleEndpoints();
        taskEndpoints();
        otherEndpoints();
    }

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        if (path.startsWith("pay/") && "GET".equals(method)) {
            payPage(exchange, path.substring(4), query(exchange));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonElement body = json(exchange);
        JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (name.isEmpty()) {
            // a signed partner push (gm_url, H5_DBB_YIJIU_URL): the caller only logs the receipt
            boolean ok = !text(request, "data").isEmpty();
            reply(exchange, 200, map("code", ok ? "0000" : "1001", "msg", ok ? "received" : "data is empty", "timestamp", now()));
            return;
        }
        if (name.startsWith("IIPS-") || name.startsWith("SCMS-")) {
            reply(exchange, 200, joinlife(name, request));
            return;
        }
        Function<JsonObject, Object> endpoint = endpoints.get(name);
        if (endpoint == null || !"POST".equals(method)) {
            reply(exchange, 404, error("no such endpoint: " + path));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object payload = endpoint.apply(request);
            envelope.put("errCode", "0000");
            envelope.put("errMessage", "");
            envelope.put("resultInfo", payload == null ? new JsonObject() : payload);
        } catch (Refusal refusal) {
            envelope.put("errCode", refusal.code);
            envelope.put("errMessage", refusal.getMessage());
        }
        reply(exchange, 200, envelope);
    }

    /** The core's own pages behind the links it hands out. */
    private void payPage(HttpExchange exchange, String page, Map<String, String> q) throws IOException {
        String note = "<p>本页为替身页面：不收款，不核验，不报告任何支付结果。</p>";
        if ("cashier".equals(page)) {
            String no = q.getOrDefault("payNo", "").replaceFirst("^PAY", "");
            JsonObject o = orders.containsKey(no) ? orders.get(no) : nocarOrders.get(no);
            page(exchange, "收银台", o == null ? "<p>支付单不存在：" + html(q.get("payNo")) + "</p>"
                    : "<p>订单号 " + html(text(o, "orderNo")) + "</p><p>支付金额 " + num(o, "sumPremium") + " 元</p>" + note);
        } else if ("identity".equals(page) || "upload".equals(page)) {
            page(exchange, "identity".equals(page) ? "身份核验" : "资料上传", "<p>订单号 " + html(q.get("orderNo")) + "</p>"
                    + ("identity".equals(page) ? "<p>验证码 " + html(q.get("issueCode")) + "</p>" : "") + note);
        } else if (page.startsWith("epolicy/") && page.endsWith(".pdf")) {
            String no = page.substring(8, page.length() - 4);
            JsonObject o = orders.values().stream().filter(x -> no.equals(text(x, "policyNoBI")) || no.equals(text(x, "policyNOCI")))
                    .findFirst().orElse(null);
            if (o == null) {
                reply(exchange, 404, error("no such policy: " + no));
            } else {
                reply(exchange, 200, "application/pdf", pdf("Policy " + no + "  Order " + text(o, "orderNo") + "  Premium "
                        + num(o, "sumPremium") + "  - stand-in e-policy"));
            }
        } else {
            reply(exchange, 404, error("no such page: " + page));
        }
    }

    /** A one-page PDF showing one line of ASCII text. */
    private static byte[] pdf(String line) {
        String content = "BT /F1 12 Tf 40 800 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- reference data ----

    private void referenceEndpoints() {
        Function<JsonObject, Object> areas = r -> areasFor(null);
        endpoints.put("getDbAreas", areas);
        endpoints.put("getDbAreasWeb", areas);
        endpoints.put("noCarAreaByPower", areas);
        endpoints.put("getNocarAreaService", r -> areasFor(text(r, "partnerCode")));
        endpoints.put("queryReminder", r -> {
            JsonObject partner = partner(text(r, "partnerCode"));
            JsonObject area = area(text(r, "cityCode"));
            return map("reminderCode", text(r, "reminderCode"), "partnerCode", text(r, "partnerCode"),
                    "cityCode", text(r, "cityCode"), "validStatus", "1",
                    "reminderMsg", text(area, "areaCName") + "地区由" + text(partner, "partnerName")
                            + "承保，请核对车辆与证件信息后提交。");
        });
        endpoints.put("findPartner", r -> {
            String areaCode = text(r, "areaCode");
            if (!areaCode.isEmpty()) {
                area(areaCode);
            }
            List<Object> partners = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("partners")) {
                JsonObject p = e.getAsJsonObject();
                if (areaCode.isEmpty() || strings(p, "areas").contains(areaCode)) {
                    partners.add(map("partnerCode", text(p, "partnerCode"), "partnerName", text(p, "partnerName")));
                }
            }
            return partners;
        });
        endpoints.put("queryPackageKind", r -> {
            area(text(r, "areaCode"));
            List<Object> kinds = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("packages")) {
                JsonObject pack = e.getAsJsonObject();
                List<Object> details = new ArrayList<>();
                for (JsonElement k : pack.getAsJsonArray("kinds")) {
                    JsonObject def = kind(k.getAsJsonArray().get(0).getAsString());
                    double amount = k.getAsJsonArray().get(1).getAsDouble();
                    List<Object> options = new ArrayList<>();
                    for (JsonElement a : def.has("amounts") ? def.getAsJsonArray("amounts") : new JsonArray()) {
                        options.add(map("optionCode", a.getAsString(), "optionName", a.getAsLong() / 10000 + "万"));
                    }
                    details.add(map("kindcode", text(def, "kindCode"), "kindName", text(def, "kindName"),
                            "amount", amount, "unitAmount", amount, "updateFlag", options.isEmpty() ? "0" : "1",
                            "defaultFlag", "1", "mainFlag", text(def, "mainFlag"), "amoutType", options.isEmpty() ? "0" : "1",
                            "specialFlag", "M".equals(text(def, "kindCode")) ? "1" : "0", "optionList", options));
                }
                kinds.add(map("projectCode", text(pack, "projectCode"), "projectName", text(pack, "projectName"),
                        "kindDetailList", GSON.toJson(details)));
            }
            return kinds;
        });
        endpoints.put("getDbPartnerPay", r -> {
            JsonObject partner = partner(text(r, "partnerCode"));
            List<Object> pays = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("payTypes")) {
                JsonObject pay = e.getAsJsonObject().deepCopy();
                if (strings(partner, "payCodes").contains(text(pay, "payCode"))) {
                    pay.addProperty("merchantId", text(pay, "payCode").toUpperCase() + text(partner, "partnerCode") + text(r, "areaCode"));
                    pays.add(pay);
                }
            }
            return pays;
        });
        endpoints.put("getDbElement", r -> {
            // with no partner code: the pay ways of the insurers of the area
            List<String> payCodes = new ArrayList<>();
            String partnerCode = text(r, "partnerCode");
            for (JsonObject p : partnerCode.isEmpty() ? partnersOf(text(r, "areaCode")) : List.of(partner(partnerCode))) {
                strings(p, "payCodes").stream().filter(c -> !payCodes.contains(c)).forEach(payCodes::add);
            }
            // the elements of the code asked for (fuelType), every element when none is named
            String code = text(r, "fuelType");
            List<Object> elements = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("elements")) {
                if (code.isEmpty() || code.equals(text(e.getAsJsonObject(), "elementCode"))) {
                    elements.add(e);
                }
            }
            if (code.isEmpty() || "payWay".equals(code)) {
                elements.add(map("elementCode", "payWay", "optionList", payCodes.stream().map(c -> option(c, c)).toArray()));
            }
            return elements;
        });
        endpoints.put("getDbOptionService", r -> List.of(map("optionList", data.getAsJsonArray("engages"))));
        endpoints.put("queryBasicConfig", r -> List.of(map("optionList", List.of(
                map("optionCode", "quoteValidDays", "optionName", "报价有效天数", "option_desc", "7", "flag", "1", "ext1", text(r, "areaCode")),
                map("optionCode", "maxInsuredNum", "optionName", "最多被保险人数", "option_desc", "5", "flag", "1", "ext1", text(r, "areaCode"))))));
        endpoints.put("getOccupationClass", r -> {
            List<Object> top = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("occupations")) {
                JsonObject o = e.getAsJsonObject();
                List<Object> second = new ArrayList<>();
                for (JsonElement s : o.getAsJsonArray("children")) {
                    JsonArray sa = s.getAsJsonArray();
                    List<Object> third = new ArrayList<>();
                    for (JsonElement t : sa.get(2).getAsJsonArray()) {
                        JsonArray ta = t.getAsJsonArray();
                        third.add(map("code", ta.get(0).getAsString(), "name", ta.get(1).getAsString(),
                                "classKind", ta.get(2).getAsString(), "isInure", ta.get(2).getAsInt() <= 4 ? "1" : "0", "isDefult", "0"));
                    }
                    second.add(map("code", sa.get(0).getAsString(), "name", sa.get(1).getAsString(), "thirdCategoryList", third));
                }
                top.add(map("code", text(o, "code"), "name", text(o, "name"), "classKind", text(o, "classKind"), "secondCategoryList", second));
            }
            return map("topCategoryList", top);
        });
        Function<JsonObject, Object> products = r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                String partnerCode = text(r, "partnerCode");
                if ((partnerCode.isEmpty() || partnerCode.contains(text(p, "partnerCode")))
                        && (text(r, "riskCode").isEmpty() || text(r, "riskCode").equals(text(p, "riskCode")))) {
                    p.addProperty("partnerName", text(partner(text(p, "partnerCode")), "partnerName"));
                    p.addProperty("insurdurl", "/nocar/" + text(p, "riskCode"));
                    p.addProperty("onDate", today());
                    list.add(p);
                }
            }
            return list;
        };
        endpoints.put("getProductService", products);
        endpoints.put("getNocarProductService", products);
        endpoints.put("getPremiumService", r -> {
            double amount = num(r, "insureAmount");
            if (amount <= 0) {
                throw new Refusal("0011", "保额必须大于0");
            }
            int age = (int) num(r, "age");
            double rate = age < 18 ? 0.0008 : age < 41 ? 0.0010 : age < 61 ? 0.0016 : 0.0025;
            double premium = round(amount * rate * ("1".equals(text(r, "isSpecial")) ? 1.5 : 1) * ("1".equals(text(r, "isSose")) ? 1.2 : 1));
            return map("premium", premium, "payment", round(premium * 0.2));
        });
        endpoints.put("getH5Menu", r -> data.getAsJsonArray("menus"));
        endpoints.put("getBrokerageBranchs", r -> data.getAsJsonArray("branches"));
        endpoints.put("getVatFlag", r -> map("permiumTaxFlag", text(partner(text(r, "partnerCode")), "vat")));
        endpoints.put("queryCompanyCarmInfo", r -> {
            // with no partner code: whether any insurer does business in the area
            boolean valid = text(r, "partnerCode").isEmpty() ? !partnersOf(text(r, "areaCode")).isEmpty()
                    : strings(partner(text(r, "partnerCode")), "areas").contains(text(r, "areaCode"));
            return map("valid", valid ? "1" : "0");
        });
        endpoints.put("getChannelProportion", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("partners")) {
                list.add(map("partnerCode", text(e.getAsJsonObject(), "partnerCode")));
            }
            return map("proportionList", list);
        });
    }

    /** The areas where an insurer (any, when partnerCode is empty) does business, with their provinces. */
    private List<Object> areasFor(String partnerCode) {
        List<String> served = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject();
            if (partnerCode == null || partnerCode.isEmpty() || partnerCode.contains(text(p, "partnerCode"))) {
                served.addAll(strings(p, "areas"));
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            String code = text(a, "areaCode");
            boolean open = served.contains(code) || served.stream().anyMatch(s -> code.equals(s.substring(0, 2) + "0000"));
            if (open) {
                list.add(a);
            }
        }
        return list;
    }

    // ---- car: vehicle, model, traffic, quote ----

    private void carEndpoints() {
        endpoints.put("queryVehicleInfo", r -> {
            String licenseNo = required(r, "licenseNo", "车牌号").toUpperCase();
            JsonObject model = modelFor(frameNo(licenseNo));
            // Every detail in this reply is derived from the plate's hash code and core-data.json,
            // not read from a vehicle register as a real look-up would be. The same plate
            // therefore always gives the same frame number, engine number, enrolment date and
            // model, and a carOwner sent in the request is echoed back unchanged.
            int h = Math.abs(licenseNo.hashCode());
            String owner = text(r, "carOwner").isEmpty() ? owner(h) : text(r, "carOwner");
            return map("licenseNo", licenseNo, "frameNo", frameNo(licenseNo), "engineNo", "E" + (h % 10000000),
                    "carOwner", owner, "enrollDate", enrollDate(h), "modelName", text(model, "modelName"),
                    "industryModelCode", text(model, "modelCode"), "seatCount", text(model, "seatCount"),
                    "startDateBI", tomorrow(), "startDateCI", tomorrow(), "identifyType", "01",
                    "identifyNo", "1101011980" + String.format("%08d", h % 100000000).substring(0, 8),
                    "certificateDate", enrollDate(h), "vehicleClassCode", "A0", "carType2", "01", "carType3", "067");
        });
        endpoints.put("queryCarModel", r -> {
            String name = text(r, "modelName");
            List<Object> models = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("models")) {
                JsonObject m = e.getAsJsonObject();
                if (name.isEmpty() || text(m, "modelName").contains(name) || text(m, "brandName").contains(name)
                        || text(m, "vehicleAlias").contains(name) || text(m, "modelCode").equalsIgnoreCase(name)) {
                    models.add(modelOut(m));
                }
            }
            if (name.isEmpty() && !text(r, "frameNo").isEmpty()) {
                models = List.of(modelOut(modelFor(text(r, "frameNo").toUpperCase())));
            }
            Map<String, Object> res = map("ModelList", models);
            res.put("modelYearList", models.stream().map(m -> map("modelYear", ((Map<?, ?>) m).get("marketYear"))).distinct().toArray());
            res.put("modelExhSList", models.stream().map(m -> map("modelExhS", ((Map<?, ?>) m).get("exhaustScale"))).distinct().toArray());
            res.put("modelSeatCountList", models.stream().map(m -> map("modelSeatCount", String.valueOf(((Map<?, ?>) m).get("seatCount")))).distinct().toArray());
            return res;
        });
        endpoints.put("carInfoBeforeQurey", r -> {
            String vin = required(r, "vinNo", "车架号").toUpperCase();
            if (vin.length() != 17) {
                throw new Refusal("0012", "车架号应为17位：" + vin);
            }
            JsonObject m = modelFor(vin);
            // The manufacture date is made up from the VIN's hash and is not decoded from the VIN
            // itself. Math.abs(hash) % 12 gives 0 to 11, so the year always falls between 2010 and
            // 2021 and the month and day are always June 1st.
            return map("vinNo", vin, "madeDate", "20" + (10 + Math.abs(vin.hashCode()) % 12) + "-06-01",
                    "tradeName", text(m, "hfName"), "vehicleBrand", text(m, "brandName"), "model", text(m, "vehicleAlias"),
                    "carType1", "K33", "vehicleClassName", "轿车", "displacement", text(m, "exhaustScale"),
                    "ratedPassengerCapacity", text(m, "seatCount"), "limitGabPersons", text(m, "seatCount"), "importFlag", "0",
                    "modelItems", List.of(map("industryModelCode", text(m, "modelCode"), "modelFlag", "1")));
        });
        endpoints.put("queryTraffic", r -> issueCheck(required(r, "licenseNo", "车牌号")));
        endpoints.put("queryTrafficGroup", r -> {
            Map<String, Object> check = issueCheck(required(r, "licenseNo", "车牌号"));
            check.put("queryTrafficConfirms", List.of(trafficConfirm(text(r, "licenseNo"))));
            return check;
        });
        endpoints.put("queryTrafficConfirm", r -> {
            String expected = checkCodes.get(text(r, "checkNo"));
            if (expected == null || !expected.equalsIgnoreCase(text(r, "checkCode"))) {
                throw new Refusal("0013", "验证码错误或已失效");
            }
            checkCodes.remove(text(r, "checkNo"));
            return List.of(trafficConfirm(text(r, "licenseNo")));
        });
        endpoints.put("renewKind", r -> {
            String licenseNo = required(r, "licenseNo", "车牌号").toUpperCase();
            JsonObject last = null;
            for (JsonObject o : orders.values()) {
                if (licenseNo.equals(text(o.getAsJsonObject("carInfo"), "licenseNo").toUpperCase())
                        && (last == null || text(o, "orderDate").compareTo(text(last, "orderDate")) > 0)) {
                    last = o;
                }
            }
            return map("renewKindInfo", last == null ? map() : map("orderNo", text(last, "orderNo"), "partnerCode", text(last, "partnerCode")),
                    "renewKinds", last == null ? new JsonArray() : last.getAsJsonArray("kindList"));
        });
        endpoints.put("quote", this::quote);
        endpoints.put("preUnderWriting", r -> {
            // the gateway sends the quote request itself: it is quoted again, then underwritten
            JsonObject q = quoteOf(text(r, "quoteNo").isEmpty() ? text((JsonObject) quote(r), "quoteNo") : text(r, "quoteNo"));
            String opinion = underwrite(q, r);
            return map("quoteNo", text(q, "quoteNo"), "underwriteOpinionBI", opinion, "underwriteOpinionCI", opinion);
        });
        endpoints.put("getRuleExpenseInfo", r -> expense(quoteOf(text(r, "quoteNo"))));
        endpoints.put("queryBizCompareInfo", r -> {
            JsonObject q = quoteOf(text(r, "quoteNo")).deepCopy();
            q.add("insuredList", new JsonArray());
            q.add("carTaxInfo", GSON.toJsonTree(map("taxFlag", num(q, "carShipTax") > 0 ? "N" : "E")));
            q.addProperty("partnerName", text(partner(text(q, "partnerCode")), "partnerName"));
            q.addProperty("areaName", text(area(text(q, "areaCode")), "areaCName"));
            q.addProperty("cityCode", text(q, "areaCode"));
            return q;
        });
    }

    private Object quote(JsonObject r) {
        JsonObject car = r.getAsJsonObject("carInfo");
        if (car == null || text(car, "frameNo").isEmpty()) {
            throw new Refusal("0001", "缺少车辆信息（车架号）");
        }
        JsonObject area = area(required(r, "areaCode", "投保地区"));
        JsonObject partner = partner(required(r, "partnerCode", "保险公司"));
        if (!strings(partner, "areas").contains(text(area, "areaCode"))) {
            throw new Refusal("0003", text(partner, "partnerName") + "在" + text(area, "areaCName") + "未开展车险业务");
        }
        JsonArray asked = r.getAsJsonArray("kindList");
        if (asked == null || asked.size() == 0) {
            throw new Refusal("0004", "请至少选择一个险别");
        }
        JsonObject model = model(text(car, "modelCode"));
        double price = num(car, "purchasePrice") > 0 ? num(car, "purchasePrice") : model != null ? num(model, "purchasePrice") : 100000;
        double seats = num(car, "seatCount") > 0 ? num(car, "seatCount") : model != null ? num(model, "seatCount") : 5;
        double exhaust = car.has("exhaustScale") && !car.get("exhaustScale").isJsonNull() ? num(car, "exhaustScale")
                : model != null ? num(model, "exhaustScale") : 1.6;
        int months = monthsSince(text(car, "enrollDate"));
        double actual = round(price * Math.max(0.2, 1 - 0.006 * months));
        double factor = months < 12 ? 1.0 : months < 24 ? 0.95 : months < 36 ? 0.9 : 0.85;
        JsonArray kinds = new JsonArray();
        double bi = 0, ci = 0, bench = 0, ab = 0;
        for (JsonElement e : asked) {
            JsonObject k = e.getAsJsonObject();
            String code = text(k, "kindCode");
            JsonObject def = kind(code);
            double amount = num(k, "amount");
            double benchmark;
            if ("BZ".equals(code)) {
                amount = 200000;
                benchmark = seats < 6 ? 950 : 1100;
            } else if ("M".equals(code)) {
                continue;
            } else {
                if (amount <= 0) {
                    amount = def.getAsJsonArray("amounts").size() > 0 ? def.getAsJsonArray("amounts").get(0).getAsDouble() : actual;
                }
                double times = "D4".equals(code) ? Math.max(1, seats - 1) : 1;
                benchmark = round((num(def, "base") + num(def, "rate") * amount) * times);
            }
            double premium = "BZ".equals(code) ? benchmark : round(benchmark * factor);
            if ("BZ".equals(code)) {
                ci += premium;
            } else {
                bi += premium;
                ab += "A".equals(code) || "B".equals(code) ? premium : 0;
            }
            bench += benchmark;
            kinds.add(GSON.toJsonTree(kindOut(def, amount, premium, benchmark, k)));
        }
        for (JsonElement e : asked) {
            if ("M".equals(text(e.getAsJsonObject(), "kindCode"))) {
                double premium = round(ab * num(kind("M"), "share"));
                bi += premium;
                bench += premium;
                kinds.add(GSON.toJsonTree(kindOut(kind("M"), 0, premium, premium, e.getAsJsonObject())));
            }
        }
        double tax = ci > 0 ? (exhaust <= 0 ? 0 : exhaust <= 1.0 ? 300 : exhaust <= 1.6 ? 420 : exhaust <= 2.0 ? 480 : exhaust <= 2.5 ? 900 : 1800) : 0;
        bi = round(bi);
        ci = round(ci);
        String code = text(partner, "partnerCode");
        List<String> quoting = quotings.compute(text(r, "userId") + "/" + text(car, "frameNo").toUpperCase() + "/"
                + text(r, "packageId") + "/" + today(), (k, v) -> {
                    List<String> l = v == null || v.contains(code) ? new ArrayList<>(List.of(number("Q", text(area, "areaCode")))) : v;
                    l.add(code);
                    return l;
                });
        String quoteNo = code + quoting.get(0);
        String startBI = text(r, "startDateBI").isEmpty() ? tomorrow() : text(r, "startDateBI");
        String startCI = text(r, "startDateCI").isEmpty() ? tomorrow() : text(r, "startDateCI");
        JsonObject carOut = car.deepCopy();
        carOut.addProperty("purchasePrice", price);
        carOut.addProperty("seatCount", seats);
        carOut.addProperty("exhaustScale", exhaust);
        carOut.addProperty("actualValue", actual);
        carOut.addProperty("modelName", model != null ? text(model, "modelName") : text(car, "modelCode"));
        carOut.addProperty("brandName", model != null ? text(model, "brandName") : "");
        carOut.addProperty("countryNature", "1");
        carOut.addProperty("carFairValue", actual);
        JsonObject q = GSON.toJsonTree(map("quoteNo", quoteNo, "partnerCode", text(partner, "partnerCode"),
                "areaCode", text(area, "areaCode"), "quoteDate", now(), "userId", text(r, "userId"), "sourceCode", text(r, "sourceCode"),
                "vipCode", text(r, "vipCode"), "packageId", text(r, "packageId"), "packageName", text(r, "packageName"), "kindList", kinds, "sumPremiumBI", bi, "sumPremiumCI", ci, "sumPurePremiumBI", round(bi / VAT), "sumPurePremiumCI", round(ci / VAT),
                "carShipTax", tax, "sumPremium", round(bi + ci + tax), "standardSumPremium", round(bench + tax),
                "premiumTaxFlag", text(partner, "vat"), "taxRate", 0.06, "sumDiscountBI", factor, "sumDiscountCI", 1.0,
                "startDateBI", startBI, "startHourBI", "00:00", "endDateBI", yearLater(startBI), "endHourBI", "24",
                "startDateCI", startCI, "startHourCI", "00:00", "endDateCI", yearLater(startCI), "endHourCI", "24",
                "insuranceFlagBI", months < 12 ? "N" : "O", "insuranceFlagCI", months < 12 ? "N" : "O",
                "claimAdjustLevel", String.valueOf(factor), "newVehicleClass", model != null ? text(model, "modelCode") : "",
                "insureYears", String.valueOf(months / 12), "carInfo", carOut, "taskID", text(car, "taskID"),
                "carQuoteID", text(car, "carQuoteID"), "businessNo", text(r, "businessNo"), "agentName", text(r, "agentName"),
                "insuredInfoList", r.has("insuredInfoList") ? r.get("insuredInfoList") : new JsonArray(),
                "ownerInfo", r.has("ownerInfo") ? r.get("ownerInfo") : new JsonObject())).getAsJsonObject();
        quotes.put(quoteNo, q);
        JsonObject res = q.deepCopy();
        res.remove("insuredInfoList");
        res.remove("ownerInfo");
        return res;
    }

    /**
     * The commission of a quote: the insurer's rates on the premiums that the gateway takes, those
     * without VAT where the insurer's premiums carry it apart (premiumTaxFlag "1").
     */
    private Map<String, Object> expense(JsonObject q) {
        JsonObject p = partner(text(q, "partnerCode"));
        String pure = "1".equals(text(q, "premiumTaxFlag")) ? "Pure" : "";
        double[] bi = commissions(num(q, "sum" + pure + "PremiumBI"), num(p, "biRate") * 100);
        double[] ci = commissions(num(q, "sum" + pure + "PremiumCI"), num(p, "ciRate") * 100);
        return map("biRuleExpense", String.valueOf(bi[0]), "ciRuleExpense", String.valueOf(ci[0]),
                "biRecommendExpense", String.valueOf(bi[1]), "ciRecommendExpense", String.valueOf(ci[1]),
                "biRecommendUpperExpense", String.valueOf(bi[2]), "ciRecommendUpperExpense", String.valueOf(ci[2]),
                "carShipTaxExpense", "0", "sumRuleExpense", String.valueOf(round(bi[0] + ci[0])), "biAllExpense", bi[0], "ciAllExpense", ci[0]);
    }

    /**
     * The agent's, the sharer's and the upper sharer's commission on a premium at the agent's rate
     * (per cent; the sharers get a tenth and a twentieth of it), each premium × rate / 100 as the
     * gateway announces it.
     */
    private static double[] commissions(double premium, double rate) {
        return new double[] { round(premium * rate / 100), round(premium * round(rate * 0.1) / 100),
                round(premium * round(rate * 0.05) / 100) };
    }

    /** The underwriting opinion of a quote; empty when it passes. */
    private static String underwrite(JsonObject q, JsonObject r) {
        JsonObject owner = r.getAsJsonObject("ownerInfo");
        if (owner == null) {
            owner = q.getAsJsonObject("ownerInfo");
        }
        if (owner == null || text(owner, "identifyNumber").isEmpty()) {
            return "车主证件号码缺失，请补充后重新提交";
        }
        if (monthsSince(text(q.getAsJsonObject("carInfo"), "enrollDate")) > 15 * 12) {
            return "车龄超过15年，转人工核保";
        }
        return "";
    }

    private Map<String, Object> issueCheck(String licenseNo) {
        String checkNo = number("C", String.valueOf(Math.abs(licenseNo.toUpperCase().hashCode()) % 100000));
        String code = Integer.toString(Math.abs((checkNo + "code").hashCode()) % 46656 + 46656, 36).substring(1).toUpperCase();
        checkCodes.put(checkNo, code);
        return map("checkNo", checkNo, "checkCode", code);
    }

    private Map<String, Object> trafficConfirm(String licenseNo) {
        String plate = licenseNo.toUpperCase();
        JsonObject m = modelFor(frameNo(plate));
        int h = Math.abs(plate.hashCode());
        return map("carmark", plate, "rackNo", frameNo(plate), "engineNo", "E" + (h % 10000000),
                "owner", owner(h), "vehicleRegisterDate", enrollDate(h),
                "limitLoadPerson", text(m, "seatCount"), "vehicleModel", text(m, "modelName"), "vehicleBrand1", text(m, "brandName"),
                "madeFactory", text(m, "hfName"), "displacement", text(m, "exhaustScale"), "salePrice", text(m, "purchasePrice"),
                "vehicleType", "K33", "useType", "A", "status", "A", "flag", "1");
    }

    private static Map<String, Object> kindOut(JsonObject def, double amount, double premium, double benchmark, JsonObject asked) {
        return map("kindCode", text(def, "kindCode"), "kindName", text(def, "kindName"), "amount", amount,
                "premium", String.valueOf(premium), "benchmarkPremium", benchmark, "mainFlag", text(def, "mainFlag"),
                "specailFlag", text(asked, "specailFlag"), "quantity", asked.has("quantity") ? asked.get("quantity") : null,
                "unitAmount", text(asked, "unitAmount"), "modeCode", text(asked, "modeCode"), "premiumChange", 0.0);
    }

    private static Map<String, Object> modelOut(JsonObject m) {
        return map("modelCode", text(m, "modelCode"), "industryModelCode", text(m, "modelCode"), "brandName", text(m, "brandName"),
                "modelName", text(m, "modelName"), "vehicleAlias", text(m, "vehicleAlias"), "purchasePrice", text(m, "purchasePrice"),
                "seatCount", num(m, "seatCount"), "exhaustScale", text(m, "exhaustScale"), "marketYear", text(m, "marketYear"),
                "derailleurType", text(m, "derailleurType"), "hfName", text(m, "hfName"), "vehicleClassCode", "A0");
    }

    // ---- car orders: insure, pay, land, lists ----

    private void orderEndpoints() {
        endpoints.put("insure", this::insure);
        endpoints.put("queryOrderInfo", r -> orderOut(orderOf(text(r, "orderNo"))));
        endpoints.put("queryOrderStatus", r -> {
            JsonObject o = orderOf(text(r, "orderNo"));
            if ("D".equals(text(r, "optionType"))) {
                cancel(o);
            }
            return map("orderStatus", text(o, "orderStatus"));
        });
        endpoints.put("delProposalNo", r -> {
            cancel(orderOf(text(r, "orderNo")));
            return map("orderNo", text(r, "orderNo"));
        });
        endpoints.put("insureConfirm", r -> {
            JsonObject o = orderOf(text(r, "orderNo"));
            synchronized (o) {
                if ("3".equals(text(o, "orderStatus"))) {
                    o.addProperty("orderStatus", "5");
                    o.addProperty("finishDate", now());
                    o.addProperty("payTime", text(r, "payTime"));
                    String key = text(o, "partnerCode");
                    if (num(o, "sumPremiumBI") > 0) {
                        o.addProperty("policyNoBI", "PB" + key + text(o, "orderNo").substring(1));
                    }
                    if (num(o, "sumPremiumCI") > 0) {
                        o.addProperty("policyNOCI", "PC" + key + text(o, "orderNo").substring(1));
                    }
                    land(o);
                    landed(text(o, "orderNo"));
                } else if (!"5".equals(text(o, "orderStatus"))) {
                    throw new Refusal("0010", "订单状态为" + text(o, "orderStatus") + "，不能出单");
                }
            }
            return map("orderStatus", text(o, "orderStatus"), "policyNoBI", text(o, "policyNoBI"),
                    "policyNoCI", text(o, "policyNOCI"), "finishDate", text(o, "finishDate"));
        });
        endpoints.put("insureRepeatCheck", r -> String.valueOf("5".equals(text(orderOf(text(r, "orderNo")), "orderStatus"))));
        endpoints.put("identityCheck", r -> {
            JsonObject o = orderOf(text(r, "orderNo"));
            // the code sent to the holder is the one sendSmsCode gives: the order number's last six digits
            if (!text(o, "orderNo").endsWith(text(r, "issueCode")) || text(r, "issueCode").length() != 6) {
                throw new Refusal("0015", "验证码错误");
            }
            return PAGES + "identity?orderNo=" + text(o, "orderNo") + "&issueCode=" + text(r, "issueCode");
        });
        endpoints.put("collectIdentityInfoBJ", r -> {
            JsonObject applicant = r.getAsJsonObject("applicantDto");
            if (applicant == null || text(applicant, "certiCode").isEmpty()) {
                throw new Refusal("0014", "缺少投保人证件信息");
            }
            return map("orderNo", text(r, "orderNo"));
        });
        endpoints.put("sendSmsCode", r -> {
            JsonObject o = orderOf(text(r, "orderNo"));
            return map("orderNo", text(o, "orderNo"), "smsFlag", "1", "result", "1", "errCode", "0000",
                    "smsAuthenticationNo", text(o, "orderNo").substring(text(o, "orderNo").length() - 6));
        });
        endpoints.put("getCaicPayUrl", r -> {
            JsonObject o = payable(text(r, "orderNo"));
            String payNo = "PAY" + text(o, "orderNo");
            return map("orderNo", text(o, "orderNo"), "payNo", payNo, "orderFee", String.valueOf(num(o, "sumPremium")),
                    "payUrl", PAGES + "cashier?payNo=" + payNo, "paymentWay", text(r, "paymentWay"),
                    "createDate", now(), "timeexPire", text(o.getAsJsonObject("feeRecord"), "paymentEndDate"), "result", "1");
        });
        endpoints.put("appInfoUpload", r -> map("appInfoUploadUrl", PAGES + "upload?orderNo=" + text(orderOf(text(r, "orderNo")), "orderNo")));
        endpoints.put("uploadImg", r -> map("orderNo", text(r, "orderNo"), "batchNo", text(r, "batchNo")));
        endpoints.put("saveServiceConfigs", r -> {
            JsonObject o = orderOf(text(r, "orderNo"));
            o.add("serviceConfigInfos", r.has("serviceConfigInfos") ? r.get("serviceConfigInfos") : new JsonArray());
            return map("orderNo", text(o, "orderNo"));
        });
        endpoints.put("gpicApplyBuy", r -> map("orderNo", text(payable(text(r, "orderNo")), "orderNo")));
        endpoints.put("gpicNotifyQuery", r -> {
            JsonObject q = quoteOf(text(r, "quoteNo"));
            String text = "投保告知：本报价单" + text(q, "quoteNo") + "保费合计" + num(q, "sumPremium") + "元，请如实告知车辆使用情况。";
            return map("content", text, "cSSContent", "<p>" + text + "</p>");
        });
        endpoints.put("queryOrderList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : ordersOf(text(r, "cusotmId"))) {
                if ((text(r, "orderStatus").isEmpty() || text(r, "orderStatus").equals(text(o, "orderStatus")))
                        && (text(r, "licenseNo").isEmpty() || text(o.getAsJsonObject("carInfo"), "licenseNo").contains(text(r, "licenseNo")))
                        && (text(r, "partnerCode").isEmpty() || text(r, "partnerCode").equals(text(o, "partnerCode")))) {
                    list.add(orderSummary(o));
                }
            }
            return page(list, num(r, "pageNo"), num(r, "pageSize"));
        });
        endpoints.put("h5QueryOrderList", r -> {
            List<String> accounts = new ArrayList<>(List.of(text(r, "cusotmId")));
            if (r.has("selectedAccount") && r.get("selectedAccount").isJsonArray() && r.getAsJsonArray("selectedAccount").size() > 0) {
                accounts = strings(r, "selectedAccount");
            }
            String condition = text(r, "queryCondition");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String account : accounts) {
                for (JsonObject o : ordersOf(account)) {
                    if (text(r, "shopCode").isEmpty() || text(r, "shopCode").equals(text(o, "shopCode"))) {
                        list.add(orderSummary(o));
                    }
                }
                for (JsonObject n : nocarOrders.values()) {
                    if (account.equals(text(n, "userId")) && text(r, "shopCode").isEmpty()) {
                        list.add(nocarSummary(n));
                    }
                }
            }
            list.removeIf(m -> !condition.isEmpty() && !(m.get("licenseNo") + " " + m.get("carOwner") + " " + m.get("orderNo")).contains(condition));
            list.sort((a, b) -> String.valueOf(b.get("orderDate")).compareTo(String.valueOf(a.get("orderDate"))));
            return map("orderCount", list.size(), "OrderList", list);
        });
        endpoints.put("ePolicyDownload", r -> {
            List<Object> policies = new ArrayList<>();
            for (JsonObject o : ordersOf(text(r, "account"))) {
                if ("5".equals(text(o, "orderStatus"))) {
                    for (String no : List.of(text(o, "policyNoBI"), text(o, "policyNOCI"))) {
                        if (!no.isEmpty()) {
                            policies.add(map("orderNo", text(o, "orderNo"), "policyNo", no,
                                    "downloadUrl", PAGES + "epolicy/" + no + ".pdf"));
                        }
                    }
                }
            }
            return map("account", text(r, "account"), "count", policies.size(), "policyList", policies);
        });
        endpoints.put("undwrtFlatInfoQuery", r -> {
            JsonObject q = quotes.get(text(r, "proposalNo"));
            JsonObject o = q == null ? orderOf(text(r, "proposalNo")) : q;
            JsonObject car = o.getAsJsonObject("carInfo");
            return map("profitList", List.of(map("profitCode", "NCD", "profitRate", text(o, "sumDiscountBI"), "profitReason", "无赔款优待")),
                    "peccBZList", List.of(), "peccCIPList", List.of(), "claimBZList", List.of(), "claimCIPList", List.of(),
                    "firstRegisterDate", text(car, "enrollDate"), "transferDate", text(car, "transferDate"),
                    "claimAdjustReasonCI", "上年无赔款", "noPeccancyAdjustReasonCI", "上年无违法记录");
        });
        endpoints.put("zaDateReflow", r -> map("orderNo", text(r, "orderNo"), "success", "true", "time", now(),
                "expense", round((num(r, "biPremium") * 0.15 + num(r, "ciPremium") * 0.04) / VAT), "msg", "回流成功"));
        endpoints.put("getShopStatis", r -> {
            String shop = required(r, "shopCode", "店铺编码");
            int sumOrder = 0, paid = 0, waiting = 0;
            double premium = 0;
            for (JsonObject o : orders.values()) {
                if (shop.equals(text(o, "shopCode"))) {
                    sumOrder++;
                    waiting += "3".equals(text(o, "orderStatus")) ? 1 : 0;
                    if ("5".equals(text(o, "orderStatus"))) {
                        paid++;
                        premium += num(o, "sumPremium");
                    }
                }
            }
            return map("shopCode", shop, "sumOrder", sumOrder, "sumPay", paid, "sumInsure", paid, "sumWaitOrder", waiting,
                    "sumVisitor", sumOrder, "sumPremium", round(premium), "sumExpense", round(premium / VAT * 0.1));
        });
    }

    private Object insure(JsonObject r) {
        JsonObject q = quoteOf(text(r, "quoteNo"));
        JsonArray insured = r.getAsJsonArray("insuredList");
        if (insured == null || insured.size() == 0) {
            throw new Refusal("0007", "缺少投保人、被保险人信息");
        }
        for (JsonElement e : insured) {
            if (text(e.getAsJsonObject(), "insuredName").isEmpty() || text(e.getAsJsonObject(), "identifyNumber").isEmpty()) {
                throw new Refusal("0007", "投保人、被保险人姓名和证件号码必须填写");
            }
        }
        for (JsonObject o : orders.values()) {
            if (text(q, "quoteNo").equals(text(o, "quoteNo")) && !"9".equals(text(o, "orderStatus"))) {
                throw new Refusal("0015", "该报价单已投保，订单号" + text(o, "orderNo"));
            }
        }
        String owner = "";
        for (JsonElement e : insured) {
            if ("0100000".equals(text(e.getAsJsonObject(), "insuredFlag")) || owner.isEmpty()) {
                owner = text(e.getAsJsonObject(), "insuredName");
            }
        }
        JsonObject ownerInfo = new JsonObject();
        ownerInfo.addProperty("identifyNumber", text(insured.get(0).getAsJsonObject(), "identifyNumber"));
        String opinion = underwrite(q, GSON.toJsonTree(map("ownerInfo", ownerInfo)).getAsJsonObject());
        String orderNo = number("O", text(q, "areaCode"));
        JsonObject o = q.deepCopy();
        o.addProperty("orderNo", orderNo);
        o.addProperty("orderStatus", opinion.isEmpty() ? "3" : "2");
        o.addProperty("orderDate", now());
        o.addProperty("userId", text(r, "userId").isEmpty() ? text(r, "account") : text(r, "userId"));
        o.addProperty("carOwner", owner);
        o.addProperty("shopCode", text(r, "shopCode"));
        o.addProperty("sourceCode", text(r, "sourceCode").isEmpty() ? text(q, "sourceCode") : text(r, "sourceCode"));
        o.addProperty("underwriteOpinionBI", opinion);
        o.addProperty("underwriteOpinionCI", opinion);
        o.addProperty("paymentNoBI", num(q, "sumPremiumBI") > 0 ? "ZB" + orderNo : "");
        o.addProperty("paymentNoCI", num(q, "sumPremiumCI") > 0 ? "ZC" + orderNo : "");
        o.add("insuredList", insured);
        expense(q).forEach((k, v) -> o.add(k, GSON.toJsonTree(v)));
        JsonObject p = partner(text(q, "partnerCode"));
        double biRate = num(p, "biRate") * 100, ciRate = num(p, "ciRate") * 100;
        String bi = String.valueOf(biRate), ci = String.valueOf(ciRate);
        o.add("thirdFeeInfo", GSON.toJsonTree(map("userRateBI", bi, "userRateCI", ci,
                "recommendRateBI", String.valueOf(round(biRate * 0.1)), "recommendRateCI", String.valueOf(round(ciRate * 0.1)),
                "recommendUpperRateBI", String.valueOf(round(biRate * 0.05)), "recommendUpperRateCI", String.valueOf(round(ciRate * 0.05)),
                "managerProportionBI", "10", "managerProportionCI", "10",
                "channelRateBI", "2", "channelRateCI", "1", "carShipTaxRate", "0", "biCommissionerRate", "0", "ciCommissionerRate", "0")));
        o.add("shippingInfo", r.has("shippingInfo") ? r.get("shippingInfo") : new JsonObject());
        o.add("feeRecord", GSON.toJsonTree(map("payappNo", "ZA" + orderNo, "plateNo", text(q.getAsJsonObject("carInfo"), "licenseNo"),
                "feeAmount", num(q, "sumPremium"), "feeAmountTax", num(q, "carShipTax"), "createDate", now(),
                "paymentEndDate", daysLater(today(), 3) + " 23:59:59", "checkCode", orderNo.substring(orderNo.length() - 6), "paymentWay", "1")));
        orders.put(orderNo, o);
        return map("orderNo", orderNo, "orderStatus", text(o, "orderStatus"), "sumPremium", num(o, "sumPremium"),
                "paymentAmt", num(o, "sumPremium"), "paymentNoBI", text(o, "paymentNoBI"), "paymentNoCI", text(o, "paymentNoCI"),
                "underwriteOpinionBI", opinion, "underwriteOpinionCI", opinion, "feeRecord", o.get("feeRecord"),
                "UwNotionDTO", opinion.isEmpty() ? List.of() : List.of(map("lineNo", 1, "handleText", opinion, "flag", "1")),
                "appInfoUploadFlag", "0", "smsShowFlag", "0", "noCarOrderNoList", List.of());
    }

    /** Writes a landed car order to the gateway's biz_order table, which the gateway's order views read. */
    private void land(JsonObject o) {
        String sql = "insert into biz_order (order_no, channel_code, user_id, partner_id, partner_name, order_city, order_status,"
                + " insurance_flag, finish_date, purchase_price, sum_premium, bi_premium, ci_premium, sum_pure_premium_bi,"
                + " sum_pure_premium_ci, carship_premium, rule_expense_bi, rule_expense_ci, recommend_expense_bi, recommend_expense_ci,"
                + " recommend_upper_expense_bi, recommend_upper_expense_ci, carshiptax_expense, sum_settlement_amount)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        Object[] values = {text(o, "orderNo"), text(o, "vipCode"), text(o, "userId"), text(o, "partnerCode"),
                text(partner(text(o, "partnerCode")), "partnerName"), text(o, "areaCode"), text(o, "orderStatus"),
                text(o, "insuranceFlagBI"), text(o, "finishDate"), num(o.getAsJsonObject("carInfo"), "purchasePrice"),
                num(o, "sumPremium"), num(o, "sumPremiumBI"), num(o, "sumPremiumCI"), num(o, "sumPurePremiumBI"),
                num(o, "sumPurePremiumCI"), num(o, "carShipTax"), num(o, "biRuleExpense"), num(o, "ciRuleExpense"),
                num(o, "biRecommendExpense"), num(o, "ciRecommendExpense"), num(o, "biRecommendUpperExpense"),
                num(o, "ciRecommendUpperExpense"), num(o, "carShipTaxExpense"), round(num(o, "sumPremiumBI") + num(o, "sumPremiumCI"))};
        try (Connection c = DriverManager.getConnection(DB_URL); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            System.err.println("biz_order row of " + text(o, "orderNo") + " not written: " + e.getMessage());
        }
    }

    /** Puts the landing message of an issued order on the gateway's landing queue, as the SDK's Message of the text. */
    private void landed(String orderNo) {
        String text = GSON.toJson(map("orderNo", orderNo, "orderStatus", "5"));
        mns.send("insure_queue", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("partnerName", text(partner(text(o, "partnerCode")), "partnerName"));
        out.addProperty("areaName", text(area(text(o, "areaCode")), "areaCName"));
        out.addProperty("cityCode", text(o, "areaCode"));
        out.addProperty("paymentAmt", (int) Math.round(num(o, "sumPremium")));
        out.remove("ownerInfo");
        out.remove("insuredInfoList");
        return out;
    }

    private static Map<String, Object> orderSummary(JsonObject o) {
        JsonObject car = o.getAsJsonObject("carInfo");
        return map("orderNo", text(o, "orderNo"), "orderStatus", text(o, "orderStatus"), "partnerCode", text(o, "partnerCode"),
                "areaCode", text(o, "areaCode"), "orderDate", text(o, "orderDate"), "sumPremium", num(o, "sumPremium"),
                "sumPremiumBI", num(o, "sumPremiumBI"), "sumPremiumCI", num(o, "sumPremiumCI"), "carShipTax", num(o, "carShipTax"),
                "startDateBI", text(o, "startDateBI"), "startDateCI", text(o, "startDateCI"), "endDateBI", text(o, "endDateBI"),
                "endDateCI", text(o, "endDateCI"), "policyNoBI", text(o, "policyNoBI"), "policyNoCI", text(o, "policyNOCI"),
                "licenseNo", text(car, "licenseNo"), "carOwner", text(o, "carOwner"), "insureOwner", text(o, "carOwner"),
                "userId", text(o, "userId"), "taskID", text(o, "taskID"), "shopCode", text(o, "shopCode"), "riskType", "car",
                "riskName", "机动车辆保险", "isNoCarFlag", "0", "premiumTaxFlag", text(o, "premiumTaxFlag"),
                "sumPurePremiumBI", num(o, "sumPurePremiumBI"), "sumPurePremiumCI", num(o, "sumPurePremiumCI"), "taxRate", 0.06,
                "balance", num(o, "sumRuleExpense"));
    }

    private Map<String, Object> nocarSummary(JsonObject n) {
        JsonArray insured = n.getAsJsonArray("insuredList");
        return map("orderNo", text(n, "orderNo"), "orderStatus", text(n, "orderStatus"), "partnerCode", text(n, "partnerCode"),
                "partnerName", text(partner(text(n, "partnerCode")), "partnerName"), "riskType", text(n, "riskCode"),
                "riskName", text(n, "riskName"), "orderDate", text(n, "orderDate"), "sumPremium", num(n, "sumPremium"),
                "startDateNoCar", text(n, "startDate"), "endDateNoCar", text(n, "endDate"), "policyNoNoCar", text(n, "policyNo"),
                "carOwner", insured.size() > 0 ? text(insured.get(0).getAsJsonObject(), "insuredName") : "", "userId", text(n, "userId"),
                "isNoCarFlag", "1", "productCode", text(n, "riskCode"), "productName", text(n, "productName"),
                "noCarRuleExpense", num(n, "ruleExpense"), "balance", num(n, "ruleExpense"), "areaCode", text(n, "cityCode"));
    }

    private void cancel(JsonObject o) {
        synchronized (o) {
            String status = text(o, "orderStatus");
            if (!List.of("1", "2", "3", "6", "7", "9").contains(status)) {
                throw new Refusal("0016", "订单状态为" + status + "，不能撤单");
            }
            o.addProperty("orderStatus", "9");
        }
    }

    // ---- non-car orders ----

    private void nocarEndpoints() {
        endpoints.put("nocarCreateOrder", r -> {
            JsonObject product = product(required(r, "riskCode", "险种"));
            JsonArray insured = r.getAsJsonArray("insuredList");
            if (insured == null || insured.size() == 0) {
                return map("result", false, "error", "请填写被保险人");
            }
            String orderNo = text(r, "orderNo");
            JsonObject o = orderNo.isEmpty() ? null : nocarOrders.get(orderNo);
            if (o != null && !"1".equals(text(o, "orderStatus"))) {
                return map("result", false, "error", "订单已提交，不能修改", "orderNo", orderNo, "orderStatus", text(o, "orderStatus"));
            }
            if (o == null) {
                orderNo = number((text(r, "cityCode") + "0000").substring(0, 4) + "NOCAR", text(product, "riskCode"));
            }
            JsonObject scenario = product.getAsJsonArray("scenarioList").get(0).getAsJsonObject();
            int quantity = num(r, "sumQuantity") > 0 ? (int) num(r, "sumQuantity") : 1;
            if (quantity > Integer.parseInt(text(scenario, "numMax"))) {
                return map("result", false, "error", "投保份数不能超过" + text(scenario, "numMax"));
            }
            double premium = round(num(scenario, "unitPremium") * quantity * insured.size());
            String start = text(r, "startDate").isEmpty() ? daysLater(today(), (int) num(scenario, "startDateDif")) : text(r, "startDate");
            JsonObject n = r.deepCopy();
            n.addProperty("orderNo", orderNo);
            n.addProperty("orderStatus", "1");
            n.addProperty("partnerCode", text(product, "partnerCode"));
            n.addProperty("riskName", text(product, "riskName"));
            n.addProperty("productName", text(product, "itemTitle"));
            n.addProperty("sumQuantity", quantity);
            n.addProperty("sumPremium", premium);
            double pure = round(premium / VAT);
            double[] expense = commissions(pure, num(product, "payRate") * 100);
            n.addProperty("sumPurePremium", pure);
            n.addProperty("premiumTaxFlag", "1");
            n.addProperty("productCode", text(product, "riskCode"));
            n.addProperty("sumAmount", num(scenario, "unitAmount") * quantity * insured.size());
            n.addProperty("startDate", start);
            n.addProperty("startHour", "00:00");
            n.addProperty("endDate", yearLater(start));
            n.addProperty("orderDate", now());
            n.addProperty("inputDate", now());
            n.addProperty("ruleExpense", String.valueOf(expense[0]));
            n.addProperty("recommendExpense", String.valueOf(expense[1]));
            n.addProperty("recommendUpperExpense", String.valueOf(expense[2]));
            n.addProperty("cityName", text(areaOrNull(text(r, "cityCode")), "areaCName"));
            n.add("feeRecord", GSON.toJsonTree(map("smsAddress", PAGES + "cashier?payNo=PAY" + orderNo)));
            nocarOrders.put(orderNo, n);
            if ("2".equals(text(r, "insureFlag"))) {
                n.addProperty("orderStatus", "3");
            }
            return map("result", true, "orderNo", orderNo, "orderStatus", text(n, "orderStatus"));
        });
        endpoints.put("nocarInsure", r -> {
            JsonObject n = nocarOf(text(r, "orderNo"));
            synchronized (n) {
                if ("1".equals(text(n, "orderStatus"))) {
                    n.addProperty("orderStatus", "3");
                }
            }
            boolean ok = "3".equals(text(n, "orderStatus"));
            return map("result", ok, "orderNo", text(n, "orderNo"), "orderStatus", text(n, "orderStatus"),
                    "error", ok ? "" : "订单状态为" + text(n, "orderStatus") + "，不能投保");
        });
        endpoints.put("nocarUnder", r -> {
            JsonObject n = nocarOf(text(r, "orderNo"));
            synchronized (n) {
                if ("3".equals(text(n, "orderStatus"))) {
                    n.addProperty("orderStatus", "5");
                    n.addProperty("finishDate", now());
                    n.addProperty("policyNo", "PN" + text(n, "partnerCode") + text(n, "orderNo").substring(9));
                    landed(text(n, "orderNo"));
                } else if (!"5".equals(text(n, "orderStatus"))) {
                    throw new Refusal("0010", "订单状态为" + text(n, "orderStatus") + "，不能出单");
                }
            }
            return map("orderStatus", text(n, "orderStatus"));
        });
        endpoints.put("nocarQueryOrderInfo", r -> {
            JsonObject out = nocarOf(text(r, "orderNo")).deepCopy();
            out.addProperty("partnerName", text(partner(text(out, "partnerCode")), "partnerName"));
            for (String drop : List.of("insureFlag", "blance", "diseaseInfo", "billType", "channelCode", "channelTradeCode",
                    "userCode", "itemTitle", "salesCode", "salesComCode", "upSalesCode", "upSalesComCode", "endHour",
                    "oneLevelArea", "twoLevelArea", "threeLevelArea", "sourceCode")) {
                out.remove(drop);
            }
            return out;
        });
        endpoints.put("nocarQueryOrderStatus", r -> {
            JsonObject n = nocarOf(text(r, "orderNo"));
            if ("D".equals(text(r, "optionType"))) {
                synchronized (n) {
                    if ("5".equals(text(n, "orderStatus"))) {
                        throw new Refusal("0016", "已出单的订单不能撤单");
                    }
                    n.addProperty("orderStatus", "9");
                }
            }
            return map("orderNo", text(n, "orderNo"), "orderStatus", text(n, "orderStatus"));
        });
        endpoints.put("nocarQueryOrderList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject n : nocarOrders.values()) {
                if (text(r, "cusotmId").equals(text(n, "userId"))
                        && (text(r, "orderStatus").isEmpty() || text(r, "orderStatus").equals(text(n, "orderStatus")))
                        && (text(r, "riskCode").isEmpty() || text(r, "riskCode").equals(text(n, "riskCode")))
                        && (text(r, "partnerCode").isEmpty() || text(r, "partnerCode").equals(text(n, "partnerCode")))) {
                    JsonArray insured = n.getAsJsonArray("insuredList");
                    list.add(map("orderNo", text(n, "orderNo"), "orderStauts", text(n, "orderStatus"), "riskName", text(n, "riskName"),
                            "partnerCode", text(n, "partnerCode"), "partnerName", text(partner(text(n, "partnerCode")), "partnerName"),
                            "startDate", text(n, "startDate"), "startHour", text(n, "startHour"), "orderDate", text(n, "orderDate"),
                            "insuredName", insured.size() > 0 ? text(insured.get(0).getAsJsonObject(), "insuredName") : "",
                            "sumPremium", String.valueOf(num(n, "sumPremium")), "ruleExpense", num(n, "ruleExpense")));
                }
            }
            list.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("orderDate")).compareTo(String.valueOf(((Map<?, ?>) a).get("orderDate"))));
            return page(list, num(r, "pageNo"), num(r, "pageSize"));
        });
        endpoints.put("nocarReflow", r -> map("errCode", "0000", "orderNo", text(r, "orderNo"), "reflowTime", now()));
        endpoints.put("nocarRefundReflow", r -> map("errCode", "0000", "orderNo", text(r, "orderNo"), "refundTime", now()));
    }

    // ---- rules: commission, points, coupons ----

    private void ruleEndpoints() {
        endpoints.put("getExpense", r -> {
            JsonObject p = partner(text(r, "partnerCode"));
            double rate = num(p, "biRate") * 100, sum = round(rate * 1.3);
            JsonObject product = productOrNull(text(r, "riskCode"));
            if (product != null) {
                rate = sum = num(product, "payRate") * 100; // a non-car product, as its orders' expenses
            }
            return map("peopleRate", rate, "channelRate", round(rate * 0.2), "settlementRate", rate, "sumRate", sum,
                    "recommendRate", round(rate * 0.1), "recommendUpperRate", round(rate * 0.05), "managerProportion", 10.0,
                    "carShipTaxRate", 0.0, "floatRate", 0.0);
        });
        endpoints.put("getIntegral", r -> {
            double rate = "O".equals(text(r, "insuranceFlag")) ? 1.0 : 1.5;
            return map("userIntegrals", List.of(map("userRate", rate, "recommendRate", round(rate * 0.1), "recommendUpperRate", round(rate * 0.05),
                    "rewardIntegral", Math.floor(num(r, "thisPremium") / 1000))));
        });
        endpoints.put("getCoupon", r -> {
            double premium = num(r, "thisPremium") > 0 ? num(r, "thisPremium") : num(r, "totalPremium");
            int value = (int) (premium / 500) * 5 + ("1".equals(text(r, "firstFlag")) ? 20 : 0);
            List<Object> user = new ArrayList<>(value == 0 ? List.of() : List.of(coupon(value, "保费返券", text(r, "partnerCode"))));
            for (JsonElement e : data.getAsJsonArray("coupons")) {
                if (text(e.getAsJsonObject(), "triggerLink").equals(text(r, "triggerLink"))) {
                    user.add(e);
                }
            }
            return map("userCouponList", user, "recommendCouponList", List.of(coupon(Math.max(5, value / 10), "推荐奖励券", text(r, "partnerCode"))),
                    "recommendUpperCouponList", List.of());
        });
        endpoints.put("payCoupon", r -> {
            double premium = num(r, "premium");
            return String.valueOf(Math.min(200, (int) (premium / 1000) * 10));
        });
        endpoints.put("getExpenseProgress", r -> List.of(
                map("startValue", 0.0, "endValue", 100000.0, "channelRate", 1.0),
                map("startValue", 100000.0, "endValue", 500000.0, "channelRate", 2.0),
                map("startValue", 500000.0, "endValue", 99999999.0, "channelRate", 3.0)));
        endpoints.put("getExpenseUnProgress", r -> {
            JsonObject p = partner(text(r, "partnerCode"));
            double rate = num(p, "biRate") * 100;
            return List.of(map("fixedRate", rate, "floatRate", 0.0, "shareRate1", round(rate * 0.1), "shareRate2", round(rate * 0.05),
                    "peopleRate", rate, "channelRate", round(rate * 0.2), "onlyCIRate", num(p, "ciRate") * 100));
        });
        endpoints.put("queryPersonInfo", r -> {
            String user = text(r, "userCode");
            return map("itemInfoList", user.isEmpty() ? List.of() : List.of(map("userCode", user, "account", user,
                    "userName", "业务员" + user.substring(Math.max(0, user.length() - 4)), "salerRole", "01", "saleStatus", "1", "hrStatus", "1")));
        });
        endpoints.put("reqQueryMyGrade", r -> map("account", text(r, "account"), "grade", gradeOf(text(r, "account"))));
        endpoints.put("reqQueryMyAllowance", r -> {
            double premium = paidPremium(text(r, "account"));
            double allowance = round(premium / VAT * 0.02);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            String start = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            return map("expectAllowance", allowance, "summaryStartDate", start, "summaryEndDate", today(),
                    "lastMonthAllowance", 0, "thisYearAllowance", allowance, "lastMonthAllowanceStatus", "0",
                    "thisMonthAllowanceList", List.of(map("allowanceType", "01", "allowanceName", "业绩津贴", "currentAllowance", allowance,
                            "nextAllowance", round(allowance * 1.5), "targetName", "月保费", "targetTotalValue", String.valueOf(premium),
                            "targetNextValue", String.valueOf(Math.max(10000, premium * 2)), "checkFlag", premium > 0 ? "1" : "0")));
        });
        endpoints.put("reqQueryAchievementDetails", r -> {
            List<Object> details = new ArrayList<>();
            for (JsonObject o : ordersOf(text(r, "account"))) {
                if ("5".equals(text(o, "orderStatus"))) {
                    details.add(map("orderNo", text(o, "orderNo"), "finishDate", text(o, "finishDate"), "premium", num(o, "sumPremium")));
                }
            }
            return map("queryType", text(r, "queryType"), "roleCode", text(r, "roleCode"), "detailList", details);
        });
    }

    // ---- car quote tasks and shares ----

    private void taskEndpoints() {
        endpoints.put("saveCarQuoteInfo", r -> saveTask(r, "licenseNo"));
        endpoints.put("updateCarQuoteImg", r -> {
            JsonObject t = taskOf(text(r, "taskID"));
            for (String k : List.of("idCardEle", "idCardRev", "driverLicenEle", "lastYearPolic", "imageList")) {
                if (r.has(k)) {
                    t.add(k, r.get(k));
                }
            }
            t.addProperty("completeImage", "1");
            return map("taskID", text(t, "taskID"));
        });
        endpoints.put("saveShareInfo", r -> {
            if (text(r, "licenseNo").isEmpty() && text(r, "frameNo").isEmpty()) {
                throw new Refusal("0017", "请填写车牌号或车架号");
            }
            Map<String, Object> saved = saveTask(r, "licenseNo");
            saved.put("errCode", "0000");
            return saved;
        });
        endpoints.put("getCollectInfo", r -> {
            JsonObject t = taskOf(text(r, "taskID")).deepCopy();
            t.addProperty("areaName", text(areaOrNull(text(t, "areaCode")), "areaCName"));
            t.remove("carInfo");
            t.remove("mobile");
            return t;
        });
        endpoints.put("queryCarQuoteTaskInfo", r -> {
            JsonObject t = taskOf(text(r, "taskID")).deepCopy();
            t.addProperty("areaName", text(areaOrNull(text(t, "areaCode")), "areaCName"));
            for (String drop : List.of("carInfo", "imageList", "insuredList", "carOwner", "carShipping")) {
                t.remove(drop);
            }
            return t;
        });
        endpoints.put("updateCarQuoteInfo", r -> updateTask(r));
        endpoints.put("newCarQuote", r -> {
            JsonObject t = taskOf(text(r, "taskID"));
            JsonObject copy = t.deepCopy();
            String taskID = String.valueOf(taskSeq.incrementAndGet());
            copy.addProperty("taskID", taskID);
            copy.addProperty("carQuoteID", "CQ" + taskID);
            copy.addProperty("status", "0");
            copy.addProperty("updateTime", now());
            tasks.put(taskID, copy);
            return map("errCode", "0000", "taskID", taskID, "carQuoteID", "CQ" + taskID);
        });
        endpoints.put("getCarQuoteTaskInfo", r -> {
            String mobile = text(r, "mobile");
            String zdnet = text(r, "zdnetAccount");
            List<Object> list = new ArrayList<>();
            double premium = 0;
            int paid = 0, waiting = 0;
            for (JsonObject t : tasks.values()) {
                if (mobile.isEmpty() ? zdnet.isEmpty() || zdnet.equals(text(t, "account"))
                        : mobile.equals(text(t, "zdnetMobile")) || mobile.equals(text(t, "customerMobile"))) {
                    list.add(taskOut(t));
                }
            }
            for (JsonObject o : orders.values()) {
                for (Object t : list) {
                    if (text(o, "taskID").equals(((Map<?, ?>) t).get("taskID"))) {
                        premium += num(o, "sumPremium");
                        paid += "5".equals(text(o, "orderStatus")) ? 1 : 0;
                        waiting += "3".equals(text(o, "orderStatus")) ? 1 : 0;
                    }
                }
            }
            return map("carQuoteList", list, "totalPageNo", "1", "totalPageSize", String.valueOf(list.size()),
                    "sumQuoteNum", String.valueOf(list.size()), "sumPremium", String.valueOf(round(premium)),
                    "sumPaid", String.valueOf(paid), "sumToBePaid", String.valueOf(waiting), "sumInsure", String.valueOf(paid),
                    "sumNoInsure", String.valueOf(list.size() - paid), "sumCommission", String.valueOf(round(premium / VAT * 0.1)));
        });
        endpoints.put("queryCarQuoteList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject t : tasks.values()) {
                if (text(r, "cusotmId").isEmpty() || text(r, "cusotmId").equals(text(t, "account"))) {
                    JsonObject last = null;
                    for (JsonObject o : orders.values()) {
                        last = text(t, "taskID").equals(text(o, "taskID")) ? o : last;
                    }
                    Map<String, Object> row = last == null ? new LinkedHashMap<>() : orderSummary(last);
                    row.putAll(map("taskID", text(t, "taskID"), "licenseNo", text(t, "licenseNo"), "carOwner", text(t, "owner"),
                            "areaCode", text(t, "areaCode"), "userId", text(t, "account"), "shopCode", text(t, "shopCode"),
                            "shopName", text(t, "shopName"), "shopType", text(t, "shopType"), "completeInfo", text(t, "completeInfo")));
                    row.putIfAbsent("balance", 0.0);
                    row.putIfAbsent("orderNo", "");
                    list.add(row);
                }
            }
            return map("orderCount", list.size(), "OrderList", list);
        });
        endpoints.put("saveCarMdr", r -> {
            JsonObject t = taskOf(text(r, "taskId"));
            t.addProperty("lastAction", text(r, "actionCode"));
            t.addProperty("updateTime", now());
            return map("errCode", "0000", "taskId", text(t, "taskID"), "actionCode", text(r, "actionCode"));
        });
        endpoints.put("giveInterest", r -> {
            int count = 0;
            for (JsonObject t : tasks.values()) {
                if (text(t, "account").equals(text(r, "loginAccount")) || text(r, "loginAccount").isEmpty()) {
                    t.addProperty("interestFlag", "1");
                    t.addProperty("interestStatus", text(r, "interestStatus").isEmpty() ? "1" : text(r, "interestStatus"));
                    count++;
                }
            }
            return map("errCode", "0000", "count", count);
        });
    }

    private Map<String, Object> saveTask(JsonObject r, String key) {
        String taskID = text(r, "taskID");
        JsonObject t = taskID.isEmpty() ? null : tasks.get(taskID);
        if (t == null) {
            taskID = String.valueOf(taskSeq.incrementAndGet());
            t = new JsonObject();
            t.addProperty("taskID", taskID);
            t.addProperty("carQuoteID", "CQ" + taskID);
            t.addProperty("status", "0");
            // the agent of the task: the account, or the agent code of a task saved by the CRM system
            t.addProperty("account", text(r, "account").isEmpty() ? text(r, "zdnetCode") : text(r, "account"));
            tasks.put(taskID, t);
        }
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!"taskID".equals(e.getKey()) && !e.getValue().isJsonNull()) {
                t.add(e.getKey(), e.getValue());
            }
        }
        t.addProperty("owner", text(t, "owner"));
        t.addProperty("completeInfo", text(t, key).isEmpty() ? "0" : "1");
        t.addProperty("updateTime", now());
        return map("taskID", taskID, "carQuoteID", text(t, "carQuoteID"));
    }

    private Object updateTask(JsonObject r) {
        JsonObject t = taskOf(text(r, "taskID"));
        if ("1".equals(text(r, "deleteFlag"))) {
            tasks.remove(text(t, "taskID"));
            return map("errCode", "0000", "errMessage", "", "taskID", text(t, "taskID"));
        }
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                t.add(e.getKey(), e.getValue());
            }
        }
        t.addProperty("updateTime", now());
        return map("errCode", "0000", "errMessage", "", "taskID", text(t, "taskID"), "carQuoteID", text(t, "carQuoteID"),
                "attentionFlag", text(t, "attentionFlag"));
    }

    private Map<String, Object> taskOut(JsonObject t) {
        List<Object> quoteOrders = new ArrayList<>();
        for (JsonObject q : quotes.values()) {
            if (text(t, "taskID").equals(text(q, "taskID"))) {
                JsonObject o = null;
                for (JsonObject c : orders.values()) {
                    o = text(q, "quoteNo").equals(text(c, "quoteNo")) ? c : o;
                }
                quoteOrders.add(map("quoteNo", text(q, "quoteNo"), "partnerCode", text(q, "partnerCode"),
                        "partnerName", text(partner(text(q, "partnerCode")), "partnerName"), "sumPremium", num(q, "sumPremium"),
                        "sumPremiumBI", String.valueOf(num(q, "sumPremiumBI")), "sumPremiumCI", String.valueOf(num(q, "sumPremiumCI")),
                        "carShipTax", String.valueOf(num(q, "carShipTax")), "updateTime", text(q, "quoteDate"),
                        "orderNo", o == null ? "" : text(o, "orderNo"), "orderStatus", o == null ? "" : text(o, "orderStatus"),
                        "state", o == null ? "0" : "1"));
            }
        }
        return map("taskID", text(t, "taskID"), "carQuoteID", text(t, "carQuoteID"), "licenseNo", text(t, "licenseNo"),
                "frameNo", text(t, "frameNo"), "owner", text(t, "owner"), "areaCode", text(t, "areaCode"),
                "areaName", text(areaOrNull(text(t, "areaCode")), "areaCName"), "partnerCode", text(t, "partnerCode"),
                "mobile", text(t, "customerMobile"), "customerMobile", text(t, "customerMobile"), "zdnetMobile", text(t, "zdnetMobile"),
                "zdnetCode", text(t, "zdnetCode"), "completeInfo", text(t, "completeInfo"), "status", quoteOrders.isEmpty() ? text(t, "status") : "1",
                "interestFlag", text(t, "interestFlag"), "interestStatus", text(t, "interestStatus"), "attentionFlag", text(t, "attentionFlag"),
                "updateTime", text(t, "updateTime"), "userId", text(t, "account"), "channelCode", text(t, "channelCode"),
                "quoteOrderList", quoteOrders);
    }

    // ---- key-value store, short links, accounts ----

    private void otherEndpoints() {
        endpoints.put("readOrWriteRedis", r -> {
            // actionCode "select" reads, "update" writes value for overtime milliseconds, "delete" removes
            String key = required(r, "key", "key");
            String action = text(r, "actionCode");
            Long expiry = expiries.get(key);
            if (expiry != null && expiry < System.currentTimeMillis()) {
                keyValues.remove(key);
                expiries.remove(key);
            }
            if ("update".equals(action)) {
                keyValues.put(key, text(r, "value"));
                expiries.put(key, System.currentTimeMillis() + (num(r, "overtime") > 0 ? (long) num(r, "overtime") : 86_400_000L));
            } else if ("delete".equals(action)) {
                keyValues.remove(key);
            }
            return map("value", keyValues.get(key));
        });
        endpoints.put("getShortUrl", r -> {
            String longUrl = required(r, "longUrl", "longUrl");
            String code = Integer.toString(longUrl.hashCode() & 0x7fffffff, 36);
            String domain = text(r, "domainName").isEmpty() ? "http://localhost/s/" : text(r, "domainName");
            String shortUrl = domain + (domain.endsWith("/") ? "" : "/") + code;
            links.put(shortUrl, longUrl);
            return map("shortUrl", shortUrl);
        });
        endpoints.put("getLongUrl", r -> {
            String longUrl = links.get(text(r, "shortUrl"));
            if (longUrl == null) {
                throw new Refusal("0018", "短链接不存在");
            }
            return map("longUrl", longUrl);
        });
        endpoints.put("accountCertified", r -> {
            String account = text(r, "account");
            // No agent record is consulted. The certifying insurer is picked by the account's hash
            // from the first three partners in core-data.json, and any non-empty account gets
            // certStatus "2" with a certificate valid until a year from today.
            JsonObject p = data.getAsJsonArray("partners").get(Math.abs(account.hashCode()) % 3).getAsJsonObject();
            return map("certName", "", "certCode", "AG" + account, "evelopCode", "DV" + account, "certStatus", account.isEmpty() ? "3" : "2",
                    "certValidDate", yearLater(today()), "companyCode", text(p, "partnerCode"), "insureCompany", text(p, "partnerName"),
                    "practiceArea", "全国");
        });
        endpoints.put("updateAccountInfo", r -> map("errCode", "0000", "updated", 1));
    }

    private static Map<String, Object> joinlife(String name, JsonObject r) {
        if (name.startsWith("SCMS-")) {
            String team = text(r, "SALETEAMCODE");
            if (team.isEmpty()) {
                return map("FLAG", false, "MESSAGE", "SALETEAMCODE不能为空");
            }
            return map("FLAG", true, "MESSAGE", text(r, "SALETEAMINCODE").isEmpty() ? "ST" + team : text(r, "SALETEAMINCODE"));
        }
        JsonObject emp = r.getAsJsonObject("EMP");
        return emp == null ? map("FLAG", false, "MESSAGE", "EMP不能为空") : map("FLAG", true, "MESSAGE", "同步成功");
    }

    // ---- look-ups ----

    private JsonObject area(String code) {
        JsonObject a = areaOrNull(code);
        if (a == null) {
            throw new Refusal("0002", "地区代码不存在：" + code);
        }
        return a;
    }

    private JsonObject areaOrNull(String code) {
        for (JsonElement e : data.getAsJsonArray("areas")) {
            if (text(e.getAsJsonObject(), "areaCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject partner(String code) {
        for (JsonElement e : data.getAsJsonArray("partners")) {
            if (text(e.getAsJsonObject(), "partnerCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("0003", "保险公司代码不存在：" + code);
    }

    /** The insurers doing business in an area. */
    private List<JsonObject> partnersOf(String areaCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("partners")) {
            if (strings(e.getAsJsonObject(), "areas").contains(areaCode)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject kind(String code) {
        for (JsonElement e : data.getAsJsonArray("kinds")) {
            if (text(e.getAsJsonObject(), "kindCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("0005", "不支持的险别：" + code);
    }

    private JsonObject product(String riskCode) {
        JsonObject p = productOrNull(riskCode);
        if (p == null) {
            throw new Refusal("0019", "产品不存在：" + riskCode);
        }
        return p;
    }

    private JsonObject productOrNull(String riskCode) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (text(e.getAsJsonObject(), "riskCode").equals(riskCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject model(String code) {
        for (JsonElement e : data.getAsJsonArray("models")) {
            if (text(e.getAsJsonObject(), "modelCode").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An owner name from the data file, chosen by a hash. */
    private String owner(int hash) {
        JsonArray owners = data.getAsJsonArray("owners");
        return owners.get(hash % owners.size()).getAsString();
    }

    /** The model a plate or VIN stands for, chosen from the data file by its hash. */
    private JsonObject modelFor(String key) {
        JsonArray models = data.getAsJsonArray("models");
        return models.get(Math.abs(key.hashCode()) % models.size()).getAsJsonObject();
    }

    private JsonObject quoteOf(String quoteNo) {
        JsonObject q = quotes.get(quoteNo);
        if (q == null) {
            throw new Refusal("0006", "报价单不存在或已失效：" + quoteNo);
        }
        return q;
    }

    private JsonObject orderOf(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null) {
            throw new Refusal("0008", "订单不存在：" + orderNo);
        }
        return o;
    }

    private JsonObject payable(String orderNo) {
        JsonObject o = orders.containsKey(orderNo) ? orders.get(orderNo) : nocarOf(orderNo);
        if (!"3".equals(text(o, "orderStatus"))) {
            throw new Refusal("0009", "订单不是待支付状态：" + orderNo);
        }
        return o;
    }

    private JsonObject nocarOf(String orderNo) {
        JsonObject n = nocarOrders.get(orderNo);
        if (n == null) {
            throw new Refusal("0008", "订单不存在：" + orderNo);
        }
        return n;
    }

    private JsonObject taskOf(String taskID) {
        JsonObject t = tasks.get(taskID);
        if (t == null) {
            throw new Refusal("0020", "报价任务不存在：" + taskID);
        }
        return t;
    }

    private List<JsonObject> ordersOf(String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (account.isEmpty() || account.equals(text(o, "userId"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> text(b, "orderDate").compareTo(text(a, "orderDate")));
        return list;
    }

    private double paidPremium(String account) {
        double sum = 0;
        for (JsonObject o : ordersOf(account)) {
            sum += "5".equals(text(o, "orderStatus")) ? num(o, "sumPremium") : 0;
        }
        for (JsonObject n : nocarOrders.values()) {
            sum += account.equals(text(n, "userId")) && "5".equals(text(n, "orderStatus")) ? num(n, "sumPremium") : 0;
        }
        return round(sum);
    }

    private String gradeOf(String account) {
        double premium = paidPremium(account);
        return premium >= 100000 ? "A" : premium >= 10000 ? "B" : "C";
    }

    // ---- small helpers ----

    private static String required(JsonObject r, String name, String label) {
        String value = text(r, name);
        if (value.isEmpty()) {
            throw new Refusal("0001", label + "不能为空");
        }
        return value;
    }

    private static double num(JsonObject o, String name) {
        String value = text(o, name);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(name)) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> option(String code, String name) {
        return map("optionCode", code, "optionName", name);
    }

    private static Map<String, Object> coupon(int value, String name, String partnerCode) {
        return map("couponValue", String.valueOf(value), "couponName", name, "partnerCode", partnerCode, "couponType", "1",
                "effectDayNum", 30, "numberNo", 1, "numberTimesDay", 1, "reuserGet", "0");
    }

    private static List<Object> page(List<Object> list, double pageNo, double pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = (int) (Math.max(1, pageNo) - 1) * (int) pageSize;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + (int) pageSize));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A number made of a prefix, a key from the request, the time and a counter. */
    private String number(String prefix, String key) {
        return prefix + key + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%03d", counter.incrementAndGet() % 1000);
    }

    private static String frameNo(String plate) {
        String digits = String.format("%010d", Math.abs((long) plate.hashCode()));
        return ("LSV" + "ABCDEFGH".charAt(Math.abs(plate.hashCode()) % 8) + "A2" + digits + "X").substring(0, 17).toUpperCase();
    }

    private static String enrollDate(int hash) {
        return (2014 + hash % 9) + "-" + String.format("%02d", 1 + hash % 12) + "-" + String.format("%02d", 1 + hash % 28);
    }

    private static int monthsSince(String date) {
        try {
            Calendar then = Calendar.getInstance();
            then.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            Calendar now = Calendar.getInstance();
            return Math.max(0, (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - then.get(Calendar.MONTH));
        } catch (java.text.ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String tomorrow() {
        return daysLater(today(), 1);
    }

    private static String daysLater(String date, int days) {
        return shift(date, Calendar.DAY_OF_MONTH, days);
    }

    /** The last day of a one-year cover starting on date. */
    private static String yearLater(String date) {
        return daysLater(shift(date, Calendar.YEAR, 1), -1);
    }

    private static String shift(String date, int field, int amount) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date.length() > 10 ? date.substring(0, 10) : date));
            c.add(field, amount);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new Refusal("0001", "日期格式应为yyyy-MM-dd：" + date);
        }
    }
}
