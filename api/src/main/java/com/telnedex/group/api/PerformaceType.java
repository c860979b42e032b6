/*
 * Period a performance ranking covers: year, month or week.
 */
package com.telnedex.group.api;

public enum PerformaceType {

	Year,
	Month,
	Week;
}
