/*
 * Plays an edited timeline on a GL surface: models collected through addItem and setAudioObject
 * are built into an EnhanceVideoEditor, which prepares asynchronously, when start, pause or seek
 * is called and a timeline exists. Until the editor reports ready, those calls only record pending
 * flags, which onEditorReady replays in a fixed order before notifying the PlaybackListener. After
 * preparation addItem is refused, and changes go through applyEdit, which updates the live editor
 * and inserts new items into the timeline. Editor callbacks pass the video size to the
 * SurfaceRenderer and pass errors and completion to the PlaybackListener, while a self-reposting
 * runnable reports progress during playback. reset drops the timeline and the editor but keeps the
 * listeners; release also frees the renderer and clears the listeners.
 */
package com.alvaza.internal.editor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.EffectProperties;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.view.GL2ViewBase;

import java.util.ArrayList;

import Diagnostics.EngineErrorReporter;

/**
 * 播放视图类
 */
public class EnhancePlaybackView extends GL2ViewBase implements EditorHost {
    /**
     * Created only in rebuildEditor and set back to null by releaseEditor, so every use checks it
     * for null.
     */
    private EnhanceVideoEditor editor;
    /**
     * Ordered models collected by addItem before preparation; null until the first add and again
     * after reset.
     */
    private EnhanceVideoEditor.ModelList timeline;
    protected PlaybackListener playbackListener;
    private EnhanceVideoEditor.PositionListener seekCompleteListener;
    private SurfaceRenderer renderer;
    private boolean autoRepeat;
    private boolean keepAspect;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Read only when an editor is built, so a change affects the next build, not the running one.
     */
    private float aspectRatio = 0f;
    private boolean calcSquare = true;
    private boolean extraFlag;
    /**
     * Set true by the error callback and by an empty-timeline build, and cleared by releaseEditor;
     * onCompletion skips its final progress report while it is true.
     */
    protected boolean completed;
    /**
     * True from exportAsync until onEditorReady or releaseEditor, so another start, pause or seek
     * during preparation does not build a second editor.
     */
    private boolean started;
    /**
     * True only while releaseEditor runs; rebuildEditor returns at once while it is set.
     */
    private boolean resetting;
    /**
     * True only between onEditorReady and the next releaseEditor or rebuild; while false, playback
     * calls are recorded in the pending fields below instead of reaching the editor.
     */
    private boolean prepared;
    /**
     * Set when start is called before the editor is ready; onEditorReady then calls start.
     */
    private boolean pendingStart;
    /**
     * Set when pause is called before the editor is ready; onEditorReady then seeks to 0 and
     * pauses, unless a queued seek position takes precedence.
     */
    private boolean seekPending;
    /**
     * Position in ms of a seek requested before the editor is ready; -1 means none, and a later
     * early seek overwrites an earlier one.
     */
    private int pendingSeek = -1;
    private int pendingSeekFlag = 0;
    /**
     * Delay in ms between progress callbacks; 16 ms gives roughly 60 reports per second.
     */
    private int progressDelayTime = 16;

    /**
     * A value of 0 or less makes getPreviewFrameRate fall back to 30 when the editor is built.
     */
    private int previewFrameRate = 0;

    /**
     * Limit handed to the editor at each build and to the renderer; setMaximumWH caps new values
     * at the larger display dimension.
     */
    private int maximumWH = 720;
    private AudioManager audioManager;
    /**
     * Forwards the editor's ready callback to onEditorReady, where queued start, seek and pause
     * requests are applied.
     */
    private EnhanceVideoEditor.ReadyListener prepareListener = new EnhanceVideoEditor.ReadyListener() {
        @Override
        public void onReady(EnhanceVideoEditor editor) {
            onEditorReady(editor);
        }
    };

