/*
 * Builds effect-parameter lists for mask keyframes and for entrance and exit animations.
 * addMaskKeyFrames turns a mask into either one static entry or a chain of keyframe-to-keyframe
 * segments ending at a cutoff time. addAnimationSegments places entrance and exit entries at the
 * two ends of a clip. apply collects an image's visual configs, appends the mask entries and hands
 * the whole list to the visual.
 */
package app.media4;

import com.core.models.MaskObject;
import com.core.models.MediaObject;
import com.core.models.internal.SimpleAnimation;
import com.core.models.internal.animation.AnimationProvider;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

public class MaskKeyFrameApplier {

    /**
     * 在分割好的图片/视频组上添加蒙版动画关键帧。
     *
     * <p>蒙版动画：从当前关键帧插值到下一个关键帧，形成平滑的蒙版变化。
     * 如果没有关键帧，则使用静态蒙版。</p>
     *
     * <p>算法流程：</p>
     * <ol>
     *   <li>如果帧列表为空 → 使用静态蒙版（一个 Segment 覆盖全段）</li>
     *   <li>如果帧列表不为空 → 遍历早于截止时间的关键帧，
     *       相邻两个关键帧构建 start→end 的插值 Segment</li>
     * </ol>
     *
     * @param result   Segment 结果集
     * @param mask     蒙版对象
     * @param media    要应用蒙版的多媒体对象
     * @param startSec 关键帧的截止时间（秒）
     * @param visual   要设置蒙版 Segments 的 VisualM
     */
    public static void addMaskKeyFrames(ArrayList result, MaskObject mask, MediaObject media,
                                         float startSec, VisualM visual) {
        // Nothing happens, not even enabling blend, unless the mask exists with a positive id;
        // media must then be non-null.
        if ((mask != null) && mask.getMaskId() > 0) {
            if (visual != null) {
                visual.V(true);
            }
            // 启用混合
            media.setBlendEnabled(true);

            List<MaskObject.KeyFrame> frames = mask.getFrameList();
            if ((frames == null) || frames.size() <= 0) {
                // 静态蒙版：一个 Segment 覆盖全段
                result.add(mask.build());
            } else {
                // Frames are compared in truncated milliseconds, and only those strictly before
                // the cutoff start a segment.
                final int startMs = (int) (startSec * 1000);
                for (int i = 0; i < frames.size(); i++) {
                    // 从当前关键帧开始迭代
                    MaskObject.KeyFrame current = frames.get(i);
                    int currentMs = (int) (current.getAtTime() * 1000);
                    if (currentMs < startMs) {
                        // 下一个关键帧：有则取实际值，无则按蒙版自身属性新建
                        MaskObject.KeyFrame next;
                        // Example: frames at 0 s and 1 s with cutoff 2 s give 0–1000 toward the
                        // second frame, then 1000–2000 toward a frame built from the mask's
                        // current properties.
                        if (i < frames.size() - 1) {
                            next = frames.get(i + 1);
                        } else {
                            // 最后帧：以蒙版对象自身的属性为 end
                            next = new MaskObject.KeyFrame(startSec);
                            next.setAngle(mask.getAngle())
                                    .setCenter(mask.getCenter())
                                    .setCornerRadius(mask.getCornerRadius())
                                    .setDisf(mask.getDisf())
                                    .setFeather(mask.getFeather())
                                    .setInvert(mask.isInvert())
                                    .setSize(mask.getSize());
                        }
                        // 构建该段的 start→end 蒙版动画
                        VisualM.EffectParams build = current.build(next);
                        // 设置该段时间范围
                        int endMs = (i == frames.size() - 1) ? startMs : (int) (next.getAtTime() * 1000);
                        build.thing(currentMs, endMs);
                        // Every keyframe segment carries the mask id.
                        build.id = mask.getMaskId();
                        result.add(build);
                        // A next frame timed exactly at startSec ends the loop; otherwise later
                        // frames are still visited, and those at or past the cutoff add nothing.
                        if (next.getAtTime() == startSec) {
                            break;
                        }
                    }
                }
            }
        }
    }

    // ======================== 组件动画（入场/退场） ========================

    /**
     * 为视频片段添加组件动画 Segments（入场动画 + 退场动画）。
     *
     * <p>从 {@link AnimationProvider} 获取入场动画（type=1）和退场动画（type=2），
     * 转化为 {@link VisualM.EffectParams} 并追加到 result 列表。</p>
     *
     * @param result   Segment 结果集（入参+出参）
     * @param provider 动画提供者（实现了 getAnimation(int) 方法）
     * @param endMs    当前段的结束偏移（毫秒）
     */
    public static void addAnimationSegments(ArrayList result, AnimationProvider provider,
                                             int endMs) {
        // 入场动画
        SimpleAnimation inAnim = provider.getAnimation(1);
        // Entrance spans 0 to its length; exit spans the last stretch before endMs, e.g. endMs
        // 5000 with 0.8 s gives 4200 to 5000, and gets that length through setExtra. Null or
        // non-positive durations add nothing.
        if (inAnim != null && inAnim.getDuration() > 0) {
            VisualM.EffectParams seg = new VisualM.EffectParams();
            seg.thing(0, (int) (inAnim.getDuration() * 1000));
            seg.id = inAnim.getAnimId();
            // thing(2) is called only for animations reporting isScreen.
            if (inAnim.isScreen()) {
                seg.thing(2);
            }
            result.add(seg);
        }

        // 退场动画
        SimpleAnimation outAnim = provider.getAnimation(2);
        if (outAnim != null && outAnim.getDuration() > 0) {
            VisualM.EffectParams seg = new VisualM.EffectParams();
            seg.setExtra((int) (outAnim.getDuration() * 1000));
            seg.thing(endMs - (int) (outAnim.getDuration() * 1000), endMs);
            seg.id = outAnim.getAnimId();
            if (outAnim.isScreen()) {
                seg.thing(2);
            }
            result.add(seg);
        }
    }

    public static void apply(MediaObject clip,VisualM visual,int dur){
        ArrayList segmentList = new ArrayList<VisualM.EffectParams>();

        // 图片对象先收集视觉配置
        if (visual instanceof ImageObject) {
            // Visual configs go into the list before the mask entries, so they come first in what
            // thing receives.
            VideoRenderHelper.collectVisualConfigs(clip, 1f,(ImageObject) visual,segmentList);
        }

        // dur is the keyframe cutoff; clip must be non-null since its mask is read here.
        MaskKeyFrameApplier.addMaskKeyFrames(segmentList, clip.getMaskObject(), clip,
                dur, visual);
        if (visual != null) {
            visual.thing(segmentList);
        }
    }
}
