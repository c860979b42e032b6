/*
 * Spring controller under /account. Each procReq handler parses the request payload into a request
 * type, checks it, calls the account service and returns a response object, or throws an
 * ApiException built by error() with a code and message. Verification is split over two calls: a
 * code handler has a six-digit code generated and stored by the service, and a later handler such
 * as registration, password reset or phone change has the service check it before changing data.
 * Instances keep no per-request state; they share static settings, one SecureRandom and injected
 * services. Registration also starts a background reflow thread.
 */
package com.telnedex.mobile.account;

import com.google.gson.JsonObject;
import com.telnedex.account.api.AccountCertInfo;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.BankInfo;
import com.telnedex.account.api.CertifiDisplyConfigInfo;
import com.telnedex.account.api.ChannelUrlConfigInfo;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.CheckAccountNum;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.account.request.ReqAccountCertified;
import com.telnedex.mobile.account.request.ReqAddParent;
import com.telnedex.mobile.account.request.ReqAgentAssistance;
import com.telnedex.mobile.account.request.ReqBindAlipay;
import com.telnedex.mobile.account.request.ReqBindBankNo;
import com.telnedex.mobile.account.request.ReqBindCellphone;
import com.telnedex.mobile.account.request.ReqBindQq;
import com.telnedex.mobile.account.request.ReqBindWechat;
import com.telnedex.mobile.account.request.ReqBindWechat_no;
import com.telnedex.mobile.account.request.ReqBindidentiy;
import com.telnedex.mobile.account.request.ReqBindidentiyAndBankno;
import com.telnedex.mobile.account.request.ReqCertJumpUrl;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;
import com.telnedex.mobile.account.request.ReqFindAccountByCell;
import com.telnedex.mobile.account.request.ReqFindBankTypeOcr;
import com.telnedex.mobile.account.request.ReqFindByBankName;
import com.telnedex.mobile.account.request.ReqGetShareUrl;
import com.telnedex.mobile.account.request.ReqListAccount;
import com.telnedex.mobile.account.request.ReqLoginByAlipay;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.request.ReqLoginByQq;
import com.telnedex.mobile.account.request.ReqLoginByWechat;
import com.telnedex.mobile.account.request.ReqModiArea;
import com.telnedex.mobile.account.request.ReqModiBirday;
import com.telnedex.mobile.account.request.ReqModiCareer;
import com.telnedex.mobile.account.request.ReqModiCellphone;
import com.telnedex.mobile.account.request.ReqModiGender;
import com.telnedex.mobile.account.request.ReqModiNickname;
import com.telnedex.mobile.account.request.ReqModiSign;
import com.telnedex.mobile.account.request.ReqModifyAccountBasickInfo;
import com.telnedex.mobile.account.request.ReqModifyIDCardPwd;
import com.telnedex.mobile.account.request.ReqMyBankInfo;
import com.telnedex.mobile.account.request.ReqPostHeadImage;
import com.telnedex.mobile.account.request.ReqRegAccount;
import com.telnedex.mobile.account.request.ReqRegAccountWechat;
import com.telnedex.mobile.account.request.ReqSetDefaultBankNo;
import com.telnedex.mobile.account.request.ReqThirdPartySatffQuery;
import com.telnedex.mobile.account.request.ReqUnbindBankNo;
import com.telnedex.mobile.account.response.ResAddParent;
import com.telnedex.mobile.account.response.ResBindAlipay;
import com.telnedex.mobile.account.response.ResBindBankNo;
import com.telnedex.mobile.account.response.ResBindCellphone;
import com.telnedex.mobile.account.response.ResBindIdentiy;
import com.telnedex.mobile.account.response.ResBindQq;
import com.telnedex.mobile.account.response.ResBindWechat;
import com.telnedex.mobile.account.response.ResBindWechat_no;
import com.telnedex.mobile.account.response.ResCertJumpUrl;
import com.telnedex.mobile.account.response.ResCertified;
import com.telnedex.mobile.account.response.ResCheckAccountStatus;
import com.telnedex.mobile.account.response.ResCheckCodeByAccount;
import com.telnedex.mobile.account.response.ResCheckCodeBycellphone;
import com.telnedex.mobile.account.response.ResFindAccountByCell;
import com.telnedex.mobile.account.response.ResFindBankTypeOcr;
import com.telnedex.mobile.account.response.ResFindByBankName;
import com.telnedex.mobile.account.response.ResGetHeadImageUrl;
import com.telnedex.mobile.account.response.ResGetInstallUrl;
import com.telnedex.mobile.account.response.ResGetShareUrl;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResListAccount;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.account.response.ResLoginByWechat;
import com.telnedex.mobile.account.response.ResModiArea;
import com.telnedex.mobile.account.response.ResModiBirday;
import com.telnedex.mobile.account.response.ResModiCareer;
import com.telnedex.mobile.account.response.ResModiCellphone;
import com.telnedex.mobile.account.response.ResModiGender;
import com.telnedex.mobile.account.response.ResModiNickname;
import com.telnedex.mobile.account.response.ResModiSign;
import com.telnedex.mobile.account.response.ResModifyAccountBasickInfo;
import com.telnedex.mobile.account.response.ResModifyIDCardPwd;
import com.telnedex.mobile.account.response.ResPostHeadImage;
import com.telnedex.mobile.account.response.ResRegAccount;
import com.telnedex.mobile.account.response.ResRegAccountWechat;
import com.telnedex.mobile.account.response.ResSetDefaultBankNo;
import com.telnedex.mobile.account.response.ResThirdPartySatffBind;
import com.telnedex.mobile.account.response.ResThirdPartySatffQuery;
import com.telnedex.mobile.account.response.ResUnbindAlipay;
import com.telnedex.mobile.account.response.ResUnbindBankNo;
import com.telnedex.mobile.account.response.ResUnbindQq;
import com.telnedex.mobile.account.response.ResUnbindWechat;
import com.telnedex.mobile.account.response.ResUpdateBankInfo;
import com.telnedex.mobile.basic.BasicApiMgrImpl;
import com.telnedex.mobile.basic.SinoSoftMgr;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 账户模块：验证码、注册登录、个人资料、实名与银行卡、资格认证、第三方绑定、查询与分享链接。
 * 密码以 Util.md5Encode 摘要保存；验证码由网关生成，经账户服务保存并发短信，校验也在账户服务。
 */
