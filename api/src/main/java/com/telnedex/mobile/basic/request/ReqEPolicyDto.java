/*
 * Request bean extending Parameter that declares no fields of its own.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqEPolicyDto extends Parameter implements Serializable {



}
