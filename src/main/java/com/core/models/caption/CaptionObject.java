/*
 * Holds one caption's text style, frame art, placement and timing, and turns them into rendered
 * layers that the video editor plays. Callers first bind a video and player with setVirtualVideo,
 * which also sizes the parent. editCaptionMode then places a live CaptionView over the player for
 * gesture editing, and each setter updates both its field and that view. quitEditCaptionMode reads
 * the view's state back and calls apply. apply draws the caption off-screen into one or two
 * CaptionLiteObject layers in list, and updateCaption turns those layers into SEO segments that it
 * registers with the editing session. Positions are stored as fractions of the parent size and
 * turned into pixels with parentSize, and the whole state survives parceling behind a versioned
 * header.
 */
package com.core.models.caption;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.AnimationObject;
import com.core.models.AspectRatioFitMode;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import app.download.FileUtils2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import exceptions.MediaException;

import app.caption.CaptionView;

import app.media4.EnhanceEditorSession;
import app.media4.CaptionConverter;
import app.media4.CaptionSegmentBuilder;

import app.video.ElementRemover;

/**
 * @Description: 字幕对象
 */
public class CaptionObject implements Parcelable {
    /**
     * setTextAlignment clamps any input into this 0..2 range. getAlignment maps LEFT to
     * ALIGN_NORMAL and RIGHT to ALIGN_OPPOSITE; every other value falls to ALIGN_CENTER.
     */
    public static final int TEXT_ALIGNMENT_LEFT = 0;
    public static final int TEXT_ALIGNMENT_CENTER = 1;
    public static final int TEXT_ALIGNMENT_RIGHT = 2;


    /**
     * Only setShowRectF checks this range: a derived scale outside [0.45, 10.8] makes it skip both
     * the scale and the layer update. setScale and offSetScale accept any value.
     */
    public static final float MAX_SCALE = 10.8f;
    public static final float MIN_SCALE = 0.45f;

    /**
     * writeToParcel writes the tag and version first. The Parcel constructor uses the tag to tell
     * a versioned parcel from one without a header, and uses the version to decide which optional
     * blocks exist.
     */
    private static final String VER_TAG = "191224CaptionObj";
    private static final int VER = 7;

    private static final int maxWH = 1440;//边长
    private static final String TAG = "CaptionObject";
    /**
     * Each created object comes from the Parcel constructor, so the version handling there covers
     * every unparceled caption.
     */
    public static final Creator<CaptionObject> CREATOR = new Creator<CaptionObject>() {
        @Override
        public CaptionObject createFromParcel(Parcel in) {
            return new CaptionObject(in);
        }

        @Override
        public CaptionObject[] newArray(int size) {
            return new CaptionObject[size];
        }
    };
    /**************************渲染器调用的的参数**************************/
    private transient CharSequence mCharSequence;
    /**
     * Plain-string form of the caption text, and the form that is parceled. setText(String) clears
     * the transient mCharSequence, so updateText then falls back to this value.
     * setText(CharSequence) keeps both.
     */
    private String mText;
    /*****************************参数************************/
    private String mBgPath = null;
    /**
     * writeToParcel stores this as its enum ordinal, or -1 for null. Reordering CaptionType
     * constants would change what already-saved data decodes to.
     */
    private CaptionType mCaptionType = CaptionType.sub;
    @Deprecated
    private transient Point mSizePoint = new Point(1, 1);
    /**
     * Pixel width and height of the word layout, filled by setParentSize (through
     * setVirtualVideo). Every fraction-to-pixel step in editCaptionMode, apply, offSetCenter and
     * saveDisplay multiplies by it, so it is {0, 0} until one of those calls runs.
     */
    private int[] parentSize = new int[2];//父布局的尺寸
    /**
     * Set to true by removeCaption and back to false by apply; isEdit only reports it.
     */
    private boolean mIsEdit = false;
    /**
     * Refreshed from live view bounds by saveDisplay, from the off-screen view by draw2PNG, and
     * from callers by updateDisplayRectF. Once isMoved is set, applyParams takes the caption
     * center from this rect's center.
     */
    private RectF mDisplayRectF = new RectF();//在父布局中的显示区域（比例）
    /**
     * getScale overwrites this from the live view while editing, so it holds the last scale the
     * view reported.
     */
    private float mScale = 1.0f;//scale
    /**
     * setFrameArray replaces this rect. Its size sets the pixel frame size in mShowRect, and its
     * center is the default caption center in applyParams.
     */
    private RectF mShowRectF = new RectF(0.3f, 0.3f, 0.6f, 0.7f);
    /**
     * Handed to every CaptionView (constructor and setFrameData). setFrameArray sets it to its
     * disf argument through updateStyleDisf.
     */
    private float mStyleDisf = 1.0f;
    /**
     * Pixel form of mShowRectF. applyParams recomputes it from the word layout size before any
     * view is built, e.g. left 0.3 * 1080 = 324. Its size (the caption's frame, which sizes the
     * drawn word) follows mShowRectF's size alone, so a caption placed elsewhere draws the same.
     */
    private Rect mShowRect = new Rect((int) (mShowRectF.left * 640), (int) (mShowRectF.top * 640), (int) (mShowRectF.right * 640), (int) (mShowRectF.bottom * 640));//根据mShowRectF求出的数值
    /**
     * Rendered layers built by apply through addSub: the background layer, if any, comes first and
     * the text layer last. setImageAnim targets index 0 and setTextAnim the last index.
     * updateCaption and applyPosition turn each entry into SEO segments.
     */
    private ArrayList<CaptionLiteObject> list = new ArrayList<>();
    /*******************花字***************/
    private boolean mFlower = false;
    /**
     * Flower color list and its matching positions. setFlowerColor swaps in {color, color} at {0,
     * 1} for a single flat color.
     */
    private int[] mFlowerTextColor;
    private float[] mPosition;
    private int mCenterColor;
    private int mOutermostColor;
    private boolean mBlurMask = false;
    private boolean mBackground = false;
    private int mBgColor;
    private int mBgStrokeColor;
    private int mBgNum;
    private float[] mBgDistance;
    /**
     * Transient, yet writeToParcel stores it as PNG bytes. release recycles it, and copies get
     * their own copy through copyBitmap.
     */
    private transient Bitmap mBitmap;
    /**
     * 对齐模式
     */
    private int mTextAlign = TEXT_ALIGNMENT_CENTER;
    /**
     * 是否添加阴影
     */
    private boolean mIsShadow = false;
    /**
     * 加粗
     */
    private boolean mBold = false;
    /**
     * 斜体
     */
    private boolean mItalic = false;
    /**
     * 字体颜色
     */
    private int mTextColor = 0xFFFFFFFF;
    /**
     * 文字颜色透明度
     */
    private int mTextColorAlpha = 0xFF;
    /**
     * 文字轮廓透明度
     */
    private int mTextStrokeAlpha = 0xFF;
    /**
     * 文字轮廓粗细
     */
    private float mTextStrokeWidth = 2f;
    /**
     * 文字轮廓颜色
     */
    private int mStrokeColor = 0;
    /**
     * 阴影颜色
     */
    private int mShadowColor = 0;
    /**
     * 阴影偏移
     */
    private float mShadowWidth = 2;
    /**
     * 背景颜色
     */
    private int mBGColor = 0;
    /**
     * 是否自动换行
     */
    private boolean bAutoWrap = true;
    /**
     * 字体大小
     */
    private float mFontSize = 14f;
    /**
     * 字体路径
     */
    private String mFontPath;
    /**
     * 文字占九宫格的比例
     */
    private RectF mTextRectF = new RectF(0.01f, 0.01f, 0.99f, 0.99f);

    /**
     * Still copied and written into the unversioned parcel block; setFrameArray fills frameList
     * instead.
     */
    @Deprecated
    private transient SparseArray<FrameInfo> frameArray = new SparseArray<>();

    /**
     * Ordered frame images. The first path is the background (mBgPath). apply renders the text as
     * a separate layer only when there is more than one frame, and adds frames 1..n-1 to the
     * background layer by their time divided by 1000.
     */
    private ArrayList<FrameInfo> frameList = new ArrayList<>();
    /**
     * 文字帧时间
     */
    private ArrayList<TimeArray> timeArrays = new ArrayList<>();


    /**
     * Frame style id that is passed unchanged to each CaptionView built here.
     */
    private int type;
    /**
     * 宫格拉伸
     */
    private boolean lashen = false;
    /**
     * 是否用最后一张拉伸
     */
    private boolean onlyone = false;

    /**
     * 文字的中心点
     */
    private float[] centerPointF = new float[]{0.5f, 0.5f};
    /**
     * Pixel center of the caption in the word layout, e.g. 1080 x 1920 with centerPointF {0.5,
     * 0.5} gives (540, 960). editCaptionMode derives it from parentSize, while setCenter derives
     * it from the live layout size.
     */
    private Point mImageCenterPoint = new Point();
    /**
     * 文字对照PointF
     */
    private List<PointF> mBackupListPointF = null;
    @Deprecated
    private float mScaleCaption;
    /**
     * 旋转
     */
    private float mRotateCaption;
    /**
     * EditBox
     */
    private transient CaptionView mView = null;
    /**
     * Set by setVirtualVideo. Both copy paths share these references; copy() leaves them unset.
     */
    private transient VirtualVideoView mPlayer;
    private transient VirtualVideo mVirtualVideo;
    /**
     * Set by updateCaption to a map from layer key to that layer's SEO segments.
     * applyPosition(true) walks it to update segments in place, and recycle casts it to HashMap to
     * free them.
     */
    private transient Object mBindInternalObject;
    @Deprecated
    private transient PointF mPivotPointF = new PointF(0.5f, 0.5f);
    @Deprecated
    private transient Rect mTextRect = new Rect();
    @Deprecated
    private transient Rect mNinePitch = new Rect(1, 1, 2, 2);
    /**
     * Nine-patch content rect in fractions. setFrameArray requires a non-empty value when
     * stretching is on.
     */
    private RectF mNinePitchF = new RectF(0.1f, 0.1f, 0.99f, 0.99f);
    @Deprecated
    private transient int mTextHeight;

