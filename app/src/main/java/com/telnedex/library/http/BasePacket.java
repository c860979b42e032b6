/*
 * Builds the gateway request once, at construction. A Req is filled with one timestamp, the
 * account, app id, saved device id, system and app details and the payload. It is then turned into
 * JSON with the payload's cmd copied to the top, and kept as text for getParams.
 */
package com.telnedex.library.http;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnedex.common.gateway.Req;
import com.telnedex.library.AppConfig;
import com.telnedex.library.Constants;
import com.telnedex.library.util.PreferenceUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关请求包：Req 信封（设备信息、账号、请求数据）以 JSON 放在参数 body 中，
 * 请求数据的 cmd 同时放在信封顶层，网关按它分发。
 */
public class BasePacket {

	private String body;

	public BasePacket(Activity activity, Object payload, String account) {
		Req req = new Req();
		long now = System.currentTimeMillis();
		req.setTs(String.valueOf(now));
		// The same instant is stored both as text and as a number.
		req.setT1(now);
		req.setAccount(account);
		req.setAppid(com.nortalor.insbuykeep.AppConfig.APP_ID);
		req.setPayload(payload);
		// An empty string is sent when no device id has been saved.
		req.setUdid(PreferenceUtil.getInstance(activity, AppConfig.APP).getPrefString(AppConfig.APP_UUID, ""));
		req.setOstype(Constants.OS_SYSTEM);
		req.setOsmodel(Constants.MODEL);
		req.setOsversion(Constants.RELEASE);
		req.setAppversion(Constants.VERSION_NAME);
		req.setBundle_id(activity.getPackageName());
		JSONObject envelope = (JSONObject) JSON.toJSON(req);
		JSONObject data = envelope.getJSONObject("payload");
		// A missing payload object gives a null cmd.
		envelope.put("cmd", data == null ? null : data.getString("cmd"));
		body = envelope.toJSONString();
	}

	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The whole envelope travels as a single parameter.
		params.add(new BasicNameValuePair("body", body));
		return params;
	}
}
