/*
 * Serializable type that declares no fields, so instances carry no state.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class PolicyViolationDto implements Serializable {



}
