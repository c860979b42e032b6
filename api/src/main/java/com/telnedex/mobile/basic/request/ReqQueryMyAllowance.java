/*
 * Adds no fields; it only extends Parameter and marks the type Serializable.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryMyAllowance extends Parameter implements Serializable {
}
