// Stand-in for the Places compatibility library (com.google.android.libraries.places.compat, refused by the
// registry): there is no Places service behind it, so every lookup completes with no results.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    String getPlaceId();

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