@Controller
@RequestMapping("/account")
public class AccountMgrImpl extends RequestProcBase implements AccountMgr {

	/**
	 * Loaded once when the class is first initialised and shared by every instance; only
	 * businessURL is read from it here.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");

	/**
	 * Shared by sendCode and procReqCheckCodeWechat; a SecureRandom instance may be used from
	 * several request threads at once.
	 */
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Account service that the handlers delegate storage, lookups, bindings and code checks to.
	 */
	@Autowired
	private AccountMgrApi accountMgrApi;

	/**
	 * Used only to read the account's extension record, whose vip code selects channel-specific
	 * configuration.
	 */
	@Autowired
	private AccountWebMgr accountWebMgr;

	/**
	 * Certification client, called only by procReqAccountCertified with url2 as the target
	 * address.
	 */
	@Autowired
	private SinoSoftMgr sinoSoftApi;

	/**
	 * Used only from the background thread started by reflowThread.
	 */
	@Autowired
	private BasicApiMgrImpl basicApiMgrImpl;

	/**
	 * Read when each instance is built from the already loaded static settings; it is null if the
	 * key is absent, and it is passed unchanged to the certification call.
	 */
	private String url2 = setting.getProperty("businessURL");

	/**
	 * Builds but does not throw an ApiException carrying a code string and a user-facing message;
	 * callers write throw error(...).
	 */
	private static ApiException error(String code, String description) {
		ApiException e = new ApiException(code);
		e.setDescription(description);
		return e;
	}

	/**
	 * Applied before sending a code to a caller-supplied number, or before registering or binding
	 * one; a rejected format always raises code 1001.
	 */
	private static void checkPhone(String cellphone) throws ApiException {
		if (!CheckAccountNum.isPhone(cellphone))
			throw error("1001", "手机号码格式不正确");
	}

	/**
	 * Parses the string form of the request payload with the shared gson instance. Fields missing
	 * from the JSON stay null in the result, and an unparsable payload makes gson throw instead of
	 * returning null.
	 */
	private <T> T payload(Req req, Class<T> clazz) {
		return gson.fromJson(req.getPayload().toString(), clazz);
	}

	/**
	 * An empty account skips the lookup entirely, so a blank request account and an unknown one
	 * both end as error 1012.
	 */
	private AccountInfo findAccount(String account) throws ApiException {
		AccountInfo info = Util.isEmpty(account) ? null : accountMgrApi.findByAccount(account);
		if (info == null)
			throw error("1012", "账号不存在");
		return info;
	}

	/**
	 * 生成6位验证码，交账户服务保存并发送到 target；islogin 表示 target 是否已是登录账号
	 */
	private void sendCode(String target, boolean islogin) throws ApiException {
		// nextInt(1000000) gives 0 to 999999 and %06d left-pads with zeros, so 4821 becomes 004821
		// and every code is exactly six digits.
		String code = String.format("%06d", random.nextInt(1000000));
		// The code is not kept here; only the account service holds it for the later check made
		// through verifyCode.
		accountMgrApi.checkCode(target, islogin, code);
	}

	/**
	 * 校验手机收到的验证码，不符时账户服务抛出 ApiException
	 */
	private void verifyCode(String cellphone, String code) throws ApiException {
		// A blank code is refused locally with 1001 before any service call, so the service only
		// receives non-empty codes.
		if (Util.isEmpty(code))
			throw error("1001", "请输入验证码");
		accountMgrApi.checkCodeByCellphone(cellphone, code);
	}

	/**
	 * A phone counts as registered only when the service returns a non-empty list; null and empty
	 * are both treated as free.
	 */
	private boolean registered(String cellphone) {
		List<AccountInfo> list = accountMgrApi.findByCellphone(cellphone);
		return list != null && !list.isEmpty();
	}

	/**
	 * 推荐人：以已注册手机号给出时取其账号
	 */
	private String parent(String parent) {
		// A referrer that matches a known login code is swapped for that account's id; anything
		// else, including null, empty or an unknown value, is passed on unchanged. For example, if
		// login code p1 belongs to account abc the result is abc, while xyz stays xyz.
		AccountInfo info = Util.isEmpty(parent) ? null : accountMgrApi.findByLoginCode(parent);
		return info == null ? parent : info.getAccount();
	}

	/**
	 * 获取验证码（绑定新手机号）：号码不能已被注册
	 */
	@Override
	public Object procReqCheckCodeByCellphone(Req req) throws ApiException {
		ReqCheckCodeBycellphone dto = payload(req, ReqCheckCodeBycellphone.class);
		checkPhone(dto.getCellphone());
		// A number already in use is refused before a code is generated, so no message is sent to
		// it.
		if (registered(dto.getCellphone()))
			throw error("1010", "该手机号已被注册");
		// islogin is false because the number was just shown to have no account.
		sendCode(dto.getCellphone(), false);
		return new ResCheckCodeBycellphone();
	}

	/**
	 * 获取验证码：发到当前账号绑定的手机号
	 */
	@Override
	public Object procReqCheckCodeByAccount(Req req) throws ApiException {
		// The target number comes from the stored account rather than the payload, and an account
		// with no bound phone is refused with 1013 before any code is generated.
		AccountInfo info = findAccount(req.getAccount());
		if (Util.isEmpty(info.getCellphone()))
			throw error("1013", "该账号未绑定手机号");
		// islogin is true here because the number belongs to the calling account.
		sendCode(info.getCellphone(), true);
		return new ResCheckCodeByAccount();
	}

	/**
	 * 获取验证码（注册、找回密码）
	 */
	@Override
	public Object procReqCheckCode(Req req) throws ApiException {
		ReqCheckCodeBycellphone dto = payload(req, ReqCheckCodeBycellphone.class);
		checkPhone(dto.getCellphone());
		// The same endpoint serves sign-up and password reset. islogin tells the service whether
		// the number already has an account: true in the reset case, false in the sign-up case.
		sendCode(dto.getCellphone(), registered(dto.getCellphone()));
		return new ResCheckCodeBycellphone();
	}

