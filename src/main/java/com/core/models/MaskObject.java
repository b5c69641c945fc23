/*
 * Holds the geometry and styling of a mask (center, size, angle, corner radius, feather, invert,
 * edge width and colour, optional four corner points) and turns it into VisualM.EffectParams.
 * build() emits one fixed value per key. Nested KeyFrame objects carry the same fields plus a
 * time, and KeyFrame.build(endKey) emits start/end value pairs for the span between two frames.
 * Both classes parcel themselves with a marker string and version number ahead of the base field
 * layout, so data written without the marker can still be read. copy() gives a deep copy that
 * includes each key frame.
 */
package com.core.models;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.VirtualVideo.SizeF;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaskObject implements Parcelable {
    /**
     * CREATOR goes through the two-argument constructor, which only delegates to the private
     * Parcel constructor and ignores the flags value.
     */
    public static final Creator<MaskObject> CREATOR = new Creator<MaskObject>() {
        @Override
        public MaskObject createFromParcel(Parcel source) {
            return new MaskObject(source, 0);
        }

        @Override
        public MaskObject[] newArray(int size) {
            return new MaskObject[size];
        }
    };
    private String mediaPath;//蒙板图片地址
    private int maskId;//蒙板Id，标识哪一种蒙板
    private PointF center = new PointF(0, 0); //蒙板中心点默认(0,0)
    private SizeF size = new SizeF(1, 1);//蒙板尺寸，默认一样大(1,1)
    private float angle;//蒙板旋转角度
    private float cornerRadius;//蒙板的圆角矫正值，小于1
    private float feather;//蒙板的羽化程度
    private boolean invert;//蒙板是否反向 true反转，false不反转
    private float edgeSize;//蒙板边框宽度
    private int edgeColor;//蒙板边框颜色
    /**
     * Either null or exactly four points, with index 0..3 meaning top-left, top-right,
     * bottom-right and bottom-left as build() sends them; the setters ignore any other count.
     */
    private PointF[] cornerPoints;//蒙板四角的点坐标
    /**
     * disf and name are only copied, parcelled and printed here; build() does not send them.
     */
    private float disf = 0;
    private String name;
    /**
     * May be null; the copy constructor keeps a null list null and keeps null entries in their
     * positions.
     */
    private List<KeyFrame> frameList;//关键帧列表

    /**
     * Leaves the defaults: center (0,0), size 1×1, no corner points, no media path, maskId 0.
     */
    public MaskObject() {
    }

    public MaskObject(String path) {
        setMediaPath(path);
    }

    public MaskObject(int maskId) {
        setMaskId(maskId);
    }

    /**
     * Copies field by field. Center and size are copied into new objects, and corner points and
     * key frames are duplicated, so the copy shares no mutable state with the source. A null
     * source yields a default mask.
     */
    public MaskObject(MaskObject object) {
        if (object != null) {
            setName(object.getName());
            setMaskId(object.getMaskId());
            setInvert(object.isInvert());
            // angle and cornerRadius are assigned directly, so the source's stored values come
            // across without passing setAngle or setCornerRadius again.
            angle = object.getAngle();
            setCenter(object.getCenter().x, object.getCenter().y);
            cornerRadius = object.getCornerRadius();
            setDisf(object.getDisf());
            setSize(object.getSize());
            setFeather(object.getFeather());
            setMediaPath(object.getMediaPath());
            setEdgeSize(object.getEdgeSize());
            setEdgeColor(object.getEdgeColor());
            // getPointFList returns an empty list when the source has no corner points, and
            // setPointFList ignores that list, so this copy's cornerPoints stays null.
            setPointFList(object.getPointFList());
            if (object.getFrameList() != null) {
                List<KeyFrame> frames = new ArrayList<>();
                for (KeyFrame frame : object.getFrameList()) {
                    // Each frame is copied through KeyFrame.copy(); null slots stay null so that
                    // positions match the source list.
                    frames.add(frame != null ? frame.copy() : null);
                }
                setFrameList(frames);
            }
        }
    }

    /**
     * flags is not used; this public form exists for CREATOR.
     */
    public MaskObject(Parcel in, int flags) {
        this(in);
    }

    private MaskObject(Parcel in) {
        readFromParcel(in);
    }

    /**
     * 蒙板中心点默认(0,0)
     */
    public PointF getCenter() {
        // Returns the live PointF, not a copy, so changing its x or y changes this mask's center.
        return center;
    }

    /**
     * 蒙板中心点默认(0,0)
     */
    public MaskObject setCenter(PointF center) {
        // Copies the coordinates into the existing point instead of keeping the caller's object.
        this.center.set(center);
        return this;
    }

    /**
     * 蒙板尺寸，默认一样大(1,1)
     */
    public MaskObject setSize(float width, float height) {
        // Updates the current SizeF in place rather than replacing it.
        this.size.width = width;
        this.size.height = height;
        return this;
    }

    /**
     * 蒙板尺寸，默认一样大(1,1)
     */
    public SizeF getSize() {
        // Returns a copy, so changes made through the returned object do not reach the mask; use
        // setSize instead.
        return new SizeF(size);
    }

    /**
     * Unlike most setters here it returns void, so it cannot be chained.
     */
    public void setDisf(float disf) {
        this.disf = disf;
    }

    /**
     * 蒙板尺寸，默认一样大(1,1)
     */
    public MaskObject setSize(SizeF size) {
        // Stores a copy, so later changes to the caller's SizeF do not affect the mask; there is
        // no NaN check here, unlike in KeyFrame.setSize.
        this.size = new SizeF(size);
        return this;
    }

    /**
     * 蒙板的羽化程度
     */
    public float getFeather() {
        return feather;
    }

    /**
     * 蒙板的羽化程度
     */
    public MaskObject setFeather(float feather) {
        this.feather = feather;
        return this;
    }

    /**
     * 获取蒙板图片地址
     */
    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * 设置蒙板图片地址
     */
    public void setMediaPath(String path) {
        mediaPath = path;
    }

    /**
     * 获取蒙板Id
     */
    public int getMaskId() {
        return maskId;
    }

    /**
     * 设置蒙板Id
     */
    public MaskObject setMaskId(int maskId) {
        this.maskId = maskId;
        return this;
    }

    /**
     * 获取蒙板旋转角度
     */
    public float getAngle() {
        return angle;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 蒙板的圆角矫正值，大于等于1时取0.99
     */
    public MaskObject setCornerRadius(float cornerRadius) {
        // Only the upper bound is enforced: 1.5 becomes 0.99, while 0.5, 0 or a negative value are
        // stored as given.
        this.cornerRadius = cornerRadius;
        if (cornerRadius >= 1) {
            this.cornerRadius = 0.99f;
        }
        return this;
    }

    /**
     * 设置蒙板旋转角度
     */
    public MaskObject setAngle(float degrees) {
        // Adds 360 and takes Java's remainder, which keeps the sign of the dividend: -90 gives
        // 270, 450 gives 90 and 360 gives 0. Inputs below -360 stay negative; for example, -400
        // gives -40.
        this.angle = (degrees + 360) % 360;
        return this;
    }

    /**
     * 设置蒙板中心点
     */
    public MaskObject setCenter(float x, float y) {
        // Same in-place update as setCenter(PointF); there is no NaN reset here, unlike in
        // KeyFrame.setCenter.
        this.center.set(x, y);
        return this;
    }


    /**
     * 获取蒙板是否反向
     */
    public boolean isInvert() {
        return invert;
    }

    /**
     * 设置蒙板是否反向,true反转，false不反转
     */
    public MaskObject setInvert(boolean invert) {
        this.invert = invert;
        return this;
    }

    /**
     * 设置蒙板边框宽度 默认0
     */
    public MaskObject setEdgeSize(float edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    /**
     * 设置蒙板边框颜色
     */
    public MaskObject setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
        return this;
    }

    /**
     * 蒙板四角的点坐标，只接受4个点
     */
    public MaskObject setPointFList(List<PointF> pointFList) {
        // Accepts only a non-null list of exactly four points and copies each one. Any other input
        // leaves the current cornerPoints untouched, so passing an empty list does not clear them.
        if (pointFList != null && pointFList.size() == 4) {
            this.cornerPoints = new PointF[pointFList.size()];
            for (int i = 0; i < pointFList.size(); i++) {
                PointF point = pointFList.get(i);
                this.cornerPoints[i] = new PointF(point.x, point.y);
            }
        }
        return this;
    }

    public List<PointF> getPointFList() {
        // Builds a new list of new PointF copies each time; it is empty when no corner points are
        // set, and callers cannot change the stored points through it.
        List<PointF> pointFList = new ArrayList<>();
        if (cornerPoints != null) {
            for (PointF point : cornerPoints) {
                pointFList.add(new PointF(point.x, point.y));
            }
        }
        return pointFList;
    }

    /**
     * 蒙板边框宽度 默认0
     */
    public float getEdgeSize() {
        return edgeSize;
    }

    /**
     * 蒙板边框颜色
     */
    public int getEdgeColor() {
        return edgeColor;
    }

    /**
     * 设置关键帧列表
     */
    public MaskObject setFrameList(List<KeyFrame> frameList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in
        // this mask.
        this.frameList = frameList;
        return this;
    }

    public List<KeyFrame> getFrameList() {
        return frameList;
    }

    public float getDisf() {
        return disf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static parameters: id comes from maskId, size is sent as a PointF of (width, height), and
     * "distance" is the larger side, e.g. size 0.4×0.8 gives 0.8. invert is sent as 1.0 or 0.0.
     * edgeColor, disf, name, mediaPath and key frames are not sent.
     */
    public VisualM.EffectParams build() {
        VisualM.EffectParams builder = new VisualM.EffectParams();
        builder.id = this.getMaskId();
        builder.put("center", this.center);
        builder.put("size", new PointF(this.size.width, this.size.height));
        builder.put("distance", Math.max(this.size.width, this.size.height));
        builder.put("cornerRadius", this.cornerRadius);
        builder.put("degrees", this.angle);
        builder.put("featherStep", this.feather);
        builder.put("invert", this.invert ? 1.0f : 0.0f);
        builder.put("edgeSize", this.edgeSize);
        // Corner points are sent only when they are set, with indices 0..3 going to top-left,
        // top-right, bottom-right and bottom-left.
        if (cornerPoints != null && cornerPoints.length >= 4) {
            builder.put("topLeft", this.cornerPoints[0]);
            builder.put("topRight", this.cornerPoints[1]);
            builder.put("bottomRight", this.cornerPoints[2]);
            builder.put("bottomLeft", this.cornerPoints[3]);
        }
        builder.setParam(1, 15);
        return builder;
    }

    public MaskObject copy() {
        return new MaskObject(this);
    }

    @Override
    public String toString() {
        return "MaskObject{" +
                "mMediaPath='" + mediaPath + '\'' +
                ", mMaskId=" + maskId +
                ", mCenter=" + center +
                ", mSize=" + size +
                ", mAngle=" + angle +
                ", mCornerRadius=" + cornerRadius +
                ", mFeather=" + feather +
                ", mInvert=" + invert +
                ", mEdgeSize=" + edgeSize +
                ", mEdgeColor=" + edgeColor +
                ", mPointFs=" + (cornerPoints != null ? Arrays.toString(cornerPoints) : null) +
                ", mDisf=" + disf +
                ", mName='" + name + '\'' +
                ", mFrameList=" + frameList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: marker string, version int, then the newest fields first (version 5: edge size,
        // colour and corner points; 4: key frames; 3: name; 2: size; 1: disf). The base fields
        // mediaPath, maskId, center, angle, cornerRadius, feather and invert follow.
        // readFromParcel reads in exactly this order, so any change here needs a matching change
        // there.
        dest.writeString("200911maskobj");
        // When adding fields, raise this number and gate the new read in readFromParcel with the
        // same number.
        int mVersion = 5;
        dest.writeInt(mVersion);
        dest.writeFloat(edgeSize);
        dest.writeInt(edgeColor);
        // A null cornerPoints array is written as null; setCornerPoints ignores it on reading, so
        // the points stay unset.
        dest.writeParcelableArray(cornerPoints, flags);
        dest.writeTypedList(frameList);
        dest.writeString(name);
        dest.writeParcelable(size, 0);
        dest.writeFloat(disf);
        dest.writeString(mediaPath);
        dest.writeInt(maskId);
        dest.writeParcelable(center, flags);
        dest.writeFloat(angle);
        dest.writeFloat(cornerRadius);
        dest.writeFloat(feather);
        dest.writeByte((byte) (invert ? 1 : 0));
    }

    public void readFromParcel(Parcel in) {
        // Remembered so that untagged data can be read again from its start.
        int dataPosition = in.dataPosition();
        String flag = in.readString();
        // Blocks run from the newest version down because writeToParcel puts the newest fields
        // first. A stream of version N holds every block numbered N or less; for example, a
        // version-3 stream has only name, size and disf before the base fields.
        if ("200911maskobj".equals(flag)) {
            int mVersion = in.readInt();
            if (mVersion >= 5) {
                edgeSize = in.readFloat();
                edgeColor = in.readInt();
                setCornerPoints(in.readParcelableArray(PointF.class.getClassLoader()));
            }
            if (mVersion >= 4) {
                // A list written as null comes back null, so frameList can be null after reading.
                frameList = in.createTypedArrayList(KeyFrame.CREATOR);
            }

            if (mVersion >= 3) {
                name = in.readString();
            }
            if (mVersion >= 2) {
                // Replaces the default 1×1 size; streams older than version 2 keep the default.
                size = in.readParcelable(SizeF.class.getClassLoader());
            }
            if (mVersion >= 1) {
                disf = in.readFloat();
            }
        } else {
            // 无版本标记的旧数据，回到起始位置重新读取
            in.setDataPosition(dataPosition);
        }
        // Base fields present in every layout. For untagged data, the string read above was this
        // mediaPath, which is why the position had to be rewound.
        mediaPath = in.readString();
        maskId = in.readInt();
        // center is replaced by the unparcelled object rather than having values copied into it.
        center = in.readParcelable(PointF.class.getClassLoader());
        angle = in.readFloat();
        cornerRadius = in.readFloat();
        feather = in.readFloat();
        // invert travels as a byte, 1 for true; any non-zero byte reads as true.
        invert = in.readByte() != 0;
    }

    /**
     * Keeps the freshly unparcelled PointF instances directly. Null arrays or arrays of any length
     * other than four are ignored, leaving cornerPoints as it was.
     */
    private MaskObject setCornerPoints(Parcelable[] cornerPoints) {
        if (cornerPoints != null && cornerPoints.length == 4) {
            this.cornerPoints = new PointF[cornerPoints.length];
            for (int i = 0; i < cornerPoints.length; i++) {
                PointF point = (PointF) cornerPoints[i];
                this.cornerPoints[i] = point;
            }
        }
        return this;
    }

    /**
     * One mask state at atTime, with the same fields as MaskObject minus maskId and mediaPath.
     * Several setters replace NaN input with defaults: center (0,0), size 1×1, feather 0, corner
     * radius 0. Two frames together feed build(endKey).
     */
    public static class KeyFrame implements Parcelable {
        public static final Creator<KeyFrame> CREATOR = new Creator<KeyFrame>() {
            @Override
            public KeyFrame createFromParcel(Parcel source) {
                return new KeyFrame(source);
            }

            @Override
            public KeyFrame[] newArray(int size) {
                return new KeyFrame[size];
            }
        };
        private float atTime;//在特效的那时间点
        private PointF center = new PointF(0, 0); //蒙板中心点默认(0,0)
        private SizeF size = new SizeF(1, 1);//蒙板尺寸，默认一样大(1,1)
        private float angle;//蒙板旋转角度
        private float cornerRadius;//蒙板的圆角矫正值，小于1
        private float feather;//蒙板的羽化程度
        private boolean invert;//蒙板是否反向 true反转，false不反转
        private float disf = 0;
        private float edgeSize;//蒙板边框宽度
        private int edgeColor;//蒙板边框颜色
        private PointF[] cornerPoints;//蒙板四角的点坐标
        private String name;

        public KeyFrame() {
        }

        public KeyFrame(float at) {
            setAtTime(at);
        }

        /**
         * Mirrors writeToParcel: marker, version, then edge size, edge colour and corner points
         * for version 2 and later, then atTime, center, size, angle, cornerRadius, feather,
         * invert, disf and name. Untagged data is rewound and only the base fields are read.
         */
        public KeyFrame(Parcel in) {
            int dataPosition = in.dataPosition();
            String flag = in.readString();
            if ("210121keyFrame".equals(flag)) {
                int mVersion = in.readInt();
                if (mVersion >= 2) {
                    edgeSize = in.readFloat();
                    edgeColor = in.readInt();
                    setCornerPoints(in.readParcelableArray(PointF.class.getClassLoader()));
                }
            } else {
                // 无版本标记的旧数据，回到起始位置重新读取
                in.setDataPosition(dataPosition);
            }
            // Fields are assigned directly here, so the setters' NaN fallbacks and corner-radius
            // clamp are not applied to unparcelled values.
            atTime = in.readFloat();
            center = in.readParcelable(PointF.class.getClassLoader());
            size = in.readParcelable(SizeF.class.getClassLoader());
            angle = in.readFloat();
            cornerRadius = in.readFloat();
            feather = in.readFloat();
            invert = in.readByte() != 0;
            disf = in.readFloat();
            name = in.readString();
        }

        /**
         * Same rule as MaskObject.setCornerPoints: only a four-element array is kept, and its
         * instances are stored without copying.
         */
        private KeyFrame setCornerPoints(Parcelable[] cornerPoints) {
            if (cornerPoints != null && cornerPoints.length == 4) {
                this.cornerPoints = new PointF[cornerPoints.length];
                for (int i = 0; i < cornerPoints.length; i++) {
                    PointF point = (PointF) cornerPoints[i];
                    this.cornerPoints[i] = point;
                }
            }
            return this;
        }

        public float getAtTime() {
            return atTime;
        }

        public KeyFrame setAtTime(float atTime) {
            this.atTime = atTime;
            return this;
        }

        /**
         * 蒙板中心点默认(0,0)
         */
        public PointF getCenter() {
            // Returns the live PointF, so changes to it alter this frame.
            return center;
        }

        /**
         * 蒙板中心点默认(0,0)，含NaN时重置为(0,0)
         */
        public KeyFrame setCenter(PointF center) {
            // Copies the coordinates into the existing point, then resets both to 0 if either is
            // NaN; for example, (NaN, 5) becomes (0, 0).
            this.center.set(center);
            if (Float.isNaN(this.center.x) || Float.isNaN(this.center.y)) {
                this.center.set(0, 0);
            }
            return this;
        }

        /**
         * 设置蒙板中心点，含NaN时重置为(0,0)
         */
        public KeyFrame setCenter(float x, float y) {
            this.center.set(x, y);
            if (Float.isNaN(this.center.x) || Float.isNaN(this.center.y)) {
                this.center.set(0, 0);
            }
            return this;
        }

        public KeyFrame setDisf(float disf) {
            this.disf = disf;
            return this;
        }

        /**
         * 蒙板尺寸，默认一样大(1,1)
         */
        public SizeF getSize() {
            return new SizeF(size);
        }

        /**
         * 蒙板尺寸，默认一样大(1,1)
         */
        public KeyFrame setSize(SizeF size) {
            // Stores a copy; if either side is NaN, both become 1, e.g. (0.5, NaN) becomes 1×1.
            this.size = new SizeF(size);
            if (Float.isNaN(this.size.width) || Float.isNaN(this.size.height)) {
                this.size.width = 1;
                this.size.height = 1;
            }
            return this;
        }

        /**
         * 设置蒙板尺寸，默认一样大(1,1)
         */
        public KeyFrame setSize(float width, float height) {
            // In-place variant with the same NaN rule as setSize(SizeF).
            this.size.width = width;
            this.size.height = height;
            if (Float.isNaN(this.size.width) || Float.isNaN(this.size.height)) {
                this.size.width = 1;
                this.size.height = 1;
            }
            return this;
        }

        /**
         * 蒙板的羽化程度
         */
        public float getFeather() {
            return feather;
        }

        /**
         * 蒙板的羽化程度
         */
        public KeyFrame setFeather(float feather) {
            // NaN becomes 0, the default feather.
            this.feather = feather;
            if (Float.isNaN(this.feather)) {
                this.feather = 0;
            }
            return this;
        }


        /**
         * 获取蒙板旋转角度
         */
        public float getAngle() {
            return angle;
        }

        /**
         * 设置蒙板旋转角度
         */
        public KeyFrame setAngle(float degrees) {
            // Same wrap as MaskObject.setAngle: -30 becomes 330 and 400 becomes 40.
            this.angle = (degrees + 360) % 360;
            return this;
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        /**
         * 蒙板的圆角矫正值，大于等于1时取0.99
         */
        public KeyFrame setCornerRadius(float cornerRadius) {
            // NaN is mapped to 0 before the clamp; after that, 1 or more becomes 0.99. For
            // example, 2 gives 0.99, NaN gives 0, and -0.2 stays -0.2.
            this.cornerRadius = cornerRadius;
            if (Float.isNaN(cornerRadius)) {
                this.cornerRadius = 0;
            }
            if (this.cornerRadius >= 1) {
                this.cornerRadius = 0.99f;
            }
            return this;
        }

        /**
         * 获取蒙板是否反向
         */
        public boolean isInvert() {
            return invert;
        }

        /**
         * 设置蒙板是否反向,true反转，false不反转
         */
        public KeyFrame setInvert(boolean invert) {
            this.invert = invert;
            return this;
        }

        /**
         * 设置蒙板边框宽度 默认0
         */
        public KeyFrame setEdgeSize(float edgeSize) {
            this.edgeSize = edgeSize;
            return this;
        }

        /**
         * 设置蒙板边框颜色
         */
        public KeyFrame setEdgeColor(int edgeColor) {
            this.edgeColor = edgeColor;
            return this;
        }

        /**
         * 蒙板四角的点坐标，只接受4个点
         */
        public KeyFrame setPointFList(List<PointF> pointFList) {
            // Accepts only exactly four points and copies each one; any other input, including an
            // empty list, leaves the existing points in place.
            if (pointFList != null && pointFList.size() == 4) {
                this.cornerPoints = new PointF[pointFList.size()];
                for (int i = 0; i < pointFList.size(); i++) {
                    PointF point = pointFList.get(i);
                    this.cornerPoints[i] = new PointF(point.x, point.y);
                }
            }
            return this;
        }

        /**
         * Returns new copies in a new list, which is empty when no corner points are set.
         */
        public List<PointF> getPointFList() {
            List<PointF> pointFList = new ArrayList<>();
            if (cornerPoints != null) {
                for (PointF point : cornerPoints) {
                    pointFList.add(new PointF(point.x, point.y));
                }
            }
            return pointFList;
        }

        /**
         * 蒙板边框宽度 默认0
         */
        public float getEdgeSize() {
            return edgeSize;
        }

        /**
         * 蒙板边框颜色
         */
        public int getEdgeColor() {
            return edgeColor;
        }

        public float getDisf() {
            return disf;
        }

        /**
         * Pairs each value of this frame, the start, with endKey's, the end. endKey must be
         * non-null because its fields are read directly. Unlike MaskObject.build, no id is set.
         * "distance" pairs the larger side of each size; for example, 1×0.5 to 0.6×0.9 gives 1
         * then 0.9.
         */
        public VisualM.EffectParams build(KeyFrame endKey) {
            VisualM.EffectParams builder = new VisualM.EffectParams();
            builder.put("center", this.center, endKey.center);
            builder.put("size", new PointF(this.size.width, this.size.height), new PointF(endKey.size.width, endKey.size.height));
            builder.put("distance", Math.max(this.size.width, this.size.height), Math.max(endKey.size.width, endKey.size.height));
            builder.put("cornerRadius", this.cornerRadius, endKey.cornerRadius);
            builder.put("degrees", this.angle, endKey.angle);
            builder.put("featherStep", this.feather, endKey.feather);
            builder.put("invert", this.invert ? 1.0f : 0.0f, endKey.invert ? 1.0f : 0.0f);
            builder.put("edgeSize", this.edgeSize, endKey.edgeSize);
            // Corner points are sent only when both frames have at least four; otherwise neither
            // frame's points are sent.
            if (cornerPoints != null && cornerPoints.length >= 4) {
                if (endKey.cornerPoints != null && endKey.cornerPoints.length >= 4) {
                    builder.put("topLeft", this.cornerPoints[0], endKey.cornerPoints[0]);
                    builder.put("topRight", this.cornerPoints[1], endKey.cornerPoints[1]);
                    builder.put("bottomRight", this.cornerPoints[2], endKey.cornerPoints[2]);
                    builder.put("bottomLeft", this.cornerPoints[3], endKey.cornerPoints[3]);
                }
            }
            builder.setParam(1, 15);
            return builder;
        }

        /**
         * Copies through setKeyFrame, so every value passes the setters again: angle is rewrapped,
         * NaNs are replaced and cornerRadius is clamped.
         */
        public KeyFrame copy() {
            KeyFrame mask = new KeyFrame();
            mask.setKeyFrame(this);
            return mask;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Marker and version come first so that the Parcel constructor can tell this layout
            // from untagged data; when adding fields, bump the version and gate the reads there.
            dest.writeString("210121keyFrame");
            int mVersion = 2;
            dest.writeInt(mVersion);
            dest.writeFloat(edgeSize);
            dest.writeInt(edgeColor);
            dest.writeParcelableArray(cornerPoints, flags);

            // Base fields, in the order the Parcel constructor reads them.
            dest.writeFloat(atTime);
            dest.writeParcelable(center, flags);
            dest.writeParcelable(size, flags);
            dest.writeFloat(angle);
            dest.writeFloat(cornerRadius);
            dest.writeFloat(feather);
            dest.writeByte((byte) (invert ? 1 : 0));
            dest.writeFloat(disf);
            dest.writeString(name);
        }

        /**
         * Overwrites this frame from newKeyFrame through the setters and ignores null. Because
         * setPointFList ignores an empty list, a source without corner points leaves this frame's
         * existing points in place.
         */
        public void setKeyFrame(KeyFrame newKeyFrame) {
            if (newKeyFrame != null) {
                this.setName(newKeyFrame.getName());
                this.setAtTime(newKeyFrame.getAtTime());
                this.setAngle(newKeyFrame.getAngle());
                // setCenter copies coordinates, so the two frames do not share a PointF.
                this.setCenter(newKeyFrame.getCenter());
                this.setCornerRadius(newKeyFrame.getCornerRadius());
                this.setFeather(newKeyFrame.getFeather());
                this.setInvert(newKeyFrame.isInvert());
                this.setDisf(newKeyFrame.getDisf());
                this.setSize(newKeyFrame.getSize());
                this.setEdgeColor(newKeyFrame.getEdgeColor());
                this.setEdgeSize(newKeyFrame.getEdgeSize());
                this.setPointFList(newKeyFrame.getPointFList());
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
