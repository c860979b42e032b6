/*
 * Serializable type with no fields or methods of its own.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class InsureCIPList implements Serializable {



}
