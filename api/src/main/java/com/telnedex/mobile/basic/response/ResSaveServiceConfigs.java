/*
 * Declares no members; its content is all inherited from DummySuccess.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResSaveServiceConfigs extends DummySuccess implements Serializable {

}
