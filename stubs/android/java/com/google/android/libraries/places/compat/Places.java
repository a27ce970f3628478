/*
 * Stand-in for the Places SDK compat library (com.google.android.libraries.places.compat), a
 * location service that no registry here serves. Its clients answer from a small place list of
 * their own (KnownPlaces) instead of the service; tasks are play-services-tasks' own.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }

    public static PlaceDetectionClient getPlaceDetectionClient(Context context) {
        return new PlaceDetectionClient(context);
    }
}
