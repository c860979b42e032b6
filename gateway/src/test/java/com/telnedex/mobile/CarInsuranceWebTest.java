/*
 * Walks a car through the quote and policy commands against the core stubs started by CoreWebTest.
 * It covers vehicle and model lookup, quoting and reading back, the quote history per car, the
 * premium sum and ticket quota, underwriting, insuring, payment state, renewal kinds, revoking,
 * and a holder code check for one partner and area. One agent is registered once and shared. Every
 * quote body comes from quoteRequest, with BASIC as the common request that tests vary by
 * replacing the partner and area codes in its text.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

public class CarInsuranceWebTest extends CoreWebTest {

	private static String agent;
	/**
	 * Two entries for the same person that differ only in insuredFlag. They are used in quote
	 * requests and in Insure bodies alike.
	 */
	private static final String INSURED = "{'insuredFlag':'0010000','insuredName':'杨帆','identifyType':'01','identifyNumber':'11010519491231002X'},"
			+ "{'insuredFlag':'1000000','insuredName':'杨帆','identifyType':'01','identifyNumber':'11010519491231002X'}";

	/** The quote request of the app for that car (model, price, first registration) and kinds. */
	private static String quoteRequest(String partner, String area, String model, int price, LocalDate enrolled, String kinds) {
		// Builds the body by concatenation. Model, price (as a JSON number) and the registration
		// date (LocalDate prints as yyyy-MM-dd) are spliced in; plate, frame, engine and owner
		// stay fixed, so every quote is for the same car.
		return "{'partnerCode':'" + partner + "','areaCode':'" + area + "','sourceCode':'app','appID':'app',"
				+ "'carInfo':{'licenseNo':'浙A12345','frameNo':'LSVFA20587577557X','engineNo':'E7577557','carOwner':'杨帆',"
				+ "'modelCode':'" + model + "','purchasePrice':" + price + ",'seatCount':5,'enrollDate':'" + enrolled + "'},"
				+ "'ownerInfo':{'carOwner':'杨帆','identifyNumber':'11010519491231002X'},'insuredInfoList':[" + INSURED + "],"
				+ "'carTaxInfo':{'taxFlag':'N'},'kindList':[" + kinds + "]}";
	}

	/**
	 * Model DZA1010 at 119900, first registered four years before today, with kinds BZ, A, B at
	 * 1000000 and M. Because the date comes from LocalDate.now, the request changes with the run
	 * date.
	 */
	private static final String BASIC = quoteRequest("DFIC", "330100", "DZA1010", 119900, LocalDate.now().minusYears(4),
			"{'kindCode':'BZ'},{'kindCode':'A'},{'kindCode':'B','amount':1000000},{'kindCode':'M'}");

	@Before
	public void registerTheAgent() throws Exception {
		if (agent == null) {
			agent = register("13900000601", "pw601", null);
		}
	}

	@Test
	public void aCarIsLookedUpQuotedAndTheQuoteReadBack() throws Exception {
		// The plate lookup must return the car's fixed frame number. A model search by frame must
		// give the same model code as the car's industryModelCode, and adding the model name picks
		// DZA1010.
		JsonObject car = ok("/basic", agent, "VehicleInfo", "{'licenseNo':'浙A12345'}").getAsJsonObject();
		assertEquals("LSVFA20587577557X", car.get("frameNo").getAsString());
		assertEquals(car.get("industryModelCode").getAsString(), ok("/basic", agent, "VehicleModel",
				"{'frameNo':'LSVFA20587577557X'}").getAsJsonObject().getAsJsonArray("modelList").get(0).getAsJsonObject()
				.get("modelCode").getAsString());
		assertEquals("DZA1010", ok("/basic", agent, "VehicleModel", "{'modelName':'朗逸','frameNo':'LSVFA20587577557X'}")
				.getAsJsonObject().getAsJsonArray("modelList").get(0).getAsJsonObject().get("modelCode").getAsString());
		// The quote is read back by its quoteNo, and sumPremium must match within 0.001.
		JsonObject quote = ok("/basic", agent, "Quotation", BASIC).getAsJsonObject();
		JsonObject item = ok("/basic", agent, "QuotationItem", "{'quoteNo':'" + quote.get("quoteNo").getAsString() + "'}")
				.getAsJsonObject();
		assertEquals("东方示例财产保险", item.get("partnerName").getAsString());
		assertEquals(quote.get("sumPremium").getAsDouble(), item.get("sumPremium").getAsDouble(), 0.001);
		// Swapping partner and area asks a partner in a city it does not serve; the refusal names
		// both.
		assertEquals("华夏示例财产保险在宁波市未开展车险业务", refused("/basic", agent, "Quotation", BASIC.replace("DFIC", "HXIC")
				.replace("330100", "330200")));
	}

	@Test
	public void theInsurersQuotedTogetherForOneCarShareOneHistoryEntry() throws Exception {
		// Quoting the same plate with two partners in turn yields one history row whose parter_num
		// is 2. The history is read through /quotation by plate, taking the first row.
		ok("/basic", agent, "Quotation", BASIC);
		ok("/basic", agent, "Quotation", BASIC.replace("DFIC", "HXIC"));
		assertEquals(2, ok("/quotation", agent, "ListMyQuotaion", "{'licno':'浙A12345'}").getAsJsonObject()
				.getAsJsonArray("quotationInfos").get(0).getAsJsonObject().get("parter_num").getAsInt());
	}

	@Test
	public void thePremiumSumsTheKindsAndTheTicketQuotaFollowsTheCommissionBand() throws Exception {
		JsonObject basic = ok("/basic", agent, "Quotation", BASIC).getAsJsonObject();
		// sumPremium must equal sumPremiumBI plus sumPremiumCI plus carShipTax, within 0.01.
		assertEquals(basic.get("sumPremiumBI").getAsDouble() + basic.get("sumPremiumCI").getAsDouble()
				+ basic.get("carShipTax").getAsDouble(), basic.get("sumPremium").getAsDouble(), 0.01);
		// The amount to pay and the credit must both be positive for this quote.
		assertTrue(basic.get("paymentAmt").getAsDouble() > 0 && basic.get("credit").getAsInt() > 0);
		// BASIC lands in the 20-ticket band. A dearer car (289900, registered three months ago)
		// with more kinds, including G and B at 2000000, gets 50.
		assertEquals(20, basic.get("quotaTicket").getAsInt());
		JsonObject full = ok("/basic", agent, "Quotation", quoteRequest("DFIC", "330100", "BKA4040", 289900,
				LocalDate.now().minusMonths(3), "{'kindCode':'BZ'},{'kindCode':'A'},{'kindCode':'B','amount':2000000},"
						+ "{'kindCode':'G'},{'kindCode':'M'}")).getAsJsonObject();
		assertEquals(50, full.get("quotaTicket").getAsInt());
	}

	@Test
	public void anUnderwrittenQuoteIsInsuredLeftUnpaidAndRevoked() throws Exception {
		// Pre-underwriting the basic request returns an empty opinion string.
		assertEquals("", ok("/basic", agent, "PreUnderWriting", BASIC).getAsJsonObject().get("underwriteOpinionBI").getAsString());
		String quoteNo = ok("/basic", agent, "Quotation", BASIC).getAsJsonObject().get("quoteNo").getAsString();
		// Insure needs the businessNo, which is read from QuotationItem, as well as the quoteNo.
		String businessNo = ok("/basic", agent, "QuotationItem", "{'quoteNo':'" + quoteNo + "'}").getAsJsonObject()
				.get("businessNo").getAsString();
		JsonObject order = ok("/basic", agent, "Insure", "{'quoteNo':'" + quoteNo + "','businessNo':'" + businessNo
				+ "','areaCode':'330100','sourceCode':'app','userTicket':0,'insuredList':[" + INSURED + "]}").getAsJsonObject();
		String orderNo = "{'orderNo':'" + order.get("orderNo").getAsString() + "'}";
		// A freshly insured order has status 3, and CheckPay's answer for it has no payFlag field.
		assertEquals("3", order.get("orderStatus").getAsString());
		assertFalse(ok("/basic", agent, "CheckPay", orderNo).getAsJsonObject().has("payFlag"));
		// The order number only has to appear somewhere in the serialized order list.
		assertTrue(ok("/basic", agent, "QueryOrderList", "{}").toString().contains(order.get("orderNo").getAsString()));
		// RenewKind by plate finds this order and lists BZ as its first kind, the first kind of
		// BASIC.
		JsonObject renew = ok("/basic", agent, "RenewKind", "{'licenseNo':'浙A12345'}").getAsJsonObject();
		assertEquals(order.get("orderNo").getAsString(), renew.getAsJsonObject("renewKindInfo").get("orderNo").getAsString());
		assertEquals("BZ", renew.getAsJsonArray("renewKinds").get(0).getAsJsonObject().get("kindCode").getAsString());
		assertEquals("driverCard", ok("/basic", agent, "ImgConf", "{'quoteNo':'" + quoteNo + "'}").getAsJsonObject()
				.getAsJsonArray("imgConfList").get(0).getAsJsonObject().get("IDType").getAsString());
		// Calls the payment redirect path through MockMvc and only checks that the raw content
		// contains orderToBdState 2.
		assertTrue(mvc.perform(get("/yeepay/redirect").param("orderno", order.get("orderNo").getAsString())).andReturn()
				.getResponse().getContentAsString().contains("\"orderToBdState\":2"));
		// RevokeOrder echoes the order number, and the order then reads status 9.
		assertEquals(order.get("orderNo").getAsString(), ok("/basic", agent, "RevokeOrder", orderNo).getAsJsonObject()
				.get("orderNo").getAsString());
		assertEquals("9", ok("/basic", agent, "OrderItem", orderNo).getAsJsonObject().get("orderStatus").getAsString());
	}

	@Test
	public void aBeijingProposalOfCpicIsIdentifiedByTheCodeSentToTheHolder() throws Exception {
		// BASIC for partner CPIC in area 110000. The insured order then has to be confirmed by
		// IdValid with an issue code.
		String quoteNo = ok("/basic", agent, "Quotation", BASIC.replace("DFIC", "CPIC").replace("330100", "110000"))
				.getAsJsonObject().get("quoteNo").getAsString();
		String businessNo = ok("/basic", agent, "QuotationItem", "{'quoteNo':'" + quoteNo + "'}").getAsJsonObject()
				.get("businessNo").getAsString();
		String orderNo = ok("/basic", agent, "Insure", "{'quoteNo':'" + quoteNo + "','businessNo':'" + businessNo
				+ "','areaCode':'110000','sourceCode':'app',"
				+ "'userTicket':0,'insuredList':[" + INSURED + "]}").getAsJsonObject().get("orderNo").getAsString();
		// A wrong code is refused. The accepted code is the last six characters of the order
		// number, and the returned pay URL ends with the identity path carrying the order number
		// and that code.
		assertEquals("验证码错误", refused("/basic", agent, "IdValid", "{'orderNo':'" + orderNo + "','issueCode':'000000'}"));
		String code = orderNo.substring(orderNo.length() - 6);
		assertTrue(ok("/basic", agent, "IdValid", "{'orderNo':'" + orderNo + "','issueCode':'" + code + "'}").getAsJsonObject()
				.get("payUrl").getAsString().endsWith("/core/pay/identity?orderNo=" + orderNo + "&issueCode=" + code));
	}
}