	/**
	 * 注册：号码未注册、验证码正确后开户，密码保存摘要
	 */
	@Override
	public Object procReqRegAccount(Req req) throws Exception {
		ReqRegAccount dto = payload(req, ReqRegAccount.class);
		checkPhone(dto.getCellphone());
		if (Util.isEmpty(dto.getPassword()))
			throw error("1001", "请输入密码");
		// Checks run in order: format, password present, number free, then the service-side code
		// check, so a taken number fails before its code is checked.
		if (registered(dto.getCellphone()))
			throw error("1010", "该手机号已被注册");
		verifyCode(dto.getCellphone(), dto.getCheckcode());
		// The first argument is a fresh random UUID with its hyphens removed, 32 hex characters.
		// Only the password digest is passed, and the referrer goes through parent(), so a
		// referrer phone becomes that account's id.
		String account = accountMgrApi.regAccount(UUID.randomUUID().toString().replaceAll("-", ""),
				Util.md5Encode(dto.getPassword()), dto.getNickName(), dto.getCellphone(), null, null,
				dto.getProvince(), dto.getCity(), null, null, null, req.getAppid(), null, null, dto.getPartnerCode(),
				null, parent(dto.getParent()));
		// The reflow is given only the new number, under the key loginCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginCode", dto.getCellphone());
		// The reflow runs on a separate thread, so the response below does not wait for it and a
		// reflow failure is only logged.
		reflowThread(map);
		ResRegAccount res = new ResRegAccount();
		res.setIsShow(false);
		// The response content is the value regAccount returned.
		res.setContent(account);
		return res;
	}

	/**
	 * 手机号（或身份证号）加密码登录
	 */
	@Override
	public Object procReqLoginByCellphone(Req req) throws ApiException {
		ReqLoginByCellphone dto = payload(req, ReqLoginByCellphone.class);
		// Both fields are required before any lookup is made.
		if (Util.isEmpty(dto.getCellphone()) || Util.isEmpty(dto.getPasswd()))
			throw error("1001", "请输入账号和密码");
		// The lookup is by login code, so whatever value the account holds as its login code is
		// accepted as the username here.
		AccountInfo info = accountMgrApi.findByLoginCode(dto.getCellphone());
		if (info == null)
			throw error("1012", "该账号未注册");
		// The typed password is hashed the same way as at registration and compared with the
		// stored digest.
		if (!Util.md5Encode(dto.getPasswd()).equals(info.getPassword()))
			throw error("1014", "密码错误");
		ResLoginByCellphone res = new ResLoginByCellphone();
		// The profile is re-read with getUserBasicInfo instead of returning the looked-up record,
		// which carries the password field.
		res.setAccountInfo(accountMgrApi.getUserBasicInfo(info.getAccount()));
		return res;
	}

	/**
	 * 微信注册前获取验证码
	 */
	@Override
	public Object procReqCheckCodeWechat(Req req) throws ApiException {
		ReqCheckCodeBycellphone dto = payload(req, ReqCheckCodeBycellphone.class);
		checkPhone(dto.getCellphone());
		// The code is generated here instead of through sendCode because the WeChat variant also
		// passes the caller's account, the registered flag and the app id.
		String code = String.format("%06d", random.nextInt(1000000));
		accountMgrApi.checkCodeWechat(dto.getCellphone(), code, req.getAccount(), registered(dto.getCellphone()),
				req.getAppid());
		return new ResCheckCodeBycellphone();
	}

	/**
	 * 微信注册：验证码正确后，已注册的手机号绑定微信；未注册时手机号归微信登录时开的账号，没有则开户并绑定
	 */
	@Override
	public Object procReqRegAccountWechat(Req req) throws Exception {
		ReqRegAccountWechat dto = payload(req, ReqRegAccountWechat.class);
		checkPhone(dto.getCellphone());
		// The code is checked before any account is looked up or created.
		verifyCode(dto.getCellphone(), dto.getCheckcode());
		AccountInfo info = accountMgrApi.findByLoginCode(dto.getCellphone());
		// The openid lookup is skipped when no openid is sent.
		AccountInfo wechat = Util.isEmpty(dto.getWechat_openid()) ? null : accountMgrApi.findByWechat(dto.getWechat_openid());
		String account;
		// Three cases. If the phone already has an account, that account is used. Otherwise, if
		// the openid has an account, it takes over the phone. Otherwise, a new account is opened.
		if (info != null) {
			account = info.getAccount();
		} else if (wechat != null) {
			// 微信首次登录时已开的账号取得这个手机号
			account = wechat.getAccount();
			// A fresh AccountInfo holding only the phone, login code and app id is sent, so the
			// update carries nothing else from the payload.
			AccountInfo phone = new AccountInfo();
			phone.setCellphone(dto.getCellphone());
			phone.setLoginCode(dto.getCellphone());
			phone.setAppID(req.getAppid());
			accountMgrApi.modifyAccountBasickInfo(account, phone);
		} else {
			// Same argument order as in procReqRegAccount, but with the digest and nickname
			// positions left null and no province, city or partner code.
			account = accountMgrApi.regAccount(UUID.randomUUID().toString().replaceAll("-", ""), null, null,
					dto.getCellphone(), null, null, null, null, null, null, null, req.getAppid(), null, null, null, null,
					parent(dto.getParent()));
		}
		// Binding runs in all three cases whenever an openid was sent, so an existing phone
		// account also gets this WeChat linked.
		if (!Util.isEmpty(dto.getWechat_openid()))
			accountMgrApi.bindWechat(account, dto.getWechat_openid());
		ResRegAccountWechat res = new ResRegAccountWechat();
		// Returns the profile of whichever account the branch chose.
		res.setAccountInfo(accountMgrApi.getUserBasicInfo(account));
		return res;
	}

	/**
	 * 更换手机号：验证码发到当前手机号（CheckCodeByAccount）
	 */
	@Override
	public Object procReqModiCellphone(Req req) throws ApiException {
		ReqModiCellphone dto = payload(req, ReqModiCellphone.class);
		checkPhone(dto.getCellphone());
		// The new number must be free, but the code is checked against the current number, so the
		// client must first call procReqCheckCodeByAccount.
		if (registered(dto.getCellphone()))
			throw error("1010", "该手机号已被注册");
		// findAccount throws 1012 before the code check if the caller's account is missing.
		verifyCode(findAccount(req.getAccount()).getCellphone(), dto.getCheckcode());
		AccountInfo info = modify(req);
		// Phone and login code are set together so that logging in by phone keeps working with the
		// new number.
		info.setCellphone(dto.getCellphone());
		info.setLoginCode(dto.getCellphone());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiCellphone();
	}

