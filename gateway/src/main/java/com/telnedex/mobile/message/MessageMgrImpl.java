/*
 * Serves the /message gateway endpoints listed by MessageMgr: push device registration, sending,
 * reading, listing and deleting messages, message settings and types, app records, feedback,
 * claims channel info and app settings. Most handlers follow one path: the JSON payload of the
 * incoming Req is parsed with the inherited gson into a request class, the caller's account and
 * the parsed fields go to an injected backend API, and a response object is returned to the base
 * class. The claims handler resolves a province and city, then searches service settings from city
 * level down to nationwide. The app-set handler prefixes URLs using values from
 * setting.properties.
 */
package com.telnedex.mobile.message;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AreaInfo;
import com.telnedex.account.api.CityInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.common.gateway.Res;
import com.telnedex.message.api.AppSetInfo;
import com.telnedex.message.api.AppSetMgrApi;
import com.telnedex.message.api.AppSetReq;
import com.telnedex.message.api.FeedbackInfo;
import com.telnedex.message.api.JPushCodeInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.message.api.MessageSettingInfo;
import com.telnedex.message.api.MessageTypeInfo;
import com.telnedex.message.api.ServiceSetInfo;
import com.telnedex.message.api.ServiceSetMgrApi;
import com.telnedex.mobile.message.request.ReqAddFeedback;
import com.telnedex.mobile.message.request.ReqAppSet;
import com.telnedex.mobile.message.request.ReqClaimsSetinfo;
import com.telnedex.mobile.message.request.ReqDelMessages;
import com.telnedex.mobile.message.request.ReqDeleteApp;
import com.telnedex.mobile.message.request.ReqDeleteMessageType;
import com.telnedex.mobile.message.request.ReqListFeedback;
import com.telnedex.mobile.message.request.ReqListMessage;
import com.telnedex.mobile.message.request.ReqListMessageType;
import com.telnedex.mobile.message.request.ReqListQuesMessage;
import com.telnedex.mobile.message.request.ReqOption;
import com.telnedex.mobile.message.request.ReqReadMessage;
import com.telnedex.mobile.message.request.ReqRegisterDevice;
import com.telnedex.mobile.message.request.ReqSendMessage;
import com.telnedex.mobile.message.request.ReqSetMessageSetting;
import com.telnedex.mobile.message.request.ReqUpdateApp;
import com.telnedex.mobile.message.request.ReqUpdateMessageType;
import com.telnedex.mobile.message.response.ResAppSet;
import com.telnedex.mobile.message.response.ResClaimsSetinfo;
import com.telnedex.mobile.message.response.ResDelMessages;
import com.telnedex.mobile.message.response.ResDeleteApp;
import com.telnedex.mobile.message.response.ResDeleteMessageType;
import com.telnedex.mobile.message.response.ResGetUnreadMessage;
import com.telnedex.mobile.message.response.ResListApps;
import com.telnedex.mobile.message.response.ResListFeedback;
import com.telnedex.mobile.message.response.ResListMessage;
import com.telnedex.mobile.message.response.ResListMessageSetting;
import com.telnedex.mobile.message.response.ResListMessageType;
import com.telnedex.mobile.message.response.ResListQuesMessage;
import com.telnedex.mobile.message.response.ResOption;
import com.telnedex.mobile.message.response.ResReadMessage;
import com.telnedex.mobile.message.response.ResRegisterDevice;
import com.telnedex.mobile.message.response.ResSendMessage;
import com.telnedex.mobile.message.response.ResSetMessageSetting;
import com.telnedex.mobile.message.response.ResUpdateApp;
import com.telnedex.mobile.message.response.ResUpdateMessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Spring controller mapped under /message; gson and logger are not declared here, so they come
 * from RequestProcBase or its ancestors.
 */
@Controller
@RequestMapping(value = "/message")
public class MessageMgrImpl extends RequestProcBase implements MessageMgr {
	/**
	 * Message backend, used by every handler except the claims and app-set ones.
	 */
	@Autowired
	private MessageMgrApi api;
	/**
	 * Service-setting backend, used only by procReqClaimsSetinfo for the tiered claims lookup.
	 */
	@Autowired
	private ServiceSetMgrApi ssapi;
	/**
	 * Account backend: procReqAddFeedback uses it to find the account and send the SMS, and
	 * procReqClaimsSetinfo uses it to read the user's province and city.
	 */
	@Autowired
	private AccountMgrApi accountApi;

