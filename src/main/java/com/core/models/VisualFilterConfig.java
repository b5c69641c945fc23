/*
 * Holds the settings for one visual filter and turns them into a VisualM.EffectParams through
 * build(). The settings are an id, colour adjustments, a float and an int default value, a lookup
 * file path, a feather value and a time range. Float fields start as NaN, meaning unset.
 * ChromaKey, SkinBeauty and FaceAdjustment add their own fields, extend build with extra keys, and
 * append those fields to the parcel after the base fields, so each readFromParcel must read in
 * exactly the order its writeToParcel writes. The base parcel starts with a tag and version; a
 * parcel without the tag is rewound and read as the bare field list.
 */
package com.core.models;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.internal.editor.modal.VisualM;

import util.ListUtils;

import java.util.Arrays;

/**
 * VisualM添加滤镜时的配置项
 * <ul>
 * <li>{@link #setId(int)} 设置要添加的滤镜,LUT为{@link #FILTER_ID_LOOKUP}
 * <li>传入LUT文件{@link #setFilterFilePath(String)}
 * <li>设置参数，若使用默认值无需配置
 * </ul>
 */
public class VisualFilterConfig implements Parcelable {

    /**
     * Written right after VER_TAG. readFromParcel reads the time range only for version 3 and up,
     * the integer default for 2 and up, and the sharpen value for 1 and up.
     */
    private static final int VER = 3;
    /**
     * Written first in every parcel; finding it on read decides whether the versioned prefix is
     * present.
     */
    private static final String VER_TAG = "200108VisualFilter";

    /**
     * 正常，不添加任何滤镜
     */
    public static final int FILTER_ID_NORMAL = 0;
    /**
     * 灰白
     */
    public static final int FILTER_ID_GRAY = 1;
    /**
     * 褐色
     */
    public static final int FILTER_ID_SEPIA = 2;
    /**
     * 冷色
     */
    public static final int FILTER_ID_COLD = 3;
    /**
     * 暖色
     */
    public static final int FILTER_ID_WARM = 4;
    /**
     * 起始ACV滤镜ID ACV滤镜ID从5开始
     */
    public static final int FILTER_ID_ACV_START = 5;
    /**
     * 自定义LUT滤镜
     *
     * <P>
     * 注：需调用{@link #setFilterFilePath(String)}设置滤镜文件
     */
    public static final int FILTER_ID_LOOKUP = 65537;

    public static final int FILTER_ID_DARK = 65547;
    public static final int FILTER_ID_GAUSSIAN_BLUR = 65548;

    /**
     * 美肤滤镜
     */
    public static final int FILTER_ID_BEAUTIFY = 65549;
    /**
     * 像素化
     */
    public static final int FILTER_ID_PIXELATE = 65554;
    /**
     * 晕影
     */
    public static final int FILTER_ID_VIGNETTE = 65553;

    public static final int FILTER_ID_ECHO = 65557;

    /**
     * Keying filter with the fixed id 65560. The key colour lives in the base integer default,
     * which base build sends as "default" for this id in place of the float default.
     */
    public static class ChromaKey extends VisualFilterConfig {
        public static final int CHROMA_MODE1 = 1;
        public static final int CHROMA_MODE2 = 2;

        /**
         * @param color 绿幕颜色，需要跟背景图的绿幕颜色预期
         */
        public ChromaKey(int color) {
            // Id 65560 is the one base build checks before swapping in the integer colour, so the
            // colour only reaches the parameters under this id.
            super(65560);
            setColor(color);
        }

        /**
         * @return 当前配置项对应的绿幕颜色
         */
        public int getColor() {
            // The colour is the base integer default, so it also survives parcelling and copyBase
            // without a field of its own.
            return getDefaultIntegerValue();
        }

        /**
         * 设置抠图对应的颜色
         *
         * @param color 绿幕颜色，需跟背景图的绿幕颜色预期
         */
        public ChromaKey setColor(int color) {
            setDefaultValue(color);
            return this;
        }

        /**
         * @return 抠图模式，{@link #CHROMA_MODE1}或{@link #CHROMA_MODE2}
         */
        public int getMode() {
            return mode;
        }

        /**
         * @param mode 需传递{@link #CHROMA_MODE1}或{@link #CHROMA_MODE2}，2模式可调整边界宽度
         */
        public ChromaKey setMode(int mode) {
            // Any mode outside 1..2 falls back to mode 1 instead of being rejected; for example
            // setMode(5) leaves mode 1.
            if (mode >= CHROMA_MODE1 && mode <= CHROMA_MODE2) {
                this.mode = mode;
            } else {
                this.mode = CHROMA_MODE1;
            }
            return this;
        }

