/*
 * Records one opacity change for a sticker layer in the undo history. The constructor reads the
 * layer's current on-screen alpha, stores it as a whole percentage in both fields and writes it
 * back to the layer. undo and redo each convert a stored percentage to a 0–1 fraction, refresh the
 * layer and report true to the callback.
 */
package app.sticker.layer;

import animation.transform.StickerItem;

import app.callback2.OneArgFunction;

import com.dralatro.sticker.container.StickerLayout;

import kotlin.ranges.RangesKt;

import app.undo.FragmentScreenType;
public final class AlphaCommand
        implements FragmentScreenType {
    public final StickerItem layer;
    public int alpha;
    public int previousAlpha;

    public AlphaCommand(StickerLayout container,
                        StickerItem layer) {
        // These getClass calls throw NullPointerException on a null argument; the container is not
        // kept.
        container.getClass();
        layer.getClass();
        this.layer = layer;
        alpha = 100;
        previousAlpha = 100;
        // View alpha is a 0–1 float scaled to a percentage and truncated, then clamped: 0.456
        // becomes 45, and 1.3 becomes 130, which clamps to 100.
        int opacity = RangesKt.coerceIn((int) (layer.getBorderView().getAlpha() * 100.0F), 0, 100);
        alpha = opacity;
        previousAlpha = opacity;
        layer.opacity = ((float) RangesKt.coerceIn(opacity, 0, 100)) / 100.0F;
        layer.refreshView();
    }

    @Override
    public final void undo(OneArgFunction callback) {
        // The stored percentage is clamped again, so 45 applies as 0.45.
        float opacity = ((float) RangesKt.coerceIn(alpha, 0, 100)) / 100.0F;
        StickerItem layer = this.layer;
        layer.opacity = opacity;
        layer.refreshView();
        callback.invoke(true);
    }

    @Override
    public final void redo(OneArgFunction callback) {
        float opacity = ((float) RangesKt.coerceIn(previousAlpha, 0, 100)) / 100.0F;
        StickerItem layer = this.layer;
        layer.opacity = opacity;
        layer.refreshView();
        callback.invoke(true);
    }
}
