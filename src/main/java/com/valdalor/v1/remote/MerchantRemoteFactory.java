/*
 * Builds each v1 remote lazily and caches it, and every remote draws its server address, JSON
 * factory and Rest client from the RemoteFactory given at construction. Each getter creates its
 * remote on the first call and returns that same instance on later calls, so all callers of one
 * factory share the instances.
 */
package com.valdalor.v1.remote;

import com.valdalor.remote.RemoteFactory;

public class MerchantRemoteFactory {

	public static final String MERCHANT_SHOP_NAMESPACE = "com.valdalor.shop";
	
	private OfferRemote m_offerRemote;
	private LocationRemote m_locationRemote;
	private RedemptionRemote m_redemptionRemote;
	private UserRemote m_userRemote;
	private PropertyRemote m_propertyRemote;
	private PointRemote m_pointRemote;
	
	/**
	 * Its getters are read only when a remote is first built, not in the constructor.
	 */
	private RemoteFactory m_rf;
	
	public MerchantRemoteFactory( RemoteFactory rf )
	{
		m_rf = rf;
	}
	
	public OfferRemote getOfferRemote(){
		if( null == m_offerRemote ){
			// Offer and location remotes also receive the tag remote from the RemoteFactory.
			m_offerRemote = new OfferRemote( m_rf.getTagRemote(), m_rf.getAddress(), m_rf.getJSONFactory(),m_rf.getRestServer() );
		}
		return m_offerRemote;
	}
	
	public LocationRemote getLocationRemote(){
		if( null == m_locationRemote ){
			m_locationRemote = new LocationRemote( m_rf.getTagRemote(), m_rf.getAddress(), m_rf.getJSONFactory(),m_rf.getRestServer() );
		}
		return m_locationRemote;
	}
	
	public UserRemote getUserRemote(){
		// The user remote takes getValdaLor() in place of a tag remote.
		if( null == m_userRemote ){
			m_userRemote = new UserRemote( m_rf.getValdaLor(), 
										   m_rf.getAddress(), 
										   m_rf.getJSONFactory(), 
										   m_rf.getRestServer());
		}
		return m_userRemote;
	}
	
	public RedemptionRemote getRedemptionRemote(){
		if( null == m_redemptionRemote ){
			// Redemption, point and property remotes need only the address, JSON factory and Rest
			// client.
			m_redemptionRemote = new RedemptionRemote(m_rf.getAddress(), 
					   													  			 m_rf.getJSONFactory(), 
					   													  			 m_rf.getRestServer());	
		}
		return m_redemptionRemote;
	}
	
	public PointRemote getPointRemote(){
		if( null == m_pointRemote ){
			m_pointRemote = new PointRemote( m_rf.getAddress(), 
										     m_rf.getJSONFactory(), 
										     m_rf.getRestServer());
		}
		return m_pointRemote;
	}	
	
	public PropertyRemote getPropertyRemote(){
		if( null == m_propertyRemote ){
			m_propertyRemote = new PropertyRemote(m_rf.getAddress(), 
					   													  			 m_rf.getJSONFactory(), 
					   													  			 m_rf.getRestServer());	
		}
		return m_propertyRemote;
	}	
	
}
