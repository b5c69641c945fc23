package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.inmobi.ads.InMobiAudio;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.adapter.GraffitiAdapter;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.ui.RulerSeekbar;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.ui.binding.SelectMediaBinding;

import callbacks.PendingAction;
import countdown.CountdownTask;
import app.vido.callbacks.CallbackDispatcher;

import app.subtitle.edit.AudioPickerFragment;
import app.subtitle.edit.BeautyFragment;
import app.subtitle.edit.EditorPanel;
import app.subtitle.edit.SubtitleEditFragment;
import app.subtitle.edit.CollageEditFragment;
import app.subtitle.edit.GraffitiFragment;
import transition.DubbingFragment;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.MusicEffectFragment;

import emojidata.EmojiMetadata;
import errors.DeferredException;
import errors.ErrorReporter;
import fonts.FetchedFont;
import keyboard.KeyboardHelper;
import app.audio.CoreMarker;
import messaging.PreferencesQueue;
import messaging.ServiceBinder;
import playback.PlayerCore;
import preview.RangePlayerDialog;
import preview.VideoInfoLoader;
import refresh.RefreshCallback;
import schedule.ScheduleProvider;
import sections.SectionTracer;
import states.StateHolder;
import surfaces.GlSurfaceHost;
import surfaces.SurfaceListener;
import tracing.TraceMethods;
import typefaces.FontFiles;
import typefaces.TypefaceBuilder;
import typefaces.TypefaceFactory;
import uistate.UiState;
import video.VideoDefaults;
import workers.BackgroundWorker;

/**
 * Runs one of many small actions, picked by taskId. The target must have the type that the
 * matching case casts it to, or run() throws ClassCastException. Any id not listed, including ids
 * above 28, falls to the default case.
 */
