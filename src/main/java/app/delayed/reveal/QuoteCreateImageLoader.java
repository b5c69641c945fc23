/*
 * Glide listener for the quote editor: when an image request ends, whether it succeeded or failed,
 * it sets the host activity's isLoaded flag to false and returns false, so Glide still hands the
 * image or error to its target.
 */
package app.delayed.reveal;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

public final class QuoteCreateImageLoader implements RequestListener<Drawable> {
    public final QuoteCreateActivity host;

    public QuoteCreateImageLoader(QuoteCreateActivity quoteCreateActivity){
        this.host = quoteCreateActivity;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Throws NullPointerException at once if Glide reports a null model.
        model.getClass();
        this.host.isLoaded = false;
        // Not consumed: the image is still set on its view.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.host.isLoaded = false;
        return false;
    }
}
