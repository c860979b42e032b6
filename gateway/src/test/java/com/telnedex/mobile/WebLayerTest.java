package com.telnedex.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.account.api.AccountMgrApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Calls the controllers through the web layer of the gateway's own Spring configuration (the files
 * web.xml names, less the scheduler: the tests run the scheduled tasks themselves), as the app does:
 * GET path/mobile?body=Req envelope, the request DTO with its cmd as payload. The backend services
 * are the in-memory stand-ins, shared by all tests of a run.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class WebLayerTest {

	@Autowired
	private WebApplicationContext context;

	@Autowired
	protected AccountMgrApi accounts;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	/** Sends cmd with the payload fields to path/mobile for account; the answered Res. */
	protected JsonObject call(String path, String account, String cmd, String payload) throws Exception {
		JsonObject dto = JsonParser.parseString(payload).getAsJsonObject();
		dto.addProperty("cmd", cmd);
		JsonObject req = new JsonObject();
		req.addProperty("account", account);
		req.addProperty("appid", "app");
		req.addProperty("ostype", "android");
		req.add("payload", dto);
		String body = mvc.perform(get(path + "/mobile").param("body", req.toString())).andReturn().getResponse()
				.getContentAsString();
		return JsonParser.parseString(body).getAsJsonObject();
	}

	/** The payload of a command that must succeed. */
	protected JsonElement ok(String path, String account, String cmd, String payload) throws Exception {
		JsonObject res = call(path, account, cmd, payload);
		assertTrue(cmd + ": " + res, res.get("result").getAsBoolean());
		return res.get("payload");
	}

	/** The error of a command that must be refused. */
	protected String refused(String path, String account, String cmd, String payload) throws Exception {
		JsonObject res = call(path, account, cmd, payload);
		assertFalse(cmd + ": " + res, res.get("result").getAsBoolean());
		return res.get("error").getAsString();
	}

	/**
	 * Registers the phone with the password through the gateway; the code it sends is replaced by
	 * one the test knows, as the text the user would read. Returns the new account.
	 */
	protected String register(String phone, String password, String parent) throws Exception {
		ok("/account", null, "CheckCode", "{'cellphone':'" + phone + "'}");
		accounts.checkCode(phone, false, "246810");
		return ok("/account", null, "RegAccount", "{'cellphone':'" + phone + "','password':'" + password
				+ "','checkcode':'246810','parent':" + (parent == null ? "null" : "'" + parent + "'") + "}")
				.getAsJsonObject().get("content").getAsString();
	}
}
