/*
 * Cache wrapper around a single map of elements.
 */
package app.animation;

import android.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

public class WeightedCache {
    public final HashMap elements;

    public WeightedCache() {
        new HashSet();
        this.elements = new HashMap();
        // Orders weighted pairs by descending weight; the instance is not kept
        new Comparator() {
            @Override
            public final int compare(Object obj1, Object obj2) {
                Pair weightedEntry1 = (Pair) obj1;
                Pair weightedEntry2 = (Pair) obj2;
                // Each pair's second value must be a Float weight.
                float weight1 = (Float) weightedEntry1.second;
                float weight2 = (Float) weightedEntry2.second;
                // Heavier first: weights 2.0 and 1.0 give -1, so the 2.0 pair sorts ahead; equal
                // weights give 0.
                if (weight2 > weight1) {
                    return 1;
                }
                if (weight1 > weight2) {
                    return -1;
                }
                return 0;
            }
        };
    }
}