	/**
	 * 找回密码：凭手机验证码设置新密码
	 */
	@Override
	public Object procReqModifyPw(Req req) throws ApiException {
		ReqRegAccount dto = payload(req, ReqRegAccount.class);
		// Password presence is checked first, then that the number has an account, and only then
		// the code.
		if (Util.isEmpty(dto.getPassword()))
			throw error("1001", "请输入新密码");
		AccountInfo info = accountMgrApi.findByLoginCode(dto.getCellphone());
		if (info == null)
			throw error("1012", "该手机号未注册");
		verifyCode(dto.getCellphone(), dto.getCheckcode());
		// The new digest is set directly; on this path the old password is not asked for, and the
		// code check takes its place.
		accountMgrApi.setPassword(info.getAccount(), Util.md5Encode(dto.getPassword()));
		// Shares its response type with procReqModifyIDCardPwd.
		return new ResModifyIDCardPwd();
	}

	@Override
	public Object procReqPostHeadImage(Req req) throws ApiException {
		ReqPostHeadImage dto = payload(req, ReqPostHeadImage.class);
		// Stores the image number sent by the client against the calling account; nothing is
		// validated here.
		accountMgrApi.postHeadImage(req.getAccount(), dto.getImgno());
		return new ResPostHeadImage();
	}

	/**
	 * Starting point for each partial update: a new AccountInfo holding only the caller's account,
	 * to which a handler adds the one or two fields it changes.
	 */
	private AccountInfo modify(Req req) throws ApiException {
		AccountInfo info = new AccountInfo();
		info.setAccount(req.getAccount());
		return info;
	}

	@Override
	public Object procReqModiNickname(Req req) throws ApiException {
		ReqModiNickname dto = payload(req, ReqModiNickname.class);
		AccountInfo info = modify(req);
		info.setNickname(dto.getNickname());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiNickname();
	}

	@Override
	public Object procReqModiArea(Req req) throws ApiException {
		ReqModiArea dto = payload(req, ReqModiArea.class);
		AccountInfo info = modify(req);
		// Province, city and area take the code values from the payload.
		info.setProvince(dto.getProv_code());
		info.setCity(dto.getCity_code());
		info.setArea(dto.getArea_code());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiArea();
	}

	@Override
	public Object procReqModiSign(Req req) throws ApiException {
		ReqModiSign dto = payload(req, ReqModiSign.class);
		AccountInfo info = modify(req);
		// The payload field is spelled sing and is stored as signname.
		info.setSignname(dto.getSing());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiSign();
	}

	@Override
	public Object procReqModiBirday(Req req) throws ApiException {
		ReqModiBirday dto = payload(req, ReqModiBirday.class);
		AccountInfo info = modify(req);
		info.setBirthday(dto.getBirthday());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiBirday();
	}

	@Override
	public Object procReqModiGender(Req req) throws ApiException {
		ReqModiGender dto = payload(req, ReqModiGender.class);
		AccountInfo info = modify(req);
		info.setGender(dto.getGender());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiGender();
	}

	@Override
	public Object procReqModiCareer(Req req) throws ApiException {
		ReqModiCareer dto = payload(req, ReqModiCareer.class);
		AccountInfo info = modify(req);
		// Career is stored in the remarks field.
		info.setRemarks(dto.getCareer());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModiCareer();
	}

	/**
	 * 实名认证：身份证号须合法
	 */
	@Override
	public Object procReqBindIdentity(Req req) throws ApiException {
		ReqBindidentiy dto = payload(req, ReqBindidentiy.class);
		// Both a name and a valid id card number are required; a failure on either gives the same
		// 1001 message.
		if (Util.isEmpty(dto.getName()) || !CheckAccountNum.isIDCard(dto.getIdcard()))
			throw error("1001", "姓名或身份证号不正确");
		// The front and back image numbers and the validity are passed through, and the last two
		// arguments are null.
		accountMgrApi.bindIdentiy(req.getAccount(), dto.getName(), dto.getIdcard(), dto.getId_card_posit_no(),
				dto.getId_card_back_no(), dto.getIdentify_valid(), null, null);
		return new ResBindIdentiy();
	}

	/**
	 * 修改登录密码：原密码须正确
	 */
	@Override
	public Object procReqModifyIDCardPwd(Req req) throws ApiException {
		ReqModifyIDCardPwd dto = payload(req, ReqModifyIDCardPwd.class);
		// The new password must be present. A missing old password is hashed as an empty string,
		// so it matches only a stored digest of the empty string.
		if (Util.isEmpty(dto.getPwd()))
			throw error("1001", "请输入新密码");
		AccountInfo info = findAccount(req.getAccount());
		if (!Util.md5Encode(dto.getOldPwd() == null ? "" : dto.getOldPwd()).equals(info.getPassword()))
			throw error("1014", "原密码错误");
		// The stored digest, just checked above, is sent as the old value together with the new
		// digest.
		accountMgrApi.modifyPw(req.getAccount(), info.getPassword(), Util.md5Encode(dto.getPwd()));
		return new ResModifyIDCardPwd();
	}

	@Override
	public Object procReqBindCellphone(Req req) throws ApiException {
		ReqBindCellphone dto = payload(req, ReqBindCellphone.class);
		checkPhone(dto.getCellphone());
		// Only the free-number check happens here; the code is passed to the service with the bind
		// call instead of going through verifyCode.
		if (registered(dto.getCellphone()))
			throw error("1010", "该手机号已被注册");
		accountMgrApi.bindCellphone(req.getAccount(), dto.getCellphone(), dto.getCheckcode());
		return new ResBindCellphone();
	}

	@Override
	public Object procReqUpdateBankInfo(Req req) throws ApiException {
		ReqBindBankNo dto = payload(req, ReqBindBankNo.class);
		// The card holder name comes from the stored account, not the payload, and a missing
		// account ends with 1012 before any update.
		AccountInfo info = findAccount(req.getAccount());
		accountMgrApi.updateQueryBankInfo(req.getAccount(), dto.getBankno(), dto.getBankname(),
				dto.getBankTypeCode(), dto.getProvince(), dto.getCity(), null, info.getName());
		return new ResUpdateBankInfo();
	}

