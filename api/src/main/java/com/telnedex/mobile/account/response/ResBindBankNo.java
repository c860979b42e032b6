/*
 * Empty response type that adds nothing to the members inherited from DummySuccess.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResBindBankNo extends DummySuccess implements Serializable {

}
