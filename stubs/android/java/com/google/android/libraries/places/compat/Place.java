/*
 * Part of the Places SDK compat stand-in (see Places.java): one place of its list.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only id, name, address, position; the library's Place gives rating and phone.
 */
public class Place {

    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;

    Place(String id, CharSequence name, CharSequence address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
