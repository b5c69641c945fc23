/*
 * Holds two lists of integer positions read from JSON.
 */
package ads.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListPositions {

    @SerializedName("second")
    private List<Integer> second;

    /**
     * @return The position for second AD
     */
    public final List<Integer> getSecond() {
        // A null or empty list is replaced by a new empty list stored in the field, so callers get
        // a non-null list they can add to.
        if (second == null || second.isEmpty()) {
            second = new ArrayList<>();
        }
        return second;
    }

    @SerializedName("first")
    private List<Integer> first;

    public final List<Integer> getFirst() {
        if (first == null || first.isEmpty()) {
            first = new ArrayList<>();
        }
        return first;
    }
}