    private EnhanceVideoEditor.InfoListener sizeListener = new EnhanceVideoEditor.InfoListener() {
        @Override
        public void onInfo(EnhanceVideoEditor editor, int width, int height) {
            // Stored so the width and height getters report it; the float cast keeps the ratio
            // fractional, e.g. 1920 by 1080 gives about 1.778 instead of the integer 1.
            videoWidth = width;
            videoHeight = height;
            if (renderer != null) {
                renderer.setAspectRatio((videoWidth / (float) videoHeight));
            }
        }
    };
    private EnhanceVideoEditor.CompletionListener completionListener = new EnhanceVideoEditor.CompletionListener() {
        @Override
        public void onComplete(EnhanceVideoEditor editor) {
            EnhancePlaybackView.this.onCompletion(editor);
        }
    };
    private EnhanceVideoEditor.EventListener errorListener = new EnhanceVideoEditor.EventListener() {
        @Override
        public boolean onEvent(EnhanceVideoEditor editor, int what, int extra) {
            // Marks playback as finished and stops the progress ticks before passing the error on;
            // with no PlaybackListener the error is reported as not handled (false).
            started = false;
            completed = true;
            removeCallbacks(progressRunnable);
            if (playbackListener != null) {
                return playbackListener.onError(EnhancePlaybackView.this, what, extra);
            }
            return false;
        }
    };
    /**
     * Handed to an editor only when one is built; renderer messages read it each time they arrive.
     */
    private EnhanceVideoEditor.MessageListener infoListener;

