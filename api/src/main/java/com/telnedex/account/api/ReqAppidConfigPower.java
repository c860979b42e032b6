/*
 * Serializable class with no fields; instances carry nothing beyond their type.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class ReqAppidConfigPower implements Serializable {



}
