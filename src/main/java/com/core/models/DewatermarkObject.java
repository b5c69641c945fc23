/*
 * Describes a rectangle of the video frame, stored as 0–1 fractions, that is blurred, mosaicked or
 * covered by a watermark effect over a timeline range. Callers first pass a VirtualVideo and
 * player to setVirtualVideo, which also records the parent size, then set type, rectangle and
 * times and call apply. For blur and mosaic, apply renders a white PNG mask sized to the region in
 * the temp cache and wraps it as a CaptionLiteObject. updateImp then re-registers the object with
 * the VirtualVideo and player; the watermark type builds an AnimationEffects instead. State
 * survives a Parcel behind a version header, but the player bindings do not.
 */
package com.core.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.internal.DewatermarkEffect;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.VisualM;

import app.download.BitmapUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import exceptions.MediaException;

import app.media4.CacheDirectories;
import app.media4.TimelineSceneBuilder;

/**
 * 去水印对象，支持模糊、马赛克和水印区域
 */
public class DewatermarkObject implements Parcelable {

    private final static  String TAG = "DewatermarkObject";

    /**
     * A parcel that starts with this string carries a version number and the strength value; one
     * that does not is read in the older layout.
     */
    private static final String VER_TAG =   "191030"+TAG;
    private static final int VER=1;

    @Deprecated
    private transient CaptionAnimation mImageAnim ;
    /**
     * These are multiplied by 1000 and truncated to int when they are handed to effect parameters.
     */
    private float mStartTimeline, mEndTimeline;

    private Type mType = Type.mosaic;// 类型
    /**
     * Kept within 0–1 by setValue.
     */
    private float mValue = 0.5f; //强度

    private CaptionLiteObject mLiteObject ;//墨色遮罩 mask的 素材
    /**
     * Filled from the player's word layout in setVirtualVideo; apply multiplies mDisplayRectF by
     * it to get the mask bitmap size in pixels.
     */
    private Point parentSize = new Point(1,1);//父容器的大小
    private RectF mDisplayRectF = new RectF();//显示的相对大小，范围 0~1

    //结果绘制部分
    private transient VirtualVideo mVirtualVideo;//特效绘制的对象
    /**
     * Transient fields are not written to the parcel, so a restored object needs setVirtualVideo
     * again before apply.
     */
    private transient VirtualVideoView mPlayer;
    private transient Object mBindInternalObject;

    /**
     * updateImp does nothing until apply has set this flag.
     */
    private boolean isApplyEd = false;//记录是否效果已经应用
    /**
     * Size of the last mask bitmap, used by apply to decide whether the existing mask can be
     * reused.
     */
    private int lastBmpWidth, lastBmpHeight;//最后绘制的bmp结果，用于控制

    public DewatermarkObject() {

    }

    /**
     * Shares the player, video and bound internal object with the source, and deep-copies the lite
     * object and rectangle. isApplyEd and the last mask size stay at their defaults, so the copy
     * must be applied before updateImp acts. A null source leaves every default in place.
     */
    public DewatermarkObject(DewatermarkObject srcObject) {
        if (null != srcObject) {
            mVirtualVideo = srcObject.mVirtualVideo;
            mPlayer = srcObject.mPlayer;
            mStartTimeline = srcObject.mStartTimeline;
            mEndTimeline = srcObject.mEndTimeline;
            mType = DewatermarkObject.Type.values()[srcObject.mType.ordinal()];
            if (null != srcObject.mLiteObject) {
                mLiteObject = srcObject.mLiteObject.copy();
            }
            if(null != srcObject.mDisplayRectF){
                mDisplayRectF.set(srcObject.mDisplayRectF);
            }
            mBindInternalObject = srcObject.mBindInternalObject;
            parentSize.set(srcObject.parentSize.x, srcObject.parentSize.y);
            mValue = srcObject.mValue;
        }
    }


