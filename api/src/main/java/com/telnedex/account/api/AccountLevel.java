/*
 * Ten ordered levels, Level0 through Level9, each ordinal matching its digit.
 */
package com.telnedex.account.api;

public enum AccountLevel {
	Level0, Level1, Level2, Level3, Level4, Level5, Level6, Level7, Level8, Level9;
}
