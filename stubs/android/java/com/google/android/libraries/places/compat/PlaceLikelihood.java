/*
 * Part of the Places SDK compat stand-in (see Places.java): a place near the device and how
 * likely the device is there.
 */
package com.google.android.libraries.places.compat;

public class PlaceLikelihood {

    private final Place place;
    private final float likelihood;

    PlaceLikelihood(Place place, float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public float getLikelihood() {
        return likelihood;
    }
}
