/*
 * Holds either a value or an error, with equality decided by the value or by the error's string
 * form.
 */
package app.animation;

import java.util.Arrays;

public final class Result {
    public final Throwable error;
    public final Object value;

    public Result(Object obj) {
        this.value = obj;
        this.error = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return false;
        }
        Result other = (Result) obj;
        Object value = this.value;
        // Two results that both hold a null value and no error are never equal unless they are the
        // same object.
        if (value != null && value.equals(other.value)) {
            return true;
        }
        Throwable error = this.error;
        return (error == null || other.error == null || !error.toString().equals(other.error.toString())) ? false : true;
    }

    public final int hashCode() {
        // Hashes the error's string so the hash agrees with equals, which compares errors by
        // toString.
        return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
    }

    public Result(Throwable th) {
        this.error = th;
        this.value = null;
    }
}
