/*
 * Checks through the payment commands that a pay link becomes a base64 PNG data URL, that two
 * different links give different images, and that a PayQRCode request with unionpay is refused
 * with a fixed message.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PaymentWebTest extends WebLayerTest {

	private String qr(String url) throws Exception {
		return ok("/payment", "user-pay", "QRCodeByUrl", "{'codeUrl':'" + url + "'}").getAsJsonObject().get("image_url")
				.getAsString();
	}

	@Test
	public void aPayLinkBecomesAQrImageAndUnionPayIsRefused() throws Exception {
		String one = qr("http://localhost:8080/gateway/h5/pay?o=1");
		assertTrue(one.startsWith("data:image/png;base64,"));
		assertNotEquals(one, qr("http://localhost:8080/gateway/h5/pay?o=2"));
		assertEquals("上海地区暂不支持银联支付，请通过快速出单系统线下刷卡或联系您的业务员",
				refused("/payment", "user-pay", "PayQRCode", "{'orderNo':'O1','payType':'unionpay'}"));
	}
}
