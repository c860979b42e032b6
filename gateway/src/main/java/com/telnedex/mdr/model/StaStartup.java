/*
 * Entity "sta_startup" stores StaPublic's columns in its own table and adds a Long activeUser,
 * which has no default and stays null until set.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

@Entity(name = "sta_startup")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class StaStartup extends StaPublic{

	public Long getActiveUser() {
		return activeUser;
	}
	public void setActiveUser(Long activeUser) {
		this.activeUser = activeUser;
	}
	private Long activeUser;
}
