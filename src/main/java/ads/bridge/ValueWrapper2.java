/*
 * Wraps another BaseBinder and hands result creation to it, with equality and hashing based on the
 * wrapped binder.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ValueWrapper2 extends BaseBinder {
    public final BaseBinder wrapped;

    public ValueWrapper2(BaseBinder binder) {
        this.wrapped = binder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only objects that super.equals accepts reach the cast below; two wrappers whose wrapped
        // binders are both null count as equal.
        if (!super.equals(other)) {
            return false;
        }
        ValueWrapper2 Qinbinder = (ValueWrapper2) other;
        BaseBinder Binder = this.wrapped;
        if (Binder != null) {
            return Binder.equals(Qinbinder.wrapped);
        }
        return Qinbinder.wrapped == null;
    }

    @Override
    public final int hashCode() {
        BaseBinder Binder = this.wrapped;
        // A null wrapped binder hashes to 0, which agrees with equals treating two nulls as equal.
        return 0 + (Binder != null ? Binder.hashCode() : 0);
    }

    @Override
    public final CombinedResult createResult(AdEventContext session, AdCallbackKey callback) {
        // Delegates to getResult on the wrapped binder, not createResult, passing the same session
        // and callback.
        return this.wrapped.getResult(session, callback);
    }

    @Override
    public final String toString() {
        return ActionClickListener.videoPreview("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(this.wrapped));
    }
}
