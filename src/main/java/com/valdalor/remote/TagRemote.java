/*
 * Empty class; RemoteFactory holds one and OfferRemote's constructor takes one.
 */
package com.valdalor.remote;

public class TagRemote {
}
