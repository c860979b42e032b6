package stubs.backend;

import com.telnedex.SsoMgrApi.TicketInfo;
import com.telnedex.account.api.AccountCertInfo;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.AreaInfo;
import com.telnedex.account.api.BankInfo;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CityInfo;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.account.api.ProvinceInfo;
import com.telnedex.account.api.QueryAccountsReqDto;
import com.telnedex.account.api.ReqQueryChannelList;
import com.telnedex.account.api.SalesmanConfigInfoDto;
import com.telnedex.account.api.SourceCodeConfigInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.ApiException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the remote account services (AccountMgrApi, AccountWebMgr, SsoMgrApi): accounts with
 * their passwords, ext info, certificates, bank cards and ticket items, channels, and the text
 * messages handed over for sending (recorded and logged, not sent), kept in memory. The reference
 * tables (regions, app and source configuration, bank types, share and install links, certification
 * pages and areas, assisting agents, premium, region and process configuration) come from
 * backend-data.json.
 */
public class AccountService {

	private final Map<String, AccountInfo> accounts = new LinkedHashMap<>();
	private final Map<String, AccountExtInfo> exts = new HashMap<>();
	private final List<AccountCertInfo> certs = new ArrayList<>();
	private final List<BankInfo> banks = new ArrayList<>();
	private final List<TicketItemInfo> ticketItems = new ArrayList<>();
	private final List<ChannelSetInfo> channels = new ArrayList<>();
	private final List<ThirdPartySatffInfo> staff = new ArrayList<>();
	/** Text messages handed over for sending: mobile, then text. */
	final List<String[]> sentSms = new ArrayList<>();

	// ---- accounts ----

	public void saveAccount(AccountInfo account) {
		if (Beans.empty(account.getCreate_date())) {
			account.setCreate_date(Beans.now());
		}
		accounts.put(account.getAccount(), account);
	}

	public AccountInfo findByAccount(String account) {
		AccountInfo a = account == null ? null : accounts.get(account);
		if (a != null) {
			a.setExtInfo(exts.get(account));
		}
		return a;
	}

	public AccountInfo getUserBasicInfo(String account) {
		return findByAccount(account);
	}

	/** The account that logs in with that code (login code or cellphone). */
	public AccountInfo findByLoginCode(String code) {
		AccountInfo a = Beans.first(accounts.values(), x -> code != null
				&& (code.equals(x.getLoginCode()) || code.equals(x.getCellphone())));
		return a == null ? null : findByAccount(a.getAccount());
	}

	public List<AccountInfo> findById_card(String idCard) {
		return Beans.filter(accounts.values(), a -> idCard != null && idCard.equals(a.getId_card()));
	}

	public AccountInfo findAccByShop(String shopCode) {
		return Beans.first(accounts.values(), a -> shopCode != null && shopCode.equals(a.getShopCode()));
	}

	public List<AccountInfo> listAccount(Integer page, Integer limit) {
		return Beans.page(new ArrayList<>(accounts.values()), page, limit);
	}

	/** Copies the filled fields of the given info (those not at a new info's defaults) onto the account. */
	public void modifyAccountBasickInfo(String account, AccountInfo info) throws ApiException {
		AccountInfo a = existing(account);
		String id = a.getAccount();
		Beans.copy(info, a, new AccountInfo());
		a.setAccount(id);
		a.setUpdateTime(Beans.now());
	}

	private AccountInfo existing(String account) throws ApiException {
		AccountInfo a = findByAccount(account);
		if (a == null) {
			ApiException e = new ApiException("1010");
			e.setDescription("账号不存在");
			throw e;
		}
		return a;
	}

	/** The parents of the account, nearest first, at most {@code level} of them. */
	public List<String> listUpAccount(String account, Integer level) {
		List<String> ups = new ArrayList<>();
		AccountInfo a = accounts.get(account);
		while (a != null && !Beans.empty(a.getParent()) && (level == null || ups.size() < level)
				&& !ups.contains(a.getParent())) {
			ups.add(a.getParent());
			a = accounts.get(a.getParent());
		}
		return ups;
	}

