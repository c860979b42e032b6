/*
 * Response type with no fields of its own beyond those of DummySuccess.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResBindIdentiy extends DummySuccess implements Serializable {
	
}
