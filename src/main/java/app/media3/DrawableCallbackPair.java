package app.media3;

import android.graphics.drawable.Drawable;

import app.callback2.NoArgFunction;

import imagetarget.ActionCallback;

import com.bumptech.glide.request.ResourceCallback;

import imageoptions.ActionOptions;

import imagedata.DataSource;

/**
 * Runs second when a resource is ready and first when loading fails. Either function may be null,
 * and a null one is skipped.
 */
public final class DrawableCallbackPair implements ResourceCallback {
    public final NoArgFunction first;
    public final NoArgFunction second;

    public DrawableCallbackPair(NoArgFunction firstFn, NoArgFunction secondFn) {
        this.first = firstFn;
        this.second = secondFn;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ActionCallback target, ActionOptions dataSource) {
        // Throws ClassCastException if the resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        // These getClass() calls throw NullPointerException on a null argument before any callback
        // runs.
        model.getClass();
        target.getClass();
        dataSource.getClass();
        NoArgFunction noArgFunction = this.second;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override
    public final void onLoadFailed(DataSource resource, ActionCallback target) {
        target.getClass();
        NoArgFunction noArgFunction = this.first;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }
}
