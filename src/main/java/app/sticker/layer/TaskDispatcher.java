package app.sticker.layer;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.inmobi.media.Aq;
import com.inmobi.media.C0;
import com.inmobi.media.Ej;
import com.inmobi.media.Jj;
import com.inmobi.media.W2;
import com.inmobi.media.e5;
import com.inmobi.media.p2;
import com.inmobi.media.r6;
import com.inmobi.media.v9;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.ContentLayout;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.ve.activity.TrimMediaActivity;

import app.delayed.reveal.QuoteCreateImageLoader;
import messaging.MessageEnvelope;
import messaging.RemoteFailure;
import messaging.WindowInsetsListener;
import imageoptions.ImageRequestOptions;
import imagerequest.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of many small UI, animation and lifecycle jobs chosen by taskCode. The payload must be
 * the type that the chosen case casts to, or run() throws ClassCastException. Any code not matched
 * below, including negatives, falls to the default case.
 */
public final class TaskDispatcher implements Runnable {
    public final int taskCode;
    public final Object payload;

    /**
     * The caller pairs obj with i. Nothing here checks that the payload fits the code.
     */
    public TaskDispatcher(Object obj, int i) {
        this.taskCode = i;
        this.payload = obj;
    }

    // Delivers the envelope's message when run (task 15); the listener argument only selects this overload.
    public TaskDispatcher(WindowInsetsListener insetsListener, MessageEnvelope envelope) {
        this.taskCode = 15;
        this.payload = envelope;
    }

