/*
 * Declares no fields or methods, so its serialized form holds no data.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class DepositFaileInfo implements Serializable {



}
