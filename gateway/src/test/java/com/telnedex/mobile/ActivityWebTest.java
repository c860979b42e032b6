package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActivityWebTest extends WebLayerTest {

	@Test
	public void activitiesAreListedAndTicketsNeedAnAccountOrPhone() throws Exception {
		ok("/activity", "user-activities", "ListActivity", "{}").getAsJsonObject().getAsJsonArray("lInfos");
		ok("/activity", "user-activities", "ActivityService", "{'biPremium':'3000'}");
		assertEquals("系统内部异常", refused("/activity", null, "GenerateTickets", "{'triggerLink':'01'}"));
	}
}
