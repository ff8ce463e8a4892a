/*
 * Empty class; RemoteFactory and UserRemote each take an instance.
 */
package com.valdalor;

public class ValdaLor {
}
