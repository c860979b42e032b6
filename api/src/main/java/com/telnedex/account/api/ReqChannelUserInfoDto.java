/*
 * Serializable class with no fields, carrying no user data itself.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ReqChannelUserInfoDto implements Serializable {



}
