package app.span;

import android.text.TextUtils;

import app.poster.editor.ObjectProvider;

import app.text.LinkSpan;
import app.text.TextStyleKey;

import app.common.LazyFactory;
import app.common.LazyValue;

public final class LinkSpanFactory {
    public static final LinkSpanFactory INSTANCE = new LinkSpanFactory();
    public static final LazyValue lazyPattern = LazyFactory.create(
            new ObjectProvider(3)
    );

    /**
     * Private; use INSTANCE or the static create method.
     */
    private LinkSpanFactory() {
    }

    public static LinkSpan create(String text) {
        // Null or empty text yields null, so callers must check the result.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new LinkSpan(text, (TextStyleKey) lazyPattern.getValue());
    }
}
