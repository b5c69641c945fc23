/*
 * Describes one video effect, identified by an effect type, a numeric filter id or a
 * VisualFilterConfig, over a start–end range in seconds. It also carries an optional
 * picture-in-picture media object, an apply range, a tag and an untyped cached data object. build
 * turns it into VisualM.EffectParams with millisecond times. It is parceled behind a version
 * header, and fields added in later versions are read only when the version allows, so older
 * parcels still load.
 */
package com.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.VisualM;

import java.io.Serializable;

/**
 * 视频滤镜包装
 *
 */
public class EffectInfo implements Parcelable, EffectResourceStore {
    private final static  String TAG = "EffectInfo";
    /**
     * Sentinel meaning no filter id has been set.
     */
    public static final int Unknown=-1;
    private EffectType mEffectType = EffectType.NONE;
    private int mFilterId = -1;
    private MediaObject mPIPMediaobject ;//画中画界面动画宿主

    private float mStartTime, mEndTime;

    private Object mTag;//  使用SERIALIZABLE时的序列化处理，需要避免其中引用母体相关对象，反序列化时，母体还未生成
    private VisualFilterConfig mFilterConfig;
    /**
     * Defaults to 1, and is stored and parceled as given.
     */
    private int nApplyRange = 1;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not written to the parcel, and copy shares the same reference.
     */
    private Object mObject;  //对应的缓存对象

    private final static String VER_TAG = "181229"+TAG;
    private static final int VER=4;

    public EffectInfo() {

    }

    public EffectInfo(int filterId) {
        setFilterId(filterId);
    }


    public EffectInfo(EffectType animationType) {
        mEffectType = animationType;
    }

    public EffectInfo(VisualFilterConfig filterConfig) {
        setFilterConfig(filterConfig);
    }

    /**
     * When the header matches, fields are read according to the stored version: the
     * picture-in-picture media only for version 4 and up, the apply range from 3, and the filter
     * config from 2. The order is the same as writeToParcel. Without the header the position is
     * rewound, and only type and times are read, leaving the filter id at -1 and the tag null.
     */
    public EffectInfo(Parcel in) {
        int startPos =  in.dataPosition();
        String verTag = in.readString();
        if(VER_TAG.equals(verTag)){
            int ver = in.readInt();
            if(ver>=4) {
                mPIPMediaobject        = (in.readParcelable(MediaObject.class.getClassLoader()));
            }
            if(ver>=3){
                nApplyRange = in.readInt();
            }
            if(ver>=2){
                mFilterConfig = (VisualFilterConfig) in.readValue(VisualFilterConfig.class.getClassLoader());
            }
            mFilterId = in.readInt();

            //处理Tag
            int tagType=in.readInt();
            // The marker written by writeToParcel decides how the tag is read back, and TAG_OTHER
            // or an unknown marker gives null.
            switch (tagType){
                case TAG_PARCEL:
                    // The tag is read with this class's class loader.
                    mTag = in.readParcelable(getClass().getClassLoader());
                    break;
                case TAG_SERIALIZABLE:
                    mTag= in.readSerializable();
                    break;
                default:
                    mTag = null;
                    break;

            }

        }else{
            in.setDataPosition(startPos);
        }
        // The type is stored by ordinal, so reordering EffectType constants would change the
        // meaning of saved parcels.
        mEffectType = EffectType.values()[in.readInt()];
        mStartTime = in.readFloat();
        mEndTime = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VER_TAG);
        dest.writeInt(VER);

        dest.writeParcelable(mPIPMediaobject,flags);

        dest.writeInt(nApplyRange);
        dest.writeValue(mFilterConfig);
        dest.writeInt(mFilterId);

        // Parcelable is checked first, so a tag that is both Parcelable and Serializable is
        // written as a parcel. Any other tag is dropped and comes back as null.
        if(mTag instanceof Parcelable) {
            dest.writeInt(TAG_PARCEL);
            dest.writeParcelable((Parcelable) mTag,flags);
        }else if (mTag instanceof Serializable){
            dest.writeInt(TAG_SERIALIZABLE);
            dest.writeSerializable((Serializable)mTag);
        }else{
            dest.writeInt(TAG_OTHER);
        }

