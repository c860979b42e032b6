/*
 * Exercises customer commands for one fixed agent. Saving vehicles creates customers, which are
 * then tagged, untagged, given alerts and deleted by their car details. Refusals cover a flag
 * change without an account, a tag for an unknown customer, and deleting another agent's alert.
 * Customers are found through the list commands, by tag or by plate.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class CustomerWebTest extends WebLayerTest {

	/**
	 * Every customer, tag and alert created below belongs to this one agent, apart from the
	 * refused deletion by agent-other.
	 */
	private static final String AGENT = "agent-customers";

	/**
	 * Lists page 1, ten rows, of the agent's customers filtered by tag; an empty tag lists them
	 * all.
	 */
	private JsonArray customers(String tags) throws Exception {
		return ok("/customer", AGENT, "ListCustom", "{'tags':'" + tags + "','index':1,'size':10}").getAsJsonObject()
				.getAsJsonArray("customInfos");
	}

	@Test
	public void vehiclesMakeCustomersThatAreTaggedRemindedAndDeleted() throws Exception {
		ok("/quotation", AGENT, "SaveVehicle", "{'licno':'京A12345','carowner':'张三','frameno':'F-C1','engineno':'E1'}");
		ok("/quotation", AGENT, "SaveVehicle", "{'licno':'沪B67890','carowner':'李四','frameno':'F-C2','engineno':'E2'}");
		JsonArray all = customers("");
		assertEquals(2, all.size());
		// The first row's customsID is sent as customID to the tag and alert commands.
		String first = all.get(0).getAsJsonObject().get("customsID").getAsString();

		ok("/customer", AGENT, "AddTags", "{'customID':'" + first + "','tag':'重要客户'}");
		assertEquals(1, customers("重要客户").size());
		ok("/customer", AGENT, "DelTags", "{'customID':'" + first + "','tag':'重要客户'}");
		assertEquals(0, customers("重要客户").size());

		// Two alerts are added, the second without a message. The second's id is deleted first as
		// another agent, which is refused with 1212, and then as the owner, leaving one alert.
		ok("/customer", AGENT, "AddAlert", "{'customID':'" + first + "','timer':'2030-01-02 09:00:00','message':'续保'}");
		String alert = ok("/customer", AGENT, "AddAlert", "{'customID':'" + first + "','timer':'2030-01-03 09:00:00'}")
				.getAsJsonObject().getAsJsonObject("alertInfo").get("alertID").getAsString();
		assertEquals("1212", refused("/customer", "agent-other", "DelAlert", "{'alertID':'" + alert + "'}"));
		ok("/customer", AGENT, "DelAlert", "{'alertID':'" + alert + "'}");
		assertEquals(1, ok("/customer", AGENT, "ListAlert", "{}").getAsJsonObject().getAsJsonArray("alertInfos").size());

		// The customer is deleted by plate, owner, frame and engine rather than by id, leaving one
		// customer.
		ok("/customer", AGENT, "DelCustom", "{'licno':'沪B67890','carowner':'李四','frameno':'F-C2','enginerno':'E2'}");
		assertEquals(1, customers("").size());
		// GetTags must return six tags after one tag was added and removed.
		assertEquals(6, ok("/customer", AGENT, "GetTags", "{}").getAsJsonObject().getAsJsonArray("tags").size());
	}

	@Test
	public void aCustomerFlagChangeNeedsTheAccount() throws Exception {
		// The only thing missing is the account, and the refusal names it.
		assertEquals("更新客户信息时账号信息必传！",
				refused("/customer", null, "ModifyCustomFlag", "{'customNO':'C1','customFlag':'company'}"));
	}

	@Test
	public void aTagForACustomerThatIsNotThereIsRefused() throws Exception {
		assertEquals("1212", refused("/customer", AGENT, "AddTags", "{'customID':'C-none','tag':'重要客户'}"));
	}

	@Test
	public void theCustomerListRowsCarryTheCustomersCar() throws Exception {
		ok("/quotation", AGENT, "SaveVehicle", "{'licno':'浙A24680','carowner':'王五','frameno':'F-C3','engineno':'E3'}");
		// Filtering GetCustomList by plate returns a row with the saved owner's name and the
		// plate.
		JsonObject row = ok("/customer", AGENT, "GetCustomList", "{'licno':'浙A24680','pageNo':1,'pageSize':10}")
				.getAsJsonObject().getAsJsonArray("customList").get(0).getAsJsonObject();
		assertEquals("王五", row.get("customName").getAsString());
		assertEquals("浙A24680", row.get("licno").getAsString());
	}
}
