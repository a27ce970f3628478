/*
 * Process-wide holder for the last known location: the private constructor leaves INSTANCE as the
 * only instance, and both setters write one static field shared by every caller.
 */
package com.lorvitia.formandroid.util.managers;

import com.lorvitia.formandroid.model.LatLongLocation;

public final class LastLocationHolder {
    public static final LastLocationHolder INSTANCE = new LastLocationHolder();
    public static final int CAPACITY = 8;
    private static LatLongLocation currentLocation;

    private LastLocationHolder() {
    }

    public final void setLocation(LatLongLocation latLongLocation) {
        currentLocation = latLongLocation;
    }

    public void clearLocation() {
        currentLocation = null;
    }
}
