/*
 * Part of the Places SDK compat stand-in (see Places.java): the places found by id.
 */
package com.google.android.libraries.places.compat;

import java.util.List;

public class PlaceBufferResponse extends PlaceBuffer<Place> {
    PlaceBufferResponse(List<Place> places) {
        super(places);
    }
}
