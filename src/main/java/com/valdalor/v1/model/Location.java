package com.valdalor.v1.model;

import com.valdalor.Device;

/**
 * A location as the server sends it. Gson leaves radios null when the JSON has none, and
 * setupRadios turns that into an empty array.
 */
public class Location {

	String uuid;
	Device[] radios;

	public String getUuid(){
		return uuid;
	}

	public Device[] getRadios(){
		return radios;
	}

	public static void setupRadios( Location location ){
		if( null != location && null == location.radios ){
			location.radios = new Device[0];
		}
	}

}
