package app.sticker;

import android.view.ViewTreeObserver;

import com.dralatro.sticker.container.StickerLayout;

import java.util.Objects;

/**
 * Keeps the container's view bounds current during layout passes until the view has a real size.
 */
public final class ViewBoundsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StickerLayout container;

    public ViewBoundsLayoutListener(StickerLayout container) {
        this.container = container;
    }

    /**
     * Callback method to be invoked when the global layout state or the visibility of views
     * within the view tree changes
     */
    @Override
    public void onGlobalLayout() {
        container.updateViewBounds();
        // The listener stays attached while either side is zero, so bounds keep refreshing until
        // layout gives a size.
        if (container.getWidth() != 0 && container.getHeight() != 0) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        Objects.toString(container.viewBounds);
    }
}
