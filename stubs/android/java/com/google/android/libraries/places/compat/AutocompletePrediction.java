/*
 * Part of the Places SDK compat stand-in (see Places.java): a place whose name or address
 * matches a typed query.
 */
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final Place place;

    AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    /** Name and address; the style, when given, is not applied. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.getName() + ", " + place.getAddress();
    }
}
