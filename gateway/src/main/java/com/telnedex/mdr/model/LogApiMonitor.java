/*
 * Persists one API monitoring record as the JPA entity "mdr_apimonitor", which extends MdrPublic.
 * Under TABLE_PER_CLASS the row sits in its own table and holds every inherited column beside
 * api_name, the Long values t1 to t4, trasform, process, calltime, tsize, rsize and the Boolean
 * result. With lazy proxies off, Hibernate loads real instances rather than proxies.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

//logApiMonitor
@Entity(name = "mdr_apimonitor")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class LogApiMonitor extends MdrPublic{


	public String getApi_name() {
		return api_name;
	}


	public void setApi_name(String api_name) {
		this.api_name = api_name;
	}


	public Long getT1() {
		return t1;
	}


	public void setT1(Long t1) {
		this.t1 = t1;
	}


	public Long getT2() {
		return t2;
	}


	public void setT2(Long t2) {
		this.t2 = t2;
	}


	public Long getT3() {
		return t3;
	}


	public void setT3(Long t3) {
		this.t3 = t3;
	}


	public Long getT4() {
		return t4;
	}


	public void setT4(Long t4) {
		this.t4 = t4;
	}


	public Long getTrasform() {
		return trasform;
	}


	public void setTrasform(Long trasform) {
		this.trasform = trasform;
	}


	public Long getProcess() {
		return process;
	}


	public void setProcess(Long process) {
		this.process = process;
	}


	public Long getTsize() {
		return tsize;
	}


	public void setTsize(Long tsize) {
		this.tsize = tsize;
	}


	public Long getRsize() {
		return rsize;
	}


	public void setRsize(Long rsize) {
		this.rsize = rsize;
	}


	public Boolean getResult() {
		return result;
	}


	public void setResult(Boolean result) {
		this.result = result;
	}


	public Long getCalltime() {
		return calltime;
	}


	public void setCalltime(Long calltime) {
		this.calltime = calltime;
	}


	private String api_name;
	/**
	 * The Long fields start at 0 rather than null, so a row saved without setting them stores
	 * zeros; passing null to a setter replaces that default.
	 */
	private Long t1=0l;
	private Long t2=0l;
	private Long t3=0l;
	private Long t4=0l;
	private Long trasform=0l;
	private Long process=0l;
	private Long calltime=0l;
	private Long tsize=0l;
	private Long rsize=0l;
	/**
	 * result starts as true, so it is stored as true unless setResult is called with another
	 * value.
	 */
	private Boolean result=true;
}
