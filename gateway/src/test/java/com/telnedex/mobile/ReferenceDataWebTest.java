/*
 * Checks the reference data served through the /basic commands: areas, partners, payment types,
 * home page settings, menus, product packages, element options and the service fee, each against
 * fixed expected values. One test binds special partners to an account through AccountWebMgr
 * before asking for partners. The last test points SinoSoftMgrImpl at a local ServerSocket, and
 * closedAfter answers one request and reports whether the client then closed its connection. codes
 * turns a named array of objects into the list of one field, so lists are compared in order.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.mobile.basic.SinoSoftMgrImpl;
import com.telnedex.mobile.basic.request.ReqArea;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ReferenceDataWebTest extends CoreWebTest {

	@Autowired
	private AccountWebMgr accountWeb;

	@Test
	public void areasPartnersPaymentsAndTheHomePageComeWithTheirConfiguration() throws Exception {
		// The area list must hold exactly 10 entries.
		assertEquals(10, ok("/basic", "u-ref", "Area", "{}").getAsJsonObject().getAsJsonArray("areas").size());
		JsonObject dfic = ok("/basic", "u-ref", "Partner", "{'areaCode':'330100'}").getAsJsonObject()
				.getAsJsonArray("partners").get(0).getAsJsonObject();
		assertEquals("东方示例财产保险", dfic.get("partnerName").getAsString());
		assertEquals("http://localhost:8090/image/bank/DFIC", dfic.get("partnerUrl").getAsString());
		assertEquals(3, ok("/basic", "u-ref", "PayType", "{'partnerCode':'DFIC','areaCode':'330100'}").getAsJsonObject()
				.getAsJsonArray("payList").size());
		// Only checks that the CPIC answer for area 370100 contains the given payment name
		// anywhere in the payload.
		assertTrue(ok("/basic", "u-ref", "PayType", "{'partnerCode':'CPIC','areaCode':'370100'}").toString().contains("太保支付"));
		JsonObject home = ok("/basic", "u-ref", "HomePageConfig", "{'sourceCode':'app'}").getAsJsonObject();
		assertEquals(2, home.getAsJsonArray("buttonList").size());
		assertTrue(home.get("imageUrl").getAsString().endsWith("/image/download/banner-1.png"));
		// An unknown area code is refused with a message that names the code.
		assertEquals("地区代码不存在：999999", refused("/basic", "u-ref", "KindProject", "{'areaCode':'999999'}"));
	}

	@Test
	public void theWebAreasAndTheH5MenuComeWithTheirNames() throws Exception {
		assertEquals("北京市", ok("/basic", "u-ref", "AreaWeb", "{}").getAsJsonObject().getAsJsonArray("areas").get(0)
				.getAsJsonObject().get("areaCName").getAsString());
		assertEquals(List.of("quote", "orders", "nocar", "allowance"),
				codes(ok("/basic", "u-ref", "RoleMenu", "{'systemCode':'app'}"), "vo", "menuCode"));
	}

	@Test
	public void anAccountWithSpecialPartnersSeesOnlyThemUnlessTheRequestNamesOthers() throws Exception {
		AccountExtInfo ext = new AccountExtInfo();
		ext.setAccount("u-special");
		ext.setSpecial_partner(true);
		// The special partners are one comma-separated string, and Partner must return them in
		// that order.
		ext.setSpecial_partner_name("HXIC,CJIC");
		accountWeb.addAccountExt(null, ext);
		assertEquals(List.of("HXIC", "CJIC"), codes(ok("/basic", "u-special", "Partner", "{'areaCode':'330100'}"), "partners", "partnerCode"));
		// Naming a partner in the request overrides the special list: only DFIC comes back.
		assertEquals(List.of("DFIC"), codes(ok("/basic", "u-special", "Partner", "{'areaCode':'330100','partnerCode':'DFIC'}"),
				"partners", "partnerCode"));
	}

	@Test
	public void theAppGetsThePPackagesAndTheWebTheWPackages() throws Exception {
		assertEquals(List.of("P01", "P02", "P03"),
				codes(ok("/basic", "u-ref", "KindProject", "{'areaCode':'330100'}"), "kindList", "projectCode"));
		assertEquals(List.of("W01", "W02"),
				codes(ok("/basic", "u-ref", "KindProjectWeb", "{'areaCode':'330100'}"), "kindList", "projectCode"));
	}

	@Test
	public void withNoInsurerNamedTheCoreAnswersByTheArea() throws Exception {
		// With no insurer named, validity follows the area: 370100 answers 1 and 330000 answers 0.
		assertEquals("1", ok("/basic", "u-ref", "QueryCompanyCarmInfo", "{'area_Code':'370100'}").getAsJsonObject()
				.get("valid").getAsString());
		assertEquals("0", ok("/basic", "u-ref", "QueryCompanyCarmInfo", "{'area_Code':'330000'}").getAsJsonObject()
				.get("valid").getAsString());
		// An empty partnerCode with fuelType payWay gives one element whose options are the four
		// pay ways, in this order.
		assertEquals(List.of("Alipay", "Wechart", "eBao", "unionpay"), codes(ok("/basic", "u-ref", "PartnerDifference",
				"{'areaCode':'330100','partnerCode':'','fuelType':'payWay'}").getAsJsonObject().getAsJsonArray("elementList").get(0), "optionList",
				"optionCode"));
	}

	@Test
	public void theCoreAnswersTheElementAskedFor() throws Exception {
		JsonArray fuel = ok("/basic", "u-ref", "PartnerDifference", "{'areaCode':'330100','partnerCode':'','fuelType':'fuelType'}")
				.getAsJsonObject().getAsJsonArray("elementList");
		assertEquals(1, fuel.size());
		assertEquals(List.of("A", "B", "C", "D"), codes(fuel.get(0), "optionList", "optionCode"));
		// With the partnerCode field left out, and again with CAIC named, the taxFlag element list
		// is empty.
		assertEquals(0, ok("/basic", "u-ref", "PartnerDifference", "{'areaCode':'330100','fuelType':'taxFlag'}")
				.getAsJsonObject().getAsJsonArray("elementList").size());
		assertEquals(0, ok("/basic", "u-ref", "PartnerDifference", "{'areaCode':'330100','partnerCode':'CAIC','fuelType':'taxFlag'}")
				.getAsJsonObject().getAsJsonArray("elementList").size());
	}

	@Test
	public void theShandongInsurerGivesPartnersAndTheServiceFeeCommission() throws Exception {
		// A plain GET outside the mobile envelope; the raw body only has to mention CPIC.
		assertTrue(mvc.perform(get("/count/getPartner")).andReturn().getResponse().getContentAsString().contains("CPIC"));
		JsonObject fee = ok("/basic", "u-ref", "PremiumService", "{'riskCode':'YAC','age':30,'insureAmount':'100000'}")
				.getAsJsonObject();
		assertEquals(100.0, fee.get("premium").getAsDouble(), 0.001);
		// The expected commission is 100 / 1.06 × 0.3 rounded to cents: 28.3019 becomes 28.30.
		assertEquals(round(100 / 1.06 * 0.3), fee.get("payment").getAsDouble(), 0.001); // the product's pay rate
	}

	/** Answers one call at the server with a core reply; whether the caller then closed its connection. */
	private static boolean closedAfter(ServerSocket server, Callable<String> call) throws Exception {
		// The call runs on its own thread because the client blocks until this thread, acting as
		// the server, answers.
		ExecutorService caller = Executors.newSingleThreadExecutor();
		Future<String> answer = caller.submit(call);
		// accept waits for the client's connection; its request bytes are never read, only the
		// reply is written.
		try (Socket socket = server.accept()) {
			// Content-Length uses body.length(), which equals the byte count because the body is
			// plain ASCII.
			String body = "{\"success\":true,\"data\":\"[]\"}";
			socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
					+ body.length() + "\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
			// Waits for the client to finish with the reply; a timeout here throws
			// TimeoutException, which is not caught and fails the test instead of returning false.
			answer.get(10, TimeUnit.SECONDS);
			socket.setSoTimeout(3000);
			// Reading to end of stream succeeds only once the client closes its side; if it keeps
			// the connection open, read times out after three seconds and the catch answers false.
			while (socket.getInputStream().read() != -1)
				;
			return true;
		} catch (SocketTimeoutException stillOpen) {
			return false;
		} finally {
			// shutdown lets the caller thread end without interrupting a call that is still
			// running.
			caller.shutdown();
		}
	}

	@Test
	public void bothCallsToTheCoreCloseTheirConnectionWhenDone() throws Exception {
		SinoSoftMgrImpl core = new SinoSoftMgrImpl();
		// Port 0 takes a free port, which the URL then names.
		try (ServerSocket server = new ServerSocket(0)) {
			String url = "http://localhost:" + server.getLocalPort() + "/getDbAreas";
			// The two SinoSoftCall overloads, one taking a request object and one a JSON string,
			// are each served by their own accept.
			assertTrue(closedAfter(server, () -> core.SinoSoftCall(url, new ReqArea(), null, null)));
			assertTrue(closedAfter(server, () -> core.SinoSoftCall(url, "{}", null)));
		}
	}

	/**
	 * Rounds half up to two decimals: 28.3019 gives 2830.19, rounded to 2830, then 28.30.
	 */
	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * A missing array or field, or an element that is not an object, raises an exception and fails
	 * the test.
	 */
	private static List<String> codes(JsonElement payload, String list, String field) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : payload.getAsJsonObject().getAsJsonArray(list)) {
			out.add(e.getAsJsonObject().get(field).getAsString());
		}
		return out;
	}
}
