/*
 * Enumerates seven account states; valueOf needs the exact case of each name, such as initialuser.
 */
package com.telnedex.account.api;

public enum AccountStatus {
	Registing, Valid, Invalid, Lock,UnActive,initialuser,leave
}
