/*
 * Builds one RemoteFactory from a new ValdaLor and the base URL in the first argument, wraps it in
 * a MerchantRemoteFactory, and then uses two of its remotes in turn: first the location remote,
 * then the point remote.
 */
import com.valdalor.Device;
import com.valdalor.JSONException;
import com.valdalor.ValdaLor;
import com.valdalor.remote.RemoteFactory;
import com.valdalor.v1.model.Location;
import com.valdalor.v1.model.LoyaltyScheme;
import com.valdalor.v1.remote.LocationRemote;
import com.valdalor.v1.remote.MerchantRemoteFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Example ADDRESS LATITUDE LONGITUDE DISTANCE SCHEME_UUID: prints the locations within DISTANCE
 * metres of the point, nearest first, then collects a loyalty point for the scheme.
 */
public class Example {

	public static void main( String[] args ) throws IOException{
		MerchantRemoteFactory merchant = new MerchantRemoteFactory( new RemoteFactory( new ValdaLor(), args[0] ) );
		// Arguments 1 to 3 are parsed as latitude, longitude and whole metres, so a non-numeric
		// value throws NumberFormatException before any request is sent.
		List<Location> near = merchant.getLocationRemote().getNear( Double.parseDouble( args[1] ), Double.parseDouble( args[2] ), Integer.parseInt( args[3] ), LocationRemote.DEFAULT_LIMIT, LocationRemote.DEFAULT_PAGE );
		System.out.println( near.size() + " locations within " + args[3] + " m" );
		for( Location location : near ){
			System.out.println( location.getUuid() + " radios: " + Arrays.stream( location.getRadios() ).map( Device::getAddress ).collect( Collectors.joining( " " ) ) );
		}
		// Only the collect step is guarded: a failed location query ends main with its
		// IOException, while a failed collect is printed and main returns normally.
		try{
			System.out.println( "collected point " + merchant.getPointRemote().collect( new LoyaltyScheme( args[4] ) ).getUuid() );
		}catch( IOException | JSONException e ){
			System.out.println( "collect failed: " + e );
		}
	}

}