	/**
	 * 实名认证并绑定本人银行卡
	 */
	@Override
	public Object procReqBindIdentityAndBankno(Req req) throws ApiException {
		ReqBindidentiyAndBankno dto = payload(req, ReqBindidentiyAndBankno.class);
		if (Util.isEmpty(dto.getName()) || !CheckAccountNum.isIDCard(dto.getIdcard()))
			throw error("1001", "姓名或身份证号不正确");
		if (Util.isEmpty(dto.getBankno()))
			throw error("1001", "请输入银行卡号");
		// Identity is bound before the card in two separate calls, so if bindBankNo throws, the
		// identity binding made just before is not undone here.
		accountMgrApi.bindIdentiy(req.getAccount(), dto.getName(), dto.getIdcard(), dto.getId_card_posit_no(),
				dto.getId_card_back_no(), dto.getIdentify_valid(), null, null);
		// Here the holder name comes from the payload (the same name just bound), and the branch
		// is passed too.
		accountMgrApi.bindBankNo(req.getAccount(), dto.getBankno(), dto.getBankname(), dto.getBankTypeCode(),
				dto.getProvince(), dto.getCity(), dto.getBankBranches(), dto.getName());
		return new ResBindIdentiy();
	}

	@Override
	public Object procReqGetUserBasicInfo(Req req) throws ApiException {
		AccountInfo info = accountMgrApi.getUserBasicInfo(req.getAccount());
		if (info == null)
			throw error("1012", "账号不存在");
		ResGetUserBasicInfo res = new ResGetUserBasicInfo();
		res.setAccountInfo(info);
		// Identification is reported as the string 1 when an id card number is stored, and as 0
		// when it is null or empty.
		res.setIsIdentification(Util.isEmpty(info.getId_card()) ? "0" : "1");
		// The card list is fetched in a separate call and attached to the same response.
		res.setbInfos(accountMgrApi.listBankno(req.getAccount()));
		return res;
	}

	/**
	 * 绑定银行卡：须先实名，持卡人为实名本人
	 */
	@Override
	public Object procReqBindBankNo(Req req) throws ApiException {
		ReqBindBankNo dto = payload(req, ReqBindBankNo.class);
		if (Util.isEmpty(dto.getBankno()))
			throw error("1001", "请输入银行卡号");
		AccountInfo info = findAccount(req.getAccount());
		// An account with no stored real name is refused with 1034, so real-name binding must come
		// first.
		if (Util.isEmpty(info.getName()))
			throw error("1034", "请先完成实名认证");
		accountMgrApi.bindBankNo(req.getAccount(), dto.getBankno(), dto.getBankname(), dto.getBankTypeCode(),
				dto.getProvince(), dto.getCity(), null, info.getName());
		return new ResBindBankNo();
	}

	/**
	 * 账号资质状态：是否须认证（按渠道的认证展示配置）、认证与审核状态
	 */
	@Override
	public Object procReqCheckAccountStatus(Req req) throws ApiException {
		AccountInfo info = findAccount(req.getAccount());
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		// The display config is keyed by vip code (null when there is no extension record), app id
		// and area code; any returned row means certification is needed.
		List<CertifiDisplyConfigInfo> configs = accountMgrApi.findDisplyConfig(ext == null ? null : ext.getVip_code(),
				info.getAppID(), info.getAreaCode());
		boolean needCert = configs != null && !configs.isEmpty();
		ResCheckAccountStatus res = new ResCheckAccountStatus();
		// checkFlag reports whether an id card number is stored, separately from the certification
		// flags.
		res.setCheckFlag(Util.isEmpty(info.getId_card()) ? "0" : "1");
		res.setCertFlag(needCert ? "1" : "0");
		// certFlag and certDateFlag are both set from the same needCert value.
		res.setCertDateFlag(needCert ? "1" : "0");
		res.setCertStatus(info.getCertStatus());
		res.setAuditStatus(info.getAudit_status());
		res.setUserStatus(info.getUserStatus());
		res.setWithdrawExam(info.getWithdraw_exam());
		// The message depends on the status: 4 gives the expired prompt, 0 or 1 the in-progress
		// one, 3 the failed one, and any other value, null included, the not-yet-certified one.
		// For example, status 1 yields the waiting message.
		if ("4".equals(info.getCertStatus()))
			res.setCertMessage("您的资格证已过期，是否重新认证？");
		else if ("0".equals(info.getCertStatus()) || "1".equals(info.getCertStatus()))
			res.setCertMessage("资格证认证中，请耐心等待");
		else if ("3".equals(info.getCertStatus()))
			res.setCertMessage("资格证认证失败，请重新认证");
		else
			res.setCertMessage("您尚未完成资格证认证");
		return res;
	}

	/**
	 * 按手机号查账号（微信授权后判断是否已注册）；isFlag 表示该账号已绑定这个微信，可直接登录；未注册时带回该微信用户的账号
	 */
	@Override
	public Object procReqFindAccountByCell(Req req) throws Exception {
		ReqFindAccountByCell dto = payload(req, ReqFindAccountByCell.class);
		checkPhone(dto.getCellphone());
		AccountInfo info = accountMgrApi.findByLoginCode(dto.getCellphone());
		AccountInfo wechat = Util.isEmpty(dto.getWechat_openid()) ? null : accountMgrApi.findByWechat(dto.getWechat_openid());
		ResFindAccountByCell res = new ResFindAccountByCell();
		// isFlag is true only when the phone's account and the openid's account are both found and
		// are the same account. A phone on account abc with the openid on account xyz gives false.
		res.setIsFlag(info != null && wechat != null && info.getAccount().equals(wechat.getAccount()));
		if (info != null) {
			res.setAccount(info.getAccount());
			res.setUserid(info.getAccount());
			// A copy without the password is returned.
			res.setAccountInfo(withoutPassword(info));
		} else {
			// With no account for the phone, the openid is looked up again and its account, if
			// any, is returned without its password; account and userid stay unset.
			res.setAccountInfo(withoutPassword(accountMgrApi.findByWechat(dto.getWechat_openid())));
		}
		return res;
	}

	@Override
	public Object procReqGetAccountByCell(Req req) throws Exception {
		ReqFindAccountByCell dto = payload(req, ReqFindAccountByCell.class);
		// Unlike procReqFindAccountByCell there is no format check; an unknown number gives 1012,
		// and isFlag is always true on success.
		AccountInfo info = accountMgrApi.findByLoginCode(dto.getCellphone());
		if (info == null)
			throw error("1012", "该手机号未注册");
		ResFindAccountByCell res = new ResFindAccountByCell();
		res.setIsFlag(true);
		res.setAccount(info.getAccount());
		res.setUserid(info.getAccount());
		res.setAccountInfo(withoutPassword(info));
		return res;
	}

