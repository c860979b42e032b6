/*
 * Drives the gateway's page and back-office endpoints through MockMvc, with ok and register
 * inherited from the base classes. It checks which JSP view each GET forwards to and what reaches
 * its model, and that handed-out links open a live page. It also checks the error codes two reflow
 * endpoints answer with, and that the withdrawal administration exports a spreadsheet and answers
 * its list and update posts. page returns the whole MvcResult so a test can read both the
 * forwarded URL and the model, while postJson parses the answer as a JSON object.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** H5 pages and their views, the reflows from partner systems and the wallet administration. */
public class PagesWebTest extends OrderWebTest {

	/**
	 * Returns the raw result rather than the body, because MockMvc records the forward to a JSP
	 * without rendering it; the tests read the forwarded URL and the model instead.
	 */
	private MvcResult page(String path) throws Exception {
		return mvc.perform(get(path)).andReturn();
	}

	/**
	 * Posts the body as JSON and parses the answer; an answer that is not a JSON object makes
	 * getAsJsonObject throw, failing the test.
	 */
	private JsonObject postJson(String path, String json) throws Exception {
		return JsonParser.parseString(mvc.perform(post(path).contentType("application/json").content(json))
				.andReturn().getResponse().getContentAsString()).getAsJsonObject();
	}

	@Test
	public void pagesShowTheirViewWithTheRequestData() throws Exception {
		// The query parameters must reach the model: quoteNo Q1 is read back from the model map.
		MvcResult share = page("/basic/shareQr?quoteNo=Q1&benchmarkSumPremium=3000&appId=app");
		assertEquals("/WEB-INF/views/shareqr.jsp", share.getResponse().getForwardedUrl());
		assertEquals("Q1", share.getModelAndView().getModel().get("quoteNo"));
		assertEquals("/WEB-INF/views/shareOrder.jsp", page("/basic/orders?orderNo=O1").getResponse().getForwardedUrl());
		assertEquals("/WEB-INF/views/groupmembers.jsp",
				page("/group/groupmember?account=u1&appId=app").getResponse().getForwardedUrl());
		assertEquals("/WEB-INF/views/bigV.jsp", page("/count/vipdetail?account=u1&appId=app").getResponse()
				.getForwardedUrl());
		assertEquals("/WEB-INF/views/paySuccess.jsp", page("/yeepay/frontNotify").getResponse().getForwardedUrl());
	}

	@Test
	public void theLinksHandedOutOpenAPage() throws Exception {
		String a = register("13900000631", "pw", null);
		// The jumpUrl is fetched with a real HttpClient, so a server must be listening at that
		// address, and the page it serves must contain "account = " followed by the new account.
		String order = ok("/basic", a, "ServiceOrderUrl", "{}").getAsJsonObject().get("jumpUrl").getAsString();
		assertTrue(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(order)).build(),
				HttpResponse.BodyHandlers.ofString()).body().contains("account = " + a));
		// For insurePartner PAIC the returned link must end with productId=SBPAIC01.
		assertTrue(ok("/basic", a, "GetSubaoCar", "{'insurePartner':'PAIC'}").getAsJsonObject().get("subaoCarUrl")
				.getAsString().endsWith("&productId=SBPAIC01"));
	}

	@Test
	public void reflowsAnswerAndAnEmptyPolicyInputIsRefused() throws Exception {
		// The reflow over a two-day range must answer errCode 0000, while an empty policy input
		// must answer 1111.
		assertEquals("0000", postJson("/basicApi/accountReflow", "{'startDate':'2026-12-01','endDate':'2026-12-02'}")
				.get("errCode").getAsString());
		assertEquals("1111", postJson("/basic/userPlicyInput", "{}").get("errCode").getAsString());
	}

	@Test
	public void theWithdrawalsAreExportedListedAndUpdated() throws Exception {
		// The export is read as raw bytes and opened with jxl, so it must be a binary xls
		// workbook; only the first sheet's name and its top-left cell are checked.
		byte[] xls = page("/wallet/export").getResponse().getContentAsByteArray();
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
		assertEquals("提现界面", sheet.getName());
		assertEquals("序号", sheet.getCell(0, 0).getContents());

		// A body that is not JSON must still produce a JSON answer, with flag 0.
		assertEquals("0", postJson("/wallet/updateWithdraws", "not json").get("flag").getAsString());
		// Only the shape is checked: withdrawList must be an array, which may be empty.
		assertTrue(postJson("/wallet/queryWithdraws", "{'createTime':'2026-01-01'}").get("withdrawList")
				.isJsonArray());
	}
}
