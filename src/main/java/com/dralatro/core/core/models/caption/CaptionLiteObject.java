/*
 * Describes one caption image placed on a video timeline: its file path and pixel size, start and
 * end times, display rect, offsets, layer, visibility, mask flag, four corner points, filter
 * configs and animations. The path constructor asks EnhanceVideoEditor for a media object to learn
 * the width and height. clone makes deep copies, while the copy constructor shares several
 * references with its source. writeToParcel writes a marker string and a version ahead of the
 * fields, and the Parcel constructor checks for that marker to choose between the current layout
 * and the older one read by readLegacyParcel.
 */
package com.dralatro.core.core.models.caption;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VisualM;
import com.dralatro.core.core.models.AnimationObject;
import com.dralatro.core.core.models.VisualFilterConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoEditorException;

public class CaptionLiteObject implements Parcelable {


    /**
     * @param path caption file path
     */
    public CaptionLiteObject(Context context, String path) {
        // Only visual media objects carry a size; a null result or any other kind of object is
        // rejected with IllegalArgumentException before any field is set.
        M iObject = EnhanceVideoEditor.createMediaObject(context, path);
        if (iObject == null || !(iObject instanceof VisualM)) {
            throw new IllegalArgumentException("Invalid subtitle. path:" + path);
        }

        this.path = path;
        VisualM iVisualObject = (VisualM) iObject;
        this.width = iVisualObject.getWidth();
        this.height = iVisualObject.getHeight();
        // The media object is recycled once its size is read; only path, width and height are kept
        // from it.
        iObject.recycle();
    }

    /**
     * copy constructor
     *
     * @param origin caption object
     */
    public CaptionLiteObject(CaptionLiteObject origin) {
        // showRect, animation and animations are assigned by reference, so the copy and origin
        // share the same RectF, CaptionAnimation and list, while the corner points below get new
        // PointF objects. A null origin throws NullPointerException here.
        this.path = origin.getPath();
        this.width = origin.getWidth();
        this.height = origin.getHeight();
        this.startTimeline = origin.getStartTimeline();
        this.endTimeline = origin.getEndTimeline();
        this.showRect = origin.getShowRect();
        this.offsetX = origin.getOffsetX();
        this.offsetY = origin.getOffsetY();
        this.animation = origin.getAnimation();
        this.animations = origin.getAnimations();
        this.visible = origin.isVisible();
        if (origin.topLeft != null) {
            this.topLeft = new PointF(origin.topLeft.x, origin.topLeft.y);
        }
        if (origin.topRight != null) {
            this.topRight = new PointF(origin.topRight.x, origin.topRight.y);
        }
        if (origin.bottomRight != null) {
            this.bottomRight = new PointF(origin.bottomRight.x, origin.bottomRight.y);
        }
        if (origin.bottomLeft != null) {
            this.bottomLeft = new PointF(origin.bottomLeft.x, origin.bottomLeft.y);
        }
        // tag and bindInternalObject are not copied and stay null.
        this.layer = origin.getLayer();
        this.appliedByMask = origin.isAppliedByMask();
        try {
            // This object's list is still null, so setFilterConfigs creates a new list and adds
            // origin's configs: the list is separate, but its VisualFilterConfig elements are
            // shared.
            this.setFilterConfigs(origin.getFilterConfigs());
        } catch ( VideoEditorException iVideoEditorException) {
            iVideoEditorException.printStackTrace();
        }
    }

    /**
     * caption Animation
     */
    public CaptionAnimation animation;
    /**
     * Kept apart from animation; it is parcelled only in the current layout and deep-copied by
     * clone.
     */
    public List<AnimationObject> animations;

    /**
     * Caption Rect layer
     */
    public int layer = 0;
    /**
     * The path of caption
     */
    public String path;
    /**
     * image width
     */
    public int width;
    /**
     * image height
     */
    public int height;
    /**
     * Timeline range
     */
    public float startTimeline;
    public float endTimeline;

    /**
     * Display rect
     */
    public RectF showRect;
    /**
     * Both offsets default to 0 and are parcelled in the older and current layouts alike.
     */
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;

    /**
     * filter config
     */
    public List<VisualFilterConfig> filterConfigs;

    /**
     * Whether applied by mask
     */
    public boolean appliedByMask;

    /**
     * Caption Rect Show state
     */
    public boolean visible = true;

    /**
     * The four corner points are optional; each is parcelled as its own nullable parcelable, in
     * the order top left, top right, bottom right, bottom left.
     */
    public PointF topLeft;

    public PointF topRight;

    public PointF bottomRight;

    public PointF bottomLeft;

    /**
     * tag object
     */
    public Object tag = null;

    /**
     * Bind object, internal use
     */
    public Object bindInternalObject = null;

    /**
     * Held only in memory: writeToParcel and clone both leave it out.
     */
    public void setBindInternalObject(Object bindInternalObject) {
        this.bindInternalObject = bindInternalObject;
    }

