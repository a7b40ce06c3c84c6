// Stand-in for the Places compatibility library (com.google.android.libraries.places.compat, refused by the
// registry): there is no Places service behind it, so every lookup completes with no results.
package com.google.android.libraries.places.compat;

import java.util.List;

public class PlaceBufferResponse extends DataBufferResponse<Place> {
    PlaceBufferResponse(List<Place> items) {
        super(items);
    }
}
