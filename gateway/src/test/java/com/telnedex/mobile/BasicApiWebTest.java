package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasicApiWebTest extends WebLayerTest {

	@Test
	public void ordersAreListedByBusinessIdOnly() throws Exception {
		ok("/basicApi", "u-api", "OrderList", "{'customsID':'C1','index':1,'size':10}").getAsJsonObject()
				.getAsJsonArray("orderList");
		assertEquals(0, ok("/basicApi", "u-api", "GetOnlineAccount", "{}").getAsJsonArray().size());
		assertEquals("查询订单列表业务ID必传！", refused("/basicApi", "u-api", "OrderList", "{'index':1,'size':10}"));
	}
}
