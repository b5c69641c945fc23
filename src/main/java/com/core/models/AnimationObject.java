/*
 * Describes one keyframe of a visual animation: the time it applies at, a position given either as
 * a RectF or as four corner points, rotation, alpha, anchor, clip rectangle, interpolation, filter
 * configs, an optional mask keyframe and a free tag. AnimationGroup holds lists of these and
 * parcels them through CREATOR. writeToParcel starts with a marker string and a format version.
 * The Parcel constructor uses the version to decide whether to read the mask keyframe and the tag,
 * and it rewinds data without the marker and reads it with readLegacy. The setters for the clip
 * rect, the position rect and the mask keyframe store their own instances, while the anchor and
 * corner points are kept by reference.
 */
package com.core.models;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code alpha} 不改变媒体文件的 alpha值,只改变外部画面的alpha值
 * 此对象只存放动画相关属性值
 * 开放属性可以使用动画,支持 {@link AnimationInterpolation}
 * <li>支持属性 {@link #setRotate(int)} ;</li>
 * <li>支持 {@link #setRectPosition(RectF)} \ {@link PointF showPointFs };</li>
 */

public class AnimationObject implements Parcelable {

    public static final Creator<AnimationObject> CREATOR = new Creator<AnimationObject>() {

        @Override
        public AnimationObject createFromParcel(Parcel source) {
            return new AnimationObject(source);
        }

        @Override
        public AnimationObject[] newArray(int size) {
            return new AnimationObject[size];
        }
    };

    /**
     * 裁降画面
     */
    private Rect clipRect = null;
    /**
     * 对应的动画时间点
     */
    private float atTime;
    /**
     * 锚点
     */
    private PointF anchorPoint;
    /**
     * 顺时针角度
     */
    private int rotate;
    /**
     * 透明度 0-1
     */
    private float alpha = 1;
    /**
     * rectPosition and the corner points lt, rt, lb and rb are two alternative position forms.
     * showByRectF records which form was set last.
     */
    private RectF rectPosition = null;
    /**
     * 位置属性传输类型
     */
    private boolean showByRectF = true;
    private PointF lt;
    private PointF rt;
    private PointF lb;
    private PointF rb;
    private AnimationInterpolation animationInterpolation;
    private List<VisualFilterConfig> visualFilterConfigs;
    /**
     * Written right after the marker. The reader loads the mask keyframe only from version 3 and
     * the tag only from version 2 onward.
     */
    private final int parcelVersion = 3;
    /**
     * Kept by reference. It survives parcelling only when it is Parcelable or Serializable; any
     * other type reads back as null.
     */
    private Object tag;
    private MaskObject.KeyFrame keyFrame;

    public AnimationObject() {
    }

    public AnimationObject(float atTime) {
        this.atTime = atTime;
    }

    /**
     * Saves the start position so it can rewind there when the marker string is missing and fall
     * back to the legacy field order.
     */
    public AnimationObject(Parcel in) {
        int start = in.dataPosition();
        String tag = in.readString();
        if ("180724AnimObj".equals(tag)) {
            int version = in.readInt();
            if (version >= 3) {
                keyFrame = in.readParcelable(MaskObject.KeyFrame.class.getClassLoader());
            }
            if (version >= 2) {
                // -200 means a Parcelable tag follows and -201 a Serializable one. writeToParcel
                // writes -202 for any other tag, which reads back as null.
                int typeFlag = in.readInt();
                if (typeFlag == -200) {
                    Object myObj = in.readParcelable(getClass().getClassLoader());
                    setTAG(myObj);
                } else if (typeFlag == -201) {
                    Object myObj = in.readSerializable();
                    setTAG(myObj);
                } else {
                    setTAG(null);
                }
            }
            atTime = in.readFloat();
            anchorPoint = in.readParcelable(PointF.class.getClassLoader());
            rotate = in.readInt();
            rectPosition = in.readParcelable(RectF.class.getClassLoader());
            alpha = in.readFloat();
            // An ordinal of -1, or one outside the enum range, leaves the interpolation null. For
            // example, 7 is out of range with the five current constants.
            final int ordinal = in.readInt();
            if (ordinal != -1 && ordinal < AnimationInterpolation.values().length) {
                animationInterpolation = AnimationInterpolation.values()[ordinal];
            }
            lt = in.readParcelable(PointF.class.getClassLoader());
            rt = in.readParcelable(PointF.class.getClassLoader());
            lb = in.readParcelable(PointF.class.getClassLoader());
            rb = in.readParcelable(PointF.class.getClassLoader());
            this.showByRectF = in.readByte() != 0;
            // Filter configs and the clip rect come last and are read only from marked data, so
            // readLegacy leaves them null.
            visualFilterConfigs = in.createTypedArrayList(VisualFilterConfig.CREATOR);
            clipRect = in.readParcelable(Rect.class.getClassLoader());
        } else {
            in.setDataPosition(start);
            readLegacy(in);
        }

    }

    @Deprecated
    private void readLegacy(Parcel in) {
        atTime = in.readFloat();
        anchorPoint = in.readParcelable(PointF.class.getClassLoader());
        rotate = in.readInt();
        rectPosition = in.readParcelable(RectF.class.getClassLoader());
        alpha = in.readFloat();
        final int ordinal = in.readInt();
        animationInterpolation = ordinal == -1 ? null : AnimationInterpolation.values()[ordinal];

        lt = in.readParcelable(PointF.class.getClassLoader());
        rt = in.readParcelable(PointF.class.getClassLoader());
        lb = in.readParcelable(PointF.class.getClassLoader());
        rb = in.readParcelable(PointF.class.getClassLoader());
        this.showByRectF = in.readByte() != 0;
    }

    /**
     * Ignores null. The list is created on first use, so getVisualFilterConfigList returns null
     * until a config is added.
     */
    public void addVisualFilterConfig(VisualFilterConfig visualFilterConfig) {
        if (visualFilterConfig != null) {
            if (visualFilterConfigs == null) {
                visualFilterConfigs = new ArrayList<>();
            }
            visualFilterConfigs.add(visualFilterConfig);
        }
    }

    /**
     * A clip counts only when it is set and non-empty. Rect.isEmpty is true when width or height
     * is zero or negative, for example (0,0,0,10).
     */
    public boolean clipIsValid() {
        return clipRect != null && !clipRect.isEmpty();
    }

    /**
     * Copies the points, rects, filter configs and mask keyframe into new instances, but shares
     * the tag by reference. Alpha and the corner points are assigned directly, so alpha is not
     * clamped again here.
     */
    public AnimationObject copy() {
        AnimationObject object = new AnimationObject();
        object.setAtTime(atTime);
        if (anchorPoint != null) {
            object.setAnchorPoint(new PointF(anchorPoint.x, anchorPoint.y));
        }
        object.setRotate(rotate);
        if (rectPosition != null) {
            object.setRectPosition(new RectF(rectPosition));
        }
        // Must come after setRectPosition, because that setter forces showByRectF to true. In the
        // reverse order, a keyframe positioned by corner points would be copied as
        // rect-positioned.
        object.showByRectF = showByRectF;
        object.alpha = alpha;
        object.setAnimationInterpolation(animationInterpolation);
        if (lt != null) {
            object.lt = new PointF(lt.x, lt.y);
        }
        if (rt != null) {
            object.rt = new PointF(rt.x, rt.y);
        }
        if (lb != null) {
            object.lb = new PointF(lb.x, lb.y);
        }
        if (rb != null) {
            object.rb = new PointF(rb.x, rb.y);
        }
        if (visualFilterConfigs != null && visualFilterConfigs.size() > 0) {
            final int size = visualFilterConfigs.size();
            for (int i = 0; i < size; i++) {
                object.addVisualFilterConfig(visualFilterConfigs.get(i).copy());
            }
        }
        if (clipRect != null) {
            object.setClipRect(new Rect(clipRect));
        }
        if (tag != null) {
            object.setTAG(tag);
        }
        if (keyFrame != null) {
            object.setKeyFrame(keyFrame.copy());
        }
        return object;
    }

    public float getAlpha() {
        return alpha;
    }

    public PointF getAnchorPoint() {
        return anchorPoint;
    }

    /**
     * 内部对不同属性的支持
     *
     * @return AnimationInterpolation
     */
    public AnimationInterpolation getAnimationInterpolation() {
        return animationInterpolation;
    }

    /**
     * 相当于 从 0 开始的时间坐标;如果对象有动画时间,改时间为相对的时间;
     */
    public float getAtTime() {
        return atTime;
    }

    /**
     * 动画对象 裁剪区域
     *
     * @return clip rect
     */
    public Rect getClipRect() {
        return clipRect;
    }

    /**
     * Writes the current atTime into the stored mask keyframe before returning a copy. The
     * result's time therefore matches this object even if setAtTime ran after setKeyFrame, and
     * callers cannot alter the stored keyframe through the result.
     */
    public MaskObject.KeyFrame getKeyFrame() {
        if (keyFrame != null) {
            keyFrame.setAtTime(atTime);
            return keyFrame.copy();
        }
        return null;
    }

    public PointF getLb() {
        return lb;
    }

    public PointF getLt() {
        return lt;
    }

    public PointF getRb() {
        return rb;
    }

    public RectF getRectPosition() {
        return rectPosition;
    }

    public int getRotate() {
        return rotate;
    }

    public PointF getRt() {
        return rt;
    }

    public Object getTAG() {
        return tag;
    }

    public List<VisualFilterConfig> getVisualFilterConfigList() {
        return visualFilterConfigs;
    }

    public boolean isShowByRectF() {
        return showByRectF;
    }

    /**
     * 属性支持动画的变化: 动画插值器使用{@code getAnimationInterpolation() AnimationInterpolation}
     *
     * @param alpha [0,1]
     */
    public void setAlpha(float alpha) {
        // Clamps the value into [0,1]: 1.5 becomes 1 and -0.2 becomes 0. The Parcel constructor
        // and copy assign alpha without this clamp.
        this.alpha = Math.min(1, Math.max(0, alpha));
    }

    public AnimationObject setAnchorPoint(PointF anchorPoint) {
        this.anchorPoint = anchorPoint;
        return this;
    }

    public AnimationObject setAnimationInterpolation(AnimationInterpolation animationInterpolation) {
        this.animationInterpolation = animationInterpolation;
        return this;
    }

    public AnimationObject setAtTime(float atTime) {
        this.atTime = atTime;
        return this;
    }

    /**
     * 设置裁剪区域
     */
    public AnimationObject setClipRect(Rect clipRect) {
        // Stores a copy, so later changes to the caller's Rect do not reach this object.
        this.clipRect = new Rect(clipRect);
        return this;
    }

    /**
     * Stores a copy of k, or clears the keyframe when k is null.
     */
    public void setKeyFrame(MaskObject.KeyFrame k) {
        if (k == null) {
            this.keyFrame = null;
        } else {
            this.keyFrame = k.copy();
        }
    }

    /**
     * 相对于放置区域的填充比例
     *
     * @param rectPosition 填充区域;
     * @return this
     */

    public AnimationObject setRectPosition(RectF rectPosition) {
        // Copies the rect and sets isShowByRectF to true. Any corner points already set are kept,
        // but they are no longer the selected form.
        this.rectPosition = new RectF(rectPosition);
        this.showByRectF = true;
        return this;
    }

    public AnimationObject setRotate(int rotate) {
        this.rotate = rotate;
        return this;
    }

    /**
     * 注意 该组属性必须同时被设置
     * 位置属性:
     * 坐标系为画面的逻辑分辨率(画布) 坐标系原点为画面左上角;
     *
     * @see #setRectPosition(RectF)
     */
    public AnimationObject setShowPointFs(PointF lt, PointF rt, PointF lb, PointF rb) {
        // Stores the four points by reference and selects the corner form. A caller that keeps
        // editing these PointF objects also changes this keyframe.
        this.lt = lt;
        this.rt = rt;
        this.lb = lb;
        this.rb = rb;
        this.showByRectF = false;
        return this;
    }

    /**
     * 附加标记,可为 Parcelable 或 Serializable
     */
    public void setTAG(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "AnimationObject{" +
                "atTime=" + atTime +
                ", rotate=" + rotate +
                ", mShowRectF=" + rectPosition +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker and version must stay first, because the Parcel constructor checks the marker
        // to choose between this layout and readLegacy.
        dest.writeString("180724AnimObj");
        dest.writeInt(parcelVersion);//序列化格式版本
        dest.writeParcelable(keyFrame, flags);
        if (tag instanceof Parcelable) {
            dest.writeInt(-200);
            dest.writeParcelable((Parcelable) tag, flags);
        } else if (tag instanceof Serializable) {
            dest.writeInt(-201);
            dest.writeSerializable((Serializable) tag);
        } else {
            dest.writeInt(-202);
        }
        dest.writeFloat(atTime);
        dest.writeParcelable(anchorPoint, flags);
        dest.writeInt(rotate);
        dest.writeParcelable(rectPosition, flags);
        dest.writeFloat(alpha);
        // Interpolation is stored as its ordinal, with -1 for none. Reordering
        // AnimationInterpolation therefore changes how already-parcelled data is read.
        dest.writeInt(animationInterpolation == null ? -1 : animationInterpolation.ordinal());
        dest.writeParcelable(lt, flags);
        dest.writeParcelable(rt, flags);
        dest.writeParcelable(lb, flags);
        dest.writeParcelable(rb, flags);
        dest.writeByte((byte) (showByRectF ? 1 : 0));
        dest.writeTypedList(visualFilterConfigs);
        dest.writeParcelable(clipRect, flags);
    }

    /**
     * 插值函数
     */
    public enum AnimationInterpolation {
        /**
         * 线性
         */
        LINER,
        /**
         * 加速-减速
         */
        ACCELERATE_DECELERATE,
        ACCELERATE,
        DECELERATE,
        /**
         * 周期
         */
        CYCLE;

        /**
         * Maps an ordinal back to a constant. An index outside 0 to 4 throws
         * ArrayIndexOutOfBoundsException. It overloads the generated valueOf(String).
         */
        public static AnimationInterpolation valueOf(int i) {
            return AnimationInterpolation.values()[i];
        }
    }
}
