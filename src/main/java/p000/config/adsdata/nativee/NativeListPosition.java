/*
 * Holds two integer lists read from the keys "first" and "second", and each getter guarantees a
 * non-null list.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NativeListPosition {

    @SerializedName("first")
    private List<Integer> first;

    @SerializedName("second")
    private List<Integer> second;

    public List<Integer> getFirst() {
        // Null and empty are both replaced by a new empty ArrayList that is stored in the field,
        // so the caller gets a list it can add to.
        if (first == null || first.isEmpty())
            first = new ArrayList<>();
        return first;
    }

    public List<Integer> getSecond() {
        if (second == null || second.isEmpty())
            second = new ArrayList<>();
        return second;
    }
}