    /**
     * Reads fields in the order writeToParcel writes them. If the leading string is not VER_TAG,
     * the position is rewound so the older layout, which lacks the version and strength, is read
     * from its first float, and mValue keeps its 0.5 default.
     */
    public DewatermarkObject(Parcel in) {

        int startPos = in.dataPosition();
        String verTag = in.readString();
        if (VER_TAG.equals(verTag)) {
            int ver = in.readInt();
            if (ver >= 1) {
                mValue = in.readFloat();
            }
        } else {
            in.setDataPosition(startPos);
        }

        mStartTimeline = in.readFloat();
        mEndTimeline = in.readFloat();
        mImageAnim =  in.readParcelable(CaptionAnimation.class.getClassLoader());
        parentSize = in.readParcelable(Point.class.getClassLoader());
        mDisplayRectF = in.readParcelable(RectF.class.getClassLoader());
        mLiteObject = in.readParcelable(CaptionLiteObject.class.getClassLoader());
        isApplyEd = (in.readByte() == 0) ? false : true;
        // The type is stored as an ordinal, so reordering the Type constants changes the meaning
        // of saved parcels.
        mType = Type.values()[in.readInt()];
    }

    /**
     * Sizes the caption in video pixels: a rect width of 0.25 on a 1280-wide video gives 320. The
     * shown rectangle and time range are copied from this object. It needs mPlayer, which apply
     * checks first.
     */
    private CaptionLiteObject createSubObject(String path, RectF rect) {
        int width = mPlayer.getVideoWidth();
        int height = mPlayer.getVideoHeight();
        int tWidth = (int) (rect.width() * width);
        int tHeight = (int) (rect.height() * height);

        CaptionLiteObject liteCaption = new CaptionLiteObject(path, tWidth, tHeight);
        liteCaption.setTimelineRange(getTimelineStart(), getTimelineEnd());
        liteCaption.setShowRectF(new RectF(mDisplayRectF));

        VisualFilterConfig config = new VisualFilterConfig(65554);
        try {
            // If changeFilter throws, the caption is returned without the applied-by-mask flag.
            liteCaption.changeFilter(config);
            liteCaption.setAppliedByMask(true);//应用遮罩效果后，才是真正的最终显示效果
        } catch (MediaException e) {
        }
        return liteCaption;
    }

    /**
     * Used only to make temp mask file names distinct per instance.
     */
    private int getId() {
        return hashCode();
    }
    /**
     * Re-registers this object with the video and player; it runs only after apply and only when
     * the player's preview has an editor. It unbinds first, then adds this object to the
     * dewatermarks list if absent, so repeated calls keep one entry. Blur and mosaic queue a
     * dewatermark task. Watermark creates a fresh AnimationEffects on every call, binds it,
     * appends it to watermarkEffects and pairs it with the located visual.
     */
    private void updateImp() {
        if (isApplyEd && null != mVirtualVideo) {
            com.core.VirtualVideoView player = mPlayer;
            if (null != player && player.playbackPreview.hasEditor()) {
                VirtualVideo virtualVideo = mVirtualVideo;
                TimelineSceneBuilder extVirtualVideo = player.extVirtualVideoView;
                ArrayList enhancementList = virtualVideo.dewatermarks;
                // Dropping the previous binding before re-adding keeps repeated updates from
                // stacking on the player.
                virtualVideo.unbindDewatermark(player, this);

                if (null != player) {
                    if(!enhancementList.contains(this)){
                        enhancementList.add(this);
                    }

                    if(getType() == DewatermarkObject.Type.mosaic || getType() == DewatermarkObject.Type.blur){
                        virtualVideo.addDewatermarkTask(this, virtualVideo.visualEffects);
                        Object internalObj = getBindInternalObject();
                        // The blend visual is paired with the video visual only when the bound
                        // object is a DewatermarkEffect whose offsetX is below its offsetY.
                        if (internalObj instanceof DewatermarkEffect) {
                            DewatermarkEffect effect = (DewatermarkEffect) internalObj;
                            NativeModel nativeAbsEffect = effect.getBlendVisual();
                            int offsetX = nativeAbsEffect.getOffsetX();
                            int offsetY = nativeAbsEffect.getOffsetY();
                            if (offsetX < offsetY) {
                                BlendVisualM blendVisual = effect.getBlendVisual();
                                VisualM videoEntity = virtualVideo.findVisual(6, false);
                                extVirtualVideo.playbackView.applyVisualPair(blendVisual, videoEntity, false, false);
                            }
                        }
                    }else if(getType() == DewatermarkObject.Type.watermark){
                        AnimationEffects logoEffect = createEffect();
                        if (logoEffect != null) {
                            bindInternalObject(logoEffect);
                            virtualVideo.watermarkEffects.add(logoEffect);
                            VisualM videoEntity = virtualVideo.findVisual(6, false);
                            extVirtualVideo.playbackView.applyVisualPair(logoEffect, videoEntity, false, false);
                        }

                        // The watermark branch asks the player to prepare its enhancement pass
                        // straight away.
                        player.prepareEnhance();
                    }
                }
            }
        }
    }

