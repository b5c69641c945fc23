package app.delayed.reveal;

import android.graphics.drawable.Drawable;

import action.ActionCallback;

import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

import options.ActionOptions;

import resource.ResourceCallback;

import source.DataSource;

/**
 * Both load outcomes set the host's isLoaded to false, so the flag ends the same either way.
 */
public final class QuoteCreateImageLoader implements ResourceCallback {
    public final QuoteCreateActivity host;

    public QuoteCreateImageLoader(QuoteCreateActivity quoteCreateActivity){
        this.host = quoteCreateActivity;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ActionCallback target, ActionOptions key) {
        // A resource that is not a Drawable throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        model.getClass();
        target.getClass();
        key.getClass();
        this.host.isLoaded = false;
    }

    @Override
    public final void onLoadFailed(DataSource dataSource, ActionCallback target) {
        target.getClass();
        this.host.isLoaded = false;
    }
}
