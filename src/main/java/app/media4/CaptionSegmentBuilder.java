/*
 * Turns one caption into a list of timed SEO segments on a canvas whose size is held in
 * canvasSize. buildSegments emits one full-length segment when the caption has no animation. With
 * an animation it emits an optional entrance segment, a middle segment and an optional exit
 * segment, laid end to end. createSegment gives every segment its base setup,
 * createAnimationSegment adds fades and a time range, and applyAnimation picks the start and end
 * rectangles through scaleRect and placeRectAt. Rectangles derived via toCanvasRect and
 * placeRectAt depend on canvasSize when they are computed.
 */
package app.media4;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.core.VirtualVideo;
import com.core.models.VisualFilterConfig;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionLiteObject;
import com.alvaza.internal.editor.modal.PositionSpec;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕片段构建器 — 将 CaptionLiteObject 转换为 SEO 片段列表。
 *
 * <p>基于 {@link CaptionConverter#createSeo(CaptionLiteObject)} 构建字幕 SEO，
 * 在其基础上应用动画效果（入场/中段/退场），生成带时间范围和矩形动画的片段列表。</p>
 */
public class CaptionSegmentBuilder {

    /** 画布尺寸，初始为 0×0。 */
    public final VirtualVideo.VideoSize canvasSize =
            new VirtualVideo.VideoSize(0, 0);

    // ===================== 公共入口 =====================

    /**
     * 将一个字幕对象转换为 SEO 片段列表。
     *
     * <p>该方法处理时间范围、淡入淡出、入场/中/出动画，以及时间相关效果。</p>
     *
     * @param caption 字幕数据对象
     * @return 构建好的片段列表（无动画时为 1 个片段，有动画时最多拆分为 3 个）
     */
    public final ArrayList buildSegments(CaptionLiteObject caption) {
        ArrayList segments = new ArrayList();
        // A caption whose end is not after its start yields an empty list, not a zero-length
        // segment.
        if (caption.getTimelineEnd() - caption.getTimelineStart() <= 0)
            return segments;

        // --- 统一矩形基线 ---
        RectF baseRect = CaptionConverter.toCanvasRect(caption.getShowRectF(), canvasSize);

        // Any non-null animation takes the split path, even one with zero durations and null
        // types, and still yields at least the middle segment.
        CaptionAnimation animation = caption.getCaptionAnimation();
        boolean hasAnimation = (animation != null);

        if (!hasAnimation) {
            // === 无动画：单个片段，覆盖全时长 ===
            SEO seo = CaptionConverter.createSeo(caption);
            seo.yet(caption.getAngle());
            seo.a_(true);
            seo.setMotionType(VisualM.MotionType.MOVE);

            // Filters get the caption's whole length in milliseconds, e.g. 2.5 s to 5.5 s gives
            // 3000.
            List<VisualFilterConfig> listFilters = caption.getFilterList();
            CaptionConverter.applyFilters(caption.getFlipType(), listFilters, seo, caption,
                    (int) ((caption.getTimelineEnd() - caption.getTimelineStart()) * 1000));

            seo.b_((int) (caption.getTimelineStart() * 1000),
                    (int) (caption.getTimelineEnd() * 1000));
            seo.of((int) (caption.getFadeInTime() * 1000),
                    (int) (caption.getFadeOutTime() * 1000));
            seo.This(baseRect, baseRect);

            // 时间相关效果
            CaptionConverter.addFrames(caption, seo.ii() - seo.II(), seo);
            segments.add(seo);
            return segments;
        }

        // === 有动画：拆分为入场 / 中期 / 出场 三段 ===
        final float totalDur = caption.getTimelineEnd() - caption.getTimelineStart();

        // 约束动画时长不超过总时长
        float inAnimTime  = animation.getInDuration();
        float outAnimTime = animation.getOutDuration();
        float totalAnimTime = inAnimTime + outAnimTime + 2; // 入场 + 出场 + 2 秒
        // Example: in 1 s and out 1 s give totalAnimTime 4; for a 3 s caption 4 >= 3, so both
        // become 0.75 s, leaving 1.5 s for the middle. Below the threshold the configured times
        // are kept.
        if (totalAnimTime >= totalDur) {
            inAnimTime  = inAnimTime * totalDur / totalAnimTime;
            outAnimTime = totalDur * outAnimTime / totalAnimTime;
        }

        // segStart is a cursor that moves to the entrance end when an entrance is added, so the
        // middle begins where the entrance stops.
        int segStart = (int) (caption.getTimelineStart() * 1000);

        // --- 入场段 ---
        if (inAnimTime > 0 && animation.getAnimationType() != null) {
            // E.g. a caption starting at 2 s with a 0.75 s entrance gives 2000 to 2750 ms.
            int endMs = segStart + (int) (inAnimTime * 1000);
            SEO seo = createAnimationSegment(caption, animation,
                    animation.getAnimationType(), true, baseRect, segStart, endMs);
            CaptionConverter.addFrames(caption, seo.ii() - seo.II(), seo);
            seo.This((Object) "_in");
            segments.add(seo);
            segStart = endMs;
        }

        // --- 中段 ---
        {
            // Unlike the unsplit path, the middle segment gets no filters and zero fades; fades
            // belong to the entrance and exit.
            SEO seo = createSegment(caption);
            int centerEnd = (int) (caption.getTimelineEnd() * 1000);
            // Whenever an exit type is set, the middle stops outAnimTime before the caption end,
            // and with outAnimTime zero it still reaches the end.
            if (animation.getAnimationTypeOut() != null) {
                centerEnd = (int) ((caption.getTimelineEnd() - outAnimTime) * 1000);
            }

            seo.b_(segStart, centerEnd);
            seo.of(0, 0);
            seo.This(baseRect, baseRect);
            seo.This((Object) "_center");
            CaptionConverter.addFrames(caption, seo.ii() - seo.II(), seo);
            segments.add(seo);
        }

        // --- 出场段 ---
        if (outAnimTime > 0 && animation.getAnimationTypeOut() != null) {
            // The exit is measured back from the caption end, so it meets the middle's end up to
            // millisecond truncation, e.g. end 5 s with 0.75 s gives 4250 to 5000 ms.
            int totalEnd = (int) (caption.getTimelineEnd() * 1000);
            int startMs  = totalEnd - (int) (outAnimTime * 1000);

            SEO seo = createAnimationSegment(caption, animation,
                    animation.getAnimationTypeOut(), false, baseRect, startMs, totalEnd);
            CaptionConverter.addFrames(caption, seo.ii() - seo.II(), seo);
            seo.This((Object) "_out");
            segments.add(seo);
        }

        return segments;
    }

    // ===================== 基础 Segment 创建 =====================

    /**
     * 创建基础 SEO，并设置角度与 MOVE 运动类型。
     */
    public static SEO createSegment(CaptionLiteObject caption) {
        SEO seo = CaptionConverter.createSeo(caption);
        seo.yet(caption.getAngle());
        seo.a_(true);
        seo.setMotionType(VisualM.MotionType.MOVE);
        return seo;
    }

    /**
     * 按字幕当前显示区域与角度更新已有 SEO。
     */
    public final void updatePlacement(SEO seo, CaptionLiteObject caption) {
        // Recomputes the rectangle from the caption's current show rect and canvasSize and passes
        // it as both rectangles, the same static pair the unanimated path uses.
        RectF rect = CaptionConverter.toCanvasRect(caption.getShowRectF(), canvasSize);
        seo.This(rect, rect);
        seo.yet(caption.getAngle());
        seo.darkness(false);
    }

    // ===================== 动画片段创建 =====================

    /**
     * 创建一个带动画效果的片段。
     *
     * @param caption   字幕对象
     * @param animation 动画配置
     * @param type      动画类型（入场/退场）
     * @param isIn      true=入场，false=退场
     * @param baseRect  基准矩形（画布像素坐标）
     * @param startMs   起始偏移（毫秒）
     * @param endMs     结束偏移（毫秒）
     * @return 已设置好动画矩形和时间范围的 SEO
     */
    public final SEO createAnimationSegment(CaptionLiteObject caption,
                                            CaptionAnimation animation,
                                            CaptionAnimation.CaptionAnimationType type,
                                            boolean isIn,
                                            RectF baseRect,
                                            int startMs, int endMs) {
        SEO seo = createSegment(caption);

        // 淡入淡出
        if (isIn) {
            // Fades are capped at the segment length: a 750 ms entrance with a 1 s fade-in gets
            // 750. An entrance sets only a fade-in and an exit only a fade-out.
            seo.of(Math.min(endMs - startMs, (int) (animation.getFadeIn() * 1000)), 0);
        } else {
            seo.of(0, Math.min(endMs - startMs, (int) (animation.getFadeOut() * 1000)));
        }

        seo.b_(startMs, endMs);

        // 应用具体动画类型
        applyAnimation(type, isIn, baseRect, animation, seo);

        return seo;
    }

    /**
     * 根据动画类型设置片段的矩形与运动属性。
     */
    public final void applyAnimation(CaptionAnimation.CaptionAnimationType type, boolean isIn,
                                     RectF baseRect, CaptionAnimation animation,
                                     SEO seo) {
        // The scaled rectangle is the first argument on entrance and the second on exit, with
        // baseRect on the other side.
        if (type == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_ZOOM) {
            if (isIn) {
                seo.This(scaleRect(baseRect, animation.getZoomIn()), baseRect);
            } else {
                seo.This(baseRect, scaleRect(baseRect, animation.getZoomOut()));
            }
        }
        else if (type == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE) {
            VirtualVideo.VideoSize sz = canvasSize;
            if (isIn) {
                PointF pf = animation.getPushStartPointF();
                // Without a push point, baseRect's own center normalized by canvasSize is used, so
                // placeRectAt returns a rectangle at baseRect's position.
                if (pf == null) {
                    pf = new PointF(baseRect.centerX() / sz.width,
                                    baseRect.centerY() / sz.height);
                }
                seo.This(placeRectAt(baseRect, pf), baseRect);
            } else {
                PointF pf = animation.getPushEndPointF();
                if (pf == null) {
                    pf = new PointF(baseRect.centerX() / sz.width,
                                    baseRect.centerY() / sz.height);
                }
                seo.This(baseRect, placeRectAt(baseRect, pf));
            }
        }
        else if (type == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_EXPAND) {
            // The anchor flag is true only for the exit segment, and the rectangle stays at
            // baseRect.
            PositionSpec.AnchorLayout anchor =
                    new PositionSpec.AnchorLayout(PositionSpec.Anchor.LEFT, !isIn);
            seo.setMotionType(VisualM.MotionType.EXPAND, anchor);
            seo.This(baseRect, baseRect);
        }
        else if (type == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE) {
            // FADE and unlisted types keep baseRect at both ends, leaving only the fades from
            // createAnimationSegment.
            seo.This(baseRect, baseRect);
        }
        else {
            // 其他类型
            seo.This(baseRect, baseRect);
        }
    }

    // ===================== 矩形工具 =====================

    /**
     * 根据缩放系数对矩形进行缩放（以中心为锚点），宽高不小于 1.6。
     *
     * @param rect  原始矩形
     * @param scale 缩放系数；{@code < 0} 表示不缩放
     * @return 缩放后的新矩形
     */
    public static RectF scaleRect(RectF rect, float scale) {
        // Written as a negated test so a NaN scale, like a negative one, returns an unscaled copy.
        if (!(scale >= 0)) {
            return new RectF(rect);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        RectF temp = new RectF();
        matrix.mapRect(temp, rect);
        float w = temp.width();
        float h = temp.height();
        // The 1.6 minimum grows from left/top, not the center: scale 0.01 on 100×50 gives 1×0.5,
        // widened to 1.6×1.6 from its top-left corner.
        if (w < 1.6f || h < 1.6f) {
            temp.set(temp.left, temp.top,
                     temp.left + Math.max(1.6f, w),
                     temp.top + Math.max(1.6f, h));
        }
        return temp;
    }

    /**
     * 将矩形放置到归一化坐标指定的位置（按画布尺寸换算）。
     *
     * @param rect 原始矩形
     * @param pf   归一化坐标 (0~1)；为 null 时返回原矩形副本
     * @return 新矩形（中心相对于 pf 对齐）
     */
    public final RectF placeRectAt(RectF rect, PointF pf) {
        if (pf != null) {
            float w = rect.width(), h = rect.height();
            // pf times canvasSize becomes the new center with size kept: on 1920×1080 with pf
            // (0.5, 0.5), a 200×100 rect becomes (860, 490, 1060, 590).
            float x = canvasSize.width * pf.x;
            float y = canvasSize.height * pf.y;
            return new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        } else {
            return new RectF(rect);
        }
    }

    /**
     * Delegates unchanged to updatePlacement.
     */
    public final void updatePosition(SEO seo, CaptionLiteObject caption) {
        updatePlacement(seo, caption);
    }
}
