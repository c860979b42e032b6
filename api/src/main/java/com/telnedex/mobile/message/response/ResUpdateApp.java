package com.telnedex.mobile.message.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * Reply class adding nothing to DummySuccess beyond its own name.
 */
public class ResUpdateApp extends DummySuccess implements Serializable {
}
