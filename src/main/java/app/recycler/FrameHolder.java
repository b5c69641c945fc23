/*
 * A RecyclerView view holder whose item view is a FrameLayout. The five-argument constructor gets
 * that frame from createLayout, then hands it to the three-argument constructor. When bit 4 of
 * flag is set, createLayout builds a new frame that fills its parent and makes the child its only,
 * centered view; otherwise the caller's layout is used as given. EMPTY is one shared Companion
 * instance.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import holder.FrameOwner;
import support.AccessMarker;
import support.ResultKt;

public final class FrameHolder extends RecyclerView.ViewHolder implements FrameOwner {
    public static final FrameHolder.Companion EMPTY = new FrameHolder.Companion(null);
    public final FrameLayout frame;

    // 默认参数：新建填满父布局的 FrameLayout，并把 view 居中放入其中
    private static FrameLayout createLayout(ViewGroup group, View view, FrameLayout layout, int flag) {
        // Bit 4 picks the default: flag 4 builds a new frame, while flag 0 returns the caller's
        // layout untouched, even if it is null.
        if ((flag & 4) != 0) {
            layout = new FrameLayout(group.getContext());
            // -1 is MATCH_PARENT for both width and height.
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // A fresh frame has no children, so a non-null view always passes the next check and
            // is added.
            if (view == null) {
                layout.removeAllViews();
            } else if (layout.getChildCount() != 1
                    || !ResultKt.areEqual(layout.getChildAt(0), view)) {
                // The view must be detached first, because addView throws if the view still has a
                // parent.
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                // Params the view already has are kept; otherwise -2 (WRAP_CONTENT) and gravity 17
                // (CENTER) center it.
                if (view.getLayoutParams() == null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = 17;
                    view.setLayoutParams(params);
                }
                layout.removeAllViews();
                layout.addView(view);
            }
        }

        return layout;
    }

    public FrameHolder(ViewGroup root, View child, FrameLayout layout, int flag, AccessMarker marker) {
        this(root, child, createLayout(root, child, layout, flag));
    }

    public FrameHolder(ViewGroup root, View child, FrameLayout frame) {
        // The frame becomes itemView.
        super(frame);
        this.frame = frame;
    }

    public static final class Companion {

        public Companion(AccessMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
