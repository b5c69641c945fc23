package app.sticker.layer;

import animation.transform.StickerItem;
import animation.transform.TransformView;
import animation.transform.TransformView.TransformParam;
import app.sticker.TrashViewResetFunction;
import com.dralatro.sticker.container.StickerLayout;

public final class ScaledStickerLayer extends BaseStickerLayer {

    public final StickerItem layer;
    public final float defaultWidth;
    public float currentWidth;

    /**
     * Both transform params snapshot the layer as it is now, and defaultWidth and currentWidth
     * both start from its current scale.
     */
    public ScaledStickerLayer(StickerLayout container, StickerItem layer) {
        this.layer = layer;
        this.defaultWidth = layer.scale;
        this.currentWidth = this.defaultWidth;
        this.startTransformParam = new TransformParam(layer);
        this.endTransformParam = new TransformParam(layer);
    }

    @Override
    public void onApply(TrashViewResetFunction resetCallback) {
        // Transform views animate and report completion through the callback; other layers change
        // scale at once and report immediately.
        if (layer instanceof TransformView) {
            ((TransformView) layer).animateTo(getStartTransformParam(), new CallbackInvoker(resetCallback, 1));
        } else {
            layer.setScale(defaultWidth);
            resetCallback.invoke(true);
        }
    }

    @Override
    public void onRevert(TrashViewResetFunction resetCallback) {
        if (layer instanceof TransformView) {
            ((TransformView) layer).animateTo(getEndTransformParam(), new CallbackRunnable(resetCallback, 1));
        } else {
            layer.setScale(currentWidth);
            resetCallback.invoke(true);
        }
    }
}
