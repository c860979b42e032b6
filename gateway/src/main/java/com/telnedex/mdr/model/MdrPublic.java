/*
 * Base JPA entity "mdr_public" whose columns every mdr_ log entity shares. It is concrete, so it
 * can be saved itself. Because of TABLE_PER_CLASS, each subclass table repeats all of these
 * columns, and a Hibernate query on MdrPublic returns rows from every subclass table. The
 * Hibernate @Index annotations give named indexes when Hibernate generates the schema. Several
 * fields have defaults, so a new instance holds non-null values for them before any setter runs.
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

@Entity(name = "mdr_public")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class MdrPublic {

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
	public Date getCreate_datetime() {
		return create_datetime;
	}

	public void setCreate_datetime(Date create_datetime) {
		this.create_datetime = create_datetime;
	}

	public Boolean getIpaddr_parsed() {
		return ipaddr_parsed;
	}

	public void setIpaddr_parsed(Boolean ipaddr_parsed) {
		this.ipaddr_parsed = ipaddr_parsed;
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

	public String getVersion_no() {
		return version_no;
	}

	public void setVersion_no(String version_no) {
		this.version_no = version_no;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public boolean isSummed() {
		return summed;
	}

	public void setSummed(boolean summed) {
		this.summed = summed;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	
	
	/**
	 * TABLE generation draws ids from a shared generator table, so ids stay unique across all
	 * subclass tables, which polymorphic queries over the base type rely on. Hibernate does not
	 * allow IDENTITY columns with TABLE_PER_CLASS.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id;

	/**
	 * Optimistic lock counter kept by the persistence provider: each update checks it and raises
	 * it, and an update made from a stale copy fails instead of overwriting newer data.
	 */
	@Version
	private Long version;

	/**
	 * Set when the Java object is built, not when it is inserted, and stored with full time of
	 * day; the date field below keeps only the calendar day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date create_datetime=new Date();

	/**
	 * Starts false, so new rows are saved with false unless the flag is set.
	 */
	@Index(name = "ipaddr_parsed")
	private Boolean ipaddr_parsed=false;
	@Index(name = "osversion")
	private String osversion;
	@Index(name = "operator")
	private String operator;
	@Index(name = "version_no")
	private String version_no;
	@Index(name = "bundle_id")
	private String bundle_id;

	private String account;
	@Temporal(TemporalType.DATE)
	private Date date;

	private String ipaddress;
	@Index(name = "province")
	private String province;
	@Index(name = "city")
	private String city;

	/**
	 * Stored as the constant's name, so renaming an OsType constant leaves existing rows that no
	 * longer map. The default is OsType.unknow, so the column is never empty unless set to null.
	 */
	@Enumerated(EnumType.STRING)
	private OsType ostype=OsType.unknow;
	private String osmodel;

	private String udid;

	/**
	 * A primitive boolean, so it is never null and starts false; unlike the wrapper fields, its
	 * getter is isSummed.
	 */
	@Index(name = "ipaddr_parsed")
	private boolean summed=false;
}
