/*
 * Serializable type with no members, so an instance holds no values.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawExportInfo2 implements Serializable {



}
