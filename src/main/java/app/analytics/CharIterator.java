/*
 * Iterates over the positions of a wrapped string, returning each index as a new wrapped decimal
 * string. For a three-character string it yields "0", "1" and "2".
 */
package app.analytics;

import app.runtime.Analytics;

import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;
import java.util.Objects;

public final class CharIterator implements Iterator {
    public final zzas source;
    public int index;

    public CharIterator(zzas zzas) {
        Objects.requireNonNull(zzas);
        this.source = zzas;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        int i = this.index;
        String str = this.source.ojsfiukvzsvvpacggcepahgbzihqhwas;
        // The length is read on every call rather than cached.
        return i < str.length();
    }

    @Override
    public final Object next() {
        int i = this.index;
        String str = this.source.ojsfiukvzsvvpacggcepahgbzihqhwas;
        if (i < str.length()) {
            this.index++;
            return new zzas(String.valueOf(i));
        }
        // Past the end it reports an invalid state and then returns null.
        Analytics.reportInvalidState();
        return null;
    }
}
