/*
 * Declares no fields or methods; everything it has comes from DummySuccess, plus Serializable.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResGpicApplyBuy extends DummySuccess implements Serializable {
}
