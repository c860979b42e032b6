/*
 * Empty serializable type; it declares no fields and carries no request values.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawReq implements Serializable {



}
