package com.valdalor;

/**
 * A response body from the server; toString gives its JSON text.
 */
public class JSONHelper {

	String json;

	public JSONHelper( String json ){
		this.json = json;
	}

	public String toString(){
		return json;
	}

}
