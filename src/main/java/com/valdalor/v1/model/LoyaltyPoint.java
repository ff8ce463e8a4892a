/*
 * Read-only holder of one uuid; nothing in this class sets it.
 */
package com.valdalor.v1.model;

public class LoyaltyPoint {

	String uuid;

	public String getUuid(){
		return uuid;
	}

}
