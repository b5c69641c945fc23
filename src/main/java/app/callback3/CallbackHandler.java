package app.callback3;

import com.core.models.MediaObject;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.gms.internal.consent_sdk.zzcz;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import collections.ListUtils;

import app.ads8.ConsentHelper;
import consent.FormDismissHandler;

import consentcore.ConsentComponent;

import eventstore.EventDatabase;
import eventstore.EventWriter;

import extractor.ContainerExtractor;
import extractor.ExtractorProvider;

import functions.BinaryCallback;
import functions.UnaryCallback;

import app.ads7.MultiCallback;

import immutable.FrozenCollection;
import immutable.FrozenList;
import immutable.ValueOrdering;

import messaging.IntentTaskService;
import messaging.TokenRequestCache;

import metrics.DroppedEventRecord;

import results.ResultHandler;

import selection.TrackInfoFactory;

import source.SourceFactory;

import subtitle.SubtitleTrackExtractor;

import sync.GuardedWork;

import tracks.MediaTrackGroup;

import transport.DbContext;

import util.MathUtils;

/**
 * One class serves several callback interfaces; each method casts target and argument to the types
 * it expects, so a handler built with the wrong pair fails with ClassCastException only when that
 * method runs.
 */
public final class CallbackHandler implements AdEventListener,
        GuardedWork,
        ResultHandler, OnCompleteListener, Continuation,
        ExtractorProvider, NativeAd.OnNativeAdLoadedListener,
        TrackInfoFactory {
    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackHandler(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onAdEvent(zzbzd info) {
        com.google.firebase.perf.metrics.Trace trace = (com.google.firebase.perf.metrics.Trace) target;
        BinaryCallback callback = (BinaryCallback) argument;
        // The trace is stopped before the callback runs, so callback time is not measured.
        trace.stop();
        if (callback != null) {
            // Exceptions from the callback are swallowed and never reach the ad SDK.
            try {
                callback.invoke(true, info);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        SourceFactory fn = (SourceFactory) target;
        androidx.media3.common.Format format = (androidx.media3.common.Format) argument;
        int code = SourceFactory.DEFAULT_CODE;

        // Always exactly one extractor: a subtitle extractor when the resolver supports the
        // format, otherwise one for an unknown track.
        ContainerExtractor rs = fn.resolver.isSupported(format)
                ? new SubtitleTrackExtractor(fn.resolver.createParser(format), format)
                : new SourceFactory.UnknownTrackExtractor(format);

        return new ContainerExtractor[] {rs};
    }

    @Override
    public Object execute() {
        final int op = type;
        final Object arg = argument;
        final DbContext ctx = (DbContext) target;

        switch (op) {
            case 2: {
                Iterable iterable = (Iterable) arg;
                EventDatabase eventDb = (EventDatabase) ctx.events;

                // An empty id set runs no statement at all.
                if (iterable.iterator().hasNext()) {
                    String joined = EventDatabase.joinIds(iterable);
                    String sql = "DELETE FROM events WHERE _id in ".concat(joined);
                    android.database.sqlite.SQLiteDatabase db = eventDb.getDatabase();
                    android.database.sqlite.SQLiteStatement stmt = db.compileStatement(sql);
                    stmt.execute();
                }
                return null;
            }

            default: {
                // Every entry maps a log source to the number of events dropped for it.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) arg).entrySet()) {
                    EventWriter writer = ctx.writer;
                    // Values must be Integer; another boxed type throws ClassCastException partway
                    // through the loop.
                    long val = ((Integer) entry.getValue()).intValue();
                    // Every count written here is recorded with the INVALID_PAYLOD reason.
                    DroppedEventRecord.Reason type = DroppedEventRecord.Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventDatabase) writer).writeEvent(val, type, key);
                }
                return null;
            }
        }
    }

    @Override
    public void requestConsent() {
        com.dralatro.ui.base.activity.GDPRBaseActivity activity =
                (com.dralatro.ui.base.activity.GDPRBaseActivity) target;

        MultiCallback multiCallback = (MultiCallback) argument;

        ConsentHelper.Companion companion = ConsentHelper.Companion;
        FormDismissHandler cb = new FormDismissHandler(multiCallback);

        zza consentService = zza.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(activity);

        // No form has to be shown: report the dismissal right away.
        if (consentService.msjuzgtnxqwanvhjknvsanleiztmdmpb().tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo()) {
            cb.onConsentFormDismissed(null);
            return;
        }

        // The request time is queued before the form loads, so it is also recorded when loading
        // fails.
        ConsentComponent component = (ConsentComponent) consentService;
        ((Queue) ((zzcr) component.requestTimesProvider.zzb()).zlwpkswzhwpupfndneropaynxgildgrd
                .get()).add(System.currentTimeMillis());
        zzbq formLoader = (zzbq) component.formLoaderProvider.zzb();
        zzcz.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
        zzbo success = new zzbo(activity, cb);
        zzbp failure = new zzbp(cb);
        zzcz.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
        zzbs formData = (zzbs) formLoader.optjqnetsgivzxutmqpouawpqtuurbbk.get();
        // Without form data the failure callback gets error code 3 and no form is built.
        if (formData == null) {
            failure.msjuzgtnxqwanvhjknvsanleiztmdmpb(new zzg(3, "No available form can be built.")
                    .tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo());
            return;
        }
        zzbe form = ((zzay) formLoader.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.zzb()).tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(formData)
                .msjuzgtnxqwanvhjknvsanleiztmdmpb().tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
        form.cuqwqrluscenifupcujdovizecfbubar = true;
        form.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(success, failure);
    }

    @Override
    public void onActivityResult(Object resultObject) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) resultObject;

        AssetDataModel outModel = (AssetDataModel) target;
        UnaryCallback callback = (UnaryCallback) argument;

        // -1 is Activity.RESULT_OK; on any other result, and when data is null, the callback never
        // runs.
        if (result.resultCode == -1) {
            android.content.Intent data = result.data;
            if (data == null) return;

            ArrayList mediaList = data.getParcelableArrayListExtra("extra_media_list");

            // A missing media list leaves the model unchanged, but the callback still receives it.
            if (mediaList != null) {
                ArrayList copyList = new ArrayList<>(ListUtils.toList(mediaList));

                ArrayList items = outModel.items;

                // Items without a matching picked media keep their current value.
                int index = 0;
                for (Object o : items) {
                    int itemIndex = index++;
                    AssetDataItem item = (AssetDataItem) o;

                    try {
                        // A shorter picked list throws IndexOutOfBoundsException here, which is
                        // swallowed.
                        item.media = (MediaObject) copyList.get(itemIndex);
                    } catch (Exception ignored3) {
                    }
                }
            }

            callback.invoke(outModel);
        }
    }

    /**
     * The task is finished whether it succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
        IntentTaskService service = (IntentTaskService) target;
        android.content.Intent intent = (android.content.Intent) argument;

        int code = IntentTaskService.DEFAULT_CODE;
        service.finishTask(intent);
    }

    @Override
    public Object then(Task task) {
        TokenRequestCache cache = (TokenRequestCache) target;

        String key = (String) argument;

        // The entry is removed under the cache's own monitor.
        synchronized (cache) {
            cache.entries.remove(key);
        }

        // The original task is returned unchanged, so the chain still sees its result or failure.
        return task;
    }

    @Override
    public FrozenList create(MediaTrackGroup group, int[] formatSupport, int outerParam) {
        final int op = type;
        final Object arg = argument;

        VideoTrackSelector.SelectionParameters constraints;

        switch (op) {

            case 0: {
                ValueOrdering ordering = VideoTrackSelector.FORMAT_ORDERING;

                int[] flags = (int[]) arg;
                // The same flags entry for this group is passed to every candidate.
                int someConstant = flags[outerParam];

                VideoTrackSelector.SelectionParameters c = (VideoTrackSelector.SelectionParameters) target;
                constraints = c;

                int viewportW = c.maxWidth;
                int viewportH = c.maxHeight;
                boolean rotate = c.orientationMayChange;

                // Smallest pixel count among formats that still fill the viewport.
                int secondMaxArea = Integer.MAX_VALUE;

                // An unbounded viewport skips the search, so secondMaxArea stays Integer.MAX_VALUE
                // and every format counts as in range.
                if (viewportW != Integer.MAX_VALUE && viewportH != Integer.MAX_VALUE) {
                    secondMaxArea = Integer.MAX_VALUE;

                    for (int i = 0; i < group.count; i++) {
                        androidx.media3.common.Format fmt = group.formats[i];
                        int fw = fmt.width;
                        int fh = fmt.height;

                        if (fw > 0 && fh > 0) {
                            int a, b;

                            // When orientation may change and the format's landscape/portrait
                            // shape differs from the viewport's, the viewport sides are swapped
                            // before fitting.
                            if (rotate && (fw > fh) != (viewportW > viewportH)) {
                                a = viewportH;
                                b = viewportW;
                            } else {
                                a = viewportW;
                                b = viewportH;
                            }

                            int hideCoef = b * fw;
                            int hideCoef2 = a * fh;

                            android.graphics.Point pt;
                            // pt is the largest size with the format's aspect ratio that fits in
                            // a×b, rounded up. For a 1920x1080 viewport and a 1000x1000 format,
                            // 1080000 < 1920000, so pt = (1080, 1080).
                            if (hideCoef >= hideCoef2) {
                                pt = new android.graphics.Point(a, MathUtils.divideCeil(hideCoef2, fw));
                            } else {
                                pt = new android.graphics.Point(MathUtils.divideCeil(hideCoef, fh), b);
                            }

                            int area = fmt.width * fmt.height;

                            // A format within 2% of pt on both sides fills the viewport. For a
                            // 1920x1080 viewport the thresholds are 1881x1058: 3840x2160
                            // qualifies, 1280x720 does not.
                            int thresholdW = (int) (pt.x * 0.98f);
                            int thresholdH = (int) (pt.y * 0.98f);

                            if (fmt.width >= thresholdW && fmt.height >= thresholdH && area < secondMaxArea) {
                                secondMaxArea = area;
                            }
                        }
                    }
                }

                int i2 = 0;
                int k = group.count;

                FrozenCollection.EmptyIterator mode = FrozenCollection.EMPTY_ITERATOR;
                FrozenCollection.Builder accumulator = new FrozenCollection.Builder();

                while (i2 < k) {
                    androidx.media3.common.Format fmt2 = group.formats[i2];

                    int area2;
                    // An unknown dimension gives area -1, which is out of range whenever a limit
                    // was found.
                    if (fmt2.width == -1 || fmt2.height == -1) area2 = -1;
                    else area2 = fmt2.width * fmt2.height;

                    // With no limit, either unbounded or no format filled the viewport, every
                    // track is in range.
                    boolean inRange = (secondMaxArea == Integer.MAX_VALUE) || (area2 != -1 && area2 <= secondMaxArea);

                    accumulator.add(new VideoTrackSelector.VideoCandidate(
                            outerParam,
                            group,
                            i2,
                            constraints,
                            formatSupport[i2],
                            someConstant,
                            inRange
                    ));

                    i2++;
                }

                return accumulator.build();
            }

            // Every other type builds text candidates, each carrying the same identifier string.
            default: {
                ValueOrdering ordering = VideoTrackSelector.FORMAT_ORDERING;

                constraints = (VideoTrackSelector.SelectionParameters) target;

                String identifier = (String) arg;

                int i2 = 0;
                int k = group.count;

                FrozenCollection.EmptyIterator mode = FrozenCollection.EMPTY_ITERATOR;
                FrozenCollection.Builder accumulator = new FrozenCollection.Builder();

                while (i2 < k) {
                    accumulator.add(new VideoTrackSelector.TextCandidate(
                            outerParam,
                            group,
                            i2,
                            constraints,
                            formatSupport[i2],
                            identifier
                    ));
                    i2++;
                }

                return accumulator.build();
            }
        }
    }
}