	/**
	 * Makes a separate object by a JSON round trip, so clearing the password does not touch the
	 * instance the service returned; a null input returns null.
	 */
	private static AccountInfo withoutPassword(AccountInfo info) {
		if (info == null)
			return null;
		AccountInfo copy = gson.fromJson(gson.toJson(info), AccountInfo.class);
		copy.setPassword(null);
		return copy;
	}

	@Override
	public Object procReqListAccount(Req req) throws ApiException {
		ReqListAccount dto = payload(req, ReqListAccount.class);
		ResListAccount res = new ResListAccount();
		// Index and size pass straight to the service; no bounds are checked here.
		res.setlInfos(accountMgrApi.listAccount(dto.getIndex(), dto.getSize()));
		return res;
	}

	@Override
	public Object procReqUpdateShop(Req req) throws ApiException {
		AccountInfo info = payload(req, AccountInfo.class);
		// The whole payload is read as an AccountInfo, but its account is overwritten with the
		// caller's before the update.
		info.setAccount(req.getAccount());
		accountMgrApi.updateShop(info);
		return new ResModifyAccountBasickInfo();
	}

	@Override
	public Object procReqBindWechatno(Req req) throws ApiException {
		ReqBindWechat_no dto = payload(req, ReqBindWechat_no.class);
		accountMgrApi.bindWechat_no(req.getAccount(), dto.getBindWechat_no());
		return new ResBindWechat_no();
	}

	@Override
	public Object procReqUnbindWechat(Req req) throws ApiException {
		ReqBindWechat dto = payload(req, ReqBindWechat.class);
		accountMgrApi.unbindWechat(req.getAccount(), dto.getWechat_openid());
		return new ResUnbindWechat();
	}

	/**
	 * 绑定微信：一个微信只能绑定一个账号
	 */
	@Override
	public Object procReqBindWechat(Req req) throws ApiException {
		ReqBindWechat dto = payload(req, ReqBindWechat.class);
		AccountInfo bound = accountMgrApi.findByWechat(dto.getWechat_openid());
		// A WeChat already bound to another account is refused with 1010; binding it again to the
		// same account goes through.
		if (bound != null && !bound.getAccount().equals(req.getAccount()))
			throw error("1010", "该微信已绑定其他账号");
		accountMgrApi.bindWechat(req.getAccount(), dto.getWechat_openid());
		return new ResBindWechat();
	}

	@Override
	public Object procReqGetConfigData(Req req) throws ApiException {
		ConfigDataInfo info = payload(req, ConfigDataInfo.class);
		// The account is forced to the caller's, and the service result is returned as it is, with
		// no response wrapper.
		info.setAccount(req.getAccount());
		return accountMgrApi.getConfigData(info);
	}

	@Override
	public Object procReqBindQq(Req req) throws ApiException {
		ReqBindQq dto = payload(req, ReqBindQq.class);
		accountMgrApi.bindQq(req.getAccount(), dto.getQq_openid());
		return new ResBindQq();
	}

	@Override
	public Object procReqUnbindQq(Req req) throws ApiException {
		ReqBindQq dto = payload(req, ReqBindQq.class);
		accountMgrApi.unbindQq(req.getAccount(), dto.getQq_openid());
		return new ResUnbindQq();
	}

	@Override
	public Object procReqLoginByQq(Req req) throws ApiException {
		ReqLoginByQq dto = payload(req, ReqLoginByQq.class);
		// A null from the service means no account is bound to this openid; otherwise the
		// service's record is returned directly.
		AccountInfo info = accountMgrApi.loginByQq(dto.getQq_openid());
		if (info == null)
			throw error("1012", "该QQ未绑定账号");
		ResLoginByCellphone res = new ResLoginByCellphone();
		res.setAccountInfo(info);
		return res;
	}

	/**
	 * 微信登录：未绑定的微信由账户服务开户
	 */
	@Override
	public Object procReqLoginByWechat(Req req) throws ApiException {
		ReqLoginByWechat dto = payload(req, ReqLoginByWechat.class);
		// Only the openid is required; nickname and gender may be null.
		if (Util.isEmpty(dto.getWechat_openid()))
			throw error("1001", "缺少微信授权信息");
		ResLoginByWechat res = new ResLoginByWechat();
		// The openid is passed as both the first and second argument and the last argument is
		// null; whatever the service returns goes into the response unchecked.
		res.setAccountInfo(accountMgrApi.loginByWechat(dto.getWechat_openid(), dto.getWechat_openid(),
				dto.getNickName(), dto.getGender(), null));
		return res;
	}

	@Override
	public Object procReqMyBank(Req req) throws ApiException {
		ReqMyBankInfo dto = payload(req, ReqMyBankInfo.class);
		List<BankInfo> list = accountMgrApi.myBankInfo(req.getAccount());
		// With a bank_account filter, entries whose bank_account differs are removed from the
		// returned list in place. With no filter, or a null list, the list is returned untouched.
		if (!Util.isEmpty(dto.getBank_account()) && list != null)
			list.removeIf(b -> !dto.getBank_account().equals(b.getBank_account()));
		ResListBankno res = new ResListBankno();
		res.setbInfos(list);
		return res;
	}

	@Override
	public Object procReqSetDefaultBankNo(Req req) throws ApiException {
		ReqSetDefaultBankNo dto = payload(req, ReqSetDefaultBankNo.class);
		accountMgrApi.setDefaultBankNo(req.getAccount(), dto.getBankno());
		return new ResSetDefaultBankNo();
	}

	@Override
	public Object procReqListBankno(Req req) throws ApiException {
		ResListBankno res = new ResListBankno();
		res.setbInfos(accountMgrApi.listBankno(req.getAccount()));
		return res;
	}

	@Override
	public Object procReqFindByBankName(Req req) throws ApiException {
		ReqFindByBankName dto = payload(req, ReqFindByBankName.class);
		ResFindByBankName res = new ResFindByBankName();
		res.setListBankTypeInfos(accountMgrApi.findByBankName(dto.getBanktypeName()));
		return res;
	}

	@Override
	public Object procReqListUpAccount(Req req) throws ApiException {
		JsonObject p = payload(req, JsonObject.class);
		// level is optional and becomes null when the payload has no level key.
		Integer level = p.has("level") ? p.get("level").getAsInt() : null;
		return accountMgrApi.listUpAccount(req.getAccount(), level);
	}

