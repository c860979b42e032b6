/*
 * A request type with no fields of its own; it carries only what Parameter holds.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqVipDetail extends Parameter implements Serializable {

}
