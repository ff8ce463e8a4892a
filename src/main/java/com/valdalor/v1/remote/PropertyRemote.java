/*
 * Keeps the server base address, JSON factory and Rest transport given to its constructor in
 * package-private fields.
 */
package com.valdalor.v1.remote;

import com.valdalor.model.JSONFactory;
import com.valdalor.rest.Rest;

public class PropertyRemote {

	String serverAddress;
	JSONFactory factory;
	Rest server;

	public PropertyRemote( String serverAddress, JSONFactory factory, Rest server ){
		this.serverAddress = serverAddress;
		this.factory = factory;
		this.server = server;
	}

}
