/*
 * Serializable bean holding a type and a name string, both null until set; the accessors store and
 * return values unchanged.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class MessageTypeInfo implements Serializable {

	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
