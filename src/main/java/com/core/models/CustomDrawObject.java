package com.core.models;

import android.graphics.Rect;
import android.graphics.RectF;

import ae.quarevex.BitmapUtils2;

import app.media4.EnhanceEditorSession;
import app.media4.VideoRenderHelper;

import com.core.VirtualVideo;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义绘制 基类
 */
public abstract class CustomDrawObject {

    /**
     * Both values are in seconds; createMGroup multiplies them by 1000 to get whole milliseconds
     * for the editor objects.
     */
    private final float duration, timelineFrom;
    private CanvasObject canvasObject;
    private List<MGroup> mGroupList;
    private List<AudioObject> originalAudios;
    private List<MediaObject> mediaList;
    private List<MediaObject> addedMediaList;
    private String tag = "CustomDrawObject";
    private VirtualVideo.VideoSize project;
    private EnhanceEditorSession session;

    public CustomDrawObject(float timelineFrom, float duration) {
        this.duration = duration;
        this.timelineFrom = timelineFrom;
        mediaList = new ArrayList<MediaObject>();
        originalAudios = new ArrayList<AudioObject>();
        mGroupList = new ArrayList<MGroup>();
        addedMediaList = new ArrayList<MediaObject>();
    }


    public CustomDrawObject(float duration) {
        this(0.0f, duration);
    }

    private MGroup createMGroup(MediaObject m) {
        final float timelineFrom = this.timelineFrom;
        final float duration = this.duration;
        final EnhanceVideoEditor.Size project = this.project;
        final List<AudioObject> originalAudios = this.originalAudios;
        MGroup mGroup = null;
        if (m != null) {
            // Sets the media's bounding rect to the full project frame.
            m.getInternalObj().setBoundingRect(new Rect(0, 0, project.width, project.height));
            mGroup = new MGroup();
            mGroup.setChildrenDirty(true);
            mGroup.setIndependent(true);
            // Adding 0.0f forces float division, so a 1920 by 1080 project gives about 1.777
            // rather than 1.
            mGroup.setAspectRatio(project.width / (project.height + 0.0f));
            // Example: segment from 2.0 for 5.0 and media from 1.0 with line duration 10 gives
            // from 3.0 and to min(7.0, 13.0) = 7.0, so the range is 3000 to 7000 ms. A line
            // duration of zero or less falls back to the media's own duration.
            float from = m.getTimelineFrom() + timelineFrom, to, temp;
            temp = m.getLineDuration();
            if (temp > 0) {
                to = Math.min(timelineFrom + duration, temp + from);
            } else {
                to = Math.min(timelineFrom + duration, m.getDuration() + from);
            }
            final int f = (int) (1000 * from), t = (int) (1000 * to);
            mGroup.setTimelineRange(f, t);
            ImageObject editObj;
            if (m.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
                editObj = new ImageObject(m.getMediaPath(), (int) (m.getIntrinsicDuration() * 1000), m.getWidthInternal(), m.getHeightInternal());
                editObj.setMotionType(VisualM.MotionType.STATIC);
            } else {
                VideoObject videoObj = new VideoObject(m.getMediaPath(), (int) (m.getIntrinsicDuration() * 1000), m.getWidthInternal(), m.getHeightInternal(), false);
                videoObj.setForceSWDecoder(m.isForceSWDecoder());
                editObj = videoObj;
            }
            final boolean isVideo = editObj instanceof VideoObject;
            if (isVideo || m.isMotionImage()) {
                final float trimStart = m.getTrimStart(), trimEnd = m.getTrimEnd();
                // Crops only a valid trim: trim 1.5 to 4.0 crops 1500 to 4000 ms, and equal or
                // reversed values leave the object uncropped.
                if (trimStart < trimEnd) {
                    editObj.setCrop((int) (trimStart * 1000), (int) (trimEnd * 1000));
                }
            }
            final RectF showRectF;
            if (m.isShowByRectF()) {
                RectF rectF = m.getShowRectF();
                // A missing or empty show rect becomes the unit rect (0,0,1,1) before it is scaled
                // to the project bounds.
                if (rectF == null || rectF.isEmpty()) {
                    rectF = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
                }
                VideoRenderHelper.scaleRectToBounds(rectF, new Rect(0, 0, project.width, project.height));
                showRectF = new RectF(rectF);
            } else {
                showRectF = null;
            }
            final Rect showRect;
            // A non-empty clip rect is used with its edges cut to ints. Otherwise the rect starts
            // empty and is filled only when a non-empty show rect gives an aspect ratio to align
            // the media width and height to.
            if (m.getClipRectF() != null && !m.getClipRectF().isEmpty()) {
                showRect = new Rect((int) m.getClipRectF().left, (int) m.getClipRectF().top, (int) m.getClipRectF().right, (int) m.getClipRectF().bottom);
            } else {
                showRect = new Rect();
                int w = m.getWidth();
                int h = m.getHeight();
                if (showRectF != null && !showRectF.isEmpty()) {
                    BitmapUtils2.alignRectTo16(showRectF.width() / (showRectF.height() + 0.0f), w, h, showRect, false);
                }
            }
            editObj.setClipRect(showRect, showRect);
            editObj.setOffset(0, (int) ((to - from) * 1000));
            VideoRenderHelper.applyBlendAndAlpha(m, editObj);
            editObj.setRotation(m.getOriginalAngle());
            // The aspect ratio passed here comes from the clip rect worked out above.
            m.bindImageObjectInternal(editObj, showRect.width() / (showRect.height() + 0.0f));
            editObj.setFixedAspect(true);

            if (isVideo) {
                ((VideoObject) editObj).setIndependentAudio(2);
            }
            editObj.setDisplayMode(0);
            // Only unmuted media get an original-audio track, and only while originalAudios has
            // not been set to null by recycle.
            if (!m.isAudioMute() && null != originalAudios) {
                //获取音乐对象
                final M audio = EnhanceVideoEditor.createModel(null, editObj.getName(), true);//原音频
                if (audio instanceof AudioObject) {
                    AudioObject aobj = (AudioObject) audio;
                    // Trace: trim start 1.0 and x offset 0 give realStart 1000. With source
                    // duration 8000 and from 3.0, start is 3000 and len = min(8000 - 1000 + 3000,
                    // 7000) = 7000.
                    int realStart = (int) (m.getTrimStart() * 1000), start = editObj.getOffsetX();
                    realStart += start;
                    aobj.setTrimRange(realStart, editObj.getSourceDuration());
                    start = (int) (from * 1000);
                    int len = Math.min(editObj.getSourceDuration() - realStart + start, (int) (to * 1000));
                    aobj.setTimeline(start, len);
                    aobj.setAudioType(2);
                    aobj.setMixFactor(m.getMixFactor());
                    originalAudios.add(aobj);
                }
            }
            m.getInternalObj().setMainGroup(mGroup);
            mGroup.addChild(editObj);
        }
        return mGroup;
    }

