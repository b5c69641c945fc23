/*
 * Holds one keyframe of visual state at atTime: anchor point, rotation, a display rectangle or
 * four corner points, alpha, a clip rectangle, an interpolation kind and a list of
 * VisualFilterConfig. clone makes new geometry objects and clones each filter config, so a copy
 * can be edited without touching the source. writeToParcel always emits a marker string and
 * version 1, followed by every field including the filters and the clip rectangle. The Parcel
 * constructor checks for that marker. If it is missing, the constructor rewinds and uses
 * readFromParcel, which reads a layout with no header, filters or clip rectangle.
 */
package com.dralatro.core.core.models;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 效果属性配置
 */
public class AnimationObject implements Parcelable {
    public float atTime;
    public PointF anchorPoint;
    public int rotate;
    public List<VisualFilterConfig> visualFilterConfigs;
    public RectF showRectF = null;
    public Rect clipRect = null;
    public float alpha = 1f;
    public boolean showByRectF = true;

    public AnimationObject(float atTime) {
        this.atTime = atTime;
    }

    public AnimationObject() {
    }

    /**
     * Returns false for null and for an empty Rect. Example: Rect(10,10,10,50) has zero width, so
     * it counts as no clip.
     */
    public boolean hasClipRect() {
        return this.clipRect != null && !clipRect.isEmpty();
    }

    @Override
    public AnimationObject clone() {
        // Points and rectangles are rebuilt rather than shared. The interpolation enum value is
        // safe to share.
        AnimationObject ano = new AnimationObject();
        ano.atTime = this.atTime;
        if (this.anchorPoint != null) {
            ano.anchorPoint = new PointF(anchorPoint.x, anchorPoint.y);
        }
        ano.rotate = this.rotate;
        if (this.showRectF != null) {
            ano.showRectF = new RectF(showRectF);
        }
        ano.showByRectF = this.showByRectF;
        ano.alpha = this.alpha;
        ano.interpolation = this.interpolation;
        if (leftTop != null)
            ano.leftTop = new PointF(this.leftTop.x, this.leftTop.y);
        if (rightTop != null)
            ano.rightTop = new PointF(this.rightTop.x, this.rightTop.y);
        if (leftBottom != null)
            ano.leftBottom = new PointF(this.leftBottom.x, this.leftBottom.y);
        if (rightBottom != null)
            ano.rightBottom = new PointF(this.rightBottom.x, this.rightBottom.y);
        // A null or empty filter list leaves the copy's list null, not empty.
        if (this.visualFilterConfigs != null && this.visualFilterConfigs.size() > 0) {
            int l = this.visualFilterConfigs.size();
            ano.visualFilterConfigs = new ArrayList<>();
            for (int i = 0; i < l; i++) {
                ano.visualFilterConfigs.add(this.visualFilterConfigs.get(i).clone());
            }
        }
        if (this.clipRect != null) {
            ano.clipRect = new Rect(clipRect);
        }
        return ano;
    }


    public float getAlpha() {
        return alpha;
    }

    /**
     * The parcel stores the ordinal, so reordering or inserting constants changes how stored data
     * decodes.
     */
    public enum Interpolation {
        LINER,//liner
        ACCELERATE_DECELERATE, //in and out
        ACCELERATE,//in
        DECELERATE,//out
        CYCLE//cycle
    }

    public Interpolation interpolation;
    public PointF leftTop, rightTop, leftBottom, rightBottom;

