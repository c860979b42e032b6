/*
 * Request type with no members of its own beyond the inherited Parameter ones.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetCredit extends Parameter implements Serializable{

}
