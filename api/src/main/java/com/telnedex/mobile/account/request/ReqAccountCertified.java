/*
 * Declares no members of its own, so everything it carries comes from Parameter; it is also marked
 * Serializable.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAccountCertified extends Parameter implements Serializable {



}
