/*
 * Exercises agent commands beyond car quoting: accident orders, allowance, person info, shop and
 * grade figures, identity certification, short and shared links, partner product and branch lists,
 * and activity gifts. One agent account is registered on the first test run and then shared by
 * every test. The certification test registers its own account, so binding an identity there
 * leaves the shared agent untouched. Most checks read one field of the first row of a list, so
 * they depend on which row comes first.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/** Accident insurance, performance and allowance, sharing, the partner API and activities. */
public class AgentServicesWebTest extends CoreWebTest {

	private static String agent;

	@Before
	public void registerTheAgent() throws Exception {
		// The null guard keeps registration to the first test of the class; later tests reuse the
		// same account.
		if (agent == null) {
			agent = register("13900000602", "pw602", null);
		}
	}

	@Test
	public void anAccidentOrderIsPlacedThenInsuredAndListed() throws Exception {
		// insureFlag 1 places the order and returns its orderNo. The following call with
		// insureFlag 2 and that number insures it, after which status "3" is read back.
		String order = ok("/basic", agent, "AccidentInsure", "{'insureFlag':'1','partnerCode':'DFIC','riskCode':'EAC',"
				+ "'riskName':'家庭意外险','cityCode':'330100','sumQuantity':'1','startDate':'2030-01-01','insuredList':"
				+ "[{'insuredName':'杨帆','identifyType':'01','identifyNumber':'11010519491231002X'}]}")
				.getAsJsonObject().get("orderNo").getAsString();
		assertEquals("3", ok("/basic", agent, "AccidentInsure", "{'insureFlag':'2','orderNo':'" + order + "'}")
				.getAsJsonObject().get("orderStatus").getAsString());
		// Takes the first order of page 1, so the new order must be listed first among the agent's
		// accident orders.
		JsonObject listed = ok("/basic", agent, "AccidentList", "{'pageNo':1,'pageSize':10}").getAsJsonObject()
				.getAsJsonArray("orders").get(0).getAsJsonObject();
		assertEquals(order, listed.get("orderNo").getAsString());
		assertEquals("3", ok("/basic", agent, "AccidentStatus", "{'orderNo':'" + order + "'}").getAsJsonObject()
				.get("orderStatus").getAsString());
		// An unknown order number is refused with a message that ends in the number itself.
		assertEquals("订单不存在：NOPE", refused("/basic", agent, "AccidentItem", "{'orderNo':'NOPE'}"));
	}

	@Test
	public void theAgentSeesAllowanceRoleAndShopFigures() throws Exception {
		assertEquals("01", ok("/basic", agent, "QueryMyAllowance", "{}").getAsJsonObject()
				.getAsJsonArray("thisMonthAllowanceList").get(0).getAsJsonObject().get("allowanceType").getAsString());
		// QueryPersonInfo for the agent's own userCode must list that same account in its first
		// item.
		assertEquals(agent, ok("/basic", agent, "QueryPersonInfo", "{'userCode':'" + agent + "'}").getAsJsonObject()
				.getAsJsonArray("itemInfoList").get(0).getAsJsonObject().get("account").getAsString());
		assertEquals("S1", ok("/basic", agent, "GetShopStatis", "{'shopCode':'S1'}").getAsJsonObject().get("shopCode").getAsString());
		assertEquals("订单不存在：", refused("/basic", agent, "QueryPlatformInfo", "{'sourceCode':'app'}"));
		assertEquals("C", ok("/basic", agent, "QueryMyGrade", "{'account':'" + agent + "'}").getAsJsonObject().get("grade").getAsString());
	}

	@Test
	public void theCoreCertificateIsKeptWithTheAccount() throws Exception {
		// A fresh account, so that binding an identity here does not alter the shared agent.
		String a = register("13900000603", "pw603", null);
		ok("/account", a, "BindIdentity", "{'name':'韩梅','idcard':'11010519491231002X'}");
		// After BindIdentity, audit_status is 2. AccountCertified then reports certStatus 2, and
		// both GetUserBasicInfo and CheckAccountStatus read that same 2 back afterwards.
		assertEquals("2", ok("/account", a, "GetUserBasicInfo", "{}").getAsJsonObject().getAsJsonObject("accountInfo")
				.get("audit_status").getAsString());
		assertEquals("2", ok("/account", a, "AccountCertified", "{}").getAsJsonObject().get("certStatus").getAsString());

		assertEquals("2", ok("/account", a, "GetUserBasicInfo", "{}").getAsJsonObject().getAsJsonObject("accountInfo")
				.get("certStatus").getAsString());
		assertEquals("2", ok("/account", a, "CheckAccountStatus", "{}").getAsJsonObject().get("certStatus").getAsString());
	}

	@Test
	public void sharedLinksPointAtTheGateway() throws Exception {
		// Both links must start with the gateway's base URL. The shared order URL puts orderNo
		// first, with more query parameters after the ampersand.
		assertTrue(ok("/basic", agent, "GetShortUrl", "{'longUrl':'http://localhost:8080/gateway/h5/jump?x=1'}").getAsJsonObject()
				.get("shortUrl").getAsString().startsWith("http://localhost:8080/gateway/a/"));
		assertTrue(ok("/basic", agent, "ShareOrder", "{'orderNo':'O1'}").getAsJsonObject().get("orderUrl").getAsString()
				.startsWith("http://localhost:8080/gateway/basic/showOrderItem?orderNo=O1&"));
		// An empty long URL is refused instead of being shortened.
		assertEquals("长连接不能为空", refused("/basic", agent, "GetShortUrl", "{'longUrl':''}"));
	}

	@Test
	public void partnersReadProductsAndBranches() throws Exception {
		// The partner API under /basicApi gives four products for area 330100. The /basic Product
		// list then gives the first product's risk code, partner and pay rate, with the rate
		// compared exactly (delta 0).
		assertEquals(4, ok("/basicApi", agent, "NoCarProductList", "{'areaCode':'330100'}").getAsJsonObject()
				.getAsJsonArray("productList").size());
		assertEquals("北京经纪分部", ok("/basicApi", agent, "GetBrokerageBranchs", "{}").getAsJsonObject()
				.getAsJsonArray("brokerageBranchs").get(0).getAsJsonObject().get("branchName").getAsString());
		JsonObject product = ok("/basic", agent, "Product", "{}").getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject();
		assertEquals("YAC", product.get("riskCode").getAsString());
		assertEquals("东方示例财产保险", product.get("partnerName").getAsString());
		assertEquals(0.3, product.get("payRate").getAsDouble(), 0);
	}

	@Test
	public void activitiesAreListedAndGiftsFollowTheCommercialPremium() throws Exception {
		// The gift count follows the commercial premium: 3000 yields two service configs and 500
		// only one.
		assertEquals(3, ok("/activity", agent, "ListActivity", "{}").getAsJsonObject().getAsJsonArray("lInfos").size());
		assertEquals(2, ok("/activity", agent, "ActivityService", "{'biPremium':'3000'}").getAsJsonObject()
				.getAsJsonArray("serviceConfigs").size());
		assertEquals(1, ok("/activity", agent, "ActivityService", "{'biPremium':'500'}").getAsJsonObject()
				.getAsJsonArray("serviceConfigs").size());
	}
}
