/*
 * Tells whether an HTTP result is kept as text or as raw bytes.
 */
package com.telnedex.mobile.payment.alipay;

public enum HttpResultType {
    STRING,//结果STRING类型
    BYTES //结果byte[]类型
}