	/**
	 * Region and account-extension lookups for procReqClaimsSetinfo: city, area and province
	 * records by code, plus the special partner name.
	 */
	@Autowired
	private AccountWebMgr accountMgr;
	/**
	 * App-setting backend, used only by procReqAppSet.
	 */
	@Autowired
	private AppSetMgrApi appSetMgrApi;

	/**
	 * Loaded once when the class is initialised and shared by all instances; the keys read here
	 * are mobilePhone, image.url and severip.
	 */
	private static Properties setting = new Util()
			.getProperties("setting.properties");

	/**
	 * Overrides the base class monitoring hook with an empty body, so nothing is recorded here for
	 * any handled request.
	 */
	@Override
	protected void procApiMonitor(Req req, Res res, String apiName) {
	}

	/**
	 * Registers the caller's device for push: the account comes from the gateway Req, and the
	 * device ID, push ID, type and bundle ID come from the payload; no field of the response is
	 * set here.
	 */
	public Object procReqRegisterDevice(Req req) throws ApiException {
		ReqRegisterDevice rreq = gson.fromJson(req.getPayload().toString(),
				ReqRegisterDevice.class);
		api.registerDevice(req.getAccount(), rreq.getDev_udid(),
				rreq.getPush_udid(), rreq.getType(), rreq.getBundle_id());
		ResRegisterDevice rresp = new ResRegisterDevice();
		return rresp;
	}

	/**
	 * Sends a message to the accounts listed in the payload under the named app; unlike most
	 * handlers it does not use the caller's own account.
	 */
	public Object procReqSendMessage(Req req) throws ApiException {
		ReqSendMessage rreq = gson.fromJson(req.getPayload().toString(),
				ReqSendMessage.class);
		api.sendMessage(rreq.getAppname(), rreq.getAccounts(), rreq.getType(),
				rreq.getTile(), rreq.getMessage(), rreq.getBagage());
		ResSendMessage rresp = new ResSendMessage();
		return rresp;
	}

	/**
	 * Reads the caller's message settings; no payload is parsed and only the Req account is used.
	 */
	public Object procReqListMessageSetting(Req req) throws ApiException {
		List<MessageSettingInfo> settingInfos = api.listMessageSetting(req
				.getAccount());
		ResListMessageSetting rresp = new ResListMessageSetting();
		rresp.setSettingInfos(settingInfos);
		return rresp;
	}

	/**
	 * Sets push on or off for one message type of the caller's account, using the payload's type
	 * and is_push values.
	 */
	public Object procReqSetMessageSetting(Req req) throws ApiException {
		ReqSetMessageSetting rreq = gson.fromJson(req.getPayload().toString(),
				ReqSetMessageSetting.class);
		api.setMessageSetting(req.getAccount(), rreq.getType(),
				rreq.getIs_push());
		ResSetMessageSetting rresp = new ResSetMessageSetting();
		return rresp;
	}

	/**
	 * Marks the payload's message number as read for the caller's account.
	 */
	public Object procReqReadMessage(Req req) throws ApiException {
		ReqReadMessage rreq = gson.fromJson(req.getPayload().toString(),
				ReqReadMessage.class);
		api.readMessage(req.getAccount(), rreq.getMessage_no());
		ResReadMessage rresp = new ResReadMessage();
		return rresp;
	}

	/**
	 * Puts the backend's unread count straight into the response; no payload is read.
	 */
	public Object procReqGetUnreadMessage(Req req) throws ApiException {
		Integer num = api.getUnreadMessage(req.getAccount());
		ResGetUnreadMessage rresp = new ResGetUnreadMessage();
		rresp.setNum(num);
		return rresp;
	}

	/**
	 * Pages the caller's messages: page number, page size, type, time, message type and custom ID
	 * all come from the payload and are passed to the backend in that order; the raw-typed list is
	 * stored unchanged.
	 */
	public Object procReqListMessage(Req req) throws ApiException {
		ReqListMessage rreq = gson.fromJson(req.getPayload().toString(),
				ReqListMessage.class);
		List infos = api.listMessage(req.getAccount(),
				rreq.getPageno(), rreq.getPagesize(), rreq.getType(),
				rreq.getTime(),rreq.getMesstype(),rreq.getCustomId());
		ResListMessage rresp = new ResListMessage();
		rresp.setInMessageInfos(infos);
		return rresp;
	}

	/**
	 * Takes no Req, so the app list returned does not depend on the caller's account.
	 */
	public Object procReqListApps() throws ApiException {
		List<JPushCodeInfo> infos = api.listApps();
		ResListApps rresp = new ResListApps();
		rresp.setInfos(infos);
		return rresp;
	}

