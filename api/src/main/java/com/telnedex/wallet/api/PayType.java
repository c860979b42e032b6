/*
 * Lists two pay types, bank and wechart; name() returns each exactly as spelled.
 */
package com.telnedex.wallet.api;

public enum PayType {
    bank,wechart;
}
