/*
 * Drives the activity commands through the web layer: it lists activities, fetches gifts for a
 * commercial premium, and generates the coupons of a trigger link. Generating tickets needs an
 * account or a phone, and a repeat for the same account and link is answered false.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActivityWebTest extends CoreWebTest {

	@Test
	public void activitiesAreListedAndTicketsNeedAnAccountOrPhone() throws Exception {
		// Only checks that the listing answers with an lInfos array; its size is asserted in
		// AgentServicesWebTest.
		ok("/activity", "user-activities", "ListActivity", "{}").getAsJsonObject().getAsJsonArray("lInfos");
		ok("/activity", "user-activities", "ActivityService", "{'biPremium':'3000'}");
		assertEquals("账号和手机号不能同时为空", refused("/activity", null, "GenerateTickets", "{'triggerLink':'01'}"));
	}

	/**
	 * Generates the tickets of a trigger link and returns the isGenerate flag of the answer. The
	 * account is both the caller and the account field of the body.
	 */
	private boolean generated(String account, String triggerLink) throws Exception {
		return ok("/activity", account, "GenerateTickets", "{'account':'" + account + "','triggerLink':'" + triggerLink + "'}")
				.getAsJsonObject().get("isGenerate").getAsBoolean();
	}

	@Test
	public void theCouponsOfATriggerLinkAreGivenOncePerDay() throws Exception {
		String a = register("13900000621", "pw", null);
		// The first call for carQuote generates. Repeating it for the same account gives false,
		// and an unconfigured link also gives false rather than a refusal.
		assertTrue(generated(a, "carQuote"));
		assertFalse(generated(a, "carQuote"));
		assertFalse(generated(a, "noSuchLink"));
	}
}
