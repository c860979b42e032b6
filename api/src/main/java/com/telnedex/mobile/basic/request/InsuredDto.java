/*
 * Serializable class declaring no fields or methods, so instances carry no data.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class InsuredDto implements Serializable {



}
