/*
 * Checks /basic commands that build page links from the gateway base URL, the account and the app,
 * and checks that an unknown command name is refused with a message naming it.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasicWebTest extends WebLayerTest {

	@Test
	public void pageLinksAreBuiltFromTheSettingsAndAnUnknownCmdIsRefused() throws Exception {
		assertEquals("http://localhost:8080/gateway/count/showVipdetails?account=u-basic&appId=app",
				ok("/basic", "u-basic", "VipDetail", "{}").getAsJsonObject().get("vipurl").getAsString());
		// The premium 3000, sent as a number, appears as 3000.0 in the link, and shareNumber is
		// carried over as quoteNo.
		assertEquals("http://localhost:8080/gateway/basic/shareQr?quoteNo=S1&benchmarkSumPremium=3000.0"
				+ "&appId=app&channel=app&account=u-basic", ok("/basic", "u-basic", "ShareQr",
						"{'shareNumber':'S1','benchmarkSumPremium':3000}").getAsJsonObject().get("shareUrl").getAsString());
		assertEquals("unknown cmd: NoSuchCmd", refused("/basic", "u-basic", "NoSuchCmd", "{}"));
	}
}
