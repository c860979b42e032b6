/*
 * Serializable type with no members; an instance carries no values of its own.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SurrenderReq implements Serializable {



}
