/*
 * Wraps one ShopBaseInfo, read or replaced through a single getter and setter.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class ResShopBase implements Serializable{
	
	private ShopBaseInfo shopBase;

	public ShopBaseInfo getShopBase() {
		return shopBase;
	}

	public void setShopBase(ShopBaseInfo shopBase) {
		this.shopBase = shopBase;
	}

}
