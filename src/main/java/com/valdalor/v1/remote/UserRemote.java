/*
 * Keeps the ValdaLor instance, server base address, JSON factory and Rest transport given to its
 * constructor, each in a package-private field.
 */
package com.valdalor.v1.remote;

import com.valdalor.ValdaLor;
import com.valdalor.model.JSONFactory;
import com.valdalor.rest.Rest;

public class UserRemote {

	ValdaLor valdaLor;
	String serverAddress;
	JSONFactory factory;
	Rest server;

	public UserRemote( ValdaLor valdaLor, String serverAddress, JSONFactory factory, Rest server ){
		this.valdaLor = valdaLor;
		this.serverAddress = serverAddress;
		this.factory = factory;
		this.server = server;
	}

}
