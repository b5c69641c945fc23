package com.core.models;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 转场信息封装类.
 * <p>
 * 用户可以使用VECore内提供的转场类型{@link TransitionType}来设置转场，也可以使用自定义转场滤镜。
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Transition implements Parcelable {
    // Written first in every parcel. Its presence tells the reader that the filter id and tag
    // follow.
    private static final String VER_TAG = "190220Transition";
    // Version 2 adds the filter parameter map after the tag.
    private static final int VER = 2;

    // Markers recording how mTag was written; the Parcel constructor reads them back.
    private static final int TAG_PARCEL = -200;
    private static final int TAG_SERIALIZABLE = -201;
    private static final int TAG_OTHER = -202;

    // Filter id value meaning no custom filter is set.
    public static final int Unknown = -1;

    private String mTitle;
    private TransitionType mType;
    private String mGrayAlphaPath;
    private float mDuration = 1.0F;
    private int nFilterId = Unknown;
    private Object mTag;
    private HashMap<String, Object> param = new HashMap<>();

    private Transition() {
    }

    /**
     * 根据转场类型创建转场
     *
     * @param type 转场类型
     */
    public Transition(TransitionType type) {
        mType = type;
    }

    /**
     * 创建转场，同时修改转场的灰度图路径
     *
     * @param type     TransitionType 转场类型
     * @param grayPath 灰度图路径
     */
    public Transition(TransitionType type, String grayPath) {
        mType = type;
        mGrayAlphaPath = grayPath;
    }

    /**
     * 创建自定义滤镜转场
     *
     * @param transitionFilterId 自定义滤镜的id
     */
    public Transition(int transitionFilterId) {
        nFilterId = transitionFilterId;
        mType = TransitionType.TRANSITION_CUSTOM_FILTER_ID;
    }

    // Reads fields in exactly the order writeToParcel writes them, so any change to one must be
    // mirrored in the other.
    public Transition(Parcel in) {
        int dataPos = in.dataPosition();
        String c = in.readString();
        int tt;
        if (VER_TAG.equals(c)) {
            int ver = in.readInt();
            nFilterId = in.readInt();

            tt = in.readInt();
            if (tt == TAG_PARCEL) {
                mTag = in.readParcelable(getClass().getClassLoader());
            } else if (tt == TAG_SERIALIZABLE) {
                mTag = in.readSerializable();
            } else {
                mTag = null;
            }
            if (ver >= 2) {
                param = in.readHashMap(getClass().getClassLoader());
            }
        } else {
            // No marker was found, so this rewinds and reads the older layout starting at the
            // title. The filter id stays Unknown and the tag stays null.
            in.setDataPosition(dataPos);
        }
        mTitle = in.readString();
        tt = in.readInt();
        // -1 stands for a null type and other values are enum ordinals. Reordering TransitionType
        // therefore breaks existing parcels, and an ordinal past the end throws.
        mType = tt != -1 ? TransitionType.values()[tt] : null;
        mGrayAlphaPath = in.readString();
        mDuration = in.readFloat();
    }

    /**
     * 拷贝自身并赋值给新对象
     *
     * @return 新对象
     */
    public Transition copy() {
        // The tag is passed on by reference, so both transitions share one tag object.
        Transition transition = new Transition(mType);
        transition.setTitle(mTitle);
        transition.setGrayAlphaPath(mGrayAlphaPath);
        transition.setFilterId(nFilterId);
        transition.setDuration(mDuration);
        transition.setTag(mTag);
        transition.setType(mType);
        transition.param = new HashMap<>(param);
        return transition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 当前转场的转场时间
     *
     * @return 时间
     * @see #setDuration(float)
     */
    public float getDuration() {
        return mDuration;
    }

    /**
     * 自定义滤镜ID
     *
     * @return id
     */
    public int getFilterId() {
        return nFilterId;
    }

    /**
     * 当前转场灰度图
     *
     * @return
     */
    public String getGrayAlphaPath() {
        return mGrayAlphaPath;
    }

    /**
     * 当前转场的参数
     *
     * @return
     */
    public HashMap<String, Object> getParameter() {
        // Returns the live map, so changes to it affect this transition directly.
        return param;
    }

    /**
     * 当前转场的自定义属性
     *
     * @return obj
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 当前转场名称
     *
     * @return 名称
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 当前转场类型，@TransitionType
     *
     * @return type
     * @see TransitionType
     */
    public TransitionType getType() {
        return mType;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, int value) {
        // All put overloads share one map, so a key keeps only its last value whatever its type.
        param.put(key, value);
        return this;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, float value) {
        param.put(key, value);
        return this;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, Point value) {
        param.put(key, value);
        return this;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, PointF value) {
        param.put(key, value);
        return this;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, Rect value) {
        param.put(key, value);
        return this;
    }

    /**
     * 添加自定义滤镜参数
     *
     * @param key   参数键值
     * @param value 参数值
     * @return
     */
    public Transition put(String key, RectF value) {
        param.put(key, value);
        return this;
    }

    /**
     * 删除滤镜参数
     *
     * @param key 参数键值
     */
    public void remove(String key) {
        // Null or empty keys are ignored.
        if (!TextUtils.isEmpty(key))
            param.remove(key);
    }

    /**
     * 设置当前转场的转场时间
     *
     * @param duration 时间
     * @return {@link Transition}
     * @see #getDuration()
     */
    public Transition setDuration(float duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 设置 自定义滤镜ID
     *
     * @param filterId 滤镜ID
     */
    public void setFilterId(int filterId) {
        nFilterId = filterId;
    }

    /**
     * 设置当前转场灰度图
     *
     * @param grayAlphaPath : 灰度图路径
     * @return {@link Transition}
     */
    public Transition setGrayAlphaPath(String grayAlphaPath) {
        mGrayAlphaPath = grayAlphaPath;
        return this;
    }

    /**
     * 设置当前转场自定义Tag
     *
     * @param tag obj.如果存在转场复制情况,tag会随着一起复制
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * 设置当前转场的名称
     *
     * @param title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 设置当前转场的类型
     *
     * @param type
     * @return
     */
    public Transition setType(TransitionType type) {
        mType = type;
        return this;
    }

    @Override
    public String toString() {
        return "Transition{" +
                "mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", mGrayAlphaPath='" + mGrayAlphaPath + '\'' +
                ", mDuration=" + mDuration +
                ", nFilterId=" + nFilterId +
                ", mTag=" + mTag +
                ", param=" + param +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VER_TAG);
        dest.writeInt(VER);

        dest.writeInt(nFilterId);
        // Parcelable is checked first, so a tag implementing both interfaces is written as
        // Parcelable.
        if (mTag instanceof Parcelable) {
            dest.writeInt(TAG_PARCEL);
            dest.writeParcelable((Parcelable) mTag, flags);
        } else if (mTag instanceof Serializable) {
            dest.writeInt(TAG_SERIALIZABLE);
            dest.writeSerializable((Serializable) mTag);
        } else {
            // Only the marker is written here, so a tag of any other kind reads back as null.
            dest.writeInt(TAG_OTHER);
        }
        // Integer, Float and the Parcelable Point, PointF, Rect and RectF values go as they are.
        dest.writeMap(param);
        dest.writeString(mTitle);
        // Written as the ordinal, or -1 for null, which must match the decoding in the
        // constructor.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeString(mGrayAlphaPath);

        dest.writeFloat(mDuration);

    }

    public static final Creator<Transition> CREATOR = new Creator<Transition>() {
        @Override
        public Transition createFromParcel(Parcel in) {
            return new Transition(in);
        }

        @Override
        public Transition[] newArray(int size) {
            return new Transition[size];
        }
    };
}
