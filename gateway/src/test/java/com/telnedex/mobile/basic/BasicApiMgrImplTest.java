/*
 * Checks that a QueryConfigData command sent to BasicApiMgrImpl.mobile passes its configType on to
 * AccountMgrApi.getConfigList. The test also checks that the config content returned comes back in
 * the payload's configDataDtoList as a jumpUrl, alongside an extend1 value.
 */
package com.telnedex.mobile.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.when;

import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.SourceCodeConfigInfo;
import com.telnedex.common.gateway.Res;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

@RunWith(MockitoJUnitRunner.class)
public class BasicApiMgrImplTest {

	@Mock
	private AccountMgrApi accountMgrApi;

	@InjectMocks
	private BasicApiMgrImpl basicApi;

	@Test
	public void splashConfigOfTheTypeAskedComesWithItsImageAddressAndCountDown() throws Exception {
		SourceCodeConfigInfo image = new SourceCodeConfigInfo();
		image.setContent("splash.png");
		// argThat matches only a query whose type is "Home", so any other type gets Mockito's
		// empty list and the list lookup below would fail.
		when(accountMgrApi.getConfigList(argThat(p -> "Home".equals(p.getType())))).thenReturn(Collections.singletonList(image));

		// The command travels inside the JSON under payload.cmd; the other two arguments are
		// passed as null.
		Res res = (Res) basicApi.mobile("{\"payload\":{\"cmd\":\"QueryConfigData\",\"configType\":\"Home\"}}", null, null);

		assertTrue(res.getResult());
		Map<?, ?> payload = (Map<?, ?>) res.getPayload();
		// The test expects extend1 to be the string "3", not a number.
		assertEquals("3", payload.get("extend1"));
		Map<?, ?> first = (Map<?, ?>) ((List<?>) payload.get("configDataDtoList")).get(0);
		// Only the tail is checked: the content must follow some base address after a slash,
		// whatever that base is.
		assertTrue(first.get("jumpUrl").toString().endsWith("/splash.png"));
	}
}