        /**
         * 同时设置抠图模式和阀值
         *
         * @param mode  需传递{@link #CHROMA_MODE1}或{@link #CHROMA_MODE2}
         * @param lower 阀值下限
         * @param upper 阀值上限
         */
        public ChromaKey setMode(int mode, float lower, float upper) {
            if (mode >= CHROMA_MODE1 && mode <= CHROMA_MODE2) {
                this.mode = mode;
            } else {
                this.mode = CHROMA_MODE1;
            }
            // The thresholds are stored even when the mode was forced back to 1.
            setThresholdLower(lower);
            setThresholdUpper(upper);
            return this;
        }

        /**
         * 设置抠图阀值，可将色差范围内的颜色识别并替换为透明<br/>
         * 内部按传入值的一半保存
         *
         * @param lower 绿幕颜色色彩范围下限
         */
        public ChromaKey setThresholdLower(float lower) {
            // Stored halved, and the getter doubles it back: setThresholdLower(0.4) stores 0.2,
            // build sends 0.2 as thresholdLower, and getThresholdLower returns 0.4. NaN stays NaN,
            // so the value remains unset.
            this.thresholdLower = lower * 0.5F;
            return this;
        }

        /**
         * @return 抠图的阀值下限
         */
        public float getThresholdLower() {
            return thresholdLower * 2;
        }

        /**
         * @return 抠图阀值上限
         */
        public float getThresholdUpper() {
            return thresholdUpper;
        }

        /**
         * 设置抠图阀值上限，{@link #CHROMA_MODE2}模式下作为边界宽度
         *
         * @param upper 绿幕颜色色彩范围上限
         */
        public ChromaKey setThresholdUpper(float upper) {
            // In mode 2, build sends this value as edgeSize and sends no thresholdUpper entry.
            this.thresholdUpper = upper;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base fields come first, then a subclass tag, version 1, mode and upper threshold,
            // with the lower threshold last.
            super.writeToParcel(dest, flags);
            dest.writeString("210129VisualFilter.ChromaKey");
            dest.writeInt(1);
            dest.writeInt(mode);
            dest.writeFloat(thresholdUpper);
            // The lower threshold sits outside the tagged block, so readFromParcel reads it
            // whether or not the tag is found.
            dest.writeFloat(thresholdLower);
        }

        public ChromaKey(Parcel in) {
            // Reading happens here rather than through the base Parcel constructor. Subclass field
            // initializers run after super() returns, and they would reset values read there to
            // NaN and mode 1.
            super((Object) null);
            readFromParcel(in);
        }

        @Override
        public void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            // This is the position after the base fields, kept so that a parcel without the
            // subclass tag can be rewound.
            final int start = in.dataPosition();
            if ("210129VisualFilter.ChromaKey".equals(in.readString())) {
                final int ver = in.readInt();
                if (ver >= 1) {
                    mode = in.readInt();
                    thresholdUpper = in.readFloat();
                }
            } else {
                // Without the tag, only the lower threshold follows; mode and upper threshold keep
                // their initial values.
                in.setDataPosition(start);
            }
            thresholdLower = in.readFloat();
        }

        public static final Creator<ChromaKey> CREATOR = new Creator<ChromaKey>() {
            @Override
            public ChromaKey createFromParcel(Parcel in) {
                return new ChromaKey(in);
            }

            @Override
            public ChromaKey[] newArray(int size) {
                return new ChromaKey[size];
            }
        };

        @Override
        public VisualM.EffectParams build() {
            VisualM.EffectParams param = super.build();
            // Mode 1 forces edgeSize to 0 and sends both thresholds. Mode 2 sends the lower
            // threshold and the upper one as edgeSize. In both modes a NaN threshold is left out.
            if (mode == CHROMA_MODE1) {
                param.put("edgeSize", 0.0f);
                if (!Float.isNaN(thresholdLower)) {
                    param.put("thresholdLower", thresholdLower);
                }
                if (!Float.isNaN(thresholdUpper)) {
                    param.put("thresholdUpper", thresholdUpper);
                }
            } else if (mode == CHROMA_MODE2) {
                if (!Float.isNaN(thresholdLower)) {
                    param.put("thresholdLower", thresholdLower);
                }
                if (!Float.isNaN(thresholdUpper)) {
                    param.put("edgeSize", thresholdUpper);
                }
            }
            return param;
        }

