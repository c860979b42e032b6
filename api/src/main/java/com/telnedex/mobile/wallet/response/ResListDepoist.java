/*
 * Serializable response carrying one list of DepoistInfo entries in the ownerDepoist field.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.DepoistInfo;

import java.io.Serializable;
import java.util.List;

public class ResListDepoist implements Serializable{

	
	private List<DepoistInfo> ownerDepoist; //持有人保证金

	public List<DepoistInfo> getOwnerDepoist() {
		return ownerDepoist;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list are visible through the
	 * getter.
	 */
	public void setOwnerDepoist(List<DepoistInfo> ownerDepoist) {
		this.ownerDepoist = ownerDepoist;
	}
	
	
	
}
