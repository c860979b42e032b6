/*
 * Request type that declares no fields, so its content is whatever Parameter itself holds.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListFeedback extends Parameter implements Serializable {
}
