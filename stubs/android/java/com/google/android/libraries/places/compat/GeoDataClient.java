/*
 * Part of the Places SDK compat stand-in (see Places.java): finds places of its list by id or by
 * a typed query.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    GeoDataClient(Context context) {
    }

    /** The places of the ids, in their order; an id that names no place fails the task, as the service refuses it. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            Place place = KnownPlaces.ALL.stream().filter(p -> p.getId().equals(id)).findFirst().orElse(null);
            if (place == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + id)));
            }
            found.add(place);
        }
        return Tasks.forResult(new PlaceBufferResponse(found));
    }

    /** Places whose name or address holds the query, ignoring case, and that lie in the bounds if given. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : KnownPlaces.ALL) {
            String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
            LatLng position = place.getLatLng();
            if (!needle.isEmpty() && text.contains(needle) && (bounds == null || bounds.contains(position))) {
                predictions.add(new AutocompletePrediction(place));
            }
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }
}
