package com.valdalor.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the back end server, which can't be had here: answers the location and loyalty
 * point calls on 127.0.0.1 from the locations and schemes in stubs/data.json.
 */
public class BackendServer {

	static class Radio {
		String address;
	}

	static class Place {
		String uuid;
		double latitude;
		double longitude;
		Radio[] radios;
	}

	static class Data {
		Place[] locations;
		Set<String> loyalty_schemes;
	}

	Gson gson = new Gson();
	Data data;
	Map<String,String> points = new ConcurrentHashMap<String,String>();
	HttpServer server;

	public BackendServer( int port ) throws IOException{
		data = gson.fromJson( Files.readString( Path.of( "stubs/data.json" ) ), Data.class );
		server = HttpServer.create( new InetSocketAddress( "127.0.0.1", port ), 0 );
		server.createContext( "/v1/locations", this::locations );
		server.createContext( "/v1/loyalty_schemes", this::collect );
		server.start();
	}

	public static void main( String[] args ) throws IOException{
		BackendServer stub = new BackendServer( Integer.parseInt( args[0] ) );
		System.out.println( "Stand-in back end server on http://127.0.0.1:" + stub.getPort() );
	}

	public int getPort(){
		return server.getAddress().getPort();
	}

	public void stop(){
		server.stop( 0 );
	}

	void locations( HttpExchange exchange ) throws IOException{
		Map<String,String> q = query( exchange.getRequestURI().getRawQuery() );
		String path = exchange.getRequestURI().getPath().substring( "/v1/locations".length() );
		if( path.isEmpty() ){
			answer( exchange, 200, wrap( withRadios( q.get( "radios" ) ) ) );
		}else if( path.equals( "/near" ) ){
			answer( exchange, 200, wrap( near( q ) ) );
		}else{
			List<Place> found = withUuids( path.substring( 1 ) );
			answer( exchange, found.isEmpty() ? 404 : 200, found.isEmpty() ? "{}" : gson.toJson( Map.of( "location", found.get( 0 ) ) ) );
		}
	}

	void collect( HttpExchange exchange ) throws IOException{
		String[] path = exchange.getRequestURI().getPath().split( "/" );
		if( !"POST".equals( exchange.getRequestMethod() ) || path.length != 5 || !"loyalty_points".equals( path[4] ) || !data.loyalty_schemes.contains( path[3] ) ){
			answer( exchange, 404, "{}" );
			return;
		}
		String uuid = UUID.randomUUID().toString();
		points.put( uuid, path[3] );
		answer( exchange, 200, gson.toJson( Map.of( "loyalty_point", Map.of( "uuid", uuid ) ) ) );
	}

	/**
	 * The locations within distance metres of any centre, nearest first, then one page of them.
	 */
	List<Place> near( Map<String,String> q ){
		List<Place> centres = new ArrayList<Place>( withUuids( q.get( "uuid" ) ) );
		centres.addAll( withRadios( q.get( "radios" ) ) );
		if( q.containsKey( "latitude" ) ){
			Place point = new Place();
			point.latitude = Double.parseDouble( q.get( "latitude" ) );
			point.longitude = Double.parseDouble( q.get( "longitude" ) );
			centres.add( point );
		}
		double distance = Double.parseDouble( q.getOrDefault( "distance", "1000" ) );
		int limit = Integer.parseInt( q.getOrDefault( "limit", "10" ) );
		int page = Integer.parseInt( q.getOrDefault( "page", "0" ) );
		Comparator<Place> byDistance = Comparator.comparingDouble( place -> metres( place, centres ) );
		return Arrays.stream( data.locations ).filter( place -> metres( place, centres ) <= distance ).sorted( byDistance )
			.skip( (long)limit * page ).limit( limit ).collect( Collectors.toList() );
	}

	static double metres( Place place, List<Place> centres ){
		double nearest = Double.POSITIVE_INFINITY;
		for( Place centre : centres ){
			double dLat = Math.toRadians( centre.latitude - place.latitude );
			double dLng = Math.toRadians( centre.longitude - place.longitude );
			double h = Math.pow( Math.sin( dLat / 2 ), 2 ) + Math.cos( Math.toRadians( place.latitude ) ) * Math.cos( Math.toRadians( centre.latitude ) ) * Math.pow( Math.sin( dLng / 2 ), 2 );
			nearest = Math.min( nearest, 2 * 6371000 * Math.asin( Math.sqrt( h ) ) );
		}
		return nearest;
	}

	List<Place> withUuids( String uuids ){
		List<String> wanted = split( uuids );
		return Arrays.stream( data.locations ).filter( place -> wanted.contains( place.uuid ) ).collect( Collectors.toList() );
	}

	List<Place> withRadios( String addresses ){
		List<String> wanted = split( addresses );
		return Arrays.stream( data.locations ).filter( place -> null != place.radios && Arrays.stream( place.radios ).anyMatch( radio -> wanted.contains( radio.address ) ) ).collect( Collectors.toList() );
	}

	static List<String> split( String list ){
		return null == list ? List.of() : Arrays.asList( list.split( "," ) );
	}

	String wrap( List<Place> places ){
		return gson.toJson( places.stream().map( place -> Map.of( "location", place ) ).collect( Collectors.toList() ) );
	}

	static Map<String,String> query( String raw ){
		Map<String,String> q = new HashMap<String,String>();
		if( null != raw ){
			for( String pair : raw.split( "&" ) ){
				String[] kv = pair.split( "=", 2 );
				q.put( URLDecoder.decode( kv[0], StandardCharsets.UTF_8 ), kv.length > 1 ? URLDecoder.decode( kv[1], StandardCharsets.UTF_8 ) : "" );
			}
		}
		return q;
	}

	static void answer( HttpExchange exchange, int status, String json ) throws IOException{
		byte[] body = json.getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "application/json" );
		exchange.sendResponseHeaders( status, body.length );
		try( OutputStream out = exchange.getResponseBody() ){
			out.write( body );
		}
	}

}
