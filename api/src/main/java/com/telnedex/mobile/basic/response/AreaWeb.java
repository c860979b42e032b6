package com.telnedex.mobile.basic.response;

/** An area of the web pages' area list: the core system sends it with the fields of an Area. */
public class AreaWeb extends Area {
}