    public PointF getAnchorPoint() {
        return anchorPoint;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    public float getAtTime() {
        return atTime;
    }

    public Rect getClipRect() {
        return clipRect;
    }

    public PointF getLeftBottom() {
        return leftBottom;
    }

    public PointF getLeftTop() {
        return leftTop;
    }

    public PointF getRightBottom() {
        return rightBottom;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public int getRotate() {
        return rotate;
    }

    public PointF getRightTop() {
        return rightTop;
    }

    public List<VisualFilterConfig> getVisualFilterConfigs() {
        return visualFilterConfigs;
    }

    public boolean isShowByRectF() {
        return showByRectF;
    }

    @Override
    public String toString() {
        return "AnimationObject{" +
                "atTime=" + atTime +
                ", anchorPoint=" + anchorPoint +
                ", rotate=" + rotate +
                ", mVisualFilterConfigList=" + visualFilterConfigs +
                ", mShowRectF=" + showRectF +
                ", mClipRect=" + clipRect +
                ", mAlpha=" + alpha +
                ", mAnimationInterpolation=" + interpolation +
                ", mLt=" + leftTop +
                ", mRt=" + rightTop +
                ", mLb=" + leftBottom +
                ", mRb=" + rightBottom +
                ", mShowByRectF=" + showByRectF +
                '}';
    }


    /**
     * Reads the layout without a header. The fields come in the same order as the versioned
     * branch, but the filter list and clip rectangle are absent, so those stay null. The
     * constructor calls this only after rewinding.
     */
    @Deprecated
    public final void readFromParcel(Parcel in) {
        atTime = in.readFloat();
        anchorPoint = in.readParcelable(PointF.class.getClassLoader());
        rotate = in.readInt();
        showRectF = in.readParcelable(RectF.class.getClassLoader());
        alpha = in.readFloat();
        int type = in.readInt();
        // -1 means no interpolation. Any other value indexes the enum directly.
        interpolation = type == -1 ? null : Interpolation.values()[type];
        leftTop = in.readParcelable(PointF.class.getClassLoader());
        rightTop = in.readParcelable(PointF.class.getClassLoader());
        leftBottom = in.readParcelable(PointF.class.getClassLoader());
        rightBottom = in.readParcelable(PointF.class.getClassLoader());
        showByRectF = in.readByte() != 0;
    }

    public AnimationObject(Parcel in) {
        String mark = "180724AnimObj";
        int startN = in.dataPosition();
        if (mark.equals(in.readString())) {
            int ver = in.readInt();
            atTime = in.readFloat();
            anchorPoint = in.readParcelable(PointF.class.getClassLoader());
            rotate = in.readInt();
            showRectF = in.readParcelable(RectF.class.getClassLoader());
            alpha = in.readFloat();
            int type = in.readInt();
            // An out-of-range ordinal gives null instead of throwing. For example, 7 with five
            // constants gives null.
            interpolation = type != -1 && type < Interpolation.values().length ? Interpolation.values()[type] : null;
            leftTop = in.readParcelable(PointF.class.getClassLoader());
            rightTop = in.readParcelable(PointF.class.getClassLoader());
            leftBottom = in.readParcelable(PointF.class.getClassLoader());
            rightBottom = in.readParcelable(PointF.class.getClassLoader());
            showByRectF = in.readByte() != 0;
            // Null when the writer passed a null list.
            visualFilterConfigs = (List<VisualFilterConfig>) in.createTypedArrayList(VisualFilterConfig.CREATOR);
            clipRect = (Rect) in.readParcelable(Rect.class.getClassLoader());
        } else {
            // Rewinds past the string read for the marker check, so readFromParcel starts at the
            // first field.
            in.setDataPosition(startN);
            readFromParcel(in);
        }
    }

    public static final Creator<AnimationObject> CREATOR = new Creator<AnimationObject>() {
        @Override
        public AnimationObject createFromParcel(Parcel in) {
            return new AnimationObject(in);
        }

        @Override
        public AnimationObject[] newArray(int size) {
            return new AnimationObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must equal the marker the Parcel constructor compares against.
        String mark = "180724AnimObj";
        dest.writeString(mark);
        int ver = 1;
        dest.writeInt(ver);
        dest.writeFloat(atTime);
        dest.writeParcelable(anchorPoint, flags);
        dest.writeInt(rotate);
        dest.writeParcelable(showRectF, flags);
        dest.writeFloat(alpha);
        dest.writeInt(interpolation == null ? -1 : interpolation.ordinal());
        dest.writeParcelable(leftTop, flags);
        dest.writeParcelable(rightTop, flags);
        dest.writeParcelable(leftBottom, flags);
        dest.writeParcelable(rightBottom, flags);
        dest.writeByte((byte) (showByRectF ? 1 : 0));
        // The filter list and clip rectangle come last, so readers of the headerless layout never
        // reach them.
        dest.writeTypedList(visualFilterConfigs);
        dest.writeParcelable(clipRect, flags);
    }
}
