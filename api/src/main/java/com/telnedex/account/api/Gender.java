/*
 * Defines the two gender values, Male and Female, for the account API.
 */
package com.telnedex.account.api;

public enum Gender {
	//Male,男 
	Male,Female;
}