    /**
     * Sets the display rect.
     *
     * @param showRect display rect
     */
    @Deprecated
    public CaptionLiteObject setShowRectLegacy(RectF showRect) {
        return setShowRect(showRect);
    }

    /**
     * Sets the display rect.
     *
     * @param rect display rect
     */
    public CaptionLiteObject setShowRect(RectF rect) {
        // Stores the given rect itself, so later changes the caller makes to that rect show up
        // here.
        this.showRect = rect;
        return this;
    }

    public void setFilterConfig(VisualFilterConfig visualFilterConfig) {
        // Reuses the existing list when there is one, so afterwards the list holds at most one
        // config; passing null leaves an empty list rather than null.
        if (this.filterConfigs == null) {
            this.filterConfigs = new ArrayList<>();
        } else {
            this.filterConfigs.clear();
        }

        if (visualFilterConfig != null) {
            filterConfigs.add(visualFilterConfig);
        }
    }

    public void setFilterConfigs(List<VisualFilterConfig> filterConfigs) {
        // When the caller passes this object's own list, a new list is allocated instead of
        // clearing the old one, because clearing first would empty the source before addAll copies
        // it; e.g. a two-config list passed back in still yields two configs.
        if (this.filterConfigs == null || this.filterConfigs == filterConfigs) {
            this.filterConfigs = new ArrayList<>();
        } else {
            this.filterConfigs.clear();
        }

        // Null or empty input leaves an empty, non-null list.
        if (filterConfigs != null && filterConfigs.size() > 0) {
            this.filterConfigs.addAll(filterConfigs);
        }
    }

    public CaptionAnimation getAnimation() {
        return animation;
    }

    public CaptionLiteObject setAnimation(CaptionAnimation compositionAnimation) {
        this.animation = compositionAnimation;
        return this;
    }

    public float getStartTimeline() {
        return this.startTimeline;
    }

    /**
     * Sets the start and end timeline.
     */
    public CaptionLiteObject setStartEndTimeline(float startTimeline, float endTimeline) {
        this.startTimeline = startTimeline;
        this.endTimeline = endTimeline;
        return this;
    }

    public float getEndTimeline() {
        return this.endTimeline;
    }

    public boolean isAppliedByMask() {
        return appliedByMask;
    }

    public CaptionLiteObject setAppliedByMask(boolean appliedByMask) {
        this.appliedByMask = appliedByMask;
        return this;
    }

    /**
     * Reads the legacy parcel format, which has no magic header.
     */
    @Deprecated
    public final void readLegacyParcel(Parcel read) {
        // The older layout holds path, size, timeline, rect and offsets, then two ints that are
        // read and discarded, then the animation; fields outside this layout keep their defaults.
        this.path = read.readString();
        this.width = read.readInt();
        this.height = read.readInt();
        this.startTimeline = read.readFloat();
        this.endTimeline = read.readFloat();
        this.showRect = read.readParcelable(RectF.class.getClassLoader());
        this.offsetX = read.readFloat();
        this.offsetY = read.readFloat();
        // skip unused values
        read.readInt();
        read.readInt();
        this.animation = read.readParcelable(CaptionAnimation.class.getClassLoader());
    }

    /**
     * Reads the current format when the magic header is present, otherwise the legacy one.
     */
    public CaptionLiteObject(Parcel in) {

        // Remembered so the older-layout branch can rewind past the string read below, which in
        // such a parcel is the path.
        int originPos = in.dataPosition();

        String magic = in.readString();
        if ("180724SubObj".equals(magic)) {

            // Version 1 parcels have no layer int, so layer stays 0 for them; writeToParcel always
            // writes version 2.
            int version = in.readInt();
            if (version >= 2) {
                this.layer = in.readInt();
            }

            // Reads in exactly the order writeToParcel writes; any change to one must be mirrored
            // in the other.
            this.path = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.startTimeline = in.readFloat();
            this.endTimeline = in.readFloat();
            this.showRect = in.readParcelable(RectF.class.getClassLoader());
            this.offsetX = in.readFloat();
            this.offsetY = in.readFloat();
            this.animation = in.readParcelable(CaptionAnimation.class.getClassLoader());
            // A list written as null by writeTypedList comes back as null here, not as an empty
            // list.
            this.filterConfigs = in.createTypedArrayList(VisualFilterConfig.CREATOR);
            this.appliedByMask = in.readByte() != 0;
            this.visible = in.readByte() != 0;
            topLeft = in.readParcelable(PointF.class.getClassLoader());
            topRight = in.readParcelable(PointF.class.getClassLoader());
            bottomRight = in.readParcelable(PointF.class.getClassLoader());
            bottomLeft = in.readParcelable(PointF.class.getClassLoader());
            this.animations = in.createTypedArrayList(AnimationObject.CREATOR);
        } else {
            // Rewinds to the start so readLegacyParcel reads the path string again.
            in.setDataPosition(originPos);
            readLegacyParcel(in);
        }
    }

