/*
 * Adds no members to Parameter, so it carries only inherited state.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetUnreadMessage extends Parameter implements Serializable {



}
