/*
 * Serializable type with only a serial version UID and no data fields.
 */
package com.telnedex.mobile.basic;

import java.io.Serializable;

/**
 * 在线账号
 */
public class OnlineAccountDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
