/*
 * Splits the span from start to end seconds into back-to-back 100 ms move segments over the unit
 * rect. Each segment moves the full rect to a copy shifted sideways, and the direction flips from
 * one segment to the next. A new list is built on every call.
 */
package app.media4;

import android.graphics.RectF;

import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

/**
 * The "tremble" effect: the picture shakes, shifted a little to alternating sides every 100 ms.
 */
public class TrembleEffect implements EffectSegmenter {

    @Override
    public final ArrayList segment(float start, float end, EffectDescriptor descriptor) {
        ArrayList result = new ArrayList();
        // Seconds become whole milliseconds by truncation; a start of 0.25 gives 250.
        int startMs = (int) (start * 1000.0f);
        int endMs = (int) (end * 1000.0f);
        RectF full = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        int side = 1;
        // With start 0 and end 0.25 this makes segments 0 to 100, 100 to 200 and 200 to 250, the
        // last cut short by Math.min; if endMs is not above startMs the list comes back empty.
        for (int t = startMs; t < endMs; t += 100) {
            AnimationEffects shake = new AnimationEffects(100, VisualM.MotionType.MOVE, t, Math.min(endMs, t + 100));
            RectF shifted = new RectF(full);
            // The shift is 2 % of the unit width, to the right on the first segment and then
            // alternating.
            shifted.offset(0.02f * side, 0.0f);
            shake.setRegion(full, shifted);
            result.add(shake);
            side = -side;
        }
        return result;
    }
}
