/*
 * Runs one of three editor actions on the poster layer the editor fragment currently holds, called
 * with a View argument and chosen by mode. Modes 0 and 2 end the edit: they clear the fragment's
 * held layer and then notify the host activity. Mode 1 keeps the layer and only zeroes it. Values
 * move in a fixed order: layer first, then the sticker item, then applyTransform, and finally the
 * layer's transform, which copies the layer's values back.
 */
package app.nudge;

import kotlin.Unit;
import android.view.View;

import app.callback2.OneArgFunction;
import app.editor.EditorHost;
import app.sticker.layer.PosterLayer;
import app.ui.binding2.TdFragmentBinding;
import app.undo.UndoRedoManager;
import animation.transform.StickerItem;
import animation.transform.TransformView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

/**
 * Implements the one-argument callback; every branch returns Unit.INSTANCE, so callers use it only
 * for its side effects.
 */
public final class PosterActionHandler implements OneArgFunction {

    /**
     * Selects the action run by {@link #invoke}:
     * 0 restores the saved tilt and rotation, 1 resets them to zero,
     * anything else records the change for undo and confirms it.
     */
    public final int mode;

    /** The editor screen whose state the action changes. */
    public final PosterEditorFragment editor;

    /**
     * @param editor the editor screen whose state the action changes
     * @param mode   which action to run
     */
    public PosterActionHandler(PosterEditorFragment editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                         // The argument must be a View; the cast throws on any other type and
                         // getClass() throws NullPointerException on null, before any state is
                         // changed.
                         View view = (View) arg;
                         view.getClass();
                         // A null layer means nothing is being edited, so only the cleanup after
                         // this block runs.
                         if (editor.model != null) {
                            PosterLayer posterLayer = editor.model;
                            PosterLayer.Transform model = posterLayer.transform;
                            StickerItem stickerItem = posterLayer.sticker;
                            // For example, a savedTiltX of 15 ends up in the layer's tiltX, the
                            // sticker's tiltX and the transform's translateX.
                            float f = posterLayer.savedTiltX;
                            posterLayer.tiltX = f;
                            stickerItem.tiltX = f;
                            // Each axis is applied to the sticker right after it is set, so the
                            // sticker is transformed three times; each transform field is copied
                            // from the layer only after the sticker holds the same value.
                            stickerItem.applyTransform();
                            model.translateX = posterLayer.tiltX;
                            float f2 = posterLayer.savedTiltY;
                            posterLayer.tiltY = f2;
                            stickerItem.tiltY = f2;
                            stickerItem.applyTransform();
                            model.translateY = posterLayer.tiltY;
                            float f3 = posterLayer.savedRotation;
                            posterLayer.rotation = f3;
                            stickerItem.rotation = f3;
                            stickerItem.applyTransform();
                            model.towardsZ = posterLayer.rotation;
                         }
                         // Clearing the held layer ends this edit, so a later call in mode 0 or 2
                         // skips the layer updates.
                         editor.model = null;
                         EditorHost host = editor.host;
                         // When a host is set it must be a PosterEditorActivity, or the cast
                         // throws ClassCastException.
                         if (host != null) {
                             ((PosterEditorActivity) host).resetBackgroundState();
                         }
                         return Unit.INSTANCE;
            }
            case 1: {
                        View view = (View) arg;
                        view.getClass();
                        if (editor.model != null) {
                            PosterLayer posterLayer = editor.model;
                            // All three values are zeroed before a single applyTransform, unlike
                            // mode 0, which applies after each axis.
                            posterLayer.tiltX = 0.0f;
                            posterLayer.tiltY = 0.0f;
                            posterLayer.rotation = 0.0f;
                            StickerItem stickerItem = posterLayer.sticker;
                            stickerItem.tiltX = 0.0f;
                            stickerItem.tiltY = 0.0f;
                            stickerItem.rotation = 0.0f;
                            stickerItem.applyTransform();
                            PosterLayer.Transform transform = posterLayer.transform;
                            transform.translateX = posterLayer.tiltX;
                            transform.translateY = posterLayer.tiltY;
                            transform.towardsZ = posterLayer.rotation;
                        }
                        // Set even when no layer is held, as are the three seek bars below, which
                        // go back to 0 to match the zeroed values.
                        editor.pendingUndo = true;
                        ((TdFragmentBinding) editor.getBinding()).xSeekbar.setProgress(0);
                        ((TdFragmentBinding) editor.getBinding()).ySeekbar.setProgress(0);
                        ((TdFragmentBinding) editor.getBinding()).zSeekbar.setProgress(0);
                        return Unit.INSTANCE;
            }
            default: {
                         View view = (View) arg;
                         view.getClass();
                         // An undo entry is pushed only when a layer, a host and an undo manager
                         // all exist; if any is missing the push is skipped but the cleanup below
                         // still runs.
                         if (editor.model != null) {
                            EditorHost host = editor.host;
                            if (host != null) {
                                UndoRedoManager undoRedoManager = ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager();
                                if (undoRedoManager != null) {
                                    PosterLayer posterLayer = editor.model;
                                    posterLayer.getClass();
                                    undoRedoManager.push(posterLayer);
                                }
                            }
                    }

                    // As in mode 0, the held layer is released before the host is told the edit is
                    // confirmed.
                    editor.model = null;
                    EditorHost host = editor.host;
                    if (host != null) {
                        ((PosterEditorActivity) host).onSure();
                    }
                    return Unit.INSTANCE;
            }
        }
    }
}