    @Override
    public CaptionLiteObject clone() {
        // Unlike the copy constructor, clone gives the copy its own animation, rect and points,
        // plus cloned list elements; tag and bindInternalObject are not copied.
        CaptionLiteObject cloneObj = new CaptionLiteObject();
        cloneObj.path = this.path;
        cloneObj.layer = this.layer;
        cloneObj.width = this.width;
        cloneObj.height = this.height;
        cloneObj.startTimeline = this.startTimeline;
        cloneObj.endTimeline = this.endTimeline;
        if (this.animation != null) {
            cloneObj.animation = this.animation.clone();
        }
        cloneObj.offsetX = this.offsetX;
        cloneObj.offsetY = this.offsetY;

        cloneObj.appliedByMask = this.appliedByMask;
        cloneObj.visible = this.visible;

        if (showRect != null) {
            cloneObj.showRect = new RectF(showRect);
        }

        if (topLeft != null) {
            cloneObj.topLeft = new PointF(topLeft.x, topLeft.y);
        }
        if (topRight != null) {
            cloneObj.topRight = new PointF(topRight.x, topRight.y);
        }
        if (bottomRight != null) {
            cloneObj.bottomRight = new PointF(bottomRight.x, bottomRight.y);
        }
        if (bottomLeft != null) {
            cloneObj.bottomLeft = new PointF(bottomLeft.x, bottomLeft.y);
        }

        // An empty filter list is not carried over: the clone's list stays null rather than empty,
        // and the same holds for animations below.
        if (filterConfigs != null && filterConfigs.size() > 0) {
            cloneObj.filterConfigs = new ArrayList<>();
            int size = filterConfigs.size();
            for (int i = 0; i < size; i++) {
                cloneObj.filterConfigs.add(filterConfigs.get(i).clone());
            }
        }

        if (animations != null && animations.size() > 0) {
            cloneObj.animations = new ArrayList<>();
            int size = animations.size();
            for (int i = 0; i < size; i++) {
                cloneObj.animations.add(animations.get(i).clone());
            }
        }
        return cloneObj;
    }


    public int getLayer() {
        return layer;
    }

    /**
     * Caption Rect layer
     *
     * @param layer layer index
     */
    public CaptionLiteObject setLayer(int layer) {
        this.layer = layer;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public List<AnimationObject> getAnimations() {
        return animations;
    }


    public Object getBindInternalObject() {
        return bindInternalObject;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public List<VisualFilterConfig> getFilterConfigs() {
        return filterConfigs;
    }

    /**
     * Caption Rect Show state
     */
    public boolean isVisible() {
        return visible;
    }


    public PointF getBottomRight() {
        return bottomRight;
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public String getPath() {
        return path;
    }

    public PointF getBottomLeft() {
        return bottomLeft;
    }

    public PointF getTopRight() {
        return topRight;
    }

    public RectF getShowRect() {
        return showRect;
    }

    @Override
    public String toString() {
        // Only the listed fields appear; layer, offsets, visibility, corners, filters and
        // animations are left out.
        return "CaptionLiteObject{" +
                "mCaptionAnimation=" + animation +
                ", mPath='" + path + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", mStartTimeline=" + startTimeline +
                ", mEndTimeline=" + endTimeline +
                ", showRectF=" + showRect +
                ", mTagObject=" + tag +
                ", mBindInternalObject=" + bindInternalObject +
                ", mAppliedByMask=" + appliedByMask +
                '}';
    }

    public CaptionLiteObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker string and version 2 come before the fields so the Parcel constructor can
        // tell this layout from the older one.
        dest.writeString("180724SubObj");
        dest.writeInt(2);
        dest.writeInt(layer);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.startTimeline);
        dest.writeFloat(this.endTimeline);
        dest.writeParcelable(this.showRect, flags);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);

        dest.writeParcelable(this.animation, flags);
        // writeTypedList accepts a null list and writes a marker that createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.filterConfigs);
        dest.writeByte((byte) (this.appliedByMask ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeParcelable(this.topLeft, flags);
        dest.writeParcelable(this.topRight, flags);
        dest.writeParcelable(this.bottomRight, flags);
        dest.writeParcelable(this.bottomLeft, flags);
        dest.writeTypedList(this.animations);
    }

    /**
     * Rebuilds through the Parcel constructor, which handles both the current and the older
     * layout.
     */
    public static final Parcelable.Creator<CaptionLiteObject> CREATOR = new Parcelable.Creator<CaptionLiteObject>() {
        @Override
        public CaptionLiteObject createFromParcel(Parcel source) {
            return new CaptionLiteObject(source);
        }

        @Override
        public CaptionLiteObject[] newArray(int size) {
            return new CaptionLiteObject[size];
        }
    };
}
