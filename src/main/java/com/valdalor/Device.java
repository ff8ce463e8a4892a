/*
 * Wraps one radio address string; locations hold arrays of these.
 */
package com.valdalor;

public class Device {

	String address;

	public Device( String address ){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

}