	/**
	 * Passes the whole info object from the payload to the backend update.
	 */
	public Object procReqUpdateApp(Req req) throws ApiException {
		ReqUpdateApp rreq = gson.fromJson(req.getPayload().toString(),
				ReqUpdateApp.class);
		api.updateApp(rreq.getInfo());
		ResUpdateApp rresp = new ResUpdateApp();
		return rresp;
	}

	/**
	 * Deletes the app record named by the payload's appname.
	 */
	public Object procReqDeleteApp(Req req) throws ApiException {
		ReqDeleteApp rreq = gson.fromJson(req.getPayload().toString(),
				ReqDeleteApp.class);
		api.deleteApp(rreq.getAppname());
		ResDeleteApp rresp = new ResDeleteApp();
		return rresp;
	}

	/**
	 * Lists message types, filtered by the payload's messtype.
	 */
	public Object procReqListMessageType(Req req) throws ApiException {
		ReqListMessageType rreq = gson.fromJson(req.getPayload().toString(),
				ReqListMessageType.class);
		List<MessageTypeInfo> listInfo = api.listMessageType(rreq.getMesstype());
		ResListMessageType rresp = new ResListMessageType();
		rresp.setTypeInfo(listInfo);
		return rresp;
	}

	public Object procReqUpdateMessageType(Req req) throws ApiException {
		ReqUpdateMessageType rreq = gson.fromJson(req.getPayload().toString(),
				ReqUpdateMessageType.class);
		api.updateMessageType(rreq.getTypeInfo());
		ResUpdateMessageType rresp = new ResUpdateMessageType();
		return rresp;
	}

	/**
	 * Deletes the message type given in the payload.
	 */
	public Object procReqDeleteMessageType(Req req) throws ApiException {
		ReqDeleteMessageType rreq = gson.fromJson(req.getPayload().toString(),
				ReqDeleteMessageType.class);
		api.deleteMessageType(rreq.getType());
		ResDeleteMessageType rresp = new ResDeleteMessageType();
		return rresp;
	}

	/**
	 * Stores an opinion from the caller, together with the cellphone, text and image number from
	 * the payload.
	 */
	public Object procReqPostOption(Req req) throws ApiException {
		ReqOption rreq = gson
				.fromJson(req.getPayload().toString(), ReqOption.class);
		api.uploadOption(req.getAccount(), rreq.getCellphone(),
				rreq.getContents(), rreq.getImgNo());
		ResOption rresp = new ResOption();
		return rresp;
	}

	/**
	 * Pages the caller's feedback by the payload's index and size, passing null as the second
	 * backend argument.
	 */
	public Object procReqListFeedback(Req req) throws ApiException {
		ReqListFeedback rreq = gson.fromJson(req.getPayload().toString(),
				ReqListFeedback.class);
		List<FeedbackInfo> listInfo = null;
		try {
			listInfo = api.listFeedback(req.getAccount(), null,
					rreq.getIndex(), rreq.getSize());
		} catch (Exception e) {
			e.printStackTrace();
			// rethrow always throws, so the response below is built only when the backend call
			// succeeds.
			rethrow(e);
		}
		ResListFeedback rresp = new ResListFeedback();
		rresp.setlInfos(listInfo);
		return rresp;
	}

	public Object procReqListQuesMessage(Req req) throws ApiException {
		ReqListQuesMessage rreq = gson.fromJson(req.getPayload().toString(),
				ReqListQuesMessage.class);
		// Starts as an empty list, but a successful backend call replaces it, so the backend's
		// result is what reaches the response.
		List listInfo = new ArrayList();
		try {
			listInfo = api.listQuestionMessage(rreq.getBack_no(),
					rreq.getIndex(), rreq.getSize());
		} catch (Exception e) {
			e.printStackTrace();
			rethrow(e);
		}
		ResListQuesMessage rresp = new ResListQuesMessage();
		rresp.setListQues(listInfo);
		return rresp;
	}