	/** Among the selected accounts (all when none are), those whose name, nickname or phone contains the text. */
	public List<String> queryAccountByAccs(QueryAccountsReqDto q) {
		List<String> out = new ArrayList<>();
		for (AccountInfo a : accounts.values()) {
			boolean picked = q.getSelectedAccount() == null || q.getSelectedAccount().isEmpty()
					|| q.getSelectedAccount().contains(a.getAccount());
			String text = q.getQueryCondition();
			if (picked && (Beans.has(text, a.getName()) || Beans.has(text, a.getNickname()) || Beans.has(text, a.getCellphone()))) {
				out.add(a.getAccount());
			}
		}
		return out;
	}

	/** Accounts created since "startDate" (and up to "endDate"), or the one of "account" / "loginCode". */
	public List<String> getOnline(Map<String, String> q) {
		List<String> out = new ArrayList<>();
		for (AccountInfo a : accounts.values()) {
			String created = a.getCreate_date() == null ? "" : a.getCreate_date().substring(0, 10);
			if (Beans.eqOrAny(q.get("account"), a.getAccount()) && Beans.eqOrAny(q.get("loginCode"), a.getLoginCode())
					&& (Beans.empty(q.get("startDate")) || created.compareTo(q.get("startDate")) >= 0)
					&& (Beans.empty(q.get("endDate")) || created.compareTo(q.get("endDate")) <= 0)) {
				out.add(a.getAccount());
			}
		}
		return out;
	}

	public void bindIdentiy(String account, String name, String idCardNo, String idCardFront, String idCardBack,
			String expireDate, String address, String ethnic) throws ApiException {
		AccountInfo a = existing(account);
		a.setName(name);
		a.setId_card(idCardNo);
		a.setId_card_posit_no(idCardFront);
		a.setId_card_back_no(idCardBack);
		a.setIdentify_valid(expireDate);
		a.setIdentify_time(Beans.now());
		a.setAudit_status("2");
	}

	// ---- registration, verification codes, passwords ----

	/** Code sent last to each phone (or other target). */
	private final Map<String, String> codes = new HashMap<>();

	/** Opens an account: id, password digest, nickname, phone, ..., source app, ..., partner, agent, parent. */
	public String regAccount(String account, String password, String name, String cellphone, String email,
			String idCard, String province, String city, String area, String address, String cooperator, String from,
			String upper, String areaCode, String partner, String agent, String parent) throws ApiException {
		if (accounts.containsKey(account) || !Beans.empty(cellphone) && findByLoginCode(cellphone) != null) {
			ApiException e = new ApiException("1010");
			e.setDescription("账号已存在");
			throw e;
		}
		AccountInfo a = new AccountInfo();
		a.setAccount(account);
		a.setPassword(password);
		a.setNickname(name);
		a.setCellphone(cellphone);
		a.setLoginCode(cellphone);
		a.setEmail(email);
		a.setId_card(idCard);
		a.setProvince(province);
		a.setCity(city);
		a.setArea(area);
		a.setAreaCode(areaCode);
		a.setAppID(from);
		a.setParent(Beans.empty(parent) ? upper : parent);
		a.setStatus(com.telnedex.account.api.AccountStatus.Valid);
		saveAccount(a);
		return account;
	}

	/** Keeps the code for the target and hands it over for sending. */
	public void checkCode(String target, Boolean islogin, String code) {
		codes.put(target, code);
		SendTextSMSTask(target, code, null);
	}

	public void checkCodeWechat(String target, String code, String user, Boolean islogin, String source) {
		checkCode(target, islogin, code);
	}

	/** Fails unless the code is the one last sent to the phone; a code serves once. */
	public void checkCodeByCellphone(String cellphone, String code) throws ApiException {
		if (code == null || !code.equals(codes.get(cellphone))) {
			ApiException e = new ApiException("1011");
			e.setDescription("验证码错误");
			throw e;
		}
		codes.remove(cellphone);
	}

	public void checkCodeThirdParty(String idType, String openId, String code) throws ApiException {
		checkCodeByCellphone(openId, code);
	}

