/*
 * Holds the single UnionPay configuration instance and its properties. The properties start empty,
 * so every getter returns null or its default until loadPropertiesFromSrc has read
 * acp_sdk.properties from the classpath. Certificate paths are resolved through the class loader
 * on each call.
 */
package com.telnedex.mobile.payment.unionpay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 银联全渠道配置，从类路径的 acp_sdk.properties 读取：
 * acpsdk.frontTransUrl 前台交易地址；acpsdk.signCert.path/pwd/type 商户签名证书（PKCS12）；
 * acpsdk.validateCert.path 银联验签证书（X.509）；路径为类路径上的资源时取其文件
 */
public class SDKConfig {

	public static final String FILE_NAME = "acp_sdk.properties";

	private static final SDKConfig config = new SDKConfig();

	private Properties properties = new Properties();

	public static SDKConfig getConfig() {
		return config;
	}

	public void loadPropertiesFromSrc() {
		Properties p = new Properties();
		try (InputStream in = SDKConfig.class.getClassLoader().getResourceAsStream(FILE_NAME)) {
			if (in != null)
				p.load(in);
			else
				LogUtil.writeLog(FILE_NAME + " not found on the classpath");
		} catch (IOException e) {
			LogUtil.writeLog("failed to read " + FILE_NAME + ": " + e);
		}
		// The new set replaces the old one even when loading failed, so a failed reload leaves
		// only the defaults.
		properties = p;
	}

	public String getFrontRequestUrl() {
		return properties.getProperty("acpsdk.frontTransUrl");
	}

	public String getSignCertPath() {
		return path("acpsdk.signCert.path");
	}

	public String getSignCertPwd() {
		// Without this key the password is empty, and without the type key the keystore type is
		// PKCS12.
		return properties.getProperty("acpsdk.signCert.pwd", "");
	}

	public String getSignCertType() {
		return properties.getProperty("acpsdk.signCert.type", "PKCS12");
	}

	public String getValidateCertPath() {
		return path("acpsdk.validateCert.path");
	}

	/** 证书路径：类路径上有此资源时取其文件，否则按文件路径 */
	private String path(String key) {
		String path = properties.getProperty(key);
		// A classpath resource with the file protocol maps to its file-system path. A resource
		// inside a jar, or no resource at all, leaves the configured value unchanged, and that
		// value is then opened as a plain file path.
		java.net.URL url = path == null ? null : SDKConfig.class.getClassLoader().getResource(path);
		return url != null && "file".equals(url.getProtocol()) ? new java.io.File(url.getPath()).getPath() : path;
	}
}
