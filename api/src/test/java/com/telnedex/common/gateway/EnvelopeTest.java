/*
 * Checks how Gson writes and reads the Req and Res envelopes. A request payload set as JSON text
 * survives a round trip as text that parses back into the DTO. A payload set as an object comes
 * back as a generic structure, so the test reads it again as a JsonElement. The response test
 * reads its payload through a JSON tree and confirms that a failed response leaves the payload
 * null.
 */
package com.telnedex.common.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.mobile.account.request.ReqAddAlert;
import com.telnedex.mobile.message.response.ResGetUnreadMessage;

public class EnvelopeTest {

	private final Gson gson = new Gson();

	/**
	 * Shared fixture; assertAlert checks the same five values after each round trip.
	 */
	private ReqAddAlert alert() {
		ReqAddAlert dto = new ReqAddAlert();
		dto.setCmd("AddAlert");
		dto.setAccount("13800000000");
		dto.setIndex(2);
		dto.setSize(20);
		dto.setAlerttype("renew");
		return dto;
	}

	private void assertAlert(Req req) {
		ReqAddAlert dto = gson.fromJson(req.getPayload().toString(), ReqAddAlert.class);
		assertEquals("AddAlert", dto.getCmd());
		assertEquals("13800000000", dto.getAccount());
		assertEquals(Integer.valueOf(2), dto.getIndex());
		assertEquals(Integer.valueOf(20), dto.getSize());
		assertEquals("renew", dto.getAlerttype());
	}

	@Test
	public void payloadSentAsJsonTextComesBackAsTheDto() {
		Req req = new Req();
		req.setAccount("13800000000");
		req.setPayload(gson.toJson(alert()));

		// The whole envelope goes to JSON and back; the payload stays a JSON string whose toString
		// feeds assertAlert.
		assertAlert(gson.fromJson(gson.toJson(req), Req.class));
	}

	@Test
	public void payloadSentAsJsonObjectIsReadAsJsonElement() {
		Req sent = new Req();
		sent.setPayload(alert());
		JsonObject envelope = JsonParser.parseString(gson.toJson(sent)).getAsJsonObject();

		// 按 Object 解析时 payload 是 Map，toString 不是 JSON，所以取 JsonElement
		assertFalse(gson.fromJson(envelope, Req.class).getPayload().toString().contains("\""));
		Req req = gson.fromJson(envelope, Req.class);
		req.setPayload(envelope.get("payload"));
		assertAlert(req);
	}

	@Test
	public void resAsTheAppReadsIt() {
		ResGetUnreadMessage dto = new ResGetUnreadMessage();
		dto.setNum(3);
		Res sent = new Res();
		sent.setCmd("GetUnreadMessage");
		sent.setResult(true);
		sent.setPayload(dto);

		Res res = gson.fromJson(gson.toJson(sent), Res.class);
		assertTrue(res.getResult());
		assertNull(res.getError());
		// The payload was parsed as Object, so it is turned back into a JSON tree before it is
		// bound to the typed DTO.
		assertEquals(3, gson.fromJson(gson.toJsonTree(res.getPayload()), ResGetUnreadMessage.class).getNum().intValue());

		// A response with no payload field leaves getPayload null.
		Res failed = gson.fromJson("{\"cmd\":\"Withdraw\",\"result\":false,\"error\":\"余额不足\"}", Res.class);
		assertFalse(failed.getResult());
		assertEquals("余额不足", failed.getError());
		assertNull(failed.getPayload());
	}

}