        dest.writeInt(mEffectType.ordinal());
        dest.writeFloat(mStartTime);
        dest.writeFloat(mEndTime);
    }
    /**
     * Marker values for the tag encoding; a reader compares against them, so they must not change.
     */
    private  static final int TAG_OTHER=-202;
    private  static final int TAG_SERIALIZABLE=-201;
    private static final int TAG_PARCEL=-200;

    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel in) {
            return new EffectInfo(in);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };

    /**
     * Times go to milliseconds, so 2.5 s becomes 2500. The id comes from getFilterId, which
     * prefers the filter config's id.
     */
    public VisualM.EffectParams build() {
        VisualM.EffectParams effectOption = new VisualM.EffectParams();
        effectOption.id = getFilterId();
        effectOption.setTimeRange(
                (int) (getStartTime() * 1000),
                (int) (getEndTime() * 1000));
        return effectOption;
    }

    /**
     * Deep-copies the filter config and shares the data object and tag. The picture-in-picture
     * media is not carried over.
     */
    public EffectInfo copy() {
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.nApplyRange = nApplyRange;
        if (getFilterConfig() != null) {
            effectInfo.mFilterConfig = getFilterConfig().copy();
        }
        effectInfo.setFilterId(this.getFilterId());
        effectInfo.setTimelineRange(this.getStartTime(), this.getEndTime());
        effectInfo.setEffectType(this.getEffectType());
        effectInfo.setData(getData());
        effectInfo.setTag(getTag());
        return effectInfo;
    }


    /**
     * 获取选择范围
     */
    public int getApplyRange() {
        return nApplyRange;
    }

    public EffectType getEffectType() {
        return mEffectType;
    }

    /**
     * 特效的结束时间 单位s
     */
    public float getEndTime() {
        return mEndTime;
    }

    @Override
    public Object getData() {
        return mObject;
    }

    /**
     * A set filter config overrides mFilterId.
     */
    public int getFilterId() {
        if( null != mFilterConfig ){
            return mFilterConfig.getId();
        }
        return mFilterId;
    }


    /**
     * Keys by config hash when a config exists, else by filter id, else by type ordinal. For
     * example, with no config, an id of -1 and a type with ordinal 2, the key is 2.
     */
    public int getKey(){
        if( null != getFilterConfig()){
            return getFilterConfig().hashCode();
        }else{
            int filterId = getFilterId();
            if(filterId == Unknown){
                return getEffectType().ordinal();
            }else{
                return  filterId;
            }
        }
    }


    public MediaObject getPIPMediaobject() {
        return mPIPMediaobject;
    }

    /**
     * 获取特效的起始时间，默认从0开始  单位s
     */
    public float getStartTime() {
        return mStartTime;
    }

    /**
     * 获取TAG
     */

    public Object getTag() {
        return mTag;
    }

    public VisualFilterConfig getFilterConfig() {
        return mFilterConfig;
    }

    /**
     * Invalid only when all three identities are absent: the type is null or NONE, the config is
     * null or has an id of 0 or less, and the filter id is exactly Unknown. Any other negative id
     * counts as valid.
     */
    public boolean isValid() {
        if ((null == mEffectType || mEffectType == EffectType.NONE)
                && (null == mFilterConfig || mFilterConfig.getId() <= 0)
                && (mFilterId == Unknown)) {
            return false;
        }
        return true;
    }

    /**
     * Shifts both ends by the same amount, keeping the duration.
     */
    public void offset(float offTime) {
        mStartTime += offTime;
        mEndTime += offTime;
    }

    public void setApplyRange(int range) {
        nApplyRange = range;
    }

    @Override
    public void setData(Object obj) {
        mObject = obj;
    }


    @SuppressWarnings("UnusedReturnValue")
    public EffectInfo setFilterConfig(VisualFilterConfig filterConfig) {
        mFilterConfig = filterConfig;
        return this;
    }

    public void setEffectType(EffectType animationType) {
        this.mEffectType = animationType;
    }

    public void setFilterId(int id) {
        this.mFilterId = id;
    }

    /**
     * 设置画中画界面动画
     */
    public void setPIPMediaobject(MediaObject pipMediaobject) {
        this.mPIPMediaobject = pipMediaobject;
    }


    /**
     * 设置TAG,用于保存一些额外信息
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Deprecated
    public EffectInfo setTimeRange(float startTime, float endTime) {
        return setTimelineRange(startTime, endTime);
    }

    /**
     * Start and end are stored as given, with no ordering check.
     */
    public EffectInfo setTimelineRange(float startTime, float endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        return this;
    }
}
