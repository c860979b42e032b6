/*
 * Device kind for registerDevice; constants are lowercase, so name() returns ios, android or ipad.
 */
package com.telnedex.message.api;

public enum DeviceType {
	ios, android, ipad
}
