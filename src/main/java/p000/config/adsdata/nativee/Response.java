/*
 * Holds two integer lists under "first" and "second", the same keys as NativeListPosition. Here
 * they are returned as parsed, so either may be null.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @SerializedName("first")
    private List<Integer> first;

    @SerializedName("second")
    private List<Integer> second;

    public List<Integer> getFirst() {
        return first;
    }

    public List<Integer> getSecond() {
        return second;
    }
}