public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    /**
     * Always uses taskId 25, so run() throws the stored exception. The message is not kept.
     */
    public TaskRunnable(String message, DeferredException exception) {
        this.taskId = 25;
        this.target = exception;
    }

    /**
     * Returns early if the callback field is null when read under the lock. On both success and
     * failure, the method ends by calling the loader's no-argument method.
     */
    private final void loadFontsAsync() {
        androidx.emoji2.text.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 loader = (androidx.emoji2.text.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2) this.target;
        synchronized (loader.izjxnxcdfycewtznagbrnegndghjpvro) {
            if (loader.ajjdngkovrknrtwspvabgqhlxhdumcid == null) {
                return;
            }
        }
        try {
            FetchedFont fetchedFont = loader.optjqnetsgivzxutmqpouawpqtuurbbk();
            int i = fetchedFont.resultCode;
            if (i == 2) {
                // only acquires and releases the lock
                synchronized (loader.izjxnxcdfycewtznagbrnegndghjpvro) {
                }
            }
            // Any nonzero code throws, including 2. The catch below turns it into a failure
            // callback.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            EmojiMetadata metadata;
            // The section opened on the next line is closed exactly once: on the error path in the
            // catch below, or after the try on success. Closing it in both places would unbalance
            // the trace stack.
            try {
                Method traceMethod = TraceMethods.method;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.emgkhbshigxhpbslivlfkznurdhiqcow_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 fontHelper = loader.optjqnetsgivzxutmqpouawpqtuurbbk;
                Context context = loader.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                fontHelper.getClass();
                FetchedFont[] fetchedFonts = {fetchedFont};
                TypefaceBuilder typefaceBuilder = TypefaceFactory.impl;
                // This nested section is closed by the finally, even if createFromFontInfo throws.
                SectionTracer.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = typefaceBuilder.createFromFontInfo(context, fetchedFonts, 0);
                } finally {
                    Trace.endSection();
                }
                // Both the mapped buffer and the typeface are required. If either is null, the
                // failure path runs.
                MappedByteBuffer buffer = FontFiles.mapFile(loader.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo, fetchedFont.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                metadata = EmojiMetadata.create(typeface, buffer);
            } catch (Throwable e) {
                Method traceMethod = TraceMethods.method;
                Trace.endSection();
                throw e;
            }
            Trace.endSection();
            // The callback is read again under the lock. The null check covers it becoming null
            // after the first check.
            synchronized (loader.izjxnxcdfycewtznagbrnegndghjpvro) {
                androidx.emoji2.text.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2 callback = loader.ajjdngkovrknrtwspvabgqhlxhdumcid;
                if (callback != null) {
                    callback.msjuzgtnxqwanvhjknvsanleiztmdmpb(metadata);
                }
            }
            loader.msjuzgtnxqwanvhjknvsanleiztmdmpb();
        } catch (Throwable error) {
            synchronized (loader.izjxnxcdfycewtznagbrnegndghjpvro) {
                androidx.emoji2.text.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2 failureCallback = loader.ajjdngkovrknrtwspvabgqhlxhdumcid;
                if (failureCallback != null) {
                    failureCallback.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(error);
                }
            }
            loader.msjuzgtnxqwanvhjknvsanleiztmdmpb();
        }
    }

    /**
     * Counts down under the lock, and only the call that brings remaining to exactly 0 completes.
     * Starting at 3, the third call completes. A fourth call would reach -1 and record an
     * IllegalStateException as the failure. A cancelled task is not decremented.
     */
    private final void countDownAndLoad() {
        CountdownTask countdownTask = (CountdownTask) this.target;
        int mode = CountdownTask.mode;
        synchronized (countdownTask.lock) {
            if (countdownTask.cancelled) {
                return;
            }
            long remaining = countdownTask.remaining - 1;
            countdownTask.remaining = remaining;
            if (remaining > 0) {
                return;
            }
            if (remaining < 0) {
                IllegalStateException illegalStateException = new IllegalStateException();
                // Re-entering the lock already held is allowed, because Java monitors are
                // reentrant.
                synchronized (countdownTask.lock) {
                    countdownTask.failure = illegalStateException;
                }
                return;
            }
            countdownTask.complete();
        }
    }

    @Override
    public final void run() {
        int id = this.taskId;
        Map map = null;
        switch (id) {
            case 0:
                Lazy lazy = (Lazy) this.target;
                float[] lazyValues = Lazy.values;
                lazy.update();
                return;
            case 1:
                // The animation is hidden whatever the fragment state. Items load only while the
                // fragment is attached and its activity is not finishing. initStarted is reset
                // only on that path.
                AudioPickerFragment target = (AudioPickerFragment) this.target;
                LottieAnimationView lottieAnimationView = null;

                SelectMediaBinding binding = target.binding;
                if (binding != null) lottieAnimationView = binding.lottieAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.agizlomrbknhymlrnzhegfapbstpgndv();
                }
                SelectMediaBinding binding2 = target.binding;
                LottieAnimationView lottieAnimationView2 = binding2 != null ? binding2.lottieAnimation : null;
                if (lottieAnimationView2 != null) {
                    // 8 is View.GONE.
                    lottieAnimationView2.setVisibility(8);
                }
                if (!target.isRemoving() && !target.isDetached() && target.getActivity() != null && !target.hostActivity().isFinishing()) {
                    target.loadItems(0);
                    target.initStarted = false;
                    return;
                }
                return;

            case 2:
                RadioButton radioButton = (RadioButton) this.target;
                BeautyFragment.ConstructorMarker constructorMarker = BeautyFragment.marker;
                radioButton.setChecked(true);
                return;
            case 3:
                ((CollageEditFragment) this.target).wordHintView.setVisibility(8);
                return;

            case 4:
                // Each getClass() call is a null check: a null field throws NullPointerException
                // at that point.
                GraffitiFragment graffitiFragment = (GraffitiFragment) this.target;
                View view = graffitiFragment.view;
                view.getClass();
                view.setVisibility(8);
                ArrayList<SubInfo> subInfos = new ArrayList<>();
                ArrayList graffitiList = graffitiFragment.graffitiList;
                graffitiList.getClass();
                // The size is read once, so the loop expects graffitiList not to change while it
                // runs.
                int size = graffitiList.size();
                for (int i = 0; i < size; i++) {
                    ArrayList currentList = graffitiFragment.graffitiList;
                    currentList.getClass();
                    GraffitiInfo graffitiInfo = (GraffitiInfo) currentList.get(i);
                    graffitiInfo.getClass();
                    subInfos.add(new SubInfo(graffitiInfo.getTimelineFrom(), graffitiInfo.getTimelineTo(), graffitiInfo.getId()));
                }
                OSDThumbNailLines thumbNailLines = graffitiFragment.thumbNailLines;
                thumbNailLines.getClass();
                thumbNailLines.prepareData(subInfos);
                GraffitiAdapter graffitiAdapter = graffitiFragment.graffitiAdapter;
                graffitiAdapter.getClass();
                graffitiAdapter.addAll(graffitiFragment.graffitiList, -1);
                // The selection is cleared after the adapter is refilled.
                graffitiFragment.selectedIndex = -1;
                return;
            case 5:
                MusicEffectFragment musicEffectFragment = (MusicEffectFragment) this.target;
                MediaObject mediaObject = musicEffectFragment.mediaObject;
                if (mediaObject != null) {
                    // If a media object is present, the custom pitch goes to it. Otherwise it goes
                    // to the editor's video.
                    mediaObject.setMusicFilterType(MusicFilterType.MUSIC_FILTER_CUSTOM, musicEffectFragment.customPitch);
                    return;
                }
                IVideoMusicEditor iVideoMusicEditor = musicEffectFragment.musicEditor;
                iVideoMusicEditor.getClass();
                iVideoMusicEditor.getEditorVideo().setMusicFilterType(MusicFilterType.MUSIC_FILTER_CUSTOM, musicEffectFragment.customPitch);
                return;
            case 6:
                ((EditorPanel) this.target).savedPosition.setVisibility(8);
                return;
            case 7:
                SpeedFragment speedFragment = (SpeedFragment) this.target;
                SpeedFragment.Companion companion = SpeedFragment.Companion;
                speedFragment.updateSpeedText();

                RulerSeekbar rulerSeekbar = speedFragment.speedSeekBar;
                rulerSeekbar.getClass();
                rulerSeekbar.setProgress(SpeedFragment.speedToProgress(speedFragment.currentSpeed));
                return;
            case 8:
                SubtitleEditFragment subtitleEditFragment = (SubtitleEditFragment) this.target;
                // Output format and sample rate are passed as strings.
                subtitleEditFragment.ttsBasic.startTts(((WordInfo) subtitleEditFragment.editingWord).getText(), true, subtitleEditFragment.defaultText, "mp3", "44100");
                return;
            case 9:
                DubbingFragment transitionFragment = (DubbingFragment) this.target;
                try {
                    RangeSeekBar rangeSeekBar = transitionFragment.durationSeekBar;
                    rangeSeekBar.getClass();
                    RangeSeekBar rangeSeekBar2 = transitionFragment.durationSeekBar;
                    rangeSeekBar2.getClass();
                    float max = rangeSeekBar2.getMax();
                    // For example, duration 2, min 0.5, max 5 and a bar max of 100 give (1.5 * 100
                    // / 5) = 30. Any exception here, including a null seek bar, is ignored.
                    rangeSeekBar.setProgress((int) ((transitionFragment.transitionDuration - transitionFragment.minDuration) * max / transitionFragment.maxDuration));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 10:
                InMobiAudio.a((InMobiAudio) this.target);
                return;
            case 11:
                CropActivity cropActivity = (CropActivity) this.target;
                if (cropActivity.mediaObjects) return;
                View cropView = cropActivity.getHolder().view;
                cropView.getClass();
                try {
                    // 0 is View.VISIBLE. If setVisibility throws, previewAspect is still set to
                    // false.
                    cropView.setVisibility(0);
                } catch (Exception ignored) {
                }
                cropActivity.getHolder().view.previewAspect = false;
                return;
            case 12:
                TextActivity textActivity = (TextActivity) this.target;
                TextActivity.Companion textCompanion = TextActivity.Companion;
                // The cursor is moved to the end of the text before the keyboard is requested.
                textActivity.getInput().view.setSelection(String.valueOf(textActivity.getInput().view.getText()).length());
                KeyboardHelper
                        .requestInput(textActivity.getInput().view);
                return;
            case 13:
                ((EditText) this.target).requestFocus();
                return;
            case 14:
                RefreshCallback refreshCallback = (RefreshCallback) this.target;
                ScheduleProvider scheduleProvider = refreshCallback.view;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(refreshCallback, 23);
                ((CoreMarker) scheduleProvider).register(callbackDispatcher);
                return;
            case 15:
                usermeta.UserMetadataStore.KeysMap keysMap = (usermeta.UserMetadataStore.KeysMap) this.target;
                // pendingTask is cleared before the snapshot is taken.
                keysMap.pendingTask.set(null);
                synchronized (keysMap) {
                    // Only marked values are written. The copy is made under the values' own lock,
                    // and the write happens outside both locks.
                    if (keysMap.current.isMarked()) {
                        usermeta.KeyValues keyValues = (usermeta.KeyValues) keysMap.current.getReference();
                        synchronized (keyValues) {
                            map = Collections.unmodifiableMap(new HashMap(keyValues.values));
                        }
                        AtomicMarkableReference current = keysMap.current;
                        // Keeps the same reference and only clears the mark, so the same snapshot
                        // is not written twice.
                        current.set((usermeta.KeyValues) current.getReference(), false);
                    }
                }
                if (map != null) {
                    usermeta.UserMetadataStore metadataStore = keysMap.outer;
                    metadataStore.writer
                            .writeKeys(metadataStore.sessionId, map, keysMap.internal
                    );
                    return;
                }
                return;
            case 16:
                ((VidoPreviewActivity) this.target).sidePanelOpen = false;
                return;
            case 17:
                GlSurfaceHost surfaceHost = (GlSurfaceHost) this.target;
                int hostFlag = GlSurfaceHost.instanceFlag;
                Surface surface = surfaceHost.surface;
                // Listeners detach from the surface before it is released, so no player keeps a
                // released surface.
                if (surface != null) {
                    // Iterates a copy-on-write snapshot, so listeners added or removed during the
                    // loop do not throw.
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) surfaceHost.listeners) {
                        PlayerCore.ComponentListener componentListener = (PlayerCore.ComponentListener) listener;
                        PlayerCore playerCore = componentListener.outer;
                        int playerFlag = PlayerCore.stateFlag;
                        playerCore.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHost.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // The fields are cleared only after both releases. If a release throws, the old
                // references stay.
                surfaceHost.surfaceTexture = null;
                surfaceHost.surface = null;
                return;
            case 18:
                PendingAction pendingAction = (PendingAction) this.target;
                int initialState = DownloadBaseActivity.INITIAL_STATE;
                pendingAction.invoke();
                return;
            case 19:
                loadFontsAsync();
                return;
            case 20:
                VirtualVideo virtualVideo = (VirtualVideo) this.target;
                int videoMode = VideoDefaults.mode;
                virtualVideo.reload();
                return;
            case 21:
                ComponentActivity.izjxnxcdfycewtznagbrnegndghjpvro_2 activityCallback = (ComponentActivity.izjxnxcdfycewtznagbrnegndghjpvro_2) this.target;
                Runnable runnable = activityCallback.rvqjaxfpitvduaxymkapyjvxasucogxe;
                // Runs the stored runnable at most once. If it throws, the field is not cleared.
                if (runnable != null) {
                    runnable.run();
                    activityCallback.rvqjaxfpitvduaxymkapyjvxasucogxe = null;
                    return;
                }
                return;
            case 22:
                BackgroundWorker.execute((BackgroundWorker) this.target);
                return;
            case 23:
                RangePlayerDialog rangePlayerDialog = (RangePlayerDialog) this.target;
                // Plays from 0 to the full duration, and only while the dialog is showing.
                if (rangePlayerDialog.getDialog().isShowing()) {
                    rangePlayerDialog.playRange(0, rangePlayerDialog.duration);
                    return;
                }
                return;
            case 24:
                VideoInfoLoader videoInfoLoader = (VideoInfoLoader) this.target;
                int defaultFlag = VideoInfoLoader.DEFAULT_FLAG;
                try {
                    // Skipped once the activity is finishing. Exceptions from loading are ignored.
                    if (videoInfoLoader.activity.isFinishing()) {
                        return;
                    }
                    videoInfoLoader.loadVideoInfo();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 25:
                DeferredException deferredException = (DeferredException) this.target;
                ErrorReporter errorReporter = ErrorReporter.DEFAULT;
                // The stored exception is thrown on whichever thread calls run(). Because run()
                // declares no checked exceptions, DeferredException must be unchecked.
                throw deferredException;
            case 26:
                PreferencesQueue preferencesQueue = (PreferencesQueue) this.target;
                // ArrayDeque is not thread-safe, so the joined string is built while holding the
                // queue's lock. A separator follows every item: ["a", "b"] with "," stores "a,b,",
                // and an empty queue stores "". apply() writes asynchronously.
                synchronized (preferencesQueue.queue) {
                    SharedPreferences.Editor editor = preferencesQueue.preferences.edit();
                    String key = preferencesQueue.key;
                    StringBuilder builder = new StringBuilder();
                    for (String s : (ArrayDeque<String>) preferencesQueue.queue) {
                        builder.append(s);
                        builder.append(preferencesQueue.separator);
                    }
                    editor.putString(key, builder.toString()).apply();
                }
                return;
            case 27:
                ServiceBinder.BindRequest bindRequest = (ServiceBinder.BindRequest) this.target;
                bindRequest.intent.getAction();
                // Completes the request with a null result.
                bindRequest.completion.setResult(null);
                return;
            case 28:
                countDownAndLoad();
                return;
            default:
                StateHolder stateHolder = (StateHolder) this.target;
                // pending is cleared before the state moves to Idle.
                stateHolder.pending = false;
                stateHolder.moveTo(UiState.Idle.INSTANCE);
                return;
        }
    }

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
