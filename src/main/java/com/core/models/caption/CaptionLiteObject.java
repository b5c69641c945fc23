/*
 * Holds one caption element for the editor. Its content comes from a file path, from a model
 * loaded through the editor, or from raw bytes, and it carries the timeline range, the display
 * area (a rectangle or four corner points), fade times, rotation, flip, filters and animations.
 * Setters return the object so calls can be chained. The copy constructor, which copy() and
 * moveToDraft build on, duplicates the bytes, lists, animation map and corner points but shares
 * the display rectangle and caption animation. Parceling writes a version tag and number first, so
 * the Parcel constructor can read newer layouts or fall back to an older tagless one; byte content
 * is not carried through a parcel.
 */
package com.core.models.caption;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.core.models.AnimationObject;
import com.core.models.FlipType;
import com.core.models.VisualFilterConfig;
import com.core.models.VisualFilterInterface;
import com.core.models.internal.IFrame;
import com.core.models.internal.SimpleAnimation;
import com.core.models.internal.animation.AnimationProvider;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.VisualM;

import app.download.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import exceptions.MediaException;

import app.media4.VideoRenderHelper;

import Diagnostics.ErrorReporter;

/**
 * <h2>字幕类</h2>
 * 以文件或字节数据作为显示内容,可设置滤镜以及滤镜列表
 *
 */
public class CaptionLiteObject implements Parcelable, VisualFilterInterface, AnimationProvider<CaptionLiteObject> {
    /**
     * Size of the zero-filled placeholder array written in place of mBytes when bytes exist, so a
     * parcel records only that bytes were present, never their content.
     */
    private static final int BYTE_LENGTH = 1;

    private static final String TAG = "CaptionLiteObject";

    /**
     * Marker written first by writeToParcel; the Parcel constructor compares it to choose between
     * the versioned layout and the older one read by readSupportParcel.
     */
    private static final String VER_TAG = "180724SubObj";

    /**
     * Layout version written after the tag; each reader block guarded by ver >= n reads a field
     * added at version n, so raising it needs a new guarded block placed to match the new write.
     */
    private static final int VER = 7;
    /**
     * 字幕的二进制数据,序列化时只写入占位数据.
     */
    private transient byte[] mBytes;


    /**
     * Frames added by addMediaFilePath at millisecond positions; the copy constructor gives the
     * copy its own list.
     */
    private List<IFrame> mFrameList = new ArrayList<>();//多媒体文件列表
    /**
     * Defaults to no flip; a null flip type is parceled as -1 and reads back as null.
     */
    private FlipType mFlipType = FlipType.FLIP_TYPE_NONE;
    /**
     * Rotation set by setAngle, parceled from version 2 onward.
     */
    private int angle;
    /**
     * 简单动画(入场/出场),按动画类型存储
     */
    private HashMap<Integer, SimpleAnimation> mSimpleAnimationHashMap = new HashMap<>();
    /**
     * True when animation comes from mAnimationObjectList: setAnimationList with a non-empty list
     * sets it, and setCaptionAnimation with a non-null animation clears it, so the later of the
     * two calls decides.
     */
    private boolean bAnimTypeByAnimationList = false;


    /**
     * 元素所在时间线
     */
    private float mStartTimeline, mEndTimeline;
    /**
     * 元素文件路径
     */
    protected String mPath;
    /**
     * 字幕尺寸
     */
    private int width, height;
    /**
     * 显示区域
     */
    private RectF showRectF;
    /**
     * 淡入,淡出时间.
     */
    private float mFadeIn, mFadeOut;
    /**
     * 动画
     */
    private CaptionAnimation mCaptionAnimation;
    /**
     * 用户自定义数据标签
     */

    private transient Object mTagObject = null;

    /**
     * 是否应用蒙版(镂空)
     */
    private boolean mAppliedByMask;

    /**
     * control to get rectangle show.
     */
    private boolean mShowByRectF = true;
    /**
     * Corner points used when mShowByRectF is false; setShowPointFs stores the caller's objects as
     * given, while the copy constructor makes new PointF instances.
     */
    private PointF mLt, mRt, mLb, mRb;

    /**
     * 绑定的内部对象
     */
    private transient Object mBindInternalObject = null;