	public List<AccountInfo> findByCellphone(String cellphone) {
		return Beans.filter(accounts.values(), a -> cellphone != null && cellphone.equals(a.getCellphone()));
	}

	public void bindCellphone(String account, String cellphone, String code) throws ApiException {
		AccountInfo a = existing(account);
		checkCodeByCellphone(cellphone, code);
		a.setCellphone(cellphone);
		a.setLoginCode(cellphone);
	}

	/** Sets the password of a known account. */
	public void setPassword(String account, String password) {
		AccountInfo a = findByAccount(account);
		if (a != null) {
			a.setPassword(password);
		}
	}

	/** Sets the new password when the old one matches. */
	public void modifyPw(String account, String oldPwd, String newPwd) throws ApiException {
		AccountInfo a = existing(account);
		if (!Objects.equals(oldPwd, a.getPassword())) {
			ApiException e = new ApiException("1014");
			e.setDescription("原密码错误");
			throw e;
		}
		a.setPassword(newPwd);
	}

	public void postHeadImage(String account, String imageNo) throws ApiException {
		existing(account).setImgno(imageNo);
	}

	public String getHeadImageUrl(String account) throws ApiException {
		return existing(account).getImgno();
	}

	/** Takes the shop fields of the given info. */
	public void updateShop(AccountInfo info) throws ApiException {
		AccountInfo a = existing(info.getAccount());
		a.setShopCode(info.getShopCode());
		a.setShopName(info.getShopName());
		a.setShopType(info.getShopType());
		a.setUpdateTime(Beans.now());
	}

	// ---- third-party sign-in bindings ----

	private AccountInfo by(java.util.function.Function<AccountInfo, String> field, String value) {
		AccountInfo a = Beans.first(accounts.values(), x -> value != null && value.equals(field.apply(x)));
		return a == null ? null : findByAccount(a.getAccount());
	}

	/** Binds the WeChat user to the account; a WeChat user is bound to one account, so it leaves any other. */
	public void bindWechat(String account, String openId) throws ApiException {
		AccountInfo a = existing(account);
		for (AccountInfo x : accounts.values()) {
			if (Objects.equals(openId, x.getWechat_openid())) {
				x.setWechat_openid(null);
			}
		}
		a.setWechat_openid(openId);
	}

	public void unbindWechat(String account, String openId) throws ApiException {
		AccountInfo a = existing(account);
		if (openId == null || openId.equals(a.getWechat_openid())) {
			a.setWechat_openid(null);
		}
	}

	public void bindWechat_no(String account, String wechatNo) throws ApiException {
		existing(account).setWechat_no(wechatNo);
	}

	public AccountInfo findByWechat(String openId) {
		return by(AccountInfo::getWechat_openid, openId);
	}

