/*
 * Entity "sta_runtime" adds nothing to StaPublic and stores StaPublic's columns in its own table.
 */
package com.telnedex.mdr.model;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Proxy;

@Entity(name = "sta_runtime")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Proxy(lazy = false)
public class StaRuntime extends StaPublic{

}
