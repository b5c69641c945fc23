/*
 * Value object pairing a non-null Android Context with a supplier of file overrides, with equality
 * and hashing over both. AppIndexClient2 builds one and keeps it in a static field.
 */
package app.indexing;

import android.content.Context;

import com.google.android.gms.internal.appindex.zzaq;

public final class FlagsContext extends FlagsContextBase {

    public final Context context;

    public final zzaq hermeticFileOverrides;
    public FlagsContext(Context context_, zzaq hermeticFileOverrides_) {
        if (context_ == null) {
            // The reporter is expected to throw, and throw null guarantees the constructor never
            // completes normally with a null context.
            diagnostics.ErrorReporter.throwNullPointerException("Null context");
            throw null;
        } else {
            this.context = context_;

            this.hermeticFileOverrides = hermeticFileOverrides_;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Any FlagsContextBase with equal getter values counts as equal, not only another
            // FlagsContext.
            if (o instanceof FlagsContextBase) {
                FlagsContextBase other = (FlagsContextBase)o;
                if (this.context.equals(other.getContext()) && this.hermeticFileOverrides.equals(other.getHermeticFileOverrides())) {
                    return true;

                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Standard pairwise mix: the context hash is XORed with 1000003 and multiplied by it, then
        // XORed with the overrides hash. The int multiplication wraps on overflow, so the result
        // can be negative.
        return (this.context.hashCode() ^ 1000003) * 1000003 ^ this.hermeticFileOverrides.hashCode();
    }

    @Override
    public final zzaq getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    public final String toString() {
        return "FlagsContext{context="+this.context.toString()+", hermeticFileOverrides="+this.hermeticFileOverrides.toString()+"}";
    }
}
