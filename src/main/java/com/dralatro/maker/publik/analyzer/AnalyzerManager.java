/*
 * Keeps one shared manager that stores face, segmentation and matting listeners and attaches a
 * per-media frame listener to MediaObjects for scene media, collage media and directly drawn
 * media, each kept in its own list. Each ExtraPreviewFrameListener is called per drawn frame. It
 * lazily builds a GLES20Canvas, an offscreen RawTexture and a readback buffer, all sized from that
 * frame. Once both a mask and an original bitmap are stored on it, it blends them into the
 * RawTexture and returns that texture's id instead of the incoming one. Replacing a list releases
 * the GL resources of its previous listeners first.
 */
package com.dralatro.maker.publik.analyzer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.download.TaskExecutor;

import com.core.models.ExtraDrawFrame;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.CollageInfo;

import utils.ListUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import callback.FrameListener;

import opengl.BitmapTexture;
import opengl.ExtTexture;
import opengl.GLES20Canvas;
import opengl.RawTexture;
import opengl.Texture;

/**
 * 分析管理器：人脸检测、图像分割
 */


public class AnalyzerManager {

    /**
     * 1280 * 3 / 2 evaluates to 1920 pixels.
     */
    public static final int MAX_BITMAP = 1280 * 3 / 2;

    /**
     * Same value as the 640-pixel short side that onDrawFrame picks for its downscaled capture,
     * which uses a literal rather than this constant.
     */
    public static final int MIN_BITMAP = 640;


    /**
     * volatile lets the double-checked read in getInstance see a fully constructed instance from
     * any thread.
     */
    private volatile static AnalyzerManager sMAnalyzerManager;

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static AnalyzerManager getInstance() {
        if (sMAnalyzerManager == null) {
            synchronized (AnalyzerManager.class) {
                if (sMAnalyzerManager == null) {
                    sMAnalyzerManager = new AnalyzerManager();
                }
            }
        }
        return sMAnalyzerManager;
    }

    /**
     * Carries an original bitmap, a mask bitmap and a success listener to a pool thread; callers
     * synchronize on lock to wait for it, as realTimeSegmentation does in export mode.
     */
    public static class MLKitSegmentRunnable implements Runnable {

        public final Object lock = new Object();
        private final Bitmap original;
        private final Bitmap mask;
        private final MLKitSegmentSuccessListener listener;

        public MLKitSegmentRunnable(Bitmap original, Bitmap mask, MLKitSegmentSuccessListener listener) {
            this.original = original;
            this.mask = mask;
            this.listener = listener;
        }

        @Override
        public void run() {

        }

    }

    /**
     * In realTimeSegmentation this callback stores both bitmaps on the owning frame listener,
     * which is what lets the blend start.
     */
    public interface MLKitSegmentSuccessListener {
        void onSuccess(Bitmap original, Bitmap mask);
    }

    private MattingListener mMattingListener;
    private FaceListener mFaceListener;
    private SegmentListener mSegmentListener;

    /**
     * Busy flags: set when a task is handed to the pool, so further calls are dropped until
     * stopSegment or stopFace sets them back to false.
     */
    private boolean mIsSegmentIng = false;
    private boolean mIsFaceIng = false;

    public interface MattingListener {
        void onBackBitmap(Bitmap bitmap);
    }

    public interface SegmentListener {
        /**
         * 分割回调
         */
        void onSegmentation(Bitmap bitmap, Bitmap bitmap2, int rgb);
    }

    public interface FaceListener {
        void onPointF(ArrayList<PointF[]> pointFArrayList);
    }

    /**
     * Only stores the listener; nothing is started here.
     */
    public void backBitmap(MattingListener listener) {
        this.mMattingListener = listener;
    }

    /**
     * 开启人脸识别
     */
    public void startFace(FaceListener listener) {
        // facePointF does nothing until this listener is set.
        mFaceListener = listener;
    }

    /**
     * 开启图像分割
     */
    public void startSegment(SegmentListener listener) {
        // The segment analyzer is created before the listener is stored.
        MLKitSegmentManager.getInstance().createSegmentAnalyzer();
        mSegmentListener = listener;
    }


