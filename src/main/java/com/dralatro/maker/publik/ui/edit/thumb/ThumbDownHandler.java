/*
 * Owns the VirtualVideo that thumbnail snapshots are taken from and the single-thread pool that
 * runs snapshot jobs. mIsReset blocks getSnapshot while the video is rebuilt, replaced or
 * released. addScene, setVirtualVideo and recycle each raise it at once, then do the slow work on
 * TaskExecutor's large pool. Every clearAll and snapshotSync runs while locked on the VirtualVideo
 * instance, so they never overlap on the same object.
 */
package com.dralatro.maker.publik.ui.edit.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.listener.IThumbNailListener;
import com.dralatro.maker.publik.utils.Utils;

import app.download.TaskExecutor;

import java.util.List;

import exceptions.MediaException;

public class ThumbDownHandler {

    private static final String TAG = "ThumbDownHandler";

    private ThreadPool mThreadPool;

    /**
     * Starts true, so getSnapshot returns false until a video has been assigned or built.
     */
    private volatile boolean mIsReset = true;

    private VirtualVideo mVirtualVideo;

    public ThumbDownHandler() {
        mThreadPool = new ThreadPool();
    }

    public void releaseVirtualVideo() {
        releaseVirtualVideo(mVirtualVideo);
    }

    private void releaseVirtualVideo(VirtualVideo virtualVideo) {
        if (virtualVideo != null) {
            // Checked again under the lock in case another release or a rebuild got there first.
            synchronized (virtualVideo) {
                if (mVirtualVideo == virtualVideo) {
                    virtualVideo.clearAll();
                    mVirtualVideo = null;
                }
            }
        }
    }

    /**
     * 设置虚拟视频
     */
    public void assignVirtualVideo(VirtualVideo virtualVideo) {
        // Stops the pool first, dropping queued jobs meant for the previous video, before swapping
        // in the new one and reopening snapshots.
        mThreadPool.recycle();
        this.mVirtualVideo = virtualVideo;
        mIsReset = false;
    }

    public void addScene(final Context context, final List<Scene> scenes, IThumbNailListener listener) {
        mIsReset = true;

        TaskExecutor.executeOnLargePool(new TaskExecutor.BackgroundTask() {
            @Override
            public void onBackground() {
                // Queued jobs are dropped before the old video is cleared. If scenes is null, the
                // current video stays and mIsReset is still cleared below.
                ThumbDownHandler.this.mThreadPool.recycle();
                if (scenes != null) {
                    VirtualVideo oldVideo = ThumbDownHandler.this.mVirtualVideo;
                    if (oldVideo != null) {
                        synchronized (oldVideo) {
                            oldVideo.clearAll();
                        }
                    }
                    // Each new scene holds only the first media path of the matching source scene.
                    // Source scenes without media are skipped, and a MediaException skips just
                    // that scene.
                    ThumbDownHandler.this.mVirtualVideo = new VirtualVideo();
                    for (int i = 0; i < scenes.size(); i++) {
                        Scene scene = new Scene();
                        try {
                            List<MediaObject> allMedia = ((Scene)scenes.get(i)).getAllMedia();
                            if ((allMedia != null) && (allMedia.size() > 0)) {
                                MediaObject mediaObject = new MediaObject(context, ((MediaObject)allMedia.get(0)).getMediaPath());
                                scene.addMedia(mediaObject);
                                if (ThumbDownHandler.this.mVirtualVideo != null) {
                                    ThumbDownHandler.this.mVirtualVideo.addScene(scene);
                                }
                            }
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ThumbDownHandler.this.mIsReset = false;
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // prepared is reported only when a video exists after the background step.
                if ((listener != null) && (ThumbDownHandler.this.mVirtualVideo != null)) {
                    listener.prepared();
                }
            }
        });
    }

    /// 加入任务
    public void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    /**
     * 生成缩略图
     */
    public boolean getSnapshot(Context contexts, int timeInScene, final Bitmap bitmap, boolean scaleImage) {
        VirtualVideo virtualVideo = mVirtualVideo;
        // Checked once without the lock for a cheap exit, then again inside it, since a reset or
        // swap can land between the two reads.
        if (virtualVideo == null || mIsReset) {
            return false;
        }
        synchronized (virtualVideo) {
            if (mIsReset || mVirtualVideo != virtualVideo) {
                return false;
            }
            return virtualVideo.snapshotSync(contexts, Utils.ms2s(timeInScene), bitmap, scaleImage);
        }
    }

    public void recycle() {
        mThreadPool.recycle();
        mIsReset = true;
        final VirtualVideo virtualVideo = mVirtualVideo;
        // The video is captured now, so a later replacement is not the one released;
        // releaseVirtualVideo clears it only if it is still current.
        TaskExecutor.executeOnLargePool(() -> releaseVirtualVideo(virtualVideo));
    }

    public void setVirtualVideo(final VirtualVideo virtualVideo) {
        // Raised immediately so snapshots stop before the assignment runs in the background, where
        // assignVirtualVideo lowers it again.
        mIsReset = true;
        TaskExecutor.executeOnLargePool(() -> assignVirtualVideo(virtualVideo));
    }
}