	@Override
	public Object procReqGetInstallUrl(Req req) throws ApiException {
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		ResGetInstallUrl res = new ResGetInstallUrl();
		// The install URL depends on the caller's vip code (null when there is no extension
		// record) and on the app id.
		res.setInstallUrl(accountMgrApi.getInstallUrl(ext == null ? null : ext.getVip_code(), req.getAppid()));
		return res;
	}

	@Override
	public Object procReqBindAlipay(Req req) throws ApiException {
		ReqBindAlipay dto = payload(req, ReqBindAlipay.class);
		accountMgrApi.bindAlipay(req.getAccount(), dto.getAlipay_openid());
		return new ResBindAlipay();
	}

	@Override
	public Object procReqUnbindAlipay(Req req) throws ApiException {
		ReqBindAlipay dto = payload(req, ReqBindAlipay.class);
		accountMgrApi.unbindAlipay(req.getAccount(), dto.getAlipay_openid());
		return new ResUnbindAlipay();
	}

	@Override
	public Object procReqLoginByAlipay(Req req) throws ApiException {
		ReqLoginByAlipay dto = payload(req, ReqLoginByAlipay.class);
		AccountInfo info = accountMgrApi.loginByAlipay(dto.getAlipay_openid());
		if (info == null)
			throw error("1012", "该支付宝未绑定账号");
		ResLoginByCellphone res = new ResLoginByCellphone();
		res.setAccountInfo(info);
		return res;
	}

	@Override
	public Object procReqGetHeadImageUrl(Req req) throws ApiException {
		ResGetHeadImageUrl res = new ResGetHeadImageUrl();
		res.setImage_no(accountMgrApi.getHeadImageUrl(req.getAccount()));
		return res;
	}

	@Override
	public Object procReqGetVipInfo(Req req) throws ApiException {
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		// Fails with 1012 when the extension record or its vip code is missing; otherwise the
		// service result is returned unwrapped.
		if (ext == null || Util.isEmpty(ext.getVip_code()))
			throw error("1012", "该账号没有渠道信息");
		return accountMgrApi.getVipInfo(ext.getVip_code());
	}

	@Override
	public Object procReqThirdPartyCheckCode(Req req) throws ApiException {
		JsonObject p = payload(req, JsonObject.class);
		// Each field is read only if its key is present, so a missing key gives null; only openId
		// and code are required.
		String idType = p.has("idType") ? p.get("idType").getAsString() : null;
		String openId = p.has("openId") ? p.get("openId").getAsString() : null;
		String code = p.has("code") ? p.get("code").getAsString() : null;
		if (Util.isEmpty(openId) || Util.isEmpty(code))
			throw error("1001", "请输入验证码");
		accountMgrApi.checkCodeThirdParty(idType, openId, code);
		return new ResCheckCodeBycellphone();
	}

	@Override
	public Object procReqThirdPartySatffBind(Req req) throws ApiException {
		// The payload goes to the service exactly as parsed.
		ThirdPartySatffInfo info = payload(req, ThirdPartySatffInfo.class);
		accountMgrApi.thirdPartySatffBind(info);
		return new ResThirdPartySatffBind();
	}

	@Override
	public Object procReqThirdPartySatffQuery(Req req) throws ApiException {
		ReqThirdPartySatffQuery dto = payload(req, ReqThirdPartySatffQuery.class);
		ResThirdPartySatffQuery res = new ResThirdPartySatffQuery();
		// The staff lookup runs first; findAccount below then needs the caller's account to exist,
		// or it throws 1012 after that lookup.
		res.setThirdPartySatffInfo(accountMgrApi.findThirdPartySatff(dto.getSourceCode(), dto.getStaffCode(),
				req.getAccount()));
		// Cert info is found by the certId that procReqAccountCertified stores on the account; the
		// other two criteria are null.
		res.setCertInfo(accountMgrApi.findAccountCertInfo(findAccount(req.getAccount()).getCertId(), null, null));
		return res;
	}

	@Override
	public Object procReqMTpremiumConfig(Req req) throws ApiException {
		JsonObject p = payload(req, JsonObject.class);
		// configType is optional; a missing key passes null.
		return accountMgrApi.getConfig(p.has("configType") ? p.get("configType").getAsString() : null);
	}

	@Override
	public Object procReqGetShareUrl(Req req) throws ApiException {
		ResGetShareUrl res = new ResGetShareUrl();
		res.setShareUrl(accountMgrApi.getShareUrl(req.getAccount()));
		return res;
	}

	/**
	 * 资格认证页面地址，按账号所属渠道的配置
	 */
	@Override
	public Object procReqCertJumpUrl(Req req) throws ApiException {
		ReqCertJumpUrl dto = payload(req, ReqCertJumpUrl.class);
		AccountInfo info = findAccount(req.getAccount());
		// The config is chosen by the account's app id, its certification status and the requested
		// type, so the returned URL can differ as the status changes.
		ChannelUrlConfigInfo conf = accountMgrApi.channelUrlConfigInfo(info.getAppID(), info.getCertStatus(), dto.getType());
		if (conf == null || Util.isEmpty(conf.getJumpUrl()))
			throw error("1012", "未配置认证地址");
		ResCertJumpUrl res = new ResCertJumpUrl();
		// Appends the account as a query parameter, using & when the URL already has a query:
		// page?from=app becomes page?from=app&account=abc, and page becomes page?account=abc.
		res.setJumpUrl(conf.getJumpUrl() + (conf.getJumpUrl().contains("?") ? "&" : "?") + "account=" + req.getAccount());
		return res;
	}

	@Override
	public Object procReqGetCardShareUrl(Req req) throws ApiException {
		ReqGetShareUrl dto = payload(req, ReqGetShareUrl.class);
		ResGetShareUrl res = new ResGetShareUrl();
		// Keyed by the payload's cellphone when one is sent, otherwise by the caller's account.
		res.setShareUrl(accountMgrApi.getCardShareUrl(Util.isEmpty(dto.getCellphone()) ? req.getAccount() : dto.getCellphone()));
		return res;
	}

	@Override
	public Object procReqRegionConfig(Req req) throws ApiException {
		// The request is not read; the service's region configs are returned unwrapped.
		return accountMgrApi.regionConfigs();
	}

