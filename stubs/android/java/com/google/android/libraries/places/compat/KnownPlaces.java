/*
 * Part of the Places SDK compat stand-in (see Places.java): the place list that its clients
 * answer from, in place of the location service.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

final class KnownPlaces {

    static final List<Place> ALL = Arrays.asList(
            new Place("place-harbour-pool", "Harbour Swimming Pool", "1 Quay Road, Harbourside", new LatLng(51.5007, -0.1246)),
            new Place("place-city-aquatic", "City Aquatic Center", "20 Park Avenue, Midtown", new LatLng(40.7648, -73.9808)),
            new Place("place-lake-beach", "North Lake Beach", "Lakeshore Drive, Northbank", new LatLng(41.9109, -87.6262)),
            new Place("place-bay-club", "Bay Swim Club Pool", "5 Marina Way, Bayside", new LatLng(37.8080, -122.4177)),
            new Place("place-river-lido", "Riverside Lido", "Riverside Walk, Southbank", new LatLng(48.8566, 2.3522)));

    private KnownPlaces() {
    }
}