    /**
     * Output video size used only in createSubObject's expanding-fit branch. That branch fills it
     * from the player when either value is 0; setNewPreviewSize sets it directly.
     */
    private transient int mOutVideoWidth, mOutVideoHeight;

    /**
     * updateCaption does nothing until apply has set this, so layers are never pushed to the
     * player before they exist.
     */
    private boolean isApplyEd = false;//是否调用 Apply
    private List<AnimationObject> mAnimationObjectList;//动画集合
    /**
     * Display window of the caption. setTimelineRange copies it onto every layer, and
     * createSubObject stamps it on each new layer.
     */
    private float mStartTimeline, mEndTimeline;//开始和结束时间
    /**
     * Held as copies made in setTextAnim/setImageAnim. createSubObject gives a text-only layer
     * mTextAnim and every other layer mImageAnim.
     */
    private CaptionAnimation mTextAnim, mImageAnim;
    /**
     * Chooses the center source in applyParams: once moved, the center of mDisplayRectF is used
     * instead of mShowRectF's center. offSetCenter and setCenter set it only while a view exists;
     * apply always sets it.
     */
    private boolean isMoved = false;

    @Deprecated
    private transient int pid = 0;
    private transient Object mTag;

    /**
     * Starts from field defaults only: parentSize is {0, 0} and no player is bound.
     */
    public CaptionObject() {

    }

    /**
     * Reads the versioned blocks newest-first, in the order writeToParcel writes them. A version-5
     * parcel, for example, skips centerPointF, parentSize and frameList and starts at the flower
     * block. The unversioned block that follows is always read.
     */
    public CaptionObject(Parcel in) {
        // readString below consumes bytes even when no header is present, so the start position is
        // kept so it can be restored.
        int position = in.dataPosition();
        if (VER_TAG.equals(in.readString())) {
            int ver = in.readInt();
            if (ver >= 7) {
                // Reads into the existing two-element arrays; Parcel's readFloatArray and
                // readIntArray require the stored length to match.
                in.readFloatArray(centerPointF);
                in.readIntArray(parentSize);
            }

            if (ver >= 6) {
                frameList = in.createTypedArrayList(FrameInfo.CREATOR);
            }

            if (ver >= 5) {
                mFlower = in.readByte() != 0;
                mFlowerTextColor = in.createIntArray();
                mPosition = in.createFloatArray();
                mCenterColor = in.readInt();
                mOutermostColor = in.readInt();
                // An absent or empty byte array leaves mBitmap null; otherwise the PNG written by
                // writeToParcel is decoded.
                byte[] bytes = in.createByteArray();
                if (bytes != null && bytes.length != 0)
                    mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                else
                    mBitmap = null;
                mBlurMask = in.readByte() != 0;
            }
            if (ver >= 4) {
                mAnimationObjectList = in.createTypedArrayList(AnimationObject.CREATOR);
            }
            if (ver >= 3) {
                bAutoWrap = in.readByte() != 0;
            }
            if (ver >= 2) {
                mBackupListPointF = in.createTypedArrayList(PointF.CREATOR);
            }
            if (ver >= 1) {
                mShadowColor = in.readInt();
                mShadowWidth = in.readFloat();
                mBGColor = in.readInt();
            }
        } else {
            // No header: rewinds so the same bytes are reread as the timeline floats of the
            // unversioned layout.
            in.setDataPosition(position);
        }

        mStartTimeline = in.readFloat();
        mEndTimeline = in.readFloat();
        mTextAnim = in.readParcelable(CaptionAnimation.class.getClassLoader());
        mImageAnim = in.readParcelable(CaptionAnimation.class.getClassLoader());
        int typeInt = in.readInt();
        // -1 is the marker writeToParcel uses for a null type.
        mCaptionType = typeInt == -1 ? null : CaptionType.values()[typeInt];
        mSizePoint = in.readParcelable(Point.class.getClassLoader());
        mDisplayRectF = in.readParcelable(RectF.class.getClassLoader());
        mScale = in.readFloat();
        mShowRectF = in.readParcelable(RectF.class.getClassLoader());
        mShowRect = in.readParcelable(Rect.class.getClassLoader());

        list = in.createTypedArrayList(CaptionLiteObject.CREATOR);
        mText = in.readString();
        mTextAlign = in.readInt();
        mIsShadow = in.readByte() != 0;
        mBold = in.readByte() != 0;
        mItalic = in.readByte() != 0;
        mTextColor = in.readInt();
        mTextColorAlpha = in.readInt();
        mTextStrokeAlpha = in.readInt();
        mTextStrokeWidth = in.readFloat();
        mStrokeColor = in.readInt();
        mFontSize = in.readFloat();
        mFontPath = in.readString();
        mTextRectF = in.readParcelable(RectF.class.getClassLoader());
        frameArray = in.readSparseArray(FrameInfo.class.getClassLoader());
        timeArrays = new ArrayList<>();
        // timeArrays is reset first because readList appends into the list it is given.
        in.readList(timeArrays, TimeArray.class.getClassLoader());
        type = in.readInt();
        lashen = in.readByte() != 0;
        onlyone = in.readByte() != 0;
        mPivotPointF = in.readParcelable(PointF.class.getClassLoader());
        mTextRect = in.readParcelable(Rect.class.getClassLoader());
        mTextHeight = in.readInt();
        mNinePitch = in.readParcelable(Rect.class.getClassLoader());
        mNinePitchF = in.readParcelable(RectF.class.getClassLoader());
        mBgPath = in.readString();
        pid = in.readInt();
        mScaleCaption = in.readFloat();
        mRotateCaption = in.readFloat();
        mImageCenterPoint = in.readParcelable(Point.class.getClassLoader());
        isApplyEd = in.readByte() != 0;
        isMoved = (in.readByte() != 0);
        mStyleDisf = in.readFloat();
    }

    /**
     * 拷贝一份当前对象
     *
     * @param copy
     */
    public CaptionObject(CaptionObject copy) {
        // A null source leaves this object at its field defaults.
        if (copy == null) {
            return;
        }

        // The new list holds the same AnimationObject instances, and an empty source list leaves
        // this field null.
        if (copy.mAnimationObjectList != null && copy.mAnimationObjectList.size() > 0) {
            mAnimationObjectList = new ArrayList<>();
            mAnimationObjectList.addAll(copy.mAnimationObjectList);
        }
        this.bAutoWrap = copy.bAutoWrap;
        this.mVirtualVideo = copy.mVirtualVideo;
        this.mPlayer = copy.mPlayer;
        this.isMoved = copy.isMoved;
        // list is still empty here, so these calls only store anim copies. The layers copied
        // further down keep the animations carried by their own copies.
        setTextAnim(copy.mTextAnim);
        setImageAnim(copy.mImageAnim);
        this.mStartTimeline = copy.mStartTimeline;
        this.mEndTimeline = copy.mEndTimeline;
        // Round-trips through the ordinal to the same constant.
        this.mCaptionType = CaptionType.values()[copy.mCaptionType.ordinal()];

        this.mScale = copy.mScale;
        // set() writes into this object's own rects, so later edits to either object do not leak
        // into the other.
        if (copy.mShowRectF != null) {
            this.mShowRectF.set(copy.mShowRectF);
        }
        if (copy.mShowRect != null) {
            this.mShowRect.set(copy.mShowRect);
        }

        this.mText = copy.mText;
        this.mTextAlign = copy.mTextAlign;
        this.mIsShadow = copy.mIsShadow;
        this.mBold = copy.mBold;
        this.mItalic = copy.mItalic;
        this.mTextColor = copy.mTextColor;
        this.mTextColorAlpha = copy.mTextColorAlpha;
        this.mTextStrokeAlpha = copy.mTextStrokeAlpha;
        this.mTextStrokeWidth = copy.mTextStrokeWidth;
        this.mStrokeColor = copy.mStrokeColor;
        this.mFontSize = copy.mFontSize;
        this.mFontPath = copy.mFontPath;
        this.mTextRectF = new RectF(copy.mTextRectF);
        // Keys are renumbered 0..n-1 by position; the source's own keys are not kept.
        this.frameArray = new SparseArray<>();
        if (copy.frameArray != null) {
            int size = copy.frameArray.size();
            for (int i = 0; i < size; i++) {
                this.frameArray.append(i, copy.frameArray.valueAt(i));
            }
        }
        this.timeArrays = new ArrayList<>();
        if (copy.timeArrays != null) {
            this.timeArrays.addAll(copy.timeArrays);
        }
        this.type = copy.type;
        this.lashen = copy.lashen;
        this.onlyone = copy.onlyone;
        // arraycopy fills this object's own arrays, so the center and parent size are not shared.
        System.arraycopy(copy.parentSize, 0, this.parentSize, 0, copy.parentSize.length);
        System.arraycopy(copy.centerPointF, 0, this.centerPointF, 0, copy.centerPointF.length);

        if (copy.mTextRect != null) {
            this.mTextRect = new Rect(copy.mTextRect);
        }
        this.mTextHeight = copy.mTextHeight;
        if (copy.mNinePitch != null) {
            this.mNinePitch.set(copy.mNinePitch);
        }
        if (copy.mNinePitchF != null) {
            this.mNinePitchF.set(copy.mNinePitchF);
        }
        this.mBgPath = copy.mBgPath;
        this.pid = copy.pid;
        this.mScaleCaption = copy.mScaleCaption;
        this.mRotateCaption = copy.mRotateCaption;
        if (copy.mImageCenterPoint != null) {
            this.mImageCenterPoint = new Point(copy.mImageCenterPoint);
        }
        if (copy.mDisplayRectF != null) {
            this.mDisplayRectF.set(copy.mDisplayRectF);
        }

        this.mStyleDisf = copy.mStyleDisf;
        this.mCharSequence = copy.mCharSequence;

        this.mShadowColor = copy.mShadowColor;
        this.mShadowWidth = copy.mShadowWidth;
        this.mBGColor = copy.mBGColor;

        // Each point is rebuilt, so edits to one object's point list never show in the other's.
        if (copy.mBackupListPointF != null) {
            int mBackupListPointFCount = copy.mBackupListPointF.size();
            mBackupListPointF = new ArrayList<>();
            PointF mPointFSize;
            for (int i = 0; i < mBackupListPointFCount; i++) {
                mPointFSize = copy.mBackupListPointF.get(i);
                mBackupListPointF.add(new PointF(mPointFSize.x, mPointFSize.y));
            }
        }
        // Goes through setFlower with a copied bitmap, which also sets mFlower, so each object
        // recycles its own bitmap.
        if (copy.mFlower) {
            setFlower(copy.mFlowerTextColor, copy.mPosition, copyBitmap(copy.mBitmap), copy.mCenterColor, copy.mOutermostColor, copy.mBlurMask, copy.mBackground, copy.mBgColor, copy.mBgStrokeColor, copy.mBgNum, copy.mBgDistance);
        }
        this.isApplyEd = copy.isApplyEd;
        // Layers are copied through CaptionLiteObject.copy(), while frameList below shares its
        // FrameInfo instances.
        if (list != null && copy.list != null) {
            list.clear();
            for (int i = 0; i < copy.list.size(); i++) {
                list.add(copy.list.get(i).copy());
            }
        }
        if (copy.frameList != null) {
            frameList.clear();
            for (int i = 0; i < copy.frameList.size(); i++) {
                frameList.add(copy.frameList.get(i));
            }
        }
    }

