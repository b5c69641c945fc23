/*
 * Wraps another zzaq in a volatile field, so a write made on one thread is seen by readers on
 * others. toString shows that field as Suppliers.memoize(...) and uses placeholder text when the
 * field is null.
 */
package app.indexing;

import com.google.android.gms.internal.appindex.zzaq;

public final class MemoizedSupplier implements zzaq {
    public volatile zzaq delegate;

    public MemoizedSupplier(zzaq delegate) {
        this.delegate = delegate;
    }


    public final String toString() {
        Object delegate = this.delegate;
        if (delegate == null) {
            delegate = "<supplier that returned null>";
        }

        return "Suppliers.memoize("+delegate + ")";
    }
}