    /**
     * 生成对应水印的添加对象，没有绘制到底层，需要外部提供
     */
    public AnimationEffects createEffect(){
        // Only the watermark type yields an effect, and the other types get null. The times are
        // converted to milliseconds, so a start of 1.5 becomes 1500.
        if(getType() == DewatermarkObject.Type.watermark){
            VisualM.EffectParams option = new VisualM.EffectParams(mDisplayRectF);
            option.setTimeRange((int) (getTimelineStart() * 1000),
                    (int) (getTimelineEnd() * 1000));
            return new AnimationEffects(65558, option,
                    0, 0);
        }
        return null;
    }



    /**
     * 更新动画 ,在应用后，如需修改起止时间，也再次调用该函数
     */
    public void apply() throws MediaException {
        apply(true);
    }

    /**
     * 更新动画
     *
     * @param refreshNow 是否当即应用
     */
    public void apply(boolean refreshNow) throws MediaException {
        // setVirtualVideo must have run with a non-null video and player.
        if (null == mPlayer || null == mVirtualVideo) {
            throw new MediaException("apply   invalid  player. .");
        }
        if(mType == Type.mosaic || mType == Type.blur){
            // For example, a 1080x1920 parent with a rect 0.5 wide and 0.25 high gives a 540x480
            // mask.
            int parentWidth = parentSize.x;
            int parentHeight = parentSize.y;
            int newWidth = (int) (parentWidth * mDisplayRectF.width());
            int newHeight = (int) (parentHeight * mDisplayRectF.height());

            // The mask is reused when both sides differ from the last one by under 5 px: a last
            // width of 540 and a new one of 543 reuse it, while 545 rebuilds it. Reuse only
            // refreshes the rect and time range.
            if (null != mLiteObject
                    && Math.abs(lastBmpWidth - newWidth) < 5
                    && Math.abs(lastBmpHeight - newHeight) < 5) {
                mLiteObject.setShowRectF(new RectF(mDisplayRectF));
                mLiteObject.setTimelineRange(getTimelineStart(), getTimelineEnd());
            } else {
                // Bitmap.createBitmap rejects a zero size, so the rect must span at least one
                // parent pixel in each direction.
                Bitmap surfaceBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(surfaceBmp);
                canvas.drawColor(Color.WHITE);
                canvas.save();
                //保存到本地在读出来
                String tempName = "watermark_"+getId() +"_" +System.nanoTime();
                File dir = new File(CacheDirectories.tempDir);
                CacheDirectories.ensureDir(dir);
                File file = new File(dir, String.format("%s_%s.%s", tempName, DateFormat.format("yyyyMMdd_kkmmss", new Date()).toString(), "png"));
                String targetPath = file.toString();
                try {
                    BitmapUtils2.saveBitmap(surfaceBmp, 100, targetPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new MediaException("apply   save mask image failed: " + targetPath);
                } finally {
                    // The bitmap is only needed until it is written, so it is recycled whether or
                    // not the save succeeded.
                    surfaceBmp.recycle();
                }

                mLiteObject = createSubObject(targetPath,mDisplayRectF);
                // These sizes feed the reuse check on the next apply.
                lastBmpWidth = newWidth;
                lastBmpHeight = newHeight;
            }
        }
        // The watermark type reaches here without building a mask, since its effect is created in
        // updateImp.
        isApplyEd = true;
        if (refreshNow) {
            updateImp();
        }
    }

    public void bindInternalObject(Object object) {
        mBindInternalObject = object;
    }



    /**
     * Unlike the copy constructor, this keeps isApplyEd and mImageAnim but leaves the player,
     * video and bound internal object unset, so the copy needs setVirtualVideo before apply.
     */
    public DewatermarkObject copy() {
        DewatermarkObject object = new DewatermarkObject();
        object.mStartTimeline = this.mStartTimeline;
        object.mEndTimeline = this.mEndTimeline;
        object.mImageAnim = this.mImageAnim;
        object.parentSize = new Point(parentSize);
        object.mDisplayRectF = new RectF(mDisplayRectF);
        if (null != mLiteObject) {
            object.mLiteObject = mLiteObject.copy();
        }
        object.isApplyEd = this.isApplyEd;
        object.mType = this.mType;
        object.mValue = this.mValue;

        return object;
    }

    /**
     * 获取内部操作对象,用于底层读取参数
     */
    public Object getBindInternalObject() {
        return mBindInternalObject;
    }

    /**
     * 获取图片描述, 返回图层叠加的描述对象
     */
    public CaptionLiteObject getLiteObject() {
        return mLiteObject;
    }

    public float getTimelineEnd() {
        return mEndTimeline;
    }

    public float getTimelineStart() {
        return mStartTimeline;
    }

    public Type getType() {
        return mType;
    }

    public float getValue() {
        return mValue;
    }

    /*
     * 图片已经复制到素材草稿，此处做进一步处理
     */
    public void moveToDraft(String draftPath) {
        if (null != mLiteObject) {
            // The lite object is replaced by the instance moveToDraft returns.
            mLiteObject = mLiteObject.moveToDraft(draftPath);
        }
    }

    /**
     *  图片效果调整完成，状态更新到播放器层
     */
    public void quitEditCaptionMode(boolean apply) {
        if (apply) {
            try {
                apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updateImp();
        }
        if (null != mPlayer) {
            mPlayer.prepareEnhance();
        }
    }

    /**
     * Releases the bound internal object in the way that matches its type, then clears the binding
     * so it is not released twice.
     */
    public void recycle() {
        Object object = getBindInternalObject();
        if (object instanceof AnimationEffects) {
            AnimationEffects effects = (AnimationEffects) object;
            effects.recycle();
        }else if(object instanceof DewatermarkEffect){
            DewatermarkEffect effect = (DewatermarkEffect) object;
            effect.release();
        }
        bindInternalObject(null);
    }

    /**
     * 干除可能存在的操作
     */
    public void remove() {
        // remove是为了避免之前添加的遗留
        VirtualVideo virtualVideo = mVirtualVideo;
        com.core.VirtualVideoView player = mPlayer;
        if (null != virtualVideo && null != player) {
            ArrayList mosaicList = virtualVideo.dewatermarks;
            mosaicList.remove(this);
            virtualVideo.unbindDewatermark(player, this);
        }
    }

    /**
     * 设置图像类型和裁剪区域
     */
    public void setMORectF(Type type, RectF showRectF) throws MediaException {
        // An empty rect, with zero width or height, is rejected along with nulls.
        if (null == type || null == showRectF || showRectF.isEmpty()) {
            throw new MediaException(
                    "showRectF is  null , type is " + type);
        }
        mType = type;
        setShowRectF(showRectF);
    }

    public void setMOType(Type type) throws MediaException {
        if (null == type ) {
            throw new MediaException(
                    "type is null" );
        }
        mType = type;
    }

    /**
     * 设置父容器的大小，一般订制字幕,设置图片渲染区域等涉及到百分比计算的场景使用
     */
    public void setParentSize(int width, int height) {
        parentSize.set(width, height);
    }

    /**
     * 设置显示区域 ，范围{@link RectF#RectF(float, float, float, float)}：left,top,right,bottom: 0~1
     */
    public void setShowRectF(RectF showRectF) {
        // Copies the rect without range checks; the change reaches the player only on the next
        // apply.
        mDisplayRectF = new RectF(showRectF);

    }

    public void setTimelineRange(float startTime, float endTime) {
        setTimelineRange(startTime, endTime, true);
    }

    /**
     * Unchanged times return at once. For blur and mosaic the lite object and the player are
     * updated only when a mask exists and refreshNow is true. Otherwise the new range is picked up
     * by the next apply.
     */
    public void setTimelineRange(float startTime, float endTime, boolean refreshNow) {
        if (mStartTimeline == startTime && mEndTimeline == endTime) {
            return;
        }
        mStartTimeline = startTime;
        mEndTimeline = endTime;

        if(mType == Type.mosaic || mType == Type.blur){
            if (null != mLiteObject) {
                if (refreshNow) {
                    mLiteObject.setTimelineRange(startTime, endTime);
                    updateImp();
                }
            }
        }else if(mType == Type.watermark){
            if(refreshNow){
                updateImp();
            }
        }

    }

    /**
     * 设置强度
     * @param value  范围0~1
     */
    public void setValue(float value) {
        if(value != mValue){
            // The value is clamped, so 1.4 is stored as 1 and -0.2 as 0.
            mValue = Math.max(0,Math.min(1, value));
            updateImp();
        }
    }

    public void setVirtualVideo(VirtualVideo virtualVideo, VirtualVideoView player) throws MediaException {
        // Both fields are assigned before the null check, so a failed call still leaves them set
        // to the passed values.
        mVirtualVideo = virtualVideo;
        mPlayer = player;

        if (null != virtualVideo && null != player) {
            setParentSize(mPlayer.getWordLayout().getWidth(), mPlayer.getWordLayout().getHeight());
        } else {
            throw new MediaException(
                    "setVirtualVideo mVirtualVideo is null | mPlayer is null ");
        }
    }

    @Override
    public String toString() {
        return "DewatermarkObject{" +
                "hashCode ="+ hashCode()+"，"+
                "mType=" + mType +
                ", mValue=" + mValue +
                ", mStartTimeline=" + mStartTimeline +
                ", mEndTimeline=" + mEndTimeline +
                ", parentSize=" + parentSize +
                ", mDisplayRectF=" + mDisplayRectF +
                ", isApplyEd=" + isApplyEd +
                '}';
    }

    /**
     * Swaps in a new VirtualVideo and re-registers against it, keeping the existing player.
     */
    public void updateCaption(VirtualVideo virtualVideo) {
        mVirtualVideo = virtualVideo;
        updateImp();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(VER_TAG);
        parcel.writeInt(VER);
        parcel.writeFloat(mValue);
        parcel.writeFloat(mStartTimeline);
        parcel.writeFloat(mEndTimeline);
        parcel.writeParcelable(mImageAnim, i);
        parcel.writeParcelable(parentSize, i);
        parcel.writeParcelable(mDisplayRectF, i);
        parcel.writeParcelable(mLiteObject, i);
        parcel.writeByte((byte) (isApplyEd ? 1 : 0));
        parcel.writeInt(mType.ordinal());
    }

    public static final Creator<DewatermarkObject> CREATOR = new Creator<DewatermarkObject>() {

        public DewatermarkObject createFromParcel(Parcel in) {
            return new DewatermarkObject(in);
        }

        public DewatermarkObject[] newArray(int size) {
            return new DewatermarkObject[size];
        }
    };

    /**
     * Persisted by ordinal in parcels.
     */
    public enum Type{
        blur,//高斯模糊
        mosaic,//码色遮罩控制
        watermark

        ;
    }

}