    /**
     * 动画素材列表
     */
    private List<AnimationObject> mAnimationObjectList = new ArrayList<>();

    public boolean isAnimTypeByAnimationList() {
        return bAnimTypeByAnimationList;
    }

    /**
     * 滤镜列表
     */
    private List<VisualFilterConfig> mFilterList;


    /**
     * Stores the array reference itself, without copying; null is allowed and leaves the object
     * with only a size.
     */
    private void init(byte[] data, int w, int h) {
        this.mBytes = data;
        this.width = w;
        this.height = h;
    }

    /**
     * Rejects an empty path, or one that does not start with asset and names no existing file, by
     * calling ErrorReporter.throwInvalidArgument before any field is assigned.
     */
    private void init(String path, int w, int h) {
        //以asset开头的路径,不检查文件是否存在
        if (TextUtils.isEmpty(path) || (!path.startsWith("asset") && !new File(path).exists())){
            ErrorReporter.throwInvalidArgument("Invalid subtitle path.");
        }
        this.mPath = path;
        this.width = w;
        this.height = h;
    }

    /**
     * 仅指定宽高创建字幕.
     */
    public CaptionLiteObject(int width, int height) {
        // The cast selects the byte[] overload; a bare null would match both init methods, and
        // this overload skips the path check.
        init((byte[]) null, width, height);
    }

    /**
     * @param path   图片等元素文件,以asset开头的路径不检查文件是否存在
     * @param width  文件宽度
     * @param height 文件高度
     */
    public CaptionLiteObject(String path, int width, int height) {
        init(path, width, height);
    }

    /**
     * Also replaces the filter list with a single filter of filterType and parameter 0.2.
     */
    public CaptionLiteObject(String path, int width, int height, boolean appliedByMask, int filterType) {
        this(path, width, height);
        this.mAppliedByMask = appliedByMask;
        changeFilter(filterType, 0.2f);
    }

    /**
     * @param data   字幕的二进制数据
     * @param width  宽度
     * @param height 高度
     */
    public CaptionLiteObject(byte[] data, int width, int height) {
        init(data, width, height);
    }

    private CaptionLiteObject() {
        super();
    }

    /**
     * Loads the native model only to read its size; anything that is not a VisualM is rejected,
     * and the model is released once width and height are copied.
     */
    public CaptionLiteObject(Context context, String path) {
        NativeModel info = EnhanceVideoEditor.loadModel(context, path);
        if (info == null || !(info instanceof VisualM)) {
            ErrorReporter.throwInvalidArgument("Invalid subtitle. path:" + path);
        }
        this.mPath = path;
        VisualM caption = (VisualM) info;
        this.width = caption.getWidth();
        this.height = caption.getHeight();
        info.release();
    }

