/*
 * Entity "mdr_runtime" keeps MdrPublic's columns in its own table and adds one Integer runtime,
 * which starts at 0, so an unset value is saved as zero.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

//logRuntime
@Entity(name = "mdr_runtime")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class LogRuntime extends MdrPublic{


	public Integer getRuntime() {
		return runtime;
	}

	public void setRuntime(Integer runtime) {
		this.runtime = runtime;
	}

	private Integer runtime=0;

}
