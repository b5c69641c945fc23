/*
 * Holds one clip on the edit timeline: a video or image with its trim range, timeline position,
 * speed or speed curve, rotation and flip, display and clip rectangles, blending, alpha, filters,
 * animations and audio settings. The opening constructor probes the file through the editor,
 * copies its duration, MIME, size and angle, and then releases the probe. At render time the
 * editor binds transient ImageObject, ImageObject-list or AudioObject instances, and many setters
 * both store a value and push it to whatever is bound, while refresh re-applies layout, animation
 * and blending in one pass. State crosses process boundaries through a versioned Parcel layout,
 * and copy clones through that same layout, so the write order in writeToParcel and the read order
 * in readFromParcel must stay in step.
 */
package com.core.models;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.media4.render.AnimationResult;

import com.core.models.internal.SimpleAnimation;
import com.core.models.internal.VMediaObject;
import com.core.models.internal.animation.AnimationProvider;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AspectRatioSource;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.curve.SpeedCurveEncoder;

import callback.FrameListener;

import app.audio.EngineManager;

import errors.ConfigException;
import exceptions.MediaException;

import app.download.FileUtils2;

import app.media4.ConfigStore;
import app.media4.MediaAnimationBuilder;
import app.media4.MediaLayoutCalculator;
import app.media4.MusicConverter;
import app.media4.MediaVisualApplier;
import app.media4.VideoRenderHelper;

import util.ListUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 核心数据原型类
 * <p/>
 * Represents an element added to the media edit line
 */