    /**
     * 停止人脸识别
     */
    public void stopFace() {
        mIsFaceIng = false;
    }

    /**
     * 停止图像分割
     */
    public void stopSegment() {
        // Clearing the flag lets the next recorderSegment call dispatch again.
        mIsSegmentIng = false;
        MLKitSegmentManager.getInstance().release();
    }

    /**
     * 释放分割
     */
    public void release() {
        // Only listeners added through extraDraw are released here; the scene and collage lists
        // are released when extraMedia or extraCollage next runs.
        stopSegment();
        stopFace();
        releaseFrame();
    }

    /**
     * Dispatches only when no face task is pending, a listener is set and the bitmap is non-null.
     */
    public void facePointF(Bitmap bitmap, float scale) {
        if (!mIsFaceIng && mFaceListener != null && bitmap != null) {
            mIsFaceIng = true;
            TaskExecutor.executeOnSmallPool(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * The gate checks bitmap2, not bitmap, so a null first bitmap still dispatches.
     */
    public void recorderSegment(Bitmap bitmap, Bitmap bitmap2, int rgb) {
        if (mSegmentListener != null && !mIsSegmentIng && bitmap2 != null) {
            mIsSegmentIng = true;
            TaskExecutor.executeOnSmallPool(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Same gate as the other overload, but it checks the single bitmap.
     */
    public void recorderSegment(Bitmap bitmap, String path) {
        if (mSegmentListener != null && !mIsSegmentIng && bitmap != null) {
            mIsSegmentIng = true;
            TaskExecutor.executeOnSmallPool(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Each list owns the listeners it holds; their GL resources are released before the list is
     * cleared or replaced.
     */
    private final ArrayList<ExtraPreviewFrameListener> mMediaFrameList = new ArrayList<>();
    private final ArrayList<ExtraPreviewFrameListener> mCollageFrameList = new ArrayList<>();

    /**
     * Every listener in the list is released before the list is emptied, so no texture is left
     * behind.
     */
    private void releaseExtraMedia() {
        if (mMediaFrameList.size() > 0) {
            for (ExtraPreviewFrameListener frameListener : mMediaFrameList) {
                frameListener.release();
            }
            mMediaFrameList.clear();
        }
    }

/**
 * Replaces the scene listeners with one per scene, attached to that scene's first media object;
 * every scene must hold at least one media object.
 */
public void extraMedia(List<Scene> mSceneList, boolean isExport) {
        releaseExtraMedia();
        for (Scene scene : mSceneList) {
            MediaObject mediaObject = scene.getAllMedia().get(0);
            ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject);
            frameListener.setExport(isExport);
            mediaObject.setExtraDrawListener(frameListener);
            mMediaFrameList.add(frameListener);
        }
    }


    /**
     * Single-scene form: the previous scene listeners are dropped and the list ends up holding
     * just this one.
     */
    public void extraMedia(Scene scene,boolean isExport) {
        releaseExtraMedia();


            MediaObject mediaObject = scene.getAllMedia().get(0);
            ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject);
        frameListener.setExport(isExport);
            mediaObject.setExtraDrawListener(frameListener);
            mMediaFrameList.add(frameListener);
        }
    
    private void releaseExtraCollage(){
        if (mCollageFrameList.size() > 0) {
            for (ExtraPreviewFrameListener frameListener : mCollageFrameList) {
                frameListener.release();
            }
            mCollageFrameList.clear();
        }
    }
    /**
     * A null or empty list just releases the previous collage listeners. Each new listener carries
     * its collage id so it can later be found by extraCollageRemove.
     */
    public void extraCollage(List<CollageInfo> list,boolean isExport) {
        releaseExtraCollage();
        if (list!=null&&list.size()>0){
            for (CollageInfo info : list) {
                MediaObject mediaObject =info.getMediaObject();
                ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject,info.getId());
                frameListener.setExport(isExport);
                mediaObject.setExtraDrawListener(frameListener);
                mCollageFrameList.add(frameListener);
            }
        }
    }

    /**
     * Releases and removes the first listener whose id matches. The removal happens after the loop
     * because removing inside a for-each would throw ConcurrentModificationException.
     */
    public void extraCollageRemove(CollageInfo info) {
        if (info==null){
            return;
        }
        ExtraPreviewFrameListener removeListener=null;
        for (ExtraPreviewFrameListener frameListener : mCollageFrameList) {
            if (frameListener.getId()==info.getId()){
                frameListener.release();
                removeListener=frameListener;
                break;
            }
        }
        if (removeListener!=null){
            mCollageFrameList.remove(removeListener);
        }
    }
    /**
     * Removing by id first keeps at most one listener per collage id. Inserted listeners always
     * run with export off.
     */
    public void extraCollageInsert(CollageInfo info) {
        if (info==null){
            return;
        }
        extraCollageRemove(info);
                MediaObject mediaObject =info.getMediaObject();
                ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject,info.getId());
        frameListener.setExport(false);
                mediaObject.setExtraDrawListener(frameListener);
        mCollageFrameList.add(frameListener);

    }

    private final ArrayList<ExtraPreviewFrameListener> mFrameList = new ArrayList<>();

    /**
     * Appends without releasing earlier listeners, unlike the list overload; a null media object
     * is ignored.
     */
    public void extraDraw(MediaObject mediaObject, boolean isExport) {
        if (mediaObject == null) {
            return;
        }

        MLKitSegmentManager.getInstance().createSegmentAnalyzer();

        ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject);
        frameListener.setExport(isExport);
        mediaObject.setExtraDrawListener(frameListener);
        mFrameList.add(frameListener);
    }

    /**
     * Releases earlier extraDraw listeners before attaching one per media object.
     */
    public void extraDraw(List<MediaObject> mediaObjectList, boolean isExport) {
        MLKitSegmentManager.getInstance().createSegmentAnalyzer();

        releaseFrame();

        for (MediaObject mediaObject : mediaObjectList) {
            ExtraPreviewFrameListener frameListener=new ExtraPreviewFrameListener(mediaObject);
            frameListener.setExport(isExport);
            mediaObject.setExtraDrawListener(frameListener);
            mFrameList.add(frameListener);
        }
    }

    public void releaseFrame() {
        if (mFrameList.size() > 0) {
            for (ExtraPreviewFrameListener frameListener : mFrameList) {
                frameListener.release();
            }
            mFrameList.clear();
        }
    }

    /**
     * 实时绿幕和抠图
     */
    public static class ExtraPreviewFrameListener implements FrameListener {

        /**
         * Filled through the static setters. Until both are non-null, realTimeSegmentation returns
         * false and the frame passes through unchanged.
         */
        private Bitmap mOriginalBitmap;
        private Bitmap mMaskBitmap;

        /**
         * RGBA readback buffer of width * height * 4 bytes, sized from the first frame; for
         * example, 1280x720 gives 3,686,400 bytes.
         */
        private ByteBuffer mByteBuffer;
        private GLES20Canvas mGLES20Canvas;
        /**
         * Wraps the upstream texture id and is rebuilt whenever that id changes.
         */
        private ExtTexture mExtTexture;
        /**
         * Offscreen render target; its id is returned from onDrawFrame when a blend succeeds.
         */
        private RawTexture mRawTexture;

        private MediaObject mMediaObject;

        /**
         * Downscaled capture size, computed once from the first frame.
         */
        private int mZoomWidth;
        private int mZoomHeight;
        /**
         * Collage id; stays 0 when the one-argument constructor is used.
         */
        private int mId;
        /**
         * Per-listener busy flag, separate from the manager's own flags.
         */
        private boolean mIsSegmentIng = false;
        private boolean mIsExport=false;

        public ExtraPreviewFrameListener(MediaObject mediaObject, int id) {
            this.mMediaObject = mediaObject;
            this.mId = id;
        }

        public ExtraPreviewFrameListener(MediaObject mediaObject) {
            this.mMediaObject = mediaObject;
        }

        /**
         * Static setters let the anonymous success listener write these private fields through an
         * explicit instance.
         */
        public static void setOriginalBitmap(ExtraPreviewFrameListener extraPreviewFrameListener, Bitmap originalBitmap) {
            extraPreviewFrameListener.mOriginalBitmap = originalBitmap;
        }

        public static void setMaskBitmap(ExtraPreviewFrameListener extraPreviewFrameListener, Bitmap maskBitmap) {
            extraPreviewFrameListener.mMaskBitmap = maskBitmap;
        }

        /**
         * 获取当前预览的图像数据
         *
         * @return Bitmap.
         */
        private Bitmap getBitmap(ExtraDrawFrame info, int width, int height) {
            GLES20Canvas canvas = mGLES20Canvas;
            RawTexture rawTexture = mRawTexture;
            canvas.save(-1);
            ArrayList stack = canvas.targetStack;
            RawTexture previousTarget = (RawTexture) ListUtils.getFromEnd(1, stack);
            stack.add(rawTexture);
            canvas.switchRenderTarget(previousTarget, rawTexture);
            float[] transforms = info.transforms;
            GLES20Canvas.rotateMatrix(info.degress + 180, transforms);
            canvas.drawTexture(mExtTexture, info.transforms, width, height);
            mByteBuffer.clear();
            // Waits for the draw to finish before the pixels are read back.
            GLES20.glFinish();
            GLES20.glReadPixels(
                    0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mByteBuffer);
            // Puts the position back at 0 so copyPixelsFromBuffer reads from the start.
            mByteBuffer.rewind();
            // 将数据转为bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(mByteBuffer);

            ArrayList targets = canvas.targetStack;
            // Pops mRawTexture and switches back to the previous target, mirroring the push above;
            // this must stay paired with it.
            canvas.switchRenderTarget((RawTexture) targets.remove(targets.size() - 1), (RawTexture) ListUtils.getFromEnd(1, targets));
            canvas.restore();
            canvas.deleteRecycledResources();
            mByteBuffer.clear();
            return bitmap;
        }

        /**
         * 实时绿幕和抠图
         */
        private boolean realTimeSegmentation(ExtraDrawFrame info) {

            // Preview captures only while mIsSegmentIng is false; export captures on every frame.
            if (mIsExport||!mIsSegmentIng){
                mIsSegmentIng = true;
                // The original is read at the zoom size (1920x1080 gives 1137x640), and the mask
                // at the full frame size.
                Bitmap original = getBitmap(info, mZoomWidth, mZoomHeight);
                Bitmap mask = getBitmap(info, info.width, info.height);
                if (mIsExport){
                    MLKitSegmentRunnable runnable = new MLKitSegmentRunnable(mask, original, new MLKitSegmentSuccessListener() {
                        @Override
                        public void onSuccess(Bitmap original, Bitmap mask) {
                            ExtraPreviewFrameListener.setMaskBitmap(ExtraPreviewFrameListener.this, mask);
                            ExtraPreviewFrameListener.setOriginalBitmap(ExtraPreviewFrameListener.this, original);
                        }
                    });
                    // Export blocks the calling thread in wait() on runnable.lock until that
                    // monitor is notified; an interrupt is printed and the frame goes on.
                    TaskExecutor.executeOnSmallPool(runnable);
                    synchronized (runnable.lock) {
                        try {
                            runnable.lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Without both bitmaps nothing is drawn, and onDrawFrame falls back to the upstream
            // texture id.
            if (mMaskBitmap == null || mOriginalBitmap == null) {
                return false;
            }
            //开始绿幕
            GLES20Canvas canvas = mGLES20Canvas;
            RawTexture rawTexture = mRawTexture;

            canvas.save(-1);

            ArrayList stack = canvas.targetStack;
            RawTexture previousTarget = (RawTexture) ListUtils.getFromEnd(1, stack);
            stack.add(rawTexture);
            canvas.switchRenderTarget(previousTarget, rawTexture);

            float[] transforms = info.transforms;
            GLES20Canvas.rotateMatrix(info.degress + 180, transforms);
            Bitmap maskBitmap = mMaskBitmap; //透明图片
            Bitmap originalBitmap = mOriginalBitmap; //原图
            //合并成新的图片
            Texture texture = new BitmapTexture(originalBitmap);
            Texture mask = new BitmapTexture(maskBitmap);
            // OpenGL 混合模式
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            //将蒙版图片和绿幕图片合并,并开始绘制
            canvas.drawTexture(mask, info.transforms, info.width, info.height);

            // Multiplies the original by what the mask left in the target, so a mask value of 0.5
            // turns a channel of 200 into 100. This is why the mask must be drawn first.
            GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ZERO);

            //将蒙版图片和绿幕图片合并,并开始绘制
            canvas.drawTexture(texture, info.transforms, info.width, info.height);

            ArrayList targets = canvas.targetStack;
            canvas.switchRenderTarget((RawTexture) targets.remove(targets.size() - 1), (RawTexture) ListUtils.getFromEnd(1, targets));

            canvas.restore();
            canvas.deleteRecycledResources();


            // These BitmapTextures are built again on each frame, so they are freed here after the
            // target has been popped.
            texture.recycle();
            mask.recycle();
            return true;

        }



        @Override
        public long onDrawFrame(ExtraDrawFrame info, long time, Object obj) {

            if (info == null) {
                return 0;
            }

            // Keeps the aspect ratio with a 640-pixel short side. 1920x1080 gives 640 * 1920 /
            // 1080 = 1137, so 1137x640; 1080x1920 gives 640x1137; a square frame goes to the else
            // branch as 640x640. If the frame is narrower than that width (480x360 would give
            // 853), the full frame size is used.
            if (mZoomWidth <= 0||mZoomHeight <= 0) {
                final int width = info.width;
                final int height = info.height;
                int zoomWidth;
                int zoomHeight=640;
                if (width>height){
                    zoomWidth= (int) (zoomHeight*width*1f/height);
                    mZoomHeight=zoomHeight;
                    mZoomWidth=zoomWidth;
                }else {
                    zoomWidth= 640;
                    zoomHeight=(int) (zoomWidth*height*1f/width);
                    mZoomHeight=zoomHeight;
                    mZoomWidth=zoomWidth;
                }
                if (width<zoomWidth){
                    mZoomWidth=width;
                    mZoomHeight=height;
                }
            }

            // 初始化绿幕画布和显示纹理
            if (mGLES20Canvas == null) {
                mGLES20Canvas = new GLES20Canvas();
                mGLES20Canvas.setSize(info.width, info.height);
                mRawTexture = new RawTexture(info.width, info.height, false);
            }
            if (mByteBuffer == null) {
                // 初始化ByteBuffer.
                mByteBuffer = ByteBuffer.allocateDirect(info.width * 4 * info.height)
                        .order(ByteOrder.LITTLE_ENDIAN);
            }
            // 判断纹理
            if (mExtTexture == null || mExtTexture.id != info.textureId) {
                // flags == 1 selects an external OES texture; any other value is treated as a
                // plain 2D texture.
                int flag = info.flags == 1 ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
                mExtTexture = new ExtTexture(mGLES20Canvas, flag, info.textureId);
                GLES20.glFinish();
                mExtTexture.hasBorder = false;
            }
            //判断蒙版图像和抠图图像是否生成
            if (realTimeSegmentation(info)) {
                return mRawTexture.id;
            }
            return info.textureId;
        }

        /**
         * Frees the textures and drops the buffer and canvas. Nulling them makes the next
         * onDrawFrame rebuild them lazily, while the zoom size is kept.
         */
        public void release() {

            if (mExtTexture != null) {
                mExtTexture.recycle();
                mExtTexture = null;
            }
            if (mByteBuffer != null) {
                mByteBuffer.clear();
                mByteBuffer = null;
            }
            if (mRawTexture != null) {
                mRawTexture.recycle();
                mRawTexture = null;
            }

            mGLES20Canvas = null;
        }

        /**
         * extraCollageRemove matches listeners by this id.
         */
        public int getId() {
            return mId;
        }
        public void setExport(boolean export) {
            mIsExport = export;
        }
    }

}
