/*
 * Holds the app's service endpoints as static constants, each resolved once when the class
 * initializes, so system properties set later have no effect. Gateway paths are the gateway root
 * plus a controller segment. The other paths are relative and are appended to BASE_URL, and those
 * that contain %s are templates for String.format. The booleans and identifiers are compile-time
 * constants.
 */
package com.nortalor.insbuykeep;

/**
 * 服务地址配置。网关地址取系统属性 insbuykeep.gateway_url，外部服务地址取 insbuykeep.base_url，
 * 未设置时指向本机。
 */
public class AppConfig {

	/** 网关（各业务控制器的上级路径） */
	private static final String GATEWAY_URL = System.getProperty("insbuykeep.gateway_url", "http://localhost:8080/gateway");

	/** 外部服务（版本检查、安装包、店铺、图片、识别、IP 地区），以 / 结尾 */
	public static final String BASE_URL = System.getProperty("insbuykeep.base_url", "http://localhost:8090/");

	/**
	 * Plain concatenation, so a gateway property that ends in a slash would produce a double slash
	 * in every path.
	 */
	public static final String ACCOUNT_URL = GATEWAY_URL + "/account";
	public static final String BASIC_URL = GATEWAY_URL + "/basic";
	public static final String BASIC_API_URL = GATEWAY_URL + "/basicApi";
	public static final String BUSINES_URL = GATEWAY_URL + "/customer";
	public static final String QUOTATION_URL = GATEWAY_URL + "/quotation";
	public static final String MESSAGE_URL = GATEWAY_URL + "/message";
	public static final String WALLET_URL = GATEWAY_URL + "/wallet";
	public static final String EXAM_URL = GATEWAY_URL + "/wallet";
	public static final String GROUP_URL = GATEWAY_URL + "/group";
	public static final String IMAGE_ADDIMAGE_URL = GATEWAY_URL + "/image";
	public static final String ACTIVITYS_URL = GATEWAY_URL + "/activity";
	public static final String PAYMENT_URL = GATEWAY_URL + "/payment";
	public static final String MDR_URL = GATEWAY_URL + "/mdr";

	/** 版本信息与安装包 */
	public static final String VER_URL = BASE_URL + "app/version";
	/**
	 * Appended with no separator, so a BASE_URL property that lacks its trailing slash would run
	 * the segments together.
	 */
	public static final String APK_URL = BASE_URL + "app/insbuykeep.apk";

	/** 图片上传（multipart：file、type） */
	public static final String IMAGE_URL = BASE_URL + "image/upload";

	/** 按 IP 查询省市 */
	public static final String IP_ADDRESS = BASE_URL + "ip/region";

	/** 图片下载：按图片号（%s），银行图标：按银行类型号（%s） */
	public static final String IMAGE_DOWN_URL = BASE_URL + "image/download/%s";
	/**
	 * Fill these with String.format and an id; nothing here URL-encodes the id.
	 */
	public static final String IMAGE_DOWNBANK_URL = BASE_URL + "image/bank/%s";

	/** 身份证识别（上传图片 file） */
	public static final String IDCARD_URL = BASE_URL + "ocr/idcard";

	/** 银行卡识别（上传图片 file） */
	public static final String BANK_URL = BASE_URL + "ocr/bankcard/file";
	/** 银行卡识别（JSON：imageUrl），组件的识别服务 */
	public static final String OCR_CARD_URL = System.getProperty("insbuykeep.ocr_url", "http://localhost:8081/component/ocr/recognition");

	/** 实名核验（姓名 userName、身份证号 idNo） */
	public static final String CERT_VERIFY_URL = BASE_URL + "cert/verify";

	/** 微信开放平台接口（授权登录取 access_token 和用户信息），以 / 结尾 */
	public static final String WECHAT_API_URL = BASE_URL;

	/** 微店：开店（后接登录工号）、我的店铺（店铺编号 %s、登录工号 %s） */
	public static final String OPENSHOP = BASE_URL + "wechatgateway/shop/open?loginCode=";
	/**
	 * OPENSHOP expects the login code appended at its end; MYSTORE takes the shop number and then
	 * the login code, in that order, and neither value is encoded here.
	 */
	public static final String MYSTORE = BASE_URL + "wechatgateway/shop/mine?shopNo=%s&loginCode=%s";

	/** 是否太保渠道版本 */
	public static final boolean IS_CPIC_USER = false;

	/** 是否企业版（车主可为企业） */
	public static final boolean IsEnterprise = false;

	/** 应用标识（appid），随每个请求发给网关，网关按它取渠道配置 */
	public static final String APP_ID = "app";

	/** 注册渠道标识 */
	public static final String CARRIER_MARK = "android";
}
