/*
 * Empty class; RemoteFactory holds one and several remote constructors take one.
 */
package com.valdalor.model;

public class JSONFactory {
}
