package app.runner;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.core.models.MediaObject;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiBanner;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.share.ShareActivity;

import playback.VideoRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadFactory;

import databinding.LoadingBinding;

import editor.MediaTimelineController;
import editor.TimelineController;
import editor.WordTimelineController;

import progress.ProgressUpdate;

import media.PeriodListener;
import media.ProgressivePeriod;
import media.ProgressiveSource;

import executor.TaskExecutor;

/**
 * Runs one of several small tasks, selected by {@code opCode}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    public final int opCode;
    public final Object target;
    public final Object argument;

    /**
     * target and argument must have the types the chosen opCode casts them to; a mismatch surfaces
     * as ClassCastException in run, not here.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        opCode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int opCode1 = opCode;
        // Shared scratch value: case 6 uses it as a loop index and case 27 as a live flag, so both
        // rely on it starting at zero.
        int i = 0;
        int i2 = 1;
        // Each case reads only its own pair of objects and returns; none falls through to the
        // next.
        switch (opCode1) {
            case 0:
                androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2 controller = (androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk) target;
                androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2.izjxnxcdfycewtznagbrnegndghjpvro_2 operation = (androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2.izjxnxcdfycewtznagbrnegndghjpvro_2) argument;
                int controllerValue = androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.ajjdngkovrknrtwspvabgqhlxhdumcid;
                controller.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(operation);
                return;
            case 1:
                androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2 effect = (androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2) target;
                ViewGroup container = (ViewGroup) argument;
                for (androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.ajjdngkovrknrtwspvabgqhlxhdumcid_2 info : (List<androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.ajjdngkovrknrtwspvabgqhlxhdumcid_2>) effect.optjqnetsgivzxutmqpouawpqtuurbbk) {
                    androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2.izjxnxcdfycewtznagbrnegndghjpvro_2 effectOperation = info.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                    View view = effectOperation.optjqnetsgivzxutmqpouawpqtuurbbk.getView();
                    // Effects are applied only to operations whose fragment still has a view.
                    if (view != null) {
                        effectOperation.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.optjqnetsgivzxutmqpouawpqtuurbbk(view, container);
                    }
                }
                return;
            case 2:
                androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2 operationController = (androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2) target;
                androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2.optjqnetsgivzxutmqpouawpqtuurbbk finishedOperation = (androidx.fragment.app.eybndvhdiznmhotzfewwuzjowmlbeuwl_2.optjqnetsgivzxutmqpouawpqtuurbbk) argument;
                // The finished operation is removed from both collections, so neither keeps a
                // stale reference.
                operationController.msjuzgtnxqwanvhjknvsanleiztmdmpb.remove(finishedOperation);
                operationController.optjqnetsgivzxutmqpouawpqtuurbbk_3.remove(finishedOperation);
                return;
            case 3:
                BindingActivity shareActivity = (ShareActivity) target;
                shareitems.ShareItem event = (shareitems.ShareItem) argument;
                ShareActivity.Companion companion = ShareActivity.Companion;
                com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(((databinding.ShareActivityBinding) shareActivity.getBinding()).previewImage)
                        .cuqwqrluscenifupcujdovizecfbubar(event.getSource())
                        .ojsfiukvzsvvpacggcepahgbzihqhwas(imaging.ImageOptions.getDefault())
                        .hgqnelrkeidnxvcqnqkcexalmhngybgl(((databinding.ShareActivityBinding) shareActivity.getBinding()).previewImage);
                return;
            case 4:
                screens.TitleScreen titleScreen = (screens.TitleScreen) this.target;
                String str = (String) this.argument;
                titleScreen.getViewBinding().titleLabel.setLabel(str);
                return;
            case 5:
                screens.CaptionScreen captionScreen = (screens.CaptionScreen) this.target;
                String str2 = (String) this.argument;
                captionScreen.getViewBinding().captionLabel.setLabel(str2);
                return;
            case 6:
                tagging.ViewTagger tagger = (tagging.ViewTagger) target;
                View[] views = (View[]) this.argument;
                // A key of -1 disables that step; stamping runs before clearing, so one call can
                // do both on different keys.
                if (tagger.timestampTagKey != -1) {
                    for (View view2 : views) {
                        view2.setTag(tagger.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagger.clearTagKey != -1) {
                    int length = views.length;
                    while (i < length) {
                        views[i].setTag(tagger.clearTagKey, null);
                        i++;
                    }
                    return;
                }
                return;
            case 7:
                Activity activity = (Activity) target;
                Intent intent = (Intent) this.argument;
                // A failed launch, for example no activity matching the intent, is printed and
                // swallowed so the caller's thread does not crash.
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                TimelineController wordTimeline = (WordTimelineController) target;
                WordInfo wordInfo = (WordInfo) argument;
                // Start and end are cast to int before they reach the timeline view.
                wordTimeline.timelineView.addRect((int) wordInfo.getStart(), (int) wordInfo.getEnd(), wordInfo.getText(), wordInfo.getId());
                return;
            case 9:
                MediaTimelineController.applyMedia((MediaTimelineController) target, (MediaObject) this.argument);
                return;
            case 10:
                state.StateHolder stateHolder = (state.StateHolder) target;
                ((listeners.StateListener) this.argument).onStateChanged(stateHolder.getState());
                return;
            case 11:
                InMobiBanner.a((InMobiBanner) target, (ads.BannerCallback) argument);
                return;
            case 12:
                CropActivity cropActivity = (CropActivity) target;
                ProgressUpdate progressUpdate = (ProgressUpdate) argument;
                CropActivity.Companion companion2 = CropActivity.wordList;
                cropActivity.getCropBinding().progressBar.setProgress(progressUpdate.value);
                // The label shows the value cast to int, so a fractional value such as 42.7 would
                // read 42.
                cropActivity.getCropBinding().progressLabel.setText("" + ((int) progressUpdate.value));
                return;
            case 13:
                TextActivity textActivity = (TextActivity) this.target;
                ArrayList matchesFromAudio = (ArrayList) this.argument;
                TextActivity.Companion companion3 = TextActivity.videoObjects;
                // Nothing changes when the activity is finishing or the list is empty, or when the
                // adapter is null.
                if (!textActivity.isFinishing() && matchesFromAudio.size() > 0) {
                    adapters.ItemAdapter wordAdapter = textActivity.wordAdapter;
                    if (wordAdapter != null) {
                        wordAdapter.setItems(matchesFromAudio);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) target;
                ProgressUpdate trimProgress = (ProgressUpdate) argument;
                TrimMediaActivity.Companion companion4 = TrimMediaActivity.currentSortId;
                trimMediaActivity.getBinding().progressBar.setProgress(trimProgress.value);
                // Same display rule as case 12: the label shows the integer cast of the progress
                // value.
                trimMediaActivity.getBinding().progressLabel.setText("" + ((int) trimProgress.value));
                return;
            case 15:
                sending.BlockingSendTask sendTask = (sending.BlockingSendTask) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                try {
                    transport.Transport currentTransport = sendTask.transport;
                    transport.Priority priority = transport.Priority.HIGHEST;
                    if (currentTransport instanceof runtime.TransportImpl) {
                        // Only a runtime.TransportImpl can be forced; its context is copied at
                        // HIGHEST priority before the upload is requested.
                        runtime.TransportContext request = ((runtime.TransportImpl) currentTransport).transportContext.withPriority(priority);
                        runtime.AppLog.getInstance().uploader.upload(request, 1);
                    } else if (Log.isLoggable(logging.Logging.getTag("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[]{currentTransport});
                    }
                } catch (Exception e2) {
                }
                // Counted down after the try block, so a waiter on the latch is released whether
                // the upload succeeded, was skipped or threw.
                countDownLatch.countDown();
                return;
            case 16:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int schedulerValue = JobInfoSchedulerService.ojsfiukvzsvvpacggcepahgbzihqhwas;
                // false tells the scheduler the job does not need to be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 17:
                results.ResultDelivery delivery = (results.ResultDelivery) target;
                List list = (List) this.argument;
                delivery.receiver.onResults(delivery.requestKey, list);
                return;
            case 18:
                surfaceview.TextureSurfaceView textureView = (surfaceview.TextureSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                int viewFlags = surfaceview.TextureSurfaceView.DEFAULT_FLAGS;
                // The previous texture and surface are kept so they can be released only after
                // every listener has switched to the new surface, so no renderer is left holding a
                // released surface.
                SurfaceTexture surfaceTexture2 = textureView.surfaceTexture;
                Surface surface = textureView.surface;
                Surface surface2 = new Surface(surfaceTexture);
                textureView.surfaceTexture = surfaceTexture;
                textureView.surface = surface2;
                for (surfaceview.SurfaceListener surfaceListener : (CopyOnWriteArrayList<surfaceview.SurfaceListener>) textureView.surfaceListeners) {
                    VideoRenderer renderer = ((VideoRenderer.SurfaceCallback) surfaceListener).outer;
                    int rendererFlags = VideoRenderer.DEFAULT_FLAGS;
                    renderer.setOutputSurface(surface2);
                }
                // Release happens last and only when a previous texture or surface existed; the
                // first call finds both null.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 19:
                ((fonts.FontLoader.Callback) target).onFontLoaded((Typeface) argument);
                return;
            case 20:
                ComponentActivity componentActivity = (ComponentActivity) target;
                pending.PendingAction pendingAction = (pending.PendingAction) argument;
                int activityValue = ComponentActivity.ojsfiukvzsvvpacggcepahgbzihqhwas;
                componentActivity.getLifecycle().tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(new observers.MultiObserver(i2, pendingAction, componentActivity));
                return;
            case 21:
                com.dralatro.media.picker.ExportScreen exportScreen = (com.dralatro.media.picker.ExportScreen) target;
                ArrayList finalList = (ArrayList) argument;
                com.dralatro.media.picker.ExportScreen.Companion companion5 = com.dralatro.media.picker.ExportScreen.COMPANION;
                try {
                    // Work is skipped once the host activity is finishing; any exception in this
                    // block is swallowed.
                    if (!exportScreen.getHostActivity().isFinishing()) {
                        exportoptions.ExportOption.Companion.getClass();
                        int defaultType = exportoptions.ExportOption.DEFAULT_TYPE;
                        // The list passed in is modified: a default option is inserted at index 0,
                        // ahead of every loaded entry.
                        finalList.add(0, new exportoptions.ExportOption(defaultType, 1));
                        adapters.ItemAdapter exportAdapter = exportScreen.exportDialog;
                        if (exportAdapter != null) {
                            exportAdapter.setItems(finalList);
                        }
                        LoadingBinding loadingBinding = exportScreen.loadingBinding;
                        if (loadingBinding != null) {
                            LottieAnimationView animationView = loadingBinding.loadingAnimation;
                            if (animationView != null) {
                                animationView.agizlomrbknhymlrnzhegfapbstpgndv();
                            }
                        }
                        LoadingBinding loadingBinding2 = exportScreen.loadingBinding;
                        if (loadingBinding2 != null) {
                            View animationView2 = loadingBinding2.loadingAnimation;
                            if (animationView2 != null) {
                                // 8 is View.GONE, so the loading animation stops and also gives up
                                // its layout space.
                                animationView2.setVisibility(8);
                            }
                        }
                    }
                } catch (Exception e3) {
                }
                return;
            case 22:
                ((push.IntentHandler) target).handleIntent((Intent) argument);
                return;
            case 23:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // Success and failure both complete the task source, so a waiter on its task
                // always gets an outcome rather than an exception escaping run.
                try {
                    taskCompletionSource.msjuzgtnxqwanvhjknvsanleiztmdmpb(firebaseMessaging.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo());
                    return;
                } catch (Exception e4) {
                    taskCompletionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(e4);
                    return;
                }
            case 24:
                push.ResultSource resultSource = (push.ResultSource) target;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.argument;
                // Same contract as case 23: a thrown exception is delivered through the task
                // source instead of propagating.
                try {
                    taskCompletionSource2.msjuzgtnxqwanvhjknvsanleiztmdmpb(resultSource.getBlockingResult());
                    return;
                } catch (Exception e5) {
                    taskCompletionSource2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(e5);
                    return;
                }
            case 25:
                events.EventDispatcher dispatcher = (events.EventDispatcher) target;
                synchronized (((playerimpl.Counters) argument)) {
                }
                events.EventListener eventListener = dispatcher.listener;
                int defaultState = state.StateConstants.DEFAULT_STATE;
                analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) ((playerimpl.PlayerCore.ComponentListener) eventListener).outer.analytics;
                collector.sendEvent(collector.generateEventTime(collector.periodTracker.readingPeriod), 1013, new analytics.ListenerEvent(6));
                return;
            case 26:
                events.SinkListener sinkListener = (events.SinkListener) target;
                events.EventData eventData = (events.EventData) argument;
                events.EventDispatcher dispatcher2 = ((events.EventSink.Listener) sinkListener).outer.eventDispatcher;
                Handler handler = dispatcher2.handler;
                // Without a handler the event is dropped, not queued.
                if (handler != null) {
                    handler.post(new events.DispatchTask(dispatcher2, eventData, 2));
                    return;
                }
                return;
            case 27:
                ProgressivePeriod period = (ProgressivePeriod) target;
                extractor.SeekMap seekMap = (extractor.SeekMap) argument;
                Map headers = ProgressivePeriod.HEADERS;
                // When metadataHeaders is set, the extracted seek map is replaced by an unseekable
                // one, but the duration below is still read from the extracted map.
                period.seekMap = period.metadataHeaders == null ? seekMap : new extractor.UnseekableSeekMap(-9223372036854775807L);
                period.durationUs = seekMap.getDurationUs();
                // Live only when the length is not known and the seek map reports this exact
                // sentinel duration; i, zero until now, becomes the flag.
                if (!period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    i = 1;
                }
                period.isLive = i != 0;
                period.dataType = i != 0 ? 7 : 1;
                PeriodListener periodListener = period.listener;
                ((ProgressiveSource) periodListener).onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                // maybeFinishPrepare runs only until prepared is set; later seek maps only refresh
                // the source info.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                    return;
                }
                return;
            case 28:
                executor.PriorityThreadFactory threadFactory = (executor.PriorityThreadFactory) target;
                Runnable runnable = (Runnable) this.argument;
                ThreadFactory defaultFactory = executor.PriorityThreadFactory.DEFAULT_FACTORY;
                // Priority and StrictMode policy are applied to the thread executing this
                // runnable, before the wrapped task runs, and stay in effect for that thread
                // afterwards.
                android.os.Process.setThreadPriority(threadFactory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            default:
                // Every opCode outside 0 to 28 lands here; the callable's result or its exception
                // is handed to the future, and nothing is thrown from run.
                Callable callable = (Callable) target;
                futures.ResultFuture resultFuture = ((TaskExecutor.PendingTask) argument).outer;
                try {
                    Object call = callable.call();
                    int executorFlags = TaskExecutor.DEFAULT_FLAGS;
                    resultFuture.setResult(call);
                    return;
                } catch (Exception e6) {
                    int executorFlags2 = TaskExecutor.DEFAULT_FLAGS;
                    resultFuture.setException(e6);
                    return;
                }
        }
    }
}
