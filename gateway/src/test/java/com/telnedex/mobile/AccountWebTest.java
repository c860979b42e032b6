package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class AccountWebTest extends WebLayerTest {

	private static final String ID_CARD = "11010519491231002X";

	@Test
	public void registerLogInEditTheProfileAndBindTwoCards() throws Exception {
		String a = register("13900000101", "pw101", null);
		JsonObject login = ok("/account", null, "LoginByCellphone", "{'cellphone':'13900000101','passwd':'pw101'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		assertEquals(a, login.get("account").getAsString());

		ok("/account", a, "ModiNickname", "{'nickname':'Lei'}");
		ok("/account", a, "ModiArea", "{'prov_code':'310000','city_code':'310100','area_code':'310101'}");
		ok("/account", a, "BindIdentity", "{'name':'李雷','idcard':'" + ID_CARD + "'}");
		ok("/account", a, "BindBankNo", "{'bankno':'6222020000000001','bankname':'ICBC'}");
		ok("/account", a, "BindBankNo", "{'bankno':'6217000000000002','bankname':'CCB'}");

		JsonObject basic = ok("/account", a, "GetUserBasicInfo", "{}").getAsJsonObject();
		assertEquals("Lei", basic.getAsJsonObject("accountInfo").get("nickname").getAsString());
		assertEquals("310100", basic.getAsJsonObject("accountInfo").get("city").getAsString());
		assertEquals("1", basic.get("isIdentification").getAsString());
		assertEquals(2, basic.getAsJsonArray("bInfos").size());
	}

	@Test
	public void aWechatUsersNewPhoneGoesToTheAccountOpenedAtItsSignIn() throws Exception {
		JsonObject first = ok("/account", null, "LoginByWechat", "{'wechat_openid':'wx-104','nickName':'Mei'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		String w = first.get("account").getAsString();
		ok("/account", w, "CheckCodeWechat", "{'cellphone':'13900000104'}");
		accounts.checkCode("13900000104", false, "246810");
		assertEquals(w, ok("/account", w, "RegAccountWechat", "{'cellphone':'13900000104','checkcode':'246810',"
				+ "'wechat_openid':'wx-104'}").getAsJsonObject().getAsJsonObject("accountInfo").get("account").getAsString());

		JsonObject again = ok("/account", null, "LoginByWechat", "{'wechat_openid':'wx-104','nickName':'Mei'}")
				.getAsJsonObject().getAsJsonObject("accountInfo");
		assertEquals(w, again.get("account").getAsString());
		assertEquals("13900000104", again.get("loginCode").getAsString());
		assertEquals("app", again.get("appID").getAsString());
	}

	@Test
	public void aPhoneRegistersOnceAndLogsInOnlyWithItsPassword() throws Exception {
		register("13900000102", "pw102", null);
		assertEquals("该手机号已被注册", refused("/account", null, "RegAccount",
				"{'cellphone':'13900000102','password':'other','checkcode':'246810'}"));
		assertEquals("密码错误", refused("/account", null, "LoginByCellphone", "{'cellphone':'13900000102','passwd':'pw'}"));
	}

	@Test
	public void aCardNeedsTheOwnerVerifiedWithAValidIdNumber() throws Exception {
		String a = register("13900000103", "pw103", null);
		assertEquals("请先完成实名认证", refused("/account", a, "BindBankNo", "{'bankno':'6222020000000003'}"));
		assertEquals("姓名或身份证号不正确",
				refused("/account", a, "BindIdentity", "{'name':'李雷','idcard':'110105194912310021'}"));
	}
}
