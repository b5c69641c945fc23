/*
 * Builds a new AbstractShape from the context held by the wrapped AdRequestCallback, and reports
 * through NullGuard instead when that context is null.
 */
package app.core2;

import android.content.Context;

import checks.NullGuard;
import internal.Provider;

/**
 * Provides an object built from the module's context.
 */
public final class ContextProvider implements Provider {

    public final Provider delegate;

    public ContextProvider(final Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // The cast requires delegate to be an AdRequestCallback, and any other Provider throws
        // ClassCastException.
        final Context context = ((AdRequestCallback) delegate).delegate.context;

        if (context == null) {
            NullGuard.reportNull("Cannot return null from a non-@Nullable @Provides method");
            return null;
        }
        return new AbstractShape(context);
    }

}
