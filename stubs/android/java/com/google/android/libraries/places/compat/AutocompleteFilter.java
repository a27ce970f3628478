/*
 * Part of the Places SDK compat stand-in (see Places.java): a filter for predictions; the app
 * passes none.
 */
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {
}
