/*
 * Exercises MerchantRemoteFactory and its location and point remotes against one BackendServer,
 * started before all tests and stopped after them. All tests therefore share its data file and the
 * points it records. Expected uuids and their order come from that data, with nearness results
 * sorted nearest first.
 */
package com.valdalor.v1.remote;

import static org.junit.Assert.*;

import com.valdalor.Device;
import com.valdalor.ValdaLor;
import com.valdalor.remote.RemoteFactory;
import com.valdalor.stub.BackendServer;
import com.valdalor.v1.model.Location;
import com.valdalor.v1.model.LoyaltyScheme;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MerchantRemoteFactoryTest {

	static BackendServer stub;
	static MerchantRemoteFactory merchant;
	static LocationRemote locations;
	static final Device[] HARBOUR_AND_AIRPORT = { new Device( "00:1A:7D:DA:71:01" ), new Device( "00:1A:7D:DA:71:04" ) };

	@BeforeClass
	public static void start() throws IOException{
		// Port 0 lets the system choose a free port, which getPort reads back. The server loads
		// stubs/data.json relative to the working directory.
		stub = new BackendServer( 0 );
		merchant = new MerchantRemoteFactory( new RemoteFactory( new ValdaLor(), "http://127.0.0.1:" + stub.getPort() ) );
		locations = merchant.getLocationRemote();
	}

	@AfterClass
	public static void stop(){
		stub.stop();
	}

	static String uuids( List<Location> found ){
		return found.stream().map( Location::getUuid ).collect( Collectors.joining( " " ) );
	}

	@Test
	public void getsLocationsByRadio() throws IOException{
		List<Location> found = locations.get( HARBOUR_AND_AIRPORT );
		assertEquals( "harbour airport", uuids( found ) );
		assertEquals( "00:1A:7D:DA:71:04", found.get( 1 ).getRadios()[0].getAddress() );
		// An empty or null radio array gives null rather than an empty list.
		assertNull( locations.get( new Device[0] ) );
		assertNull( locations.get( (Device[])null ) );
	}

	@Test
	public void getsOneLocationByUuid() throws Exception{
		assertEquals( 2, locations.get( "market" ).getRadios().length );
		assertEquals( 0, locations.get( "station" ).getRadios().length );
		// The server answers 404 for an unknown uuid, which Rest turns into IOException.
		assertThrows( IOException.class, () -> locations.get( "nowhere" ) );
	}

	@Test
	public void getsLocationsNearALocation() throws Exception{
		// market is itself the centre, at distance zero, so it sorts ahead of harbour.
		assertEquals( "market harbour", uuids( locations.get( locations.get( "market" ), 500 ) ) );
	}

	@Test
	public void getsLocationsNearRadios() throws IOException{
		assertEquals( "harbour market station", uuids( locations.getNearByRadio( new Device[]{ HARBOUR_AND_AIRPORT[0] }, 600 ) ) );
	}

	@Test
	public void getsLocationsNearCoordinatesNearestFirstByPage() throws IOException{
		// Paging skips limit times page: page 1 with limit 2 skips the two nearest and leaves
		// station, the only other location within 1000 m.
		assertEquals( "harbour market", uuids( locations.getNear( 48.8566, 2.3522, 1000, 2, 0 ) ) );
		assertEquals( "station", uuids( locations.getNear( 48.8566, 2.3522, 1000, 2, 1 ) ) );
		assertTrue( locations.getNear( 0.0005, 0.0005, 100, 10, 0 ).isEmpty() );
	}

	@Test
	public void joinsWithATrailingComma() throws Exception{
		// join puts a comma after every item, uses a location's uuid, and gives null for empty or
		// null input.
		assertEquals( "00:1A:7D:DA:71:01,00:1A:7D:DA:71:04,", locations.join( HARBOUR_AND_AIRPORT ) );
		assertEquals( "market,station,", locations.join( new Location[]{ locations.get( "market" ), locations.get( "station" ) } ) );
		assertNull( locations.join( new Device[0] ) );
		assertNull( locations.join( (Location[])null ) );
	}

	@Test
	public void collectsANewPointEachTime() throws Exception{
		PointRemote points = merchant.getPointRemote();
		LoyaltyScheme scheme = new LoyaltyScheme( "coffee-card" );
		// Each collect gets a fresh random uuid from the server, so two calls differ; tea-card is
		// not a known scheme and gets 404.
		assertNotEquals( points.collect( scheme ).getUuid(), points.collect( scheme ).getUuid() );
		assertThrows( IOException.class, () -> points.collect( new LoyaltyScheme( "tea-card" ) ) );
	}

	@Test
	public void buildsEachRemoteOnce(){
		for( Supplier<Object> getter : List.<Supplier<Object>>of( merchant::getOfferRemote, merchant::getLocationRemote, merchant::getUserRemote, merchant::getRedemptionRemote, merchant::getPointRemote, merchant::getPropertyRemote ) ){
			assertNotNull( getter.get() );
			// Two calls returning the same object show that each getter builds its remote once.
			assertSame( getter.get(), getter.get() );
		}
	}

}