	/** The account of the WeChat user, opened on first sign-in. */
	public AccountInfo loginByWechat(String unionId, String openId, String nick,
			com.telnedex.account.api.Gender gender, String headImage) throws ApiException {
		AccountInfo a = findByWechat(openId);
		if (a == null) {
			String id = java.util.UUID.randomUUID().toString().replace("-", "");
			regAccount(id, null, nick, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			a = existing(id);
			a.setWechat_openid(openId);
			a.setGender(gender);
			a.setImgno(headImage);
		}
		return a;
	}

	public void bindQq(String account, String openId) throws ApiException {
		existing(account).setQq_openid(openId);
	}

	public void unbindQq(String account, String openId) throws ApiException {
		AccountInfo a = existing(account);
		if (openId == null || openId.equals(a.getQq_openid())) {
			a.setQq_openid(null);
		}
	}

	public AccountInfo loginByQq(String openId) {
		return by(AccountInfo::getQq_openid, openId);
	}

	public void bindAlipay(String account, String openId) throws ApiException {
		existing(account).setAlipay_openid(openId);
	}

	public void unbindAlipay(String account, String openId) throws ApiException {
		AccountInfo a = existing(account);
		if (openId == null || openId.equals(a.getAlipay_openid())) {
			a.setAlipay_openid(null);
		}
	}

	public AccountInfo loginByAlipay(String openId) {
		return by(AccountInfo::getAlipay_openid, openId);
	}

	// ---- staff, certificates, share addresses ----

	public void thirdPartySatffBind(ThirdPartySatffInfo info) {
		staff.add(info);
	}

	public String saveOrUpdAccountCert(AccountCertInfo cert) {
		AccountCertInfo c = Beans.first(certs, x -> !Beans.empty(cert.getCertCode()) && cert.getCertCode().equals(x.getCertCode()));
		if (c != null) {
			certs.remove(c);
			cert.setCertId(c.getCertId());
		} else if (Beans.empty(cert.getCertId())) {
			cert.setCertId("CERT" + (certs.size() + 1));
		}
		certs.add(cert);
		return cert.getCertId();
	}

	/** The account's share address: the share page configured for its app, with the app and the account. */
	public String getShareUrl(String account) throws ApiException {
		AccountInfo a = existing(account);
		return link("share", a.getAppID(), null) + "?appId=" + Objects.toString(a.getAppID(), "") + "&account="
				+ a.getAccount();
	}

	/** The share address of the account of that phone or id. */
	public String getCardShareUrl(String phoneOrAccount) throws ApiException {
		AccountInfo a = findByLoginCode(phoneOrAccount);
		return getShareUrl(a != null ? a.getAccount() : phoneOrAccount);
	}

	/** The address of that type configured for the app and channel in backend-data.json; null when none is. */
	private static String link(String type, String appId, String vipCode) {
		com.google.gson.JsonObject row = Data.row("links", com.google.gson.JsonObject.class, "type", type, "appId", appId,
				"vipCode", vipCode);
		return row == null ? null : row.get("url").getAsString();
	}

	/** The channel's code, name and partner. */
	public Map<String, String> getVipInfo(String vipCode) throws ApiException {
		ChannelSetInfo c = findByVipCode(vipCode);
		AccountExtInfo owner = Beans.first(findVips(), e -> vipCode.equals(e.getVip_code()));
		if (c == null && owner == null) {
			throw new ApiException("1012");
		}
		Map<String, String> m = new HashMap<>();
		m.put("vipCode", vipCode);
		m.put("vipName", c != null ? c.getVipName() : owner.getVip_name());
		m.put("partnerCode", c != null ? c.getPartnerCode() : owner.getPartner_code());
		return m;
	}

	/** Marks the card the account's default one. */
	public void setDefaultBankNo(String account, String bankNo) throws ApiException {
		if (card(account, bankNo) == null) {
			throw new ApiException("1012");
		}
		AccountInfo a = existing(account);
		a.setDefaultAccount(bankNo);
	}


	// ---- ext info and channels ----

	public void addAccountExt(AccountInfo account, AccountExtInfo ext) {
		String id = account != null ? account.getAccount() : ext.getAccount();
		ext.setAccount(id);
		ext.setOperate_time(Beans.now());
		exts.put(id, ext);
	}

	public AccountExtInfo findAccountExt(String account) {
		return account == null ? null : exts.get(account);
	}

	/** Ext infos of the accounts that are channel owners (flag "1"). */
	public List<AccountExtInfo> findVips() {
		return Beans.filter(exts.values(), e -> "1".equals(e.getVipFlag()));
	}

	public List<AccountExtInfo> getVipAccountExtInfos(String vipCode) {
		return Beans.filter(exts.values(), e -> vipCode != null && vipCode.equals(e.getVip_code()));
	}

	public void updAccountByAreacode(String account, String areaCode) {
		AccountInfo a = findByAccount(account);
		if (a != null) {
			a.setAreaCode(areaCode);
		}
	}

	public ChannelSetInfo findByVipCode(String vipCode) {
		return Beans.first(channels, c -> vipCode != null && vipCode.equals(c.getVipCode()));
	}

	public ChannelSetInfo getAgencyInfo(String vipCode) {
		return findByVipCode(vipCode);
	}

	/** Channels carry no app id, so none is found by one. */
	public ChannelSetInfo findByAppId(String appId) {
		return null;
	}

	public void updateChannel(ChannelSetInfo channel) {
		channels.remove(findByVipCode(channel.getVipCode()));
		channels.add(channel);
	}

	// ---- certificates, staff ----

	/** The certificate of that id (or ID card and name); none when nothing is asked for. */
	public AccountCertInfo findAccountCertInfo(String certId, String idCard, String userName) {
		if (Beans.empty(certId) && Beans.empty(idCard) && Beans.empty(userName)) {
			return null;
		}
		return Beans.first(certs, c -> Beans.eqOrAny(certId, c.getCertId()) && Beans.eqOrAny(idCard, c.getCertIdcard())
				&& Beans.eqOrAny(userName, c.getCertName()));
	}

	/**
	 * The latest bound staff record whose name or bank account is one of the given values (callers
	 * pass staff code, source and phone in varying orders; the record carries only name and bank).
	 */
	public ThirdPartySatffInfo findThirdPartySatff(String a, String b, String c) {
		ThirdPartySatffInfo found = null;
		for (ThirdPartySatffInfo s : staff) {
			for (String v : new String[] { a, b, c }) {
				if (!Beans.empty(v) && (v.equals(s.getName()) || v.equals(s.getBankAccount()))) {
					found = s;
				}
			}
		}
		return found;
	}

	// ---- bank cards ----

	/** Owner of each bound card. */
	private final Map<BankInfo, String> cardOwners = new java.util.IdentityHashMap<>();

	private BankInfo card(String account, String bankNo) {
		return Beans.first(banks, b -> Objects.equals(account, cardOwners.get(b)) && Objects.equals(bankNo, b.getBank_account()));
	}

	/** Binds the card to the account, or updates the account's card of that number (the branch is not kept). */
	public void bindBankNo(String account, String bankNo, String bankName, String bankType, String province,
			String city, String bankBranch, String holderName) throws ApiException {
		existing(account);
		if (Beans.empty(bankNo)) {
			throw new ApiException("1212");
		}
		BankInfo b = card(account, bankNo);
		if (b == null) {
			b = new BankInfo();
			b.setBank_account(bankNo);
			banks.add(b);
			cardOwners.put(b, account);
		}
		b.setBank_name(bankName);
		b.setBankTypeNum(bankType);
		b.setProvince(province);
		b.setCity(city);
		b.setAccount_name(holderName);
	}

	/** Binds the card of a policy holder's account (the policy number is not kept). */
	public void policyInputBindBankNo(String account, String policyNo, String idCard, String bankNo, String bankName,
			String bankType, String province, String city, String holderName) throws ApiException {
		bindBankNo(account, bankNo, bankName, bankType, province, city, null, holderName);
	}

	/** Updates the filled fields of the account's card and returns it (null when unknown). */
	public BankInfo updateQueryBankInfo(String account, String bankNo, String bankName, String bankType,
			String province, String city, String bankBranch, String holderName) {
		BankInfo b = card(account, bankNo);
		if (b != null) {
			b.setBank_name(bankName != null ? bankName : b.getBank_name());
			b.setBankTypeNum(bankType != null ? bankType : b.getBankTypeNum());
			b.setProvince(province != null ? province : b.getProvince());
			b.setCity(city != null ? city : b.getCity());
			b.setAccount_name(holderName != null ? holderName : b.getAccount_name());
		}
		return b;
	}

	public List<BankInfo> listBankno(String account) {
		return Beans.filter(banks, b -> Objects.equals(account, cardOwners.get(b)));
	}

	/** The cards of that account, or with that number. */
	public List<BankInfo> myBankInfo(String accountOrBankNo) {
		return Beans.filter(banks, b -> Objects.equals(accountOrBankNo, cardOwners.get(b))
				|| Objects.equals(accountOrBankNo, b.getBank_account()));
	}

	public void unbindBankNo(String account, String bankNo) {
		BankInfo b = card(account, bankNo);
		banks.remove(b);
		cardOwners.remove(b);
	}

	// ---- ticket items (tickets used on an order) ----

	public void saveTicketItem(String account, String orderNo, String ticketNo, String carOwner, String licno,
			String frameno, Integer sumPremium, Integer userTicket) {
		TicketItemInfo t = new TicketItemInfo(account, orderNo, ticketNo, carOwner, licno, frameno,
				sumPremium == null ? null : sumPremium.doubleValue());
		t.setUserTicket(userTicket);
		ticketItems.add(t);
	}

	public TicketItemInfo getTicketItem(String orderNo) {
		return Beans.first(ticketItems, t -> Objects.equals(orderNo, t.getOrder_no()));
	}

	/** Ticket numbers used on the order. */
	public List<String> getTickets(String orderNo) {
		List<String> out = new ArrayList<>();
		for (TicketItemInfo t : ticketItems) {
			if (Objects.equals(orderNo, t.getOrder_no())) {
				out.add(t.getTicket_no());
			}
		}
		return out;
	}

	public void deletTicketItem(String orderNo, String ticketNo) {
		ticketItems.removeIf(t -> Objects.equals(orderNo, t.getOrder_no()) && Beans.eqOrAny(ticketNo, t.getTicket_no()));
	}

	// ---- text messages: recorded; a text to send is logged for the user to read ----

	public void SendTextSMSTask(String mobile, String text, String appId) {
		sentSms.add(new String[] { mobile, text });
		java.util.logging.Logger.getLogger("stubs.backend.sms").info("SMS to " + mobile + ": " + text);
	}

	public void sendQuotaMessage(String account, String licenseNo, String frameNo, String sourceCode) {
		AccountInfo a = accounts.get(account);
		sentSms.add(new String[] { a == null ? null : a.getCellphone(), licenseNo + " " + frameNo });
	}

	public void sendCarQuotaMessageOfJT(String licenseNo, String orderStatus, String mobile, String insuredName,
			String time, String sourceCode, String cityCode, String partnerCode, String loginCode) {
		sentSms.add(new String[] { mobile, insuredName + " " + licenseNo + " " + orderStatus + " " + time });
	}

	// ---- reference tables (regions, app and source configuration): from backend-data.json ----

	public ProvinceInfo findProByCode(String code) {
		return Beans.empty(code) ? null : Data.row("provinces", ProvinceInfo.class, "code", code);
	}

	public CityInfo findCityByCode(String code) {
		return Beans.empty(code) ? null : Data.row("cities", CityInfo.class, "code", code);
	}

	public AreaInfo findAreaByCode(String code) {
		return Beans.empty(code) ? null : Data.row("areas", AreaInfo.class, "code", code);
	}

	/** The code of the province of that code or name; null for an unknown one. */
	public String getProvinceInfo(String code) {
		String byName = Data.lookup("provinces", "code", "name", code);
		return byName != null ? byName : Data.lookup("provinces", "code", "code", code);
	}

	/** The code of the city of that code or name; null for an unknown one. */
	public String getCityInfo(String code) {
		String byName = Data.lookup("cities", "code", "name", code);
		return byName != null ? byName : Data.lookup("cities", "code", "code", code);
	}

	/** The configuration entry of that type and code (and sub-code when given). */
	public AppidConfInfo getAppidConf(String type, String code, String sub) {
		return Beans.empty(code) ? null : Data.row("appidConf", AppidConfInfo.class, "type", type, "baseCode", code, "source", sub);
	}

	/** The configuration entries of that type, for that app when given. */
	public List<AppidConfInfo> getAppidConfInfo(String appId, String type) {
		return Data.rows("appidConf", AppidConfInfo.class, "type", type, "source", appId);
	}

	public List<ConfigDataInfo> getConfigData(ConfigDataInfo q) {
		return Data.rows("configData", ConfigDataInfo.class, "typeCode", q.getTypeCode(), "appid", q.getAppid(),
				"areaCode", q.getAreaCode(), "partner", q.getPartner(), "vipCode", q.getVipCode());
	}

	public List<SourceCodeConfigInfo> getConfigList(SourceCodeConfigInfo q) {
		return Data.rows("configList", SourceCodeConfigInfo.class, "type", q.getType(), "sourceCode", q.getSourceCode());
	}

	/** The process settings (automatic model look-up and quote) for the app, area and partner of the request. */
	public Map<String, Object> getProcessConfig(Map<String, String> q) {
		Map<String, Object> row = Data.row("processConfigs", Map.class, "appId", q.get("appId"), "areaCode",
				q.get("areaCode"), "partner", q.get("partner"));
		return row != null ? row : new HashMap<>();
	}

	public SalesmanConfigInfoDto findSalesmanConfigInfoDto(String appId, String agentAccount) {
		return null;
	}

	/** Channels in the area and partner of the request, by code and name. */
	public Map<String, Object> queryVipCodeName(ReqQueryChannelList q) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (ChannelSetInfo c : channels) {
			if (Beans.eqOrAny(q.getTenantCode(), c.getVipCode()) && Beans.eqOrAny(q.getPartnerCode(), c.getPartnerCode())) {
				out.put(c.getVipCode(), c.getVipName());
			}
		}
		return out;
	}