    @Override
    public final void run() {
        int i = this.taskCode;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((ElementDragCommand) obj).container.onElementSelected(((ElementDragCommand) obj).element);
                return;
            case 1:
                QuoteCreateActivity quoteCreateActivity = (QuoteCreateActivity) obj;
                int defaultValue = QuoteCreateActivity.DEFAULT_VALUE;
                View view = quoteCreateActivity.getBinding().quoteContainer;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                quoteCreateActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Unit 1 is dip, so the 20 is converted to pixels for the current density.
                int applyDimension = (int) TypedValue.applyDimension(1, 20.0f, quoteCreateActivity.getResources().getDisplayMetrics());
                int availableWidth = displayMetrics.widthPixels - applyDimension;
                float density = quoteCreateActivity.getResources().getDisplayMetrics().density;
                // Keeps a 480:380 aspect on the width less a 20 dp margin. At 1080 px wide and
                // density 3, the margin is 60 px, so the height is 1020 * 380 / 480 = 807 after
                // integer division.
                view.setMinimumHeight((availableWidth * 380) / 480);
                quoteCreateActivity.getBinding().quoteContainer.requestLayout();
                quoteCreateActivity.getBinding().shareButton.setOnClickListener(quoteCreateActivity);
                quoteCreateActivity.getBinding().saveButton.setOnClickListener(quoteCreateActivity);
                quoteCreateActivity.getBinding().backButton.setOnClickListener(quoteCreateActivity);
                quoteCreateActivity.getBinding().editButton.setOnClickListener(quoteCreateActivity);
                try {
                    // The flag is set before the load starts, so the image request is issued at
                    // most once, even if building it throws.
                    if (!quoteCreateActivity.isLoaded) {
                        quoteCreateActivity.isLoaded = true;
                        ((ImageRequestBuilder) com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.optjqnetsgivzxutmqpouawpqtuurbbk(quoteCreateActivity).vdvwtymvdmxrncjekgbhsljxssucmupk(quoteCreateActivity).cuqwqrluscenifupcujdovizecfbubar(quoteCreateActivity.buildRandomQuoteUrl()).ojsfiukvzsvvpacggcepahgbzihqhwas(ImageRequestOptions.withSize(200)).msjuzgtnxqwanvhjknvsanleiztmdmpb()).addListener(new QuoteCreateImageLoader(quoteCreateActivity)).loadInto(quoteCreateActivity.getBinding().quoteImage);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) obj;
                int[] layoutAttrs = SwipeRefreshLayout.LAYOUT_ATTRS;
                swipeRefreshLayout.wfanqkqiakpxkorcinhmijsmynosipbg();
                return;
            case 3:
                listeners.ListenerRegistry.Registration registration = (listeners.ListenerRegistry.Registration) obj;
                // The done flag makes a second run a no-op. A null listener still gets its
                // registration removed and marked done.
                if (!registration.done) {
                    listeners.Listener listener = registration.listener;
                    if (listener != null) {
                        listener.onChanged(registration.index);
                    }
                    registration.registry.entries.remove(registration);
                    registration.done = true;
                    return;
                }
                return;
            case 4:
                ((listeners.AnimationEndListener) obj).onAnimationEnd(null);
                return;
            case 5:
                Aq.a((Aq) obj);
                return;
            case 6:
                C0.a((C0) obj);
                return;
            case 7:
                Ej.a((Ej) obj);
                return;
            case 8:
                Jj.a((Jj) obj);
                return;
            case 9:
                W2.a((W2) obj);
                return;
            case 10:
                e5.a((e5) obj);
                return;
            case 11:
                p2.a((p2) obj);
                return;
            case 12:
                v9.a((r6) obj);
                return;
            case 13:
                SdkProperties.vdvwtymvdmxrncjekgbhsljxssucmupk((InitializationListener) obj);
                return;
            case 14:
                ads.AppOpenAds appOpenAds = (ads.AppOpenAds) obj;
                appOpenAds.showError(appOpenAds.resolveTarget(), 1028, new errors.ErrorLogger(20));
                appOpenAds.exportDialog.show();
                return;
            case 15:
                MessageEnvelope messageEnvelope = (MessageEnvelope) obj;
                int maxInputLength = WindowInsetsListener.maxInputLength;
                try {
                    // Never taken; keeps the checked catch below legal.
                    if (false) {
                        throw (RemoteFailure) null;
                    }
                    synchronized (messageEnvelope) {
                    }
                    try {
                        messageEnvelope.target.dispatch(messageEnvelope.message, messageEnvelope.data);
                    } finally {
                        // Release runs whether dispatch returns or throws.
                        messageEnvelope.release(true);
                    }
                } catch (RemoteFailure e) {
                    // A RemoteFailure is logged and then rethrown unchecked, so it still reaches
                    // the running thread.
                    preconditions.Logger.error("Unexpected error delivering message on external thread.", e);
                    app.common.MultiComponent.rethrowUnchecked(e);
                }
                return;
            case 16:
                sdk.SdkInfoHolder sdkInfoHolder = (sdk.SdkInfoHolder) obj;
                sdkInfoHolder.showError(sdkInfoHolder.getValue(), 1028, new ads.ImageTask(12));
                sdkInfoHolder.handler.show();
                return;
            case 17:
                CropRotateMirrorActivity cropRotateMirrorActivity = (CropRotateMirrorActivity) obj;
                // Nothing is shown once the activity is closing.
                if (!cropRotateMirrorActivity.isClosing) {
                    View cropView = cropRotateMirrorActivity.getBinding().cvVideoCrop;
                    cropView.getClass();
                    try {
                        // A failure making the view visible is ignored, and the border call below
                        // still runs.
                        cropView.setVisibility(0);
                    } catch (Exception ignored) {
                    }
                    cropRotateMirrorActivity.getBinding().cvVideoCrop.setUnAbleBorder();
                    return;
                }
                return;
            case 18:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) obj;
                TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
                View loadingView = trimMediaActivity.viewBinding().playerLayout;
                loadingView.getClass();
                try {
                    // The loading view is hidden but keeps its layout space. Failures are ignored.
                    loadingView.setVisibility(4);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 19:
                ((app.preview.TemplateDetailsTask) obj).invoke();
                return;
            case 20:
                // Duration 0 is the short toast length.
                Toast.makeText((BaseActivity) obj, R.string.sorry_somethin_went_wrong_ptal, 0).show();
                return;
            case 21:
                requestAlbum.FrameQueue frameQueue = (requestAlbum.FrameQueue) obj;
                ThreadLocal threadLocal = requestAlbum.FrameQueue.threadLocal;
                requestAlbum.FrameQueue queue = frameQueue.dispatcher.owner;
                // The frame time is read once and shared by every callback in this pass. The delay
                // check below uses its own reading.
                long uptimeMillis = SystemClock.uptimeMillis();
                queue.getClass();
                ArrayList callbacks = queue.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int index = 0; index < callbacks.size(); index++) {
                    requestAlbum.CallbackRecord callbackRecord = (requestAlbum.CallbackRecord) callbacks.get(index);
                    // Removed callbacks are left as null slots during the pass, so indices stay
                    // stable. Compaction happens only afterwards, when listDirty is set.
                    if (callbackRecord != null) {
                        collections.LookupMap delayedStartTimes = queue.delayedStartTimes;
                        // A delayed callback is skipped until its start time is strictly earlier
                        // than now. After that, its entry is dropped so later frames don't check
                        // it again.
                        Long l = (Long) delayedStartTimes.get(callbackRecord);
                        if (l != null) {
                            if (l.longValue() < currentTime) {
                                delayedStartTimes.remove(callbackRecord);
                            } else {
                                continue;
                            }
                        }
                        requestAlbum.FrameCallbackEntry frameCallbackEntry = (requestAlbum.FrameCallbackEntry) callbackRecord;
                        long lastFrameTime = frameCallbackEntry.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame. It only records the time and
                        // re-applies the current value, without advancing.
                        if (lastFrameTime == 0) {
                            frameCallbackEntry.lastFrameTime = uptimeMillis;
                            frameCallbackEntry.setValue(frameCallbackEntry.value);
                        } else {
                            frameCallbackEntry.lastFrameTime = uptimeMillis;
                            float durationScale = requestAlbum.FrameQueue.durationScaleSource().durationScale;
                            // A duration scale of zero means the frame is passed
                            // Integer.MAX_VALUE, so doFrame receives a huge elapsed time.
                            // Otherwise the elapsed time is divided by the scale: 32 ms at scale
                            // 2.0 gives 16 ms.
                            boolean finished = frameCallbackEntry.doFrame(durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / durationScale));
                            // Clamps the value into [minValue, maxValue]. The min is applied
                            // before the max, so if minValue exceeds maxValue, minValue wins.
                            frameCallbackEntry.setValue(frameCallbackEntry.value = Math.max(frameCallbackEntry.value = Math.min(frameCallbackEntry.value, frameCallbackEntry.maxValue), frameCallbackEntry.minValue));
                            if (finished) {
                                frameCallbackEntry.endAnimation(false);
                            }
                        }
                    }
                }
                if (queue.listDirty) {
                    // Walks backwards so that removing a slot never shifts entries not yet
                    // visited.
                    for (int size = callbacks.size() - 1; size >= 0; size--) {
                        if (callbacks.get(size) == null) {
                            callbacks.remove(size);
                        }
                    }
                    // On API 33 and above, the duration-scale listener is unregistered once no
                    // callbacks remain, and the timer's reference is cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        requestAlbum.FrameQueue.Timer timer = queue.timer;
                        ValueAnimator.unregisterDurationScaleChangeListener(timer.scaleListener);
                        timer.scaleListener = null;
                    }
                    queue.listDirty = false;
                }
                // The frame task reposts itself only while callbacks remain. An empty list ends
                // the frame loop.
                if (callbacks.size() > 0) {
                    requestAlbum.Scheduler scheduler = queue.scheduler;
                    TaskDispatcher taskDispatcher = queue.frameTask;
                    ((requestAlbum.FrameQueue.Handler) scheduler).choreographer.postFrameCallback(new requestAlbum.FrameCallbackWrapper(taskDispatcher));
                    return;
                }
                return;
            case 22:
                androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2 group = (androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2) obj;
                for (androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.ajjdngkovrknrtwspvabgqhlxhdumcid_2 entry : (List<androidx.fragment.app.optjqnetsgivzxutmqpouawpqtuurbbk.ajjdngkovrknrtwspvabgqhlxhdumcid_2>) group.optjqnetsgivzxutmqpouawpqtuurbbk) {
                    entry.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.optjqnetsgivzxutmqpouawpqtuurbbk(group);
                }
                return;
            case 23:
                views.VisibilityUtils.applyVisibility(4, (ArrayList) obj);
                return;
            case 24:
                Iterator it = ((FragmentManager) obj).cuqwqrluscenifupcujdovizecfbubar.iterator();
                // Only the first element is looked at. An empty collection reports nothing.
                if (it.hasNext()) {
                    it.next().getClass();
                    analytics.Analytics.report();
                    return;
                }
                return;
            case 25:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) obj;
                LifecycleRegistry registry = owner.sedijesdsxynswjwxvpfopgqeilyemss;
                // ON_PAUSE is sent only when the first counter is zero. ON_STOP additionally needs
                // the flag that the pause branch sets, so this run never sends stop without the
                // pause flag being set.
                if (owner.rvqjaxfpitvduaxymkapyjvxasucogxe == 0) {
                    owner.aicbdbloeiwxhlanxzgdjkslnjtqxwvn = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.ojsfiukvzsvvpacggcepahgbzihqhwas == 0 && owner.aicbdbloeiwxhlanxzgdjkslnjtqxwvn) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.xalsbrbfwsgynnbfpguhnctwqsrzydmv = true;
                    return;
                }
                return;
            case 26:
                app.activity.DownloadProgressDialog progressDialog = (app.activity.DownloadProgressDialog) obj;
                try {
                    // Progress is copied only while the dialog is showing. Any exception during
                    // the update is dropped.
                    if (progressDialog.isShowing()) {
                        progressDialog.showLoading().nextFile.setProgress(((viewmodel.ExportViewModel) progressDialog.item.getValue()).getProgress());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 27:
                app.activity.ExportDialog exportDialog = (app.activity.ExportDialog) obj;
                try {
                    // Same rule as the download dialog: update only while showing, and swallow any
                    // failure.
                    if (exportDialog.isShowing()) {
                        exportDialog.getBinding().progressBar.setProgress(((viewmodel.ExportViewModel) exportDialog.viewModel.getValue()).getProgress());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 28:
                ContentLayout contentLayout = (ContentLayout) obj;
                int assetDataModel = ContentLayout.assetDataModel;
                contentLayout.setSearchIconColor(true);
                return;
            default:
                scheduling.ScheduledTask scheduledTask = (scheduling.ScheduledTask) obj;
                int bgMusic = scheduling.ScheduledTask.bgMusic;
                scheduledTask.setRunning(false);
                return;
        }
    }
}