	@Override
	public Object procReqCertifiedButtonDisply(Req req) throws ApiException {
		AccountInfo info = findAccount(req.getAccount());
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		// Same display-config query as procReqCheckAccountStatus, so the button shows exactly when
		// that handler reports certFlag 1.
		List<CertifiDisplyConfigInfo> configs = accountMgrApi.findDisplyConfig(ext == null ? null : ext.getVip_code(),
				info.getAppID(), info.getAreaCode());
		Map<String, String> map = new HashMap<String, String>();
		// Returns a plain map whose display entry is 1 or 0.
		map.put("display", configs != null && !configs.isEmpty() ? "1" : "0");
		return map;
	}

	/**
	 * 资格认证：到核心系统查询并保存认证结果，账号记下认证信息Id和认证状态
	 */
	@Override
	public Object procReqAccountCertified(Req req) throws Exception {
		// The account must exist before anything else, and its id card number goes into the log
		// record.
		AccountInfo info = findAccount(req.getAccount());
		ReqAccountCertified dto = payload(req, ReqAccountCertified.class);
		// The account is overwritten with the caller's before the request goes to the
		// certification client.
		dto.setAccount(req.getAccount());
		LogRecordInfo logInfo = new LogRecordInfo();
		// Each call gets a new 32-character log number from a random UUID.
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		logInfo.setLogType("资格认证");
		logInfo.setAccountNo(req.getAccount());
		logInfo.setIdCard(info.getId_card());
		// The log record and url2 are handed to sinoSoftApi together with the request.
		ResCertified certified = sinoSoftApi.accountCertified(dto, url2, logInfo);
		// Nothing is saved when the client returns null, and null is then returned to the caller.
		if (certified != null) {
			// Nine result fields are copied into a new AccountCertInfo.
			AccountCertInfo cert = new AccountCertInfo();
			cert.setCertName(certified.getCertName());
			cert.setCertIdcard(certified.getCertIdcard());
			cert.setCertCode(certified.getCertCode());
			cert.setEvelopCode(certified.getEvelopCode());
			cert.setCertValidDate(certified.getCertValidDate());
			cert.setCompanyCode(certified.getCompanyCode());
			cert.setCertStatus(certified.getCertStatus());
			cert.setInsureCompany(certified.getInsureCompany());
			cert.setPracticeArea(certified.getPracticeArea());
			AccountInfo link = modify(req);
			// The id returned by saveOrUpdAccountCert links the account to the saved cert record,
			// and the account's cert status is set to the result's status.
			link.setCertId(accountMgrApi.saveOrUpdAccountCert(cert));
			link.setCertStatus(cert.getCertStatus());
			accountMgrApi.modifyAccountBasickInfo(req.getAccount(), link);
		}
		// The raw client result is returned, not a separate response type.
		return certified;
	}

	@Override
	public Object procReqFindBankTypeOcr(Req req) throws ApiException {
		ReqFindBankTypeOcr dto = payload(req, ReqFindBankTypeOcr.class);
		ResFindBankTypeOcr res = new ResFindBankTypeOcr();
		res.setBankTypeOcrInfo(accountMgrApi.findBankTypeOcr(dto.getBankTypeNum()));
		return res;
	}

	/**
	 * 代理人协助：按城市找到渠道配置的协助账号
	 */
	@Override
	public Object procReqAgentAssistance(Req req) throws ApiException {
		ReqAgentAssistance dto = payload(req, ReqAgentAssistance.class);
		AccountInfo info = findAccount(req.getAccount());
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		// Agent accounts are chosen by app id, vip code (null without an extension record) and the
		// city sent by the client.
		return accountMgrApi.findAgentAccount(info.getAppID(), ext == null ? null : ext.getVip_code(), dto.getCityCode());
	}

	/**
	 * 加入团队：按上级手机号找到上级账号
	 */
	public Object procReqAddParent(Req req) throws ApiException {
		ReqAddParent dto = payload(req, ReqAddParent.class);
		// The leader is found by login code, the value a user logs in with.
		AccountInfo parent = accountMgrApi.findByLoginCode(dto.getCellphoneParent());
		if (parent == null)
			throw error("1012", "该手机号未注册");
		// Joining one's own team is refused with 1001.
		if (parent.getAccount().equals(req.getAccount()))
			throw error("1001", "不能加入自己的团队");
		AccountInfo info = modify(req);
		// The parent is stored as the leader's account id, not as the phone.
		info.setParent(parent.getAccount());
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResAddParent();
	}

	public Object procReqModifyAccountBasickInfo(Req req) throws ApiException {
		ReqModifyAccountBasickInfo dto = payload(req, ReqModifyAccountBasickInfo.class);
		// A payload without accountInfo is refused with 1001.
		if (dto.getAccountInfo() == null)
			throw error("1001", "缺少账号信息");
		AccountInfo info = dto.getAccountInfo();
		info.setAccount(req.getAccount());
		// Fields that other handlers set only after their own checks are nulled before the update:
		// phone and login code (code check), cert status and id (certification), parent
		// (procReqAddParent), and password, real name and id card. Only the remaining profile
		// fields from the client are sent on.
		info.setCellphone(null);
		info.setLoginCode(null);
		info.setCertStatus(null);
		info.setCertId(null);
		info.setParent(null);
		info.setPassword(null);
		info.setName(null);
		info.setId_card(null);
		accountMgrApi.modifyAccountBasickInfo(req.getAccount(), info);
		return new ResModifyAccountBasickInfo();
	}

	public Object procReqUnbindBankNo(Req req) throws ApiException {
		ReqUnbindBankNo dto = payload(req, ReqUnbindBankNo.class);
		// Unbinds by card number for the caller; no existence check is made here.
		accountMgrApi.unbindBankNo(req.getAccount(), dto.getBankno());
		return new ResUnbindBankNo();
	}

	/**
	 * 账号信息回流到核心系统，在后台线程中进行，不阻塞调用方
	 */
	public void reflowThread(final Map<String, String> map) throws ApiException {
		// Each call starts its own new thread, not a pooled one, and returns at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Exceptions are caught and logged along with the map, so a reflow failure never
				// reaches the request that triggered it.
				try {
					basicApiMgrImpl.doAccountReflow(map);
				} catch (Exception e) {
					logger.error("账号回流失败：" + map, e);
				}
			}
		}).start();
	}
}
