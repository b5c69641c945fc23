/*
 * Builds one MOVE animation spanning from to to seconds and returns it alone in a raw list. Its
 * keyframes alternate between the unit rectangle and a copy shrunk to 70% about its center, and
 * the shared matrix in EffectRegistry is reused as scratch space to compute that copy.
 */
package app.media4;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

/**
 * Provides the "move" layer animation: six keyframes alternating between the
 * full bounds and the bounds scaled to 70% around the center.
 */
public class MoveAnimationProvider implements EffectSegmenter {

    @Override
    public final ArrayList segment(float from, float to, EffectDescriptor ctx) {
        ArrayList result = new ArrayList();
        // Seconds become milliseconds by truncation, e.g. 1.25 gives 1250.
        AnimationEffects effect = new AnimationEffects(
                500, VisualM.MotionType.MOVE, (int) (from * 1000.0f), (int) (to * 1000.0f)
        );
        RectF identityRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        RectF contractedRect = new RectF(identityRect);
        Matrix tmpMatrix = EffectRegistry.identityMatrix;
        tmpMatrix.reset();
        // Scaling by 0.7 about (0.5, 0.5) maps (0, 0, 1, 1) to (0.15, 0.15, 0.85, 0.85).
        tmpMatrix.setScale(0.7f, 0.7f, 0.5f, 0.5f);
        tmpMatrix.mapRect(contractedRect, identityRect);
        effect.addKeyFrame(identityRect, 0);
        effect.addKeyFrame(contractedRect, 100);
        // Times 100 and 200 each carry two keyframes, so the bounds switch at those instants; from
        // 200 to 500 they stay full.
        effect.addKeyFrame(identityRect, 100);
        effect.addKeyFrame(contractedRect, 200);
        effect.addKeyFrame(identityRect, 200);
        effect.addKeyFrame(identityRect, 500);
        result.add(effect);
        return result;
    }
}
