/*
 * Forwards typed gateway requests as JSON POSTs to remote service endpoints and maps each reply
 * onto a response object. Most public methods append an endpoint name to the given base url and
 * call the four-argument SinoSoftCall. That call serializes the request, checks the HTTP status,
 * unwraps one of two reply envelopes (success/data or errCode/resultInfo) and throws ApiException
 * on any failure. The caller then parses the returned data text with fastjson into an object, a
 * list or a map. A three-argument SinoSoftCall posts a raw JSON string with an optional
 * Authorization header and returns the body as is; sendPost2 and sendPost2_gm push signed
 * callbacks and only log the outcome. Every HTTP call builds its own client, so calls share only
 * the static Util, the logger and the injected account API.
 */
package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Parameter;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.account.request.ReqAccountCertified;
import com.telnedex.mobile.account.response.ResCertified;
import com.telnedex.mobile.basic.request.BizNocarReflowReqDto;
import com.telnedex.mobile.basic.request.CompanyCarmInfo;
import com.telnedex.mobile.basic.request.NocarRefundReflowReqDto;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqAccidentInsure;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqAccidentList;
import com.telnedex.mobile.basic.request.ReqAccidentOrder;
import com.telnedex.mobile.basic.request.ReqAccidentStatus;
import com.telnedex.mobile.basic.request.ReqAppInfoUpload;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqBeforeQurey;
import com.telnedex.mobile.basic.request.ReqBodyDateReflow;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCarMdrDto;
import com.telnedex.mobile.basic.request.ReqCarQuoteTaskInfo;
import com.telnedex.mobile.basic.request.ReqCheckPay;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqCouponPayRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqCustomVehicleInfo;
import com.telnedex.mobile.basic.request.ReqEPolicyDto;
import com.telnedex.mobile.basic.request.ReqGetBrokerageBranchs;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqGetChannelProportion;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.request.ReqOccupationClass;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.request.ReqPremiumService;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.request.ReqQueryAchievementDetails;
import com.telnedex.mobile.basic.request.ReqQueryMyAllowance;
import com.telnedex.mobile.basic.request.ReqQueryMyGrade;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQueryOrderList;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqQuotationPayment;
import com.telnedex.mobile.basic.request.ReqRedisDto;
import com.telnedex.mobile.basic.request.ReqReminder;
import com.telnedex.mobile.basic.request.ReqRenewKind;
import com.telnedex.mobile.basic.request.ReqRevokeOrder;
import com.telnedex.mobile.basic.request.ReqRoleMenu;
import com.telnedex.mobile.basic.request.ReqSaveCarQuote;
import com.telnedex.mobile.basic.request.ReqSaveServiceConfigs;
import com.telnedex.mobile.basic.request.ReqShopStatisDto;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.request.ReqUpCarQuote;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.basic.request.ReqVehicleInfo;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ReqVehicleTraffic;
import com.telnedex.mobile.basic.request.ReqVipAddPayment;
import com.telnedex.mobile.basic.request.ReqVipPayment;
import com.telnedex.mobile.basic.request.ShareCollectInfoDto;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShortUrlDto;
import com.telnedex.mobile.basic.request.WithdrawExtDto;
import com.telnedex.mobile.basic.response.AccidentOrder;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.AreaWeb;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.Element;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.MenuJsonVo;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.ModelExhS;
import com.telnedex.mobile.basic.response.ModelSeatCount;
import com.telnedex.mobile.basic.response.ModelYear;
import com.telnedex.mobile.basic.response.Order;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.PayKey;
import com.telnedex.mobile.basic.response.Product;
import com.telnedex.mobile.basic.response.ProductNew;
import com.telnedex.mobile.basic.response.QueryTrafficConfirm;
import com.telnedex.mobile.basic.response.ResAccidentArea;
import com.telnedex.mobile.basic.response.ResAccidentInsure;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentLand;
import com.telnedex.mobile.basic.response.ResAccidentList;
import com.telnedex.mobile.basic.response.ResAccidentOrder;
import com.telnedex.mobile.basic.response.ResAccidentStatus;
import com.telnedex.mobile.basic.response.ResAppInfoUpload;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResAreaWeb;
import com.telnedex.mobile.basic.response.ResBeforeQurey;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResCarQuoteTaskInfo;
import com.telnedex.mobile.basic.response.ResCheckPay;
import com.telnedex.mobile.basic.response.ResCheckTraffic;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResCouponPayRegulation;
import com.telnedex.mobile.basic.response.ResCouponRegulation;
import com.telnedex.mobile.basic.response.ResCustomVehicleInfo;
import com.telnedex.mobile.basic.response.ResDateReflow;
import com.telnedex.mobile.basic.response.ResGetBrokerageBranchs;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResGetChannelProportion;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResLand;
import com.telnedex.mobile.basic.response.ResOccupationClass;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResOrderStatus;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResPayType;
import com.telnedex.mobile.basic.response.ResPreUnderWriting;
import com.telnedex.mobile.basic.response.ResPremiumService;
import com.telnedex.mobile.basic.response.ResProduct;
import com.telnedex.mobile.basic.response.ResQueryAchievementDetails;
import com.telnedex.mobile.basic.response.ResQueryCompanyCarmInfo;
import com.telnedex.mobile.basic.response.ResQueryMyAllowance;
import com.telnedex.mobile.basic.response.ResQueryMyGrade;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQueryOrderList;
import com.telnedex.mobile.basic.response.ResQueryPersonInfo;
import com.telnedex.mobile.basic.response.ResQueryPlatformInfo;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResQuotationPayment;
import com.telnedex.mobile.basic.response.ResRedisDto;
import com.telnedex.mobile.basic.response.ResRenewKind;
import com.telnedex.mobile.basic.response.ResRevokeOrder;
import com.telnedex.mobile.basic.response.ResRoleMenu;
import com.telnedex.mobile.basic.response.ResSaveCarQuote;
import com.telnedex.mobile.basic.response.ResSaveServiceConfigs;
import com.telnedex.mobile.basic.response.ResShareCollectInfo;
import com.telnedex.mobile.basic.response.ResShopStatisDto;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.ResUpCarQuote;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;
import com.telnedex.mobile.basic.response.ResVehicleTraffics;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.ResVipPayment;
import com.telnedex.mobile.basic.response.SAElement;
import com.telnedex.mobile.basic.response.Scenario;
import com.telnedex.mobile.basic.response.VipAddPayment;
import com.telnedex.mobile.basic.response.VipPayment;
import com.telnedex.mobile.payment.encryption.MD5Tool;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SinoSoftMgrImpl implements SinoSoftMgr {
	/**
	 * One Util instance shared by all calls. It is asked for setting.properties on each request
	 * that needs it: the four-argument SinoSoftCall reads gtw.path there, and sendPost2_gm reads
	 * gm_company_no.
	 */
	private static Util util = new Util();
	protected static final Logger logger = LoggerFactory
			.getLogger(SinoSoftMgrImpl.class);
	
	/**
	 * Injected account service. Its only caller is the errCode 0009 branch of the four-argument
	 * SinoSoftCall, which sends it a quota message built from the request's user, source and
	 * vehicle fields.
	 */
	@Autowired
	private AccountMgrApi accountMgrApi;
	
	/**
	 * Posts to url+"getDbAreas" and parses the unwrapped data text as a JSON array of Area. The
	 * base url is concatenated as given, so it must already end with whatever separator precedes
	 * the endpoint name. Because the final url contains "getDbAreas", SinoSoftCall logs only that
	 * a reply arrived, not the reply body.
	 */
	public ResArea reqArea(ReqArea reqArea, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取开展地区########");
		String responseText = SinoSoftCall(url + "getDbAreas", reqArea,
				("Area_" + reqArea.getRiskCode()),logInfo);
		List<Area> areas = JSON.parseArray(responseText, Area.class);
		ResArea resarea = new ResArea();
		resarea.setAreas(areas);
		return resarea;
	}
	
	/**
	 * Same flow as reqArea but against getDbAreasWeb, parsing AreaWeb items. The endpoint name
	 * still contains the substring "getDbAreas", so the indexOf check in SinoSoftCall also keeps
	 * this reply body out of the log.
	 */
	public ResAreaWeb reqAreaWeb(ReqArea reqArea, String baseUrl,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取开展地区########");
		String responseText = SinoSoftCall(baseUrl + "getDbAreasWeb", reqArea,
				("Area_" + reqArea.getRiskCode()),logInfo);
		List<AreaWeb> areas = JSON.parseArray(responseText, AreaWeb.class);
		ResAreaWeb resarea = new ResAreaWeb();
		resarea.setAreas(areas);
		return resarea;
	}

	/**
	 * Area lookup filtered by permission on the remote side, parsed into the same AreaWeb wrapper
	 * as reqAreaWeb. Unlike the two methods above, the url lacks "getDbAreas", so the full reply
	 * body is logged.
	 */
	public ResAreaWeb reqNoCarAreaByPower(ReqArea reqArea, String baseUrl,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########非车根据权限获取开展地区########");
		String responseText = SinoSoftCall(baseUrl + "noCarAreaByPower", reqArea,
				("Area_" + reqArea.getRiskCode()),logInfo);
		List<AreaWeb> areas = JSON.parseArray(responseText, AreaWeb.class);
		ResAreaWeb resarea = new ResAreaWeb();
		resarea.setAreas(areas);
		return resarea;
	}
	
	/**
	 * The reply is parsed back into the request type ReqReminder itself, not into a separate
	 * response class. A null partner code still builds a label: string concatenation turns it into
	 * "Reminder_null".
	 */
	public ReqReminder reqReminderWeb(ReqReminder reqReminder, String baseUrl,LogRecordInfo logInfo)
		throws Exception {
		logger.info("##########获取提示语########");
		String responseText = SinoSoftCall(baseUrl + "queryReminder", reqReminder,
				("Reminder_" + reqReminder.getPartnerCode()),logInfo);
		ReqReminder reminder = JSON.parseObject(responseText, ReqReminder.class);
		return reminder;
	}

	/**
	 * Partner lookup keyed by area code. The data array is parsed into Partner objects and wrapped
	 * in ResPartner.
	 */
	public ResPartner reqPartner(ReqPartner reqQueryPartner, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取合作方########");
		String responseText = SinoSoftCall(url + "findPartner", reqQueryPartner,
				("Partner_" + reqQueryPartner.getAreaCode()),logInfo);
		List<Partner> partners = JSON.parseArray(responseText, Partner.class);
		ResPartner respartner = new ResPartner();
		respartner.setPartners(partners);
		return respartner;
	}

	/**
	 * Fetches insurance kind packages for an area. The data array becomes a list of Kind stored in
	 * ResKindProject's kindList.
	 */
	public ResKindProject reqKindProject(ReqKindProject reqKindProject,
			String url,LogRecordInfo logInfo) throws Exception {
		logger.info("##########获取险别方案########");
		String responseText = SinoSoftCall(url + "queryPackageKind",
				reqKindProject, ("Kind_" + reqKindProject.getAreaCode()),logInfo);
		List<Kind> kinds = JSON.parseArray(responseText, Kind.class);
		ResKindProject reskindproject = new ResKindProject();
		reskindproject.setKindList(kinds);
		return reskindproject;
	}

	/**
	 * Payment methods for an area, parsed as Pay items and wrapped in ResPayType.
	 */
	public ResPayType reqPayType(ReqPayType reqQueryPayType, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取支付方式########");
		String responseText = SinoSoftCall(url + "getDbPartnerPay",
				reqQueryPayType, ("PayType_" + reqQueryPayType.getAreaCode()),logInfo);
		List<Pay> pays = JSON.parseArray(responseText, Pay.class);
		ResPayType respaytype = new ResPayType();
		respaytype.setPayList(pays);
		return respaytype;
	}

	/**
	 * Calls the same getDbPartnerPay endpoint as reqPayType but parses the items as PayKey and
	 * returns the bare list without a wrapper or log line.
	 */
	public List<PayKey> reqPayType1(ReqPayType reqQueryPayType, String url,LogRecordInfo logInfo)
			throws Exception{
		
		String responseText = SinoSoftCall(url + "getDbPartnerPay",
				reqQueryPayType, ("PayType_" + reqQueryPayType.getAreaCode()),logInfo);
		List<PayKey> paylist = JSON.parseArray(responseText, PayKey.class);
		return paylist;
		
	}	
	/**
	 * Partner-specific element configuration from getDbElement, parsed into a list of Element.
	 */
	public ResPartnerDifference reqPartnerDifference(
			ReqPartnerDifference reqQueryPartnerDifference, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取合方差异性########");
		String responseText = SinoSoftCall(url + "getDbElement",
				reqQueryPartnerDifference, ("PartnerDiff_" + reqQueryPartnerDifference.getAreaCode()),logInfo);
		List<Element> elements = JSON.parseArray(responseText, Element.class);
		ResPartnerDifference respartnerdiff = new ResPartnerDifference();
		respartnerdiff.setElementList(elements);
		return respartnerdiff;
	}

	/**
	 * Vehicle lookup keyed by licence number. The data value is parsed as one object, not a list,
	 * so the endpoint must return a JSON object there.
	 */
	public ResVehicleInfo reqVehicleInfo(ReqVehicleInfo reqVehicleInfo,
			String url,LogRecordInfo logInfo) throws Exception {
		logger.info("##########获取车辆信息########");
		String responseText = SinoSoftCall(url + "queryVehicleInfo",
				reqVehicleInfo,
				("VehicleInfo_" + reqVehicleInfo.getLicenseNo()),logInfo);
		ResVehicleInfo resvehicleinfo = JSON.parseObject(responseText,
				ResVehicleInfo.class);
		return resvehicleinfo;
	}

	/**
	 * The data text holds up to four separately keyed arrays (models, years, exhaust sizes, seat
	 * counts), and each one is extracted and typed on its own.
	 */
	public ResVehicleModel reqVehicleModel(ReqVehicleModel reqVehicleModel,
			String url,LogRecordInfo logInfo) throws Exception {
		logger.info("##########获取车型查询########");
		String responseText = SinoSoftCall(url + "queryCarModel",
				reqVehicleModel,
				("VehicleModel_" + reqVehicleModel.getLicenseNo()),logInfo);
		List<Model> ModelList =null;
		List<ModelYear> ModelYearList =null;
		List<ModelExhS> ModetExhSList =null;
		List<ModelSeatCount> ModelSeatCountList =null;
		
		Object modelList = null;
		Object modelYearList = null;
		Object modelExhSList = null;
		Object modelSeatCountList = null;
		// The reply is parsed once per key. Lookups are case-sensitive, and the first key is
		// "ModelList" with a capital M while the other three start in lower case, so these
		// literals must match the server's spelling exactly.
		if(null!=responseText){
			modelList = JSON.parseObject(responseText).get("ModelList");
			modelYearList = JSON.parseObject(responseText).get("modelYearList");
			modelExhSList = JSON.parseObject(responseText).get("modelExhSList");
			modelSeatCountList = JSON.parseObject(responseText).get("modelSeatCountList");
		}
		// An absent or null key leaves the matching list null rather than empty. For example, a
		// reply of only {"ModelList":[...]} yields a model list while the year, exhaust and seat
		// lists stay null in the response.
		if(null != modelList){
			ModelList = JSON.parseArray(modelList.toString(), Model.class);
		}
		if(null != modelYearList){
			ModelYearList = JSON.parseArray(modelYearList.toString(), ModelYear.class);
		}
		if(null != modelExhSList){
			ModetExhSList = JSON.parseArray(modelExhSList.toString(),ModelExhS.class);
		}
		if(null != modelSeatCountList){
			ModelSeatCountList = JSON.parseArray(modelSeatCountList.toString(), ModelSeatCount.class);
		}
		ResVehicleModel resvehiclemodels = new ResVehicleModel();
		resvehiclemodels.setModelList(ModelList);
		resvehiclemodels.setModelYearList(ModelYearList);
		resvehiclemodels.setModelExhSList(ModetExhSList);
		resvehiclemodels.setModelSeatCountList(ModelSeatCountList);
		
		return resvehiclemodels;
	}

	/**
	 * Quote request. getCarInfo() must be non-null, because the label is built from its licence
	 * number before any HTTP work; a missing carInfo fails with NullPointerException and nothing
	 * is sent.
	 */
	public ResQuotation reqQuotation(ReqQuotation reqquoatation, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取报价结果########");
		String responseText = SinoSoftCall(url + "quote", reqquoatation,
		 ("Quotation_" + reqquoatation.getCarInfo().getLicenseNo()),logInfo);
		ResQuotation resquotation = JSON.parseObject(responseText,ResQuotation.class);
		return resquotation;
	}

	//预核保
	public ResPreUnderWriting reqPreUnderWriting(
			ReqQuotation reqPreUnderWriting, String url,LogRecordInfo logInfo)
			throws Exception {
		
		logger.info("##########获取预核保结果########");
		// Pre-underwriting check using the same ReqQuotation shape as a quote, sent to a different
		// endpoint. It has the same non-null carInfo precondition for building the label.
		String responseText = SinoSoftCall(url + "preUnderWriting", reqPreUnderWriting,
		 ("PreUnderWriting_" + reqPreUnderWriting.getCarInfo().getLicenseNo()),logInfo);
		ResPreUnderWriting preUnder = JSON.parseObject(responseText,ResPreUnderWriting.class);
		return preUnder;
	}
	
	/**
	 * Submits an insure request keyed by its quote number and parses the data object into
	 * ResInsure.
	 */
	public ResInsure reqInsure(ReqInsure reqInsure, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########获取投保结果########");
		String responseText = SinoSoftCall(url + "insure", reqInsure,
				("Insure_" + reqInsure.getQuoteNo()),logInfo);
		ResInsure resInsure = JSON.parseObject(responseText, ResInsure.class);
		return resInsure;
	}

	/**
	 * Confirmation step after insuring, sent to insureConfirm and keyed by order number.
	 */
	public ResLand reqLand(ReqLand reqLand, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("##########请求落地########");
		String responseText = SinoSoftCall(url + "insureConfirm", reqLand,
				("Order_" + reqLand.getOrderNo()),logInfo);
		ResLand resLand = JSON.parseObject(responseText, ResLand.class);
		return resLand;
	}

	/**
	 * Fetches the detail comparison of a quote by quote number into ResQuotationItem.
	 */
	public ResQuotationItem reqQuotationItem(ReqQuotationItem reqQuotationItem,
			String url,LogRecordInfo logInfo) throws Exception {
		logger.info("##############解析报价单明细###########");
		String responseText = SinoSoftCall(url + "queryBizCompareInfo", reqQuotationItem,
				 ("QuotationItem_" + reqQuotationItem.getQuoteNo()),logInfo);
		ResQuotationItem reQuotationItem = JSON.parseObject(responseText, ResQuotationItem.class);
		return reQuotationItem;
	}

	/**
	 * Any exception in the call or the parse is printed to standard error and swallowed, including
	 * an ApiException from an error envelope or a NullPointerException from a null request, so
	 * callers receive null instead of an exception and must null-check.
	 */
	public ResOrderStatus reqOrderStatus(ReqOederStatus reqorderstatus, String url,LogRecordInfo logInfo) throws Exception {
		ResOrderStatus resorderstatus = null;
		try	{			
			String responseText = SinoSoftCall(url + "queryOrderStatus", reqorderstatus,
				  ("OrderStatus_" + reqorderstatus.getOrderNo()),logInfo);			
			resorderstatus = JSON.parseObject(responseText, ResOrderStatus.class);
		} catch(Exception e)	{
			e.printStackTrace();
		}
		return resorderstatus;
	}

	/**
	 * Same swallow-and-return-null pattern as reqOrderStatus, applied to order details from
	 * queryOrderInfo.
	 */
	public ResOrderItem reqOrderItem(ReqOrderItem reqOrderItem, String url,LogRecordInfo logInfo)
			throws Exception {
		ResOrderItem resOrderItem = null;
		try	{
			logger.info("################解析订单明细##########");
			String responseText = SinoSoftCall(url + "queryOrderInfo", reqOrderItem,
					 ("OrderItem_" + reqOrderItem.getOrderNo()),logInfo);
			resOrderItem = JSON.parseObject(responseText, ResOrderItem.class);
		}	catch(Exception e)	{
			e.printStackTrace();
		}
		return resOrderItem;
	}

	/**
	 * Lists a customer's motor orders. The data array becomes Order items in ResQueryOrder.
	 */
	public ResQueryOrder reqQueryOrder(ReqQueryOrder reqQueryOrder, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("#########请求车险我的业务列表#############");
		String responseText = SinoSoftCall(url + "queryOrderList", reqQueryOrder,
				 ("QueryOrder_" + reqQueryOrder.getCusotmId()),logInfo);
		List<Order> orders = JSON.parseArray(responseText, Order.class);
		ResQueryOrder resorder = new ResQueryOrder();
		resorder.setOrderList(orders);
		return resorder;
	}

	/**
	 * Sends identity data for collection and ignores the reply content. Success is signalled only
	 * by the absence of an exception from SinoSoftCall.
	 */
	public ResCollectIdcard reqCollectIdcard(ReqCollectIdcard reqCollectIdcard,
			String url,LogRecordInfo logInfo) throws Exception {
		// Starts empty so that a request without an applicant still yields a label, just
		// "CollecIdcard" with nothing appended.
		String idcard = "";
		if(reqCollectIdcard.getApplicantDto()!=null){
			idcard = reqCollectIdcard.getApplicantDto().getCertiCode();
		}		
		SinoSoftCall(url + "collectIdentityInfoBJ", reqCollectIdcard,
				("CollecIdcard"+idcard),logInfo);
		ResCollectIdcard resCollectIdcard = new ResCollectIdcard();
		return resCollectIdcard;
	}

	/**
	 * Repeat-insure check. Only a data value that serializes to exactly "true" sets the pay flag;
	 * a reply of false, "TRUE" or any other text leaves ResCheckPay at its default.
	 */
	public ResCheckPay reqCheckPay(ReqCheckPay reqCheckPay, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "insureRepeatCheck", reqCheckPay,
				 ("CheckPay_" + reqCheckPay.getOrderNo()),logInfo);
		ResCheckPay resCheckPay = new ResCheckPay();
		if ("true".equals(responseText)) {
			resCheckPay.setPayFlag(true);
		}
		return resCheckPay;
	}

	/**
	 * The data object carries three coupon arrays under separate keys, and each is extracted
	 * independently like the model lists in reqVehicleModel.
	 */
	public ResCouponRegulation reqCouponRegulation(
			ReqCouponRegulation reqCouponRegulation, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "getCoupon",
				reqCouponRegulation,
				("CouponRegulation" + reqCouponRegulation.getAreaCode()),logInfo);
		List<Coupon> userCouponList = null;
		List<Coupon> recommendCouponList = null;
		List<Coupon> recommendUpperCouponList = null;
		Object usercouponlist = null;
		Object recommendcouponlist = null;
		Object recommendippercouponlist = null;
		if (null != responseText) {
			usercouponlist = JSON.parseObject(responseText).get("userCouponList");
			recommendcouponlist = JSON.parseObject(responseText).get("recommendCouponList");
			recommendippercouponlist = JSON.parseObject(responseText).get("recommendUpperCouponList");
		}
		// Each missing key leaves its list null. A reply holding only userCouponList fills that
		// list and leaves both recommendation lists null.
		if (null != usercouponlist) {
			userCouponList = JSON.parseArray(usercouponlist.toString(), Coupon.class);
		}
		if (null != recommendcouponlist) {
			recommendCouponList = JSON.parseArray(recommendcouponlist.toString(),Coupon.class);
		}
		if (null != recommendippercouponlist) {
			recommendUpperCouponList = JSON.parseArray(recommendippercouponlist.toString(), Coupon.class);
		}
		ResCouponRegulation rescouponregulation = new ResCouponRegulation();
		rescouponregulation.setUserCouponList(userCouponList);
		rescouponregulation.setRecommendCouponList(recommendCouponList);
		rescouponregulation.setRecommendUpperCouponList(recommendUpperCouponList);
		return rescouponregulation;
	}

	/**
	 * Asks for the coupon value applicable to a premium; the label uses the premium value from the
	 * request.
	 */
	public ResCouponPayRegulation reqCouponPayRegulation(
			ReqCouponPayRegulation reqCouponPayRegulation, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "payCoupon",
				reqCouponPayRegulation,
				("CouponPayRegulation_" + reqCouponPayRegulation.getPremium()),logInfo);
		ResCouponPayRegulation resCouponPayRegulation = null;
		// An empty or null data text returns null instead of a response object. Otherwise the text
		// must be a plain number: "12.5" becomes 12.5, while non-numeric text throws
		// NumberFormatException to the caller.
		if (!Util.isEmpty(responseText)) {
			resCouponPayRegulation = new ResCouponPayRegulation();
			resCouponPayRegulation.setCouponValue(Double.parseDouble(responseText));
		}
		return resCouponPayRegulation;
	}

	/**
	 * Expense rules for an area, parsed as a single ResBrokerageRegulation object.
	 */
	public ResBrokerageRegulation reqBrokerageRegulation(
			ReqBrokerageRegulation reqBrokerageRegulation, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "getExpense", reqBrokerageRegulation,
				 ("BrokerageRegulation_" + reqBrokerageRegulation.getAreaCode()),logInfo);
		ResBrokerageRegulation resBrokerageRegulation = JSON.parseObject(responseText, ResBrokerageRegulation.class);
		return resBrokerageRegulation;
	}

	/**
	 * Points rules for an account, parsed as a single object.
	 */
	public ResIntegralRegulation reqIntegralRegulation(
			ReqIntegralRegulation reqIntegralRegulation, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "getIntegral", reqIntegralRegulation,
				("IntegralRegulation_" + reqIntegralRegulation.getAccount()),logInfo);
		ResIntegralRegulation resIntegralRegulation = JSON.parseObject(responseText,ResIntegralRegulation.class);
		return resIntegralRegulation;
	}

	/**
	 * Fetches expense entries from getExpenseUnProgress and wraps them as VipPayment items.
	 */
	public ResVipPayment reqVipPayment(ReqVipPayment reqVipPayment, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "getExpenseUnProgress", reqVipPayment,("VipPayment" + reqVipPayment.getAccount()),logInfo);
		List<VipPayment> vipPayments = JSON.parseArray(responseText,com.telnedex.mobile.basic.response.VipPayment.class);
		ResVipPayment resVipPayment = new ResVipPayment();
		resVipPayment.setVipPayments(vipPayments);
		return resVipPayment;
	}

	/**
	 * Counterpart of reqVipPayment against getExpenseProgress, wrapping VipAddPayment items.
	 */
	public ResVipAddPayment reqVipAddPayment(ReqVipAddPayment reqVipAddPayment,
			String url,LogRecordInfo logInfo) throws Exception {
		String responseText = SinoSoftCall(url + "getExpenseProgress", reqVipAddPayment,
				("VipAddPayment" + reqVipAddPayment.getAccount()),logInfo);
		List<VipAddPayment> vipAddPayments = JSON.parseArray(responseText,com.telnedex.mobile.basic.response.VipAddPayment.class);
		ResVipAddPayment resVipAddPayment = new ResVipAddPayment();
		resVipAddPayment.setVipAddPayments(vipAddPayments);
		return resVipAddPayment;
	}
	
	/**
	 * Central request path for typed requests. It serializes req, posts it, validates status and
	 * body, unwraps the reply envelope and returns the payload as text. Callers then parse that
	 * text themselves, so an object payload comes back as JSON text.
	 */
	public String SinoSoftCall(final String url,final Parameter req,final String param,final LogRecordInfo logInfo) throws Exception {
		// These three fields are cleared on the caller's own object before serialization, so
		// fastjson, which omits null fields by default, leaves them out of the body. A caller that
		// reuses the request afterwards will see them as null.
		req.setCmd(null);
		req.setIndex(null);
		req.setSize(null);
		// The body is the request as JSON. req is serialized again below for the log line and, on
		// errCode 0009, once more to read quotation fields.
		String data = JSONObject.toJSONString(req);
		String dateString = DateFormat.convent_YYYYMMddHHmmss(new Date());
		// Builds a per-day folder path under the gtw.path setting from setting.properties, with
		// year, month and day as nested folders ending in a slash.
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy/MM/dd/");
		String filepath1 = util.getProperties("setting.properties").getProperty("gtw.path") + sdf3.format(new Date());
		HttpResponse response = null;
		HttpClient client = null;
		try {
			logger.info("请求地址：" + url);
			// Plain POST with a UTF-8 JSON entity to the full endpoint url built by the caller.
			HttpPost httpPost = new HttpPost(url);
			StringEntity s = new StringEntity(data, "utf-8");
			logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"接口请求："+ JSONObject.toJSONString(req));	
			s.setContentType("application/json");
			httpPost.setEntity(s);
			
			// A new pool is created for every call and shut down in finally, so connections are
			// not reused between calls. The pool limits of 200 total and 100 per route therefore
			// apply only within this one request.
			PoolingClientConnectionManager cm = new PoolingClientConnectionManager();
			// 设置最大连接数
			cm.setMaxTotal(200);
			// 设置为路由的最大连接数
			cm.setDefaultMaxPerRoute(100);
			//创建httpClient
			client = new DefaultHttpClient(cm);
			// Both the connect and read timeouts are 180000 ms, which is three minutes, so a
			// stalled remote can hold the calling thread that long.
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 180000);// 设置连接超时
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					180000);// 设置读取超时180000
			// Waits at most 500 ms for a connection from the pool, which is enough here because
			// the pool is new and serves a single request.
			client.getParams().setParameter(
					"http.conn-manager.timeout", 500L);// 设置从connect Manager获取Connection
														// 超时
			client.getParams().setParameter(
					CoreConnectionPNames.STALE_CONNECTION_CHECK, true);// 此所是错误连接检测
			// Registers a retry handler constructed with a retry count of zero and request-sent
			// retry disabled, under the http.method.retry-handler key.
			client.getParams()
					.setParameter("http.method.retry-handler",
							new DefaultHttpMethodRetryHandler(0, false));// 重试次数为0

			response = client.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			// Any status other than 200 raises ApiException "1000" before the body is read; the
			// finally block still consumes the entity.
			if (status != HttpStatus.SC_OK) {
				ApiException e = new ApiException("1000");
				e.setDescription("网络请求错误");
				throw e;
			}
			// Reads the body as a string. EntityUtils uses the entity's declared charset, falling
			// back to ISO-8859-1 when the response declares none.
			String ret = EntityUtils.toString(response.getEntity());

			// A null or zero-length body raises ApiException "1001".
			if (ret == null || ret.length() == 0) {
				ApiException e = new ApiException("1001");
				e.setDescription("网络请求获得数据有误");
				throw e;
			}
			// This substring test matches any url containing "getDbAreas", including
			// getDbAreasWeb, and only those replies are logged without their body.
			if (url.indexOf("getDbAreas") == -1) {
				logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"接口返回："+ret);		
			}else{
				logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"接口收到返回");	
			}
			// Body text that is not valid JSON makes fastjson throw, and that exception propagates
			// unchanged through the catch below.
			JSONObject jo = JSON.parseObject(ret);
			if (jo == null) {
				ApiException e = new ApiException("1002");
				e.setDescription("网络请求获得数据为空");
				throw e;
			}
			// The (String) cast requires errCode to be a JSON string when it is present; a numeric
			// errCode would raise ClassCastException.
			String errCode = (String) jo.get("errCode");
			// First envelope form: whenever a success key is present, it decides the outcome and
			// the errCode fields are never examined.
			if (jo.get("success") != null) {
				// The value must be a JSON boolean for this cast. A false value raises
				// ApiException carrying the reply's errorCode and errorMessage.
				if (!(Boolean) jo.get("success")) {
					String errorCode = jo.getString("errorCode");
					String errorMessage = jo.getString("errorMessage");
					ApiException e = new ApiException(errorCode);
					e.setDescription(errorMessage);
					throw e;
				}
				// On success, returns the data member as text. For an object or array this is its
				// JSON text, and for a missing key it is null, which callers then hand to
				// fastjson.
				return jo.getString("data");
			}
			// Second envelope form: errCode "0000" means success and the payload comes from
			// resultInfo. A reply with neither success nor errCode falls to the else branch, where
			// a null errCode is not "0009" and so an exception is raised.
			if ("0000".equals(errCode)) {
				return jo.getString("resultInfo");
			} else {
				// Every errCode other than "0000" and "0009" raises ApiException with that code,
				// after the description has been chosen below.
				if (!"0009".equals(errCode)) {
					ApiException e = new ApiException(jo.getString("errCode"));
					String errMessage = jo.getString("errMessage");
					// Prefers errMessage for the description and falls back to errMsg when
					// errMessage is empty or missing, so either field name from the server reaches
					// the caller.
					if (Util.isEmpty(errMessage)) {
						e.setDescription(jo.getString("errMsg"));
					} else {
						e.setDescription(jo.getString("errMessage"));
					}
					throw e;
				}
				// errCode "0009" first sends a notification to the account service and then still
				// raises an ApiException, so this branch never returns data.
				try {
					// Round-trips the request through JSON into ReqQuotation to read user, source
					// and car fields whatever the request's real type is. A request with no
					// carInfo yields a null there and fails with NullPointerException, which the
					// catch below absorbs.
					ReqQuotation reqQuotation = JSON.parseObject(JSONObject.toJSONString(req),ReqQuotation.class);
					String userId = reqQuotation.getUserId();
					String sourceCode = reqQuotation.getSourceCode();
					String licenseNo = reqQuotation.getCarInfo().getLicenseNo();
					String frameNo = reqQuotation.getCarInfo().getFrameNo();
					//远程接口通知车险平台车辆层级信息
					accountMgrApi.sendQuotaMessage(userId,licenseNo,frameNo,sourceCode);
				} catch (Exception ex) {
					// A failure in the notification is printed and swallowed, so the errCode
					// exception that follows is always the one the caller sees.
					ex.printStackTrace();
				}
				// Builds the same exception as the non-0009 branch, using the same
				// errMessage-then-errMsg fallback for its description.
				ApiException e = new ApiException(jo.getString("errCode"));
				String errMessage2 = jo.getString("errMessage");
				if (Util.isEmpty(errMessage2)) {
					e.setDescription(jo.getString("errMsg"));
				} else {
					e.setDescription(jo.getString("errMessage"));
				}
				throw e;
			}
		} catch (Exception e) {
			// Rethrows unchanged; the block exists so that the finally cleanup runs on every exit
			// path.
			throw e;
		} finally {
			// Consuming the entity releases the connection on both the success and the error
			// paths. It is a no-op when the body was already read in full by toString. Shutting
			// down this call's own pool then closes its socket.
			if (response != null) {
				EntityUtils.consume(response.getEntity());
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Optional-service elements for an account, parsed as SAElement items.
	 */
	public ResSpecialAgreement reqSpecialAgreement(
			ReqSpecialAgreement reqSpecialAgreement, String url,LogRecordInfo logInfo)
			throws Exception {
		String responseText = SinoSoftCall(url + "getDbOptionService", reqSpecialAgreement, ("SpecialAgreement_" + reqSpecialAgreement.getAccount()),logInfo);
		List<SAElement> elements = JSON.parseArray(responseText, com.telnedex.mobile.basic.response.SAElement.class);
		ResSpecialAgreement resSpecialAgreement = new ResSpecialAgreement();
		resSpecialAgreement.setElementList(elements);
		return resSpecialAgreement;
	}
	
	/**
	 * Takes the same request type and parses to the same SAElement wrapper as reqSpecialAgreement,
	 * but reads from queryBasicConfig.
	 */
	public ResSpecialAgreement reqQueryBasicConfig(
			ReqSpecialAgreement reqSpecialAgreement, String url,LogRecordInfo logInfo)
			throws Exception{
		String responseText = SinoSoftCall(url + "queryBasicConfig", reqSpecialAgreement, ("SpecialAgreement_" + reqSpecialAgreement.getAccount()),logInfo);
		List<SAElement> elements = JSON.parseArray(responseText, com.telnedex.mobile.basic.response.SAElement.class);
		ResSpecialAgreement resSpecialAgreement = new ResSpecialAgreement();
		resSpecialAgreement.setElementList(elements);
		return resSpecialAgreement;
	}

	/**
	 * 非车险产品列表查询
	 */
	public ResProduct reqProduct(ReqProduct reqProduct, String url,LogRecordInfo logInfo) throws Exception {
		// Created before the try, so any failure returns this empty response with no products set
		// instead of throwing.
		ResProduct resProduct = new ResProduct();
		try {
			logger.info("##############非车险产品列表查询################");
			String produce = SinoSoftCall(url + "getProductService", reqProduct, 
					("Product_" + reqProduct.getPartnerCode()),logInfo);
			// Reads the server's ProductNew shape and flattens it into Product entries for the
			// response.
			List<ProductNew> productNews = JSON.parseArray(produce, ProductNew.class);
			List<Product> products = new ArrayList();
			for (ProductNew productNew : productNews) {
				Product product = new Product();
				// Spring's BeanUtils copies every property whose name and type match between the
				// two classes; fields that exist only in ProductNew are dropped.
				BeanUtils.copyProperties(productNew, product);
				// A null scenario list throws here, and the catch below ends the whole method with
				// an empty response.
				for (Scenario scenario : productNew.getScenarioList()) {
					// Unit amount, unit premium and start-date offset are copied only when the
					// product has exactly one scenario. With two or more scenarios, these Product
					// fields keep whatever BeanUtils copied, or stay unset.
					if(productNew.getScenarioList().size() < 2 ){
						product.setUnitAmount(scenario.getUnitAmount());
						product.setUnitPremium(scenario.getUnitPremium());
						product.setStartDateDif(scenario.getStartDateDif());
					}
				}
				products.add(product);
			}
			resProduct.setProducts(products);
		} catch (Exception e) {
			// Printed and swallowed; callers cannot distinguish a failed call from a product list
			// that was never filled.
			e.printStackTrace();
		}
		return resProduct;
	}

	/**
	 * 非车险投保地区查询
	 */
	public ResAccidentArea reqAccidentArea(ReqAccidentArea reqAccidentArea,
			String url,LogRecordInfo logInfo) throws Exception {
		// Same swallow-on-failure pattern as reqProduct: any error returns a ResAccidentArea
		// without areas.
		ResAccidentArea resAccidentArea = new ResAccidentArea();
		try {
			logger.info("#########非车险投保地区查询##########");
			String accidentArea = SinoSoftCall(url + "getNocarAreaService",
					reqAccidentArea, ("AccidentArea_" + reqAccidentArea
							.getPartnerCode()),logInfo);
			List<Area> areas = JSON.parseArray(accidentArea, com.telnedex.mobile.basic.response.Area.class);
			// The parsed Area list is stored only when both the call and the parse succeed.
			resAccidentArea.setAreas(areas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resAccidentArea;
	}

	/**
	 * 非车险投保
	 */
	public ResAccidentInsure reqAccidentInsure(
			ReqAccidentInsure reqAccidentInsure, String url,LogRecordInfo logInfo)
			throws Exception {
		// The catch clauses rethrow unchanged, so ApiException and every other exception reach the
		// caller just as they would without them.
		try {
			logger.info("##########非车险投保#########");
			String accidentInsure = SinoSoftCall(url + "nocarInsure",
					reqAccidentInsure,
					("AccidentInsure_" + reqAccidentInsure.getOrderNo()),logInfo);
			ResAccidentInsure resAccidentInsure = JSON.parseObject(
					accidentInsure, ResAccidentInsure.class);
			return resAccidentInsure;
		} catch (ApiException ae) {
			throw ae;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 非车险生成订单
	 */
	public ResAccidentOrder reqAccidentOrder(
			ReqAccidentOrder reqAccidentOrder, String url,LogRecordInfo logInfo)
			throws Exception {
		// Creates a non-motor order keyed by the request's order number; errors propagate
		// unchanged through the rethrowing catches.
		try {
			logger.info("##########非车险生成订单##########");
			String accidentOrder = SinoSoftCall(url+"nocarCreateOrder",
					reqAccidentOrder,
					("AccidentOrder_" + reqAccidentOrder.getOrderNo()),logInfo);
			ResAccidentOrder resAccidentOrder = JSON.parseObject(
					accidentOrder, ResAccidentOrder.class);
			return resAccidentOrder;
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 非车险订单明细查询
	 */
	public ResAccidentItem reqAccidentItem(ReqAccidentItem reqAccidentItem,
			String url,LogRecordInfo logInfo) throws Exception {
		// Non-motor order detail; every failure propagates to the caller.
		try {
			logger.info("########非车险订单明细查询#######");
			String accidentItem = SinoSoftCall(url + "nocarQueryOrderInfo",
					reqAccidentItem, ("AccidentItem_" + reqAccidentItem
							.getOrderNo()),logInfo);
			ResAccidentItem resAccidentItem = JSON.parseObject(
					accidentItem, ResAccidentItem.class);
			return resAccidentItem;
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 非车险落地
	 */
	public ResAccidentLand reqAccidentLand(ReqAccidentLand reqAccidentLand,
			String url,LogRecordInfo logInfo) throws Exception {
		// Final underwriting step for a non-motor order. Failures are printed and then rethrown,
		// so the caller still receives them.
		try {
			logger.info("##########非车险落地#########");
			String accidentLand = SinoSoftCall(url + "nocarUnder",
					reqAccidentLand, ("AccidentLand_" + reqAccidentLand
							.getOrderNo()),logInfo);
			ResAccidentLand resAccidentLand = JSON.parseObject(
					accidentLand, ResAccidentLand.class);
			return resAccidentLand;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 非车险订单列表
	 */
	public ResAccidentList reqAccidentList(ReqAccidentList reqAccidentList,
			String url,LogRecordInfo logInfo) throws Exception {
		// Lists a customer's non-motor orders as AccidentOrder items; failures are printed and
		// rethrown.
		ResAccidentList resAccidentList = new ResAccidentList();
		try {
			logger.info("##########非车险订单列表###########");
			String accidentList = SinoSoftCall(url + "nocarQueryOrderList",
					reqAccidentList,
					("AccidentList_" + reqAccidentList.getCusotmId()),logInfo);
			List<AccidentOrder> accidentOrders = JSON.parseArray(
					accidentList, AccidentOrder.class);
			resAccidentList.setOrders(accidentOrders);
			return resAccidentList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 查询订单状态
	 */
	public ResAccidentStatus reqAccidentStatus(
			ReqAccidentStatus reqAccidentStatus, String url,LogRecordInfo logInfo)
			throws Exception {
		// Starts null and any failure is swallowed, so the caller gets null when the status lookup
		// fails.
		ResAccidentStatus resAccidentStatus = null;
		try {
			String accidentStatus = SinoSoftCall(url + "nocarQueryOrderStatus",
					reqAccidentStatus, ("AccidentStatus_" + reqAccidentStatus
							.getOrderNo()),logInfo);
			resAccidentStatus = JSON.parseObject(accidentStatus, ResAccidentStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resAccidentStatus;
	}

	/**
	 * 交强险违章查询
	 */
	public ResVehicleTraffics reqVehicleTraffic(
			ReqVehicleTraffic reqVehicleTraffic, String url,LogRecordInfo logInfo)
			throws Exception {
		// Returns a list of QueryTrafficConfirm entries keyed by check number; errors propagate.
		ResVehicleTraffics resVehicleTraffics = new ResVehicleTraffics();
		try {
			String code = SinoSoftCall(url + "queryTrafficConfirm", reqVehicleTraffic,
					("VehicleTraffic_" + reqVehicleTraffic.getCheckNo()),logInfo);
			List<QueryTrafficConfirm> confirms = JSON.parseArray(code,QueryTrafficConfirm.class);
			resVehicleTraffics.setQueryTrafficConfirms(confirms);
			return resVehicleTraffics;
		} catch (ApiException ae) {
			throw ae;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 交强险违章查询
	 */
	public ResCheckTraffic reqCheckTraffic(ReqCheckTraffic reqCheckTraffic,
			String url,LogRecordInfo logInfo) throws Exception {
		// Traffic lookup keyed by licence number, parsed as a single object; errors propagate.
		try {
			String check = SinoSoftCall(url + "queryTraffic", reqCheckTraffic,
					("CheckTraffic_" + reqCheckTraffic.getLicenseNo()),logInfo);
			ResCheckTraffic resCheckTraffic = JSON.parseObject(check, ResCheckTraffic.class);
			return resCheckTraffic;
		} catch (ApiException ae) {
			throw ae;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 注册非车险图片上传接口
	 */
	public void reqUploadImg(ReqUploadImg reqUploadImg, String url,LogRecordInfo logInfo) throws Exception {
		// Upload failures are printed and swallowed, so this method never reports an error to its
		// caller.
		try {
			SinoSoftCall(url + "uploadImg", reqUploadImg, ("UploadImg_" + reqUploadImg.getOrderNo()),logInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取车网信息验证地址
	 */
	public ResIdValid reqIdValid(ReqIdValid reqIdValid,
			String url,LogRecordInfo logInfo) throws Exception {
		// The data text is stored as-is into payUrl with no JSON parsing, so the server must
		// return the url as a plain string value.
		String responseText = SinoSoftCall(url+"identityCheck", reqIdValid, ("IdValid_" + reqIdValid.getOrderNo()),logInfo);
		ResIdValid res = new ResIdValid();
		res.setPayUrl(responseText);
		return res;
	}

	public void reqGpicApplyBuy(ReqGpicApplyBuy reqGpicApplyBuy,
			String url,LogRecordInfo logInfo) throws Exception {
		try {
			// The reply content is ignored; only an exception signals failure, and the catches
			// rethrow it unchanged.
			SinoSoftCall(url+"gpicApplyBuy", reqGpicApplyBuy, "ApplyBuy_"+reqGpicApplyBuy.getOrderNo(),logInfo);
		} catch(ApiException ae)	{
			throw ae;
		} catch(Exception e)	{
			throw e;
		}
	}

	public ResRenewKind reqRenewKind(ReqRenewKind reqRenewKind,
			String url,LogRecordInfo logInfo) throws Exception {
		// Renewal kinds keyed by licence number, parsed as a single object.
		String responseText = SinoSoftCall(url+"renewKind", reqRenewKind, "RenewKind_"+reqRenewKind.getLicenseNo(),logInfo);
		ResRenewKind resRenewKind = JSON.parseObject(responseText, ResRenewKind.class);
		return resRenewKind;
	}

	public ResGetVatFlag reqGetVatFlag(ReqGetVatFlag reqGetVatFlag,
			String url,LogRecordInfo logInfo) throws Exception {
		// Tax flag lookup by risk code.
		String responseText = SinoSoftCall(url+"getVatFlag", reqGetVatFlag, "GetVatFlag_"+reqGetVatFlag.getRiskCode(),logInfo);
		ResGetVatFlag resGetVatFlag = JSON.parseObject(responseText, ResGetVatFlag.class);
		return resGetVatFlag;
	}

	public ResGpicNotifyQuery reqGpicNotifyQuery(ReqGpicNotifyQuery reqGpicNotifyQuery,
			String url,LogRecordInfo logInfo) throws Exception {
		// Notification status lookup by quote number.
		String responseText = SinoSoftCall(url+"gpicNotifyQuery", reqGpicNotifyQuery, "GpicNotifyQuery_"+reqGpicNotifyQuery.getQuoteNo(),logInfo);
		ResGpicNotifyQuery resGpicNotifyQuery = JSON.parseObject(responseText, ResGpicNotifyQuery.class);
		return resGpicNotifyQuery;
	}

	public ResBeforeQurey reqBeforeQurey(ReqBeforeQurey reqBeforeQurey,
			String url,LogRecordInfo logInfo) throws Exception {
		// Pre-query of vehicle data keyed by VIN.
		String responseText = SinoSoftCall(url+"carInfoBeforeQurey", reqBeforeQurey, "BeforeQurey_"+reqBeforeQurey.getVinNo(),logInfo);
		ResBeforeQurey resBeforeQurey = JSON.parseObject(responseText, ResBeforeQurey.class);
		return resBeforeQurey;
	}

	/**
	 * Sends a signed callback with the param string as the body. The outcome is only logged and
	 * never returned.
	 */
	public void sendPost2(String url, String param, String token)throws Exception{
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"回流请求地址：" + url);
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"回流请求参数为："+param);
		Boolean isRight = true;
		HttpPost post = null;
		post = new HttpPost(url);
		// The non-short-circuit & evaluates both sides, and since isRight starts true the result
		// is just isEmpty(param). An empty param therefore skips the request entirely and returns
		// quietly.
		if (Util.isEmpty(param) & isRight) {
			isRight = false;
		}
		if (isRight) {
			try {
				// A fresh default client is built per call, with no timeouts set here.
				HttpClient httpclient = new DefaultHttpClient();
				post.addHeader("Content-type", "application/json; charset=utf-8");
				post.setHeader("Accept", "application/json");
				// Fixed partner id and partner type headers accompany every callback from this
				// method.
				post.setHeader("partnerId", "P001");
				post.setHeader("partnerType", "1");
				String date = DateFormat.convent_YYYYMMddHHmmss(new Date());
				post.setHeader("timestamp", date);
				// The signature is Util.getMD5PW over token, body, timestamp and token again. With
				// token "k", body "{}" and timestamp T, the input is "k{}Tk"; the receiver must
				// use the same timestamp header value to check it.
				String sign = Util.getMD5PW(token + param + date + token);
				post.setHeader("sign", sign);

				StringEntity s = new StringEntity(param, Charset.forName("UTF-8"));
				post.setEntity(s);
				HttpResponse httpResponse = httpclient.execute(post);
				// A non-200 status is logged and nothing more; the body is still read and logged.
				if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					logger.info("Method failed:" + httpResponse.getStatusLine());
				}
				String result = EntityUtils.toString(httpResponse.getEntity());
				logger.info("回流返回结果："+result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public ResGetCaicPayUrl reqSendSmsCode(ReqGetCaicPayUrl reqGetCaicPayUrl,
			String url,LogRecordInfo logInfo) throws Exception {
		// Sends an SMS code request for an order and parses the reply into the same
		// ResGetCaicPayUrl type as reqGetCaicPayUrl.
		String responseText = SinoSoftCall(url+"sendSmsCode", reqGetCaicPayUrl, "SendSmsCode_"+reqGetCaicPayUrl.getOrderNo(),logInfo);
		ResGetCaicPayUrl resGetCaicPayUrl = JSON.parseObject(responseText, ResGetCaicPayUrl.class);
		return resGetCaicPayUrl;
	}

	public ResGetCaicPayUrl reqGetCaicPayUrl(ReqGetCaicPayUrl reqGetCaicPayUrl,
			String url,LogRecordInfo logInfo) throws Exception {
		// Payment url request for an order, parsed into ResGetCaicPayUrl.
		String responseText = SinoSoftCall(url+"getCaicPayUrl", reqGetCaicPayUrl, "GetCaicPayUrl_"+reqGetCaicPayUrl.getOrderNo(),logInfo);
		ResGetCaicPayUrl resGetCaicPayUrl = JSON.parseObject(responseText, ResGetCaicPayUrl.class);
		return resGetCaicPayUrl;
	}

	public ResGetChannelProportion reqGetChannelProportion(ReqGetChannelProportion reqGetChannelProportion,
			String url,LogRecordInfo logInfo) throws Exception {
		// Channel proportion lookup keyed by channel code.
		String responseText = SinoSoftCall(url+"getChannelProportion", reqGetChannelProportion, "ChannelProp_"+reqGetChannelProportion.getChannelCode(),logInfo);
		ResGetChannelProportion resGetProportion = JSON.parseObject(responseText, ResGetChannelProportion.class);
		return resGetProportion;
	}
	
	public ResQueryPersonInfo reqQueryPersonInfo(ReqQueryPersonInfo reqQueryPersonInfo,String url,LogRecordInfo logInfo) throws Exception{
		// Person information lookup keyed by user code.
		String responseText = SinoSoftCall(url+"queryPersonInfo",reqQueryPersonInfo,("PersonInfo_"+reqQueryPersonInfo.getUserCode()),logInfo);
		ResQueryPersonInfo resQueryPersonInfo = JSON.parseObject(responseText,ResQueryPersonInfo.class);
		return resQueryPersonInfo;
	}

	/**
	 * Posts a JSON envelope over HTTPS in which the original param travels as the data string,
	 * signed over the token and the param. The result is only logged; an empty param skips sending
	 * but still builds the TLS context first.
	 */
	@Override
	public void sendPost2_gm(String url, String param, String token,String private_) throws Exception {
		logger.info("回调国美开始==================");
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"回流请求地址：" + url);
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"回流请求参数为："+param);
		logger.info("private字段的值===================="+private_);
		Boolean isRight  = true;
		HttpPost post = null;
		post = new HttpPost(url);
		if (Util.isEmpty(param) & isRight) {
			isRight = false;
		}
		//使用默认的证书与主机名校验
        SSLContext context = SSLContext.getInstance("TLS");  
        // Passing null for key managers, trust managers and the random source makes JSSE fall back
        // to its installed defaults for each.
        context.init(null, null, null);
        // The socket factory wraps that context and is registered below for the https scheme on
        // port 443.
        SSLSocketFactory ssl = new SSLSocketFactory(context);  
		if (isRight) {			
			try {
				HttpClient httpclient = new DefaultHttpClient();
				post.addHeader("Content-type", "application/json; charset=utf-8");
				post.setHeader("Accept", "application/json");
				String timeStamp = DateFormat.convent_YYYYMMddHHmmss(new Date());
				// Unlike sendPost2, the signature covers only token followed by param, with no
				// timestamp. For token "k" and param "{}", the digest input is "k{}".
				String sign = MD5Tool.getMd5Code(token+param);
				//==========拼接以上字段=====
				JsonObject jsonObject = new JsonObject();
				// The company value is read from setting.properties on every call; a missing key
				// adds a null property to the envelope.
				String company = util.getProperties("setting.properties").getProperty("gm_company_no");
				jsonObject.addProperty("timestamp", timeStamp);
				jsonObject.addProperty("sign", sign);
				jsonObject.addProperty("private", private_);		//key,格式为 String
				jsonObject.addProperty("company", company);
				jsonObject.addProperty("format", "JSON");
				// param is added as a JSON string value, so Gson escapes it and the receiver gets
				// the payload as text inside data, not as a nested object.
				jsonObject.addProperty("data", param);
				logger.info("回调国美请求参数=========================="+new Gson().toJson(jsonObject));
				// The body is the Gson serialization of the envelope, encoded as UTF-8.
				StringEntity s = new StringEntity(new Gson().toJson(jsonObject), Charset.forName("UTF-8"));
				post.setEntity(s);
				//设置超时时间==============
				httpclient.getParams().setParameter("http.connection.timeout", 10000);  
		        //注册https模式
				httpclient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", 443, ssl));
				
				// Only the connect timeout of 10000 ms is set on this client; a non-200 status
				// below is logged and not raised.
				HttpResponse httpResponse = httpclient.execute(post);	
				if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					logger.info("Method failed:" + httpResponse.getStatusLine());
				}
				String result = EntityUtils.toString(httpResponse.getEntity());
				logger.info("回流返回结果："+result);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
	public ResQueryPlatformInfo resQueryPlatformInfo(ReqQueryPlatformInfo reqQueryPlatformInfo, String url,LogRecordInfo logInfo) throws Exception {
		// Platform information lookup keyed by source code.
		String responseText = SinoSoftCall(url + "undwrtFlatInfoQuery", reqQueryPlatformInfo, ("FlatInfo_" + reqQueryPlatformInfo.getSourceCode()), logInfo);
		ResQueryPlatformInfo resQueryPlatformInfo = JSON.parseObject(responseText, ResQueryPlatformInfo.class);
		return resQueryPlatformInfo;
	}
	
	public ResDateReflow zaDateReflow(ReqBodyDateReflow reqDateReflow, String url,LogRecordInfo logInfo) throws Exception {
		logger.info("##########速报回流信息给接口服务平台########");
		// getVehicleInfo() must be non-null, since the label reads its licence number before the
		// call is made.
		String responseText = SinoSoftCall(url + "zaDateReflow", reqDateReflow, ("zaDateReflow_" + reqDateReflow.getVehicleInfo().getLicenseNo()), logInfo);
		ResDateReflow resDateReflow = JSON.parseObject(responseText, ResDateReflow.class);
		return resDateReflow;
	}
	
	@Override
	public ResCustomVehicleInfo resCustomVehicleInfo(ReqCustomVehicleInfo reqCustomVehicleInfo, String url,LogRecordInfo logInfo) throws Exception {
		// Car quote task lookup keyed by task id.
		String responseText = SinoSoftCall(url + "queryCarQuoteTaskInfo", reqCustomVehicleInfo, ("eoms_querycarquotetask_" + reqCustomVehicleInfo.getTaskID()),logInfo);
		ResCustomVehicleInfo resCustomVehicleInfo = JSON.parseObject(responseText, ResCustomVehicleInfo.class);
		return resCustomVehicleInfo;
	}

	@Override
	public ResCarQuoteTaskInfo reqCarQuoteTaskInfo(
			ReqCarQuoteTaskInfo reqCarQuoteTaskInfo, String url,LogRecordInfo logInfo)
			throws Exception {
		// Quote task information keyed by mobile number.
		String responseText = SinoSoftCall(url + "getCarQuoteTaskInfo", reqCarQuoteTaskInfo, ("eoms_carquotetaskinfo_" + reqCarQuoteTaskInfo.getMobile()),logInfo);
		ResCarQuoteTaskInfo resCarQuoteTaskInfo = JSON.parseObject(responseText, ResCarQuoteTaskInfo.class);
		return resCarQuoteTaskInfo;
	}
	
	public ResQuotationPayment reqQuotationPayment(ReqQuotationPayment reqQuotationPayment,
			String url,LogRecordInfo logInfo) throws Exception {
		// Expense rule details for a quote number.
		String responseText = SinoSoftCall(url + "getRuleExpenseInfo", reqQuotationPayment, "GetRuleExpenseInfo_"+reqQuotationPayment.getQuoteNo(),logInfo);
		ResQuotationPayment resQuotationPayment = JSON.parseObject(responseText, ResQuotationPayment.class);
		return resQuotationPayment;
	}
	
	@Override
	public ResUpCarQuote reqUpCarQuote(ReqUpCarQuote reqUpCarQuote,
			String url,LogRecordInfo logInfo) throws Exception {
		// Updates a car quote keyed by task id and parses the reply into ResUpCarQuote.
		String responseText = SinoSoftCall(url + "updateCarQuoteInfo", reqUpCarQuote, "ecif_upCarQuoteinfo_"+reqUpCarQuote.getTaskID(),logInfo);
		ResUpCarQuote resUpCarQuote = JSON.parseObject(responseText, ResUpCarQuote.class);
		return resUpCarQuote;
	}
	
	@Override
	public ResUpCarQuote reqNewCarQuote(ReqUpCarQuote reqUpCarQuote,
			String url,LogRecordInfo logInfo) throws Exception {
		// Same request and response types as reqUpCarQuote, posted to newCarQuote instead.
		String responseText = SinoSoftCall(url + "newCarQuote", reqUpCarQuote, "ecif_newCarQuote_"+reqUpCarQuote.getTaskID(),logInfo);
		ResUpCarQuote resUpCarQuote = JSON.parseObject(responseText, ResUpCarQuote.class);
		return resUpCarQuote;
	}
	
	@Override
	public ResRevokeOrder reqRevokeOrder(ReqRevokeOrder reqRevokeOrder,
			String url,LogRecordInfo logInfo) throws Exception {
		// Revokes an order by calling delProposalNo with its order number.
		String responseText = SinoSoftCall(url + "delProposalNo", reqRevokeOrder, "RevokeOrder_"+reqRevokeOrder.getOrderNo(),logInfo);
		ResRevokeOrder resRevokeOrder = JSON.parseObject(responseText, ResRevokeOrder.class);
		return resRevokeOrder;
	}
	
	/***保存车险报价信息***/
	@Override
	public ResSaveCarQuote reqSaveCarQuoteInfo(ReqSaveCarQuote reqCarQuoteInfo,String url,LogRecordInfo logInfo) throws Exception	{
		// Saves quote information keyed by licence number; the label has no underscore before the
		// number.
		String responseText = SinoSoftCall(url + "saveCarQuoteInfo", reqCarQuoteInfo, "ecif_saveCarQuoteInfo"+reqCarQuoteInfo.getLicenseNo(),logInfo);
		ResSaveCarQuote resSaveCarQuote = JSON.parseObject(responseText, ResSaveCarQuote.class);
		return resSaveCarQuote;
	}
	
	/***更新车险报价图片***/
	@Override
	public ResSaveCarQuote reqUpdateCarQuoteImg(ReqSaveCarQuote reqCarQuoteInfo,String url,LogRecordInfo logInfo) throws Exception	{
		// Posts to the image-update endpoint with the same request and response types as the save
		// call.
		String responseText = SinoSoftCall(url + "updateCarQuoteImg", reqCarQuoteInfo, "ecif_updateCarQuoteImg"+reqCarQuoteInfo.getLicenseNo(),logInfo);
		ResSaveCarQuote resSaveCarQuote = JSON.parseObject(responseText, ResSaveCarQuote.class);
		return resSaveCarQuote;
	}
	
	/***获取H5菜单***/
	@Override
	public ResRoleMenu reqRoleH5Menu(ReqRoleMenu reqRoleMenu,String url,LogRecordInfo logInfo) throws Exception	{
		// The data array is parsed as MenuJsonVo items and set on the response as its vo list.
		String responseText = SinoSoftCall(url + "getH5Menu", reqRoleMenu, "ecif_getH5Menu"+reqRoleMenu.getSystemCode(),logInfo);
		List<MenuJsonVo> menuJsonVos = JSON.parseArray(responseText, MenuJsonVo.class);
		ResRoleMenu resRoleMenu = new ResRoleMenu();
		resRoleMenu.setVo(menuJsonVos);
		return resRoleMenu;
	}
	
	/***保存服务配置***/
	@Override
	public ResSaveServiceConfigs saveServiceConfigs(ReqSaveServiceConfigs configs,String url,LogRecordInfo logInfo) throws Exception	{
		// Reply content is discarded and an empty response object is returned; failures surface
		// only as exceptions.
		SinoSoftCall(url + "saveServiceConfigs", configs, "saveServiceConfigs",logInfo);
		ResSaveServiceConfigs res = new ResSaveServiceConfigs();
		return res;
	}
	
	/***获取用户是否有权限登录***/
	@Override
	public ResCertified accountCertified(
			ReqAccountCertified reqAccountCertified,String url,LogRecordInfo logInfo) throws Exception	{
		// Permission check; the reply is parsed as ResCertified.
		String responseText = SinoSoftCall(url + "accountCertified", reqAccountCertified, "accountCertified",logInfo);
		ResCertified certified = JSON.parseObject(responseText, ResCertified.class);
		return certified;
	}

	@Override
	public ResQueryOrderList queryOrderList(ReqQueryOrderList reqQueryOrderList, String url,LogRecordInfo logInfo)
			throws Exception {
		logger.info("#########请求车险我的业务列表#############");
		// Motor order list from h5QueryOrderList, parsed as one ResQueryOrderList object rather
		// than a bare array as in reqQueryOrder.
		String responseText = SinoSoftCall(url + "h5QueryOrderList", reqQueryOrderList,
				 ("QueryOrderList_" + reqQueryOrderList.getCusotmId()),logInfo);
		ResQueryOrderList resqueryorderlist = JSON.parseObject(responseText, ResQueryOrderList.class);
		return resqueryorderlist;
	}
	
	/**
	 * 交强险违章分组查询
	 */
	public ResVehicleTraffics reqTrafficGroup(
			ReqCheckTraffic reqGroupTraffic, String url,LogRecordInfo logInfo)
			throws Exception {
		// Unlike reqVehicleTraffic, the whole data object is parsed as ResVehicleTraffics,
		// replacing the instance created here.
		ResVehicleTraffics resVehicleTraffics = new ResVehicleTraffics();
		try {
			String code = SinoSoftCall(url + "queryTrafficGroup", reqGroupTraffic,
					("TrafficGroup_" + reqGroupTraffic.getLicenseNo()),logInfo);
			resVehicleTraffics = JSON.parseObject(code, ResVehicleTraffics.class);
			return resVehicleTraffics;
		} catch (ApiException ae) {
			throw ae;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public ResAppInfoUpload reqAppInfoUpload(ReqAppInfoUpload reqAppInfoUpload, String url,LogRecordInfo logInfo)
			throws Exception {
		// The initial instance is replaced by the parse result, so a null data value yields null
		// rather than this empty object.
		ResAppInfoUpload resAppInfoUpload = new ResAppInfoUpload();
		String responseText = SinoSoftCall(url + "appInfoUpload", reqAppInfoUpload, ("appInfoUpload_" + reqAppInfoUpload.getOrderNo()),logInfo);
		resAppInfoUpload = JSON.parseObject(responseText, ResAppInfoUpload.class);
		return resAppInfoUpload;
	}

	// 获取职业类别
	@Override
	public ResOccupationClass reqOccupationClass(ReqOccupationClass reqOccupationClass, String url,LogRecordInfo logInfo)
			throws Exception {
		// Same replace-on-parse pattern as reqAppInfoUpload, keyed by the occupation type.
		ResOccupationClass resOccupationClass = new ResOccupationClass();
		String responseText = SinoSoftCall(url + "getOccupationClass", reqOccupationClass, ("getOccupationClass_" + reqOccupationClass.getType()),logInfo);
		resOccupationClass = JSON.parseObject(responseText, ResOccupationClass.class);
		return resOccupationClass;
	}

	// 非车险增值服务接口
	@Override
	public ResPremiumService reqPremiumService(ReqPremiumService reqPremiumService, String url, LogRecordInfo logInfo) throws Exception {
		// Same replace-on-parse pattern, keyed by risk code.
		ResPremiumService resPremiumService = new ResPremiumService();
		String responseText = SinoSoftCall(url + "getPremiumService", reqPremiumService, ("getPremiumService_" + reqPremiumService.getRiskCode()),logInfo);
		resPremiumService = JSON.parseObject(responseText, ResPremiumService.class);
		return resPremiumService;
	}
	
	/***车行易归属人信息***/
	public ResQueryCompanyCarmInfo resQueryCompanyCarmInfo(CompanyCarmInfo info,String url,LogRecordInfo logInfo) throws Exception{
		// The reply text is then logged at error level before being parsed into
		// ResQueryCompanyCarmInfo.
		String responseText = SinoSoftCall(url + "queryCompanyCarmInfo", info, ("CarmInf_" + info.getAccount()),logInfo);
		logger.error("调用接口相应信息==============="+responseText);
		ResQueryCompanyCarmInfo resQueryCompanyCarmInfo = JSON.parseObject(responseText,ResQueryCompanyCarmInfo.class);
		return resQueryCompanyCarmInfo;
	}

	//获取查询方案列表的接口
	@Override
	public ResQueryOrderList reqGetCarQuoteList(ReqQueryOrderList reqQueryOrderList, String url,LogRecordInfo logInfo)
			throws Exception {
		// Quote scheme list for a customer, parsed into the same ResQueryOrderList type as
		// queryOrderList.
		String responseText = SinoSoftCall(url + "queryCarQuoteList", reqQueryOrderList, ("ecif_getCarQuoteList" + reqQueryOrderList.getCusotmId()),logInfo);
		ResQueryOrderList resQueryOrderList = JSON.parseObject(responseText,ResQueryOrderList.class);
		return resQueryOrderList;
	}
	
	/**
	 * 保存分享相关二维码信息分享
	 */
	@Override
	public ResUpCarQuote reqSaveShareInfo(ShareCollectInfoDto shareCollectInfoDto,String url) throws Exception	{
		// Builds a new LogRecordInfo and passes a null label, since this method is not given
		// either one.
		LogRecordInfo logInfo = new LogRecordInfo();
		String responseText = SinoSoftCall(url+"saveShareInfo", shareCollectInfoDto, null,logInfo);
		ResUpCarQuote resUpCarQuote = JSON.parseObject(responseText, ResUpCarQuote.class);
		return resUpCarQuote;
	}

	@Override
	public ResQueryMyGrade reqQueryMyGrade(ReqQueryMyGrade reqQueryMyGrade,String url) throws Exception {
		// Passes null for both the label and the log record.
		String responseText = SinoSoftCall(url + "reqQueryMyGrade", reqQueryMyGrade, null,null);
		ResQueryMyGrade responseResult = JSON.parseObject(responseText,ResQueryMyGrade.class);
		return responseResult;
	}
	
	@Override
	public ResQueryMyAllowance reqQueryMyAllowance(
			ReqQueryMyAllowance reqQueryMyAllowance, String url)
			throws Exception {
		// Same null-label, null-record call shape as reqQueryMyGrade.
		String responseText = SinoSoftCall(url + "reqQueryMyAllowance", reqQueryMyAllowance, null,null);
		ResQueryMyAllowance responseResult = JSON.parseObject(responseText,ResQueryMyAllowance.class);
		return responseResult;
	}
	
	@Override
	public ResQueryAchievementDetails reqQueryAchievementDetails(
			ReqQueryAchievementDetails reqQueryAchievementDetails, String url)
			throws Exception {
		// Same null-label, null-record call shape as reqQueryMyGrade.
		String responseText = SinoSoftCall(url + "reqQueryAchievementDetails", reqQueryAchievementDetails, null,null);
		ResQueryAchievementDetails responseResult = JSON.parseObject(responseText,ResQueryAchievementDetails.class);
		return responseResult;
	}
	
	/**获取分享的手机号和推荐码**/
	@Override
	public ResShareCollectInfo reqGetCollectInfo(ShareCollectInfoDto shareCollectInfoDto,String url) throws Exception	{
		// Reads the shared phone number and referral code for a share record.
		LogRecordInfo logInfo = new LogRecordInfo();
		String responseText = SinoSoftCall(url+"getCollectInfo", shareCollectInfoDto, null,logInfo);
		ResShareCollectInfo resShareCollectInfo = JSON.parseObject(responseText, ResShareCollectInfo.class);
		return resShareCollectInfo;
	}

	@Override
	public Map<String, Object> reqSaveCarMdr(ReqCarMdrDto reqCarMdrDto,
			String url,LogRecordInfo logInfo) throws Exception {
		// Parses the data object into an untyped map, leaving its keys for the caller to
		// interpret.
		String responseText = SinoSoftCall(url+"saveCarMdr", reqCarMdrDto, null,logInfo);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}
	
	@Override
	public ResRedisDto reqReadOrWriteRedis(ReqRedisDto reqRedisDto,String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// Request to readOrWriteRedis, parsed into ResRedisDto.
		String responseText = SinoSoftCall(url+"readOrWriteRedis", reqRedisDto, null,logInfo);
		ResRedisDto resRedisDto = JSON.parseObject(responseText, ResRedisDto.class);
		return resRedisDto;
	}
	
	/**ePolicy下载调用接口**/
	@Override
	public Map<String, Object> reqEPolicyDownload(ReqEPolicyDto reqEPolicyDto,String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// Download request; the data object is returned as an untyped map.
		String responseText = SinoSoftCall(url+"ePolicyDownload", reqEPolicyDto, null,logInfo);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}
	
	@Override
	public Map<String, Object> reqGiveInterest(ShareContentReqDto shareContentReqDto,String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// The reply is returned as an untyped map.
		String responseText = SinoSoftCall(url+"giveInterest", shareContentReqDto, null,logInfo);
		Map<String, Object> resShareCollectInfo = JSON.parseObject(responseText, Map.class);
		return resShareCollectInfo;
	}
	
	@Override
	public String getShortUrl(ShortUrlDto shareCollectInfoDto, String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// The endpoint path is appended with its sub-path, and only the shortUrl entry is
		// returned; that entry must be a JSON string or the cast throws ClassCastException.
		String responseText = SinoSoftCall(url+"api/support/getShortUrl", shareCollectInfoDto, null,logInfo);
		Map<String, Object> resShareCollectInfo = JSON.parseObject(responseText, Map.class);
		return (String)resShareCollectInfo.get("shortUrl");
	}
	
	@Override
	public String getLongUrl(ShortUrlDto shareCollectInfoDto, String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// Mirror of getShortUrl, returning the longUrl entry under the same cast rule.
		String responseText = SinoSoftCall(url+"api/support/getLongUrl", shareCollectInfoDto, null,logInfo);
		Map<String, Object> resShareCollectInfo = JSON.parseObject(responseText, Map.class);
		return (String)resShareCollectInfo.get("longUrl");
	}
	
	/**根据withdraw_no更新对应WithdrawExt表数据**/
	@Override
	public Map<String, Object> reqUpdateWithdrawExt(WithdrawExtDto withdrawExtDto, String url) throws Exception	{
		// Logs the full request at error level before posting it.
		logger.error("根据withdraw_no更新对应WithdrawExt表数据==============="+JSON.toJSONString(withdrawExtDto));
		LogRecordInfo logInfo = new LogRecordInfo();
		// Posts to dubbox/updateAccountInfo under the base url and returns the data as a map.
		String responseText = SinoSoftCall(url+"dubbox/updateAccountInfo", withdrawExtDto, null,logInfo);
		Map<String, Object> updateWithdrawExt = JSON.parseObject(responseText, Map.class);
		return updateWithdrawExt;
	}
	
	@Override
	public ResShopStatisDto getShopStatis(ReqShopStatisDto shopStatisDto, String url) throws Exception	{
		LogRecordInfo logInfo = new LogRecordInfo();
		// Shop statistics, parsed into ResShopStatisDto.
		String responseText = SinoSoftCall(url+"getShopStatis", shopStatisDto, null,logInfo);
		ResShopStatisDto resShopStatisDto = JSON.parseObject(responseText, ResShopStatisDto.class);
		return resShopStatisDto;
	}
	
	/**
	 * 非车险产品列表
	 */
	public ResProduct reqNoCarProduct(ReqProduct reqProduct, String url,LogRecordInfo logInfo) throws Exception {
		// Created before the try, so any failure is swallowed and an empty response is returned.
		ResProduct resProduct = new ResProduct();
		try {
			logger.info("##############非车险产品列表查询################");
			String produce = SinoSoftCall(url + "getNocarProductService", reqProduct, 
					("Product_" + reqProduct.getPartnerCode()),logInfo);
			// Here the data is parsed straight into Product items and stored with setProductList,
			// unlike reqProduct, which flattens ProductNew entries into setProducts.
			List<Product> prd = JSON.parseArray(produce, Product.class);
			resProduct.setProductList(prd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resProduct;
	}
	
	@Override
	public Map<String, Object> nocarReflow(BizNocarReflowReqDto bizNocarReflowReqDto, String url,LogRecordInfo logInfo) throws Exception {
		// Sends non-motor reflow data and returns the reply data as a map.
		String responseText = SinoSoftCall(url + "nocarReflow", bizNocarReflowReqDto, null,logInfo);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}
	
	@Override
	public Map<String, Object> nocarRefundReflow(
			NocarRefundReflowReqDto nocarRefundReflowReqDto, String url,LogRecordInfo logInfo)
			throws Exception {
		// Refund counterpart of nocarReflow with the same map result.
		String responseText = SinoSoftCall(url + "nocarRefundReflow", nocarRefundReflowReqDto, null,logInfo);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}
	
	//获取环信对应的token
	@Override
	public Map<String, Object> getOnlineToken(String requestJson,String url) throws Exception {
		// Uses the three-argument SinoSoftCall with a null secret, so no Authorization header is
		// sent and a non-200 status raises ApiException "1000".
		logger.info("##############获取环信对应的token################");
		String responseText = SinoSoftCall(url,requestJson,null);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}

	//创建环信对应的用户名
	@Override
	public Map<String, Object> createdOnlineUser(String requestJson, String url, String secret)
			throws Exception {
		logger.info("##############获取环信对应的token################");
		// Passes the secret through, so a JSON secret with a non-empty Authorization value sets
		// that header and a non-200 status comes back as an errCode map instead of an exception.
		String responseText = SinoSoftCall(url,requestJson,secret);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}
	
	/**
	 * Posts a ready-made JSON string and returns the raw body, with no envelope unwrapping and no
	 * empty-body check; an empty body returns "".
	 */
	public String SinoSoftCall(String url,String requestJson,String secret) throws Exception {
		logger.info("请求地址：" + url);
		HttpResponse response = null;
		HttpPost httpPost = null;
		HttpClient client = null;
		try {
			httpPost = new HttpPost(url);
			StringEntity s = new StringEntity(requestJson, "utf-8");
			logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"接口请求："+ requestJson);	
			s.setContentType("application/json");
			httpPost.setEntity(s);
			// 设置Authorization请求头
			String authorization = "";
			// secret is expected to be JSON text containing an Authorization member; text that is
			// not valid JSON makes fastjson throw before anything is sent.
			if(secret != null){
				JSONObject json = JSON.parseObject(secret);
				if((json!= null) && !Util.isEmpty(json.getString("Authorization"))){
					authorization = json.getString("Authorization");
					httpPost.setHeader("Authorization", json.getString("Authorization"));
				}
			}
			// Same per-call pool and timeout setup as the four-argument SinoSoftCall; the pool is
			// shut down in finally.
			PoolingClientConnectionManager cm = new PoolingClientConnectionManager();
			// 设置最大连接数
			cm.setMaxTotal(200);
			// 设置为路由的最大连接数
			cm.setDefaultMaxPerRoute(100);
			//创建httpClient
			client = new DefaultHttpClient(cm);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 180000);// 设置连接超时
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					180000);// 设置读取超时180000
			client.getParams().setParameter(
					"http.conn-manager.timeout", 500L);// 设置从connect Manager获取Connection
			// 超时
			client.getParams().setParameter(
					CoreConnectionPNames.STALE_CONNECTION_CHECK, true);// 此所是错误连接检测
			client.getParams()
			.setParameter("http.method.retry-handler",
					new DefaultHttpMethodRetryHandler(0, false));// 重试次数为0
			
			response = client.execute(httpPost);
			// 带Authorization的请求失败时返回状态码
			if(!Util.isEmpty(authorization)){
				if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("errCode", String.valueOf(response.getStatusLine().getStatusCode()));
					return JSON.toJSONString(map);
				}
			}
			int status = response.getStatusLine().getStatusCode();
			// Without an Authorization header, any status other than 200 raises ApiException
			// "1000".
			if (status != HttpStatus.SC_OK) {
				ApiException e = new ApiException("1000");
				e.setDescription("网络请求错误");
				throw e;
			}
			// The body is logged in full and returned unchanged.
			String ret = EntityUtils.toString(response.getEntity());
			logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+ "接口返回：" + ret);
			return ret;
		} catch (Exception e) {
			throw e;
		} finally {
			if (response != null) {
				EntityUtils.consume(response.getEntity());
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
	
	//给人寿回流对应的数据
	@Override
	public Map<String, Object> doAccountReflow(String requestJson,String url) throws Exception {
		logger.info("##############给人寿回流对应的数据################");
		// Same null-secret path as getOnlineToken, returning the raw reply parsed as a map.
		String responseText = SinoSoftCall(url,requestJson,null);
		Map<String, Object> responseResult = JSON.parseObject(responseText, Map.class);
		return responseResult;
	}

	@Override
	public List<ResGetBrokerageBranchs> getBrokerageBranchs(ReqGetBrokerageBranchs reqGetBrokerageBranchs,String url,LogRecordInfo logInfo) throws Exception {
		// The data array is parsed straight into ResGetBrokerageBranchs items and returned as a
		// bare list.
		String responseText = SinoSoftCall(url + "getBrokerageBranchs", reqGetBrokerageBranchs,null,logInfo);
		List<ResGetBrokerageBranchs> branchs = JSON.parseArray(responseText, ResGetBrokerageBranchs.class);
		return branchs;
	}
	
}
