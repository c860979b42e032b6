/*
 * Turns one request envelope into a call on a public handler method of the running subclass, found
 * by reflection, and wraps its return in a response. Main parses and stamps times, readCmd picks
 * the command, invoke and findHandler choose the method, and procApiMonitor reports afterwards.
 * Every failure inside Main's try, from a blank body to a handler's exception, ends as a response
 * with result false, never an exception to the caller.
 */
package com.telnedex.common.gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.mdr.api.MdrApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 网关控制器基类。客户端把 Req 信封（JSON）放在参数 body 里发到 控制器路径/mobile，
 * 信封的 payload 是请求 DTO（含 cmd）。按 cmd 调用子类的 procReq&lt;cmd&gt;(Req)；
 * MDR 的上报命令 Report&lt;X&gt; 调用 proc&lt;X&gt;(Req, HttpServletRequest)（不区分大小写）。
 * 返回值放进 Res 的 payload；ApiException 转成 result=false 和 error。
 */
public class RequestProcBase {

	/**
	 * 日期按 yyyy-MM-dd HH:mm:ss 输出；读入时也接受毫秒数（客户端的 JSON 库默认把日期写成毫秒数）
	 */
	protected static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
			.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
				// Numbers are epoch milliseconds; other values must be yyyy-MM-dd HH:mm:ss
				// strings, and an object or array fails here.
				if (json.getAsJsonPrimitive().isNumber())
					return new Date(json.getAsLong());
				try {
					// A fresh formatter per value, since SimpleDateFormat isn't thread-safe and
					// this gson is static.
					return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(json.getAsString());
				} catch (ParseException e) {
					throw new JsonParseException(e);
				}
			}).create();

	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired(required = false)
	private MdrApi mdrApi;

	/**
	 * 应答在控制器路径上，也在 控制器路径/mobile 上（客户端使用后者）
	 */
	@RequestMapping(value = { "", "/mobile" }, method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public Object mobile(String body, HttpServletRequest req, HttpServletResponse resp) {
		return Main(body, req, resp, true);
	}

	/**
	 * @param apiMonitor 是否记录接口耗时（MDR 上报自身不记录）
	 */
	public Object Main(String body, HttpServletRequest hreq, HttpServletResponse resp, boolean apiMonitor) {
		Res res = new Res();
		res.setT2(System.currentTimeMillis());
		Req req = null;
		String cmd = null;
		try {
			if (Util.isEmpty(body))
				throw new IllegalArgumentException("empty request body");
			JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
			// Removed first so Gson fills Req from the other fields only; the payload is then kept
			// as fastjson data, or as raw text when it is a JSON string.
			JsonElement payload = envelope.remove("payload");
			req = gson.fromJson(envelope, Req.class);
			if (payload != null && !payload.isJsonNull())
				req.setPayload(payload.isJsonPrimitive() ? payload.getAsString() : com.alibaba.fastjson.JSON.parse(payload.toString()));
			cmd = readCmd(envelope, payload);
			res.setCmd(cmd);
			if (Util.isEmpty(cmd))
				throw new IllegalArgumentException("no cmd in request");

			Object ret = invoke(cmd, req, hreq);
			// A handler's own Res keeps its result and payload but takes the gateway's t2 and, if
			// unset, this cmd.
			if (ret instanceof Res) {
				Res own = (Res) ret;
				own.setT2(res.getT2());
				if (own.getCmd() == null)
					own.setCmd(cmd);
				res = own;
			} else {
				res.setResult(true);
				res.setPayload(ret);
			}
		} catch (ApiException e) {
			logger.info("cmd " + cmd + " failed: " + e.getCode() + " " + e.getDescription());
			res.setResult(false);
			res.setError(e.getDescription() != null ? e.getDescription() : e.getCode());
		} catch (Throwable e) {
			logger.error("cmd " + cmd + " failed", e);
			res.setResult(false);
			res.setError(e.getMessage() != null ? e.getMessage() : e.toString());
		}
		res.setT3(System.currentTimeMillis());
		// Skipped when no Req was built, as with an empty body or invalid JSON.
		if (apiMonitor && req != null)
			procApiMonitor(req, res, cmd);
		return res;
	}

	private String readCmd(JsonObject envelope, JsonElement payload) {
		JsonElement cmd = envelope.get("cmd");
		// Order: envelope cmd, then cmd in an object payload, then in a payload sent as a JSON
		// string, e.g. {"payload":"{\"cmd\":\"Login\"}"} gives Login.
		if ((cmd == null || cmd.isJsonNull()) && payload != null && payload.isJsonObject())
			cmd = payload.getAsJsonObject().get("cmd");
		if ((cmd == null || cmd.isJsonNull()) && payload != null && payload.isJsonPrimitive())
			cmd = JsonParser.parseString(payload.getAsString()).getAsJsonObject().get("cmd");
		return cmd == null || cmd.isJsonNull() ? null : cmd.getAsString();
	}

	private Object invoke(String cmd, Req req, HttpServletRequest hreq) throws Throwable {
		try {
			// Tried in turn: procReq plus cmd taking Req, then taking nothing, then the proc form,
			// so the first one that exists wins.
			Method m = findHandler("procReq" + cmd, Req.class);
			if (m != null)
				return m.invoke(this, req);
			m = findHandler("procReq" + cmd);
			if (m != null)
				return m.invoke(this);
			// Only a leading Report is dropped: ReportStartup and Startup both look for
			// procStartup.
			String name = "proc" + (cmd.startsWith("Report") ? cmd.substring("Report".length()) : cmd);
			m = findHandler(name, Req.class, HttpServletRequest.class);
			if (m != null)
				return m.invoke(this, req, hreq);
		} catch (InvocationTargetException e) {
			// Unwrapped so a handler's ApiException reaches Main's ApiException branch.
			throw e.getCause();
		}
		throw new ApiException("unknown cmd: " + cmd);
	}

	private Method findHandler(String name, Class<?>... params) {
		// Only public methods, inherited ones too; the first name match wins, and parameter types
		// must be exact, so a handler taking a subtype of Req is never found.
		for (Method m : getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase(name) && Arrays.equals(m.getParameterTypes(), params))
				return m;
		}
		return null;
	}

	/**
	 * 记录接口耗时：有 MdrApi 时写入 MDR，否则不记录。子类可覆盖（空实现即不记录）。
	 */
	protected void procApiMonitor(Req req, Res res, String apiName) {
		if (mdrApi == null)
			return;
		String remote = null;
		// Read from the request bound to the thread, not from Main's parameter; with none bound
		// the remote host stays null.
		RequestAttributes ra = RequestContextHolder.getRequestAttributes();
		if (ra instanceof ServletRequestAttributes)
			remote = ((ServletRequestAttributes) ra).getRequest().getRemoteHost();
		try {
			mdrApi.procReqApi(req, res, remote);
		} catch (Exception e) {
			logger.error("api monitor of " + apiName + " failed", e);
		}
	}
}
