/*
 * Bundles a branch selector and two untyped operands so that a call can be built now and run later
 * through Runnable, for example when posted to a handler or executor. At run time the selector
 * picks one branch, which casts both operands to the types that branch expects and then calls into
 * a listener, a playback controller, a session pool, a video editor screen or a static helper in
 * an imported package. Instances share no state with each other; the only state touched is reached
 * through the operands.
 */
package app.dispatch5;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import analytics.AnalyticsEventTask;
import analytics.AnalyticsHub;
import analytics.EventStamp;

import app.app.dataPageAdapter.IncFactorBinding;
import app.app.dataPageAdapter.PlaybackController;
import app.app.dataPageAdapter.PlaybackState;
import app.app.dataPageAdapter.PlaybackWorker;

import app.editor.handler.PlatformInfo;

import app.player2.MediaPlayerCore;

import app.subtitle.edit.CollageEditFragment;

import app.callback.RequestCallbackHolder;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ai;
import com.inmobi.media.Bi;
import com.inmobi.media.Ej;
import com.inmobi.media.J3;
import com.inmobi.media.Pm;
import com.inmobi.media.Vl;
import com.inmobi.media.Wk;
import com.inmobi.media.X1;
import com.inmobi.media.f3;
import com.inmobi.media.k6;
import com.inmobi.media.n1;
import com.inmobi.media.nl_2;
import com.inmobi.media.o2;
import com.inmobi.media.p2;
import com.inmobi.media.s3;
import com.inmobi.media.sm;
import com.inmobi.media.xd;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import events.ListenerEventTask;

import functions.SingleArgFunction;
import app.callback2.TwoArgFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import sessions.SessionPool;

import shapes.ShapeInfo;

import sources.PeriodKey;

import timelines.MediaTimeline;

import app.clicks.CallbackDispatcher;


import util.Checks;

import video.VideoDimensions;
import video.VideoEventDispatcher;
import video.VideoEventListener;

