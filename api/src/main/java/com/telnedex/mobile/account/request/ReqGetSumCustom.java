/*
 * Gateway request that declares no fields, so anything it carries is inherited from Parameter.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetSumCustom  extends Parameter  implements Serializable{

}
