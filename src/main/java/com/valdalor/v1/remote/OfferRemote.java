/*
 * Holds the tag remote, server base address, JSON factory and Rest transport handed to its
 * constructor, each in a package-private field.
 */
package com.valdalor.v1.remote;

import com.valdalor.model.JSONFactory;
import com.valdalor.remote.TagRemote;
import com.valdalor.rest.Rest;

public class OfferRemote {

	TagRemote tagRemote;
	String serverAddress;
	JSONFactory factory;
	Rest server;

	public OfferRemote( TagRemote tagRemote, String serverAddress, JSONFactory factory, Rest server ){
		this.tagRemote = tagRemote;
		this.serverAddress = serverAddress;
		this.factory = factory;
		this.server = server;
	}

}