    /**
     * 拷贝字幕,
     *
     * @param src 原字幕
     */
    public CaptionLiteObject(CaptionLiteObject src) {
        // Byte data is duplicated here, as are the frame list and simple animation map below.
        if (src.mBytes != null) {
            mBytes = new byte[src.mBytes.length];
            System.arraycopy(src.mBytes, 0, mBytes, 0, src.mBytes.length);
        }


        this.mFlipType = src.mFlipType;
        // These two collections are copied, so frames or animations added through one object do
        // not appear in the other.
        this.mSimpleAnimationHashMap = new HashMap<>(src.mSimpleAnimationHashMap);
        this.bAnimTypeByAnimationList = src.bAnimTypeByAnimationList;
        // A null source list stays null rather than becoming empty.
        this.mFrameList = src.mFrameList != null ? new ArrayList<>(src.mFrameList) : null;


        this.mPath = src.getPath();
        this.width = src.getWidth();
        this.height = src.getHeight();
        this.mStartTimeline = src.getTimelineStart();
        this.mEndTimeline = src.getTimelineEnd();
        // The display rectangle and caption animation are shared with src, so changing that RectF
        // in place affects both objects.
        this.showRectF = src.getShowRectF();

        this.mFadeIn = src.getFadeInTime();
        this.mFadeOut = src.getFadeOutTime();
        this.mCaptionAnimation = src.getCaptionAnimation();

        // getAnimationList returns a fresh list, so the copy owns its animation list.
        this.mAnimationObjectList = src.getAnimationList();
        this.mShowByRectF = src.isShowByRectF();
        // New PointF instances are made, so moving a corner on one object leaves the other
        // unchanged.
        if (src.mLt != null) {
            mLt = new PointF(src.mLt.x, src.mLt.y);
        }
        if (src.mRt != null) {
            mRt = new PointF(src.mRt.x, src.mRt.y);
        }
        if (src.mLb != null) {
            mLb = new PointF(src.mLb.x, src.mLb.y);
        }
        if (src.mRb != null) {
            mRb = new PointF(src.mRb.x, src.mRb.y);
        }
        this.angle = src.getAngle();
        this.mAppliedByMask = src.isAppliedByMask();
        // Copies the filter entries into a list owned by this object; a MediaException here is
        // only printed and construction continues.
        try {
            changeFilterList(src.getFilterList());
        } catch (MediaException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取字幕占位宽度.
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取字幕占位高度.
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取字节数据.
     */
    public byte[] getBytes() {
        // Returns the internal array itself; bytes are discarded when unparceling, so an object
        // rebuilt from a parcel returns null here.
        return mBytes;
    }

    /**
     * 设置字幕在时间轴中的起始与结束时间.
     */
    public CaptionLiteObject setTimelineRange(float begin, float end) {
        // No check that begin precedes end; setAnimation caps durations at end minus begin, so the
        // range should be set before animations.
        mStartTimeline = begin;
        mEndTimeline = end;
        return this;
    }

    /**
     * 获取字幕的显示区域.
     */
    public RectF getShowRectF() {
        return showRectF;
    }

    /**
     * 设置字幕的显示区域(保存传入区域的拷贝).
     *
     * @param rectangle 显示区域
     */
    public CaptionLiteObject setShowRectF(RectF rectangle) {
        // Stores a copy, so later edits to the caller's RectF have no effect here.
        this.showRectF = new RectF(rectangle);
        return this;
    }

    /**
     * 已弃用,请使用setShowRectF;
     * @hide
     */
    @Deprecated
    public CaptionLiteObject setShowRectangle(RectF rectangle) {
        return setShowRectF(rectangle);
    }

    /**
     * 获取字幕的开始显示时间.
     */
    public float getTimelineStart() {
        return mStartTimeline;
    }

    /**
     * 获取字幕的结束显示时间.
     */
    public float getTimelineEnd() {
        return mEndTimeline;
    }

    /**
     * 设置字幕淡入淡出时间
     */
    public CaptionLiteObject setFadeInOut(float fadeIn, float fadeOut) {
        mFadeIn = fadeIn;
        mFadeOut = fadeOut;
        return this;
    }

    /**
     * 获取淡入时间.
     */
    public float getFadeInTime() {
        return mFadeIn;
    }

    /**
     * 获取淡出时间.
     */
    public float getFadeOutTime() {
        return mFadeOut;
    }

    /**
     * 设置字幕动画.设置后不再按动画素材列表处理
     */
    public CaptionLiteObject setCaptionAnimation(CaptionAnimation action) {
        // A null action leaves bAnimTypeByAnimationList unchanged.
        mCaptionAnimation = action;
        if (mCaptionAnimation != null) {
            bAnimTypeByAnimationList = false;
        }
        return this;
    }

    /**
     * 设置简单动画, type只接受1或2; id不大于0时移除该类型的动画.
     * 动画时长不超过字幕的显示时长.
     */
    public CaptionLiteObject setAnimation(int type, int id, float time) {
        // Types other than 1 and 2 are ignored without error.
        if (type != 1 && type != 2)
            return this;
        // A zero or negative id removes any stored animation of this type, whatever the time.
        if (id <= 0) {
            mSimpleAnimationHashMap.remove(type);
            return this;
        }
        // A non-positive time leaves any existing animation of this type in place. The duration is
        // capped at the timeline length, e.g. a range of 2 to 5 with time 4 stores 3.
        if (time > 0) {
            SimpleAnimation simpleAnimation = new SimpleAnimation(id,
                    Math.min(getTimelineEnd() - getTimelineStart(), time), false);
            mSimpleAnimationHashMap.put(type, simpleAnimation);
        }

        return this;
    }

    @Override
    public boolean hasSimpleAnimation() {
        // False when the map is null or empty.
        return !(mSimpleAnimationHashMap == null || mSimpleAnimationHashMap.size() <= 0);
    }

    @Override
    public SimpleAnimation getAnimation(int type) {
        // Returns null when no animation of that type is stored.
        return mSimpleAnimationHashMap.get(type);
    }

    /**
     * 获取字幕动画.
     */
    public CaptionAnimation getCaptionAnimation() {
        return mCaptionAnimation;
    }

    /**
     * The tag is transient: it is neither written to a parcel nor carried over by the copy
     * constructor.
     */
    public void setTag(Object tag) {
        this.mTagObject = tag;
    }

    /**
     * 获取用户自定义数据Object.
     */
    public Object getTag() {
        return mTagObject;
    }


    public List<IFrame> getFrameList() {
        return mFrameList;
    }

    public String getPath() {
        return mPath;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * 设置字幕旋转角度.
     */
    public CaptionLiteObject setAngle(int angle) {
        this.angle = angle;
        return this;
    }


    /**
     * 绑定内部对象.
     */
    public void bindInternalObject(Object object) {
        // Like the tag, the bound object is transient and is neither parceled nor copied.
        mBindInternalObject = object;
    }


    /**
     * 获取绑定的内部对象.
     */
    public Object getBindInternalObject() {
        return mBindInternalObject;
    }

    public CaptionLiteObject copy() {
        return new CaptionLiteObject(this);
    }


    public boolean isAppliedByMask() {
        return mAppliedByMask;
    }

    /**
     * 设置是否应用蒙版(镂空)
     *
     * @param mask 是否应用蒙版
     */
    public CaptionLiteObject setAppliedByMask(boolean mask) {
        this.mAppliedByMask = mask;
        return this;
    }

    @Override
    public void changeFilter(int type, float... arrays) {
        // Replaces any existing filters with one config built from type and the given parameters,
        // reusing the list if it already exists.
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        } else {
            mFilterList.clear();
        }
        mFilterList.add(new VisualFilterConfig(type, arrays));
    }


    /**
     * 获取滤镜列表.
     */
    @Override
    public List<VisualFilterConfig> getFilterList() {
        return mFilterList;
    }

    @Override
    public void changeFilter(VisualFilterConfig config) {
        // A null config leaves an empty list rather than null.
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        } else {
            mFilterList.clear();
        }
        if (config != null) {
            mFilterList.add(config);
        }

    }


    @Override
    public void changeFilterList(List<VisualFilterConfig> filters) {
        // When filters is this object's own list, a new list is made first so that clearing it
        // does not erase the entries before addAll copies them back.
        if (mFilterList == null || mFilterList == filters) {
            mFilterList = new ArrayList<>();
        } else {
            mFilterList.clear();
        }
        if (filters != null && filters.size() > 0) {
            mFilterList.addAll(filters);
        }

    }

    /**
     * Reads the older tagless layout in this order: path, size, timeline, rectangle, fades, two
     * skipped ints, then the caption animation.
     */
    @Deprecated
    private void readSupportParcel(Parcel dest) {
        mPath = dest.readString();
        width = dest.readInt();
        height = dest.readInt();
        mStartTimeline = dest.readFloat();
        mEndTimeline = dest.readFloat();
        showRectF = dest.readParcelable(RectF.class.getClassLoader());
        mFadeIn = dest.readFloat();
        mFadeOut = dest.readFloat();

        // Read only to advance the parcel position to the caption animation.
        dest.readInt();
        dest.readInt();
        mCaptionAnimation = dest.readParcelable(CaptionAnimation.class.getClassLoader());
    }

    public CaptionLiteObject(Parcel dest) {
        // Saved so the tag read can be undone when the parcel uses the older layout.
        int position = dest.dataPosition();
        String tag = dest.readString();
        if (VER_TAG.equals(tag)) {
            int ver = dest.readInt();
            // The guarded blocks follow the order writeToParcel writes these fields, newest first,
            // so a parcel of version n skips only the blocks for fields it lacks.
            if (ver >= 7) {
                //字节数据只有占位内容,读取后丢弃
                int length = dest.readInt();
                if (length > 0) {
                    dest.readByteArray(new byte[length]);
                }

            }
            if (ver >= 6) {
                //flip
                int type = dest.readInt();
                // Values other than -1 are enum ordinals, so reordering FlipType constants changes
                // how stored parcels are read.
                mFlipType = type != -1 ? FlipType.values()[type] : null;
            }

            if (ver >= 5) {
                // Entries are added into the map created at field initialization.
                dest.readMap(mSimpleAnimationHashMap, getClass().getClassLoader());
            }
            if (ver >= 4) {
                bAnimTypeByAnimationList = dest.readByte() != 0;
            }
            if (ver >= 3) {
                mFrameList = dest.createTypedArrayList(IFrame.CREATOR);
            }
            if (ver >= 2) {
                angle = dest.readInt();
            }


            // Every versioned parcel has the fields from here on, read in the same order they are
            // written.
            mPath = dest.readString();
            width = dest.readInt();
            height = dest.readInt();
            mStartTimeline = dest.readFloat();
            mEndTimeline = dest.readFloat();
            showRectF = dest.readParcelable(RectF.class.getClassLoader());
            mFadeIn = dest.readFloat();
            mFadeOut = dest.readFloat();
            mCaptionAnimation = dest.readParcelable(CaptionAnimation.class.getClassLoader());
            mFilterList = dest.createTypedArrayList(VisualFilterConfig.CREATOR);
            mAppliedByMask = dest.readByte() != 0;
            mShowByRectF = dest.readByte() != 0;
            mLt = dest.readParcelable(PointF.class.getClassLoader());
            mRt = dest.readParcelable(PointF.class.getClassLoader());
            mLb = dest.readParcelable(PointF.class.getClassLoader());
            mRb = dest.readParcelable(PointF.class.getClassLoader());
            mAnimationObjectList = dest.createTypedArrayList(AnimationObject.CREATOR);

        } else {
            // Rewinds to before the tag so the older layout is read from its first field.
            dest.setDataPosition(position);
            readSupportParcel(dest);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag and version must stay first, because the Parcel constructor reads them to choose
        // a layout.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        {
            // Writes a length of 1 and one zero byte when bytes exist, or a length of 0 otherwise.
            int length = mBytes != null ? BYTE_LENGTH : 0;
            dest.writeInt(length);
            if (length > 0) {
                byte[] bytes = new byte[length];
                dest.writeByteArray(bytes);
            }
        }

        dest.writeInt(mFlipType != null ? mFlipType.ordinal() : -1);
        dest.writeMap(mSimpleAnimationHashMap);
        dest.writeByte((byte) (bAnimTypeByAnimationList ? 1 : 0));
        dest.writeTypedList(mFrameList);
        dest.writeInt(angle);
        dest.writeString(mPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(mStartTimeline);
        dest.writeFloat(mEndTimeline);
        dest.writeParcelable(showRectF, flags);
        dest.writeFloat(mFadeIn);
        dest.writeFloat(mFadeOut);
        dest.writeParcelable(mCaptionAnimation, flags);
        dest.writeTypedList(mFilterList);
        dest.writeByte((byte) (mAppliedByMask ? 1 : 0));
        dest.writeByte((byte) (mShowByRectF ? 1 : 0));
        dest.writeParcelable(mLt, flags);
        dest.writeParcelable(mRt, flags);
        dest.writeParcelable(mLb, flags);
        dest.writeParcelable(mRb, flags);
        dest.writeTypedList(mAnimationObjectList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild objects from parcels through the Parcel constructor.
     */
    public static final Creator<CaptionLiteObject> CREATOR = new Creator<CaptionLiteObject>() {
        @Override
        public CaptionLiteObject createFromParcel(Parcel in) {
            return new CaptionLiteObject(in);
        }

        @Override
        public CaptionLiteObject[] newArray(int size) {
            return new CaptionLiteObject[size];
        }
    };

    /**
     * 获取翻转类型.
     */
    public FlipType getFlipType() {
        return mFlipType;
    }

    /**
     * 设置字幕的翻转效果,默认为不翻转
     *
     * @param flipType 翻转类型
     */
    public CaptionLiteObject setFlipType(FlipType flipType) {
        this.mFlipType = flipType;
        return this;
    }


    /**
     * 以四个顶点设置字幕的显示区域,设置后不再按showRectF显示.
     *
     * @param lt 左顶点
     * @param rt 右顶点
     * @param lb 左底点
     * @param rb 右底点
     * @return 当前对象. <b>return current CaptionObject.</b>
     */
    public CaptionLiteObject setShowPointFs(PointF lt, PointF rt, PointF lb, PointF rb) {
        // Clears mShowByRectF; setShowRectF does not set it back.
        this.mLt = lt;
        this.mRt = rt;
        this.mLb = lb;
        this.mRb = rb;
        mShowByRectF = false;
        return this;
    }

    public PointF getLt() {
        return mLt;
    }

    public PointF getRt() {
        return mRt;
    }

    public PointF getLb() {
        return mLb;
    }

    public PointF getRb() {
        return mRb;
    }

    public boolean isShowByRectF() {
        return mShowByRectF;
    }

    /**
     * 将字幕文件复制到草稿目录.
     * 文件已在该目录内或没有路径时,直接返回拷贝.
     *
     * @param dirSrc 草稿目录
     * @return 返回一个拷贝,目录不存在或无法解析路径时返回null
     */
    public CaptionLiteObject moveToDraft(String dirSrc) {
        // Returns null when the draft directory does not exist.
        if (!FileUtils2.isExist(EnhanceVideoEditor.getAppContext(), dirSrc)) {
            return null;
        }
        String path = getPath();

        // Empty paths, and paths that contain the directory string, return a plain copy without
        // copying any file.
        if (TextUtils.isEmpty(path) || path.contains(dirSrc)) {
            return  new CaptionLiteObject(this);
        }
        File file = null;
        // Plain and asset paths are used directly as files; content and file URIs are first
        // resolved to a filesystem path, and null is returned if that fails.
        if (TextUtils.isEmpty(path) || !(path.startsWith("content") || path.startsWith("file"))) {
            file = new File(path);
        } else {
            Uri uri = Uri.parse(path);
            String s = VideoRenderHelper.getPathFromUri(EnhanceVideoEditor.getAppContext(), uri);
            if (TextUtils.isEmpty(s)) {
                return  null;
            }
            file = new File(s);
        }
        // The target keeps the source file name, e.g. /a/b/x.png with dirSrc /d becomes /d/x.png.
        File target = new File(dirSrc, file.getName());
        FileUtils2.syncCopyFile(file, target, null);

        // Only the returned copy points at the new file; this object keeps its original path.
        CaptionLiteObject captionObject = new CaptionLiteObject(this);
        captionObject.mPath = target.getAbsolutePath();
        return captionObject;
    }

    /**
     * 在指定时间添加多媒体文件.
     *
     * @param seconds 时间(秒)
     * @param path    文件路径
     */
    public void addMediaFilePath(float seconds, String path) {
        // Seconds become whole milliseconds by truncation, e.g. 2.5 gives 2500.
        int position = (int) (seconds * 1000);
        IFrame mediaFilePath = new IFrame(position, path);
        mFrameList.add(mediaFilePath);
    }

    /**
     * 设置AnimationObject动画素材.
     * 列表不为空时,按动画素材列表处理动画.
     *
     * @param mAnimationObjects 素材列表
     * @return 当前对象. <b>return current CaptionObject.</b>
     * @see com.core.models.AnimationObject
     */
    public CaptionLiteObject setAnimationList(List<AnimationObject> mAnimationObjects) {
        // A null or empty list clears the animations but leaves bAnimTypeByAnimationList
        // unchanged; a non-empty list sets it.
        if (mAnimationObjectList == null) {
            mAnimationObjectList = new ArrayList<>();
        } else {
            mAnimationObjectList.clear();
        }
        if (mAnimationObjects != null && mAnimationObjects.size() > 0) {
            bAnimTypeByAnimationList = true;
            mAnimationObjectList.addAll(mAnimationObjects);
        }
        return this;
    }

    /**
     * 获取当前的动画列表.
     */
    public List<AnimationObject> getAnimationList() {
        // Returns a copy, so changes to the returned list do not affect this object.
        return new ArrayList<>(mAnimationObjectList);
    }
}
