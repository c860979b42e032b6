/*
 * Serializable class with no fields; an instance holds no state.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ReqCheckChannelDto implements Serializable {



}
