/*
 * Glide request listener that runs one action when a drawable load ends, whether it succeeds or
 * fails. It returns false both times, so Glide still handles the result itself.
 */
package app.settings3;

import android.graphics.drawable.Drawable;

import app.callback2.NoArgFunction;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableCallback implements RequestListener<Drawable> {
    public final NoArgFunction action;

    public DrawableCallback(NoArgFunction action) {
        this.action = action;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // getClass() throws on null model or dataSource, and that check runs before the action.
        model.getClass();
        dataSource.getClass();
        action.invoke();
        // False lets Glide show the image in the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        target.getClass();
        // Running the same action on failure means the caller hears once either way; false leaves
        // Glide's error handling in place.
        action.invoke();
        return false;
    }
}
