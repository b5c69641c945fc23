/*
 * Splits a time span into a sequence of AnimationEffects. Plain type-0 pieces alternate with
 * randomly chosen effect types, and the chosen types are stored on the descriptor so later calls
 * repeat the same pattern.
 */
package app.media4;

import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.M;

import java.util.ArrayList;
import java.util.Random;

public class SpotlightEffect implements EffectSegmenter {
    public static Random random;

    public SpotlightEffect() {
        random = new Random();
    }

    @Override
    public final ArrayList segment(float start, float end, EffectDescriptor data) {
        M effect;
        ArrayList result = new ArrayList();
        int endMs = (int) (1000.0f * end);
        int curStart = (int) (1000.0f * start);
        int totalMs = endMs - curStart;
        // If the payload is missing or is not a short[], the cast fails and the exception is
        // swallowed, so effectTypes stays null and new types get generated.
        short[] effectTypes = null;
        try {
            effectTypes = (short[]) data.getData();
        } catch (Exception e) {
        }
        // Random effect types are generated once and cached on the descriptor
        if (effectTypes == null) {
            int effectDuration = 300;
            // A span from 0 to 1 second gives 1000 ms and 3 types; spans shorter than 300 ms
            // produce no segments.
            int count = totalMs / effectDuration;
            if (count <= 0) {
                return result;
            }
            effectTypes = new short[count];
            for (int i = 0; i < effectTypes.length; i++) {
                short type = 0;
                // Values of 0 are rejected, so each generated type lies between 1 and 31, and 0
                // stays reserved for the plain pieces.
                do {
                    type = (short) random.nextInt(32);
                } while (type == 0);
                effectTypes[i] = type;
            }
            data.setData(effectTypes);
        }
        int i2 = 0;
        // Each pass covers 300 ms: a 100 ms type-0 piece, then a 200 ms piece with the stored
        // type, each clipped to endMs. For 0 to 1000 ms, passes begin at 0, 300 and 600.
        while (i2 < effectTypes.length && curStart < endMs) {
            int fadeInEnd = curStart + 100;
            result.add(new AnimationEffects(65552, 0, curStart, Math.min(fadeInEnd, endMs)));
            if (fadeInEnd < endMs) {
                curStart += 300;
                effect = new AnimationEffects(65552, effectTypes[i2], fadeInEnd, Math.min(curStart, endMs));
                effect.setLimits(100, 100);
                result.add(effect);
            } else {
                curStart = fadeInEnd;
            }
            i2++;
        }
        // Closes with a plain piece from where the loop stopped, which in that example runs from
        // 900 to 1000 ms.
        if (effectTypes.length > 0 && curStart < endMs) {
            result.add(new AnimationEffects(65552, 0, curStart, Math.min(curStart + 100, endMs)));
        }
        return result;
    }
}
