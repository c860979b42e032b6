/*
 * End-to-end tests of the account endpoint walk through account life cycles: phone registration
 * and login, WeChat sign-in and later phone binding, profile edits, identity and card binding,
 * phone change by code, links, certification and service configuration. Each test uses phone
 * numbers no other test uses, because a second registration of the same phone is refused. ok
 * yields the reply's payload as JSON and refused yields the error text. accounts.checkCode is
 * called between requesting a code and submitting it, with the same phone and the code the test
 * then sends.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class AccountWebTest extends CoreWebTest {

	/**
	 * An ID number the binding accepts; the refused one further down differs from it only in its
	 * last character.
	 */
	private static final String ID_CARD = "11010519491231002X";

	@Test
	public void registerLogInEditTheProfileAndBindTwoCards() throws Exception {
		// register yields the new account id, which later requests pass as the caller account.
		String a = register("13900000101", "pw101", null);
		JsonObject login = ok("/account", null, "LoginByCellphone", "{'cellphone':'13900000101','passwd':'pw101'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		assertEquals(a, login.get("account").getAsString());

		ok("/account", a, "ModiNickname", "{'nickname':'Lei'}");
		// Of the three codes only city_code comes back later, as the city field of accountInfo.
		ok("/account", a, "ModiArea", "{'prov_code':'310000','city_code':'310100','area_code':'310101'}");
		ok("/account", a, "BindIdentity", "{'name':'李雷','idcard':'" + ID_CARD + "'}");
		ok("/account", a, "BindBankNo", "{'bankno':'6222020000000001','bankname':'ICBC'}");
		ok("/account", a, "BindBankNo", "{'bankno':'6217000000000002','bankname':'CCB'}");

		JsonObject basic = ok("/account", a, "GetUserBasicInfo", "{}").getAsJsonObject();
		assertEquals("Lei", basic.getAsJsonObject("accountInfo").get("nickname").getAsString());
		assertEquals("310100", basic.getAsJsonObject("accountInfo").get("city").getAsString());
		assertEquals("1", basic.get("isIdentification").getAsString());
		// Both BindBankNo calls add a card rather than the second replacing the first, so bInfos
		// holds two.
		assertEquals(2, basic.getAsJsonArray("bInfos").size());
	}

	@Test
	public void aWechatUsersNewPhoneGoesToTheAccountOpenedAtItsSignIn() throws Exception {
		JsonObject first = ok("/account", null, "LoginByWechat", "{'wechat_openid':'wx-104','nickName':'Mei'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		String w = first.get("account").getAsString();
		ok("/account", w, "CheckCodeWechat", "{'cellphone':'13900000111'}");
		// The boolean is false after the WeChat code request here and true after
		// CheckCodeByAccount below.
		accounts.checkCode("13900000111", false, "246810");
		// Registering the phone returns the account the WeChat sign-in opened, not a new one.
		assertEquals(w, ok("/account", w, "RegAccountWechat", "{'cellphone':'13900000111','checkcode':'246810',"
				+ "'wechat_openid':'wx-104'}").getAsJsonObject().getAsJsonObject("accountInfo").get("account").getAsString());

		JsonObject again = ok("/account", null, "LoginByWechat", "{'wechat_openid':'wx-104','nickName':'Mei'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		assertEquals(w, again.get("account").getAsString());
		// The second WeChat sign-in reports the bound phone as loginCode and app as appID.
		assertEquals("13900000111", again.get("loginCode").getAsString());
		assertEquals("app", again.get("appID").getAsString());
	}

	@Test
	public void aPhoneRegistersOnceAndLogsInOnlyWithItsPassword() throws Exception {
		register("13900000102", "pw102", null);
		// A second RegAccount for the same phone is refused even with a different password, and a
		// wrong password is refused at login.
		assertEquals("该手机号已被注册", refused("/account", null, "RegAccount",
				"{'cellphone':'13900000102','password':'other','checkcode':'246810'}"));
		assertEquals("密码错误", refused("/account", null, "LoginByCellphone", "{'cellphone':'13900000102','passwd':'pw'}"));
	}

	@Test
	public void anAccountFoundByPhoneCarriesNoPasswordAndAProfileEditKeepsThePhoneAndCertification() throws Exception {
		String a = register("13900000112", "pw112", null);
		JsonObject found = ok("/account", null, "FindAccountByCell", "{'cellphone':'13900000112'}").getAsJsonObject()
				.getAsJsonObject("accountInfo");
		assertEquals(a, found.get("account").getAsString());
		// Both phone lookups return accountInfo without a password field.
		assertFalse(found.has("password"));
		assertFalse(ok("/account", null, "GetAccountByCell", "{'cellphone':'13900000112'}").getAsJsonObject()
				.getAsJsonObject("accountInfo").has("password"));
		ok("/account", null, "LoginByCellphone", "{'cellphone':'13900000112','passwd':'pw112'}");

		// The edit submits a new cellphone and a certStatus besides remarks; only remarks is kept,
		// the phone stays the registered one and certStatus is absent afterwards.
		ok("/account", a, "ModifyAccountBasickInfo",
				"{'accountInfo':{'remarks':'老客户','cellphone':'13900000113','certStatus':'2'}}");
		JsonObject info = ok("/account", a, "GetUserBasicInfo", "{}").getAsJsonObject().getAsJsonObject("accountInfo");
		assertEquals("老客户", info.get("remarks").getAsString());
		assertEquals("13900000112", info.get("cellphone").getAsString());
		assertFalse(info.has("certStatus"));
	}

	@Test
	public void aCardNeedsTheOwnerVerifiedWithAValidIdNumber() throws Exception {
		String a = register("13900000103", "pw103", null);
		// Card binding before identity binding is refused, and an ID number failing validation is
		// refused too.
		assertEquals("请先完成实名认证", refused("/account", a, "BindBankNo", "{'bankno':'6222020000000003'}"));
		assertEquals("姓名或身份证号不正确",
				refused("/account", a, "BindIdentity", "{'name':'李雷','idcard':'110105194912310021'}"));
	}

	@Test
	public void thePhoneIsChangedWithTheCodeSentToTheCurrentPhone() throws Exception {
		String a = register("13900000104", "pw104", null);
		ok("/account", a, "CheckCodeByAccount", "{}");
		accounts.checkCode("13900000104", true, "135790");
		// A wrong code is refused first; the right code then moves the account to the new phone,
		// and logging in there with the old password returns the same account.
		assertEquals("验证码错误", refused("/account", a, "ModiCellphone", "{'cellphone':'13900000105','checkcode':'000000'}"));
		ok("/account", a, "ModiCellphone", "{'cellphone':'13900000105','checkcode':'135790'}");
		assertEquals(a, ok("/account", null, "LoginByCellphone", "{'cellphone':'13900000105','passwd':'pw104'}")
				.getAsJsonObject().getAsJsonObject("accountInfo").get("account").getAsString());
	}

	@Test
	public void aWechatUserBindsANewPhoneAndSignsInWithItAfterwards() throws Exception {
		String a = ok("/account", null, "LoginByWechat", "{'wechat_openid':'oW-106','nickName':'微信用户'}")
				.getAsJsonObject().getAsJsonObject("accountInfo").get("account").getAsString();
		JsonObject found = ok("/account", a, "FindAccountByCell", "{'cellphone':'13900000106','wechat_openid':'oW-106'}")
				.getAsJsonObject();
		// Before the phone is bound, isFlag is false, yet the lookup already returns the WeChat
		// account.
		assertFalse(found.get("isFlag").getAsBoolean());
		assertEquals(a, found.getAsJsonObject("accountInfo").get("account").getAsString());

		ok("/account", a, "CheckCodeWechat", "{'cellphone':'13900000106'}");
		accounts.checkCode("13900000106", false, "975310");
		ok("/account", a, "RegAccountWechat", "{'cellphone':'13900000106','checkcode':'975310','wechat_openid':'oW-106'}");
		assertEquals("13900000106", ok("/account", null, "LoginByWechat", "{'wechat_openid':'oW-106'}").getAsJsonObject()
				.getAsJsonObject("accountInfo").get("loginCode").getAsString());
		// After binding, isFlag is true for this openid and false for another openid with the same
		// phone.
		assertTrue(ok("/account", a, "FindAccountByCell", "{'cellphone':'13900000106','wechat_openid':'oW-106'}")
				.getAsJsonObject().get("isFlag").getAsBoolean());
		assertFalse(ok("/account", null, "FindAccountByCell", "{'cellphone':'13900000106','wechat_openid':'oW-107'}")
				.getAsJsonObject().get("isFlag").getAsBoolean());
	}

	@Test
	public void theShareLinkIsTheAccountsOutsidePageAndTheInstallLinkThePackage() throws Exception {
		String a = register("13900000107", "pw107", null);
		String share = ok("/account", a, "GetShareUrl", "{}").getAsJsonObject().get("shareUrl").getAsString();
		// The share link ends with appId=app and the account id, and the card share link found by
		// phone is identical.
		assertEquals("http://localhost:8090/h5/share?appId=app&account=" + a, share);
		assertEquals(share, ok("/account", null, "GetCardShareUrl", "{'cellphone':'13900000107'}").getAsJsonObject()
				.get("shareUrl").getAsString());
		assertEquals("http://localhost:8090/app/insbuykeep.apk",
				ok("/account", a, "GetInstallUrl", "{}").getAsJsonObject().get("installUrl").getAsString());
	}

	@Test
	public void certificationIsAskedForOfTheAppsAccountsAndOpensTheCertificationPage() throws Exception {
		String a = register("13900000108", "pw108", null);
		// A freshly registered account gets certFlag and display of 1, and the jump link carries
		// the account id.
		assertEquals("1", ok("/account", a, "CheckAccountStatus", "{}").getAsJsonObject().get("certFlag").getAsString());
		assertEquals("1", ok("/account", a, "CertifiedButtonDisply", "{}").getAsJsonObject().get("display").getAsString());
		assertEquals("http://localhost:8090/cert/?account=" + a,
				ok("/account", a, "CertJumpUrl", "{}").getAsJsonObject().get("jumpUrl").getAsString());
	}

	@Test
	public void aCertifiedAgentsStaffQueryCarriesItsCertificate() throws Exception {
		String a = register("13900000109", "pw109", null);
		// certInfo is absent until AccountCertified runs, after which certCode is the account id
		// prefixed with AG.
		assertNull(ok("/account", a, "ThirdPartySatffQuery", "{}").getAsJsonObject().get("certInfo"));
		ok("/account", a, "AccountCertified", "{}");
		assertEquals("AG" + a, ok("/account", a, "ThirdPartySatffQuery", "{}").getAsJsonObject()
				.getAsJsonObject("certInfo").get("certCode").getAsString());
	}

	@Test
	public void theAccountServiceConfigurationAnswersByTypeAndCity() throws Exception {
		String a = register("13900000110", "pw110", null);
		assertEquals("黑金卡", ok("/account", a, "MTpremiumConfig", "{'configType':'blackGold'}").getAsJsonObject()
				.get("configName").getAsString());
		assertTrue(ok("/account", a, "RegionConfig", "{}").getAsJsonArray().get(0).getAsJsonObject().has("cityName"));
		// The agent account is the city code prefixed with zx, and GetProcessConfig is served
		// under /basic instead of /account.
		assertEquals("zx440300", ok("/account", a, "AgentAssistance", "{'cityCode':'440300'}").getAsJsonObject()
				.get("agentAccount").getAsString());
		assertEquals("1", ok("/basic", a, "GetProcessConfig", "{'cityCode':'330100'}").getAsJsonObject().get("autoQuote")
				.getAsString());
	}
}
