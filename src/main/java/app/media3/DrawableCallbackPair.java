/*
 * Glide request listener that runs one of two optional callbacks: second when the drawable is
 * ready, first when the load fails. Either callback may be null and is then skipped. Both methods
 * return false, so Glide's own handling of the result still runs.
 */
package app.media3;

import android.graphics.drawable.Drawable;

import app.callback2.NoArgFunction;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableCallbackPair implements RequestListener<Drawable> {
    public final NoArgFunction first;
    public final NoArgFunction second;

    public DrawableCallbackPair(NoArgFunction firstFn, NoArgFunction secondFn) {
        this.first = firstFn;
        this.second = secondFn;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The getClass calls throw NullPointerException if model, target or dataSource is null,
        // before any callback runs.
        model.getClass();
        target.getClass();
        dataSource.getClass();
        NoArgFunction noArgFunction = this.second;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        // Glide still sets the resource on the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        target.getClass();
        NoArgFunction noArgFunction = this.first;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        // Returning false leaves failure handling, such as showing an error drawable, to Glide
        // after first has run.
        return false;
    }
}
