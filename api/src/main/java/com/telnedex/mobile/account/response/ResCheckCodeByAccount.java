/*
 * Response type that adds no fields; everything it carries comes from DummySuccess.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResCheckCodeByAccount extends DummySuccess implements Serializable {

}
