package com.valdalor.remote;

import com.valdalor.ValdaLor;
import com.valdalor.model.JSONFactory;
import com.valdalor.rest.Rest;

/**
 * Holds what every remote shares: the server's base URL (such as http://127.0.0.1:8080), one
 * JSONFactory, one Rest and one TagRemote.
 */
public class RemoteFactory {

	private ValdaLor m_valdaLor;
	private String m_address;
	private JSONFactory m_jsonFactory = new JSONFactory();
	private Rest m_rest = new Rest();
	private TagRemote m_tagRemote = new TagRemote();

	public RemoteFactory( ValdaLor valdaLor, String address ){
		m_valdaLor = valdaLor;
		m_address = address;
	}

	public ValdaLor getValdaLor(){
		return m_valdaLor;
	}

	public String getAddress(){
		return m_address;
	}

	public JSONFactory getJSONFactory(){
		return m_jsonFactory;
	}

	public Rest getRestServer(){
		return m_rest;
	}

	public TagRemote getTagRemote(){
		return m_tagRemote;
	}

}
