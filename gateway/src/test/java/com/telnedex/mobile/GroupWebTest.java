/*
 * Checks groups through the /group commands. Registering with an inviter, given as the owner's
 * account or as its cellphone, adds the new account to the owner's group; a group takes the
 * owner's nickname and can be renamed. Team performance is written directly through GroupMgrApi
 * and read back through the web command for a month and a year, where a member's order must show
 * once in the owner's group.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.telnedex.group.api.GroupMgrApi;

import java.time.LocalDate;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class GroupWebTest extends WebLayerTest {

	@Autowired
	private GroupMgrApi groups;

	@Test
	public void anAgentsGroupHoldsTheAccountsItInvitedByAccountOrPhoneAndIsRenamed() throws Exception {
		String owner = register("13900000201", "pw", null);
		// One inviter is given as the owner's account and one as its cellphone. Both join, so
		// members is 2 and the member list has two rows.
		register("13900000202", "pw", owner);
		register("13900000203", "pw", "13900000201");

		JsonObject group = ok("/group", owner, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo");
		assertEquals(2, group.get("members").getAsInt());
		String no = group.get("group_no").getAsString();
		assertEquals(2, ok("/group", owner, "ListGroupMembers", "{'pageno':1,'pagesize':10}").getAsJsonObject()
				.getAsJsonArray("list").size());

		ok("/group", owner, "UpdGroupName", "{'group_no':'" + no + "','nickname':'东城团队'}");
		assertEquals("东城团队", ok("/group", owner, "GetGroupInfo", "{'group_no':'" + no + "'}").getAsJsonObject()
				.getAsJsonObject("groupInfo").get("nickname").getAsString());
		// An unknown group number is refused; the message is not checked.
		refused("/group", owner, "UpdGroupName", "{'group_no':'G-unknown','nickname':'x'}");
	}

	@Test
	public void aGroupIsNamedAfterItsOwner() throws Exception {
		// Registers step by step instead of with register so that a nickName can be sent.
		// checkCode on the accounts object is called with the same code that RegAccount then
		// sends, and the answer's content is the new account.
		ok("/account", null, "CheckCode", "{'cellphone':'13900000204'}");
		accounts.checkCode("13900000204", false, "246810");
		String owner = ok("/account", null, "RegAccount", "{'cellphone':'13900000204','password':'pw','checkcode':'246810',"
				+ "'nickName':'韩梅梅'}").getAsJsonObject().get("content").getAsString();
		assertEquals("韩梅梅", ok("/group", owner, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo")
				.get("nickname").getAsString());
	}

	@Test
	public void aMembersOrderCountsOnceInTheTeamsPerformanceForTheMonthAndTheYear() throws Exception {
		String owner = register("13900000205", "pw", null);
		String member = register("13900000206", "pw", owner);
		// The member also has a group of its own. The same order is recorded once in the member's
		// group and once in the owner's, and the owner's listing must show it as one row for the
		// member.
		String no = ok("/group", owner, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo").get("group_no")
				.getAsString();
		String own = ok("/group", member, "GetGroupInfo", "{}").getAsJsonObject().getAsJsonObject("groupInfo").get("group_no")
				.getAsString();
		LocalDate today = LocalDate.now();
		// 150000 recorded for order O-G1 is read back as insurance_fee 1500, a factor of 100.
		groups.updatePerformanceSta(own, member, "O-G1", today.toString(), 150000, 1, null);
		groups.updatePerformanceSta(no, member, "O-G1", today.toString(), 150000, 1, null);
		// The month key is yyyyMM followed by 00, and the year key is yyyy followed by 0000.
		String month = today.toString().substring(0, 7).replace("-", "") + "00", year = today.getYear() + "0000";
		for (String period : new String[] { "'type':'Month','time':'" + month + "'", "'type':'Year','time':'" + year + "'" }) {
			JsonObject row = ok("/group", owner, "GetListPerformanceStaInfos", "{'group_no':'" + no + "'," + period + "}")
					.getAsJsonObject().getAsJsonArray("listinfoInfos").get(0).getAsJsonObject();
			assertEquals(member, row.get("account").getAsString());
			assertEquals(1500, row.get("insurance_fee").getAsDouble(), 0);
		}
		// index 2 asks for page 2 of the year listing, which must be empty.
		assertEquals(0, ok("/group", owner, "GetListPerformanceStaInfos", "{'group_no':'" + no + "','type':'Year','time':'" + year
				+ "','index':2}").getAsJsonObject().getAsJsonArray("listinfoInfos").size());
	}
}
