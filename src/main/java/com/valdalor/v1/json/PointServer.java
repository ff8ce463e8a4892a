/*
 * Collects loyalty points by POSTing through the shared Rest, returning the response body
 * unparsed.
 */
package com.valdalor.v1.json;

import com.valdalor.JSONHelper;
import com.valdalor.rest.Rest;

import java.io.IOException;

public class PointServer {

	String address;
	Rest server;

	public PointServer( String serverAddress, Rest server ){
		this.address = serverAddress + "/v1/loyalty_schemes";
		this.server = server;
	}

	public JSONHelper collect( String loyaltySchemeUuid ) throws IOException{
		// For base B and scheme coffee-card, this posts to
		// B/v1/loyalty_schemes/coffee-card/loyalty_points.
		return server.post( address + "/" + loyaltySchemeUuid + "/loyalty_points" );
	}

	public String toString(){
		return address;
	}

}
