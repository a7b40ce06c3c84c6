// Stand-in for the Places compatibility library (com.google.android.libraries.places.compat, refused by the
// registry): there is no Places service behind it, so every lookup completes with no results.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
