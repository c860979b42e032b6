/*
 * Lazily builds one Alipay client for the public gateway endpoint, using JSON format and GBK
 * charset, and returns that same cached instance on every later call.
 */
package com.telnedex.mobile.payment.alipay;

import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;

public class AlipayAPIClientFactory {
    private static AlipayClient alipayClient;

    /**
     * Synchronized, so concurrent first calls cannot each construct a separate client.
     */
    public static synchronized AlipayClient getAlipayClient() {
        if (alipayClient == null) {
            alipayClient = new DefaultAlipayClient("https://openapi.alipay.com/gateway.do",
                    "YOUR_APP_ID", "YOUR_APP_PRIVATE_KEY", "json",
                    "GBK", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDI6d306Q8fIfCOaTXyiUeJHkrIvYISRcc73s3vF1ZT7XN8RNPwJxo8pWaJMmvyTn9N4HQ632qJBVHf8sxHi/fEsraprwCtzvzQETrNRwVxLO5jVmRGi60j8Ue1efIlzPXV9je9mkjzOmdssymZkh2QhUrCmZYI/FCEa3/cNMW0QIDAQAB");
        }
        return alipayClient;
    }
}
