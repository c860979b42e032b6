package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class GroupWebTest extends WebLayerTest {

	@Test
	public void anAgentsGroupHoldsTheAccountsItInvitedAndIsRenamed() throws Exception {
		String owner = register("13900000201", "pw", null);
		register("13900000202", "pw", owner);
		register("13900000203", "pw", owner);

		JsonObject group = ok("/group", owner, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo");
		assertEquals(2, group.get("members").getAsInt());
		String no = group.get("group_no").getAsString();
		assertEquals(2, ok("/group", owner, "ListGroupMembers", "{'pageno':1,'pagesize':10}").getAsJsonObject()
				.getAsJsonArray("list").size());

		ok("/group", owner, "UpdGroupName", "{'group_no':'" + no + "','nickname':'东城团队'}");
		assertEquals("东城团队", ok("/group", owner, "GetGroupInfo", "{'group_no':'" + no + "'}").getAsJsonObject()
				.getAsJsonObject("groupInfo").get("nickname").getAsString());
		refused("/group", owner, "UpdGroupName", "{'group_no':'G-unknown','nickname':'x'}");
	}

	@Test
	public void aGroupIsNamedAfterItsOwner() throws Exception {
		ok("/account", null, "CheckCode", "{'cellphone':'13900000204'}");
		accounts.checkCode("13900000204", false, "246810");
		String owner = ok("/account", null, "RegAccount", "{'cellphone':'13900000204','password':'pw','checkcode':'246810',"
				+ "'nickName':'韩梅梅'}").getAsJsonObject().get("content").getAsString();
		assertEquals("韩梅梅", ok("/group", owner, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo")
				.get("nickname").getAsString());
	}
}
