/*
 * Declares a single notification call that takes a name and an id.
 */
package com.telnedex.mobile.service;

public interface SinSoftNotify {
	
	public void notifySinSoft(String name,String id);

}
