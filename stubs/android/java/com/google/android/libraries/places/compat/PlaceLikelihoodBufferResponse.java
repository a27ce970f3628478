/*
 * Part of the Places SDK compat stand-in (see Places.java): the places near the device.
 */
package com.google.android.libraries.places.compat;

import java.util.List;

public class PlaceLikelihoodBufferResponse extends PlaceBuffer<PlaceLikelihood> {
    PlaceLikelihoodBufferResponse(List<PlaceLikelihood> likelihoods) {
        super(likelihoods);
    }
}
