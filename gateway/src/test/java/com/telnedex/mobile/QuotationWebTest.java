/*
 * Drives the quotation commands for one agent account: vehicles are saved, listed and deleted,
 * quotation items are saved and listed, and a count update for an unknown quotation is refused.
 * The second test uses its own agent, so its listing does not see the first test's vehicles.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;

import org.junit.Test;

public class QuotationWebTest extends WebLayerTest {

	private static final String AGENT = "agent-quotations";

	/**
	 * Counts the vehicles ListMyVehicle returns for AGENT with userdate 2000-01-01.
	 */
	private int vehicles() throws Exception {
		return ok("/quotation", AGENT, "ListMyVehicle", "{'userdate':'2000-01-01'}").getAsJsonObject()
				.getAsJsonArray("myvehicles").size();
	}

	@Test
	public void vehiclesAndQuotationItemsAreSavedListedAndDeleted() throws Exception {
		ok("/quotation", AGENT, "SaveVehicle", "{'licno':'京A11111','carowner':'王五','frameno':'F-Q1','engineno':'E1','enrolldate':'2020-05-01'}");
		ok("/quotation", AGENT, "SaveVehicle", "{'licno':'京A22222','carowner':'赵六','frameno':'F-Q2','engineno':'E2','enrolldate':'2019-03-15'}");
		// Expecting exactly 2 assumes AGENT had no vehicles before this test.
		assertEquals(2, vehicles());
		// The delete payload spells its fields carOwner and enginerno; the count must still drop
		// to 1.
		ok("/quotation", AGENT, "DelVehicle", "{'licno':'京A22222','carOwner':'赵六','frameno':'F-Q2','enginerno':'E2'}");
		assertEquals(1, vehicles());

		ok("/quotation", AGENT, "SaveQuotaionItem",
				"{'quotation_no':'Q-T1','quotation_id':'1','parter_no':'CPIC','ins_fee':350000,'quotation_date':'2030-01-01'}");
		ok("/quotation", AGENT, "SaveQuotaionItem",
				"{'quotation_no':'Q-T1','quotation_id':'2','parter_no':'PICC','ins_fee':338000,'quotation_date':'2030-01-01'}");
		JsonArray items = ok("/quotation", AGENT, "ListQuotationItem", "{'quotaion_no':'Q-T1'}").getAsJsonObject()
				.getAsJsonArray("liQuotationItemInfos");
		assertEquals(2, items.size());
		// ins_fee is saved as 350000 and listed as 3500.0, a hundredth of it, and the first listed
		// item must be the CPIC one.
		assertEquals(3500.0, items.get(0).getAsJsonObject().get("ins_fee").getAsDouble(), 0);

		refused("/quotation", AGENT, "UpdQuotaionNum", "{'quotation_no':'Q-unknown','parter_num':2}");
	}

	@Test
	public void aVehicleWithoutDatesIsSavedAndListed() throws Exception {
		// No dates are given, and the list is then called with an empty payload.
		ok("/quotation", "agent-nodates", "SaveVehicle", "{'licno':'苏E88888','carowner':'周七','frameno':'F-Q3','engineno':'E3'}");
		assertEquals("苏E88888", ok("/quotation", "agent-nodates", "ListMyVehicle", "{}").getAsJsonObject()
				.getAsJsonArray("myvehicles").get(0).getAsJsonObject().get("licno").getAsString());
	}
}