// Runs one of several deferred calls; kind selects the call, target and argument are its operands.
public final class AbstractShape implements Runnable {
    /**
     * Values 0 to 28 each have their own branch; any other value falls through to the default
     * branch, which treats the target as a single-argument function and the argument as a Uri.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it, so a value of the wrong type for the chosen kind
     * fails with ClassCastException only when run executes, not when the object is built.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checking them, so a mismatch between kind and operand types
     * goes unnoticed until run.
     */
    public AbstractShape(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Passes the dispatcher to the owner's onCallback; the defaults value read next is
                // not used afterwards.
                DeleteCallback owner = (DrawableOwner) this.target;
                CallbackDispatcher pending = (CallbackDispatcher) this.argument;
                CallbackDefaults defaults = DeleteCallback.DEFAULTS;
                owner.onCallback(pending);
                return;
            case 1:
                RequestCallbackHolder holder = (RequestCallbackHolder) this.target;
                ShapeInfo requestShape = (ShapeInfo) this.argument;
                int outgoing = ShapeInfo.DEFAULT_TYPE;
                holder.deliver(requestShape, Unit.INSTANCE);
                return;
            case 2:
                SessionPool.PendingSession shapeInfo = (SessionPool.PendingSession) this.target;
                androidx.media3.common.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 stringState = (androidx.media3.common.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) this.argument;
                SessionPool outerClass = shapeInfo.this$0;
                // Acquires a session only while the pool still counts active users and this
                // pending entry has not been released, so a request that arrives after release or
                // after the pool drops to zero does nothing.
                if (outerClass.activeCount != 0) {
                    boolean isOther = shapeInfo.released;
                    if (!isOther) {
                        Looper looper = outerClass.looper;
                        // The getClass call throws NullPointerException if the pool has no looper,
                        // before acquire is reached.
                        looper.getClass();
                        shapeInfo.session = outerClass.acquire(looper, shapeInfo.eventSource, stringState, false);
                        // Registers the entry in the pool's pending list only after its session is
                        // set, so entries in that list always carry an acquired session from this
                        // path.
                        outerClass.pendingSessions.add(shapeInfo);
                    }
                }
                return;
            case 3:
                TwoArgFunction outgoing1 = (TwoArgFunction) this.target;
                ArrayList drawableOwner = (ArrayList) this.argument;
                int deleteCallback = BaseStatusSaverActivity.selectedTab;
                // Hands the list to the two-argument callback with false as the second argument.
                outgoing1.invoke(drawableOwner, false);
                return;
            case 4:
                // Branches 4 to 24 each forward the operands to one static helper; the casts
                // select which overload of that helper runs, so reordering or changing a cast
                // changes the call.
                Bi.a((SingleArgFunction) this.target, (Ai) this.argument);
                return;
            case 5:
                Ej.d((Ej) this.target, (String) this.argument);
                return;
            case 6:
                J3.a((s3) this.target, (J3) this.argument);
                return;
            case 7:
                // Branches 7 to 12 all call the same helper name and differ only in the argument's
                // cast type, which picks the overload.
                Pm.a((Pm) this.target, (AdMetaInfo) this.argument);
                return;
            case 8:
                Pm.a((Pm) this.target, (String) this.argument);
                return;
            case 9:
                Pm.a((Pm) this.target, (HashMap) this.argument);
                return;
            case 10:
                Pm.a((Pm) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            case 11:
                Pm.a((Pm) this.target, (sm) this.argument);
                return;
            case 12:
                Pm.a((Pm) this.target, (o2) this.argument);
                return;
            case 13:
                Vl.a((Intent) this.target, (Context) this.argument);
                return;
            case 14:
                Wk.a((nl_2) this.target, (Bitmap) this.argument);
                return;
            case 15:
                X1.a((Context) this.target, (X1) this.argument);
                return;
            case 16:
                k6.b((WindowInsets) this.target, (Context) this.argument);
                return;
            case 17:
                k6.a((Integer) this.target, (Context) this.argument);
                return;
            case 18:
                k6.a((LinkedHashMap) this.target, (Context) this.argument);
                return;
            case 19:
                n1.a((n1) this.target, (Ej) this.argument);
                return;
            case 20:
                n1.a((n1) this.target, (sm) this.argument);
                return;
            case 21:
                p2.a((p2) this.target, (InMobiAudio) this.argument);
                return;
            case 22:
                xd.a((f3) this.target, (xd) this.argument);
                return;
            case 23:
                // Branches 23 and 24 pass an initialization listener and a string to two different
                // static methods.
                SdkProperties.optjqnetsgivzxutmqpouawpqtuurbbk((InitializationListener) this.target, (String) this.argument);
                return;
            case 24:
                SdkProperties.msjuzgtnxqwanvhjknvsanleiztmdmpb((IUnityAdsInitializationListener) this.target, (String) this.argument);
                return;
            case 25:
                PlaybackController controller = (PlaybackController) this.target;
                PlaybackWorker.StateUpdate update = (PlaybackWorker.StateUpdate) this.argument;
                int defaultMode = PlaybackController.DEFAULT_MODE;
                // Subtracts the update's acknowledged operations from the controller's outstanding
                // count, so a state is only applied after every earlier operation has been
                // answered, for example 3 pending minus 2 acknowledged leaves 1 and the update is
                // held back.
                int remainingAcks = controller.pendingAcks -= update.operationAcks;
                boolean positionDiscontinuity = update.positionDiscontinuity;
                boolean discontinuity = true;
                // Remembers the discontinuity reason even when the state is not yet applied; the
                // pending flag stays set until a later update brings the count to zero.
                if (positionDiscontinuity) {
                    controller.pendingDiscontinuityReason = update.discontinuityReason;
                    controller.pendingDiscontinuity = true;
                }
                // Apply the new state only once every pending operation has been acknowledged.
                if (remainingAcks == 0) {
                    MediaTimeline newTimeline = update.state.timeline;
                    // When the timeline goes from non-empty to empty, the masking index is reset
                    // to -1 and the masking position to 0.
                    if (!controller.state.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.maskingIndex = -1;
                        controller.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline is cast to the combined binding and its per-source
                        // timelines are copied into the snapshots by position; the checkState call
                        // fails if the counts differ.
                        List list = Arrays.asList(((IncFactorBinding) newTimeline).timelines);
                        Checks.checkState(list.size() == controller.snapshots.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((PlaybackController.SourceSnapshot) controller.snapshots.get(i)).timeline = (MediaTimeline) list.get(i);
                        }
                    }
                    boolean pendingDiscontinuity = controller.pendingDiscontinuity;
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (pendingDiscontinuity) {
                        // A recorded discontinuity is dropped when the new state keeps the same
                        // period and its discontinuity start equals the current position, since
                        // playback has not jumped.
                        if (update.state.periodId.equals(controller.state.periodId)
                                && update.state.discontinuityStartPositionUs == controller.state.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            if (!newTimeline.isEmpty() && !update.state.periodId.isAd()) {
                                PlaybackState newState = update.state;
                                PeriodKey periodId = newState.periodId;
                                long startPositionUs = newState.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                MediaTimeline.PeriodInfo period = controller.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                // Converts the period-relative start into a window position using
                                // the period info, which getPeriodByUid fills into the
                                // controller's reused period object; for example a start of
                                // 2,000,000 us with positionInWindowUs of 500,000 gives 2,500,000.
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                // Ad periods and empty timelines keep the raw discontinuity start
                                // without window adjustment.
                                discontinuityPositionUs = update.state.discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }
                    // Clears the flag before applying, so the next update starts without a pending
                    // discontinuity.
                    controller.pendingDiscontinuity = false;
                    controller.applyState(update.state, 1, discontinuity, controller.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                }
                return;
            case 26:
                VideoEventDispatcher oldInfo = (VideoEventDispatcher) this.target;
                VideoDimensions info = (VideoDimensions) this.argument;
                VideoEventListener callback = oldInfo.listener;
                int timeline = PlatformInfo.apiLevel;
                MediaPlayerCore player = ((MediaPlayerCore.InternalListener) callback).this$0;
                // Stores the new dimensions on the player before notifying listeners, so a
                // listener that reads them back sees the new value.
                player.videoDimensions = info;
                player.listeners.sendEvent(25, new ListenerEventTask(info, 24));
                return;
            case 27:
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.target;
                String decoderName = (String) this.argument;
                VideoEventListener callback2 = dispatcher.listener;
                int timeline2 = PlatformInfo.apiLevel;
                AnalyticsHub analytics = (AnalyticsHub) ((MediaPlayerCore.InternalListener) callback2).this$0.analytics;
                EventStamp eventTime = analytics.createEventTime();
                // Creates the event time once and uses it both for the send and inside the task,
                // so both carry the same stamp for the decoder-name event.
                analytics.sendEvent(eventTime, 1019, new AnalyticsEventTask(eventTime, decoderName, 3));
                return;
            case 28:
                Object activity = this.target;
                VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
                Bitmap colorPicker = (Bitmap) this.argument;
                VideoEditActivity.Companion companion = VideoEditActivity.Companion;
                // Loads the bitmap into the color picker using the current media's angle and
                // rectangle and the preview container's present width and height, so the container
                // must already be laid out for the sizes to be non-zero.
                videoEditActivity.getPreviewHolder().colorPicker.setOriginalDrawable(colorPicker, videoEditActivity.currentMedia.getShowAngle(), videoEditActivity.currentMedia.getShowRectF(), videoEditActivity.getPreviewHolder().previewContainer.getWidth(), videoEditActivity.getPreviewHolder().previewContainer.getHeight());
                View dragMediaView = videoEditActivity.getPreviewHolder().colorPicker;
                dragMediaView.getClass();
                try {
                    // Zero is View.VISIBLE; any exception from showing the picker is caught and
                    // ignored, so the steps after it still run.
                    dragMediaView.setVisibility(0);
                } catch (Exception e) {
                }
                CollageEditFragment collageEditFragment = videoEditActivity.coverPath;
                // The getClass call throws NullPointerException if the fragment field is null; a
                // missing drag view inside it is skipped.
                collageEditFragment.getClass();
                View dragMediaPanel = collageEditFragment.dragMediaView;
                if (dragMediaPanel != null) {
                    dragMediaPanel.setVisibility(View.GONE);
                }
                // Refreshes the controls with the activity's current control state after the
                // picker is shown and the drag view hidden.
                videoEditActivity.refreshControls(videoEditActivity.controlState);
                return;
            default:
                ((SingleArgFunction) this.target).invoke((Uri) this.argument);
                return;
        }
    }
}
