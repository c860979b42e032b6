/*
 * Drives the /message commands for one user: device registration, sending two messages to that
 * user, listing by type, the unread count, reading, deleting and feedback. It also saves and lists
 * an app, and reads content pages and notices. The unread count checks that reading and deleting
 * each lower it by one.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MessageWebTest extends WebLayerTest {

	/**
	 * This account both sends the messages and receives them.
	 */
	private static final String USER = "user-messages";

	/**
	 * Reads num from GetUnreadMessage.
	 */
	private int unread() throws Exception {
		return ok("/message", USER, "GetUnreadMessage", "{}").getAsJsonObject().get("num").getAsInt();
	}

	@Test
	public void messagesAreSentListedReadAndDeletedAndFeedbackIsKept() throws Exception {
		ok("/message", USER, "RegisterDevice", "{'dev_udid':'dev-1','push_udid':'push-1','type':'android'}");
		// Messages of types 1 and 2 both list under messtype message and none under notice.
		ok("/message", USER, "SendMessage", "{'appname':'app','accounts':['" + USER + "'],'type':'1','tile':'通知','message':'a'}");
		ok("/message", USER, "SendMessage", "{'appname':'app','accounts':['" + USER + "'],'type':'2','tile':'提醒','message':'b'}");
		JsonArray list = ok("/message", USER, "ListMessage", "{'pageno':1,'pagesize':10,'messtype':'message'}").getAsJsonObject()
				.getAsJsonArray("inMessageInfos");
		assertEquals(2, list.size());
		assertEquals(0, ok("/message", USER, "ListMessage", "{'pageno':1,'pagesize':10,'messtype':'notice'}").getAsJsonObject()
				.getAsJsonArray("inMessageInfos").size());
		assertEquals(2, unread());

		// Reading the first listed message lowers unread from 2 to 1. Deleting the second lowers
		// it to 0, so a deleted unread message also leaves the count.
		ok("/message", USER, "ReadMessage", "{'message_no':'" + list.get(0).getAsJsonObject().get("message_no").getAsString() + "'}");
		assertEquals(1, unread());
		ok("/message", USER, "DelMessages", "{'messageNos':['" + list.get(1).getAsJsonObject().get("message_no").getAsString() + "']}");
		assertEquals(0, unread());

		// Two feedback entries with distinct back_no values; ListFeedback must return both.
		ok("/message", USER, "AddFeedback", "{'back_no':'F1','back_name':'报价','context':'慢','phone':'13900000000'}");
		ok("/message", USER, "AddFeedback", "{'back_no':'F2','back_name':'支付','context':'失败','phone':'13900000000'}");
		assertEquals(2, ok("/message", USER, "ListFeedback", "{}").getAsJsonObject().getAsJsonArray("lInfos").size());
	}

	@Test
	public void anAppSavedByUpdateAppIsListed() throws Exception {
		// The app fields are nested under info. Only the first entry of ListApps is checked, so
		// this app must be listed first.
		ok("/message", USER, "UpdateApp", "{'info':{'appname':'insbuy','appkey':'k1','android_package':'com.example.insbuy'}}");
		JsonObject app = ok("/message", USER, "ListApps", "{}").getAsJsonObject().getAsJsonArray("infos").get(0).getAsJsonObject();
		assertEquals("insbuy", app.get("appname").getAsString());
		assertEquals("k1", app.get("appkey").getAsString());
	}

	@Test
	public void theAppsContentPagesAndNoticesComeFromTheConfiguration() throws Exception {
		// The protocol page has mark 0 and text beginning with its heading. The notice is shown,
		// and its content begins with the notice heading.
		JsonObject page = ok("/message", USER, "AppSet", "{'typeinfo':'userProtocol'}").getAsJsonObject();
		assertEquals("0", page.get("mark").getAsString());
		assertTrue(page.get("txtcontent").getAsString().startsWith("用户协议"));
		JsonObject notice = ok("/basic", USER, "GetNotice", "{'type':'notice'}").getAsJsonObject();
		assertTrue(notice.get("isShow").getAsBoolean());
		assertTrue(notice.get("content").getAsString().startsWith("系统公告"));
	}
}
