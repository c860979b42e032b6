/*
 * Tests the payment notice endpoints end to end through MockMvc, building each provider's notice
 * the way it arrives. Alipay fields are signed with SHA256withRSA, WeChat XML carries an uppercase
 * MD5 sign over its fields plus a key, Yeepay data is AES-encrypted with its AES key
 * RSA-encrypted, and UnionPay fields are signed by DemoBase. Each test registers accounts under
 * its own phone numbers, creates orders through the inherited helpers, then sends a valid notice
 * and a bad one. It checks the order status and the trading record's bank account date, plus
 * effects on wallets, groups, messages, reports and cashier pages. Some tests fetch pages through
 * a real HTTP client or poll paymentMgr.receivemq until beans are booked.
 */
package com.telnedex.mobile.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.account.api.AccountLevel;
import com.telnedex.common.Util;
import com.telnedex.mobile.OrderWebTest;
import com.telnedex.mobile.payment.encryption.AESCodec;
import com.telnedex.mobile.payment.encryption.MD5Tool;
import com.telnedex.mobile.payment.unionpay.SDKConfig;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.servlet.ServletException;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The payment providers' notices: signed or encrypted with the keys that match the settings, a
 * notice updates the trading record and lands the order; a wrongly signed one changes nothing.
 */
public class PaymentCallbackWebTest extends OrderWebTest {

	/**
	 * Loaded once for the class; the Alipay private key (PKCS#8) and the Yeepay public key (X.509)
	 * are read from it as Base64.
	 */
	private static final Properties KEYS = new Util().getProperties("payment-keys.properties");

	@Autowired
	private DataSource dataSource;

	@Autowired
	private WalletMgrApi wallets;

	@Autowired
	private PaymentMgrImpl paymentMgr;

	private String send(MockHttpServletRequestBuilder request) throws Exception {
		// Only the body comes back and the status is not checked; a handler exception comes out of
		// perform as a ServletException, which the refusal test relies on.
		return mvc.perform(request).andReturn().getResponse().getContentAsString();
	}

	private void assertLanded(String orderNo, boolean landed) throws Exception {
		// A landed order must show core status "5" and a bank account date on its trading record;
		// one that did not land must show "3" and no date.
		assertEquals(landed ? "5" : "3", coreStatus(orderNo));
		if (landed)
			assertNotNull(payments.getTradingbank(orderNo).getBank_acct_date());
		else
			assertNull(payments.getTradingbank(orderNo).getBank_acct_date());
	}

