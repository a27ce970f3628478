/*
 * Part of the Places SDK compat stand-in (see Places.java): the places of its list near the
 * device, nearest first, by the last location the device knows.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetectionClient {

    // places farther than this from the device are not near it
    private static final float NEARBY_METRES = 50_000f;

    private final Context context;

    PlaceDetectionClient(Context context) {
        this.context = context;
    }

    /** Fails when the device knows no location, as the service does without one. */
    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(PlaceFilter filter) {
        Location here = lastKnownLocation();
        if (here == null) {
            return Tasks.forException(new IllegalStateException("no location known for this device"));
        }
        List<Place> near = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        for (Place place : KnownPlaces.ALL) {
            float[] result = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    place.getLatLng().latitude, place.getLatLng().longitude, result);
            if (result[0] <= NEARBY_METRES) {
                int at = 0;
                while (at < distances.size() && distances.get(at) < result[0]) {
                    at++;
                }
                near.add(at, place);
                distances.add(at, result[0]);
            }
        }
        // the likelihoods share 1 among the places, the nearest getting the largest part
        float total = 0f;
        for (int i = 0; i < near.size(); i++) {
            total += 1f / (i + 1);
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (int i = 0; i < near.size(); i++) {
            likelihoods.add(new PlaceLikelihood(near.get(i), (1f / (i + 1)) / total));
        }
        return Tasks.forResult(new PlaceLikelihoodBufferResponse(likelihoods));
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
