package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

//logInvoke
@Entity(name = "mdr_invoke")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class LogInvoke extends MdrPublic{
	


}
