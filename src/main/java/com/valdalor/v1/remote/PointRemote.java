/*
 * Asks the point service to collect a loyalty point for a scheme and returns the parsed point.
 * collect sends the scheme's uuid through PointServer, then Gson reads the reply into a wrapper
 * and returns its loyalty_point field.
 */
package com.valdalor.v1.remote;

import com.google.gson.Gson;
import com.valdalor.JSONException;
import com.valdalor.JSONHelper;
import com.valdalor.model.JSONFactory;
import com.valdalor.rest.Rest;
import com.valdalor.v1.json.PointServer;
import com.valdalor.v1.model.LoyaltyPoint;
import com.valdalor.v1.model.LoyaltyScheme;

import java.io.IOException;

public class PointRemote {
	
	private class LoyaltyPointWrapper{
		/**
		 * Named after the JSON key, since default Gson matches keys to field names; if the key is
		 * absent, null is returned.
		 */
		private LoyaltyPoint loyalty_point;
		
		public LoyaltyPoint getLoyaltyPoint() {
			return loyalty_point;
		}
	}

	JSONFactory factory;
	PointServer remote;
	
	public PointRemote( String serverAddress, JSONFactory factory, Rest server ){
		
		this.factory = factory;
		
		this.remote = new PointServer( serverAddress, server );
	}
	

	public LoyaltyPoint collect( LoyaltyScheme loyalty_scheme ) throws IOException, JSONException {
		
		JSONHelper json = remote.collect( loyalty_scheme.getUuid() );

		LoyaltyPointWrapper wrapper = new Gson().fromJson( json.toString(), LoyaltyPointWrapper.class );
		
		return wrapper.getLoyaltyPoint();

	}

	public String toString(){
		return remote.toString();
	}
	
}
