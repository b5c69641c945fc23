/*
 * Contract for deriving a single value from a list of arguments.
 */
package ads.bridge;

import java.util.ArrayList;

public interface ValueExtractor {
    Object extract(ArrayList arrayList);
}
