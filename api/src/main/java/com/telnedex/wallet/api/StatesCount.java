/*
 * Serializable type with no fields or methods, so an instance carries no data.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class StatesCount implements Serializable {



}
