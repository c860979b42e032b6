/*
 * Empty serializable type; it declares no fields, so an instance holds no request data.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SumBalanceReq implements Serializable {



}
