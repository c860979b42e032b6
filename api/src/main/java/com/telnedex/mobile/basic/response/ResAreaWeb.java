/*
 * Wraps a list of AreaWeb entries, stored and returned by reference; it is null until the setter
 * runs.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：省、市
 */

public class ResAreaWeb implements Serializable{
	
	private List<AreaWeb> areas;

	public List<AreaWeb> getAreas() {
		return areas;
	}

	public void setAreas(List<AreaWeb> areas) {
		this.areas = areas;
	}

}
