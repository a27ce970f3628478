/*
 * Part of the Places SDK compat stand-in (see Places.java): a filter for nearby places; the app
 * passes none.
 */
package com.google.android.libraries.places.compat;

public class PlaceFilter {
}
