/*
 * Performs each request on a fresh HttpURLConnection and reads the whole response body as UTF-8
 * into a JSONHelper. get appends URL-encoded parameters as a query string before delegating to
 * send, and post sends no parameters and no body.
 */
package com.valdalor.rest;

import com.valdalor.JSONHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;

/**
 * The HTTP transport of the server classes. Each call answers the response body; an HTTP error
 * status throws IOException.
 */
public class Rest {

	public JSONHelper get( String url, Hashtable<String,String> params ) throws IOException{
		StringBuilder query = new StringBuilder();
		if( null != params ){
			for( Map.Entry<String,String> param : params.entrySet() ){
				// The first entry gets ? and later ones get &. For example, {page=0, limit=2}
				// gives ?page=0&limit=2 or the reverse, because Hashtable order is unspecified; a
				// null table leaves the URL bare.
				query.append( query.length() == 0 ? "?" : "&" )
					.append( URLEncoder.encode( param.getKey(), StandardCharsets.UTF_8 ) ).append( "=" )
					.append( URLEncoder.encode( param.getValue(), StandardCharsets.UTF_8 ) );
			}
		}
		return send( url + query, "GET" );
	}

	public JSONHelper post( String url ) throws IOException{
		return send( url, "POST" );
	}

	private JSONHelper send( String url, String method ) throws IOException{
		HttpURLConnection connection = (HttpURLConnection)new URL( url ).openConnection();
		connection.setRequestMethod( method );
		// try-with-resources closes the stream once the whole body has been read.
		try( InputStream in = connection.getInputStream() ){
			return new JSONHelper( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) );
		}
	}

}