    /**
     * 拷贝一份当前对象的部分属性
     */
    public CaptionObject copy() {
        // Keeps timing, scale, rects, frames, text, background path, type, layers, points, flower
        // data, auto-wrap, shadow, stroke and background colors. Fonts, text color, alignment,
        // bold/italic, frame style and animations stay at defaults. The player and video are not
        // copied, so the copy needs setVirtualVideo before editing.
        CaptionObject object = new CaptionObject();
        // arraycopy fills the new object's own arrays; frameList below shares its FrameInfo
        // instances.
        System.arraycopy(centerPointF, 0, object.centerPointF, 0, centerPointF.length);
        System.arraycopy(parentSize, 0, object.parentSize, 0, parentSize.length);
        object.frameList.addAll(frameList);
        object.isApplyEd = isApplyEd;
        if (mAnimationObjectList != null && mAnimationObjectList.size() > 0) {
            object.mAnimationObjectList = new ArrayList<>();
            object.mAnimationObjectList.addAll(mAnimationObjectList);
        }
        object.bAutoWrap = bAutoWrap;
        object.mBGColor = mBGColor;
        object.mShadowColor = mShadowColor;
        object.mShadowWidth = mShadowWidth;
        object.mStrokeColor = mStrokeColor;
        object.mStartTimeline = mStartTimeline;
        object.mEndTimeline = mEndTimeline;
        object.mScale = mScale;
        object.mOutVideoWidth = mOutVideoWidth;
        object.mOutVideoHeight = mOutVideoHeight;
        // Rects are fresh instances, so moving the copy leaves this caption's layout untouched.
        object.mDisplayRectF = new RectF(mDisplayRectF);
        object.mShowRect = new Rect(mShowRect);
        object.mShowRectF = new RectF(mShowRectF);
        if (frameArray != null) {
            int size = frameArray.size();
            for (int i = 0; i < size; i++) {
                object.frameArray.append(i, frameArray.valueAt(i));
            }
        }
        object.timeArrays.addAll(timeArrays);
        object.mCharSequence = mCharSequence;
        object.mText = mText;
        object.mBgPath = mBgPath;
        object.mCaptionType = mCaptionType;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                object.list.add(list.get(i).copy());
            }
        }
        if (mBackupListPointF != null) {
            int size = mBackupListPointF.size();
            object.mBackupListPointF = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PointF pointF = mBackupListPointF.get(i);
                object.mBackupListPointF.add(new PointF(pointF.x, pointF.y));
            }
        }
        if (mFlower) {
            // The copy gets its own flower Bitmap, so each object can recycle its own.
            object.setFlower(mFlowerTextColor, mPosition, copyBitmap(mBitmap), mCenterColor, mOutermostColor, mBlurMask,
                    mBackground, mBgColor, mBgStrokeColor, mBgNum, mBgDistance);
        }
        return object;
    }


    /**
     * 进入编辑模式   属于编辑手势操作
     *
     * @throws MediaException
     */
    public void editCaptionMode() throws MediaException {
        // Editing needs both bindings: the view is added to the player's word layout and later
        // removed through it.
        if (mPlayer == null || mVirtualVideo == null) {
            throw new MediaException("editCaptionMode   invalid  player. .");
        }
        // A second call first tears down the current view without applying it; through
        // quitEditCaptionMode(false) this still refreshes the caption when a video is bound.
        if (isEditing())//重复添加
            quitEditCaptionMode(false);
        // Runs before the view is built so mShowRect and centerPointF match the current layout
        // size.
        applyParams();
        if (mView == null) {
            // Pixel center from parentSize, e.g. 1080 x 1920 at {0.5, 0.25} gives (540, 480).
            mImageCenterPoint.set((int) (parentSize[0] * centerPointF[0]), (int) (parentSize[1] * centerPointF[1]));
            // No view exists yet, so this returns the stored mScale.
            final float scale = getScale();
            mView = new CaptionView(mPlayer.getContext(),
                    0.0f,
                    getText(),
                    getTextColor(),
                    getFontFilePath(), mStyleDisf, new Point(parentSize[0], parentSize[1]), new Point(mImageCenterPoint), (int) (getFontSize()), mStrokeColor, mBgPath, type, mTextRectF, lashen, onlyone, frameList, timeArrays, mCaptionType,
                    new PointF(centerPointF[0], centerPointF[1]), mNinePitchF, getAlignment(), new Rect(mShowRect), mTextColorAlpha, mTextStrokeAlpha, mTextStrokeWidth, mBold, mItalic, mIsShadow, mShadowColor, mShadowWidth, mBGColor, bAutoWrap, 0);
            // Sets the frame data again after construction, with the same arguments draw2PNG uses,
            // so the edit view and the rendered output follow the same layout.
            mView.setFrameData(false, mTextRectF, frameList, timeArrays, lashen, onlyone, new PointF(centerPointF[0], centerPointF[1]), mNinePitchF, mShowRect, mStyleDisf, bAutoWrap, 0);
            updateText(mView);
            mView.setTextAlginTypeInvalidate(getAlignment());
            mView.setInputTextColor(getTextColor());
            mView.setDisf(scale);
            mView.setCenterUpdate(new Point(mImageCenterPoint));
            mView.setRotateInvalidate(getRotateCaption());
            if (mFlower) {
                mView.setFlowerStyle(mFlowerTextColor, mPosition, mBitmap, mCenterColor, mOutermostColor, mBlurMask, mBackground, mBgColor, mBgStrokeColor, mBgNum, mBgDistance);
            }
            // Tagging the view with this object lets code that only holds the view find its
            // caption.
            mPlayer.getWordLayout().addView(mView);
            mView.setTag(this);
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Recycles only the flower bitmap, which is why both copy paths give each object its own
     * bitmap.
     */
    private void release() {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

    /**
     * Returns null for a missing or recycled source; otherwise makes a new bitmap with the same
     * config and mutability.
     */
    private static Bitmap copyBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return source.copy(source.getConfig(), source.isMutable());
    }


    /**
     * 退出编辑模式
     *
     * @param bSave true 退出后重新应用字幕
     */
    public void quitEditCaptionMode(boolean bSave) {
        quitEditCaptionMode(bSave, true);
    }

    /**
     * 退出编辑状态
     *
     * @param bSave  true 退出后重新应用字幕
     * @param update bSave 为 false 时是否刷新字幕
     */
    public void quitEditCaptionMode(boolean bSave, boolean update) {
        // Without a view nothing is read back, and only the save or refresh step below runs.
        if (mView != null) {
            VirtualVideoView captionsPlayer = mPlayer;
            if (captionsPlayer != null) {
                View wordLayout = captionsPlayer.getWordLayout();
                if (wordLayout != null) {
                    //记录关键点
                    saveDisplay();
                    // The saved display rect becomes the new center, which applyParams reuses once
                    // isMoved is set.
                    centerPointF[0] = mDisplayRectF.centerX();
                    centerPointF[1] = mDisplayRectF.centerY();

                    //记录预览时字幕中心点
                    mImageCenterPoint.set((int) (parentSize[0] * centerPointF[0]), (int) (parentSize[1] * centerPointF[1]));
                    //记录缩放比例
                    mScale = mView.getDisf();
                    mShadowColor = mView.getShadowColor();
                    mCharSequence = mView.getText();
                    mText = mCharSequence.toString();
                    mFontPath = mView.getTTFlocal();
                    captionsPlayer.getWordLayout().removeView(mView);
                }
            }
            // Point backup, callback removal and bitmap recycling run even when the word layout
            // was missing, so the view's frame runnable stops and its bitmaps are freed.
            mBackupListPointF = mView.getListPoint();
            mView.frameHandler.removeCallbacks(mView.frameRunnable);
            mView.recycleBitmaps();
            if (mView.textPaint != null) {
                mView.textPaint.reset();
            }
            if (mView.flowerTextPaint != null) {
                mView.flowerTextPaint.reset();
            }
            mView = null;
        }
        // Saving re-renders the layers through apply(true), which also calls updateCaption when a
        // video is bound. Exceptions are printed, and the method returns after prepareEnhance.
        if (bSave) {
            try {
                apply();
                if (mPlayer != null)
                    mPlayer.prepareEnhance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Without saving, the existing layers are pushed again only when update is true;
        // prepareEnhance runs either way when a player exists.
        if (mVirtualVideo != null && update)
            updateCaption(mVirtualVideo);
        if (mPlayer != null)
            mPlayer.prepareEnhance();
    }

    public List<AnimationObject> getAnimationObjectList() {
        return mAnimationObjectList;
    }

    /**
     * A null list is replaced by an empty one, which applyAnimList then hands to every layer.
     */
    public void setAnimList(List<AnimationObject> animationObjectList) {
        if (animationObjectList == null) {
            animationObjectList = new ArrayList<>();
            mAnimationObjectList = animationObjectList;
        } else {
            mAnimationObjectList = animationObjectList;
        }
        applyAnimList(animationObjectList);
    }

    /**
     * 获取字体文件路径
     *
     * @return ttf路径
     */
    public String getFontFilePath() {
        return mFontPath;
    }

    /**
     * 旋转(角度)
     */
    public void rotateCaption(float rotate) {
        // Degrees. Layers get the negated, rounded value, e.g. 30.6 becomes an angle of -31 in
        // createSubObject and setShowRectF.
        mRotateCaption = rotate;
        if (mView != null) {
            mView.setRotateInvalidate(rotate);
        }
    }

    /**
     * 可见文本框缩放
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param disf 相对当前缩放的增量系数
     */
    public void offSetScale(float disf) {
        // Relative step on the live scale: new = current * (1 + disf), e.g. 1.2 with disf 0.25
        // gives 1.5. Nothing changes when no view exists, and the result is not clamped.
        if (disf != 0) {
            if (mView != null) {
                float currentDisf = mView.getDisf();
                mView.setDisf(disf * currentDisf + currentDisf);
            }
        }
    }

    /**
     * 可见文本框移动(比例)
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param dx
     * @param dy
     */
    public void offSetCenter(float dx, float dy) {
        // The fractional center always moves. The view, if any, moves by the pixel equivalent,
        // e.g. dx 0.1 on a 1080 wide parent gives 108 px, and isMoved is set only in that case.
        if (0 != dx || 0 != dy) {
            centerPointF[0] = centerPointF[0] + dx;
            centerPointF[1] = centerPointF[1] + dy;
            if (mView != null) {
                isMoved = true;
                int ddx, ddy;
                ddx = (int) (dx * parentSize[0]);
                ddy = (int) (parentSize[1] * dy);
                mView.center.offset(ddx, ddy);
                mView.updateBitmap();
                mView.invalidate();
            }
        }
    }

    /**
     * 返回预览显示尺寸
     *
     * @return
     */

    public RectF getShowRectF() {
        // With layers, returns the first layer's rect (the background, or the only layer);
        // otherwise returns the display rect refreshed from the live view.
        if (list != null && list.size() > 0) {
            return list.get(0).getShowRectF();
        } else {
            return getCaptionDisplayRectF();
        }
    }

    /**
     * 设置显示区域(拖拽字幕)
     * 需要调用,{@link #quitEditCaptionMode(boolean)}同步操作
     *
     * @param showRectF
     */

    public void setShowRectF(RectF showRectF) {
        //设置编辑位置
        updateDisplayRectF(showRectF);

        // Derives the new scale from the width ratio, e.g. new width 0.4, current 0.2 and scale
        // 1.5 give 3.0, which is in range, so each layer takes the new rect and angle. An
        // out-of-range scale leaves the layers alone, although the display rect and center were
        // already updated above.
        if (list != null && list.size() > 0) {
            RectF shoRectF = getShowRectF();
            float disf = (showRectF.width() / shoRectF.width()) * getScale();
            //超出缩放范围时不更新
            if (disf >= MIN_SCALE && disf <= MAX_SCALE) {
                setScale(disf);
                for (CaptionLiteObject object : list) {
                    object.setShowRectF(showRectF);
                    object.setAngle((int) -Math.round(mRotateCaption));
                }
            }
        } else {
            // No layers yet: renders them with apply.
            apply();
        }
    }

    public void updateDisplayRectF(RectF showRectF) {
        // Null or empty rects are ignored. Otherwise the rect is stored and its center goes
        // through setCenter.
        if (showRectF != null) {
            if (!showRectF.isEmpty()) {
                this.mDisplayRectF.set(showRectF);
                setCenter(new PointF(showRectF.centerX(), showRectF.centerY()));
            }
        }
    }

    /**
     * 按文件路径设置字体
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param typeface 文件路径
     */
    public void setFontByFilePath(String typeface) {
        mFontPath = typeface;
        if (mView != null) {
            mView.setTTFLocal(typeface);
        }
    }


    /**
     * 字幕 是否为花字
     *
     * @param flower
     */
    public void setFlower(boolean flower) {
        // Sets only the flag; the colors and bitmap come from the other overload.
        mFlower = flower;
        if (mView != null) {
            mView.setFlower(flower);
        }
    }

    /**
     * 花字 效果
     *
     * @param texts         花字颜色
     * @param positions     颜色位置
     * @param backBitmap    花字背景
     * @param centerColor
     * @param blurMask
     * @param bBackground   是否显示背景
     * @param backColor     背景颜色
     * @param bgStrokeColor 边框颜色
     * @param bgNum         背景数量
     * @param bgDistance    间距比例
     */
    public void setFlower(int[] texts, float[] positions, Bitmap backBitmap, int centerColor,
                          int outmostColor, boolean blurMask, boolean bBackground,
                          int backColor, int bgStrokeColor, int bgNum, float[] bgDistance) {
        // Stores the arrays and bitmap by reference. The bitmap is later recycled by release, so
        // callers pass one this object may own.
        mFlower = true;
        mBitmap = backBitmap;
        mFlowerTextColor = texts;
        mPosition = positions;
        mCenterColor = centerColor;
        mOutermostColor = outmostColor;
        mBlurMask = blurMask;
        mBackground = bBackground;
        mBgColor = backColor;
        mBgStrokeColor = bgStrokeColor;
        mBgNum = bgNum;
        mBgDistance = bgDistance;
        if (mView != null) {
            mView.setFlowerStyle(texts, positions, backBitmap, centerColor, outmostColor, blurMask, bBackground, backColor, bgStrokeColor, bgNum, bgDistance);
        }
    }

    /**
     * 单色花字
     * 需要调用 {@link #quitEditCaptionMode}刷新
     *
     * @param color
     */
    public void setFlowerColor(int color) {
        // Ignored unless flower mode is already on.
        if (mFlower) {
            mFlowerTextColor = new int[]{color, color};
            mPosition = new float[]{0.0f, 1.0f};
            if (mView != null) {
                mView.setFlowerColor(color);
            }
        }
    }

    /**
     * Uses the current mStyleDisf as the disf argument.
     */
    @Deprecated
    public void setFrameArray(int type, RectF showRectF, RectF contentRectF, SparseArray<FrameInfo> sparseArray,
                              ArrayList<TimeArray> timeArrayList, boolean imageNum, RectF ninePitchF, boolean onlyone) throws MediaException {
        setFrameArray(type, showRectF, contentRectF, sparseArray, timeArrayList, imageNum, ninePitchF, onlyone, mStyleDisf);
    }

    /**
     * 以单个文件设置帧
     *
     * @param type
     * @param showRectF
     * @param contentRectF
     * @param frame
     * @param imageNum
     * @param ninePitchF
     * @param disf
     * @throws MediaException
     */
    public void setFrameArray(int type, RectF showRectF, RectF contentRectF, String frame
            , boolean imageNum, RectF ninePitchF, boolean withText, float disf) throws MediaException {
        // Wraps the single path as the only frame, at key 0 with time 0. The null time list clears
        // timeArrays, and withText goes through as onlyone.
        SparseArray<FrameInfo> sparseArray = new SparseArray<>();
        FrameInfo frameInfo = new FrameInfo(0, frame);
        sparseArray.put(0, frameInfo);
        setFrameArray(type, showRectF, contentRectF, sparseArray, null, imageNum, ninePitchF, withText, disf);
    }

    /**
     * * 添加气泡和砖块样式
     * * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param type          框的样式
     * @param showRectF     图片显示区域的比例
     * @param contentRectF  文字显示区域的比例
     * @param sparseArray   文件路径
     * @param timeArrayList 时间
     * @param imageNum      宫格拉伸
     * @param ninePitchF    九宫格内容比例
     * @param onlyone       只取最后一张图片
     * @param disf          字号修改缩放系数
     * @throws MediaException
     */
    public void setFrameArray(int type, RectF showRectF, RectF contentRectF, SparseArray<FrameInfo> sparseArray,
                              ArrayList<TimeArray> timeArrayList, boolean imageNum, RectF ninePitchF, boolean onlyone, float disf) throws MediaException {
        // Null inputs, empty rects, no frames, or stretching with no nine-patch rect all throw
        // before any field changes.
        if (showRectF == null || contentRectF == null || sparseArray == null) {
            throw new MediaException("setFrameArray 参数不能为null");
        }
        if (showRectF.isEmpty() || contentRectF.isEmpty() || sparseArray.size() == 0) {
            throw new MediaException("setFrameArray 参数异常");
        }
        if (imageNum && (ninePitchF == null || ninePitchF.isEmpty())) {
            throw new MediaException("setFrameArray 拉伸区域异常");
        }
        // disf becomes both the caption scale and the style scale.
        this.pid = 0;
        this.mScale = disf;
        updateStyleDisf(disf);
        this.mShowRectF = new RectF(showRectF);
        this.type = type;
        this.mTextRectF = new RectF(contentRectF);
        this.mNinePitchF = new RectF(ninePitchF);
        // SparseArray.valueAt walks keys in ascending order, so frameList follows key order and
        // the lowest key becomes the background path.
        frameList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            frameList.add(sparseArray.valueAt(i));
        }
        if (frameList.size() > 0) {
            mBgPath = frameList.get(0).path;
        }
        // The existing time list is cleared in place, so a null timeArrayList leaves it empty.
        if (timeArrays == null) {
            timeArrays = new ArrayList<>();
        } else {
            timeArrays.clear();
        }
        if (timeArrayList != null) {
            for (int i = 0; i < timeArrayList.size(); i++) {
                timeArrays.add(timeArrayList.get(i));
            }
        }
        this.lashen = imageNum;
        this.onlyone = onlyone;

        // Captures the live view's bounds before applyParams recomputes mShowRect and the center
        // from the new mShowRectF.
        saveDisplay();
        applyParams();

        // While editing, the view takes the new frame data and the pixel center is recomputed from
        // parentSize.
        if (mView != null) {
            mView.setFrameData(false, mTextRectF, frameList, timeArrays, lashen, this.onlyone, new PointF(centerPointF[0], centerPointF[1]), mNinePitchF, mShowRect, mStyleDisf, this.bAutoWrap, 0);
            mImageCenterPoint = new Point((int) (parentSize[0] * centerPointF[0]), (int) (parentSize[1] * centerPointF[1]));
            mView.setCenterUpdate(new Point(mImageCenterPoint));
        }

    }

    /**
     * Refreshes the rect from the live view first, then returns a copy the caller may change.
     */
    public RectF getCaptionDisplayRectF() {
        saveDisplay();
        return new RectF(mDisplayRectF);
    }

    /**
     * Also syncs mScale from the live view, so reading the scale while editing updates the stored
     * value.
     */
    public float getScale() {
        if (mView != null) {
            mScale = mView.getDisf();
        }
        return mScale;
    }

    public void setScale(float disf) {
        this.mScale = disf;
        if (mView != null) {
            mView.setDisf(disf);
        }
    }

    public void updateStyleDisf(float styleDisf) {
        mStyleDisf = styleDisf;
    }

    /**
     * 是否开启字幕阴影
     */
    public boolean getShadow() {
        return mIsShadow;
    }

    public void setShadow(boolean shadow) {
        this.mIsShadow = shadow;
        if (mView != null) {
            mView.setShadow(shadow);
        }
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setShadowColor(int mShadowColor) {
        this.mShadowColor = mShadowColor;

        if (mView != null) {
            mView.setShadowColor(mShadowColor);
        }
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowWidth(float width) {
        // Capped at 20 with no lower bound, e.g. 35 becomes 20.
        mShadowWidth = Math.min(width, 20f);
        if (mView != null) {
            mView.setShadowWidth(mShadowWidth);
        }
    }

    /* 标签底板*/
    public int getBackground() {
        return mBGColor;
    }

    public void setBackground(int bGColor) {
        this.mBGColor = bGColor;
        if (mView != null) {
            mView.setBGColor(bGColor);
        }
    }



    /**
     * Not forwarded to a live view; it takes effect the next time a CaptionView is built.
     */
    public void setAutoWrap(boolean open) {
        this.bAutoWrap = open;
    }

    public boolean getBold() {
        return mBold;
    }

    public void setBold(boolean bold) {
        this.mBold = bold;
        if (mView != null) {
            mView.setBold(bold);
        }
    }

    public boolean getItalic() {
        return mItalic;
    }

    /**
     * 斜体
     *
     * @param italic
     */
    public void setItalic(boolean italic) {
        this.mItalic = italic;
        if (mView != null) {
            mView.setItalic(mItalic);
        }
    }

    /**
     * @return int
     * @Title getTextAlignment
     * @Description 文字水平对齐类型
     */
    public int getTextAlignment() {
        return mTextAlign;
    }

    /**
     * @param textAlign {@link #TEXT_ALIGNMENT_LEFT}, {@link #TEXT_ALIGNMENT_CENTER}, {@link #TEXT_ALIGNMENT_RIGHT}
     * @Title: setTextAlignment
     */
    public void setTextAlignment(int textAlign) {
        // Clamps into 0..2, e.g. 5 becomes RIGHT and -1 becomes LEFT.
        textAlign = Math.max(TEXT_ALIGNMENT_LEFT, Math.min(TEXT_ALIGNMENT_RIGHT, textAlign));
        this.mTextAlign = textAlign;
        if (mView != null) {
            mView.setTextAlginTypeInvalidate(getAlignment());
        }
    }

    /**
     * Converts the stored constant into the Layout alignment that CaptionView takes.
     */
    private Layout.Alignment getAlignment() {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (mTextAlign == TEXT_ALIGNMENT_LEFT) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (mTextAlign == TEXT_ALIGNMENT_RIGHT) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        return alignment;
    }

    public int getTextColorAlpha() {
        return mTextColorAlpha;
    }

    public void setTextColorAlpha(int textColorAlpha) {
        this.mTextColorAlpha = textColorAlpha;
        if (mView != null) {
            mView.setInputTextColorAlpha(mTextColorAlpha);
        }
    }

    public int getTextStrokeAlpha() {
        return mTextStrokeAlpha;
    }

    public void setTextStrokeAlpha(int textStrokeAlpha) {
        this.mTextStrokeAlpha = textStrokeAlpha;
        if (mView != null) {
            mView.setInputTextStrokeAlpha(mTextStrokeAlpha);
        }
    }

    public float getTextStrokeWidth() {
        return mTextStrokeWidth;
    }

    public void setTextStrokeWidth(float textStrokeWidth) {
        this.mTextStrokeWidth = textStrokeWidth;
        if (mView != null) {
            mView.setInputTextStrokeWidth(mTextStrokeWidth);
        }
    }

    /**
     * 获取 字体尺寸
     *
     * @return
     */
    private float getFontSize() {
        return mFontSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * 设置 字体颜色
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        if (mView != null) {
            mView.setInputTextColor(textColor);
        }
    }

    /**
     * 获取字幕 描边
     */
    public int getStrokeColor() {
        return mStrokeColor;
    }

    /**
     * 设置 字体 描边
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        if (mView != null) {
            mView.setStrokeColor(strokeColor);
        }
    }

    /**
     * 显示时间段
     *
     * @param timeline
     * @param bEffect 是否立即刷新
     */
    public void setTimelineRange(float timeline, float timeline2, boolean bEffect) {
        // Unchanged values return at once, so no refresh runs.
        if (mStartTimeline == timeline && mEndTimeline == timeline2) {
            return;
        }
        this.mStartTimeline = timeline;
        this.mEndTimeline = timeline2;
        // Every layer gets the new window; with bEffect the layers are pushed again through
        // updateCaption, which needs apply to have run.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).setTimelineRange(this.mStartTimeline, this.mEndTimeline);
            }
            if (bEffect) {
                updateCaption(mVirtualVideo);
            }
        }
    }

    public void setTimelineRange(float timeline, float timeline2) {
        setTimelineRange(timeline, timeline2, true);
    }

    public ArrayList<CaptionLiteObject> getList() {
        return list;
    }

    public float getTimelineStart() {
        return mStartTimeline;
    }

    public float getTimelineEnd() {
        return mEndTimeline;
    }

    /**
     * The video is stored even when the method returns early, so a later apply(true) can push the
     * layers.
     */
    public void updateCaption(VirtualVideo virtualVideo) {
        //保存
        mVirtualVideo = virtualVideo;
        // Returns until apply has run, a video is given, a player is bound and its preview has an
        // editor.
        if (!isApplyEd || virtualVideo == null) {
            return;//如果没调用 apply 不执行
        }
        if (mPlayer == null || !mPlayer.playbackPreview.hasEditor()) {
            return;
        }
        VirtualVideoView player = mPlayer;
        ArrayList timedEffects = virtualVideo.timedEffects;
        EnhanceEditorSession sceneHolder = virtualVideo.sceneHolder;
        final ArrayList captions = virtualVideo.captionObjects;
        // Registers this caption with the video once, then drops its previous effects before new
        // ones are added.
        if (!captions.contains(this)) {
            captions.add(this);
        }

        sceneHolder.releaseCaptions(player, this, timedEffects);

        VisualM extObj = virtualVideo.findVisual(4, false);
        ElementRemover captionBinder = sceneHolder.captionBinder;
        // LinkedHashMap keeps layer order, background before text, for the player loop below.
        HashMap<String, List<SEO>> animatedImages = new LinkedHashMap<>();

        ArrayList<CaptionLiteObject> litCaptionList = this.getList();

        // Layers with an animation list become SEO segments through CaptionConverter.toSeoList;
        // the rest go through the session's segment builder. Every segment is also added to
        // timedEffects.
        for (CaptionLiteObject item : litCaptionList) {
            ArrayList animatedImageList;
            if (item.isAnimTypeByAnimationList()) {
                animatedImageList = CaptionConverter.toSeoList(item, captionBinder.overlayListener);
            } else {
                animatedImageList = captionBinder.controller.buildSegments(item);
            }
            // The key is the byte array's default toString, which is identity based, or the file
            // path. applyPosition rebuilds keys with the same expression to find the layer again.
            animatedImages.put(item.getBytes() != null ? item.getBytes().toString() : item.getPath(), animatedImageList);
            timedEffects.addAll(animatedImageList);
        }

        // Binding the map lets applyPosition(true) update these segments in place and recycle free
        // them later.
        bindInternalObject(animatedImages);
        //加入到主窗口显示
        for (Map.Entry<String, List<SEO>> entry : animatedImages.entrySet()) {
            if (entry != null) {
                for (SEO seo : entry.getValue()) {
                    if (seo != null && seo.getOffsetX() < seo.getOffsetY()) {
                        player.getExtVirtualVideoView().playbackView.applyVisualPair(seo, extObj, false, false);
                    }
                }
            }
        }
    }

    /**
     * 移除字幕
     */
    public void removeCaption() {
        // Marks the caption as edited and unregisters it from the video, releasing its effects.
        // The layers and the bound map stay in place.
        mIsEdit = true;
        if (mVirtualVideo != null && mPlayer != null) {
            ArrayList captions = mVirtualVideo.captionObjects;
            if (captions.contains(this)) {
                captions.remove(this);
            }
            mVirtualVideo.sceneHolder.releaseCaptions(mPlayer, this, mVirtualVideo.timedEffects);
        }
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    /**
     * 是否处于编辑状态中
     *
     * @return
     */
    public boolean isEditing() {
        return mView != null;
    }

    public PointF getCenter() {
        return new PointF(centerPointF[0], centerPointF[1]);
    }

    /**
     * 设置 字体位置
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param centerPointF 字幕位置 ，按比例展示
     */
    public void setCenter(PointF centerPointF) {
        // Uses the live word layout size, not parentSize, e.g. x 0.25 at width 1080 gives 270.
        // Without a player the size is 0, so the pixel center becomes (0, 0).
        if (centerPointF != null) {
            int wordWidth, wordHeight;
            wordWidth = getWordLayoutWidth();
            wordHeight = getWordLayoutHeight();
            int mageCenterX = (int) (centerPointF.x * wordWidth);
            int mageCenterY = (int) (centerPointF.y * wordHeight);
            this.centerPointF[0] = centerPointF.x;
            this.centerPointF[1] = centerPointF.y;
            // The view is moved and isMoved set only when the pixel center actually changes.
            if (!mImageCenterPoint.equals(mageCenterX, mageCenterY)) {
                mImageCenterPoint.set(mageCenterX, mageCenterY);
                if (mView != null) {
                    isMoved = true;
                    mView.setCenterUpdate(new Point(mImageCenterPoint));
                }
            }
        }
    }

    private int getWordLayoutWidth() {
        VirtualVideoView player = mPlayer;
        if (player != null) {
            View useView = player.getWordLayout();
            if (useView != null)
                return useView.getWidth();
        }
        return 0;
    }

    private int getWordLayoutHeight() {
        VirtualVideoView player = mPlayer;
        if (player != null) {
            View useView = player.getWordLayout();
            if (useView != null)
                return useView.getHeight();
        }
        return 0;
    }

    public Point getParentSize() {
        return new Point(parentSize[0], parentSize[1]);
    }

    public float getRotateCaption() {
        return mRotateCaption;
    }

    /**
     * 设置背景部分的动画
     *
     * @param captionAnimation 动画，可为 null
     */
    public void setImageAnim(CaptionAnimation captionAnimation) {
        // The field keeps a copy, while the first layer receives the instance that was passed in.
        this.mImageAnim = captionAnimation != null ? new CaptionAnimation(captionAnimation) : null;
        if (list.size() >= 1) {
            list.get(0).setCaptionAnimation(captionAnimation);
        }
    }

    /**
     * 设置文字部分的动画
     *
     * @param captionAnimation 动画，可为 null
     */
    public void setTextAnim(CaptionAnimation captionAnimation) {
        // Only a caption with two or more layers has a separate text layer, so a single-layer
        // caption gets no text animation here.
        this.mTextAnim = captionAnimation != null ? new CaptionAnimation(captionAnimation) : null;
        int size = list.size();
        if (size >= 2) {
            list.get(size - 1).setCaptionAnimation(captionAnimation);
        }
    }

    /**
     * Replaces all layers. Null entries are skipped, so the list may hold zero, one or two layers.
     */
    private void addSub(CaptionLiteObject placeSub, CaptionLiteObject contentSub) {
        list.clear();
        if (placeSub != null) {
            list.add(placeSub);
        }
        if (contentSub != null) {
            list.add(contentSub);
        }
    }

    /**
     * 重新应用编辑字幕
     *
     * @param isForceEdit true: 应用后刷新字幕
     */
    public void apply(boolean isForceEdit) {
        // Rebuilds every layer from the current fields, whether or not a view is open.
        mIsEdit = false;

        isMoved = true;
        CaptionLiteObject contentSub = null, placeSub = null;
        float w = parentSize[0], h = parentSize[1];
        float disf = getScale();
        // Pixel center from parentSize, e.g. 1080 x 1920 at {0.5, 0.3} gives (540, 576).
        Point point = new Point((int) (w * centerPointF[0]), (int) (h * centerPointF[1]));
        // With several frames, the text is rendered alone, and a background layer is built from
        // the first frame with the text layer's rect, angle and timeline. Later frames are added
        // at time / 1000, e.g. 500 becomes 0.5.
        if (frameList.size() > 1) {//多张   第一张是背景图片
            contentSub = draw2PNG(point, disf, CaptionView.SaveState.STATE_SAVE_TEXT, w, h);
            placeSub = new CaptionLiteObject(EnhanceVideoEditor.getContext(), frameList.get(0).path);
            placeSub.setShowRectF(new RectF(contentSub.getShowRectF()));
            placeSub.setAngle(contentSub.getAngle());
            placeSub.setTimelineRange(contentSub.getTimelineStart(), contentSub.getTimelineEnd());
            placeSub.setCaptionAnimation(mImageAnim);
            for (int i = 1, n = frameList.size(); i < n; i++) {
                FrameInfo mInfo = frameList.get(i);
                placeSub.addMediaFilePath(mInfo.time / 1000f, mInfo.path);
            }
        } else if (frameList.size() == 1 && FileUtils2.isExist(frameList.get(0).path)) {//一张
            placeSub = draw2PNG(point, disf, CaptionView.SaveState.STATE_SAVE, w, h);
        }

        addSub(placeSub, contentSub);

        // The animation list has to be applied again because the layers were just rebuilt.
        if (mAnimationObjectList != null && mAnimationObjectList.size() > 0) {
            applyAnimList(mAnimationObjectList);
        }

        // Set before updateCaption, which returns early while this flag is false.
        isApplyEd = true;
        if (isForceEdit && mVirtualVideo != null) {
            updateCaption(mVirtualVideo);
        }
    }

    public void apply() {
        apply(true);
    }

    public void applyPosition() {
        applyPosition(false);
    }

    /**
     * 应用位置变化
     *
     * @param z true 且已绑定渲染数据时，只更新已绑定对象的位置和动画
     */
    public void applyPosition(boolean z) {
        // With layers and z set on a bound caption, the existing segments are updated in place.
        // With layers otherwise, everything is rebuilt through updateCaption, and with no layers
        // apply is called.
        if (list != null && list.size() > 0) {
            if (z && mBindInternalObject != null) {
                ElementRemover captionBinder = mVirtualVideo.sceneHolder.captionBinder;
                Object bindInternalObject = getBindInternalObject();
                if (bindInternalObject instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) bindInternalObject).entrySet()) {
                        ArrayList<CaptionLiteObject> subs = getList();
                        String key = (String) entry.getKey();
                        CaptionLiteObject object = null;
                        for (CaptionLiteObject sub : subs) {
                            // Finds the layer that produced this entry by rebuilding the same key
                            // that updateCaption used.
                            if (TextUtils.equals(sub.getBytes() != null ? sub.getBytes().toString() : sub.getPath(), key)) {
                                object = sub;
                                break;
                            }
                        }
                        List<SEO> value = (List<SEO>) entry.getValue();
                        // Segments of animation-list layers are refilled from the layer and marked
                        // unchanged.
                        if (object.isAnimTypeByAnimationList()) {
                            for (SEO seo : value) {
                                CaptionConverter.fillSeo(seo, object, captionBinder.overlayListener);
                                seo.setChanged(false);
                            }
                        } else {
                            CaptionSegmentBuilder builder = captionBinder.controller;
                            if (value != null) {
                                CaptionAnimation captionAnimation = object.getCaptionAnimation();
                                if (captionAnimation != null) {
                                    // Segments tagged "_in" and "_out" get their animation
                                    // reapplied over the layer rect scaled to the canvas.
                                    // "_center" and untagged segments only move.
                                    RectF rectF = CaptionConverter.scaleRect(object.getShowRectF(), builder.canvasSize);
                                    for (SEO seo : value) {
                                        Object tag = seo.getExtra();
                                        if (tag instanceof String) {
                                            String s = (String) tag;
                                            if (TextUtils.equals(s, "_in")) {
                                                builder.applyAnimation(captionAnimation.getAnimationType(), true, rectF, captionAnimation, seo);
                                                seo.setAngle(object.getAngle());
                                                seo.setChanged(false);
                                            } else if (TextUtils.equals(s, "_center")) {
                                                builder.updatePosition(seo, object);
                                            } else if (TextUtils.equals(s, "_out")) {
                                                builder.applyAnimation(captionAnimation.getAnimationTypeOut(), false, rectF, captionAnimation, seo);
                                                seo.setAngle(object.getAngle());
                                                seo.setChanged(false);
                                            }
                                        } else {
                                            builder.updatePosition(seo, object);
                                        }
                                    }
                                } else {
                                    // Without a caption animation every segment just follows the
                                    // layer's position.
                                    for (SEO seo : value) {
                                        builder.updatePosition(seo, object);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            updateCaption(mVirtualVideo);
            return;
        }
        apply();
    }

    /**
     * Builds a throwaway CaptionView with the same inputs as the edit view, centered at the given
     * pixel point. Its save state decides whether only the text is drawn.
     */
    private CaptionLiteObject draw2PNG(Point point, float disf, CaptionView.SaveState type, float wordWidth, float wordHeight) {
        CaptionView mView = new CaptionView(EnhanceVideoEditor.getContext(), 0.0f, getText(), getTextColor(), getFontFilePath(), mStyleDisf, new Point(parentSize[0], parentSize[1]), new Point(point), (int) (getFontSize()), mStrokeColor, mBgPath, this.type, mTextRectF, lashen, onlyone, frameList, timeArrays, mCaptionType, new PointF(centerPointF[0], centerPointF[1]), mNinePitchF, getAlignment(), new Rect(mShowRect), mTextColorAlpha, mTextStrokeAlpha, mTextStrokeWidth, mBold, mItalic, mIsShadow, mShadowColor, mShadowWidth, mBGColor, bAutoWrap, 0);
        mView.setSaveState(type);
        mView.setFrameData(false, mTextRectF, frameList, timeArrays, lashen, onlyone, new PointF(centerPointF[0], centerPointF[1]), mNinePitchF, mShowRect, mStyleDisf, bAutoWrap, 0);
        updateText(mView);
        mView.setTextAlginTypeInvalidate(getAlignment());
        mView.setInputTextColor(getTextColor());
        mView.setDisf(disf);
        mView.setCenterUpdate(point);
        mView.setRotateInvalidate(getRotateCaption());
        if (mFlower) {
            mView.setFlowerStyle(mFlowerTextColor, mPosition, mBitmap, mCenterColor, mOutermostColor, mBlurMask, mBackground, mBgColor, mBgStrokeColor, mBgNum, mBgDistance);
        }

        // The view's bounds become mDisplayRectF as fractions of the word layout, e.g. left 270 at
        // width 1080 gives 0.25.
        Rect parentRect = new Rect(mView.getLeft(), mView.getTop(), mView.getRight(), mView.getBottom());
        mDisplayRectF.set(parentRect.left / wordWidth, parentRect.top / wordHeight, parentRect.right / wordWidth, parentRect.bottom / wordHeight);

        boolean onlyText = type == CaptionView.SaveState.STATE_SAVE_TEXT;
        Rect rect = new Rect();
        // renderCaption returns the bitmap and fills rect with the content bounds relative to the
        // view; the point backup is taken before teardown.
        Bitmap bitmap = mView.renderCaption(null, rect);

        mBackupListPointF = mView.getListPoint();//备份

        // Tears the view down the same way quitEditCaptionMode does, so its frame runnable stops
        // and its bitmaps are freed.
        mView.frameHandler.removeCallbacks(mView.frameRunnable);
        mView.recycleBitmaps();
        if (mView.textPaint != null) {
            mView.textPaint.reset();
        }
        if (mView.flowerTextPaint != null) {
            mView.flowerTextPaint.reset();
        }

        // Content rect in word-layout fractions, e.g. view left 100 plus content left 20 at width
        // 1080 gives 120 / 1080.
        final int parentX = parentRect.left + rect.left;
        final int parentY = parentRect.top + rect.top;
        final RectF originRectF = new RectF(parentX / wordWidth,
                parentY / wordHeight,
                (parentX + rect.width()) / wordWidth,
                (parentY + rect.height()) / wordHeight);

        return createSubObject(bitmap, parentRect, onlyText, wordWidth, wordHeight, originRectF);
    }


    /**
     * Consumes the rendered bitmap: it is recycled before returning, along with any scaled copy.
     */
    private CaptionLiteObject createSubObject(Bitmap video, Rect captionRect, boolean onlyText, float wordWidth, float wordHeight, RectF rectF) {
        Bitmap bitmap;
        // Shrinks by the smaller of the two ratios when either side exceeds 1440, e.g. 2880 x 1000
        // scales by 0.5 to 1440 x 500.
        if (video.getWidth() <= 1440 && video.getHeight() <= 1440) {
            bitmap = video;
        } else {
            float scale_bitmap = Math.min(1440.0f / (video.getWidth()), 1440.0f / (video.getHeight()));
            Matrix matrix_scale = new Matrix();
            matrix_scale.postScale(scale_bitmap, scale_bitmap);
            bitmap = Bitmap.createBitmap(video, 0, 0, video.getWidth(), video.getHeight(), matrix_scale, true);
        }

        byte[] contentData = null;
        if (bitmap != null) {
            // Copies raw, uncompressed pixels sized by getByteCount; the width and height go with
            // them so the layer can read the buffer.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(buffer);
            contentData = buffer.array();
        }

        CaptionLiteObject subObject = new CaptionLiteObject(contentData, bitmap.getWidth(), bitmap.getHeight());
        subObject.setTimelineRange(getTimelineStart(), getTimelineEnd());

        if (bitmap != video) {
            bitmap.recycle();
        }
        video.recycle();

        RectF displayRectF = new RectF();

        // In expanding fit mode the output video can overflow the word layout. The canvas is then
        // widened or heightened to the video's aspect ratio, and the view bounds shift by half the
        // overflow.
        if (mPlayer != null && mPlayer.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
            if (mOutVideoWidth == 0 || mOutVideoHeight == 0) {
                mOutVideoWidth = mPlayer.getVideoWidth();
                mOutVideoHeight = mPlayer.getVideoHeight();
            }

            float newWH_rario = mOutVideoWidth / (mOutVideoHeight + 0.0f);

            if (newWH_rario != wordWidth / (wordHeight + 0.0f)) {
                float newWidth, newHeight;
                // Example: word layout 1080 x 1080, video 1920 x 1080. 1080 / 1920 < 1080 / 1080,
                // so the canvas becomes 1920 x 1080, offsetX 420 and offsetY 0, and a view left of
                // 100 maps to 520 / 1920.
                if ((wordWidth / (mOutVideoWidth + 0.0f)) >= wordHeight / (mOutVideoHeight + 0.0f)) {//画面特别宽
                    newWidth = wordWidth;
                    newHeight = wordWidth / newWH_rario;
                } else {
                    newWidth = newWH_rario * wordHeight;
                    newHeight = wordHeight;
                }

                int offsetX = (int) ((newWidth - wordWidth) / 2.0f);
                int offsetY = (int) ((newHeight - wordHeight) / 2.0f);


                // No positive offset means no overflow, so the content rect is used as is.
                if (offsetX <= 0 && offsetY <= 0) {
                    displayRectF.set(rectF);
                } else {
                    // This branch shifts the view bounds from captionRect, not the tighter content
                    // rect in rectF.
                    int x = captionRect.left + offsetX;
                    int y = captionRect.top + offsetY;
                    Rect tempRec = new Rect(x, y, captionRect.right + offsetX, captionRect.bottom + offsetY);
                    displayRectF.set(tempRec.left / newWidth, tempRec.top / newHeight, tempRec.right / newWidth, tempRec.bottom / newHeight);
                }
            } else {
                displayRectF.set(rectF);
            }
        } else {
            displayRectF.set(rectF);
        }
        // A text-only layer takes the text animation; backgrounds and single-layer renders take
        // the image animation.
        if (onlyText) {
            subObject.setCaptionAnimation(mTextAnim);
        } else {
            subObject.setCaptionAnimation(mImageAnim);
        }
        subObject.setShowRectF(displayRectF);
        subObject.setAngle((int) -Math.round(mRotateCaption));
        return subObject;
    }

    /**
     * 应用动画列表
     *
     * @param animList 动画列表
     */
    private void applyAnimList(List<AnimationObject> animList) {
        // A null list is ignored; otherwise every layer gets the same list instance.
        if (animList != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setAnimationList(animList);
            }
        }
    }

    /**
     * Recycles every bound SEO segment, unbinds the map and clears the layers. The live view and
     * the flower bitmap are left as they are.
     */
    public void recycle() {
        Object tag = getBindInternalObject();
        HashMap<String, List<SEO>> animations;
        if (tag != null) {
            // updateCaption binds a LinkedHashMap, which this HashMap cast accepts.
            animations = (HashMap<String, List<SEO>>) tag;//绑定的时候 赋值的 字段
            for (Map.Entry<String, List<SEO>> entry : animations.entrySet()) {
                if (entry != null) {
                    ArrayList value = (ArrayList) entry.getValue();
                    for (Object o : value) {
                        VisualM visual = (SEO) o;
                        if (visual != null) {
                            visual.recycle();
                        }
                    }
                }
            }
            animations.clear();

            //取消引用
            bindInternalObject(null);
        }
        list.clear();
    }


    /**
     * Works only while editing, converting view bounds to fractions, e.g. left 270 of 1080 gives
     * 0.25.
     */
    private void saveDisplay() {
        //记录下编辑框的位置信息
        if (mView != null) {
            float f = parentSize[0];
            float f1 = parentSize[1];
            mDisplayRectF.set((float) mView.getLeft() / f, (float) mView.getTop() / f1, (float) mView.getRight() / f,
                    (float) mView.getBottom() / f1);
        }
    }

    public void onResume() {
        if (mView != null)
            mView.invalidate();
    }

    /**
     * 工程打包，移动资源到专门的文件夹 并更新路径
     *
     * @param sdCardRootPath
     */
    public void moveToDraft(String sdCardRootPath) {
        // Each layer is replaced by the result of its own moveToDraft. The old file is deleted
        // only when the old path is non-empty and differs from the new one.
        CaptionLiteObject captionLiteObject, newObj;
        for (int size = list.size(),
             i = 0; i < size; i++) {
            //拷贝
            captionLiteObject = list.get(i);
            String oldPath = captionLiteObject.getPath();
            newObj = captionLiteObject.moveToDraft(sdCardRootPath);
            list.set(i, newObj);
            //移动完毕，删除原文件
            if (!TextUtils.isEmpty(oldPath) && newObj != null && !oldPath.equals(newObj.getPath())) {
                FileUtils2.deleteAll(oldPath);
            }
        }

    }

    /**
     * 设置 界面尺寸
     *
     * @param width  界面宽
     * @param height 界面高
     */
    public void setParentSize(int width, int height) {
        // Left and top are truncated, but width and height are rounded from the rect's fractional
        // size, so the pixel size does not depend on where the rect sits, e.g. 0.25..0.75 at 1000
        // gives 250..750.
        parentSize[0] = width;
        parentSize[1] = height;
        mShowRect = new Rect((int) (mShowRectF.left * width), (int) (mShowRectF.top * height), (int) (mShowRectF.left * width) + Math.round(mShowRectF.width() * width), (int) (mShowRectF.top * height) + Math.round(mShowRectF.height() * height));
    }

    /**
     * @return the mBindObject
     */
    public Object getBindInternalObject() {
        return mBindInternalObject;
    }

    /**
     * 绑定渲染器中数据
     *
     * @param obj
     */
    public void bindInternalObject(Object obj) {
        // Pass null to drop the binding, as recycle does.
        this.mBindInternalObject = obj;
    }

    /**
     * @return the mCaptionType
     */
    public CaptionType getCaptionType() {
        return mCaptionType;
    }

    /**
     * @param type the mCaptionType to set
     */
    public void setCaptionType(CaptionType type) {
        this.mCaptionType = type;
    }

    /**
     * While editing returns the view's live points; otherwise returns the backup from the last
     * quit or render.
     */
    public List<PointF> getListPoint() {
        if (mView != null) {
            return mView.getListPoint();
        }
        return mBackupListPointF;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * 进入编辑模式前，应该赋值 VirtualVideo, VirtualVideoView
     */
    public void setVirtualVideo(VirtualVideo virtualVideo, VirtualVideoView captionsPlayer) throws MediaException {
        // The fields are assigned before the null check, and the parent size is read from the word
        // layout's current width and height, which View reports as 0 before layout.
        mVirtualVideo = virtualVideo;
        mPlayer = captionsPlayer;
        if (mVirtualVideo == null || mPlayer == null) {
            throw new MediaException("setVirtualVideo 参数不能为null");
        }
        setParentSize(mPlayer.getWordLayout().getWidth(), mPlayer.getWordLayout().getHeight());
    }

    /**
     * 赋值预览视频宽高
     *
     * @param outVideoWidth
     * @param outVideoHeight
     */
    public void setNewPreviewSize(int outVideoWidth, int outVideoHeight) {
        // Read only by createSubObject's expanding-fit branch; a 0 there makes it ask the player
        // instead.
        mOutVideoWidth = outVideoWidth;
        mOutVideoHeight = outVideoHeight;
    }

    /**
     * 进入编辑状态时，
     * 移动过且显示区域有效时以显示区域为中心点，否则以 mShowRectF 为中心点
     * 范围 0-1
     */
    private void applyParams() {
        // Without a player nothing changes. Otherwise mShowRect is rebuilt from the live layout
        // size with the same truncate-and-round rule as setParentSize.
        if (mPlayer != null) {
            int width = getWordLayoutWidth();
            int height = getWordLayoutHeight();
            float fwidth = width;
            float fheight = height;
            mShowRect = new Rect((int) (mShowRectF.left * fwidth), (int) (mShowRectF.top * fheight), (int) (mShowRectF.left * fwidth) + Math.round(mShowRectF.width() * fwidth), (int) (mShowRectF.top * fheight) + Math.round(mShowRectF.height() * fheight));
            if (isMoved && mDisplayRectF != null && !mDisplayRectF.isEmpty()) {
                centerPointF[0] = mDisplayRectF.centerX();
                centerPointF[1] = mDisplayRectF.centerY();
            } else {
                centerPointF[0] = mShowRectF.centerX();
                centerPointF[1] = mShowRectF.centerY();
            }
        }
    }

    public String getText() {
        return mText;
    }

    /**
     * 直接替换文字 而不重新生成字幕
     * 需要调用，{@link #quitEditCaptionMode(boolean)}，
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // Keeps any styled text in mCharSequence for the view and stores its string form; null
        // becomes an empty string.
        mCharSequence = text;
        if (text != null) {
            mText = text.toString();
        } else {
            mText = "";
        }
        if (mView != null) {
            mView.setInputText(text);
        }
    }

    /**
     * Clearing mCharSequence makes updateText use this plain string instead of earlier styled
     * text.
     */
    public void setText(String text) {
        mCharSequence = null;
        if (text == null) {
            text = "";
        }
        mText = text;
        if (mView != null) {
            mView.setInputText(text);
        }
    }

    /**
     * Prefers styled text when present, so spans reach both the edit view and draw2PNG.
     */
    private void updateText(CaptionView mView) {
        if (mView != null) {
            if (mCharSequence != null) {
                mView.setInputText(mCharSequence);
            } else {
                mView.setInputText(getText());
            }
        }
    }

    /**
     * @Description: 字幕的模式
     */
    public enum CaptionType {
        /**
         * 普通模式的字幕
         */
        sub,
        /**
         * 新模式的字幕
         */
        special,
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor: header, versioned blocks newest-first,
        // then the unversioned block. A field added here needs the matching read in the same
        // position, gated by version there.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);

        dest.writeFloatArray(centerPointF);
        dest.writeIntArray(parentSize);

        dest.writeTypedList(frameList);

        dest.writeByte((byte) (mFlower ? 1 : 0));
        dest.writeIntArray(mFlowerTextColor);
        dest.writeFloatArray(mPosition);
        dest.writeInt(mCenterColor);
        dest.writeInt(mOutermostColor);

        byte[] bytes = null;
        if (mBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // A null bitmap writes a null array, which the constructor reads back as no bitmap.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }

        dest.writeByteArray(bytes);
        dest.writeByte((byte) (mBlurMask ? 1 : 0));
        dest.writeTypedList(mAnimationObjectList);
        dest.writeByte((byte) (bAutoWrap ? 1 : 0));
        dest.writeTypedList(mBackupListPointF);
        dest.writeInt(mShadowColor);
        dest.writeFloat(mShadowWidth);
        dest.writeInt(mBGColor);

        dest.writeFloat(mStartTimeline);
        dest.writeFloat(mEndTimeline);
        dest.writeParcelable(mTextAnim, flags);
        dest.writeParcelable(mImageAnim, flags);
        // -1 stands for a null type, matching the check in the constructor.
        int typeInt = -1;
        if (mCaptionType != null) {
            typeInt = mCaptionType.ordinal();
        }
        dest.writeInt(typeInt);
        dest.writeParcelable(mSizePoint, flags);
        dest.writeParcelable(mDisplayRectF, flags);
        dest.writeFloat(mScale);
        dest.writeParcelable(mShowRectF, flags);
        dest.writeParcelable(mShowRect, flags);

        dest.writeTypedList(list);
        dest.writeString(mText);
        dest.writeInt(mTextAlign);
        dest.writeByte((byte) (mIsShadow ? 1 : 0));
        dest.writeByte((byte) (mBold ? 1 : 0));
        dest.writeByte((byte) (mItalic ? 1 : 0));
        dest.writeInt(mTextColor);
        dest.writeInt(mTextColorAlpha);
        dest.writeInt(mTextStrokeAlpha);
        dest.writeFloat(mTextStrokeWidth);
        dest.writeInt(mStrokeColor);
        dest.writeFloat(mFontSize);
        dest.writeString(mFontPath);
        dest.writeParcelable(mTextRectF, flags);
        // Part of the unversioned block that every reader expects, so it is always written.
        dest.writeSparseArray(frameArray);
        dest.writeList(timeArrays);
        dest.writeInt(type);
        dest.writeByte((byte) (lashen ? 1 : 0));
        dest.writeByte((byte) (onlyone ? 1 : 0));
        dest.writeParcelable(mPivotPointF, flags);
        dest.writeParcelable(mTextRect, flags);
        dest.writeInt(mTextHeight);
        dest.writeParcelable(mNinePitch, flags);
        dest.writeParcelable(mNinePitchF, flags);
        dest.writeString(mBgPath);
        dest.writeInt(pid);
        dest.writeFloat(mScaleCaption);
        dest.writeFloat(mRotateCaption);
        dest.writeParcelable(mImageCenterPoint, flags);
        dest.writeByte((byte) (isApplyEd ? 1 : 0));
        dest.writeByte((byte) ((isMoved) ? 1 : 0));
        dest.writeFloat(mStyleDisf);
    }
}
