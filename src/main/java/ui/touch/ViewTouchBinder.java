/*
 * Attaches touch handling to a view and keeps only a weak reference to it, so the binder does not
 * keep the view alive.
 */
package ui.touch;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.clicks.TouchDispatcher;
import app.editor.IndexedClickListener;

public final class ViewTouchBinder
{

    public final WeakReference<View> viewRef;

    public ViewTouchBinder(final View targetView)
    {
        this.viewRef = new WeakReference<View>(Objects.requireNonNull(targetView));
        // Adds a default click listener only when none is set, so existing click handling is kept;
        // the touch listener is always replaced.
        if(!targetView.hasOnClickListeners())
        {
            targetView.setOnClickListener(new IndexedClickListener(1));
        }
        targetView.setOnTouchListener(new TouchDispatcher(this, 1));
    }
}
