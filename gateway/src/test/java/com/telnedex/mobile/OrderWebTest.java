package com.telnedex.mobile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.payment.api.PaymentMgrApi;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Tests that need insured orders: an order is quoted and insured at the core system and gets its
 * pay order through the gateway.
 */
public abstract class OrderWebTest extends CoreWebTest {

	private static final String CORE = "http://localhost:8090/core/business/";

	@Autowired
	protected PaymentMgrApi payments;

	protected static JsonObject core(String service, String json) throws Exception {
		HttpResponse<String> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(CORE + service))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build(),
				HttpResponse.BodyHandlers.ofString());
		return JsonParser.parseString(res.body()).getAsJsonObject().getAsJsonObject("resultInfo");
	}

	/** An insured car order of the account with a pay order of that pay type; its number. */
	protected String order(String account, String payType) throws Exception {
		String quoteNo = core("quote", "{'areaCode':'110000','partnerCode':'DFIC','sourceCode':'app','carInfo':{'frameNo':'LSV0001',"
				+ "'licenseNo':'京A12345','enrollDate':'2022-01-01'},'kindList':[{'kindCode':'BZ'},{'kindCode':'A'}]}")
				.get("quoteNo").getAsString();
		String orderNo = core("insure", "{'quoteNo':'" + quoteNo + "','account':'" + account + "','insuredList':"
				+ "[{'insuredName':'张三','identifyNumber':'110101199001011234','insuredFlag':'0100000'}]}")
				.get("orderNo").getAsString();
		ok("/payment", account, "PayQRCode", "{'orderNo':'" + orderNo + "','payType':'" + payType
				+ "','areaCode':'110000','partnerCode':'DFIC'}");
		return orderNo;
	}

	/** The order's status at the core system ("3" insured, "5" landed). */
	protected static String coreStatus(String orderNo) throws Exception {
		return core("queryOrderInfo", "{'orderNo':'" + orderNo + "'}").get("orderStatus").getAsString();
	}
}
