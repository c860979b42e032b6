/*
 * Writes UnionPay messages at info level to the logger named ACP_SDK_LOG. printRequestLog puts a
 * start marker and an end marker around a parameter map, with one [key] = [value] line per entry
 * in the map's iteration order.
 */
package com.telnedex.mobile.payment.unionpay;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 银联交易日志
 */
public class LogUtil {

	private static final Logger logger = LoggerFactory.getLogger("ACP_SDK_LOG");

	public static void writeLog(String msg) {
		logger.info(msg);
	}

	public static void printRequestLog(Map<String, String> reqParam) {
		writeLog("~~~~~~~~~~~~~~~~~~~~报文开始~~~~~~~~~~~~~~~~~~~~");
		for (Map.Entry<String, String> e : reqParam.entrySet())
			writeLog("[" + e.getKey() + "] = [" + e.getValue() + "]");
		writeLog("~~~~~~~~~~~~~~~~~~~~报文结束~~~~~~~~~~~~~~~~~~~~");
	}
}
