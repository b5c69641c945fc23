/*
 * Orders LayerItem objects by ascending startTime using Float.compare. NaN sorts after every
 * number, and -0.0 sorts before 0.0.
 */
package app.media4;

import java.util.Comparator;

public class TimeComparator implements Comparator {
    public TimeComparator(TimelineBuilder builder) {
    }

    @Override
    public final int compare(Object first, Object second) {
        LayerItem firstItem = (LayerItem)first;
        LayerItem secondItem = (LayerItem)second;
        return Float.compare(firstItem.startTime, secondItem.startTime);
    }
}
