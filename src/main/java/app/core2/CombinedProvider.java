/*
 * Builds a Lazy from the Context held by an AdRequestCallback and a FileSizeCalculator from a
 * second provider; if that Context is null, it reports an error and returns null.
 */
package app.core2;

import android.content.Context;
import di.Provider;
import util.ErrorReporter;

public final class CombinedProvider implements Provider {
    public final Provider contextSource;
    public final Provider valueProvider;

    public CombinedProvider(Provider contextSource, Provider valueProvider) {
        this.contextSource = contextSource;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        AdRequestCallback callback = (AdRequestCallback) this.contextSource;
        Context context = callback.context.context;

        if (context != null) {
            Object value = this.valueProvider.get();
            // The cast throws ClassCastException unless valueProvider yields a FileSizeCalculator.
            Lazy result = new Lazy(context, (FileSizeCalculator) value);
            return result;
        }

        ErrorReporter.reportError("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
