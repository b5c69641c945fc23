/*
 * Orders objects by casting both to String and delegating to ActionClickListener.btnRight.
 */
package ads.bridge;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ActionClickListener.btnRight((String) obj, (String) obj2);
    }
}