	private String alipay(String orderNo, String tradeNo) throws Exception {
		// The TreeMap sorts the keys, so alipay("O1", "T1") signs
		// "out_trade_no=O1&trade_no=T1&trade_status=TRADE_SUCCESS"; sign_type and sign stay
		// outside the signed string.
		Map<String, String> p = new TreeMap<>(Map.of("out_trade_no", orderNo, "trade_no", tradeNo, "trade_status",
				"TRADE_SUCCESS"));
		StringBuilder content = new StringBuilder();
		// The first pair gets no leading "&" because the builder is still empty.
		p.forEach((k, v) -> content.append(content.length() == 0 ? "" : "&").append(k).append('=').append(v));
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEYS.getProperty("alipay_private_key")))));
		s.update(content.toString().getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	@Test
	public void anAlipayNoticeLandsTheOrderAndAForgedOneIsRefused() throws Exception {
		String a = register("13900000701", "pw", null);
		String paid = order(a, "Alipay"), forged = order(a, "Alipay");
		assertEquals("success", send(post("/alipay/notify").param("out_trade_no", paid).param("trade_no", "T1")
				.param("trade_status", "TRADE_SUCCESS").param("sign_type", "RSA2").param("sign", alipay(paid, "T1"))));
		// The signature covers trade_no T2 while T3 is posted, so the signed string does not match
		// the fields; its answer is not asserted, only that the order stays unlanded.
		send(post("/alipay/notify").param("out_trade_no", forged).param("trade_no", "T3")
				.param("trade_status", "TRADE_SUCCESS").param("sign_type", "RSA2").param("sign", alipay(forged, "T2")));
		assertLanded(paid, true);
		assertLanded(forged, false);
	}

	private String wechat(String orderNo, String key) throws Exception {
		// The fields are already in alphabetical order and the fee is fixed at 258728 whatever the
		// order is.
		String fields = "out_trade_no=" + orderNo + "&result_code=SUCCESS&time_end=20261217013000&total_fee=258728"
				+ "&trade_type=APP&transaction_id=W" + orderNo;
		// The sign is the uppercase MD5 of the fields followed by "&key=" and the key, so only the
		// right key reproduces it.
		String sign = MD5Tool.getMd5Code(fields + "&key=" + key).toUpperCase();
		StringBuilder xml = new StringBuilder("<xml>");
		// Each pair becomes an XML element named by its key; splitting on "=" and "&" holds only
		// while no value contains either character.
		for (String kv : fields.split("&"))
			xml.append('<').append(kv.split("=")[0]).append('>').append(kv.split("=")[1]).append("</")
					.append(kv.split("=")[0]).append('>');
		xml.append("<sign>").append(sign).append("</sign></xml>");
		return send(post("/wechat/notify").contentType("text/xml").content(xml.toString()));
	}

	@Test
	public void aWechatNoticeLandsTheOrderAndAForgedOneIsRefused() throws Exception {
		String a = register("13900000702", "pw", null);
		String paid = order(a, "Wechart"), forged = order(a, "Wechart");
		assertEquals("success", wechat(paid, "TEST_WX_APP_SECRET"));
		// A sign made with a different key is answered "fail" instead of "success".
		assertEquals("fail", wechat(forged, "ANOTHER_KEY"));
		assertLanded(paid, true);
		assertLanded(forged, false);
	}

	@Test
	public void aNoticeWhoseLandingTheCoreRefusesIsNotAnsweredSuccess() throws Exception {
		String a = register("13900000740", "pw", null);
		String alipaid = order(a, "Alipay"), wxpaid = order(a, "Wechart");
		// Once the core has removed these proposals, the landing is refused.
		core("delProposalNo", "{'orderNo':'" + alipaid + "'}");
		core("delProposalNo", "{'orderNo':'" + wxpaid + "'}");
		// Alipay, WeChat and UnionPay notices then raise instead of answering success.
		assertThrows(ServletException.class, () -> send(post("/alipay/notify").param("out_trade_no", alipaid)
				.param("trade_no", "T7").param("trade_status", "TRADE_SUCCESS").param("sign_type", "RSA2")
				.param("sign", alipay(alipaid, "T7"))));
		assertThrows(ServletException.class, () -> wechat(wxpaid, "TEST_WX_APP_SECRET"));
		String ebpaid = order(a, "eBao"), unionpaid = order(a, "Alipay");
		core("delProposalNo", "{'orderNo':'" + ebpaid + "'}");
		core("delProposalNo", "{'orderNo':'" + unionpaid + "'}");
		// Yeepay answers such a notice with an empty body instead of raising.
		assertEquals("", yeepay(ebpaid, "abcdefgh12345678", "\"merchantaccount\":\"10000000001\","));
		assertThrows(ServletException.class, () -> unionpay(unionpaid, "258728"));
	}

	@Test
	public void aLandedOrderIsReportedPaidAndRaisesTheAccountLevel() throws Exception {
		String a = register("13900000706", "pw", null);
		String paid = order(a, "Wechart"), check = "{'orderNo':'" + paid + "'}";
		// Before payment the CheckPay answer has no payFlag field at all, not a false one.
		assertFalse(ok("/basic", a, "CheckPay", check).getAsJsonObject().has("payFlag"));
		assertEquals("success", wechat(paid, "TEST_WX_APP_SECRET"));
		assertTrue(ok("/basic", a, "CheckPay", check).getAsJsonObject().get("payFlag").getAsBoolean());
		// Landing the first paid order moves the account to Level1.
		assertEquals(AccountLevel.Level1, accounts.getUserBasicInfo(a).getLevel());
	}

	@Test
	public void aLandedOrderReachesTheOrderViewAndTheDaySums() throws Exception {
		String a = register("13900000707", "pw", null);
		String paid = order(a, "Wechart");
		assertEquals("success", wechat(paid, "TEST_WX_APP_SECRET"));
		// The expected 2587.28 is the notice's fixed total_fee of 258728 read with two decimal
		// places.
		assertEquals(2587.28, new JdbcTemplate(dataSource).queryForObject(
				"select sum_premium from BIZ_ORDER_VIEW where order_no = ? and user_id = ?", Double.class, paid, a), 0.001);
		String today = LocalDate.now().toString();
		// The end date is tomorrow so that today falls inside the range; this call's answer is not
		// checked, only the withdraw-gold lookup for today that follows.
		send(get("/payment/updateNewSumBusinessByDate").param("startDate", today)
				.param("endDate", LocalDate.now().plusDays(1).toString()));
		assertTrue(send(post("/wallet/getWithdrawGold").contentType("application/json")
				.content("{'createDate':'" + today + "'}")).contains("withdrawGold"));
	}

	@Test
	public void aCarOrderInsuredThroughTheGatewayIsLandedWithItsReportTotalAndTheTeamPremium() throws Exception {
		String parent = register("13900000710", "pw", null);
		String a = register("13900000708", "pw", parent);
		String insured = "[{'insuredFlag':'0010000','insuredName':'杨帆','identifyType':'01','identifyNumber':'11010519491231002X'}]";
		// The order of calls matters: the quoteNo from Quotation feeds QuotationItem, whose
		// businessNo feeds Insure, and only the insured order gets a PayQRCode and a notice.
		String quoteNo = ok("/basic", a, "Quotation", "{'partnerCode':'DFIC','areaCode':'330100','sourceCode':'app',"
				+ "'carInfo':{'licenseNo':'浙A24601','frameNo':'LSVFA20587577557X','modelCode':'DZA1010','purchasePrice':119900,"
				+ "'seatCount':5,'enrollDate':'2022-01-01'},'ownerInfo':{'carOwner':'杨帆','identifyNumber':'11010519491231002X'},"
				+ "'insuredInfoList':" + insured + ",'carTaxInfo':{'taxFlag':'N'},'kindList':[{'kindCode':'BZ'},{'kindCode':'A'}]}")
				.getAsJsonObject().get("quoteNo").getAsString();
		String businessNo = ok("/basic", a, "QuotationItem", "{'quoteNo':'" + quoteNo + "'}").getAsJsonObject().get("businessNo")
				.getAsString();
		String orderNo = ok("/basic", a, "Insure", "{'quoteNo':'" + quoteNo + "','businessNo':'" + businessNo
				+ "','areaCode':'330100','sourceCode':'app','userTicket':0,'insuredList':" + insured + "}").getAsJsonObject()
				.get("orderNo").getAsString();
		ok("/payment", a, "PayQRCode", "{'orderNo':'" + orderNo + "','payType':'Wechart','areaCode':'330100','partnerCode':'DFIC'}");
		assertEquals("success", wechat(orderNo, "TEST_WX_APP_SECRET"));
		OrderReportInfo report = wallets.findOrderReport(orderNo);
		assertTrue(report.getSumAmount() > 0);
		// The parent's weekly team premium must equal the order report's BI plus CI premiums.
		assertEquals(report.getSumPremiumBI() + report.getSumPremiumCI(), ok("/group", parent, "GetGroupInfo", "{}")
				.getAsJsonObject().getAsJsonObject("groupInfo").get("insurance_fee_per_week").getAsDouble(), 0.001);
	}

	private String yeepay(String orderNo, String dataKey, String merchant) throws Exception {
		// The AES key sent in encryptkey is fixed, while the data is encrypted with dataKey; when
		// the two differ, the data cannot be read with the key the notice names.
		String aesKey = "abcdefgh12345678";
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.getDecoder().decode(KEYS.getProperty("yeepay_public_key")))));
		String encryptkey = Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8)));
		// The merchant fragment is placed before orderid, so passing "" drops merchantaccount from
		// the data.
		String data = AESCodec.encrypt("{" + merchant + "\"orderid\":\"" + orderNo + "\",\"status\":\"1\"}",
				dataKey);
		return send(post("/yeepay/notify/110000/DFIC").param("data", data).param("encryptkey", encryptkey));
	}

	@Test
	public void aYeepayNoticeLandsTheOrderAndAForgedOneIsRefused() throws Exception {
		String a = register("13900000703", "pw", null);
		String paid = order(a, "eBao"), forged = order(a, "eBao"), unnamed = order(a, "eBao");
		String merchant = "\"merchantaccount\":\"10000000001\",";
		assertEquals("success", yeepay(paid, "abcdefgh12345678", merchant));
		// Both the wrongly keyed notice and the one without merchantaccount are answered with an
		// empty body and do not land.
		assertEquals("", yeepay(forged, "zzzzzzzz99999999", merchant));
		assertEquals("", yeepay(unnamed, "abcdefgh12345678", ""));
		assertLanded(paid, true);
		assertLanded(forged, false);
		assertLanded(unnamed, false);
	}

	private String unionpay(String orderNo, String amount) throws Exception {
		// Map.of is immutable, so it is copied into a HashMap that txnAmt can be put into after
		// signing.
		Map<String, String> p = new HashMap<>(Map.of("encoding", "UTF-8", "orderId", orderNo, "respCode", "00",
				"txnAmt", "258728"));
		SDKConfig.getConfig().loadPropertiesFromSrc();
		// The signature is made over txnAmt 258728 and the amount is overwritten afterwards, so
		// any other amount, such as "1", posts fields that no longer match their signature.
		p = DemoBase.signData(p);
		p.put("txnAmt", amount);
		MockHttpServletRequestBuilder request = post("/urlpay/notify");
		p.forEach(request::param);
		return send(request);
	}

	@Test
	public void aUnionPayNoticeLandsTheOrderAndATamperedOneIsRefused() throws Exception {
		String a = register("13900000704", "pw", null);
		String paid = order(a, "Alipay"), tampered = order(a, "Alipay");
		// A valid UnionPay notice is answered "ok", and a tampered one gets an empty body.
		assertEquals("ok", unionpay(paid, "258728"));
		assertEquals("", unionpay(tampered, "1"));
		assertLanded(paid, true);
		assertLanded(tampered, false);
		// The init page still answers 200 for the order whose notice was refused.
		assertEquals(200, mvc.perform(get("/urlpay/init").param("orderid", tampered).param("amount", "2587.28"))
				.andReturn().getResponse().getStatus());
	}

	@Test
	public void aPayLinkOpensTheCashierPageOfTheOrder() throws Exception {
		String a = register("13900000713", "pw", null);
		String orderNo = order(a, "Wechart");
		String payUrl = ok("/payment", a, "PayQRCode", "{'orderNo':'" + orderNo + "','payType':'Wechart','areaCode':'110000',"
				+ "'partnerCode':'DFIC'}").getAsJsonObject().get("payUrl").getAsString();
		// The pay URL is fetched with a real HTTP client, outside MockMvc, and the page must name
		// the order number.
		assertTrue(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(payUrl)).build(),
				HttpResponse.BodyHandlers.ofString()).body().contains("订单号 " + orderNo));
	}

	@Test
	public void aPaidOrderFlowsBackAgainAndAnotherIsSettledByHand() throws Exception {
		String a = register("13900000705", "pw", null);
		String paid = order(a, "Alipay"), manual = order(a, "Alipay");
		send(post("/alipay/notify").param("out_trade_no", paid).param("trade_no", "T5")
				.param("trade_status", "TRADE_SUCCESS").param("sign_type", "RSA2").param("sign", alipay(paid, "T5")));
		// After the Alipay notice lands, backAgain answers a fixed text and the order shows up
		// first in the account's achievement details.
		assertEquals("回流成功。。。。。。", send(get("/payment/backAgain").param("orderNo", paid)));
		assertEquals(paid, ok("/basic", a, "QueryAchievementDetails", "{'account':'" + a + "'}").getAsJsonObject()
				.getAsJsonArray("detailList").get(0).getAsJsonObject().get("orderNo").getAsString());
		// The second order is never notified; the manual Yeepay path alone must set its payment
		// status to "Finsh", spelled so.
		send(get("/yeepay/manual/" + manual + "/1"));
		assertEquals("Finsh", payments.findPaymentStatus(manual).getStatus());
	}

	/** The amount of the account's newest message whose title starts so ("…恭喜您又赚到X金豆啦！"). */
	private double announced(String account, String title) throws Exception {
		// Only the first page of ten messages is searched; the amount is the text between the
		// title prefix and "金豆啦", so "【成单金豆】恭喜您又赚到12.5金豆啦！" with that prefix gives 12.5.
		for (var m : ok("/message", account, "ListMessage", "{'pageno':1,'pagesize':10}").getAsJsonObject().getAsJsonArray("inMessageInfos")) {
			String t = m.getAsJsonObject().get("title").getAsString();
			if (t.startsWith(title))
				return Double.parseDouble(t.substring(title.length(), t.indexOf("金豆啦")));
		}
		// Reached when none of those ten titles starts with the prefix.
		throw new AssertionError("no message " + title);
	}

	/** The inviter's share message names the beans booked for it (its only deposit level). */
	private void assertTheInviterIsToldTheShareBooked(String up) throws Exception {
		// Only the first deposit row is read, and its payment must equal the amount named in the
		// share message.
		JsonObject share = ok("/wallet", up, "DepoistStaInfos", "{}").getAsJsonObject().getAsJsonArray("depoistStaInfos")
				.get(0).getAsJsonObject();
		assertEquals(announced(up, "【分享金豆】恭喜您又赚到"), share.get("payment").getAsDouble(), 0.001);
	}

	@Test
	public void aPaidOrderRowShowsTheBeansBookedAndTheInviterIsToldItsShare() throws Exception {
		String up = register("13900000716", "pw", null), a = register("13900000717", "pw", up);
		String paid = order(a, "Wechart");
		assertEquals("success", wechat(paid, "TEST_WX_APP_SECRET"));
		JsonObject row = null;
		// The row is fetched before each check, so it is set even if the first fetch already shows
		// beans; after 50 empty rounds the assertions below run on a zero balance.
		for (int i = 0; i < 50 && (row = ok("/basic", a, "QueryOrder", "{'orderStatus':'5','pageNo':1,'pageSize':10}")
				.getAsJsonObject().getAsJsonArray("orderList").get(0).getAsJsonObject()).get("balance").getAsDouble() == 0; i++)
			paymentMgr.receivemq(); // the core's landing message books the beans
		assertEquals(paid, row.get("orderNo").getAsString());
		assertEquals(announced(a, "【成单金豆】恭喜您又赚到"), row.get("balance").getAsDouble(), 0.001);
		assertTheInviterIsToldTheShareBooked(up);
	}

	@Test
	public void aPaidNonCarOrderTellsTheInviterTheShareBooked() throws Exception {
		String up = register("13900000718", "pw", null), a = register("13900000719", "pw", up);
		// The non-car order is created and insured on the core directly, and PayQRCode is sent
		// with flag '2'; no receivemq polling happens before the inviter's share is checked.
		String nocar = core("nocarCreateOrder", "{'riskCode':'EAC','cityCode':'330100','userId':'" + a
				+ "','insuredList':[{'insuredName':'杨帆','identifyNumber':'11010519491231002X'}]}").get("orderNo").getAsString();
		core("nocarInsure", "{'orderNo':'" + nocar + "'}");
		ok("/payment", a, "PayQRCode", "{'orderNo':'" + nocar + "','payType':'Wechart','areaCode':'330100','partnerCode':'DFIC','flag':'2'}");
		assertEquals("success", wechat(nocar, "TEST_WX_APP_SECRET"));
		assertTheInviterIsToldTheShareBooked(up);
	}

	@Test
	public void anInvitersTeamPageShowsTheBeansGotFromEachMemberAndItsSearchNarrowsIt() throws Exception {
		String up = register("13900000720", "pw", null), a = register("13900000721", "pw", up);
		register("13900000722", "pw", up);
		assertEquals("success", wechat(order(a, "Wechart"), "TEST_WX_APP_SECRET"));
		// The inviter's deposit rows stay empty until a receivemq call books them; the loop stops
		// at the first non-empty answer or after 50 tries.
		for (int i = 0; i < 50 && ok("/wallet", up, "DepoistStaInfos", "{}").getAsJsonObject().getAsJsonArray("depoistStaInfos")
				.size() == 0; i++)
			paymentMgr.receivemq();
		Map<String, Double> beans = new HashMap<>();
		// Each member name maps to its "balence" field, spelled so, or to null when the row has
		// none; the member with no orders must still be listed.
		for (var row : JsonParser.parseString(send(get("/group/showGroupmember").param("account", up)
				.param("pageno", "1"))).getAsJsonArray())
			beans.put(row.getAsJsonObject().get("name").getAsString(),
					row.getAsJsonObject().has("balence") ? row.getAsJsonObject().get("balence").getAsDouble() : null);
		assertEquals(announced(up, "【分享金豆】恭喜您又赚到"), beans.get("13900000721"), 0.001);
		assertTrue(beans.containsKey("13900000722"));
		// The keyword "0721" with type 1 must leave only the member whose number contains it.
		assertEquals(1, JsonParser.parseString(send(get("/group/searchGroupmember").param("account", up)
				.param("keyword", "0721").param("type", "1"))).getAsJsonArray().size());
	}

	@Test
	public void aNonCarOrderIsPaidAtTheCashierPageOfItsNumberAndAmount() throws Exception {
		String a = register("13900000723", "pw", null);
		JsonObject nocar = core("nocarCreateOrder", "{'riskCode':'EAC','cityCode':'330100','userId':'" + a + "','insureFlag':'2',"
				+ "'insuredList':[{'insuredName':'杨帆','identifyNumber':'11010519491231002X'}]}");
		String orderNo = nocar.get("orderNo").getAsString();
		// GetCaicPayUrl is called before PayQRCode, which is sent with payType taibaoPay and
		// returns the cashier address in reallyUrl.
		ok("/basic", a, "GetCaicPayUrl", "{'orderNo':'" + orderNo + "','orderType':'02','regionCode':'330100','partnerCode':'CAIC',"
				+ "'paymentWay':'0'}");
		String cashier = ok("/payment", a, "PayQRCode", "{'orderNo':'" + orderNo + "','payType':'taibaoPay','areaCode':'330100',"
				+ "'partnerCode':'CAIC','flag':'2'}").getAsJsonObject().get("reallyUrl").getAsString();
		String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(cashier)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(page.contains("订单号 " + orderNo));
		// The amount is concatenated as a Java double, so a premium of 100 must appear on the page
		// as "支付金额 100.0".
		assertTrue(page.contains("支付金额 " + core("nocarQueryOrderInfo", "{'orderNo':'" + orderNo + "'}").get("sumPremium").getAsDouble()));
	}

	@Test
	public void theCoresWalletBatchPaysTheUplineAShareAndTheBeansGoToWechat() throws Exception {
		String up = register("13900000714", "pw", null), a = register("13900000715", "pw", up);
		// The quote and the order are made on the core directly, not through the gateway; the
		// gateway gets only the PayQRCode, the notice and the batch wallet call.
		String quoteNo = core("quote", "{'areaCode':'110000','partnerCode':'DFIC','sourceCode':'app','carInfo':{'frameNo':'LSV0707',"
				+ "'licenseNo':'京A10707','enrollDate':'2022-01-01'},'kindList':[{'kindCode':'BZ'},{'kindCode':'A'}]}")
				.get("quoteNo").getAsString();
		String paid = core("insure", "{'quoteNo':'" + quoteNo + "','account':'" + a + "','insuredList':"
				+ "[{'insuredName':'张三','identifyNumber':'110101199001011234','insuredFlag':'0100000'}]}").get("orderNo").getAsString();
		ok("/payment", a, "PayQRCode", "{'orderNo':'" + paid + "','payType':'Wechart','areaCode':'110000','partnerCode':'DFIC'}");
		assertEquals("success", wechat(paid, "TEST_WX_APP_SECRET"));
		send(post("/basic/orderBatchWallet").contentType("application/json")
				.content("{\"batchGoldCalculationDtos\":[{\"orderNo\":\"" + paid + "\"}]}"));

		JsonObject level = ok("/wallet", up, "DepoistStaInfos", "{}").getAsJsonObject().getAsJsonArray("depoistStaInfos")
				.get(0).getAsJsonObject();
		assertEquals("sharedOne", level.get("level").getAsString());
		assertEquals(a, ok("/wallet", up, "DeposisMemberStaInfos", "{}").getAsJsonObject().getAsJsonArray("deposisMemberStaInfos")
				.get(0).getAsJsonObject().get("account").getAsString());
		JsonObject row = ok("/wallet", up, "Presentdetail", "{'type':'sharedOne','index':1,'size':10}").getAsJsonObject()
				.getAsJsonArray("presentdetailInfos").get(0).getAsJsonObject();
		// The weekday is the ISO day value mod 7, so Sunday (7) must be shown as "0" and Monday as
		// "1".
		assertEquals(String.valueOf(LocalDate.parse(row.get("presentdate").getAsString().substring(0, 10)).getDayOfWeek()
				.getValue() % 7), row.get("weekday").getAsString());

		// A bank withdrawal without card details is refused with this message, before any amount
		// is taken.
		assertEquals("银行卡号或者银行名称不能为空！", refused("/wallet", a, "Withdraw", "{'amount':10.0,'type':'1','payType':'bank'}"));
		assertTrue(ok("/wallet", a, "Withdraw", "{'account':'" + a + "','amount':10.0,'type':'1','payType':'wechart',"
				+ "'wechat_openid':'wx-707'}")
				.getAsJsonObject().get("message").getAsString().startsWith("提现成功"));
		// Certification comes between the two WeChat withdrawals, and the balance is checked after
		// the second one.
		ok("/account", a, "AccountCertified", "{}");
		ok("/wallet", a, "Withdraw", "{'account':'" + a + "','amount':100.5,'type':'1','payType':'wechart','wechat_openid':'wx-707'}");
		assertEquals("97.61", ok("/wallet", a, "GetWallet", "{'account':'" + a + "'}").getAsJsonObject()
				.getAsJsonObject("walletInfo").get("balance").getAsString());
	}
}
