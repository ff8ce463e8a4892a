/*
 * Names a loyalty scheme by the uuid passed to its constructor.
 */
package com.valdalor.v1.model;

public class LoyaltyScheme {

	String uuid;

	public LoyaltyScheme( String uuid ){
		this.uuid = uuid;
	}

	public String getUuid(){
		return uuid;
	}

}
