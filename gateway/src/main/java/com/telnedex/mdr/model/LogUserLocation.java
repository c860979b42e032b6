/*
 * JPA entity for table mdr_user_location that adds a latitude and a longitude to the columns
 * inherited from MdrPublic; table-per-class inheritance gives it its own table, and lazy proxies
 * are turned off.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

//logUserLocation
@Entity(name = "mdr_user_location")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class LogUserLocation extends MdrPublic{

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	private Double lat;
	private Double lon;

}
