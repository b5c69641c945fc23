/*
 * Immutable pair of an arbitrary value and a duration held as a raw long. Two instances are equal
 * when their values match through KotlinIntrinsics.equal, which accepts nulls, and their durations
 * are the same number. toString renders the duration through TimeSpan.format. The public
 * constructor takes a DefaultConstructorMarker and delegates to the private one.
 */
package time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import util.KotlinIntrinsics;

public final class TimedValue {
    public final long duration;
    public final Object value;
    
    private TimedValue(Object obj, long j) {
        this.value = obj;
        this.duration = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedValue)) {
            return false;
        }
        TimedValue timedValue = (TimedValue) obj;
        if (!KotlinIntrinsics.equal(this.value, timedValue.value)) {
            return false;
        }
        TimeSpan.Companion companion = TimeSpan.Companion;
        return this.duration == timedValue.duration;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        TimeSpan.Companion companion = TimeSpan.Companion;
        // For example, a null value with duration 5 hashes to 0 * 31 + Long.hashCode(5) = 5.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return "TimedValue(value=" + this.value + ", duration=" + TimeSpan.format(this.duration) + ')';
    }

    public TimedValue(Object obj, long j, DefaultConstructorMarker constructorMarker) {
        this(obj, j);
    }
}
