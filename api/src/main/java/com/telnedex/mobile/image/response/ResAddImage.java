/*
 * Response for adding an image; it declares no members, so everything it carries is inherited from
 * DummySuccess.
 */
package com.telnedex.mobile.image.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResAddImage extends DummySuccess implements Serializable {
}
