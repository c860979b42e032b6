/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CarInfoDto implements Serializable {



}