	// ---- WeChat main accounts and single sign-on tickets: nothing the gateway calls creates them ----

	public AccountMainInfo findByWechat_openid(String openId, String appId) {
		return null;
	}

	public List<AccountMainInfo> getAccountMainInfos(String account) {
		return new ArrayList<>();
	}

	public TicketInfo gettTicketInfo(String ticket) {
		return null;
	}

	// ---- bank types and the configuration of links, certification, agents, regions: from backend-data.json ----

	public List<com.telnedex.account.api.BankTypeInfo> findByBankName(String bankName) {
		return Data.rows("bankTypes", com.telnedex.account.api.BankTypeInfo.class, "bankTypeName", bankName);
	}

	public com.telnedex.account.api.BankTypeOcrInfo findBankTypeOcr(String bankTypeNum) {
		String name = Data.lookup("bankTypes", "bankTypeName", "bankTypeNum", bankTypeNum);
		if (name == null) {
			return null;
		}
		com.telnedex.account.api.BankTypeOcrInfo info = new com.telnedex.account.api.BankTypeOcrInfo();
		info.setBankName(name);
		return info;
	}

	/** The app download address configured for the channel and app. */
	public String getInstallUrl(String vipCode, String appId) {
		return link("install", appId, vipCode);
	}

	/** The certification page configured for the app, certification status and page type. */
	public com.telnedex.account.api.ChannelUrlConfigInfo channelUrlConfigInfo(String appId, String certStatus, String type) {
		return Data.row("channelUrlConfigs", com.telnedex.account.api.ChannelUrlConfigInfo.class, "source", appId,
				"state", certStatus, "linkFlag", type);
	}