    /**
     * 构造
     *
     * @param context ..
     * @param attrs   ..
     */
    public EnhancePlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used to request and abandon audio focus when setRequestAudioFocus has enabled it.
        audioManager = context.getSystemService(AudioManager.class);
    }

    /**
     * 1024 * 400 = 409600; passed to the editor at each build, and straight away by
     * setSWDecoderSize when an editor exists.
     */
    private int swDecoderSize = 1024 * 400;

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports the position, then reposts only while the editor is playing, so the chain
            // ends by itself on pause or completion; with no listener it stops after one run.
            if (playbackListener != null) {
                playbackListener.onProgress(EnhancePlaybackView.this, getCurrentPosition());
                if (isPlaying()) {
                    postDelayed(this, progressDelayTime);
                }
            }
        }
    };

    /**
     * Drawable backgrounds are ignored; colours go through setViewBackgroundColor instead.
     */
    @Override
    public void setBackground(Drawable background) {
    }




    /**
     * 析构
     */
    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * 获取是否为自动重复播放，如果没设置过，默认是false
     */
    public boolean getAutoRepeat() {
        return autoRepeat;
    }

    /**
     * 获取当前已播放的时间戳，单位毫秒
     *
     * @return 已播放的时间戳
     */
    public int getCurrentPosition() {
        // Returns 0 before the editor is prepared, not a real position.
        return prepared && editor != null ? editor.getCurrentPosition() : 0;
    }

    /**
     * 获取视频文件播放时长，单位毫秒
     *
     * @return 时长
     */
    public int getDuration() {
        return editor != null ? editor.getDuration() : 0;
    }

    /**
     * 内部使用，获取引擎
     *
     * @return 引擎
     */
    public EnhanceVideoEditor getEditor() {
        return editor;
    }

    /**
     * 获取播放中获取进度的间隔，单位毫秒
     *
     * @return 进度时间间隔
     * @see #setOnPlaybackListener(PlaybackListener)
     * @see PlaybackListener
     */
    public int getGetProgressDelayTime() {
        return progressDelayTime;
    }


    public int getMaximumＷＨ() {
        return maximumWH;
    }

    /**
     * 获取预览帧率
     * 如果未指定帧率，则返回默认帧率
     *
     * @return 预览帧率
     * {@link #setPreviewFrameRate(int)}
     */
    public int getPreviewFrameRate() {
        // A rate of 0 or less, the initial value, falls back to 30.
        if (previewFrameRate <= 0) {
            return getDefaultFrameRate();
        }
        return previewFrameRate;
    }

    public int getSWDecoderSize() {
        return swDecoderSize;
    }

    /**
     * 内部使用，获取引擎
     *
     * @return 引擎
     */
    public EnhanceVideoEditor getVideoEditor() {
        return editor;
    }

    /**
     * 获取视频播放的高度，单位像素
     *
     * @return 视频播放的高度
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 获取视频播放的宽度，单位像素
     *
     * @return 视频播放的宽度
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * 是否在播放状态
     *
     * @return true表示播放中
     */
    public boolean isPlaying() {
        return editor != null ? editor.isPlaying() : false;
    }

    /**
     * 是否准备好了
     *
     * @return true表示准备好了
     */
    public boolean isReady() {
        return prepared && editor != null ? editor.checkReady() : false;
    }

    /**
     * 完全释放播放，调用此方法后，需重新设置播放集合才能再次播放
     */
    public void release() {
        // stop runs first so a prepared editor is stopped and the volume stream restored; reset
        // then frees the timeline and the editor, the renderer is released, and stopInternal(true)
        // clears the listeners and calls EnhanceVideoEditor.destroy even though the editor is
        // already gone.
        stop();
        reset();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        stopInternal(true);
    }

    /**
     * 重置显示列表，一般在改变显示列表前先调用
     */
    public void reset() {
        if (timeline != null) {
            // Models are released before the list is cleared and dropped; the audio objects are
            // forgotten too, so a new timeline must be built before playing again.
            timeline.releaseAll();
            timeline.clear();
            timeline = null;
        }
        audioObjects.clear();

        removeCallbacks(progressRunnable);

        // Queued start and seek requests are cleared.
        stopInternal(false);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Before preparation, pause triggers a build and records the request; onEditorReady later
        // seeks to 0 and pauses.
        if (!prepared) {
            rebuildEditor();
            seekPending = true;
            return;
        }
        if (editor != null) {
            editor.pause();
            removeCallbacks(progressRunnable);
            setKeepScreenOn(false);
            // Drops any queued pause, since the editor is now paused for real.
            seekPending = false;
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        updatePlayback(false);
    }

    /**
     * 停止播放
     */
    public void stop(){
        if (prepared && editor != null) {
            editor.stop();
        }
        removeCallbacks(progressRunnable);
        setKeepScreenOn(false);
        // Volume keys go back to the default stream once playback stops.
        setVolumeStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /**
     * 设置是否自动重复播放
     *
     * @param autoRepeat true自动重复播放，false不需要
     */
    public void setAutoRepeat(boolean autoRepeat) {
        this.autoRepeat = autoRepeat;
        // Stored for the next build, and applied now only when a prepared editor exists.
        if (prepared && editor != null) {
            editor.setAutoRepeat(autoRepeat);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides the view method so the colour reaches the renderer as an overlay; the view's
        // own background is left untouched.
        if (renderer != null) {
            renderer.setOverlayColor(color);
        }
    }

    /**
     * @param calc calc
     */
    public void setCalcSquare(boolean calc) {
        calcSquare = calc;
    }

    /**
     * 内部使用
     * registers a callback to be invoked
     */
    @Override
    public void setExtraDrawListener(EnhanceVideoEditor.DrawListener extraDrawListener) {
        // Picked up by the editor only at the next build.
        mExtraDrawListener = extraDrawListener;
    }

    /**
     * 设置固定的长宽比，如果为0表示不固定
     *
     * @param ratio 长宽比
     */
    public void setFixedAspectRatio(float ratio) {
        this.aspectRatio = ratio;
    }

    /**
     * 设置画面布局模式
     *
     * @param layoutMode 布局模式
     * @see SurfaceRenderer
     */
    public void setLayoutMode(int layoutMode) {
        if (renderer != null) {
            renderer.setLayoutMode(layoutMode);
        }
    }


    public void setMaximumWH(int maximumWH) {
        // Caps the value at the larger screen side; e.g. on a 1080 by 2340 display a request of
        // 4096 becomes 2340, while 720 stays 720.
        this.maximumWH = Math.min(maximumWH,
                Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources
                        .getSystem().getDisplayMetrics().heightPixels));
        if (renderer != null) {
            renderer.setMaximumWH(this.maximumWH);
        }
    }

    /**
     * 当视频播放等引擎有异常信息产生时，此函数被调用
     * Registers a callback to be invoked when an info/warning is available.
     */
    public void setOnInfoListener(EnhanceVideoEditor.MessageListener listener) {
        infoListener = listener;
    }

    /**
     * 设置播放监听接口
     *
     * @param playbackListener 播放监听接口
     */
    public void setOnPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * 指定seek执行完毕的回调函数接口。
     *
     * @param listener onSeekComplete
     */
    public void setOnSeekCompleteListener(EnhanceVideoEditor.PositionListener listener) {
        // Like the info listener, reaches the editor only at the next build.
        this.seekCompleteListener = listener;
    }


    /**
     * 设置是否需要音频焦点进行播放，如果音频被打断，播放会被暂停
     */
    public void setRequestAudioFocus(boolean requestAudioFocus) {
        // Read when start requests focus and when releaseEditor abandons it.
        this.audioFocusRequested = requestAudioFocus;
    }

    public void setSWDecoderSize(int size) {
        this.swDecoderSize = size;
        // Applied to an existing editor at once and to every later build.
        if (editor != null) {
            editor.setSWDecoderSize(swDecoderSize);
        }
    }

    /**
     * 设置播放时的背景色
     */
    public void setViewBackgroundColor(int bgColor) {
        // Sets both the view background and the renderer background, whereas setBackgroundColor
        // only sets the renderer overlay.
        super.setBackgroundColor(bgColor);
        if (renderer != null) {
            renderer.setBackgroundColor(bgColor);
        }
    }

    /**
     *
     * This is called immediately after the surface is first created. Implementations should start up whatever rendering code they desire.
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        if (editor != null) {
            // Gives an existing editor a checkReady call once the surface exists.
            editor.checkReady();
        }
    }

    /**
     * 重载
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Playback is paused and the renderer told its surface is gone before the base class tears
        // the surface down.
        if (editor != null && editor.isPlaying()) {
            editor.pause();
        }
        if (renderer != null) {
            renderer.setSurfaceDestroyed(true);
        }
        super.surfaceDestroyed(holder);
    }

    private synchronized void rebuildEditor() {

        // Skips while a build is preparing or releaseEditor is running; with no timeline nothing
        // happens, so early start, pause or seek calls only leave their pending flags.
        if (started || resetting) {
            return;
        }
        if (timeline != null) {

            // An empty timeline is reported as error -275 through the PlaybackListener, and
            // playback is marked completed instead of building an editor.
            if (timeline.size() <= 0) {
                this.started = false;
                this.completed = true;
                removeCallbacks(progressRunnable);
                if (playbackListener != null) {
                    playbackListener.onError(this, -275,
                            0);
                }
                return;
            }
            if (infoListener != null) {
                // The info listener receives code 2 with a null editor before the old editor is
                // released and the new one created.
                infoListener.onMessage(null, 2, 0, null);
            }

            //内部仅仅释放引擎，而不是重置整个播放
            releaseEditor(false, false);

            // The releaseEditor(false, false) call above keeps the listeners and the pending start
            // and seek flags, which onEditorReady of this new editor must still see.
            editor = new EnhanceVideoEditor();

            // Listeners and settings are copied in here, so listener changes made later take
            // effect only at the next build.
            editor.setOnPreparedListener(prepareListener);
            editor.setOnVideoSizeChangedListener(sizeListener);
            editor.setOnCompletionListener(completionListener);
            editor.setOnErrorListener(errorListener);
            editor.setOnInfoListener(infoListener);
            editor.setOnSeekCompleteListener(seekCompleteListener);
            editor.setExtraDrawListener(mExtraDrawListener);
            editor.setExtraFlag(extraFlag);
            // prepareModels runs on the timeline before its models are added to the editor.
            EnhanceVideoEditor.prepareModels(timeline);

            // Timeline models go in list order, followed by the separately kept audio objects.
            for (int i = 0; i < timeline.size(); i++) {
                editor.addModel(timeline.get(i));
            }
            for (AudioObject ao : audioObjects) {
                editor.addModel(ao);
            }

            editor.setSurfaceRenderer(renderer);
            editor.setMaximumWH(maximumWH);

            int frameRate = getPreviewFrameRate();

            editor.setSWDecoderSize(swDecoderSize);

            // Preparation continues asynchronously; started stays true and prepared false until
            // the ready callback reaches onEditorReady.
            editor.exportAsync(autoRepeat, aspectRatio, frameRate, keepAspect, isCalcSquare());
            this.started = true;
            prepared = false;
        }
    }

    private EnhanceVideoEditor.DrawListener mExtraDrawListener;

    private void abandonAudioFocus() {
        // Focus is given up only when it was requested through setRequestAudioFocus.
        if (audioFocusRequested) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }


    /**
     * 录制应用通知播放监听接口
     *
     */
    public interface PlaybackListener {
        /**
         * 播放进度回调
         *
         * @param view    视图
         * @param msp     当前时间戳。ms
         */
        void onProgress(EnhancePlaybackView view, int msp);

        /**
         * called when the media playback error!
         *
         * @param view  视图
         * @param errId errId
         * @param param param
         */
        boolean onError(EnhancePlaybackView view, int errId, int param);

        /**
         * called when the media file playback complete!
         *
         * @param view 视图
         */
        void onCompletion(EnhancePlaybackView view);

        /**
         * called when player is prepared and ready!
         *
         * @param view 视图
         */
        void onPrepared(EnhancePlaybackView view);
    }

    /**
     * called when the player is prepared and ready!
     *
     * @param editor EnhanceVideoEditor
     */
    public void onEditorReady(EnhanceVideoEditor editor) {

        synchronized (this) {
            // prepared is set first, so the seek, start and pause calls below reach the editor
            // directly instead of queuing again and triggering another build.
            this.prepared = true;
            started = false;
            //优先执行定位

            if (pendingSeek >= 0) {
                // A queued seek position wins over a queued pause: seekPending is cleared, so the
                // view does not return to 0 and pause; with nothing queued, playback is positioned
                // at 0.
                seek(pendingSeek, pendingSeekFlag);
                pendingSeek = -1;
                pendingSeekFlag = 0;
                seekPending = false;
            } else if (!seekPending && !pendingStart) {
                //定位到0
                seek(0, 0);
            }
            // Example: pause then start before ready sets both flags; the seek to 0 above is
            // skipped, start runs, then the queued pause seeks to 0 and pauses, leaving playback
            // paused at the beginning.
            if (pendingStart) {
                pendingStart = false;
                start();
            }
            if (seekPending) {
                //定位到0
                seek(0, 0);
                pause();
            }
            //fire ready

            if (playbackListener != null) {
                // onPrepared fires only after the queued actions have run.
                playbackListener.onPrepared(EnhancePlaybackView.this);
            }

        }
    }

    private void stopInternal(boolean clearListener) {
        // Always clears queued start and seek requests; clearListener decides whether the
        // listeners go too.
        releaseEditor(clearListener, true);
    }

    private boolean audioFocusRequested;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient loss, full loss and AUDIOFOCUS_NONE pause a playing editor, and only full
            // loss also gives focus up; a focus gain changes nothing.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // 失去焦点
                if (isPlaying()) {
                    pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // 获取焦点
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (isPlaying()) {
                    pause();
                }
                abandonAudioFocus();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // 获取焦点
                if (isPlaying()) {
                    pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_NONE) {
                if (isPlaying()) {
                    pause();

                }

            }
        }
    };

    /**
     * 在当前播放过程中，播放过渡特效
     *
     * @param transition    过渡特效对象
     * @param isTransitionOnly isTransitionOnly
     * @return true 成功添加
     */
    public boolean applyTransition(TransitionClip transition, boolean isTransitionOnly) {
        // The transition is passed as applyEdit's first item with no second item, so the insert
        // branch is skipped and the editor receives it directly.
        return applyEdit(transition, null, null, false, isTransitionOnly);
    }

    private void updatePlayback(boolean onlyUpdate) {
        try {
            // Before preparation, start only records the request and triggers a build;
            // onEditorReady calls start again once the editor is ready.
            if (!prepared || editor == null) {
                pendingStart = true;
                rebuildEditor();
                return;
            }
            if (!onlyUpdate) {
                // Playback goes ahead whether or not focus is granted; the old progress chain is
                // removed before posting, so only one chain runs.
                requestAudioFocus();
                setKeepScreenOn(true);
                removeCallbacks(progressRunnable);
                postDelayed(progressRunnable, progressDelayTime);
                setVolumeStream(AudioManager.STREAM_MUSIC);
            }
            // An editor that is already playing is not started again.
            if (!isPlaying()) {
                editor.start();
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so start reports no failure to its caller.
            e.printStackTrace();
        }
    }


    private void setVolumeStream(int streamType) {
        // The volume stream is set only when the view sits in an Activity; other contexts are left
        // alone.
        if (getContext() instanceof Activity) {
            Activity act = (Activity) getContext();
            act.setVolumeControlStream(streamType);
        }
    }

    /**
     * 编辑器是否有效
     *
     * @return true 编辑器有效
     */
    public boolean hasEditor() {
        return prepared && editor != null;
    }

    /**
     * Has the editor draw the current frame again after the visuals were changed.
     */
    public void refresh() {
        if (hasEditor()) {
            editor.refresh();
        }
    }

    /**
     * 将特效参数交给编辑器
     *
     * @return 编辑器返回值，编辑器无效时为-4
     */
    public int applyEffect(EffectProperties properties) {
        if (hasEditor()) {
            return editor.applyEffect(properties);
        }
        // Returns -4 when no prepared editor exists.
        return -4;
    }

    public boolean isCalcSquare() {
        return calcSquare;
    }

    @Override
    public boolean addItem(M item) {
        synchronized (this) {
            // Items can be added only before preparation, after which edits go through the apply
            // methods; null items are refused.
            if (prepared) {
                return false;
            }
            if (item == null) {
                return false;
            }
            if (timeline == null) {
                // The timeline is created on the first add.
                timeline = new EnhanceVideoEditor.ModelList();
            }
            return timeline.append(item);
        }
    }

    /**
     * Kept apart from the timeline and added after its models at each build; reset clears them.
     */
    private ArrayList<AudioObject> audioObjects = new ArrayList<AudioObject>();

    /**
     * 设置音频文件对象
     *
     * @param audioObj       音频文件
     * @param replaceOldAudio 是否删除原有音频文件
     * @return ..
     */
    public synchronized boolean setAudioObject(AudioObject audioObj, boolean replaceOldAudio) {
        if (replaceOldAudio) {
            if (timeline != null) {
                // Audio models are collected first and removed afterwards, so the timeline is not
                // changed while it is being iterated.
                ArrayList<M> del = new ArrayList<>();
                for (M object : timeline) {
                    if (object instanceof AudioObject) {
                        del.add(object);
                    }
                }
                for (M object : del) {
                    timeline.removeModel(object);
                }
            }
            audioObjects.clear();
        }
        // A null object only removes the existing audio here, but it is still passed to the
        // editor.
        if (audioObj != null) {
            audioObjects.add(audioObj);
        }
        if (editor != null) {
            // Without an editor, the object is only stored for the next build and false is
            // returned.
            return editor.addAudioSource(audioObj, replaceOldAudio);
        }
        return false;
    }

    /**
     * 设置创建好的视频素材
     *
     * @param vm vm
     * @return ..
     */
    public boolean applyVisual(VisualM vm, boolean isVisualOnly) {
        // vm is passed as applyEdit's first item with no second item, so it is never inserted into
        // the timeline.
        return applyEdit(vm, null, null, false, isVisualOnly);
    }

    /**
     * <p>同时添加一对VisualM对象
     *
     * @return true 加入播放列表成功
     */
    public boolean applyVisualPair(VisualM vm, final VisualM transitionTail,
                                   boolean needReplaceMode, boolean isVisualOnly) {
        // vm becomes the inserted item, with transitionTail as its forced pair.
        return applyEdit(null, vm, transitionTail, needReplaceMode, isVisualOnly);
    }

    /**
     * 在当前播放过程中，播放过渡特效,但不带额外的视频
     *
     * @param transition    过渡特效对象
     * @param isTransitionOnly isTransitionOnly
     * @return true 成功添加
     */
    public boolean applyTransitionOnly(TransitionClip transition, boolean isTransitionOnly) {
        return applyTransitionWith(transition, null, false, isTransitionOnly);
    }

    public boolean applyTransitionWith(TransitionClip transition, VisualM tailVisual, boolean needReplaceMode, boolean isTransitionOnly) {
        // Inserts the transition with tailVisual as its forced pair; with no usable tail,
        // applyEdit falls back to the transition's tail group.
        return applyEdit(null, transition, tailVisual, needReplaceMode, isTransitionOnly);
    }

    /**
     * 设置定点预览帧率
     *
     * @param previewFrameRate 帧率
     */
    public EnhancePlaybackView setPreviewFrameRate(int previewFrameRate) {
        // Returns this for chaining; the rate is read only when the next editor is built.
        this.previewFrameRate = previewFrameRate;
        return this;
    }

    private boolean requestAudioFocus() {

        // The focus request is made only when setRequestAudioFocus enabled it; otherwise the
        // result is false without calling AudioManager.
        boolean audio = audioFocusRequested
                && audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;


        return audio;
    }

    /**
     * 当前播放中 跳转到指定时间戳进行播放
     *
     * @param msp  时间戳，单位毫秒
     * @param mode 定位模式
     */
    public void seek(int msp, int mode) {
        if (!prepared) {
            // Before preparation, the seek triggers a build and is queued; only the last queued
            // position survives.
            rebuildEditor();
            pendingSeek = msp;
            pendingSeekFlag = mode;
            return;
        }
        if (editor != null) {
            editor.seekTo(msp, mode);
        }
    }

    @Override
    public void setExtraFlag(boolean flag) {
        extraFlag = flag;
    }

    private synchronized boolean applyEdit(M beforeItem, M afterItem, VisualM forcePairModel, boolean copyPairModel, boolean isVisualOnly) {
        // Does nothing and returns false until an editor is prepared.
        if (this.prepared && editor != null) {
            boolean addAfter = false;
            // Insert mode applies when the second item is a transition or an ungrouped VisualM;
            // only then is the item added to the timeline.
            if (afterItem != null && (
                    afterItem instanceof TransitionClip ||
                            (afterItem instanceof VisualM && ((VisualM) afterItem).getGroup() == null))) {
                addAfter = true;
                if (forcePairModel != null) {
                    // An ungrouped pair model has its state cleared before use; a grouped one is
                    // dropped.
                    if (forcePairModel.getGroup() == null) {
                        forcePairModel.clearState();
                    } else {
                        forcePairModel = null;
                    }
                }
                // A transition left without a pair falls back to its tail group, which is always
                // copied.
                if (forcePairModel == null && afterItem instanceof TransitionClip) {
                    forcePairModel = ((TransitionClip) afterItem).getTailGroup();
                    copyPairModel = true;
                }

                //添加到集合中
                timeline.insert(afterItem, forcePairModel, copyPairModel);

                //beforeItem为空时，取集合中与afterItem对应的项
                if (beforeItem == null) {
                    // With no first item given, the timeline entry that carries the new item's id
                    // is used.
                    beforeItem = timeline.getById(afterItem.getId());
                }


            }
            //如果beforeItem和afterItem相等，则强制修改成beforeItem为空
            //addAfter=true时不受影响
            if (!addAfter && beforeItem != null && afterItem != null &&
                    beforeItem.getId() == afterItem.getId()) {
                // Outside insert mode, equal ids mean there is no separate old item, so the first
                // item is passed as null.
                beforeItem = null;
            }
            // A playing editor is paused for the update and restarted afterwards, even when
            // updateModel throws.
            boolean pause = editor.isPlaying();
            try {
                if (pause) {
                    editor.pause();
                }
                return editor.updateModel(beforeItem, afterItem, forcePairModel, copyPairModel, isVisualOnly);
            } finally {
                // A first item is removed from the timeline only in insert mode and only when its
                // id differs from the inserted item's; an entry found by that same id stays.
                if (addAfter && beforeItem != null && beforeItem.getId() != afterItem.getId()) {
                    timeline.removeModel(beforeItem);
                }
                if (pause) {
                    editor.start();
                }
            }
        }
        return false;
    }

    public void onCompletion(EnhanceVideoEditor enhanceVideoEditor) {
        if (playbackListener != null) {
            // The final progress report at full duration is skipped when an error has already
            // marked playback completed.
            if (!completed) {
                playbackListener.onProgress(this, getDuration());
            }
            playbackListener.onCompletion(EnhancePlaybackView.this);
        }
        removeCallbacks(progressRunnable);
        // The progress chain is stopped and the volume keys return to the default stream.
        setVolumeStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /**
     * 内部仅仅释放引擎，而不是重置整个播放
     */
    private void releaseEditor(boolean clearListener, boolean resetSeek) {
        synchronized (this) {
            // While resetting is true, rebuildEditor returns at once; completed is cleared for the
            // next playback.
            resetting = true;
            completed = false;
            // rebuildEditor passes false here so that requests queued before the build survive;
            // the stop and release paths pass true.
            if (resetSeek) {
                //清除等待中的定位和播放状态
                seekPending = false;
                pendingStart = false;
                pendingSeek = -1;
            }
            if (editor != null) {
                // The editor is stopped only if it is playing, then cleaned up and released before
                // the reference is dropped.
                if (editor.isPlaying()) {
                    editor.stop();
                }
                editor.cleanUp();
                editor.release();
                editor = null;
                removeCallbacks(progressRunnable);
                this.prepared = false;
                started = false;
            }


            // Only a full release clears the listeners and calls EnhanceVideoEditor.destroy.
            if (clearListener) {
                removeCallbacks(progressRunnable);
                playbackListener = null;
                infoListener = null;
                EnhanceVideoEditor.destroy(5);
            }


            // Screen-on and audio focus are released whether or not an editor existed.
            setKeepScreenOn(false);
            resetting = false;
            abandonAudioFocus();
        }
    }

    @Override
    public void onSetupRenderer(boolean glesVersion, int renderMode, int backgroundColor) {
        // Without an initialized engine, no renderer is created and the error is logged, so
        // renderer stays null and the setters that depend on it do nothing.
        if (EnhanceVideoEditor.isInitialized()) {
            // The GL context is requested as version 3 before the surface and the renderer are set
            // up.
            this.setEGLContextClientVersion(3);
            initSurface(glesVersion, renderMode, backgroundColor);
            renderer = new SurfaceRenderer(this);
            renderer.setMessageListener(new SurfaceRenderer.MessageListener() {
                @Override
                public void onMessage(SurfaceRenderer surfaceRenderer, int state,
                                      int msg, Object obj) {
                    if (infoListener != null) {
                        // Renderer state 1 is forwarded as info code 3 and state 2 as code 4;
                        // other states are dropped, and so is every message when no info listener
                        // is set.
                        if (state == 0x01) {
                            infoListener.onMessage(getEditor(),
                                    3, msg, obj);
                        } else if (state == 0x02) {
                            infoListener.onMessage(getEditor(), 4, msg, obj);
                        }
                    }
                }
            });
            setRenderer(renderer);
        } else {
            EngineErrorReporter.logError("VidoCore not initialized!");
        }
    }

    /**
     * 得到默认帧率  30
     */
    public static int getDefaultFrameRate() {
        return 30;
    }

    // The engine's callers name these members by the SDK's short names.
    public static int getBuildMode() {
        // Returns the same value as getDefaultFrameRate, 30.
        return getDefaultFrameRate();
    }

    public void From() {
        // Same as reset.
        reset();
    }

    public boolean This(MGroup group, VisualM vm, boolean needReplaceMode, boolean isVisualOnly) {
        // Passes group as the inserted item and vm as its forced pair to applyVisualPair.
        return applyVisualPair(group, vm, needReplaceMode, isVisualOnly);
    }

    public void darkness() {
        // Same as start.
        start();
    }

    public void acknowledge() {
        // Same as pause.
        pause();
    }

    public void of() {
        // Same as refresh.
        refresh();
    }

    public void mine() {
        // Same as stop.
        stop();
    }

    /** The view's reset: the timeline and editor go, the listeners stay (screens set them before a build). */
    public void Tempest() {
        reset();
    }
}
