/*
 * Records a sticker's rotation as one undo/redo step. The constructor reads the three rotation
 * angles from the item's border view, takes two identical TransformParam snapshots of the item,
 * writes the angles back into the item and copies them into the target snapshot. Undo returns the
 * item to the start values and redo to the current or target values. Items that are TransformViews
 * animate and report completion from the animation's end callback. Other items set the border
 * view's angles directly and report at once; the callback always receives TRUE.
 */
package layer;

import android.view.View;

import app.callback2.OneArgFunction;

import com.dralatro.sticker.container.StickerLayout;

import app.undo.FragmentScreenType;

import animation.transform.StickerItem;
import animation.transform.TransformView;

public final class ActivityQuotesBinding
        implements FragmentScreenType {
    public final StickerItem stickerItem;
    public final float startRotationX;
    public final float startRotationY;
    public final float startRotation;
    /**
     * These begin equal to the start angles. They are not final, and redo applies them to items
     * that are not TransformViews.
     */
    public float currentRotationX;
    public float currentRotationY;
    public float currentRotation;
    public final TransformView.TransformParam startParam;
    public final TransformView.TransformParam targetParam;

    public ActivityQuotesBinding(StickerLayout stickerLayout, StickerItem transformItem) {
        super();
        this.stickerItem = transformItem;
        View view = transformItem.getBorderView();
        this.startRotationX = view.getRotationX();
        this.startRotationY = view.getRotationY();
        this.startRotation = view.getRotation();
        this.currentRotationX = this.startRotationX;
        this.currentRotationY = this.startRotationY;
        this.currentRotation = this.startRotation;
        // Both params come from the same item at the same moment, so they start out equal. Below,
        // only the three rotation fields of targetParam are overwritten.
        this.startParam = new TransformView.TransformParam(transformItem);
        this.targetParam = new TransformView.TransformParam(transformItem);
        // applyTransform runs after each single write, so the item reflects every angle before
        // that angle is copied into targetParam.
        transformItem.tiltX = this.currentRotationX;
        transformItem.applyTransform();
        this.targetParam.mRotateX = this.currentRotationX;
        transformItem.tiltY = this.currentRotationY;
        transformItem.applyTransform();
        this.targetParam.mRotateY = this.currentRotationY;
        transformItem.rotation = this.currentRotation;
        transformItem.applyTransform();
        this.targetParam.mRotate = this.currentRotation;
    }

    @Override
    public final void undo(OneArgFunction trashViewResetFunction) {
        StickerItem stickerItem = this.stickerItem;
        // Animating items go back to the full startParam snapshot. Plain items only get their
        // three rotation angles reset.
        if (stickerItem instanceof TransformView) {
            ((TransformView) stickerItem).animateTo(this.startParam, () -> trashViewResetFunction.invoke(Boolean.TRUE));
        } else {
            stickerItem.getBorderView()
                    .setRotationX(this.startRotationX);
            stickerItem.getBorderView()
                    .setRotationY(this.startRotationY);
            stickerItem.getBorderView()
                    .setRotation(this.startRotation);
            trashViewResetFunction.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void redo(OneArgFunction trashViewResetFunction) {
        StickerItem stickerItem = this.stickerItem;
        // Redo uses targetParam for animating items but the current fields for plain items. These
        // two sources only match while the current fields are unchanged.
        if (stickerItem instanceof TransformView) {
            ((TransformView) stickerItem).animateTo(this.targetParam, () -> trashViewResetFunction.invoke(Boolean.TRUE));
        } else {
            stickerItem.getBorderView()
                    .setRotationX(this.currentRotationX);
            stickerItem.getBorderView()
                    .setRotationY(this.currentRotationY);
            stickerItem.getBorderView()
                    .setRotation(this.currentRotation);
            trashViewResetFunction.invoke(Boolean.TRUE);
        }
    }
}
