/*
 * Checked exception with no fields, caught alongside IOException when collecting.
 */
package com.valdalor;

public class JSONException extends Exception {
}
