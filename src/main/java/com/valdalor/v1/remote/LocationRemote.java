/*
 * Queries a location service through LocationServer and turns its JSON replies into Location
 * objects. Each public lookup fills a Hashtable of query parameters (radio addresses, location
 * uuids, distance, coordinates, limit, page) and sends it down one of two paths: get(Hashtable),
 * which calls remote.get, or getNear(Hashtable), which calls remote.getNear. Both paths hand the
 * reply to parseCollection, which reads it with Gson as a list of wrapper objects and unwraps
 * them. The array overloads first join device addresses or location uuids into one comma list, and
 * return null instead of querying when the array is null or empty.
 */
package com.valdalor.v1.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valdalor.Device;
import com.valdalor.JSONException;
import com.valdalor.JSONHelper;
import com.valdalor.model.JSONFactory;
import com.valdalor.remote.TagRemote;
import com.valdalor.rest.Rest;
import com.valdalor.v1.json.LocationServer;
import com.valdalor.v1.model.Location;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LocationRemote {
	
	private static final String RADIO_PARAM_NAME = "radios";
	private static final String UUID_PARAM_NAME = "uuid";
	private static final String DISTANCE_PARAM_NAME = "distance";
	private static final String LONGITUDE_PARAM_NAME = "longitude";
	private static final String LATITUDE_PARAM_NAME = "latitude";
	private static final String LIMIT_PARAM_NAME = "limit";
	private static final String PAGE_PARAM_NAME = "page";

	public static final int DEFAULT_LIMIT = 10;
    public static final int DEFAULT_PAGE = 0;
    
	/**
	 * Mirrors one JSON element that holds its location under a "location" key; default Gson
	 * matches JSON keys to field names, so renaming this field breaks parsing.
	 */
	private class LocationWrapper {
	    private Location location;
	    
	    /**
	     * Location.setupRadios runs on the parsed location on every call, so each Location a
	     * caller receives has gone through that step.
	     */
	    public Location getLocation() {
	        Location.setupRadios(location);
	    	return location;
	    }
	}
	
	JSONFactory factory;
	TagRemote tagRemote;
	LocationServer remote;
	
	/**
	 * A new Gson with default settings is built for each parse; no custom adapters or naming
	 * policy are registered.
	 */
	private Gson getGson(){
        return new GsonBuilder().create();
	}
	
	/**
	 * Every query goes through the LocationServer built here from the server address and Rest
	 * client.
	 */
	public LocationRemote( TagRemote tagRemote, String serverAddress, JSONFactory factory, Rest server ){
		this.tagRemote = tagRemote;
		this.factory = factory;
		
		this.remote = new LocationServer( serverAddress, server );
	}
	
	public List<Location> get( Device device ) throws IOException{
		return getByRadio( device.getAddress() );
	}
	
	/**
	 * One request covers all the devices. A null or empty array returns null rather than an empty
	 * list, so callers must check for null.
	 */
	public List<Location> get( Device[] devices ) throws IOException{
		String address_list = join( devices );
		if( address_list != null ){
			return getByRadio( address_list );
		}else {
			return null;
		}
	}
	
	public List<Location> getByRadio( String address ) throws IOException {
		Hashtable<String,String> q = new Hashtable<String,String>();
		q.put( RADIO_PARAM_NAME, address );
		return get(q);
	}
	
	/**
	 * The table keys are the parameter names defined above, for example "radios" mapped to "a,b,".
	 */
	public List<Location> get( Hashtable q ) throws IOException {
		return parseCollection( remote.get( q ) );
	}

	/**
	 * The reply is parsed as a single wrapper, not a list. getLocation is called twice, so
	 * setupRadios runs on the same object twice before it is returned.
	 */
	public Location get( String id ) throws IOException, JSONException {
		JSONHelper json = remote.get(id);

		LocationWrapper wrapper = getGson().fromJson( json.toString(), LocationWrapper.class);
		
		wrapper.getLocation().getRadios();
				
		return wrapper.getLocation();
	}

	/**
	 * The reference location is sent by its uuid together with the distance, on the getNear path.
	 */
	public List<Location> get( Location location, int distance ) throws IOException{
		Hashtable<String, String> q = new Hashtable<String, String>();
		q.put(UUID_PARAM_NAME, location.getUuid() );
		q.put(DISTANCE_PARAM_NAME, Integer.toString(distance) );
		return getNear( q );
	}
	
	/**
	 * The uuids of all the locations are sent in one comma list; a null or empty array returns
	 * null without a request.
	 */
	public List<Location> get( Location[] locations, int distance ) throws IOException{
		
		String uuid_list = join( locations );
		if( uuid_list != null ){
			Hashtable<String, String> q = new Hashtable<String, String>();
			q.put(UUID_PARAM_NAME, uuid_list );
			q.put(DISTANCE_PARAM_NAME, Integer.toString(distance) );
			return getNear( q );
		}else{
			return null;
		}
	}
	
	/**
	 * Unlike get(Device[]), these radio lookups take the getNear path rather than the plain get
	 * path.
	 */
	public List<Location> getNearByRadio( Device[] devices, int distance ) throws IOException{
		String address_list = join( devices );
		if( address_list != null ){
			return getNearByRadio( address_list, distance );
		}else{
			return null;
		}
	}
	
	public List<Location> getNearByRadio( String address, int distance ) throws IOException{
		
		Hashtable<String, String> q = new Hashtable<String, String>();
		q.put( RADIO_PARAM_NAME, address );
		q.put( DISTANCE_PARAM_NAME, Integer.toString(distance) );
		
		return getNear( q );
	}
		
	public List<Location> getNearByRadio( Device[] devices ) throws IOException{
		String address_list = join( devices );
		if( address_list != null ){
			return getNearByRadio( address_list );
		}else{
			return null;
		}
	}
	
	/**
	 * Only the radio list is sent, with no distance key.
	 */
	public List<Location> getNearByRadio( String address ) throws IOException{
		
		Hashtable<String, String> q = new Hashtable<String, String>();
		q.put( RADIO_PARAM_NAME, address );
		
		return getNear( q );
		
	}
	
	/**
	 * Coordinates go out through Double.toString, so 51.5 is sent as "51.5".
	 */
	public List<Location> getNear( double lat, double lng ) throws IOException{
		
		Hashtable<String,String> q = new Hashtable<String, String>();
		q.put( LATITUDE_PARAM_NAME, Double.toString(lat) );
		q.put( LONGITUDE_PARAM_NAME, Double.toString(lng) );
		
		return getNear(q);
		
	}
	
	public List<Location> getNear( double lat, double lng, int distance ) throws IOException{
		
		Hashtable<String,String> q = new Hashtable<String, String>();
		q.put( DISTANCE_PARAM_NAME, Integer.toString(distance) );
		q.put( LATITUDE_PARAM_NAME, Double.toString(lat) );
		q.put( LONGITUDE_PARAM_NAME, Double.toString(lng) );
		
		return getNear(q);
		
	}	
	
	/**
	 * Limit and page are sent exactly as given; this method does not apply DEFAULT_LIMIT or
	 * DEFAULT_PAGE.
	 */
	public List<Location> getNear( double lat, double lng, int distance, int limit, int page ) throws IOException{
		
		Hashtable<String,String> q = new Hashtable<String, String>();
		q.put( DISTANCE_PARAM_NAME, Integer.toString(distance) );
		q.put( LATITUDE_PARAM_NAME, Double.toString(lat) );
		q.put( LONGITUDE_PARAM_NAME, Double.toString(lng) );
		q.put( LIMIT_PARAM_NAME , Integer.toString(limit) );
		q.put( PAGE_PARAM_NAME , Integer.toString(page) );
		
		return getNear(q);
		
	}	
	
	public List<Location> getNear( Hashtable q ) throws IOException{
		return parseCollection( remote.getNear(q) );
		
	}
	
	public String toString(){
		return remote.toString();
	}
	
	/* Utility methods */
	
	public String join( Device[] devices ){
		// A comma follows every address, so two devices "a" and "b" give "a,b,", with a trailing
		// comma.
		if( devices != null && devices.length > 0 ){
			StringBuffer buffer = new StringBuffer();
			for( Device device : devices ) buffer.append( device.getAddress() ).append(",");
			return buffer.toString();
		}
		return null;
	}
	
	public String join( Location[] locations ){
		// Builds the same trailing-comma list from location uuids, or returns null for a null or
		// empty array.
		if( locations != null && locations.length > 0 ){
			StringBuffer buffer = new StringBuffer();
			for( Location location : locations ) buffer.append( location.getUuid() ).append(",");
			return buffer.toString();
		}
		return null;
	}
	
	private List<Location> parseCollection( JSONHelper json ){
		
		// The TypeToken keeps the generic element type, so Gson builds LocationWrapper objects
		// rather than generic maps.
		Type type = new TypeToken<List<LocationWrapper>>(){}.getType();

		List<LocationWrapper> wrappers = getGson().fromJson( json.toString(), type );
		
		return unwrap(wrappers); 
		
	} 
	
	private List<Location> unwrap( List<LocationWrapper> wrapped ){
		List<Location> unwrapped = new ArrayList<Location>();
		// If Gson yields null for the reply, an empty list is returned instead of null.
		if( null != wrapped ){
			for( LocationWrapper locationWrapper : wrapped ){
				unwrapped.add( locationWrapper.getLocation() );
			}
		}
		return unwrapped;
	}
		
}