	public com.telnedex.account.api.MTpremiumConfigInfo getConfig(String type) {
		return Data.row("premiumConfigs", com.telnedex.account.api.MTpremiumConfigInfo.class, "configType", type);
	}

	public List<com.telnedex.account.api.MTRegionConfigInfo> regionConfigs() {
		return Data.rows("regionConfigs", com.telnedex.account.api.MTRegionConfigInfo.class);
	}

	/**
	 * The channels, apps and areas where certification is shown: a row applies where each column it
	 * has equals the account's value (an account without that value is not in a row keyed by it).
	 */
	public List<com.telnedex.account.api.CertifiDisplyConfigInfo> findDisplyConfig(String vipCode, String appId, String areaCode) {
		String[] asked = { vipCode, appId, areaCode };
		String[] columns = { "vipCode", "appId", "areaCode" };
		return Data.rows("certDisplayConfigs", com.telnedex.account.api.CertifiDisplyConfigInfo.class, row -> {
			for (int i = 0; i < columns.length; i++) {
				if (row.has(columns[i]) && !row.get(columns[i]).getAsString().equals(asked[i])) {
					return false;
				}
			}
			return true;
		});
	}

	/** The assisting agent configured for the app, channel and city. */
	public com.telnedex.account.api.AgentAccountConfigInfo findAgentAccount(String appId, String vipCode, String cityCode) {
		return Data.row("agentAccounts", com.telnedex.account.api.AgentAccountConfigInfo.class, "appId", appId,
				"vipCode", vipCode, "cityCode", cityCode);
	}
}
