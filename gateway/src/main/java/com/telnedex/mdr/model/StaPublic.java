/*
 * Base JPA entity "sta_public" for the sta_ entities. Each row carries a day, the columns ostype,
 * osmodel, osversion, city, province, version_no, operator and bundle_id, and two long counters,
 * count and runtime. It uses TABLE_PER_CLASS and a shared generator table for ids, as MdrPublic
 * does, so every subclass table repeats these columns and ids stay unique across them. Unlike
 * MdrPublic, no object-typed field has a default, so every one is null until set.
 */
package com.telnedex.mdr.model;

import com.telnedex.mdr.api.OsType;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.Index;

@Entity(name = "sta_public")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class StaPublic {
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getVersion() {
		return version;
	}
	public void setVersion(Long version) {
		this.version = version;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public OsType getOstype() {
		return ostype;
	}
	public void setOstype(OsType ostype) {
		this.ostype = ostype;
	}
	public String getOsmodel() {
		return osmodel;
	}
	public void setOsmodel(String osmodel) {
		this.osmodel = osmodel;
	}
	public String getOsversion() {
		return osversion;
	}
	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * Ids come from a generator table shared by the subclass tables, which keeps ids unique across
	 * those tables as TABLE_PER_CLASS requires.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id;

	@Version
	private Long version;
	

	/**
	 * TemporalType.DATE drops the time of day when the value is stored, so two values on the same
	 * day are saved as equal.
	 */
	@Temporal(TemporalType.DATE)
	@Index(name="sta_date")
	private Date date;
	/**
	 * Stored by constant name; there is no default, so it stays null until setOstype is called.
	 */
	@Index(name = "ostype")
	@Enumerated(EnumType.STRING)
	private OsType ostype;
	@Index(name = "osmodel")
	private String osmodel;
	@Index(name = "osversion")
	private String osversion;
	@Index(name = "city")
	private String city;
	@Index(name = "province")
	private String province;
	@Index(name = "version_no")
	private String version_no;
	@Index(name = "operator")
	private String operator;
	@Index(name = "bundle_id")
	private String bundle_id;
	
	
	public String getBundle_id() {
		return bundle_id;
	}
	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}
	public String getVersion_no() {
		return version_no;
	}
	public void setVersion_no(String version_no) {
		this.version_no = version_no;
	}
	/**
	 * count and runtime are primitive longs, so they start at 0 and can never be null.
	 */
	private long count;
	private long runtime;
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public long getRuntime() {
		return runtime;
	}
	public void setRuntime(long runtime) {
		this.runtime = runtime;
	}
	
}