    /**
     * Groups that come back null are not added to mGroupList.
     */
    private void addMediaGroup(MediaObject m) {
        final MGroup group = createMGroup(m);
        if (null != group) {
            mGroupList.add(group);
        }
    }

    /**
     * 播放时添加的视频
     *
     * @param m 视频资源
     */
    public void addMediaObject(MediaObject m) {
        // session is read with no null check, so bindCanvasObjectInternal must have run. The media
        // is put in addedMediaList even when no playback view or custom draw is active.
        if (m != null) {
            final MGroup group = createMGroup(m);
            //播放时添加
            EnhanceEditorSession session = this.session;
            if (session.playbackView != null && session.customDraw != null) {
                if (group != null) {
                    group.setIndependent(true);
                    group.setPlaybackAdded(true);
                    session.playbackView.applyVisualPair(group, session.customDraw, false, true);
                }
            }
            addedMediaList.add(m);
        }
    }

    /**
     * session is cast to EnhanceEditorSession, so passing any other type throws
     * ClassCastException.
     */
    public void bindCanvasObjectInternal(CanvasObject canvasObject, Object session) {
        this.canvasObject = canvasObject;
        this.session = (EnhanceEditorSession) session;
    }

    public abstract CustomDrawObject copy();

    public abstract void draw(CanvasObject canvasObject, float progress);

    /**
     * Both lists are cleared first because createMGroup appends to originalAudios. Calling this
     * twice without the clear would duplicate every audio track.
     */
    public void fixMediaList(VirtualVideo.VideoSize project) {
        this.project = project;
        mGroupList.clear();
        originalAudios.clear();
        final int length = mediaList.size();
        for (int i = 0; i < length; i++) {
            addMediaGroup(mediaList.get(i));
        }
    }

    public CanvasObject getCanvasObject() {
        return this.canvasObject;
    }

    public float getDuration() {
        return duration;
    }


    public List<MGroup> getMGroupList() {
        return mGroupList;
    }

    public List<AudioObject> getOriginalAudios() {
        return originalAudios;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }

    /**
     * For example, timelineFrom 2.0 with duration 5.0 ends at 7.0.
     */
    public float getTimelineTo() {
        return timelineFrom + duration;
    }

    /**
     * After this call the list getters return null, and the null checks make a second call do
     * nothing.
     */
    public void recycle() {
        if (null != mGroupList) {
            mGroupList.clear();
            mGroupList = null;
        }
        if (null != originalAudios) {
            originalAudios.clear();
            originalAudios = null;
        }
        if (null != mediaList) {
            mediaList.clear();
            mediaList = null;
        }
        if (null != addedMediaList) {
            addedMediaList.clear();
            addedMediaList = null;
        }
        session = null;
    }

    public void remove(MediaObject m) {
        if (m != null) {
            //播放时删除
            EnhanceEditorSession session = this.session;
            // Finds the group that createMGroup last stored on this media. Media never built into
            // a group give null, and then no playback change is made.
            final MGroup mGroup = m.getInternalObj().getMainGroup();
            EnhancePlaybackView playbackView = session.playbackView;
            if (playbackView != null && mGroup != null) {
                playbackView.applyVisual(mGroup, true);
            }
            addedMediaList.remove(m);
        }
    }

    public void setMediaList(List<MediaObject> mobjs) {
        mediaList.clear();
        if (mobjs != null && mobjs.size() > 0) {
            mediaList.addAll(mobjs);
        }
    }

    public void update(MediaObject m) {
        if (m != null) {
            // remove must run first, while the media still points at its old main group.
            // addMediaObject calls createMGroup, which replaces that pointer with the new group.
            remove(m);
            addMediaObject(m);
        }
    }


}
