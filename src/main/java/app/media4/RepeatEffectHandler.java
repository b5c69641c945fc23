/*
 * Rebuilds a result list holding one video into consecutive clones of it. The pieces are a
 * normal-speed piece before the effect, a double-speed piece over the effect range, and a trailing
 * piece for the rest of the source. The list is left unchanged when it already holds more than one
 * item or no VideoObject is found. Each clone is bound to the clip at startSec when the clip is
 * non-null.
 */
package app.media4;

import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.VideoObject;

import java.util.List;
import java.util.Objects;

/**
 * 倍播(重复) 处理器
 * 结构:
 *      原速段 → 2 倍速段 → 原速段
 */
public class RepeatEffectHandler implements ClipProcessor {

    @Override
    public final List buildGroups(MediaObject clip, float startSec, List result, float effectStartSec, float effectEndSec) {
        if (result.size() > 1) return result;
        int startMs = (int) (effectStartSec * 1000);
        int endMs = (int) (effectEndSec * 1000);
        int duration = endMs - startMs;

        VideoObject vo = EffectDispatcher.findVideoObject(result);
        if (vo == null) return result;

        // Speed and duration are read before clearState and the clear; an ii() of zero makes
        // cropEnd the full duration.
        float vSpd = vo.getSpeed();
        int vDur = vo.getDuration();
        vo.clearState();
        result.clear();

        // 原视频取点
        int cropX = vo.II(), cropEnd = vo.ii() == 0 ? vDur : vo.ii();

        // 第一段: 原视频
        int secondCropX = vo.t(), secondOffsetStart = cropX;
        VideoObject cloned = EffectDispatcher.cloneVideo(vo);
        // Example with t() 0, II() 0, cropEnd 10000, speed 1 and effect 2–5 s: piece one gets
        // a_(0, 2000) and b_(0, 2000), and piece two gets a_(2000, 8000) and b_(2000, 5000) at
        // speed 2. Piece three gets b_(5000, 10000). An effect starting at 0 skips piece one.
        if (startMs > 0) {
            int firstCropX = vo.t();
            int firstCropEnd = (int) (firstCropX + startMs * vSpd);
            cloned.a_(firstCropX, firstCropEnd);
            secondOffsetStart = Math.min(cropX + startMs, cropEnd);
            cloned.b_(cropX, secondOffsetStart);
            if (clip != null) clip.addBindedImageObjectInternal(cloned, startSec);
            result.add(cloned);
            secondCropX = firstCropEnd;
        }

        // 第二段: 2X
        cloned = EffectDispatcher.cloneVideo(vo);
        int secondCropEnd = (int) (secondCropX + duration * vSpd * 2);
        cloned.a_(secondCropX, secondCropEnd);
        // Clamped to cropEnd, so an effect reaching past the source end leaves no third piece.
        int secondOffsetEnd = Math.min(cropEnd, cropX + endMs);

        cloned.b_(secondOffsetStart, secondOffsetEnd);
        cloned.This(vSpd * 2);
        cloned.a_(true);
        if (clip != null) clip.addBindedImageObjectInternal(cloned, startSec);
        result.add(cloned);

        // 第三段: 原视频
        int thirdCropX = cloned.Hamlet();
        // The third segment exists only when the effect ends before cropEnd. Its speed is its source
        // span divided by its timeline span.
        if (secondOffsetEnd < cropEnd) {
            cloned = EffectDispatcher.cloneVideo(vo);
            cloned.a_(thirdCropX, vo.Hamlet());
            cloned.b_(secondOffsetEnd, cropEnd);
            cloned.This((cloned.Hamlet() - cloned.t() + 0.0f) / (cloned.ii() - cloned.II()));
            if (clip != null) clip.addBindedImageObjectInternal(cloned, startSec);
            result.add(cloned);
        }

        for (int i = 0; i < result.size(); i++) {
            result.size();
            Objects.toString(result.get(i));
        }

        return result;
    }

}
