// Stand-in for the Places compatibility library (com.google.android.libraries.places.compat, refused by the
// registry): there is no Places service behind it, so every lookup completes with no results.
package com.google.android.libraries.places.compat;

import java.util.Iterator;
import java.util.List;

/** A released-after-reading buffer of results, as the Places data buffers are. */
public abstract class DataBufferResponse<T> implements Iterable<T> {
    private List<T> items;

    DataBufferResponse(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    public void release() {
        items = java.util.Collections.emptyList();
    }
}
