/*
 * JPA entity for table sta_staytime. Because of table-per-class inheritance, its own table holds
 * the StaPublic columns along with the page name, type and vehicle strings added here. Lazy
 * proxies are disabled, so loads return the real entity rather than a proxy.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

/**
 * Daily page stay totals; runtime comes from StaPublic.
 */
@Entity(name = "sta_staytime")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class StaStaytime extends StaPublic{

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	private String page_name;
	private String type;
	private String vehicle;

}