	/**
	 * Saves a feedback entry, then texts the configured phone number about it; the SMS step is
	 * best effort.
	 */
	public Object procReqAddFeedback(Req req) throws ApiException {
		ReqAddFeedback rreq = gson.fromJson(req.getPayload().toString(),
				ReqAddFeedback.class);
		// Checked after the payload is parsed but before any backend call: an empty account ends
		// the request with code 1034 and a login-error description, so no feedback is stored.
		if (Util.isEmpty(req.getAccount())) {
			ApiException apie = new ApiException("1034");
			apie.setDescription("登录异常");
			throw apie;
		}
		// Save failures propagate through rethrow, which also skips the SMS step below.
		try {
			api.saveFeedback(req.getAccount(), rreq.getBack_no(),
					rreq.getBack_name(), rreq.getImage_no(),
					rreq.getContext(),rreq.getPcOrApp(),rreq.getPhone());
		} catch (Exception e) {
			e.printStackTrace();
			rethrow(e);
		}
		// Any failure while sending the SMS is only printed, so feedback that was saved still
		// returns normally.
		try {
			//发送短信
			AccountInfo accInfo = accountApi.findByAccount(req.getAccount());
			// Default app ID, replaced by the account's own app ID when the account exists and
			// that ID is non-empty.
			String appid = "YOUR_APP_ID";
			if(accInfo!=null&&!Util.isEmpty(accInfo.getAppID())){
				appid = accInfo.getAppID();
			}
			String mobilePhone =setting.getProperty("mobilePhone");
			// The text starts with the account's login code, or with the raw account when no
			// account record is found, followed by a fixed notice asking for the feedback to be
			// handled.
			accountApi.SendTextSMSTask(mobilePhone,
					(accInfo != null ? accInfo.getLoginCode() : req.getAccount())+"用户进行了问题反馈，请及时处理；",appid);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The reply is a new ReqAddFeedback instance with nothing set on it.
		ReqAddFeedback rresp = new ReqAddFeedback();
		return rresp;
	}

	public Object procReqDelMessages(Req req) throws ApiException {
		ReqDelMessages rreq = gson.fromJson(req.getPayload().toString(),
				ReqDelMessages.class);
		// Passes the message numbers, the caller's account and the payload's delAll flag to the
		// backend.
		api.delMessages(rreq.getMessageNos(), req.getAccount(),
				rreq.getDelAll());
		ResDelMessages rresp = new ResDelMessages();
		return rresp;
	}

	/**
	 * Finds the claims channel settings for the caller. It resolves a province and city, picks a
	 * partner code, then asks ssapi for settings at city, province and nationwide level in turn
	 * and uses the first level that returns a row.
	 */
	@Override
	public Object procReqClaimsSetinfo(Req req) throws ApiException {
		ReqClaimsSetinfo rreq = gson.fromJson(req.getPayload().toString(),
				ReqClaimsSetinfo.class);
		ResClaimsSetinfo rresp = new ResClaimsSetinfo();
		// All four outputs default to empty strings, which is what the response carries when no
		// level finds a settings row.
		String claimImgUrl = "";
		String province = "";
		String city = "";
		String content = "";
		String flag = "";
		String version = "";
		// Fetched before the region lookup; it is used later only to override the partner code.
		AccountExtInfo extInfo = accountMgr.findAccountExt(req.getAccount());
		// With no area code in the payload, province and city come from the account record.
		// Example: city set and province empty leads to a lookup of the city's code, then its city
		// record, then the name of that record's province. If both are empty, both stay blank.
		if (Util.isEmpty(rreq.getAreacode())) {
			// 没有地区编码，根据用户的省市来获取
			AccountInfo acc = accountApi.findByAccount(req.getAccount());
			if (!Util.isEmpty(acc.getCity())
					&& Util.isEmpty(acc.getProvince())) {
				// 只有市，重新获取省
				city = acc.getCity();
				// Maps the city name to a code, then the code to the city record that holds the
				// province code.
				String cityCode = accountMgr.getCityInfo(city);
				CityInfo cityInfo = accountMgr.findCityByCode(cityCode);
				String proviveCode = cityInfo.getProvinceCode();
				String proName = accountMgr.findProByCode(proviveCode)
						.getName();
				province = proName;
			} else if (!Util.isEmpty(acc.getProvince())
					&& Util.isEmpty(acc.getCity())) {
				province = (acc.getProvince());
			} else if (!Util.isEmpty(acc.getCity())
					&& !Util.isEmpty(acc.getProvince())) {
				province = acc.getProvince();
				city = acc.getCity();
			}
		} else {
			// 根据code获取省市名称
			CityInfo cityinfo = accountMgr.findCityByCode(rreq.getAreacode());
			AreaInfo areainfo = accountMgr.findAreaByCode(rreq.getAreacode());
			if (areainfo != null) {
				city = areainfo.getName();
				city = accountMgr.findCityByCode(areainfo.getCityCode())
						.getName();
				province = accountMgr
						.findProByCode(areainfo.getProvinceCode()).getName();
			} else if (cityinfo != null) {
				province = accountMgr.findProByCode(cityinfo.getProvinceCode())
						.getName();
				city = cityinfo.getName();
			} else if (accountMgr.findProByCode(rreq.getAreacode()) != null) {
				province = accountMgr.findProByCode(rreq.getAreacode())
						.getName();
			}
		}
		// The payload's partner code is used unless the account extension has a non-empty special
		// partner name, which then takes its place.
		String partnerCode = rreq.getPartnerCode();
		if (extInfo != null && !Util.isEmpty(extInfo.getSpecial_partner_name())) {
			partnerCode = extInfo.getSpecial_partner_name();
		}
		logger.info("合作方编码：" + partnerCode + " ，省：" + province + ", 市：" + city
				+ " ,appID:" + req.getAppid());
		// 市
		List<ServiceSetInfo> listinfo = ssapi.findClaimsSetInfo(partnerCode,
				province, city, req.getAppid());
		logger.info("市：" + listinfo);
		// City-level match: only the first row is used, and its image path is appended to the
		// image.url setting. Example: prefix P and path a.png give Pa.png.
		if (listinfo != null && listinfo.size() > 0) {
			claimImgUrl = setting.getProperty("image.url")
					+ listinfo.get(0).getImgurl();
			content = listinfo.get(0).getContent();
			flag = listinfo.get(0).getFlag();
			version = listinfo.get(0).getSetVer();
		} else {
			// 省
			List<ServiceSetInfo> listinfo1 = ssapi.findClaimsSetInfo(
					partnerCode, province, "", req.getAppid());
			// Reached only when the city-level query returned null or an empty list; this query
			// passed an empty city, so it works at province level.
			logger.info("省：" + listinfo1);
			if (listinfo1 != null && listinfo1.size() > 0) {
				claimImgUrl = setting.getProperty("image.url")
						+ listinfo1.get(0).getImgurl();
				content = listinfo1.get(0).getContent();
				flag = listinfo1.get(0).getFlag();
				version = listinfo1.get(0).getSetVer();
			} else {
				// 全国
				List<ServiceSetInfo> listinfo2 = ssapi.findClaimsSetInfo(
						partnerCode, "", "", req.getAppid());
				// Nationwide level, queried with an empty province and city; if it also finds
				// nothing, the fields keep their empty defaults.
				logger.info("全国：" + listinfo2);
				if (listinfo2 != null && listinfo2.size() > 0) {
					claimImgUrl = setting.getProperty("image.url")
							+ listinfo2.get(0).getImgurl();
					content = listinfo2.get(0).getContent();
					flag = listinfo2.get(0).getFlag();
					version = listinfo2.get(0).getSetVer();
				}
			}
		}
		rresp.setClaimimgurl(claimImgUrl);
		rresp.setContent(content);
		rresp.setFlag(flag);
		// The image version comes from the chosen row's setVer value.
		rresp.setImgVer(version);
		return rresp;
	}

	/**
	 * Looks up the app setting for the Req's app ID and the payload's typeinfo, copies it into the
	 * response, then prefixes one URL according to the mark.
	 */
	@Override
	public Object procReqAppSet(Req req) throws ApiException {
		ReqAppSet rreq = gson.fromJson(req.getPayload().toString(),ReqAppSet.class);
		AppSetReq app = new AppSetReq();
		app.setAppid(req.getAppid());
		app.setTypeinfo(rreq.getTypeinfo());
		AppSetInfo inf = appSetMgrApi.findAppSet(app);
		ResAppSet rresp = new ResAppSet();
		if(inf != null){
			// Every matching property except mark is copied by name; mark is then set separately
			// as text. Example: a mark of 2 becomes "2".
			BeanUtils.copyProperties(inf, rresp, new String[]{
					"mark"
			});
			rresp.setMark(inf.getMark()+"");
		}
		// Mark 1 prefixes imgurl and mark 2 prefixes htmlurl with the severip setting. Example:
		// severip S and imgurl /a.png give S/a.png. Mark 0 or any other value leaves both URLs
		// unchanged, and when no setting is found the mark keeps ResAppSet's initial value.
		if(!"0".equals(rresp.getMark())){
			String severip = setting.getProperty("severip");
			if("1".equals(rresp.getMark())){
				rresp.setImgurl(severip+rresp.getImgurl());
			}else if("2".equals(rresp.getMark())){
				rresp.setHtmlurl(severip+rresp.getHtmlurl());
			}
		}
		return rresp;
	}

	/**
	 * Rethrows an ApiException unchanged so its code and description reach the caller, and wraps
	 * any other exception in an unchecked RuntimeException; it never returns normally.
	 */
	private static void rethrow(Exception e) throws ApiException {
		if (e instanceof ApiException) {
			throw (ApiException) e;
		}
		throw new RuntimeException(e);
	}
	
}
