/*
 * Builds URLs under the server address plus /v1/locations and sends GETs through the shared Rest:
 * the list query with a parameter table, one location by id with no parameters, and /near with a
 * table. Each returns the unparsed JSONHelper body.
 */
package com.valdalor.v1.json;

import com.valdalor.JSONHelper;
import com.valdalor.rest.Rest;

import java.io.IOException;
import java.util.Hashtable;

public class LocationServer {

	String address;
	Rest server;

	public LocationServer( String serverAddress, Rest server ){
		this.address = serverAddress + "/v1/locations";
		this.server = server;
	}

	public JSONHelper get( Hashtable<String,String> q ) throws IOException{
		return server.get( address, q );
	}

	public JSONHelper get( String id ) throws IOException{
		return server.get( address + "/" + id, null );
	}

	public JSONHelper getNear( Hashtable<String,String> q ) throws IOException{
		return server.get( address + "/near", q );
	}

	public String toString(){
		return address;
	}

}
