/*
 * Two plain constants, Publish and Cancel, with no fields or methods.
 */
package com.telnedex.activity.api;

public enum ActivityStatus {
	Publish,
	Cancel
}
