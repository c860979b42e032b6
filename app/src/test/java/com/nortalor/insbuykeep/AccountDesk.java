/*
 * Keeps each phone's password and last code in two shared maps, and registers gateway handlers
 * that read and write them, so registration, password reset and login see state carried across
 * requests. open must run before each test: it restarts the stub, which drops every handler, then
 * empties both maps and registers the handlers again. An account name is the phone with "A" in
 * front, and GetUserBasicInfo strips that first character to get the phone back.
 */
package com.nortalor.insbuykeep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account commands of the gateway for the sign-in tests, answered as its handlers do: a code
 * is sent by CheckCode (read here as the SMS), RegAccount and ModifyPw need it, LoginByCellphone
 * checks the password.
 */
public final class AccountDesk {

    /** phone → password; phone → last code sent */
    public static final Map<String, String> passwords = new ConcurrentHashMap<>();
    public static final Map<String, String> codes = new ConcurrentHashMap<>();

    private AccountDesk() {
    }

    public static void open() throws Exception {
        GatewayStub.start();
        passwords.clear();
        codes.clear();
        GatewayStub.page("/app/version", "{\"version\":\"1\",\"versionname\":\"1.0.0\"}");
        GatewayStub.on("CheckCode", dto -> {
            // The code is 100000 plus the number of phones already holding a code before this put.
            // A first phone gets 100000 and a second phone 100001; the first phone asking again
            // also gets 100001, because it is already counted.
            codes.put(dto.getString("cellphone"), String.valueOf(100000 + codes.size()));
            return GatewayStub.ok(new JSONObject());
        });
        GatewayStub.on("RegAccount", dto -> {
            String phone = dto.getString("cellphone");
            // A phone that is already taken is refused before the code is checked, so a duplicate
            // registration fails even with the right code.
            if (passwords.containsKey(phone)) {
                return GatewayStub.fail("该手机号已被注册");
            }
            if (!dto.getString("checkcode").equals(codes.get(phone))) {
                return GatewayStub.fail("验证码错误");
            }
            passwords.put(phone, dto.getString("password"));
            return GatewayStub.ok(JSON.parseObject("{\"isShow\":false,\"content\":\"A" + phone + "\"}"));
        });
        GatewayStub.on("ModifyPw", dto -> {
            String phone = dto.getString("cellphone");
            if (!passwords.containsKey(phone)) {
                return GatewayStub.fail("该手机号未注册");
            }
            if (!dto.getString("checkcode").equals(codes.get(phone))) {
                return GatewayStub.fail("验证码错误");
            }
            passwords.put(phone, dto.getString("password"));
            return GatewayStub.ok(new JSONObject());
        });
        GatewayStub.on("LoginByCellphone", dto -> {
            String phone = dto.getString("cellphone");
            if (!passwords.containsKey(phone)) {
                return GatewayStub.fail("该账号未注册");
            }
            // Login compares the passwd field, while registration and reset store the password
            // field.
            if (!passwords.get(phone).equals(dto.getString("passwd"))) {
                return GatewayStub.fail("密码错误");
            }
            return GatewayStub.ok(JSON.parseObject("{\"accountInfo\":" + account(phone) + "}"));
        });
        GatewayStub.on("GetUserBasicInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":"
                + account(dto.getString("account").substring(1)) + "}")));
        GatewayStub.on("RegisterDevice", dto -> GatewayStub.ok(new JSONObject()));
        GatewayStub.on("ListActivity", dto -> GatewayStub.ok(JSON.parseObject("{\"lInfos\":[]}")));
        // A null payload still gives a successful Res.
        GatewayStub.on("ReportStartup", dto -> GatewayStub.ok(null));
    }

    private static String account(String phone) {
        return "{\"account\":\"A" + phone + "\",\"cellphone\":\"" + phone + "\",\"loginCode\":\"" + phone
                + "\",\"status\":\"Valid\",\"appType\":\"normal\"}";
    }
}
