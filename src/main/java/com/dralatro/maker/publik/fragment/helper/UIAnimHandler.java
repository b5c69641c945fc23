/*
 * Turns a caption word's animation settings into a timeline of IAnim segments and, for a playback
 * position, works out the rotated corner points to draw through CaptionDrawRect. build and
 * previewWord recover the unrotated caption rectangle from the word's corner points and angle,
 * then store an in, hold and out segment list on the WordInfo. getPointF finds the segment
 * covering a position and interpolates its rectangle, angle and scale into four corners. The
 * two-argument setProgress tries the given word, then the word under preview, then the word list,
 * and hides the drawing when none covers the position.
 */
package com.dralatro.maker.publik.fragment.helper;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.core.VirtualVideo;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionAnimation.CaptionAnimationType;
import com.dralatro.maker.publik.model.IAnim;
import com.dralatro.maker.publik.model.IFrameParam;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UIAnimHandler {
    private static final String TAG = "UIAnimHandler";
    /**
     * Hold time kept between the in and out animations when a word is too short for both at full
     * length.
     */
    public static final int CAPTION_SHOWLINE = Utils.s2ms(2);
    private static final float MIN_SCALE = 0.25f;
    private List<WordInfo> mWordInfoList = new ArrayList<>();
    /**
     * Converts push points, given as fractions, into pixel centres and back.
     */
    private VirtualVideo.VideoSize mOutputSize = new VirtualVideo.VideoSize(0, 0);
    private Matrix mPreviewMatrix = new Matrix();
    /**
     * Set by previewWord and cleared by clearEdit; setProgress checks it before the word list.
     */
    private WordInfo mPreviewWordInfo;
    private CaptionDrawRect mCaptionDrawRect;

    public UIAnimHandler(int width, int height, CaptionDrawRect captionDrawRect) {
        mOutputSize.width = width;
        mOutputSize.height = height;
        mCaptionDrawRect = captionDrawRect;
    }

    /**
     * Fills list with up to three segments: in, hold and out. If in, out and hold don't fit in
     * dur, in and out shrink in proportion. For example, if CAPTION_SHOWLINE is 2000, then in
     * 1000, out 1000 and dur 3000 give 750 each, so a word at 0-3000 gets 0-750, 750-2250 and
     * 2250-3000.
     */
    private void build(int degree, Rect capViewRect, CaptionAnimation captionAnimation, int dur, WordInfo wordInfo,
                       List<IAnim> list) {
        if (captionAnimation == null) {
            return;
        }
        int in;
        int out;
        int inDur;
        int outDur;
        in = Utils.s2ms(captionAnimation.getInDuration());
        out = Utils.s2ms(captionAnimation.getOutDuration());
        if (in + out + CAPTION_SHOWLINE >= dur) {
            inDur = in * dur / (in + out + CAPTION_SHOWLINE);
            outDur = out * dur / (in + out + CAPTION_SHOWLINE);
        } else {
            inDur = in;
            outDur = out;
        }
        RectF srcRectF = new RectF(capViewRect);
        float dis = wordInfo.getDisf();
        int f = (int) wordInfo.getStart();
        // With no in type, f stays at the word start, so the hold segment starts there.
        if (inDur > 0) {
            if (captionAnimation.getAnimationType() != null) {
                list.add(createSeoByAnimParam(degree, dis, captionAnimation, captionAnimation.getAnimationType(), true, srcRectF, f, f + inDur));
                f += inDur;
            }
        }
        IAnim baseSEO = createBaseSEO(degree);
        baseSEO.setScale(dis, dis);
        // With no out type the hold runs to the word end and no out segment follows.
        if (captionAnimation.getAnimationTypeOut() != null) {
            baseSEO.setTimelineRange(f, (int) (wordInfo.getEnd() - outDur));
        } else {
            baseSEO.setTimelineRange(f, (int) wordInfo.getEnd());
        }
        baseSEO.setShowRectangle(srcRectF, srcRectF);
        list.add(baseSEO);
        int end;
        if (outDur > 0) {
            if (captionAnimation.getAnimationTypeOut() != null) {
                end = (int) wordInfo.getEnd();
                list.add(createSeoByAnimParam(degree, dis, captionAnimation, captionAnimation.getAnimationTypeOut(), false, srcRectF, end - outDur, end));
            }
        }
    }

    private IAnim createBaseSEO(int angle) {
        IAnim seo = new IAnim();
        seo.setShowAngle(angle, angle);
        return seo;
    }

    /**
     * Scales the rectangle about its centre by zoom, then grows it from its left and top to at
     * least 1.6 by 1.6, so zoom 0 yields a tiny rectangle at the centre rather than an empty one.
     * A negative zoom returns an unscaled copy.
     */
    private RectF createRect(RectF srcRectF, float zoom) {
        if (zoom >= 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(zoom, zoom, srcRectF.centerX(), srcRectF.centerY());
            RectF rectF = new RectF();
            matrix.mapRect(rectF, srcRectF);
            float w = rectF.width();
            float h = rectF.height();
            if (w < 1.6 || h < 1.6) {
                rectF.set(rectF.left, rectF.top, rectF.left + Math.max(1.6f, w),
                        rectF.top + Math.max(1.6f, h));
            }

            return rectF;
        }
        return new RectF(srcRectF);

    }

    /**
     * Keeps the rectangle's size and moves its centre to the point scaled by the output size, so
     * (0.5, 0.5) centres it in the output.
     */
    private RectF createRect(RectF srcRectF, PointF pointF) {
        if (pointF != null) {
            float nW = srcRectF.width();
            float nH = srcRectF.height();
            float nCenterX = pointF.x * mOutputSize.width;
            float nCenterY = pointF.y * mOutputSize.height;
            return new RectF(nCenterX - nW / 2, nCenterY - nH / 2, nCenterX + nW / 2,
                    nCenterY + nH / 2);
        }
        return new RectF(srcRectF);
    }

    /**
     * Zoom segments run between a rectangle scaled by the zoom setting and the caption rectangle,
     * with scale going from 0 to zoom on the way in and from zoom to 0 on the way out. Move
     * segments run between the caption rectangle and one centred on the push point. Every other
     * type keeps the same rectangle at both ends.
     */
    private IAnim createSeoByAnimParam(int
                                               angle, float zoom, CaptionAnimation captionAnimation, CaptionAnimationType realType, boolean inType, RectF
                                               srcRect, int start, int end) {
        IAnim seo = createBaseSEO(angle);
        seo.setTimelineRange(start, end);
        seo.setScale(zoom, zoom);
        if (realType == CaptionAnimationType.MO_ANIMATION_TYPE_ZOOM) {
            if (inType) {
                RectF dst = createRect(srcRect, captionAnimation.getZoomIn());
                seo.setShowRectangle(dst, srcRect);
                seo.setScale(0, zoom);
            } else {
                seo.setScale(zoom, 0);
                RectF dst = createRect(srcRect, captionAnimation.getZoomOut());
                seo.setShowRectangle(srcRect, dst);
            }
            return seo;
        }

        if (realType == CaptionAnimationType.MO_ANIMATION_TYPE_MOVE) {
            if (inType) {
                PointF pointF = captionAnimation.getPushStartPointF();
                if (pointF == null) {
                    // A missing push point falls back to the caption's own centre as a fraction,
                    // which createRect maps back to the same rectangle, so the segment does not
                    // move.
                    pointF = new PointF(srcRect.centerX() / mOutputSize.width, srcRect.centerY() / mOutputSize.height);
                }
                RectF dst = createRect(srcRect, pointF);
                seo.setShowRectangle(dst, srcRect);
            } else {
                PointF pointF = captionAnimation.getPushEndPointF();
                if (pointF == null) {
                    pointF = new PointF(srcRect.centerX() / mOutputSize.width, srcRect.centerY() / mOutputSize.height);
                }
                RectF dst = createRect(srcRect, pointF);
                seo.setShowRectangle(srcRect, dst);
            }
            return seo;
        }
        if (realType == CaptionAnimationType.MO_ANIMATION_TYPE_EXPAND) {
            seo.setShowRectangle(srcRect, srcRect);
            return seo;
        }
        if (realType == CaptionAnimationType.MO_ANIMATION_TYPE_FADE) {
            seo.setShowRectangle(srcRect, srcRect);
            return seo;
        }
        seo.setShowRectangle(srcRect, srcRect);
        return seo;
    }

    /**
     * Rotates corners 0 and 2, taken as opposite corners, back by the angle about their midpoint,
     * giving the rectangle the caption had before rotation. A non-empty list needs at least three
     * points.
     */
    private Rect getShowRect(int angle, List<PointF> pfs) {
        if (pfs == null || pfs.size() == 0) {
            return null;
        }
        PointF pf0 = pfs.get(0);
        PointF pf2 = pfs.get(2);
        Matrix matrix = new Matrix();
        matrix.postRotate(-angle, (pf2.x + pf0.x) / 2, (pf2.y + pf0.y) / 2);
        float[] src = new float[2];
        float[] dst = new float[2];
        matrix.mapPoints(src, new float[]{pf0.x, pf0.y});
        matrix.mapPoints(dst, new float[]{pf2.x, pf2.y});
        return new Rect((int) src[0], (int) src[1], (int) dst[0], (int) dst[1]);

    }

    /**
     * Reports a hit for any position within the word's start and end, both included, even when no
     * frame was found to draw.
     */
    private boolean previewAnim(int progress, WordInfo wordInfo) {
        if (wordInfo != null) {
            if (wordInfo.getStart() <= progress && progress <= wordInfo.getEnd()) {
                // caption
                IFrameParam pointF = getPointF(wordInfo, progress);
                if (pointF != null) {
                    mCaptionDrawRect.drawFrame(pointF.getList());
                }
                return true;
            }
        }
        return false;
    }

    public void clearEdit() {
        mPreviewWordInfo = null;
    }

    /**
     * With no segment list, the word's stored corners are returned as they are, with fraction 1.
     * Otherwise segments are searched as half-open ranges, so a position equal to the last
     * segment's end gets null. Example: a segment 1000-1750 at progress 1375 is 375 into it, or
     * 0.5 if its duration is 750.
     */
    public IFrameParam getPointF(WordInfo wordInfo, int progress) {
        if (wordInfo == null) {
            return null;
        }
        List<IAnim> list = wordInfo.getAnimList();
        if (list == null) {
            IFrameParam info = new IFrameParam(1, wordInfo.getListPointF(), wordInfo.getRotateAngle(), wordInfo.getDisf());
            return info;
        }
        int count = list.size();
        for (int i = 0; i < count; i++) {
            IAnim curAnimInfo = list.get(i);
            if (curAnimInfo.getLineFrom() <= progress && progress < curAnimInfo.getLineTo()) {
                float nPer = (progress - curAnimInfo.getLineFrom() + 0.0f) / curAnimInfo.getDuration();
                RectF curSrcFlatInfo = curAnimInfo.getCurrentRect(nPer);
                float realAngle = curAnimInfo.getCurrentAngle(nPer);

                mPreviewMatrix.reset();
                mPreviewMatrix.postRotate(realAngle, curSrcFlatInfo.centerX(), curSrcFlatInfo.centerY());
                float[] dst = new float[8];
                // Corners go left-top, left-bottom, right-bottom, right-top, each rotated about
                // the rectangle's centre.
                mPreviewMatrix.mapPoints(dst, new float[]{
                        curSrcFlatInfo.left, curSrcFlatInfo.top,
                        curSrcFlatInfo.left, curSrcFlatInfo.bottom,
                        curSrcFlatInfo.right, curSrcFlatInfo.bottom,
                        curSrcFlatInfo.right, curSrcFlatInfo.top,
                });

                List<PointF> list1 = new ArrayList<>();
                list1.add(new PointF(dst[0], dst[1]));
                list1.add(new PointF(dst[2], dst[3]));
                list1.add(new PointF(dst[4], dst[5]));
                list1.add(new PointF(dst[6], dst[7]));
                IFrameParam info = new IFrameParam(nPer, list1, realAngle, curAnimInfo.getScale(nPer));
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the middle of an animated word, for example 2500 for 1000-4000, and the given
     * progress when the word has no segments.
     */
    public int getWordCenterProgress(WordInfo wordInfo, int progress) {
        if (wordInfo != null) {
            List<IAnim> list = wordInfo.getAnimList();
            if (list != null && list.size() > 0) {
                return (int) (wordInfo.getStart() + (wordInfo.getEnd() - wordInfo.getStart()) / 2);
            }
        }
        return progress;
    }

    public void previewEditWord(WordInfo wordInfo) {
        CaptionAnimation captionAnimation = wordInfo.getCaptionAnimation();
        List<PointF> pointFList = wordInfo.getListPointF();
        previewWord(wordInfo, pointFList, captionAnimation);
    }

    /**
     * Needs exactly four corners. A null animation leaves an empty segment list, for which
     * getPointF returns null rather than the static frame.
     */
    public void previewWord(WordInfo curEditInfo, List<PointF> pointFList, CaptionAnimation captionAnimation) {
        if (pointFList == null || pointFList.size() != 4) {
            return;
        }
        int dur = (int) (curEditInfo.getEnd() - curEditInfo.getStart());
        int angle = (int) (curEditInfo.getRotateAngle());
        Rect capViewRect = getShowRect(angle, pointFList);
        List<IAnim> list = new ArrayList<>();
        build(angle, capViewRect, captionAnimation, dur, curEditInfo, list);
        curEditInfo.setAnimList(list);
        mPreviewWordInfo = curEditInfo;
    }

    /**
     * Stops at the first word that covers the position; the draw UI is hidden only when none does.
     */
    public void setProgress(int progress, WordInfo curWord) {
        boolean hasOne = false;
        if (curWord != null) {
            hasOne = hasOne || previewAnim(progress, curWord);
        }
        if (!hasOne) {
            hasOne = hasOne || previewAnim(progress, mPreviewWordInfo);
        }
        if (!hasOne) {
            for (int i = 0, count = mWordInfoList.size(); i < count; i++) {
                WordInfo cwi = mWordInfoList.get(i);
                hasOne = previewAnim(progress, cwi);
                if (hasOne) break;
            }
        }
        if (!hasOne) {
            mCaptionDrawRect.setVisibleUI(false);
        }
    }

    public void setWordInfoList(List<WordInfo> list) {
        this.mWordInfoList = list;
    }

    /**
     * Draws the preview word's caption-object points with no animation, and leaves the drawing as
     * it is when the position falls outside the word.
     */
    public void setProgress(int progress) {
        if (mPreviewWordInfo != null) {
            if (mPreviewWordInfo.getStart() <= progress && progress <= mPreviewWordInfo.getEnd()) {
                mCaptionDrawRect.drawFrame(mPreviewWordInfo.getCaptionObject().getListPoint());
            }
        }
    }

    /**
     * Leaves any existing segment list in place when the word has no corner points.
     */
    public void build(WordInfo wordInfo) {
        CaptionAnimation captionAnimation = wordInfo.getCaptionAnimation();
        int dur = (int) (wordInfo.getEnd() - wordInfo.getStart());
        List<IAnim> list = new ArrayList<>();
        int angle = (int) (wordInfo.getRotateAngle());
        Rect capViewRect = getShowRect(angle, wordInfo.getListPointF());
        if (capViewRect != null) {
            build(angle, capViewRect, captionAnimation, dur, wordInfo, list);
            wordInfo.setAnimList(list);
        }
    }
}