        @Override
        public ChromaKey copy() {
            // The constructor restores the colour, then copyBase overwrites every base field, id
            // included. The private fields are then copied raw, so the stored lower threshold is
            // not halved a second time.
            ChromaKey key = new ChromaKey(getColor());
            copyBase(this, key);
            key.thresholdLower = this.thresholdLower;
            key.thresholdUpper = this.thresholdUpper;
            key.mode = this.mode;
            return key;
        }

        /**
         * 滤镜ID固定，设置无效
         */
        @Override
        public VisualFilterConfig setId(int id) {
            // Returning without calling the base setter keeps the id at 65560, which build relies
            // on to send the colour.
            return this;
        }

        /**
         * NaN means unset, and build omits unset values. thresholdLower holds half of what its
         * setter was given.
         */
        private float thresholdLower = Float.NaN, thresholdUpper = Float.NaN;

        private int mode = CHROMA_MODE1;
    }

    /**
     * 添加美肤滤镜配置，对应{@link #FILTER_ID_BEAUTIFY}
     *
     * <li> 美白度 {@link #setWhitening(float)}
     * <li> 红润度 {@link #setRuddy(float)}
     * <li> 美肤细节 {@link #setBeautyDetail(float)}
     */
    public static class SkinBeauty extends VisualFilterConfig {
        /**
         * The defaults are beauty 0.6 and whitening 0.3. Ruddy and detail stay NaN and so are left
         * out of build.
         */
        public SkinBeauty() {
            this(0.6f);
            setWhitening(0.3f);
        }

        public SkinBeauty(float beauty) {
            // Beauty is stored as the base float default and reaches the parameters as "default".
            super(FILTER_ID_BEAUTIFY);
            setBeauty(beauty);
        }

        /**
         * 设置美肤度
         *
         * @param beauty 美肤
         */
        public SkinBeauty setBeauty(float beauty) {
            setDefaultValue(beauty);
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The extra fields are appended after the base fields with no tag or version.
            // readFromParcel must take them in this order: whitening, ruddy, detail.
            super.writeToParcel(dest, flags);
            dest.writeFloat(whitening);
            dest.writeFloat(ruddy);
            dest.writeFloat(beautyDetail);
        }

        public SkinBeauty(Parcel in) {
            // As in ChromaKey, fields are read after super() returns so the NaN field initializers
            // cannot overwrite them.
            super((Object) null);
            readFromParcel(in);
        }

        @Override
        public void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            whitening = in.readFloat();
            ruddy = in.readFloat();
            beautyDetail = in.readFloat();
        }

        public static final Creator<SkinBeauty> CREATOR = new Creator<SkinBeauty>() {
            @Override
            public SkinBeauty createFromParcel(Parcel in) {
                return new SkinBeauty(in);
            }

            @Override
            public SkinBeauty[] newArray(int size) {
                return new SkinBeauty[size];
            }
        };

        @Override
        public VisualM.EffectParams build() {
            VisualM.EffectParams param = super.build();
            // Unset values are skipped; beautyDetail is sent under the key "detail".
            if (!Float.isNaN(whitening)) {
                param.put("whitening", whitening);
            }
            if (!Float.isNaN(ruddy)) {
                param.put("ruddy", ruddy);
            }
            if (!Float.isNaN(beautyDetail)) {
                param.put("detail", beautyDetail);
            }
            return param;
        }

        @Override
        public SkinBeauty copy() {
            // copyBase then copies every base field from this instance, including id and time
            // range.
            SkinBeauty beauty = new SkinBeauty(getBeauty());
            copyBase(this, beauty);
            beauty.whitening = this.whitening;
            beauty.ruddy = this.ruddy;
            beauty.beautyDetail = this.beautyDetail;
            return beauty;
        }

        /**
         * 仅接受{@link #FILTER_ID_BEAUTIFY}和65550，其它ID设置无效
         */
        @Override
        public SkinBeauty setId(int id) {
            // Any other id leaves the current one unchanged; 65550 and FILTER_ID_BEAUTIFY pass on
            // to the base setter.
            if (id != FILTER_ID_BEAUTIFY && id != 65550) {
                return this;
            }
            return (SkinBeauty) super.setId(id);
        }

        /**
         * 美白
         *
         * @return 美白度参数
         */
        public float getWhitening() {
            return whitening;
        }

        /**
         * 美白
         *
         * @param whitening 美白度参数
         */
        public SkinBeauty setWhitening(float whitening) {
            this.whitening = whitening;
            return this;
        }

        /**
         * 红润度
         *
         * @return 红润度参数
         */
        public float getRuddy() {
            return ruddy;
        }

        /**
         * 红润度
         *
         * @param ruddy 红润度参数
         */
        public SkinBeauty setRuddy(float ruddy) {
            this.ruddy = ruddy;
            return this;
        }

        /**
         * 美肤细节
         *
         * @return 细节度
         */
        public float getBeautyDetail() {
            return beautyDetail;
        }

        /**
         * 美肤细节
         *
         * @param beautyDetail 细节度
         */
        public SkinBeauty setBeautyDetail(float beautyDetail) {
            this.beautyDetail = beautyDetail;
            return this;
        }

        /**
         * Works through the setters, so an id other than the two accepted ones is ignored. Base
         * fields other than id and beauty, such as brightness or the time range, are not copied.
         */
        public SkinBeauty copyValue(SkinBeauty param) {
            setId(param.getId());
            setBeauty(param.getBeauty());
            setRuddy(param.getRuddy());
            setWhitening(param.getWhitening());
            setBeautyDetail(param.getBeautyDetail());
            return this;
        }

        public float getBeauty() {
            return getDefaultValue();
        }

        /**
         * NaN marks a value as unset and keeps it out of build.
         */
        private float whitening = Float.NaN, ruddy = Float.NaN, beautyDetail = Float.NaN;

    }

    /**
     * 自适应脸型滤镜
     * <ul>
     * <li> 设置脸型调整的参数，{@link #setFaceLift(float)}
     * <li> 设置大眼的参数，{@link #setBigEyes(float)}
     * <li> 设置脸部关键点位置（11个点）{@link #setFacePoints(PointF[])}
     * </ul>
     */
    public static class FaceAdjustment extends VisualFilterConfig {
        /**
         * Fixed id 65566 with a float default of 0. setFacePoints(null) fills 11 placeholder
         * points so that build has points to send.
         */
        public FaceAdjustment() {
            super(65566, 0.0f);
            setFacePoints(null);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(faceLift);
            dest.writeFloat(bigEyes);
            // The points follow the two floats as a typed array; readFromParcel restores them with
            // PointF.CREATOR in the same order.
            dest.writeTypedArray(facePoints, flags);
        }

        public FaceAdjustment(Parcel in) {
            super((Object) null);
            readFromParcel(in);
        }

        public static final Creator<FaceAdjustment> CREATOR = new Creator<FaceAdjustment>() {
            @Override
            public FaceAdjustment createFromParcel(Parcel in) {
                return new FaceAdjustment(in);
            }

            @Override
            public FaceAdjustment[] newArray(int size) {
                return new FaceAdjustment[size];
            }
        };

        @Override
        public VisualM.EffectParams build() {
            VisualM.EffectParams param = super.build();
            // faceLift and bigEyes are sent even at 0, unlike the SkinBeauty extras, which skip
            // NaN.
            param.put("faceLift", faceLift);
            param.put("bigeyes", bigEyes);
            // Each point is stored under a key built by ListUtils.indexedKey from its index and
            // "location", so the 11 default points give 11 keys.
            for (int i = 0; i < facePoints.length; i++) {
                param.put(ListUtils.indexedKey(i, "location"), facePoints[i]);
            }
            return param;
        }

        @Override
        public FaceAdjustment copy() {
            // The no-argument constructor's placeholder points are then replaced by a copy of this
            // instance's array.
            FaceAdjustment beauty = new FaceAdjustment();
            copyBase(this, beauty);
            beauty.faceLift = this.faceLift;
            beauty.bigEyes = this.bigEyes;
            beauty.setFacePoints(facePoints);
            return beauty;
        }

        /**
         * 获取脸型调整的参数
         *
         * @return 脸型调整的参数
         */
        public float getFaceLift() {
            return faceLift;
        }

        /**
         * 设置脸型调整的参数
         *
         * @param faceLift 脸型调整的参数
         */
        public FaceAdjustment setFaceLift(float faceLift) {
            this.faceLift = faceLift;
            return this;
        }

        /**
         * 获取大眼的参数
         *
         * @return 大眼的参数
         */
        public float getBigEyes() {
            return bigEyes;
        }

        /**
         * 设置大眼的参数
         *
         * @param bigEyes 大眼的参数
         */
        public FaceAdjustment setBigEyes(float bigEyes) {
            this.bigEyes = bigEyes;
            return this;
        }

        public FaceAdjustment copyValue(FaceAdjustment param) {
            this.faceLift = param.faceLift;
            this.bigEyes = param.bigEyes;
            // Only the three face values are copied; the id and the base fields stay as they were.
            this.setFacePoints(param.facePoints);
            return this;
        }

        /**
         * 获取脸部关键点位置
         *
         * @return 脸部关键点位置信息
         */
        public PointF[] getFacePoints() {
            // Returns the internal array itself, so changing its elements changes what build
            // sends.
            return this.facePoints;
        }

        /**
         * 设置脸部关键点位置（至少11个点，不足时使用11个默认点）
         *
         * @param facePoints 脸部关键点位置信息
         *
         * @return 属性本身
         */
        public FaceAdjustment setFacePoints(PointF[] facePoints) {
            // A null array or one with fewer than 11 points is discarded; for example, 10 points
            // become 11 entries that all refer to a single shared PointF at (0,0). Longer arrays
            // are copied shallowly, so their PointF objects stay shared with the caller.
            if (facePoints == null || facePoints.length < 11) {
                this.facePoints = new PointF[11];
                Arrays.fill(this.facePoints, new PointF());
            } else {
                this.facePoints = Arrays.copyOf(facePoints, facePoints.length);
            }
            return this;
        }

        @Override
        public void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            faceLift = in.readFloat();
            bigEyes = in.readFloat();
            facePoints = in.createTypedArray(PointF.CREATOR);
        }

        private PointF[] facePoints;
        private float faceLift, bigEyes;
    }

    /**
     * @param filterId 滤镜ID
     * @param values   滤镜参数值。ID不小于{@link #FILTER_ID_LOOKUP}时取第一个值为缺省参数，
     *                 否则依次为亮度、曝光、对比度、饱和度、白平衡、锐化
     */
    public VisualFilterConfig(int filterId, float[] values) {
        // For ids at or above FILTER_ID_LOOKUP, only values[0] is used, as the float default.
        // Lower ids map the values by position through the range-checked setters, so an
        // out-of-range entry leaves its field NaN. For example, {0.5, 20} sets brightness 0.5 and
        // leaves exposure unset. Entries past the sixth are ignored.
        this(filterId);
        if (values != null) {
            if (filterId >= FILTER_ID_LOOKUP) {
                if (values.length > 0)
                    setDefaultValue(values[0]);
            } else {
                if (values.length > 0)
                    setBrightness(values[0]);
                if (values.length > 1)
                    setExposure(values[1]);
                if (values.length > 2)
                    setContrast(values[2]);
                if (values.length > 3)
                    setSaturation(values[3]);
                if (values.length > 4)
                    setWhiteBalance(values[4]);
                if (values.length > 5)
                    setSharpen(values[5]);
            }
        }
    }

    /**
     * @param filterId 滤镜ID
     * @param intValue 滤镜参数值。用一个数值来表述滤镜配置参数
     */
    public VisualFilterConfig(int filterId, int intValue) {
        this(filterId);
        // Resolves to the int overload, so the value goes to the integer default and the float
        // default stays NaN.
        setDefaultValue(intValue);
    }

    public VisualFilterConfig(int filterId, float defaultValue) {
        this(filterId);
        setDefaultValue(defaultValue);
    }

    private VisualFilterConfig() {
        // Leaves the id at 0. copy() and the Object constructor use it before filling fields
        // themselves.
        mStartTime = mEndTime = 0.0f;
    }

    public VisualFilterConfig(Object ignored) {
        // Gives subclasses a way to construct without an id when they fill every field from a
        // parcel after super() returns.
        this();
    }

    /**
     * @param filterId                  滤镜ID
     * @param brightness                亮度，取值范围-1～1
     * @param exposure                  曝光，取值范围-10～10
     * @param contrast                  对比度,取值范围0～4
     * @param saturation                饱和度，取值范围0～2
     * @param whiteBalance              白平衡，取值范围0～1
     */
    public VisualFilterConfig(int filterId, float brightness, float exposure, float contrast, float saturation, float whiteBalance) {
        // Assigns directly, bypassing the setters' range checks, so out-of-range values are kept.
        // Sharpen and the float default stay NaN.
        mId = filterId;
        mBrightness = brightness;
        mExposure = exposure;
        mContrast = contrast;
        mSaturation = saturation;
        mWhiteBalance = whiteBalance;
    }

    @Deprecated
    public VisualFilterConfig(int filterId, String filterPath) {
        mId = filterId;
        mFilterFilePath = filterPath;
    }

    /**
     * 此concstructor主要用于添加自定义滤镜
     *
     * @param filterFilePath 滤镜文件路径
     */
    public VisualFilterConfig(String filterFilePath) {
        // build sends this path only while the id is still FILTER_ID_LOOKUP and the path is
        // non-empty.
        mId = FILTER_ID_LOOKUP;
        mFilterFilePath = filterFilePath;
    }

    public VisualFilterConfig(int id) {
        mId = id;
    }

    public VisualFilterConfig(Parcel in) {
        // Reads base fields only; each subclass reads through its own Parcel constructor instead.
        readFromParcel(in);
    }

    /**
     * 获取滤镜的ID
     *
     * @return ID
     */
    public int getId() {
        return mId;
    }

    /**
     * 获取亮度
     *
     * @return 亮度
     */
    public float getBrightness() {
        return mBrightness;
    }

    /**
     * 获取曝光
     *
     * @return 曝光
     */
    public float getExposure() {
        return mExposure;
    }

    /**
     * 获取对比度
     *
     * @return 对比度
     */
    public float getContrast() {
        return mContrast;
    }

    /**
     * 获取饱和度
     *
     * @return 饱和度
     */
    public float getSaturation() {
        return mSaturation;
    }

    /**
     * 获取白平衡
     *
     * @return 白平衡
     */
    public float getWhiteBalance() {
        return mWhiteBalance;
    }

    /**
     * 获取滤镜的缺省参数
     * @return 滤镜参数
     */
    public float getDefaultValue() {
        return mDefaultValue;
    }

    public int getDefaultIntegerValue() {
        // build uses this only for id 65560, where it replaces the float "default".
        return mDefaultIntegerValue;
    }

    /**
     * 设置滤镜参数
     *
     * @param value 整型滤镜参数
     * @return 属性本身
     */
    public VisualFilterConfig setDefaultValue(int value) {
        mDefaultIntegerValue = value;
        return this;
    }

    /**
     * 设置滤镜的缺省参数
     * @param defaultValue 滤镜参数
     * @return 属性本身
     */
    public VisualFilterConfig setDefaultValue(float defaultValue) {
        mDefaultValue = defaultValue;
        return this;
    }

    /**
     * 获取锐化参数
     *
     * @return 锐化参数
     */
    public float getSharpen() {
        return mSharpenValue;
    }

    /**
     * 获取羽化参数
     *
     * @return 羽化参数
     */
    public float getFeatherX() {
        return mFeatherX;
    }

    /**
     * 获取LUT的文件地址
     *
     * @return LUT配置文件
     */
    public String getFilterFilePath() {
        return mFilterFilePath;
    }

    /**
     * 设置滤镜的ID
     *
     * @param id id，负值按0处理
     * @return 属性本身
     */
    public VisualFilterConfig setId(int id) {
        // Negative ids become 0, which isValid counts as no filter unless some value is set.
        if (id >= 0) {
            this.mId = id;
        } else {
            this.mId = 0;
        }
        return this;
    }

    /**
     * 获取滤镜的起始时间
     *
     * @return 开始时间，单位，秒
     */
    public float getStartTime() {
        return mStartTime;
    }

    /**
     * 获取滤镜的结束时间
     *
     * @return 结束时间，单位，秒
     */
    public float getEndTime() {
        return mEndTime;
    }

    /**
     * 设置亮度
     *
     * @param brightness 亮度，值范围-1到1
     * @return 属性本身
     */
    public VisualFilterConfig setBrightness(float brightness) {
        // Out-of-range values are ignored, not clamped: setBrightness(2) keeps the previous value,
        // which may still be NaN.
        if (brightness >= -1 && brightness <= 1) {
            mBrightness = brightness;
        }
        return this;
    }

    /**
     * 设置曝光
     *
     * @param exposure 曝光，值范围-10到10
     * @return 属性本身
     */
    public VisualFilterConfig setExposure(float exposure) {
        // Same ignore rule applies: setExposure(12) keeps the old exposure.
        if (exposure >= -10 && exposure <= 10) {
            mExposure = exposure;
        }
        return this;
    }

    /**
     * 设置对比度
     *
     * @param contrast 对比度，值范围0到4
     * @return 属性本身
     */
    public VisualFilterConfig setContrast(float contrast) {
        if (contrast >= 0 && contrast <= 4) {
            mContrast = contrast;
        }
        return this;
    }

    /**
     * 设置饱和度
     *
     * @param saturation 饱和度，值范围0到2
     * @return 属性本身
     */
    public VisualFilterConfig setSaturation(float saturation) {
        if (saturation >= 0 && saturation <= 2) {
            mSaturation = saturation;
        }
        return this;
    }

    /**
     * 设置白平衡
     *
     * @param whiteBalance 白平衡，值范围0到1
     * @return 属性本身
     */
    public VisualFilterConfig setWhiteBalance(float whiteBalance) {
        if (whiteBalance >= 0 && whiteBalance <= 1) {
            mWhiteBalance = whiteBalance;
        }
        return this;
    }

    /**
     * 设置锐化
     *
     * @param sharpen 锐化，值范围0到1
     * @return 属性本身
     */
    public VisualFilterConfig setSharpen(float sharpen) {
        if (sharpen >= 0 && sharpen <= 1) {
            mSharpenValue = sharpen;
        }
        return this;
    }

    /**
     * 设置羽化参数，限制在0到1之间
     *
     * @param featherX 羽化x坐标
     * @return 属性本身
     * @hide
     */
    public VisualFilterConfig setFeatherX(float featherX) {
        // Unlike the other setters, this one clamps: 1.5 becomes 1 and -0.2 becomes 0. NaN passes
        // through Math.min and Math.max as NaN.
        mFeatherX = Math.max(0.0f, Math.min(1.0f, featherX));
        return this;
    }

    /**
     * 设置自定义LUT的文件路径
     * <p/>
     * 只有在Id设为{@link VisualFilterConfig#FILTER_ID_LOOKUP}时，该配置才生效
     *
     * @param filterFilePath LUT的路径
     * @return 属性本身
     */
    public VisualFilterConfig setFilterFilePath(String filterFilePath) {
        mFilterFilePath = filterFilePath;
        return this;
    }

    /**
     * 设置滤镜在时间轴上的范围，仅当结束时间大于开始时间且开始时间不小于0时生效
     *
     * @param start 滤镜的开始时间，单位秒
     * @param end   滤镜的结束时间，单位秒
     * @return 属性本身
     */
    public VisualFilterConfig setTimelineRange(float start, float end) {
        // Stored without checks. The stated conditions are applied in build, which sends the span
        // only when end > start >= 0.
        mStartTime = start;
        mEndTime = end;
        return this;
    }

    /**
     * 重置大多数的特效参数
     */
    public VisualFilterConfig resetParams() {
        // Every adjustment and the float default become NaN; the id, file path, integer default
        // and time range are kept.
        mBrightness = mExposure = mContrast = mSaturation = mWhiteBalance = mSharpenValue = mDefaultValue = mFeatherX = Float.NaN;
        return this;
    }

    public boolean isValid() {
        // Neither the integer default nor the file path counts here. Id 0 with only brightness 0.2
        // is valid, while id 0 after resetParams is not.
        return mId != 0 || !Float.isNaN(mBrightness) || !Float.isNaN(mExposure) || !Float.isNaN(mContrast) || !Float.isNaN(mSaturation) || !Float.isNaN(mWhiteBalance) || !Float.isNaN(mSharpenValue) || !Float.isNaN(mDefaultValue) || !Float.isNaN(mFeatherX);
    }

    public void readFromParcel(Parcel in) {
        // A parcel without the tag is rewound here and read as the base field list alone, leaving
        // the versioned fields at their current values.
        final int start = in.dataPosition();
        if (VER_TAG.equals(in.readString())) {
            final int ver = in.readInt();
            // Versioned fields are read in writeToParcel's order: times, then the integer default,
            // then sharpen.
            if (ver >= 3) {
                mStartTime = in.readFloat();
                mEndTime = in.readFloat();
            }
            if (ver >= 2) {
                mDefaultIntegerValue = in.readInt();
            }
            if (ver >= 1) {
                mSharpenValue = in.readFloat();
            }
        } else {
            in.setDataPosition(start);
        }
        // Reading in any other order than writeToParcel shifts every later value, including the
        // subclass fields appended after the feather value.
        mId = in.readInt();
        mBrightness = in.readFloat();
        mExposure = in.readFloat();
        mContrast = in.readFloat();
        mSaturation = in.readFloat();
        mWhiteBalance = in.readFloat();
        mDefaultValue = in.readFloat();
        mFilterFilePath = in.readString();
        mFeatherX = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag, version and versioned fields come first, in the order readFromParcel checks
        // them.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        dest.writeFloat(mStartTime);
        dest.writeFloat(mEndTime);
        dest.writeInt(mDefaultIntegerValue);
        dest.writeFloat(mSharpenValue);
        dest.writeInt(mId);
        dest.writeFloat(mBrightness);
        dest.writeFloat(mExposure);
        dest.writeFloat(mContrast);
        dest.writeFloat(mSaturation);
        dest.writeFloat(mWhiteBalance);
        dest.writeFloat(mDefaultValue);
        dest.writeString(mFilterFilePath);
        dest.writeFloat(mFeatherX);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates base instances only; each subclass declares its own CREATOR for its extra fields.
     */
    public final static Creator<VisualFilterConfig> CREATOR = new Creator<VisualFilterConfig>() {
        @Override
        public VisualFilterConfig createFromParcel(Parcel source) {
            return new VisualFilterConfig(source);
        }

        @Override
        public VisualFilterConfig[] newArray(int size) {
            return new VisualFilterConfig[size];
        }
    };

    /**
     * 获取添加滤镜的参数配置
     *
     * @return 滤镜的配置信息
     */
    public VisualM.EffectParams build() {
        // All base values are put in, even when NaN, unlike the subclass extras, which skip NaN.
        VisualM.EffectParams param = new VisualM.EffectParams();
        param.id = getId();
        param.put("default", mDefaultValue);
        param.put("brightness", mBrightness);
        param.put("contrast", mContrast);
        param.put("exposure", mExposure);
        param.put("saturation", mSaturation);
        param.put("whiteblance", mWhiteBalance);
        param.put("feather", mFeatherX);
        param.put("sharpen", mSharpenValue);
        // The lookup path is sent only for FILTER_ID_LOOKUP with a non-empty path, and the float
        // default is then also passed through setValue.
        if (!TextUtils.isEmpty(mFilterFilePath) && getId() == FILTER_ID_LOOKUP) {
            param.put("lookupfilterpath", mFilterFilePath);
            param.setValue(mDefaultValue);
        }
        // 抠图滤镜使用整型参数（颜色）
        if (getId() == 65560) {
            // Overwrites the float "default" put above with the integer colour.
            param.put("default", mDefaultIntegerValue);
        }
        // 时间范围以毫秒传递
        if (mEndTime > mStartTime && mStartTime >= 0) {
            // Each end is truncated to whole milliseconds before subtracting, and only the length
            // is passed. For example, start 1.5 s and end 4.25 s give 4250 - 1500 = 2750.
            param.setExtra((int) (mEndTime * 1000) - (int) (mStartTime * 1000));
        }
        return param;
    }

    /**
     * 复制配置项实例
     *
     * @return 配置实例
     */
    public VisualFilterConfig copy() {
        // Uses the private constructor, so this always returns the base class; the subclasses
        // override copy to keep their type and fields.
        VisualFilterConfig copy = new VisualFilterConfig();
        copy.mId = this.mId;
        copy.mDefaultValue = this.mDefaultValue;
        copy.mBrightness = this.mBrightness;
        copy.mExposure = this.mExposure;
        copy.mContrast = this.mContrast;
        copy.mSaturation = this.mSaturation;
        copy.mWhiteBalance = this.mWhiteBalance;
        copy.mSharpenValue = this.mSharpenValue;
        copy.mFilterFilePath = this.mFilterFilePath;
        copy.mFeatherX = this.mFeatherX;
        copy.mDefaultIntegerValue = this.mDefaultIntegerValue;
        copy.mStartTime = this.mStartTime;
        copy.mEndTime = this.mEndTime;
        return copy;
    }

    /**
     * Copies the same field set as copy(). Subclass copy methods call it after construction so the
     * id, time range and all base values match the source.
     */
    private static void copyBase(VisualFilterConfig from, VisualFilterConfig to) {
        to.mId = from.mId;
        to.mDefaultValue = from.mDefaultValue;
        to.mBrightness = from.mBrightness;
        to.mExposure = from.mExposure;
        to.mContrast = from.mContrast;
        to.mSaturation = from.mSaturation;
        to.mWhiteBalance = from.mWhiteBalance;
        to.mSharpenValue = from.mSharpenValue;
        to.mFilterFilePath = from.mFilterFilePath;
        to.mFeatherX = from.mFeatherX;
        to.mDefaultIntegerValue = from.mDefaultIntegerValue;
        to.mStartTime = from.mStartTime;
        to.mEndTime = from.mEndTime;
    }

    private int mId = 0;
    /**
     * NaN marks an unset value. build still sends NaN values, while isValid ignores them.
     */
    private float mBrightness = Float.NaN;
    private float mExposure = Float.NaN;
    private float mContrast = Float.NaN;
    private float mSaturation = Float.NaN;
    private float mWhiteBalance = Float.NaN;
    private float mSharpenValue = Float.NaN;
    /**
     * Sent as "default"; it also holds the SkinBeauty beauty value.
     */
    private float mDefaultValue = Float.NaN;
    private float mFeatherX = Float.NaN;
    /**
     * Holds the ChromaKey colour.
     */
    private int mDefaultIntegerValue = 0;
    /**
     * Set to the runtime class name at construction; it is neither parcelled nor copied, so each
     * instance reports its own class.
     */
    public String type = getClass().getName();

    /**
     * In seconds. build uses them only when end > start >= 0.
     */
    private float mStartTime, mEndTime;
    private String mFilterFilePath;
}
