// Stand-in for the Places compatibility library (com.google.android.libraries.places.compat, refused by the
// registry): there is no Places service behind it, so every lookup completes with no results.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class GeoDataClient {
    GeoDataClient() {
    }

    /** Completes successfully with an empty prediction buffer. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.forResult(new AutocompletePredictionBufferResponse(
                Collections.<AutocompletePrediction>emptyList()));
    }

    /** Completes successfully with no place buffer (null result): no place is known. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.forResult(null);
    }
}
