/*
 * Static fastjson helpers that turn parse failures into null instead of exceptions.
 */
package com.telnedex.library.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 与对象互转（fastjson）。解析后的 Object 字段是 JSONObject/JSONArray，toString() 即 JSON 文本
 */
public class JsonUtil {

	/**
	 * 解析失败或空串返回 null
	 */
	public static <T> T json2entity(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T obj2entity(Object obj, Class<T> clazz) {
		if (obj == null) {
			return null;
		}
		// Text is parsed as it is; any other object is serialized first, so a parsed JSONObject
		// can be rebound to a typed class.
		return json2entity(obj instanceof String ? (String) obj : JSON.toJSONString(obj), clazz);
	}

	public static String obj2Str(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> List<T> json2list(String json, Class<T> clazz) {
		try {
			// Malformed input returns null, not an empty list.
			return JSON.parseArray(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
