/*
 * Part of the Places SDK compat stand-in (see Places.java): the list answers of its clients
 * (count, get, iteration, release).
 */
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class PlaceBuffer<T> implements Iterable<T> {

    private List<T> items;

    PlaceBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    /** Empties the buffer; the answer is not to be read after this. */
    public void release() {
        items = Collections.emptyList();
    }
}
