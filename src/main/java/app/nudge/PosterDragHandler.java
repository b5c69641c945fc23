/*
 * Changes the width or height of the layer being nudged, for one of four adjustments chosen by
 * mode and run without arguments. Each adjustment starts from the sticker's current offset, adds
 * or subtracts the fragment's progress step and passes the result to the nudge command. It then
 * marks the fragment as dragged.
 */
package app.nudge;

import kotlin.Unit;
import app.callback2.NoArgFunction;
import app.sticker.layer.NudgeCommand;
import animation.transform.StickerItem;

public final class PosterDragHandler implements NoArgFunction {

    /**
     * Selects the adjustment run by {@link #invoke}:
     * 0 and 1 shrink or grow the width, 2 and anything else shrink or grow the height.
     */
    public final int mode;

    /** The screen whose layer is adjusted. */
    public final NudgeFragment dragState;

    /**
     * @param dragState the screen whose layer is adjusted
     * @param mode      which adjustment to run
     */
    public PosterDragHandler(NudgeFragment dragState, int mode) {
        this.mode = mode;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE and changes nothing when the fragment has no poster
        // view.
        switch (mode) {
            case 0: {
                         StickerItem stickerItem = dragState.posterView;
                         if (stickerItem != null) {
                             NudgeCommand scaledStickerLayer2 = dragState.nudgeModel;
                             if (scaledStickerLayer2 != null) {
                                 // Width is taken from the sticker's offsetY, not offsetX: with
                                 // offsetY 120 and progress 5, mode 0 sets width 115 and mode 1
                                 // sets 125.
                                 scaledStickerLayer2.setWidth(stickerItem.offsetY - dragState.progress);
                             }
                            // dragged is set whenever a poster view exists, even if there was no
                            // nudge command to receive the new size.
                            dragState.dragged = true;
                         }
                         return Unit.INSTANCE;
            }
            case 1: {
                        StickerItem stickerItem = dragState.posterView;
                        if (stickerItem != null) {
                            NudgeCommand scaledStickerLayer2 = dragState.nudgeModel;
                            if (scaledStickerLayer2 != null) {
                                scaledStickerLayer2.setWidth(stickerItem.offsetY + dragState.progress);
                            }
                            dragState.dragged = true;
                        }
                        return Unit.INSTANCE;
            }
            case 2: {
                        StickerItem stickerItem = dragState.posterView;
                        if (stickerItem != null) {
                            NudgeCommand scaledStickerLayer2 = dragState.nudgeModel;
                            if (scaledStickerLayer2 != null) {
                                // Height is taken from offsetX: with offsetX 80 and progress 5,
                                // mode 2 sets height 75 and any other mode sets 85.
                                scaledStickerLayer2.setHeight(stickerItem.offsetX - dragState.progress);
                            }
                            dragState.dragged = true;
                        }
                        return Unit.INSTANCE;
            }
            // Mode 3 and every value not listed above reach this branch and grow the height.
            default: {
                         StickerItem stickerItem = dragState.posterView;
                         if (stickerItem != null) {
                             NudgeCommand scaledStickerLayer2 = dragState.nudgeModel;
                             if (scaledStickerLayer2 != null) {
                                 scaledStickerLayer2.setHeight(stickerItem.offsetX + dragState.progress);
                             }
                            dragState.dragged = true;
                         }
                         return Unit.INSTANCE;
            }
        }
    }
}
