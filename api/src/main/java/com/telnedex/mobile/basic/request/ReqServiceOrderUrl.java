/*
 * Declares no fields of its own, so all of its state comes from Parameter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqServiceOrderUrl extends Parameter implements Serializable{

}
