/*
 * Orders audio files by their date field, boxing each date to a Long so that Kotlin's
 * compareValues can place null entries before any dated file.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.BaseFile;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AudioFileDateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // A non-AudioFile element throws ClassCastException; null files give a null date, ordered
        // by compareValues.
        BaseFile left = (AudioFile) o1;
        Long leftDate = left != null ? Long.valueOf(left.date) : null;
        BaseFile right = (AudioFile) o2;
        Long rightDate = right != null ? Long.valueOf(right.date) : null;
        // A negative, zero or positive result follows the dates, e.g. dates 5 and 9 give a
        // negative value, so the smaller date comes first.
        return ComparisonsKt.compareValues(leftDate, rightDate);
    }
}
