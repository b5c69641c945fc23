/*
 * Routes clip effects by EffectType to a ClipProcessor held in a static table. It also offers
 * helpers that the processors share. applyEffect clears the clip's bound image objects, then lets
 * the processor rebuild the result list. RepeatEffectHandler calls findVideoObject to locate the
 * video and cloneVideo for each piece.
 */
package app.media4;

import com.core.models.EffectType;
import com.core.models.MediaObject;
import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectDispatcher {

    /**
     * Filled once in the static block; an unmapped EffectType makes applyEffect do nothing.
     */
    public static final HashMap<EffectType, ClipProcessor> effectHandlers = new HashMap<>();

    static {
        effectHandlers.put(EffectType.SLOW,new VideoSegmenter()); // 慢动作分段
        effectHandlers.put(EffectType.REPEAT,new RepeatEffectHandler()); // 重复倍播
    }

    /**
     * 调度特效处理
     */
    public static void applyEffect(MediaObject clip, float startSec, EffectDescriptor effectCfg, ArrayList result, Object... params) {
        ClipProcessor processor = effectHandlers.get(effectCfg.getEffectType());
        // Equal or reversed times, or an unmapped type, leave both clip and result untouched.
        if (effectCfg.getStartTime() < effectCfg.getEndTime() && processor != null) {
            if(clip != null)
                clip.cleanBindedImageObjectInternal();
            processor.buildGroups(clip, startSec, result, effectCfg.getStartTime(), effectCfg.getEndTime());
        }
    }

    /**
     * 从组或单体中找出 VideoObject
     */
    public static VideoObject findVideoObject(List result) {
        VideoObject videoObject = null;
        // Only the first element is examined, so result must be nonempty. The video is matched
        // directly, as child 0 of a group, or as child 0 of that child group; anything else yields
        // null.
        Object mgOrVideo = result.get(0);
        if (mgOrVideo instanceof MGroup) {
            VisualM child = ((MGroup) mgOrVideo).thing(0);
            if (child instanceof MGroup) {
                VisualM candidate = ((MGroup) child).thing(0);
                if (candidate instanceof VideoObject) {
                    videoObject = (VideoObject) candidate;
                }
            } else if (child instanceof VideoObject) {
                videoObject = (VideoObject) child;
            }
        } else if (mgOrVideo instanceof VideoObject) {
            videoObject = (VideoObject) mgOrVideo;
        }
        return videoObject;
    }

    /**
     * 复制视频对象并设置相关标志
     */
    public static VideoObject cloneVideo(VideoObject videoObject) {
        VideoObject o = (VideoObject) videoObject.copy();
        o.setForceSWDecoder(true);
        o.setFlag16(true);
        o.acknowledge(false);
        return o;
    }

}
