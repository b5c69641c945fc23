/*
 * Connects touch gestures on a caption's on-screen rectangle to the caption currently selected in
 * the subtitle panel. During a gesture, onRectChange has two modes. In editing mode it scales,
 * rotates and moves the caption object, redrawing the rectangle after each change. Otherwise it
 * stores the rectangle as fractions of the frame size and asks the editor to re-render. When the
 * touch ends, onEndTouch stores the final corner points in the word. Outside editing mode it first
 * picks the animation again, applies the caption and starts a preview.
 */
package app.subtitle.edit;

import android.graphics.PointF;
import android.graphics.RectF;

import exceptions.MediaException;
import com.core.models.AnimationObject;
import com.core.models.caption.CaptionAnimation;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.ui.CaptionDrawRect;

import java.util.ArrayList;
import java.util.List;

public class CaptionTouchListener implements CaptionDrawRect.OnTouchListener {

    public final SubtitleEditFragment panel;

    public CaptionTouchListener(SubtitleEditFragment panel) {
        this.panel = panel;
    }


    @Override
    public final void onPreTouchDown() {

    }


    @Override
    public final float getWidth() {
        return panel.frameLayout.getWidth();
    }

    @Override
    public final float getHeight() {
        return panel.frameLayout.getHeight();
    }

    @Override
    public final boolean onRectChange(RectF rectF, float angle, float scale) {
        // With no selected caption nothing changes; like every path here, this returns false.
        if (panel.selectedFont == null) {
            return false;
        }
        if (((WordInfo) panel.selectedFont).getCaptionObject().isEditing()) {
            // offset between the new rect's centre and the caption's current centre
            List<PointF> listPoint = ((WordInfo) panel.selectedFont).getCaptionObject().getListPoint();
            // Points 0 and 2 are used as opposite corners, so their midpoint is the current
            // centre. For example, corners (10,20) and (50,60) give centre (30,40), and a new rect
            // centred at (35,40) gives xOffset 5 and yOffset 0.
            PointF p1 = listPoint.get(0);
            PointF p2 = listPoint.get(2);
            float x1 = (p2.x + p1.x) / 2;
            float y1 = (p2.y + p1.y) / 2;
            float xOffset = rectF.centerX() - x1;
            float yOffset = rectF.centerY() - y1;

            // A scale of 0 means this event applies no scaling. Each change is followed by
            // setDrawRect so the drawn rectangle follows the caption's updated points.
            if (scale != 0) {
                ((WordInfo) panel.selectedFont).getCaptionObject()
                        .offSetScale(scale);
                panel.captionDrawRect.setDrawRect(((WordInfo) panel.selectedFont).getCaptionObject().getListPoint());
            }

            // Rotation is applied only when the angle differs from the angle stored on the word.
            if (((WordInfo) panel.selectedFont).getRotateAngle() != angle) {
                ((WordInfo) panel.selectedFont).getCaptionObject()
                        .rotateCaption(angle);
                panel.captionDrawRect.setDrawRect(((WordInfo) panel.selectedFont).getCaptionObject().getListPoint());
            }

            if (xOffset != 0 || yOffset != 0) {
                ((WordInfo) panel.selectedFont).getCaptionObject()
                        .offSetCenter(xOffset / panel.defaultSpan, yOffset / panel.frameLimit);
                panel.captionDrawRect.setDrawRect(((WordInfo) panel.selectedFont).getCaptionObject().getListPoint());

            }
        } else {
            ((WordInfo) panel.selectedFont).setRotateAngle(angle);
            // The caller's rectF is changed in place from pixels to fractions of the frame; for
            // example, left 270 in a frame 1080 wide becomes 0.25.
            rectF.left = rectF.left / getWidth();
            rectF.top = rectF.top / getHeight();
            rectF.right = rectF.right / getWidth();
            rectF.bottom = rectF.bottom / getHeight();
            ((WordInfo) panel.selectedFont).getCaptionObject().setShowRectF(rectF);
            ((WordInfo) panel.selectedFont).getCaptionObject().applyPosition(true);
            panel.videoEditorHandler.getEditor()
                    .prepareEnhance();
        }

        return false;
    }

    @Override
    public final void onBeginTouch() {
    }

    @Override
    public final float getLastScale() {
        if (panel.selectedFont != null) {
            return ((WordInfo) panel.selectedFont).getCaptionObject().getScale();
        }
        // With no selection, 1 is returned as the neutral scale.
        return 1;
    }


    @Override
    public final void onEndTouch() {
        if (panel.selectedFont == null) {
            return;
        }
        if (((WordInfo) panel.selectedFont).getCaptionObject().isEditing()) {
            // A new list of the caption's current points is stored on the word and the caption is
            // marked changed; no preview runs in this branch.
            ArrayList<PointF> list = new ArrayList<>(((WordInfo) panel.selectedFont).getCaptionObject().getListPoint());
            ((WordInfo) panel.selectedFont).setList(list);
            ((WordInfo) panel.selectedFont).setCaptionChanged(true);

        } else {
            WordInfo selectedWord = (WordInfo) panel.selectedFont;

            CaptionAnimation newAnimationLayerElement;
            // The animation is looked up from the display rect and the in/out ids only when an
            // animation handler exists. A null result leaves the word's animation type as it was.
            if (panel.captionAnimHandler != null) {
                newAnimationLayerElement = panel.captionAnimHandler
                        .getAnimation(selectedWord.getCaptionObject().getCaptionDisplayRectF(),
                                selectedWord.getInID(),
                                selectedWord.getOutID());
            } else {
                newAnimationLayerElement = null;
            }
            if (newAnimationLayerElement != null) {
                ((WordInfo) panel.selectedFont).reSetAnimType(newAnimationLayerElement);
            }
            try {
                ((WordInfo) panel.selectedFont).getCaptionObject().apply(true);
                ArrayList<PointF> list = new ArrayList<>(((WordInfo) panel.selectedFont).getCaptionObject().getListPoint());
                ((WordInfo) panel.selectedFont).setList(list);
                List<AnimationObject> animationObjectList = ((WordInfo) panel.selectedFont).getCaptionObject().getAnimationObjectList();
                // A non-empty list of animation objects takes priority and gets the edit preview.
                // Otherwise a caption animation is previewed with the new points and marks the
                // caption changed.
                if (animationObjectList != null && animationObjectList.size() > 0) {
                    panel.uiAnimHandler.previewEditWord((WordInfo) panel.selectedFont);
                } else if (((WordInfo) panel.selectedFont).getCaptionAnimation() != null) {
                    // preview the caption again with its animation
                    panel.uiAnimHandler.previewWord((WordInfo) panel.selectedFont, list, ((WordInfo) panel.selectedFont).getCaptionAnimation());
                    ((WordInfo) panel.selectedFont).setCaptionChanged(true);
                }
                panel.videoEditorHandler.getEditor()
                    .prepareEnhance();
            } catch (MediaException e) {
                // If apply throws, the exception is only printed, so the point list, the preview
                // and the editor refresh are all skipped.
                e.printStackTrace();
            }
        }
    }
}
