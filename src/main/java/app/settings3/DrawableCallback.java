package app.settings3;

import android.graphics.drawable.Drawable;

import app.actions.ActionCallback;
import app.callback2.NoArgFunction;
import com.bumptech.glide.request.ResourceCallback;
import app.options.ActionOptions;

import app.datasource.DataSource;

public final class DrawableCallback implements ResourceCallback {
    public final NoArgFunction action;

    public DrawableCallback(NoArgFunction action) {
        this.action = action;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ActionCallback target, ActionOptions options) {
        // Throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        model.getClass();
        options.getClass();
        // Success and failure both run the same action, so it fires once for either outcome.
        action.invoke();
    }

    @Override
    public final void onLoadFailed(DataSource source, ActionCallback target) {
        target.getClass();
        action.invoke();
    }
}
