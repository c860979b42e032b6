/*
 * Tests the partner-facing /basicApi commands and the nocarReflow callback, checking the
 * callback's effect on stored orders through the injected WalletMgrApi. Order listing is refused
 * without a business id, and a reflow is stored only when it carries an insured list.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.wallet.api.WalletMgrApi;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class BasicApiWebTest extends CoreWebTest {

	@Autowired
	private WalletMgrApi wallets;

	@Test
	public void ordersAreListedByBusinessIdOnly() throws Exception {
		// With customsID the list comes back; without it the same request is refused with the
		// business-id-required message.
		ok("/basicApi", "u-api", "OrderList", "{'customsID':'C1','index':1,'size':10}").getAsJsonObject()
				.getAsJsonArray("orderList");
		assertEquals(0, ok("/basicApi", "u-api", "GetOnlineAccount", "{}").getAsJsonArray().size());
		assertEquals("查询订单列表业务ID必传！", refused("/basicApi", "u-api", "OrderList", "{'index':1,'size':10}"));
	}

	@Test
	public void aNocarReflowIsStoredHereOrAnsweredAsAFailure() throws Exception {
		// The template is filled with the order number by String.format. errCode 0000 means the
		// reflow was accepted, after which the wallet's lookup by that number finds the insured
		// name.
		String reflow = "{'userId':'u-api','orderNo':'%s','orderStatus':'1','riskCode':'EAD','expenseInfo':{'ruleExpense':12.5}"
				+ ",'insuredList':[{'insuredFlag':'1000000','insuredName':'张三','identifyNumber':'110101199001011234'}]}";
		assertEquals("0000", reflow(String.format(reflow, "NC-1")).get("errCode").getAsString());
		assertEquals("张三", wallets.findMyOrderInfo(null, null, "NC-1", null).getInsuredName());

		// the core took it, but without its insured list it can't be stored here
		JsonObject partial = reflow(String.format(reflow, "NC-2").replaceAll(",'insuredList'.*", "}"));
		// replaceAll removes everything from the insuredList key on, including the final brace,
		// and the appended } closes the object again. The answer is 9999, and the lookup for NC-2
		// returns null.
		assertEquals("9999", partial.get("errCode").getAsString());
		assertNull(wallets.findMyOrderInfo(null, null, "NC-2", null));
	}

	/**
	 * Posts straight to the callback path instead of through ok, turning single quotes into double
	 * quotes so the body is valid JSON, and parses the raw response.
	 */
	private JsonObject reflow(String body) throws Exception {
		return JsonParser.parseString(mvc.perform(post("/basicApi/nocarReflow").content(body.replace('\'', '"')))
				.andReturn().getResponse().getContentAsString()).getAsJsonObject();
	}
}
