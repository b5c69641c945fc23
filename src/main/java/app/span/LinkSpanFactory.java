/*
 * Builds Glide URLs that carry a shared set of request headers. For null or empty text it returns
 * null instead of a URL.
 */
package app.span;

import android.text.TextUtils;

import app.poster.editor.ObjectProvider;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LinkSpanFactory {
    public static final LinkSpanFactory INSTANCE = new LinkSpanFactory();
    /**
     * The headers are built once on first use and then reused for every URL. Kotlin's default lazy
     * also synchronizes that first build.
     */
    public static final Lazy lazyPattern = LazyKt.lazy(
            new ObjectProvider(3)
    );

    private LinkSpanFactory() {
    }

    public static GlideUrl create(String text) {
        // TextUtils.isEmpty is true for both null and "", so neither case builds the headers.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new GlideUrl(text, (Headers) lazyPattern.getValue());
    }
}