public class MediaObject implements Parcelable,
        AspectRatioSource, VisualFilterInterface,
        AnimationProvider<MediaObject> {

    public static final float DEFAULT_ALPHA = 1.0f;
    /**
     * Full volume on the 0-100 mix scale that setMixFactor describes.
     */
    public static final int DEFAULT_MIX_FACTOR = 100;

    /**
     * Rebuilds objects through the Parcel constructor, so unparcelled objects get a fresh
     * VMediaObject and no bound render objects.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in, 0);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /**
     * Single render object set by bindImageObjectInternal. The bind methods keep it mutually
     * exclusive with mBindedImageList. It is not parcelled, so copies start unbound.
     */
    private transient ImageObject mBindedImageObject;

    /**
     * 图像混合列表
     */
    private transient List<ImageObject> mBindedImageList;
    /**
     * 多媒体混音AE特效列表
     */
    private transient List<AudioObject> mBindAEAudioList;

    /**
     * 图像混合为视频的输出比例
     */
    private transient float mOutputAspectRatio;


    /**
     * 素材路径
     */
    private String mMediaPath;

    /**
     * Returned by getMediaOrignalPath in preference to mMediaPath. It is not written to the
     * Parcel, so copies lose it.
     */
    private String mMediaOrignalPath;//原始路径

    /**
     * Lower-cased in the opening constructor. This default remains for objects built with the
     * no-argument constructor.
     */
    private String mMime = "image/jpeg";
    // 时间裁剪
    private float mTrimStart, mTrimEnd;
    /**
     * Position of the clip on the overall timeline in seconds, set by setTimelineRange. For
     * images, the difference between the two also becomes the intrinsic duration.
     */
    private float mTimelineFrom, mTimelineTo;
    private boolean mEnableRepeat;//是否循环播放
    private boolean mSpeedHoldPitch;//是否保持音高
    private boolean hasAudio;
    //音量混合系数
    private int mixFactor = DEFAULT_MIX_FACTOR;

    /**
     * Several audio setters, enableRepeat and speed curves return early unless this is
     * MEDIA_VIDEO_TYPE, so it must be set before those calls.
     */
    private MediaType mMediaType;

    // 变速相关
    /**
     * 素材播放速度倍率
     */
    private float mSpeed = 1.0f;

    /**
     * 变速曲线点
     */
    private List<SpeedCurvePoint> mSpeedCurvePoints;
    /**
     * 变速曲线后的素材时长
     */
    private float mDurationCurveSpeed;

    /**
     * 适配模式
     */
    private AspectRatioFitMode aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;

    // 自然翻转角度值  该变量是旋转角度 0   90  180  270
    private int mAngle = 0;//取值范围是[0,360)之间

    /**
     * 文件原始角度
     */
    private int mOriginalAngle = 0;
    //最终角度
    private int mShowAngle = 0;

    /**
     * For a type-1 binding, any value other than FLIP_TYPE_NONE makes refresh wrap the bound image
     * in its own group.
     */
    private FlipType mFlipType = FlipType.FLIP_TYPE_NONE;
    /**
     * 素材显示位置
     */
    private RectF mShowRectF = new RectF();

    /**
     * Still written and read by the Parcel code to keep the stream layout; the clip getters and
     * setters use mClipRect instead.
     */
    @Deprecated
    private transient RectF mClipRectF = new RectF();

    /**
     * Integer crop rectangle. getClipRect hands out this live instance, while setClipRect stores a
     * copy.
     */
    private Rect mClipRect = new Rect();
    // 是否静音
    private boolean mAudioMute = false;

    /**
     * Taken from the probe object in the opening constructor; zero for objects built empty.
     */
    private int mId = 0;

    /**
     * 素材本身的时长
     * <br>
     * 图片默认为3s
     */
    private float mIntrinsicDuration = 0;

    private static final String TAG = "MediaObject";


    /**
     * 主要是存放一些调用者视图绑定的信息
     */
    private Object mTag = null;

    /**
     * Clamped to [0, 1] by setAlpha, but read without clamping from a Parcel.
     */
    private float mAlpha = DEFAULT_ALPHA;

    /*独立的 效果混合*/
    public enum BlendFactorType {
        /**
         * Constants are parcelled by ordinal, so their order is part of the stored format.
         */
        BLEND_GL_ZERO,
        BLEND_GL_ONE,
        BLEND_GL_SRC_ALPHA,
        BLEND_GL_ONE_MINUS_SRC_ALPHA
    }

    public enum BlendEquationMode {
        /**
         * Parcelled by ordinal, like BlendFactorType.
         */
        EQUATION_GL_FUNC_ADD
    }

    /**
     * The default pair gives standard source-over alpha blending. setBlendParameters replaces each
     * factor only with a non-null argument.
     */
    private BlendFactorType mSrcFactor = BlendFactorType.BLEND_GL_SRC_ALPHA;
    private BlendFactorType mDstFactor = BlendFactorType.BLEND_GL_ONE_MINUS_SRC_ALPHA;
    private BlendEquationMode mMode = BlendEquationMode.EQUATION_GL_FUNC_ADD;
    /**
     * Set by the opening constructor to true for GIF, WebP or PNG images, and turned on by
     * setChromaKey with a non-null key.
     */
    private boolean mBlendEnabled;
    /**
     * Parcelled as its own marshalled byte array, or as null when unset.
     */
    private BlendParameters mBlendParameters;

    private boolean mIndependentMixFactor;

    /**
     * 背景模糊
     */
    private boolean mBackgroundVisiable;
    /**
     * The default equals one of the two codes that setBackgroundFilterType accepts.
     */
    private int mBackgroundFilterType = 65548;
    /**
     * 背景模糊百分比
     */
    private float mBackgroundFilterParam = 0.1f;


    /**
     * Set from a GIF MIME type in the opening constructor. It lets images take speed curves and
     * changes how the constructor treats very short durations.
     */
    private boolean isMotionImage;


    /**
     * 降噪等级
     */
    private byte mMusicNsLevel;
    /**
     * Fade lengths in seconds, converted to whole milliseconds when pushed to a bound video.
     */
    private float mAudioFadeIn;
    private float mAudioFadeOut;

    //是否清除素材默认开入开出动画，默认为false
    private boolean clearImageDefaultAnimation;

    /*Visual*/
    private List<VisualFilterConfig> filterList;
    /**
     * Filled by mInternalObj.prepareEffects inside setEffectInfos; getEffectInfos hands out a
     * copy.
     */
    private ArrayList<EffectInfo> mEffectInfos;

    /**
     * isForceSWDecoder combines this with the global EngineManager.keepCache flag.
     */
    private boolean mForceSWDecoder;

    /*音频滤镜*/
    private MusicFilterType mMusicFilterType = null;
    /**
     * Used only with MUSIC_FILTER_CUSTOM. A non-custom filter leaves earlier arrays in place but
     * does not send them to the bound video.
     */
    private MusicFilterType.MusicReverbOption[] mEchoParam = null;
    private MusicFilterType.MusicReverbOption[] mReverbParam = null;

    /**
     * Reset to 0.5 for any non-custom filter and clamped to [0, 1] for the custom one.
     */
    private float mPitch = 0.5f;

    /*顶点位置是否设置，默认为true*/
    private boolean mShowByRectF = true;

    /**
     * A non-null key also turns blending on in setChromaKey.
     */
    private VisualFilterConfig.ChromaKey mChromaKey;

    /**
     * 是否清除素材默认开入开出动画，默认为false
     *
     * @param clearImageDefaultAnimation 是否清除素材默认开入开出动画，默认为false
     */
    public void setClearImageDefaultAnimation(boolean clearImageDefaultAnimation) {
        this.clearImageDefaultAnimation = clearImageDefaultAnimation;
    }

    /**
     * 是否清除素材默认开入开出动画，默认为false
     */
    public boolean isClearImageDefaultAnimation() {
        return clearImageDefaultAnimation;
    }

    /**
     * @return true: 根据物体的中心点和中心点到上下左右边的距离 RectF 来定位物体的顶点位置<br>
     * false: 根据物体的混合后的顶点位置来定位物体的中心点<br>
     */
    public boolean isShowByRectF() {
        return mShowByRectF;
    }


    public MediaObject setAudioMute(boolean mute) {
        mAudioMute = mute;
        return this;
    }

    public boolean isAudioMute() {
        return mAudioMute;
    }

    public MediaObject setShowRectF(RectF pRectF) {
        // A null or empty rect resets to all zeros. getDisAspectRatio treats that as absent, so
        // the clip rect or the media size decides the ratio instead.
        if (null != pRectF && !pRectF.isEmpty()) {
            mShowRectF.set(pRectF);
        } else {
            mShowRectF.set(0, 0, 0, 0);
        }
        // Switches positioning back to rect mode; setShowPointFs switches it the other way.
        mShowByRectF = true;
        return this;
    }


    /**
     * 设置素材自然角度值
     * <p>
     * one of the value will be used <code>(0,90,180,270)</code>
     *
     * @param pAngle the angle value
     *               <p>
     */
    public MediaObject setAngle(int pAngle) {
        // Values that are not multiples of 90 are ignored without error. Adding 360 before the
        // modulo maps -90 to 270, and 450 becomes 90.
        if (pAngle % 90 == 0) {
            mAngle = (360 + pAngle) % 360;
        }
        return this;
    }

    public MediaObject setFlipType(FlipType flipType) {
        mFlipType = flipType;
        return this;
    }

    public FlipType getFlipType() {
        return mFlipType;
    }

    public RectF getShowRectF() {
        // Returns a copy, so callers cannot change the stored rect in place.
        return new RectF(mShowRectF);
    }

    public int getAngle() {
        return mAngle;
    }

    public int getOriginalAngle() {
        return mOriginalAngle;
    }

    /**
     * 获取素材的原始宽度
     */
    public int getWidthInternal() {
        // The raw stored width, not swapped for the file's own rotation.
        return mWidth;
    }

    public int getHeightInternal() {
        return mHeight;
    }

    /**
     * 获取当前素材的宽度
     * 按照原始角度换算后的结果
     */
    public int getWidth() {
        // Swaps the stored dimensions when the original angle is not a multiple of 180. For
        // example, a 1920x1080 stream stored with angle 90 reports width 1080.
        return mOriginalAngle % 180 == 0 ? mWidth : mHeight;
    }

    public int getHeight() {
        return mOriginalAngle % 180 == 0 ? mHeight : mWidth;
    }

    public MediaObject setShowAngle(int showAngle) {
        // Accepts any angle, not only multiples of 90; adding 360 first maps -30 to 330.
        mShowAngle = (showAngle + 360) % 360;
        return this;
    }

    public int getShowAngle() {
        return mShowAngle;
    }

    /**
     * 显示角度
     */
    public int getAngleInternal() {
        // A plain sum, not reduced modulo 360: 270 plus 180 gives 450.
        return mAngle + mOriginalAngle;
    }

    /**
     * 素材的原始宽高比
     */
    public float getSrcAsp() {
        // Uses the rotation-corrected size. This is float division, so a zero height from an empty
        // object gives Infinity or NaN rather than an exception.
        return getWidth() / (float) getHeight();
    }

    /**
     * 获取实际显示宽高比
     */
    public float getShowAsp() {
        float aspectRatio = getSrcAsp();
        // Inverts the source ratio when the display angle is near 90 or 270: 1920x1080 at show
        // angle 90 gives 1080/1920 = 0.5625.
        if (checkIsLandRotate()) {
            aspectRatio = 1 / aspectRatio;
        }
        return aspectRatio;
    }

    /**
     * 判断当前素材是否是横置的
     *
     * @return 竖向 为false 横置为true
     */
    public boolean checkIsLandRotate() {
        // Angles within 45 degrees of 90 or 270, inclusive, count as sideways. So 45 and 135
        // return true, while 44 and 136 return false.
        int rotationShow = (getShowAngle()) % 360;
        if (Math.abs(rotationShow - 90) > 45
                && Math.abs(rotationShow - 270) > 45) {
            return false;
        }
        return true;
    }

    /**
     * 获取实际显示宽高比
     */
    @Override
    public float getDisAspectRatio(float defValue) {
        //优先采用显示位置
        if (!mShowRectF.isEmpty() && (mShowRectF.width() != mShowRectF.height() ||
                mShowRectF.width() != 1)) {//非完整显示
            // A show rect wins unless it is empty or exactly 1 by 1, which counts as full display.
            // A rect 0.5 wide and 0.25 high gives 2.0.
            defValue = mShowRectF.width() / mShowRectF.height();
        } else if (!mClipRect.isEmpty()) {//采用裁剪位置
            // Next comes the integer clip rect, where adding 0f forces float division: 400x300
            // gives 1.33.
            defValue = mClipRect.width() / (mClipRect.height() + 0f);
        } else if (getWidth() != 0 && getHeight() != 0) {//素材宽高
            // Last comes the media size, swapped when the user angle mAngle, not the show angle,
            // is not a multiple of 180.
            if (getAngle() % 180 != 0) {
                defValue = getHeight() / (float) getWidth();
            } else {
                defValue = getWidth() / (float) getHeight();
            }
        }
        // Every branch is rounded to two decimals. When no branch applies, defValue passes
        // through, rounded as well.
        return VideoRenderHelper.roundTwoDecimals(defValue);
    }

    public List<AnimationGroup> getAnimGroupList() {
        return mAnimGroupList;
    }

    /**
     * Null until addAnimationGroup, clearAnimationGroup or setAnimationList creates it, and a
     * Parcel can restore it as null, so getAnimGroupList may return null.
     */
    private List<AnimationGroup> mAnimGroupList;

    /**
     * 添加的动画组，可添加多组动画
     *
     * @param animationGroup 动画组
     */
    public MediaObject addAnimationGroup(AnimationGroup animationGroup) {
        // The list is created even when the group is then rejected, so a call with an invalid
        // group still makes getAnimGroupList non-null.
        if (mAnimGroupList == null) {
            mAnimGroupList = new ArrayList<>();
        }
        // Null and invalid groups are dropped silently; duplicates are not checked.
        if (null != animationGroup && animationGroup.isValid()) {
            mAnimGroupList.add(animationGroup);
        }
        return this;
    }

    /**
     * 清空动画组
     */
    public MediaObject clearAnimationGroup() {
        // Keeps an existing list instance, so references obtained from getAnimGroupList see it
        // emptied.
        if (null == mAnimGroupList) {
            mAnimGroupList = new ArrayList<>();
        } else {
            mAnimGroupList.clear();
        }
        return this;

    }


    public MaskObject getMaskObject() {
        return mMaskObject;
    }

    /**
     * 遮罩
     */
    private MaskObject mMaskObject;


    public MediaObject setMaskObject(MaskObject maskObject) {
        mMaskObject = maskObject;
        // With bind type 2, blend and alpha are re-applied to the single bound image; with any
        // other bind type they go to the extra group.
        if (mInternalObj.getBindType() == 2) {
            VideoRenderHelper.applyBlendAndAlpha(this, getBindedImageObject());
        } else {
            VideoRenderHelper.applyGroupBlendAndAlpha(this, mInternalObj.getExtraGroup());
        }
        return this;
    }

    public boolean setBlendParameters(BlendFactorType src, BlendFactorType dst) {
        return setBlendParameters(src, dst, BlendEquationMode.EQUATION_GL_FUNC_ADD);
    }

    public boolean setBlendParameters(BlendFactorType srcFactor, BlendFactorType dstFactor,
                                      BlendEquationMode mode) {
        // Each null argument keeps the current value. The method always returns true, so the
        // result carries no information.
        if (null != srcFactor) {
            mSrcFactor = srcFactor;
        }

        if (null != dstFactor) {
            mDstFactor = dstFactor;
        }

        if (null != mode) {
            mMode = mode;
        }
        return true;
    }

    public MediaObject setBlendParameters(BlendParameters blendParams) {
        // Stores the reference as given; it is marshalled only when parcelling.
        mBlendParameters = blendParams;
        return this;
    }

    public float getAlpha() {
        return mAlpha;
    }

    /**
     * 获取素材ID
     *
     * @return 素材ID
     */
    public int getId() {
        return mId;
    }

    public VMediaObject getInternalObj() {
        return mInternalObj;
    }

    /**
     * 内部封装的显示对象
     */
    private final transient VMediaObject mInternalObj;

    //原始宽高
    private int mWidth, mHeight;

    // 动画
    private HashMap<Integer, SimpleAnimation> mSimpleAnimationHashMap = new HashMap<>();

    /**
     * Always leaves an empty list, clearing an existing one in place. Every changeFilter variant
     * calls this first, so each call replaces the whole filter list instead of appending.
     */
    private void initFilterList() {
        if (filterList == null) {
            filterList = new ArrayList<>();
        } else {
            filterList.clear();
        }
    }


    private MediaObject(Parcel in) {
        // Created before reading, because readFromParcel calls setEffectInfos, which uses the
        // internal object.
        mInternalObj = new VMediaObject(this);
        readFromParcel(in);
    }

    /**
     * Public entry point used by CREATOR; the int argument is ignored.
     */
    public MediaObject(Parcel in, int _nouse_) {
        this(in);
    }

    /**
     * Deep-copies by writing the source to a fresh Parcel and reading it back; the data position
     * must be rewound to 0 before reading. Transient bindings are not carried over, and a
     * non-Parcelable tag becomes null.
     */
    public MediaObject(MediaObject object) {
        mInternalObj = new VMediaObject(this);
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFromParcel(parcel);
        parcel.recycle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Overwrites fields of an existing object. The start position is remembered so an untagged
        // stream can be rewound and read from its first string.
        int tagPos = in.dataPosition();
        String tag = in.readString();
        int ver = -1;
        // When the tag is present, the version number follows. Each block below is read only when
        // the stored version reaches its threshold, from 18 down to 2, matching the write order in
        // writeToParcel.
        if (VER_TAG.equals(tag)) {
            ver = in.readInt();

            if (ver >= 18) {
                mMime = in.readString();
            }
            if (ver >= 17) {
                mChromaKey = in.readParcelable(VisualFilterConfig.ChromaKey.class.getClassLoader());
            }
            if (ver >= 16) {
                mClipRect = in.readParcelable(Rect.class.getClassLoader());
            }
            if (ver >= 15) {
                mSpeedHoldPitch = in.readInt() == 1;
                mSpeedCurvePoints = new ArrayList<>();
                // The curve list is recreated on every read of a version 15 or higher stream.
                in.readTypedList(mSpeedCurvePoints, SpeedCurvePoint.CREATOR);
                mDurationCurveSpeed = in.readFloat();
            }
            if (ver >= 14) {
                mMusicNsLevel = in.readByte();
            }
            if (ver >= 13) {
                // Reads into the existing map, adding to any entries already present.
                in.readMap(mSimpleAnimationHashMap, getClass().getClassLoader());
            }
            if (ver >= 11) {
                mBlendEnabled = (in.readInt() == 1);
                // Enum values are restored by ordinal; an ordinal beyond the current constants
                // throws ArrayIndexOutOfBoundsException.
                mSrcFactor = BlendFactorType.values()[in.readInt()];
                mDstFactor = BlendFactorType.values()[in.readInt()];
                mMode = BlendEquationMode.values()[in.readInt()];
            }
            if (ver >= 10) {
                byte[] data = in.createByteArray();
                if (null != data) {
                    // A null array means no parameters were written, which leaves mBlendParameters
                    // unchanged.
                    mBlendParameters = BlendParameters.unmarshall(data, 0, data.length);
                }
            }
            if (ver >= 9) {
                mShowAngle = in.readInt();
            }
            if (ver >= 8) {
                mAudioFadeIn = in.readFloat();
                mAudioFadeOut = in.readFloat();
            }
            if (ver >= 7) {
                isMotionImage = in.readByte() == 1;
            }
            if (ver >= 6) {
                // Arrays.copyOf turns the generic Parcelable[] into the typed option array. A null
                // array leaves the field as it was.
                Parcelable[] parcelables = in.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (parcelables != null) {
                    mEchoParam = Arrays.copyOf(parcelables, parcelables.length, MusicFilterType.MusicReverbOption[].class);
                }

                Parcelable[] parcelables2 = in.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (parcelables2 != null) {
                    mReverbParam = Arrays.copyOf(parcelables2, parcelables2.length, MusicFilterType.MusicReverbOption[].class);
                }
            }
            if (ver >= 5) {
                mPitch = in.readFloat();
            }
            if (ver >= 4) {
                mEnableRepeat = in.readByte() == 1;
            }
            if (ver >= 3) {
                clearImageDefaultAnimation = in.readByte() == 1;
            }
            if (ver >= 2) {
                int musicF = in.readInt();
                // A stored -1 encodes a null filter type, the same convention used below for fit
                // mode, flip type and media type.
                mMusicFilterType = (musicF == -1 ? null : MusicFilterType.values()[musicF]);
            }
            // Effect infos go through setEffectInfos so the internal object prepares them; the
            // temporary list is cleared afterwards.
            ArrayList<EffectInfo> effectInfos = in.createTypedArrayList(EffectInfo.CREATOR);
            if (effectInfos != null) {
                setEffectInfos(effectInfos);
                effectInfos.clear();
            }
        } else {
            // Untagged stream: ver stays -1, effect infos are dropped, and the position is pushed
            // back so the tag string is read as the media path.
            mEffectInfos = null;
            in.setDataPosition(tagPos);
        }

        mMediaPath = in.readString();
        mTrimStart = in.readFloat();
        mTrimEnd = in.readFloat();
        hasAudio = in.readByte() != 0;
        mixFactor = in.readInt();
        mSpeed = in.readFloat();
        int index = in.readInt();
        // A stored -1 restores a null fit mode, overriding the KEEP_ASPECTRATIO default.
        setAspectRatioFitMode(index == -1 ? null
                : AspectRatioFitMode.values()[index]);

        mAngle = in.readInt();
        mOriginalAngle = in.readInt();

        index = in.readInt();
        mFlipType = (index == -1 ? null
                : FlipType.values()[index]);
        // These reads replace the default instances, so the rects are whatever the stream holds,
        // including null if null was written.
        mShowRectF = in.readParcelable(RectF.class.getClassLoader());
        mClipRectF = in.readParcelable(RectF.class.getClassLoader());
        mWidth = in.readInt();
        mHeight = in.readInt();

        index = in.readInt();
        mMediaType = index != -1 ? MediaType.values()[index] : null;

        mAudioMute = in.readByte() != 0;
        mId = in.readInt();
        mIntrinsicDuration = in.readFloat();

        mTimelineFrom = in.readFloat();
        mTimelineTo = in.readFloat();

        mAlpha = in.readFloat();
        // The filter list layout depends on the version. Version 12 and up use readList to match
        // writeList; lower versions, including untagged streams, use the typed-list form.
        if (ver >= 12) {
            filterList = new ArrayList();
            in.readList(filterList, VisualFilterConfig.class.getClassLoader());
        } else {
            filterList = in.createTypedArrayList(VisualFilterConfig.CREATOR);
        }

        mAnimationObjects = in.createTypedArrayList(AnimationObject.CREATOR);
        // The tag comes back only if it was Parcelable when written; otherwise it is null.
        mTag = in.readParcelable(getClass().getClassLoader());

        mMaskObject = in.readParcelable(MaskObject.class.getClassLoader());
        mLt = in.readParcelable(PointF.class.getClassLoader());
        mRt = in.readParcelable(PointF.class.getClassLoader());
        mLb = in.readParcelable(PointF.class.getClassLoader());
        mRb = in.readParcelable(PointF.class.getClassLoader());
        mShowByRectF = in.readByte() != 0;
        mBackgroundVisiable = in.readByte() != 0;
        mBackgroundFilterType = in.readInt();
        mBackgroundFilterParam = in.readFloat();

        // May be null when the writer held a null list.
        mAnimGroupList = in.createTypedArrayList(AnimationGroup.CREATOR);
    }


    /**
     * 创建素材播放
     *
     * @param context   上下文
     * @param mediaPath 要播放的素材路径
     * @throws MediaException 素材类型不支持时抛出, 或VidoCore未被初始化
     */
    public MediaObject(Context context, String mediaPath) {
        // Any failure, checked or not, is rethrown unchanged through sneakyThrow. Writing it as a
        // throw statement lets the compiler see that the catch path ends, which the final
        // mInternalObj assignment needs.
        try {
            M obj;
            // When the engine is not yet initialized, the stored configuration is restored first;
            // a ConfigException becomes a MediaException naming the path.
            if (EngineManager.initialized) {
                obj = EnhanceVideoEditor.openMedia(context, mediaPath);
            } else
                try {
                    ConfigStore.restoreConfig(context);
                    obj = EnhanceVideoEditor.openMedia(context, mediaPath);
                } catch (ConfigException e) {
                    e.printStackTrace();
                    throw new MediaException(ListUtils.concat("VidoCore.isInitialized() is false , ", mediaPath));
                }
            try {
                // A null result from openMedia means the format is unsupported.
                if (null == obj)// not support
                    throw new MediaException(mediaPath + " is not image or video");
                mId = obj.getId();//生成 ID
                // The probe reports milliseconds; the clip keeps seconds and starts fully
                // untrimmed.
                mIntrinsicDuration = obj.getDuration() / 1000f;
                mTrimStart = 0;
                mTrimEnd = mIntrinsicDuration;
                mMime = obj.getMimeType().toLowerCase();//assign the media MIME here

                if (obj instanceof VideoObject) {
                    mMediaType = MediaType.MEDIA_VIDEO_TYPE;
                    VideoObject vo = (VideoObject) obj;
                    hasAudio = vo.isAudioMute();
                } else if (obj instanceof ImageObject) {
                    mMediaType = MediaType.MEDIA_IMAGE_TYPE;
                    // Only GIF counts as motion. WebP gets blending and loses its default
                    // animations, but is not marked as motion here.
                    isMotionImage = "image/gif".toLowerCase().equals(mMime);
                    setBlendEnabled(isMotionImage || "image/webp".toLowerCase().equals(mMime)
                            || "image/png".toLowerCase().equals(mMime)
                            || mediaPath.toLowerCase().endsWith(".webp"));
                    if (isMotionImage || mediaPath.toLowerCase().endsWith(".webp")) {//gif webp 动图 清除默认动画
                        setClearImageDefaultAnimation(true);
                    }
                    // Still images get the fixed 3-second duration and trim end 0, which
                    // getDurationNoneSpeed treats as "use the intrinsic duration".
                    if (!isMotionImage) {
                        mIntrinsicDuration = INTRINSIC_IMAGE_DURATION;
                        mTrimEnd = 0;
                    } else {
                        // A motion image reporting under 0.1 s is stretched to 1 s and set to
                        // repeat, bypassing enableRepeat, which accepts only videos.
                        if (mIntrinsicDuration < 0.1f) {
                            mEnableRepeat = true;
                            mIntrinsicDuration = 1f;
                            mTrimEnd = 0;
                        }
                    }
                } else {
                    throw new MediaException(mediaPath + " is not image or video");
                }

                // Angle and size are read from the probe before finally releases it; a zero or
                // negative size rejects the file.
                mOriginalAngle = ((ImageObject) obj).getAngle();

                mWidth = ((ImageObject) obj).getWidth();
                mHeight = ((ImageObject) obj).getHeight();
                if (mWidth <= 0 || mHeight <= 0) {
                    throw new MediaException("invalid video or image");
                }
            } finally {
                // The probe is released on every path, including the throws above.
                if (null != obj) {
                    obj.release();
                }
            }
            mMediaPath = mediaPath;

            mInternalObj = new VMediaObject(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MediaObject(String mediaPath) {
        // Uses the editor's application context.
        this(EnhanceVideoEditor.getAppContext(), mediaPath);
    }

    public MediaObject() {
        // Empty object: no probe, default MIME, and zero size and duration; callers fill it
        // through applyMediaObjectParams or a Parcel.
        mInternalObj = new VMediaObject(this);
    }

    /**
     * 抛出异常而无需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable propagates
        // undeclared; the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }

    public static void getClipSrcRect(int width, int height, float aspectRatio, Rect rect) {
        // Delegates to M.fitRect, which writes into the caller's rect.
        M.fitRect(width, height, aspectRatio, rect);
    }

    /**
     * Sets the probed fields directly without touching the trims, so zero trims later fall back to
     * this duration in getDurationNoneSpeed.
     */
    public final void applyMediaObjectParams(MediaType type, float duration, int width, int height, int angle) {
        mMediaType = type;
        mWidth = width;
        mHeight = height;
        mOriginalAngle = angle;
        mIntrinsicDuration = duration;

    }


    /**
     * 获取素材基本时长
     * <p>basic duration of the object </p>
     *
     * @return 时间秒
     */
    public float getIntrinsicDuration() {
        return mIntrinsicDuration;
    }

    /**
     * Duration in seconds that the opening constructor gives to still images.
     */
    private static final float INTRINSIC_IMAGE_DURATION = 3f;
    /**
     * Version number written by writeToParcel; readFromParcel reads a block only when the stored
     * number is at least that block's threshold.
     */
    private static final int VER = 18;
    /**
     * Marker string written first; when it is absent, readFromParcel treats the stream as
     * untagged.
     */
    private static final String VER_TAG = "181224mediaobj";

    /**
     * 获取素材播放开始时间
     * <p>start time of displaying </p>
     *
     * @return 时间秒
     */
    public float getTrimStart() {
        return mTrimStart;
    }

    /**
     * 获取素材播放结束时间
     * <p>end time of displaying </p>
     *
     * @return 时间秒
     */
    public float getTrimEnd() {
        return mTrimEnd;
    }

    /**
     * 执行实际素材播放时长
     * the length to play video or display a image.
     *
     * @return 素材播放参与计算的时间秒
     */
    public float getDuration() {
        //若使用曲线, 则关闭
        if (mSpeedCurvePoints != null && mSpeedCurvePoints.size() > 0) {
            // A non-empty curve overrides mSpeed entirely, returning the length computed by
            // updateSpeedCurveData.
            return mDurationCurveSpeed;
        }
        // Linear speed: a trim from 2 s to 8 s at speed 2 plays 3 s. A speed of 0 gives Infinity,
        // since this is float division.
        return getDurationNoneSpeed() / mSpeed;
    }


    /**
     * 获取素材未经过变速的时长
     *
     * @return 实际素材没有变速的播放时长
     */
    public float getDurationNoneSpeed() {

        float out = mTrimEnd - mTrimStart;

        // A NaN, zero or negative length falls back to the intrinsic duration, so a still image
        // trimmed 0 to 0 reports 3 s.
        if (Float.isNaN(out) || out <= 0)
            out = getIntrinsicDuration();

        return out;
    }

    /**
     * 获取当前位置
     *
     * @return current position in media objet, NaN if can not fetch;
     */
    public float getCurrentPosition() {
        // Only a video bound as a VideoObject has a position; its frame time in milliseconds is
        // converted to seconds.
        if (getMediaType() == MediaType.MEDIA_VIDEO_TYPE &&
                mBindedImageObject instanceof VideoObject) {
            return ((VideoObject) mBindedImageObject).getCurrentFrame() / 1000f;
        }
        return Float.NaN;
    }

    public MediaObject setIntrinsicDuration(float duration) {
        // Ignored for video. For images it also resets the trim to cover the whole new duration.
        if (mMediaType == MediaType.MEDIA_IMAGE_TYPE) {
            mIntrinsicDuration = duration;
            mTrimStart = 0;
            mTrimEnd = duration;
        }
        return this;
    }


    /**
     * 指定素材的播放时间范围, 不超过素材本身的时长
     * <p>
     * The time range in second time unit
     *
     * @param trimStart the play start trim time coordinate in its own time ticks
     * @param trimEnd   the play end trim time coordinate in its own time ticks
     *                  <p>
     */
    public MediaObject setTimeRange(float trimStart, float trimEnd) {
        // Only the upper bound is clamped: with an intrinsic 10 s, (2, 15) stores 2 to 10. The
        // curve length is recomputed because it depends on the trimmed length.
        mTrimStart = Math.min(getIntrinsicDuration(), trimStart);
        mTrimEnd = Math.min(getIntrinsicDuration(), trimEnd);
        updateSpeedCurveData();
        return this;
    }

    /**
     * 预览时间范围第一帧在整体时间线的位置
     *
     * @param from
     * @param to
     */
    public MediaObject setTimelineRange(float from, float to) {
        mTimelineFrom = from;
        mTimelineTo = to;

        float durationInSec = to - from;

        // For an image, a positive span becomes its new duration, so from 1 to 4 sets duration 3
        // and trim 0 to 3. Videos only recompute the curve length.
        if (mMediaType == MediaType.MEDIA_IMAGE_TYPE) {
            if (durationInSec > 0)
                setIntrinsicDuration(durationInSec);
        } else if (mMediaType == MediaType.MEDIA_VIDEO_TYPE) {
            updateSpeedCurveData();
        }
        return this;
    }

    /**
     * 返回素材所在时间线开始时间
     */
    public float getTimelineFrom() {
        return mTimelineFrom;
    }

    /**
     * 预览时间范围最后一帧在整体时间线的位置
     */
    public float getTimelineTo() {
        return mTimelineTo;
    }

    /**
     * 获取当前显示在时间线片段的时长(不同于获取当前片段的播放时长)
     *
     * @return 素材显示在时间线片段的时长
     */
    public float getLineDuration() {
        float duration = mTimelineTo - mTimelineFrom;
        // Builds a BigDecimal from the float widened to double and rounds half up to three
        // decimals, so 1.23456 becomes 1.235.
        BigDecimal bigDecimal = new BigDecimal(duration);
        duration = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        return duration;
    }

    /**
     * 设置显示比例适配模式
     *
     * @param aspectRatioFitMode
     * @see AspectRatioFitMode
     */
    public void setAspectRatioFitMode(AspectRatioFitMode aspectRatioFitMode) {
        this.aspectRatioFitMode = aspectRatioFitMode;
    }

    /**
     * 获取显示比例适配模式
     *
     * @see AspectRatioFitMode
     */
    public AspectRatioFitMode getAspectRatioFitMode() {
        return aspectRatioFitMode;
    }


    /**
     * 数据清零
     */
    public void cleanBindedImageObjectInternal() {
        // Drops every binding and resets the output ratio to 0, so setters called later have no
        // render objects to reach.
        if (mBindAEAudioList != null) {
            mBindAEAudioList.clear();
            mBindAEAudioList = null;
        }
        clearBindList();
        mBindedImageObject = null;
        mOutputAspectRatio = 0;//初始化防止后续异常状态
    }

    public void bindImageObjectInternal(ImageObject imageObject, float ratio) {
        // The ratio is rounded to two decimals before it is stored. A non-null image discards any
        // list binding, keeping single and list modes exclusive. Filters are then re-applied and
        // the internal object updates its receivers, in that order.
        mBindedImageObject = imageObject;
        mOutputAspectRatio = VideoRenderHelper.roundTwoDecimals(ratio);
        if (mBindedImageObject != null) {
            clearBindList();
        }
        applyFilterChangedForInternalObject();//滤镜
        mInternalObj.updateReceivers();
    }

    public void addBindedImageObjectInternal(ImageObject imageObject, float ratio) {
        // List mode: adding an image clears the single binding. Unlike bindImageObjectInternal,
        // this does not re-apply filters.
        if (imageObject != null) {
            if (mBindedImageList == null) {
                mBindedImageList = new ArrayList<>();
            }
            mBindedImageList.add(imageObject);
            mOutputAspectRatio = VideoRenderHelper.roundTwoDecimals(ratio);
            mBindedImageObject = null;
        }
    }

    public void addBindedAudioObjectInternal(AudioObject audioObject) {
        // Audio objects kept here receive changes from setMixFactor and are dropped by
        // cleanBindedImageObjectInternal.
        if (audioObject != null) {
            if (mBindAEAudioList == null) {
                mBindAEAudioList = new ArrayList<>();
            }
            mBindAEAudioList.add(audioObject);
        }
    }

    private void clearBindList() {
        // The list is cleared before the reference is dropped, so any other holder of the same
        // list sees it emptied.
        if (mBindedImageList != null) {
            mBindedImageList.clear();
            mBindedImageList = null;
        }
    }

    /**
     * 获得视觉对象
     *
     * @return 绑定的图像对象
     */
    public ImageObject getBindedImageObject() {
        return mBindedImageObject;
    }

    public float getOutputAspectRatio() {
        return mOutputAspectRatio;
    }

    private void applyFilterChangedForInternalObject() {
        // Collects the single binding and the list into one list, so VideoRenderHelper applies the
        // visuals to every bound image with the current output ratio.
        List<ImageObject> allImageList = new ArrayList<>();
        if (mBindedImageObject != null) {
            allImageList.add(mBindedImageObject);
        }
        if (mBindedImageList != null) {
            allImageList.addAll(mBindedImageList);
        }
        VideoRenderHelper.applyVisualsToImages(this, mOutputAspectRatio, allImageList);
    }

    /**
     * 添加单个的视觉过滤器
     *
     * @param pVisualFilterType
     * @param param             滤镜参数
     */
    @Override
    public void changeFilter(int pVisualFilterType, float... param) {
        // Replaces the whole filter list with this single filter, then pushes it to the bound
        // images.
        initFilterList();
        filterList.add(new VisualFilterConfig(pVisualFilterType, param));
        applyFilterChangedForInternalObject();
    }

    @Override
    public void changeFilterList(List<VisualFilterConfig> data) {
        initFilterList();
        // Null entries are skipped, and a null list leaves the filters empty.
        if (data != null) {
            int len = data.size();
            for (int i = 0; i < len; ++i) {
                VisualFilterConfig src = data.get(i);
                if (src != null) {
                    filterList.add(src);
                }
            }
        }
        applyFilterChangedForInternalObject();
    }

    @Override
    public void changeFilter(VisualFilterConfig pVisualFilter) {
        initFilterList();
        // A null filter clears every filter.
        if (pVisualFilter != null) {
            filterList.add(pVisualFilter);
        }
        applyFilterChangedForInternalObject();
    }

    /**
     * 返回滤镜列表
     *
     * @return VisualFilterConfig列表
     */
    @Override
    public List<VisualFilterConfig> getFilterList() {
        // Returns the live list. Edits through it are parcelled, but this getter does not push
        // them to bound images.
        if (filterList == null) {
            initFilterList();
        }
        return filterList;
    }

    /**
     * 获取素材媒介类型
     * <p>
     * Returns the type of media held in this object.
     *
     * @return the media type
     * @see MediaType
     */
    public MediaType getMediaType() {
        return mMediaType;
    }

    /**
     * 获取素材原始路径
     * <p>
     * Returns the Uri path of this object.
     *
     * @return the file path
     */
    public String getMediaPath() {
        return mMediaPath;
    }

    public String getMediaOrignalPath() {
        // Falls back to mMediaPath when unset or empty.
        return mMediaOrignalPath != null && !mMediaOrignalPath.isEmpty() ? mMediaOrignalPath : mMediaPath;
    }

    public void setMediaOrignalPath(String mediaOrignalPath) {
        mMediaOrignalPath = mediaOrignalPath;
    }

    /**
     * 获取素材MIME格式
     * <p>
     * Returns the Media MIME type, what defined in IANA
     *
     * @return the MIME type
     */
    public String getMime() {
        return mMime;
    }

    /**
     * 将素材文件复制到草稿目录, 返回指向新路径的副本; 目录不存在时返回null
     */
    public MediaObject moveToDraft(String path) {
        // Returns null when the draft directory does not exist. A current path that already
        // contains the directory path as a substring counts as already in the draft, so only the
        // object is copied.
        if (FileUtils2.isExist(path)) {
            String currentPath = getMediaPath();
            if (!currentPath.contains(path)) {
                File srcFile;
                File targetFile;
                // content and file URIs are resolved to a filesystem path through
                // VideoRenderHelper before copying.
                if (!TextUtils.isEmpty(currentPath) && (currentPath.startsWith("content") || currentPath.startsWith("file"))) {
                    Uri srcUri = Uri.parse(currentPath);
                    String srcPath = VideoRenderHelper.getPathFromUri(EnhanceVideoEditor.getAppContext(), srcUri);
                    srcFile = new File(srcPath);
                    targetFile = new File(path, srcFile.getName());
                } else {
                    srcFile = new File(currentPath);
                    // The target keeps the source file name inside the draft directory.
                    targetFile = new File(path, srcFile.getName());
                }

                FileUtils2.syncCopyFile(srcFile, targetFile, null);

                // The copy goes through the Parcel and then only its path changes; this object
                // keeps its own path.
                MediaObject newMediaObject = copy();
                newMediaObject.mMediaPath = targetFile.getAbsolutePath();
                return newMediaObject;
            } else {
                return copy();
            }
        }
        return null;
    }

    /**
     * Still parcelled to preserve the stream layout; setAnimationList writes into mAnimGroupList
     * instead.
     */
    @Deprecated
    private List<AnimationObject> mAnimationObjects;

    /**
     * 设置一组动画
     */
    public MediaObject setAnimationList(List<AnimationObject> animationObjectLists) {
        // Replaces every existing group with one group holding the whole list; a null or empty
        // list leaves no groups.
        clearAnimationGroup();
        if (animationObjectLists != null && animationObjectLists.size() > 0) {
            mAnimGroupList.add(new AnimationGroup(animationObjectLists));
        }
        return this;
    }

    /**
     * @return 返回自定义锚点的对象
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 自定义锚点对象
     * <p/>
     * You can use this to handle any
     * additional data of the media object.
     *
     * @param pTag The new tag object
     */
    public void setTag(Object pTag) {
        // Only a Parcelable tag survives parcelling and copy.
        mTag = pTag;
    }

    public void setExtraDrawListener(final FrameListener listener) {
        mInternalObj.setFrameListener(listener);
    }

    public MediaObject setAlpha(float alpha) {
        // Clamped first: 1.5 becomes 1 and -0.2 becomes 0.
        mAlpha = Math.min(1f, Math.max(0f, alpha));
        MGroup group = mInternalObj.getExtraGroup();
        // Only one target is updated, in this order of preference: the extra group, the single
        // bound image, then every listed image. When the group is animated, nothing is pushed
        // here.
        if (null != group) {//Group
            if (!mInternalObj.isAnimated()) {//设置该组的效果
                VideoRenderHelper.applyGroupBlendAndAlpha(this, group);
                group.setChildrenDarkness(true);
            }
        } else if (null != mBindedImageObject) {
            VideoRenderHelper.applyBlendAndAlpha(this, mBindedImageObject);
            mBindedImageObject.setDirty(true);
        } else if (null != mBindedImageList) {
            for (int i = 0, size = mBindedImageList.size(); i < size; i++) {
                ImageObject image = mBindedImageList.get(i);
                VideoRenderHelper.applyBlendAndAlpha(this, image);
                image.setDirty(true);
            }
        }
        return this;
    }

    @Override
    public SimpleAnimation getAnimation(int animationType) {
        // Keys are the animation types that setAnimation accepts; a missing type returns null.
        return mSimpleAnimationHashMap.get(animationType);
    }

    /**
     * 设置动画
     *
     * @param animationType 动画类型, 仅支持1和2
     * @param effectId      效果 id, 小于等于0时取消该类型动画
     * @param InOutAnimate  动画播放类型
     * @param duration      duration
     * @return this
     */
    public MediaObject setAnimation(int animationType, int effectId, boolean InOutAnimate, float duration) {
        // Only types 1 and 2 are stored; any other type returns without change.
        switch (animationType) {
            case 1:
            case 2:
                break;
            default:
                return this;
        }
        // A non-positive effect id removes the type. A positive id with duration 0 or less leaves
        // any existing entry untouched. Otherwise the duration is capped by getDuration, so 5 s
        // requested on a 3 s clip stores 3 s.
        if (effectId <= 0) {
            mSimpleAnimationHashMap.remove(animationType);
        } else {
            if (duration > 0)
                mSimpleAnimationHashMap.put(animationType, new SimpleAnimation(effectId, Math.min(getDuration(), duration), InOutAnimate));
        }
        return this;
    }

    public MediaObject setAnimation(int animationType, int effectId, float duration) {
        return setAnimation(animationType, effectId, false, duration);
    }

    public MediaObject setSpeed(float speed) {
        return setSpeed(speed, false);
    }


    @Override
    public boolean hasSimpleAnimation() {
        return mSimpleAnimationHashMap != null && mSimpleAnimationHashMap.size() > 0;
    }

    public boolean hasScreenAnimation() {
        // Checks type 1 and then type 2 for a screen animation.
        if (hasSimpleAnimation()) {
            SimpleAnimation animationIn = getAnimation(1);
            if (animationIn != null && animationIn.isScreen()) {
                return true;
            }
            SimpleAnimation animationOut = getAnimation(2);
            if (animationOut != null && animationOut.isScreen()) {
                return true;
            }
        }
        return false;

    }

    /**
     * 获取素材对象的音频渐显入点时间
     *
     * @return 渐显入点时间 单位秒
     */
    public float getAudioFadeIn() {
        return mAudioFadeIn;
    }

    /**
     * 获取素材对象的音频渐隐时间
     *
     * @return 渐隐时间 单位秒
     */
    public float getAudioFadeOut() {
        return mAudioFadeOut;
    }

    /**
     * 设置素材对象的音频渐显入点时间
     * 只对视频素材生效
     *
     * @param audioFadeIn 渐显入点时间 单位秒
     */
    public void setAudioFadeIn(float audioFadeIn) {
        // Seconds are truncated to whole milliseconds, so 1.2505 s becomes 1250. Both fade values
        // are sent together, so setting one re-sends the other.
        mAudioFadeIn = audioFadeIn;
        if (mBindedImageObject instanceof VideoObject) {
            ((VideoObject) mBindedImageObject).setAudioFade((int) (mAudioFadeIn * 1000), (int) (mAudioFadeOut * 1000));
            mBindedImageObject.setDirty(true);
        }
    }

    /**
     * 设置素材对象的音频渐隐时间
     * 只对视频素材生效
     *
     * @param audioFadeOut 渐隐时间 单位秒
     */
    public void setAudioFadeOut(float audioFadeOut) {
        // Same push as setAudioFadeIn; only a bound VideoObject receives it, and other bindings
        // keep just the stored value.
        mAudioFadeOut = audioFadeOut;
        if (mBindedImageObject instanceof VideoObject) {
            ((VideoObject) mBindedImageObject).setAudioFade((int) (mAudioFadeIn * 1000), (int) (mAudioFadeOut * 1000));
            mBindedImageObject.setDirty(true);
        }
    }

    public void setBlendEnabled(boolean refresh) {
        mBlendEnabled = refresh;
    }

    public boolean isBlendEnabled() {
        return mBlendEnabled;
    }

    public BlendFactorType getBlendSrcFactor() {
        return mSrcFactor;
    }

    public BlendFactorType getBlendDstFactor() {
        return mDstFactor;
    }

    public BlendEquationMode getBlendMode() {
        return mMode;
    }

    public BlendParameters getBlendParameters() {
        return mBlendParameters;
    }


    public boolean isEnableRepeat() {
        return mEnableRepeat;
    }

    /**
     * 是否开启循环播放
     * 暂时仅对视频素材生效
     *
     * @param enable 开关状态 （true：开启 ，false ：关闭）
     */
    public void enableRepeat(boolean enable) {
        // Ignored for non-video media, even though the opening constructor sets mEnableRepeat for
        // short motion images.
        if (getMediaType() != MediaType.MEDIA_VIDEO_TYPE)
            return;
        mEnableRepeat = enable;
    }

    //====================================计算显示位置==================================================
    private PointF mLt, mRt, mLb, mRb;

    /**
     * 获取素材最终显示的像素位置
     * <p/>
     */
    public MediaObject getShowPointFs(PointF lt, PointF rt, PointF lb, PointF rb) {
        // Copies the stored corners into the caller's points; a corner that was never set leaves
        // the caller's point unchanged.
        if (null != mLt) {
            lt.set(mLt);
        }
        if (null != mRt) {
            rt.set(mRt);
        }
        if (null != mLb) {
            lb.set(mLb);
        }
        if (null != mRb) {
            rb.set(mRb);
        }
        return this;
    }


    public MediaObject setShowPointFs(PointF lt, PointF rt, PointF lb, PointF rb) {
        // Keeps the caller's PointF references, so later changes to those points alter this
        // object. Positioning switches to corner mode.
        mLt = lt;
        mRt = rt;
        mLb = lb;
        mRb = rb;
        mShowByRectF = false;
        return this;
    }

    public RectF getCoreShowRectF() {
        return (mInternalObj.getNormalizedRect());
    }

    public Rect getClipRect() {
        // Live instance: changes through it alter the stored crop.
        return mClipRect;
    }

    public RectF getClipRectF() {
        return new RectF(mClipRect);
    }

    public MediaObject setClipRect(Rect rect) {
        // Stores a copy of the argument.
        mClipRect = new Rect(rect);
        return this;
    }

    public MediaObject setClipRectF(RectF rectF) {
        // Float edges are truncated toward zero by the int casts, so 10.9 becomes 10. A null
        // argument yields an empty rect through Rect's copy constructor.
        return setClipRect(rectF != null ? new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom)
                : new Rect((Rect) null));
    }


    /**
     * 设置素材完成的音量百分比
     * <p>
     * 0-100
     *
     * @param mixFactor 素材完整音量
     *                  <p>
     */
    public MediaObject setMixFactor(int mixFactor) {
        // The value is stored without clamping and pushed to the single bound video, every video
        // in the list and every bound audio object.
        this.mixFactor = mixFactor;

        if (mBindedImageObject instanceof VideoObject) {
            ((VideoObject) mBindedImageObject).setRotation2(mixFactor);
        }
        if (null != mBindedImageList && mBindedImageList.size() > 0) {
            for (ImageObject image : mBindedImageList) {
                if (image instanceof VideoObject) {
                    ((VideoObject) image).setRotation2(mixFactor);
                }
            }
        }
        if (null != mBindAEAudioList && mBindAEAudioList.size() > 0) {
            for (AudioObject audio : mBindAEAudioList) {
                audio.setMixFactor(mixFactor);
            }
        }
        return this;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    /**
     * 获取变速倍率(1.0为正常倍速.大于1.0时为加速,小于1.0为减速)
     */
    public float getSpeed() {
        return mSpeed;
    }

    public boolean getSpeedHoldPitch() {
        return mSpeedHoldPitch;
    }

    public List<SpeedCurvePoint> getSpeedCurvePoints() {
        // Returns a copy, or a new empty list when no curve is set, so callers never get null or
        // the stored list itself.
        if (mSpeedCurvePoints != null) {
            return new ArrayList<>(mSpeedCurvePoints);
        }
        return new ArrayList<>();
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean isMotionImage() {
        return isMotionImage;
    }

    /**
     * 设置是否使用独立混音参数
     * 音量百分比
     *
     * @param isIndependentMixFactor true:使用独立混音参数 <br>
     *                               false:使用全局混音参数
     */
    public MediaObject setIndependentMixFactor(boolean isIndependentMixFactor) {
        mIndependentMixFactor = isIndependentMixFactor;
        return this;
    }

    /**
     * 是否使用独立混音参数
     */
    public boolean isIndependentMixFactor() {
        return mIndependentMixFactor;
    }

    @Override
    public String toString() {
        return "MediaObject{" +
                "hash='" + hashCode() + '\'' +
                ", mTrimStart=" + mTrimStart +
                ", mTrimEnd=" + mTrimEnd +
                ", mId=" + mId +
                ", mTimelineFrom=" + mTimelineFrom + ", mTimelineTo=" + mTimelineTo +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror readFromParcel exactly; each trailing number marks the
        // version threshold at which that value is read back.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        dest.writeString(mMime);//18

        dest.writeParcelable(mChromaKey, flags);//17
        dest.writeParcelable(mClipRect, flags);//16
        dest.writeInt(mSpeedHoldPitch ? 1 : 0);//15变速
        dest.writeTypedList(mSpeedCurvePoints);//15变速
        dest.writeFloat(mDurationCurveSpeed);//15变速
        dest.writeByte(mMusicNsLevel);//14降噪 [0,4]
        dest.writeMap(mSimpleAnimationHashMap);//13

        dest.writeInt(mBlendEnabled ? 1 : 0);//11
        // Ordinals are written, so reordering these enums changes the meaning of stored parcels.
        dest.writeInt(mSrcFactor.ordinal());
        dest.writeInt(mDstFactor.ordinal());
        dest.writeInt(mMode.ordinal());
        byte[] data = (mBlendParameters != null ? mBlendParameters.marshall() : null);
        dest.writeByteArray(data);//10

        dest.writeInt(mShowAngle);//9


        dest.writeFloat(mAudioFadeIn);//8
        dest.writeFloat(mAudioFadeOut);//8

        dest.writeByte((byte) (isMotionImage ? 1 : 0));//7
        dest.writeParcelableArray(mEchoParam, flags);//6
        dest.writeParcelableArray(mReverbParam, flags);//6
        dest.writeFloat(mPitch);//5
        dest.writeByte((byte) (mEnableRepeat ? 1 : 0));//4
        dest.writeByte((byte) (clearImageDefaultAnimation ? 1 : 0));//3
        dest.writeInt((mMusicFilterType == null ? -1 : mMusicFilterType.ordinal()));//2

        // Written after the versioned block; readFromParcel reads it only inside the tagged
        // branch.
        dest.writeTypedList(mEffectInfos);

        dest.writeString(mMediaPath);
        dest.writeFloat(mTrimStart);
        dest.writeFloat(mTrimEnd);

        dest.writeByte((byte) (hasAudio ? 1 : 0));
        dest.writeInt(mixFactor);
        dest.writeFloat(mSpeed);

        // A written -1 stands for null, matching the read side.
        dest.writeInt(aspectRatioFitMode == null ? -1 : aspectRatioFitMode
                .ordinal());
        dest.writeInt(mAngle);
        dest.writeInt(mOriginalAngle);
        dest.writeInt(mFlipType == null ? -1 : mFlipType.ordinal());
        dest.writeParcelable(mShowRectF, flags);
        dest.writeParcelable(mClipRectF, flags);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);

        dest.writeInt(mMediaType != null ? mMediaType.ordinal() : -1);

        dest.writeByte((byte) (mAudioMute ? 1 : 0));
        dest.writeInt(mId);
        dest.writeFloat(mIntrinsicDuration);

        dest.writeFloat(mTimelineFrom);
        dest.writeFloat(mTimelineTo);

        dest.writeFloat(mAlpha);
        // getFilterList makes a null list go out as empty, and writeList matches the version-12
        // read path.
        dest.writeList(getFilterList());

        dest.writeTypedList(mAnimationObjects);//动画
        // Non-Parcelable tags are written as null and come back as null.
        if (mTag instanceof Parcelable) {
            dest.writeParcelable((Parcelable) mTag, flags);
        } else {
            dest.writeParcelable(null, flags);
        }

        dest.writeParcelable(mMaskObject, flags);
        dest.writeParcelable(mLt, flags);
        dest.writeParcelable(mRt, flags);
        dest.writeParcelable(mLb, flags);
        dest.writeParcelable(mRb, flags);
        dest.writeByte((byte) (mShowByRectF ? 1 : 0));
        dest.writeByte((byte) (mBackgroundVisiable ? 1 : 0));
        dest.writeInt(mBackgroundFilterType);
        dest.writeFloat(mBackgroundFilterParam);
        dest.writeTypedList(mAnimGroupList);


    }

    /**
     * 重新应用显示位置、动画与混合效果到绑定的图像对象
     */
    public void refresh() {
        // Works on local snapshots of the bindings. The local extraGroup holds the internal
        // object's main group, and animGrp holds its extra group.
        ImageObject bind = mBindedImageObject;
        List<ImageObject> list = mBindedImageList;
        MGroup extraGroup = getInternalObj().getMainGroup();
        MGroup animGrp = getInternalObj().getExtraGroup();
        // A flipped bind-type-1 clip without a group is regrouped. The bound image is detached
        // from the main group, its rotation, flip and show angle are reset, and its rect is set
        // from the internal object. It is then wrapped in a new group, which becomes the extra
        // group and a child of the main group.
        if (animGrp == null && getFlipType() != FlipType.FLIP_TYPE_NONE) {
            if (getInternalObj().getBindType() == 1) {
                if (bind != null) {
                    extraGroup.removeChild(bind);
                    bind.setRotateAngle(0);
                    bind.setRect(getInternalObj().getRect());
                    bind.setFlipType(0);
                    bind.setShowAngle(0);
                    extraGroup.setChildrenDarkness(false);
                }
                //会被翻转 需构建成组
                getInternalObj().setOwned(true);
                animGrp = new MGroup();
                animGrp.addChild(bind);
                getInternalObj().setExtraGroup(animGrp);
                extraGroup.addChild((VisualM) animGrp);
            } else {
                getInternalObj().getBindType();
            }
        }
        Rect rect = getInternalObj().getClipRect();
        AnimationResult prepareAnim = null;
        RectF boxRect = null;
        // The display box is computed only when a single image is bound.
        if (bind != null)
            boxRect = MediaLayoutCalculator.computeDisplayRect(false,
                    this,
                    bind, getInternalObj().isCombinationMode(),
                    rect,
                    getInternalObj().getTransform()
            );
        int totalDuration = getInternalObj().getDurationMs();
        int bindType = getInternalObj().getBindType();
        // Bind types 1 and 0 take the same path when a group exists: prepare animation on the
        // group, pass its flag to setMethod, then apply the visual parameters to the group. Bind
        // type 2 applies them directly to the bound image.
        if (bindType == 1) {
            if (null != animGrp) {
                prepareAnim = MediaAnimationBuilder.prepareAnimation(this, animGrp,
                        getBindedImageObject(), getInternalObj().getClipRect(),
                        getInternalObj().getTransform()
                );
                getInternalObj().setMethod(prepareAnim.hasAnimation);
                MediaVisualApplier.applyMediaObject(this, totalDuration, animGrp, new RectF(boxRect)
                        , !getInternalObj().isFrozen());
            }
        } else if (bindType == 0) {
            if (null != animGrp) {
                prepareAnim = MediaAnimationBuilder.prepareAnimation(this, animGrp,
                        getBindedImageObject(), getInternalObj().getClipRect(),
                        getInternalObj().getTransform()
                );
                getInternalObj().setMethod(prepareAnim.hasAnimation);
                MediaVisualApplier.applyMediaObject(this, totalDuration, animGrp, new RectF(boxRect)
                        , !getInternalObj().isFrozen());
            }
        } else if (bindType == 2) {//额外设置
            if (null != bind) {
                MediaVisualApplier.applyMediaObject(this, totalDuration, bind, new RectF(boxRect)
                        , !getInternalObj().isFrozen());
            }
        }
        // If a prepared result has animation, the animation range is set on the bound image or
        // every listed image, and on the group. Without animation, the group gets blend and alpha.
        // With no prepared result, each bound image gets blend and alpha itself.
        if (null != prepareAnim) {//group
            if (prepareAnim.hasAnimation) {//animation
                if (null != bind) {
                    bind.setAnimationRange(-1, -1, Math.max(0, 0));
                } else if (null != list) {
                    for (ImageObject image : list) {
                        VisualM visual = image;
                        visual.setAnimationRange(-1, -1, Math.max(0, 0));
                    }
                }
                if (null != animGrp) {
                    animGrp.setAnimationRange(-1, -1, Math.max(0, 0));
                }
            } else {//无动画 不形变
                if (null != animGrp) {
                    VideoRenderHelper.applyGroupBlendAndAlpha(this, animGrp);
                }
            }
        } else {
            if (null != bind) {
                VideoRenderHelper.applyBlendAndAlpha(this, bind);
            } else if (null != list) {
                for (ImageObject image : list) {
                    VideoRenderHelper.applyBlendAndAlpha(this, image);
                }
            }
        }
        // Once everything is applied, dirty flags are cleared on whatever is bound.
        if (null != bind) {
            bind.setDirty(false);
        } else if (null != list) {
            for (ImageObject image : list) {
                image.setDirty(false);
            }

        }
        if (null != animGrp) {
            animGrp.setChildrenDarkness(true);
        }
        if (null != extraGroup) {
            extraGroup.setChildrenDarkness(true);
        }
    }


    /**
     * @param strength 音频降噪强度 [0,4]
     * @return 设置正常返回true
     */
    public boolean setMusicNsLevel(int strength) {
        // Values outside 0 to 4 are rejected with false, and nothing changes.
        if (strength < 0 || strength > 4)
            return false;

        mMusicNsLevel = (byte) strength;
        // Pushed only when the clip is a video with a single bound image.
        if (getMediaType() == MediaType.MEDIA_VIDEO_TYPE && null != mBindedImageObject) {
            ((VideoObject) mBindedImageObject).setFadeMode(mMusicNsLevel);
        }
        return true;
    }

    public MediaObject setForceSWDecoder(boolean forceSWDecoder) {
        mForceSWDecoder = forceSWDecoder;
        return this;
    }

    public boolean isForceSWDecoder() {
        // The global EngineManager.keepCache flag forces this on regardless of the per-object
        // setting.
        return EngineManager.keepCache || mForceSWDecoder;
    }

    public void setMusicFilterType(MusicFilterType musicFilterType) {
        // Passes a custom pitch of 0, which is used only when the type is MUSIC_FILTER_CUSTOM.
        setMusicFilterType(musicFilterType, 0);
    }

    /**
     * 仅对视频素材生效
     *
     * @see MusicFilterType
     */
    public void setMusicFilterType(MusicFilterType musicFilterType, float customPitch) {
        setMusicFilterType(musicFilterType, customPitch,
                null, null);
    }

    /**
     * 仅对视频素材生效
     *
     * @see MusicFilterType
     */
    public void setMusicFilterType(MusicFilterType musicFilterType, float pitch,
                                   MusicFilterType.MusicReverbOption[] echoeffectParams,
                                   final MusicFilterType.MusicReverbOption[] reverbeffectParams) {

        // Non-video clips ignore the call entirely, including the stored type.
        if (getMediaType() != MediaType.MEDIA_VIDEO_TYPE)
            return;

        mMusicFilterType = musicFilterType;

        boolean isCustomFilter = mMusicFilterType == MusicFilterType.MUSIC_FILTER_CUSTOM;

        // For the custom type, pitch is clamped to [0, 1] (1.4 becomes 1) and the echo and reverb
        // options are stored. Any other type resets pitch to 0.5 and leaves the stored option
        // arrays as they were.
        if (isCustomFilter) {
            mPitch = Math.min(1f, Math.max(0f, pitch));
            mEchoParam = echoeffectParams;
            mReverbParam = reverbeffectParams;
        } else {
            mPitch = 0.5f;
        }

        // A null type is sent as MUSIC_FILTER_NORMAL by ordinal. Custom parameters are built only
        // for the custom type.
        if (null != mBindedImageObject) {
            MusicFilterType musicFilter = mMusicFilterType == null ? MusicFilterType.MUSIC_FILTER_NORMAL : mMusicFilterType;
            ((VideoObject) mBindedImageObject).setMusicFilter(musicFilter.ordinal(),
                    isCustomFilter ? MusicConverter.buildCustomFilter(mPitch,
                            mEchoParam, mReverbParam) : null);
        }
    }

    public MusicFilterType getMusicFilterType() {
        return mMusicFilterType;
    }

    public float getPitch() {
        return mPitch;
    }

    public MusicFilterType.MusicReverbOption[] getEchoParam() {
        return mEchoParam;
    }

    public MusicFilterType.MusicReverbOption[] getReverbParam() {
        return mReverbParam;
    }

    /**
     * 获取降噪等级
     *
     * @return 降噪等级 [0,4] 数值越高降噪效果越大, 对环境高频音有抑制作用
     */
    public int getMusicNsLevel() {
        return mMusicNsLevel;
    }

    /**
     * 设置图像滤镜类型
     *
     * @param type 滤镜类型
     */
    public MediaObject setBackgroundFilterType(int type) {
        return setBackgroundFilterType(type, Float.NaN);
    }

    /**
     * 设置图像滤镜类型
     *
     * @param type          滤镜类型
     * @param strengthRatio 滤镜效果强度百分比, 0~1之间
     *                      <p>如果{@link Float#isNaN(float)}返回true, 使用默认算法原始参数
     *                      </p>
     */
    public MediaObject setBackgroundFilterType(int type, float strengthRatio) {
        // Only these two filter codes are accepted; anything else returns without change.
        if (type != 65548
                && type != 65547)
            return this;
        mBackgroundFilterType = type;
        // NaN is kept, meaning the algorithm's own default; other values are clamped to [0, 1], so
        // 1.3 becomes 1.
        if (Float.isNaN(strengthRatio)) {
            mBackgroundFilterParam = Float.NaN;
        } else {
            mBackgroundFilterParam = Math.min(1.0f, Math.max(strengthRatio, 0));
        }
        return this;
    }

    /**
     * 获取素材对象的背景滤镜类型
     */
    public int getBackgroundFilterType() {
        return mBackgroundFilterType;
    }

    /**
     * 获取滤镜效果强度百分比
     *
     * @return 效果强度百分比 , 若为{@link Float#NaN} , 使用默认算法原始参数
     */
    public float getBackgroundFilterParam() {
        return mBackgroundFilterParam;
    }

    /**
     * 设置是否显示背景模糊
     *
     * @param backgroundVisiable
     */
    public MediaObject setBackgroundVisiable(boolean backgroundVisiable) {
        mBackgroundVisiable = backgroundVisiable;
        return this;
    }

    /**
     * 获取当前是否显示背景模糊，默认无，true 显示背景
     *
     * @return true 有模糊背景，false 无模糊背景
     */
    public boolean isBackgroundVisiable() {
        return mBackgroundVisiable;
    }

    public MediaObject copy() {
        // Clones through the Parcel layout, so the copy carries what writeToParcel writes and
        // nothing transient.
        return new MediaObject(this);
    }


    public void setEffectInfos(ArrayList<EffectInfo> lists) {
        // Clears this object's list in place, then lets the internal object fill it from the input
        // using the current single binding; the input list itself is not stored.
        if (null == mEffectInfos) {
            mEffectInfos = new ArrayList<>();
        } else {
            mEffectInfos.clear();
        }
        mInternalObj.prepareEffects(lists, mEffectInfos, getBindedImageObject());
    }


    /**
     * 获取调色盘列表
     *
     * @return 调色盘列表
     */
    public ArrayList<EffectInfo> getEffectInfos() {
        // Shallow copy: the list is new, but its EffectInfo elements are shared.
        ArrayList<EffectInfo> effectInfoList = new ArrayList<>();
        if (null != mEffectInfos) {//添加数据列表
            effectInfoList.addAll(mEffectInfos);
        }
        return effectInfoList;
    }

    public void setChromaKey(VisualFilterConfig.ChromaKey k) {
        mChromaKey = k;
        // A non-null key turns blending on; clearing the key does not turn it off.
        if (null != mChromaKey) {
            setBlendEnabled(true);
        }
        // 同步到绑定的图像对象
        applyFilterChangedForInternalObject();
    }

    public VisualFilterConfig.ChromaKey getChromaKey() {
        return mChromaKey;
    }


    /**
     * 设置素材播放速度倍率<br>
     * <p>
     * 1.0为正常倍速.<br>
     * 大于1.0时为加速,小于1.0为减速.<br>
     * 同时清除变速曲线
     *
     * @param speed          变速倍率(1f为正常线性无变速)
     * @param speedHoldPitch true：保持音高 <br>
     *                       false：不保持
     */
    public MediaObject setSpeed(float speed, boolean speedHoldPitch) {
        // Marks the internal object uninitialized and drops any curve, so getDuration returns to
        // the trimmed length divided by this speed.
        mInternalObj.setInitialized(false);
        mSpeed = speed;
        mSpeedHoldPitch = speedHoldPitch;//保持音高
        mSpeedCurvePoints = null;
        mDurationCurveSpeed = 0;
        return this;
    }

    /**
     * 设置变速数值点
     *
     * @param pointFs 变速数值点
     */
    public MediaObject setSpeed(List<SpeedCurvePoint> pointFs) {
        // Curves apply only to video and motion images; other media return unchanged.
        if (getMediaType() != MediaType.MEDIA_VIDEO_TYPE && !isMotionImage()) {
            return this;
        }
        //如果传入的值有计算不合法的情况，直接置空，走原来的速度
        if (null != pointFs && pointFs.size() > 0) {
            for (SpeedCurvePoint point : pointFs) {
                // Any point with timeFactor outside [0, 1] discards the whole curve and returns
                // before the curve length is recomputed. getDuration then ignores the stale
                // length, because the list is null.
                if (point.timeFactor < 0 || point.timeFactor > 1) {
                    mSpeedCurvePoints = null;
                    return this;
                }
            }
            // Stores a copy, so later edits to the caller's list do not reach this object.
            mSpeedCurvePoints = new ArrayList<>(pointFs);
        } else {
            mSpeedCurvePoints = null;
        }
        updateSpeedCurveData();
        return this;
    }

    /**
     * 更新变速等相关的 数据
     */
    private void updateSpeedCurveData() {
        if (null != mSpeedCurvePoints && mSpeedCurvePoints.size() > 0) {
            // SpeedCurveEncoder writes the curved length in milliseconds into this one-element
            // array. Its input is the unsped trimmed length in milliseconds, so a trim from 0 to
            // 10 s passes 10000.
            long[] duration = {0};
            SpeedCurveEncoder.encode(mSpeedCurvePoints, (long) (getDurationNoneSpeed() * 1000), duration, true);
            // Converted back to seconds for getDuration.
            mDurationCurveSpeed = duration[0] / 1000f;
        } else {
            mDurationCurveSpeed = 0;
        }
    }
}
