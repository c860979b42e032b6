/*
 * Four account kinds; valueOf needs the exact case, including the lowercase shopUser.
 */
package com.telnedex.account.api;

public enum AccountType {
	AppUser, MgrUser, OperateUser, shopUser
}
