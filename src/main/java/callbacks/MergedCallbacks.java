/*
 * Routes callbacks from many unrelated sources into one dispatcher object. Each instance pairs a
 * target with an integer kind, and every interface method casts the target to the type that method
 * or kind expects before running the matching branch. The branches cover cue sample encoding,
 * event-store cleanup and metric reads run inside database transactions, a gzip JSON HTTP upload,
 * colour-filter tab taps, list and font selection, activity results and track list building.
 * Several methods ignore kind and assume one fixed target type: then, get, onApplyWindowInsets,
 * postPayload, onClickListenner, onComplete, onProgress, onSuccess and createBatch. Nothing is
 * shared between branches beyond the two final fields set at construction.
 */
package callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.ITimeLine;
import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.ui.VFilterSeekBar;
import com.dralatro.maker.publik.ui.edit.ColorMatchingViewGroup;
import com.dralatro.maker.publik.ui.edit.HorizontalScaleView;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import adapters.MediaAdapter;
import analytics.Analytics;
import cct.TransportBackend;
import collect.ItemList;
import collect.ItemOrdering;
import collect.SealedList;
import cursors.RowMappers;
import app.ui.binding.ActivityVidoPreviewBinding;
import app.vido.dispatch.DispatchLambda;
import editor.ColorFilterFragment;
import editor.FilterListFragment;
import editor.OptionsFragment;
import editor.OverlayFragment;
import editor.SeekFragment;
import editor.TimelineFragment;
import encoders.EncodingException;
import encoding.Encoding;
import entities.FontEntry;
import eventstore.EventStore;
import app.data.font.FontItem;
import functional.Consumer;
import gallery.ResultHolder;
import insets.InsetsListener;
import insets.ViewInsets;
import json.JsonDataEncoder;
import json.JsonEncoderConfig;
import json.JsonValueWriter;
import listeners.ResultListener;
import logging.Logging;
import metrics.ClientMetrics;
import metrics.DroppedLog;
import app.ads4.AppPreferences;
import app.preview.PreviewActionHandler;
import progress.ProgressCallback;
import providers.ValueProvider;
import readers.CursorFunctions;
import app.search.adapter.ItemActionListener;
import recycler.ItemAdapter;
import requests.BatchedRequest;
import requests.ResponseParser;
import result.ResultCallback;
import result.ResultLauncher;
import runtime.TransportContext;
import app.ads7.MediaSelectAction;
import scheduling.Uploader;
import scheduling.WorkInitializer;
import scheduling.WorkScheduler;
import scroll.SeekListener;
import selection.BatchFactory;
import selection.TrackChooser;
import app.editor.dialogs.MediaPreviewSheet;
import storage.PreferenceStore;
import synchronization.GuardedWork;
import tasks.StoreTasks;
import tracks.TrackGroup;
import transport.SendFunction;
import utils.FontPathHelper;

/**
 * Implements several unrelated callback interfaces on behalf of one target
 * object; {@code kind} selects which behaviour a shared method runs.
 */
public final class MergedCallbacks implements
        Consumer, OnCompleteListener, ResultCallback, ScrollHandler.ICallBack,
        ColorMatchingViewGroup.OnClickListenner, OnItemClickListener, GuardedWork,
        ItemActionListener, ResultListener, SuccessContinuation, InsetsListener, ValueProvider,
        BatchFactory, OnSuccessListener, SendFunction, SeekListener, ProgressCallback {

    /**
     * Selects the branch in the switching methods. A value that matches no case falls to that
     * method's default branch, so an unknown kind runs the default behaviour, as long as the
     * target has the default branch's type.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; a target whose runtime type does not match the
     * branch chosen by kind fails with ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Both values are stored as given without checks; a null target fails only when a branch first
     * dereferences it.
     */
    public MergedCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 turns one cue event into an encoded sample for the output held as target; every other
     * kind appends the event to an ItemList builder held as target.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                CueOutput output = (CueOutput) target;
                CueEvent event = (CueEvent) o;
                long startTimeUs = event.startTimeUs;
                CueEncoder encoder = output.encoder;
                ItemList cues = event.cues;
                long durationUs = event.durationUs;
                // The encoder receives the duration and the cue list; the start time is kept apart
                // and only attached to the sample.
                byte[] encoded = encoder.encode(durationUs, cues);
                CueOutput.Sample sample = new CueOutput.Sample(startTimeUs, encoded, null);
                // Every sample is kept in the list, but it is written out at once only when no end
                // time is set or the event ends at or after that end time.
                output.samples.add(sample);
                long endTimeUs = output.endTimeUs;
                // -9223372036854775807L marks an unset end time
                if (endTimeUs == -9223372036854775807L || event.startTimeUs + durationUs >= endTimeUs) {
                    output.write(sample);
                }
                return;
            }
            default: {
                ((ItemList.Builder) target).add((CueEvent) o);
                return;
            }
        }
    }

    /**
     * Ignores both the argument and kind and returns an already-completed task whose result is the
     * target, so a continuation chained after it resolves at once with that object.
     */
    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.optjqnetsgivzxutmqpouawpqtuurbbk.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 response = (com.google.firebase.remoteconfig.internal.optjqnetsgivzxutmqpouawpqtuurbbk.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) this.target;
        return Tasks.forResult(response);
    }

    /**
     * Builds a fresh inner-class instance bound to the target with a null argument on every call;
     * nothing is cached.
     */
    @Override
    public Object get() {
        com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 glideObject = (com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) this.target;
        return glideObject.new tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_3(null);
    }

    /**
     * Each database branch opens a transaction, marks it successful only after its reads or writes
     * return, and ends it in finally. An exception therefore rolls the transaction back and
     * propagates to the caller.
     */
    @Override
    public Object runDbWork() {
        switch (kind) {
            case 20: {
                EventStore store = (EventStore) target;
                int version = ClientMetrics.VERSION;
                ClientMetrics.Builder builder = new ClientMetrics.Builder();
                HashMap droppedByLogSource = new HashMap<>();
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                ClientMetrics metrics;
                try {
                    // The mapper receives the store, the map and the builder, and readCursor's
                    // return is taken as the finished metrics. The map is created fresh on each
                    // call, so nothing from an earlier call is in it.
                    metrics = (ClientMetrics) EventStore.readCursor(
                            db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]),
                            new CursorFunctions(7, store, droppedByLogSource, builder));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return metrics;
            }
            case 21: {
                EventStore store = (EventStore) target;
                // The cutoff is now minus the maximum age. Example: with the clock at 10,000 ms
                // and a max age of 3,000 ms, events stamped before 7,000 ms are counted and then
                // deleted.
                long ageLimit = store.clock.getTime() - store.config.getMaxAge();
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                int deleted;
                try {
                    String[] timeLimitArgs = {String.valueOf(ageLimit)};
                    // Counting per transport before the delete, inside the same transaction and
                    // with the same cutoff argument, ties the recorded drops to the rows the
                    // delete below removes.
                    Cursor cursor = db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            timeLimitArgs);
                    try {
                        Encoding encoding = EventStore.ENCODING;
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            // One drop record is made per transport name, with that group's whole
                            // count and the too-old reason.
                            store.recordDropped(count, DroppedLog.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, whether or not recording
                        // throws.
                        cursor.close();
                    }
                    deleted = db.delete("events", "timestamp_ms < ?", timeLimitArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returns the number of deleted event rows, boxed as Object; zero when no event is
                // older than the cutoff.
                return deleted;
            }
            case 22: {
                EventStore store = (EventStore) ((WorkInitializer) target).store;
                // Reads the store from the WorkInitializer target and hands task 13 to the store's
                // guard; this branch always returns null.
                store.runInGuard(new StoreTasks(store, 13));
                return null;
            }
            default: {
                Uploader uploader = (Uploader) target;
                SQLiteDatabase db = ((EventStore) uploader.store).getDatabase();
                db.beginTransaction();
                List result;
                try {
                    Encoding encoding = EventStore.ENCODING;
                    // The join keeps only transport contexts with at least one event row, and
                    // DISTINCT collapses a context that has many events to a single row.
                    result = (List) EventStore.readCursor(
                            db.rawQuery(
                                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                    new String[0]),
                            new RowMappers(4));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so the database transaction is
                // not open while the scheduler works. With no pending contexts the list is empty
                // and nothing is scheduled.
                for (TransportContext transportContext : (List<TransportContext>) result) {
                    ((WorkScheduler) uploader.scheduler).schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Ignores kind; passes target, view and insets to the container's static helper and returns
     * its result unchanged.
     */
    @Override
    public ViewInsets onApplyWindowInsets(View v, ViewInsets insets) {
        return AndroidWebViewContainer.msjuzgtnxqwanvhjknvsanleiztmdmpb((AndroidWebViewContainer) target, v, insets);
    }

    /**
     * Posts the gzip-compressed JSON body. Connection failures map to 500,
     * encoding or other I/O failures while sending map to 400.
     */
    public TransportBackend.Response postPayload(TransportBackend.Request request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = request.url;
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend target.
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // The connection does not follow redirects itself; a 301, 302 or 307 is handed back with
        // its Location URL so the caller decides where to send next.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries a non-null key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream finishes and writes its trailer
        // into the connection's stream before that stream closes. The body is therefore complete
        // before the response code is read below.
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            JsonDataEncoder dataEncoder = backend.dataEncoder;
            BatchedRequest body = request.body;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonEncoderConfig config = dataEncoder.config;
            JsonValueWriter jsonWriter = new JsonValueWriter(bufferedWriter,
                    config.objectEncoders,
                    config.valueEncoders,
                    config.fallbackEncoder,
                    config.ignoreNullValues);
            jsonWriter.write(body);
            jsonWriter.finish();
            // Finishing and flushing pushes the buffered JSON text through the writer into the
            // gzip stream before try-with-resources closes it.
            jsonWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.getTag("CctTransportBackend");
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.getTag("CctTransportBackend");
            return new TransportBackend.Response(400, null, 0L);
        }
        // Only failures while writing the body are mapped to status codes; an IOException from
        // reading the status or the response propagates out of this method.
        int responseCode = connection.getResponseCode();
        Integer integer = responseCode;
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", integer);
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Example: a 307 returns code 307, the URL built from its Location header, and 0 as the
        // next request time.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = connection.getHeaderField("Location");
            return new TransportBackend.Response(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status, such as 404 or 503, returns that status with no redirect URL
        // and 0 as the next request time.
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }
        // The body is unzipped only when the server labels it gzip; otherwise the raw stream is
        // parsed.
        try (InputStream inputStream = connection.getInputStream();
                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                        ? new GZIPInputStream(inputStream) : inputStream) {
            // Only the next-request time is taken from the parsed response; both streams are
            // closed when the block exits.
            long nextRequestMillis = ResponseParser.parse(
                    new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
            return new TransportBackend.Response(responseCode, null, nextRequestMillis);
        }
    }

    /**
     * i picks the adjustment tab and id is the scale position applied at the end. Each tab follows
     * one pattern: when that tab is already selected, a second tap within 400 ms of the last
     * recorded tap resets its value to NaN and shows a toast. Otherwise the tap time is stored,
     * the tab becomes selected and the seek bar is positioned from the stored value.
     */
    @Override
    public void onClickListenner(int i, int id) {
        ColorFilterFragment fragment = (ColorFilterFragment) this.target;
        int whiteBalanceMode = fragment.whiteBalanceMode;
        switch (i) {
            case 0: {
                HorizontalScaleView scaleView = fragment.scaleView;
                if (scaleView != null) {
                    scaleView.setNumber(100, -100);
                }
                // Brightness uses 0 as its selection key rather than a mode field. When the tab is
                // already selected and brightness is NaN or 0, there is nothing to reset and the
                // tap is ignored without recording its time.
                if (fragment.selectionLocked == 0) {
                    if (Float.isNaN(fragment.brightness) || fragment.brightness == 0.0F) {
                        return;
                    }
                    // only a second tap within 400 ms resets the value
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.brightness = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_brightness));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = 0;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(50);
                float max = fragment.seekBar.getMax();
                // Maps brightness from -1..1 onto 0..max. With max 100, brightness 0.5 gives (0.5
                // + 1) * 100 / 2 = 75. A NaN brightness makes the result NaN and falls back to max
                // / 2 = 50.
                float progress = (fragment.brightness - -1.0F) * max / 2.0F;
                if (Float.isNaN(progress)) {
                    progress = fragment.seekBar.getMax() / 2.0F;
                    fragment.seekBar.setChangedByHand(false);
                } else {
                    fragment.seekBar.setChangedByHand(true);
                }
                fragment.seekBar.setProgress((int) progress);
                break;
            }
            case 1: {
                HorizontalScaleView scaleView = fragment.scaleView;
                int contrastMode = fragment.contrastMode;
                if (scaleView != null) {
                    scaleView.setNumber(100, -100);
                }
                if (fragment.selectionLocked == contrastMode) {
                    // Contrast treats 1.0 as its neutral value, so a contrast of exactly 1 has
                    // nothing to reset.
                    if (Float.isNaN(fragment.contrast) || fragment.contrast == 1.0) {
                        return;
                    }
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.contrast = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_contrast));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = contrastMode;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(25);
                if (Float.isNaN(fragment.contrast)) {
                    seekBar.setChangedByHand(false);
                    // Contrast maps as max * contrast / 4. With max 100, contrast 1 (also used
                    // when NaN) gives 25, matching the default value set above, and contrast 2
                    // gives 50.
                    seekBar.setProgress((int) (seekBar.getMax() * 1.0F / 4.0F));
                } else {
                    seekBar.setChangedByHand(true);
                    seekBar.setProgress((int) (seekBar.getMax() * fragment.contrast / 4.0F));
                }
                break;
            }
            case 2: {
                int saturationMode = fragment.saturationMode;
                if (fragment.selectionLocked == saturationMode) {
                    if (Float.isNaN(fragment.saturation) || fragment.saturation == 1.0) {
                        return;
                    }
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.saturation = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_saturation));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = saturationMode;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(50);
                if (Float.isNaN(fragment.saturation)) {
                    seekBar.setChangedByHand(false);
                    // Saturation maps as max * saturation / 2, so with max 100 a saturation of 1
                    // or NaN lands on 50 and 1.5 lands on 75.
                    seekBar.setProgress((int) (seekBar.getMax() / 2.0F));
                } else {
                    seekBar.setChangedByHand(true);
                    seekBar.setProgress((int) (seekBar.getMax() * fragment.saturation / 2.0F));
                }
                // Saturation, like brightness and contrast, puts the scale on the symmetric range
                // 100 to -100, while sharpen and white balance use 100 to 0.
                HorizontalScaleView scaleView = fragment.scaleView;
                if (scaleView != null) {
                    scaleView.setNumber(100, -100);
                }
                break;
            }
            case 3: {
                int selectionLocked = fragment.selectionLocked;
                int sharpenMode = fragment.sharpenMode;
                if (selectionLocked == sharpenMode) {
                    if (Float.isNaN(fragment.sharpen) || fragment.sharpen == 0.0F) {
                        return;
                    }
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.sharpen = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_sharpness));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = sharpenMode;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(0);
                if (Float.isNaN(fragment.sharpen)) {
                    seekBar.setChangedByHand(false);
                } else {
                    seekBar.setChangedByHand(true);
                }
                // Sharpen maps directly as max * sharpen, so 0.5 with max 100 gives 50; a NaN
                // sharpen converts to progress 0 under Java's float-to-int rule.
                seekBar.setProgress((int) (seekBar.getMax() * fragment.sharpen));
                HorizontalScaleView scaleView = fragment.scaleView;
                if (scaleView != null) {
                    scaleView.setNumber(100, 0);
                }
                break;
            }
            case 4: {
                // Taps 4 and 5 both drive the white balance value and mode, with identical steps.
                if (fragment.selectionLocked == whiteBalanceMode) {
                    if (Float.isNaN(fragment.whiteBalance) || fragment.whiteBalance == 0.0F) {
                        return;
                    }
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.whiteBalance = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_white_balance));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = whiteBalanceMode;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(0);
                if (Float.isNaN(fragment.whiteBalance)) {
                    seekBar.setChangedByHand(false);
                } else {
                    seekBar.setChangedByHand(true);
                }
                // Uses the same linear mapping as sharpen: white balance 0.3 with max 100 gives
                // 30, and NaN converts to 0.
                seekBar.setProgress((int) (seekBar.getMax() * fragment.whiteBalance));
                HorizontalScaleView scaleView = fragment.scaleView;
                if (scaleView != null) {
                    scaleView.setNumber(100, 0);
                }
                break;
            }
            case 5: {
                if (fragment.selectionLocked == whiteBalanceMode) {
                    if (Float.isNaN(fragment.whiteBalance) || fragment.whiteBalance == 0.0F) {
                        return;
                    }
                    if (System.currentTimeMillis() - fragment.scrolling >= 400L) {
                        fragment.scrolling = System.currentTimeMillis();
                        return;
                    }
                    fragment.whiteBalance = Float.NaN;
                    fragment.seekTo(Float.NaN);
                    fragment.onToast(fragment.getString(R.string.toning_reset)
                            + " " + fragment.getString(R.string.filter_config_white_balance));
                }
                fragment.scrolling = System.currentTimeMillis();
                fragment.selectionLocked = whiteBalanceMode;
                VFilterSeekBar seekBar = fragment.seekBar;
                seekBar.setDefaultValue(0);
                if (Float.isNaN(fragment.whiteBalance)) {
                    seekBar.setChangedByHand(false);
                } else {
                    seekBar.setChangedByHand(true);
                }
                seekBar.setProgress((int) (seekBar.getMax() * fragment.whiteBalance));
                HorizontalScaleView scaleView = fragment.scaleView;
                if (scaleView != null) {
                    scaleView.setNumber(100, 0);
                }
                break;
            }
            default:
                break;
        }
        // Reached only when the chosen tab was selected or reset, or when i matched no case; every
        // early return above skips this scale update.
        HorizontalScaleView scaleView = fragment.scaleView;
        if (scaleView != null) {
            scaleView.setCurScale(id);
        }
    }

    /**
     * The analytics event is logged for every completion, before the task's state is checked. The
     * preference flag is set to true only when both task checks return true, and it is never
     * cleared here.
     */
    @Override
    public void onComplete(Task task) {
        ShareActivity activity = (ShareActivity) this.target;
        ShareActivity.Companion companion = ShareActivity.Companion;
        Analytics.logEvent(Analytics.INSTANCE,
                AnalyticsEvent.IN_APP_REVIEW_COMPLETE, null, null, null, null, null, null, null, null, 510);
        if (task.iepbxexddkbqzevwdkgitqbnqsdctrxp() && task.cuqwqrluscenifupcujdovizecfbubar()) {
            AppPreferences preferences = PreferenceStore.get(activity);
            // Writes through the delegate at property index 9 of the preferences, passing the
            // preferences object itself as the receiver.
            preferences.inAppReviewDone.setValue(preferences, AppPreferences.properties[9], Boolean.TRUE);
        }
    }

    /**
     * Kind picks the screen. Kinds 6, 8, 10 and 15 have their own branches, and every other kind
     * is treated as the media preview list.
     */
    @Override
    public void onItemClick(int position, Object o) {
        Object target = this.target;
        switch (kind) {
            case 6:
                // Delegates entirely to the fragment's static handler with the clicked position
                // and item.
                FilterListFragment.selectFilter((FilterListFragment) target, position, (WebFilterInfo) o);
                return;
            case 8: {
                OverlayFragment fragment = (OverlayFragment) target;
                MOInfo info = (MOInfo) o;
                // Player state is saved only when the player was playing. The selection then moves
                // to the clicked item, and the list is scrolled and highlighted at the player's
                // current position before the editor opens for that item.
                if (fragment.player.isPlaying()) {
                    fragment.savePlayerState();
                }
                fragment.selectedId = info.getId();
                int currentPosition = fragment.player.getCurrentPosition();
                fragment.updateProgress(currentPosition);
                int scrollPosition = fragment.positionToScroll(currentPosition);
                fragment.recyclerView.appScrollTo(scrollPosition, false);
                fragment.updateSelection(currentPosition, false);
                fragment.openEditor(info);
                return;
            }
            case 10: {
                TimelineFragment fragment = (TimelineFragment) target;
                ITimeLine line = (ITimeLine) o;
                // Playback is paused before the timeline item at the clicked position is updated.
                if (fragment.player.isPlaying()) {
                    fragment.player.pause();
                }
                fragment.updateItem(position, line);
                return;
            }
            case 15: {
                CropActivity activity = (CropActivity) target;
                WebFilterInfo info = (WebFilterInfo) o;
                CropActivity.Companion companion = CropActivity.Companion;
                activity.groupId = info.getGroupId();
                activity.selectedIndex = position;
                // A negative position hides the slider row with INVISIBLE (4), which keeps its
                // layout space, and disables the seek bar below. Example: position -1 hides and
                // disables; position 0 shows with VISIBLE (0) and enables.
                if (position >= 0) {
                    View view = activity.$(R.id.ll_sbar);
                    view.getClass();
                    try {
                        view.setVisibility(0);
                    } catch (Exception e) {
                        // visibility changes are best effort
                    }
                } else {
                    View view = activity.$(R.id.ll_sbar);
                    view.getClass();
                    try {
                        view.setVisibility(4);
                    } catch (Exception e) {
                        // visibility changes are best effort
                    }
                }
                activity.updateIconVisibility(position);
                activity.getBinding().seekBar.setEnabled(position >= 0);
                String groupId = info.getGroupId();
                SortAdapter sortAdapter = activity.sortAdapter;
                if (sortAdapter != null && sortAdapter.getmISortApis() != null) {
                    int size = activity.sortAdapter.getmISortApis().size();
                    // The loop does not stop at the first match, so every sort whose id equals the
                    // group id is selected in turn; with no match, the sort selection is left as
                    // it was.
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(groupId,
                                ((ISortApi) activity.sortAdapter.getmISortApis().get(i)).getId())) {
                            activity.sortAdapter.selectSort(i);
                            activity.groupId = groupId;
                        }
                    }
                }
                return;
            }
            default: {
                VidoPreviewActivity activity = (VidoPreviewActivity) target;
                VidoPreviewActivity.Companion companion = VidoPreviewActivity.Companion;
                MediaAdapter adapter = activity.adapter;
                // With no adapter the click is ignored.
                if (adapter != null) {
                    MediaObject mediaObject = adapter.getItem(position).getMediaObject();
                    // An item with no media object runs the banner loader. Otherwise playback
                    // pauses, the bottom container is shown, and a preview sheet tagged "moption"
                    // opens for that media object.
                    if (mediaObject == null) {
                        activity.loadBanner.run();
                    } else {
                        activity.pauseMedia();
                        View flAdBottom = ((ActivityVidoPreviewBinding) activity.getBinding()).flAdBottom;
                        flAdBottom.getClass();
                        try {
                            flAdBottom.setVisibility(0);
                        } catch (Exception e) {
                            // visibility changes are best effort
                        }
                        new MediaPreviewSheet(mediaObject, new PreviewActionHandler(activity, 0))
                                .show(activity.getSupportFragmentManager(), "moption");
                    }
                }
                return;
            }
        }
    }

    /**
     * Seeks the player only if one is attached, but always reports the progress to the fragment
     * with the second argument true.
     */
    @Override
    public void onProgress(int progress) {
        SeekFragment fragment = (SeekFragment) this.target;
        IPlayer player = fragment.player;
        if (player != null) {
            player.seekTo(progress);
        }
        fragment.onProgressChanged(progress, true);
    }

    /**
     * Hands the target and the success value to a static helper, ignoring kind.
     */
    @Override
    public void onSuccess(Object o) {
        AndroidAppSetIdDataSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((DispatchLambda) target, o);
    }

    /**
     * Kind 3 reads its flags regardless of the result code, kinds 17 and 25 act only on RESULT_OK
     * (-1), and any other kind forwards the result to the launcher's callback.
     */
    @Override
    public void onResult(Object o) {
        Object target = this.target;
        switch (kind) {
            case 3: {
                ResultHolder holder = (ResultHolder) target;
                Intent data = ((ActivityResult) o).getData();
                // A missing intent makes all four flags false, so the holder is still called after
                // a cancelled or empty result.
                boolean gthFlag = data != null ? data.getBooleanExtra("gth", false) : false;
                boolean reFlag = data != null ? data.getBooleanExtra("re", false) : false;
                boolean rcFlag = data != null ? data.getBooleanExtra("rc", false) : false;
                boolean eiveFlag = data != null ? data.getBooleanExtra("eive", false) : false;
                holder.onPickResult(gthFlag, reFlag, rcFlag, eiveFlag);
                return;
            }
            case 17: {
                MediaSelectAction action = (MediaSelectAction) target;
                ActivityResult result = (ActivityResult) o;
                // Nothing happens unless the result code is RESULT_OK, the intent exists, and it
                // carries a non-null scene under "intent_extra_scene".
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        Scene scene = (Scene) data.getParcelableExtra("intent_extra_scene");
                        if (scene != null) {
                            action.invoke(scene);
                        }
                    }
                }
                return;
            }
            case 25: {
                ResultHolder holder = (ResultHolder) target;
                ActivityResult result = (ActivityResult) o;
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // A result without data, or with a code other than RESULT_OK, is dropped without
                // calling the holder.
                if (resultCode == -1 && data != null) {
                    boolean gthFlag = data.getBooleanExtra("gth", false);
                    boolean rcFlag = data.getBooleanExtra("rc", false);
                    boolean eiveFlag = data.getBooleanExtra("eive", false);
                    String stringExtra = data.getStringExtra("rd");
                    // A missing "rd" extra becomes the empty string, so onEditResult never
                    // receives null for it.
                    String rd = stringExtra == null ? "" : stringExtra;
                    holder.onEditResult(gthFlag, rcFlag, eiveFlag, rd);
                }
                return;
            }
            default: {
                ResultCallback callback = ((ResultLauncher) target).callback;
                // With no callback registered, the result is dropped.
                if (callback != null) {
                    callback.onResult(o);
                }
                return;
            }
        }
    }

    /**
     * Kind 9 only moves the options adapter's selection; every other kind handles a tap in the
     * font list.
     */
    @Override
    public void onItemAction(ItemAdapter itemAdapter, View view, int position) {
        Object target = this.target;
        switch (kind) {
            case 9: {
                OptionsFragment fragment = (OptionsFragment) target;
                OptionsFragment.Companion companion = OptionsFragment.Companion;
                fragment.getAdapter().selectIndex(position);
                return;
            }
            default: {
                TextActivity activity = (TextActivity) target;
                ItemAdapter fontAdapter = activity.fontAdapter;
                File file = null;
                FontEntry entry;
                if (fontAdapter != null) {
                    entry = (FontEntry) fontAdapter.getItem(position);
                } else {
                    entry = null;
                }
                // Only entries whose type is TYPE_FONT go further; other entry types, and
                // positions that yield null, leave the current font untouched.
                if (entry != null) {
                    int type = entry.type;
                    if (type == FontEntry.TYPE_FONT) {
                        ItemAdapter currentAdapter = activity.fontAdapter;
                        FontEntry currentEntry;
                        Object data;
                        // The entry is fetched from the adapter a second time at the same position
                        // to read its data, which is cast to FontItem.
                        if (currentAdapter != null
                                && (currentEntry = (FontEntry) currentAdapter.getItem(position)) != null) {
                            data = currentEntry.data;
                        } else {
                            data = null;
                        }
                        FontItem font = (FontItem) data;
                        if (font != null) {
                            // The font and its position are recorded before the file check, so
                            // they change even when the default font ends up applied.
                            activity.selectedFont = font;
                            activity.selectedFontPosition = position;
                            if (FontPathHelper.check(font, activity)) {
                                try {
                                    // The font file is looked up as <files dir>/Font/<font
                                    // id>.<extension>. Example: a font with id abc whose path has
                                    // extension ttf resolves to Font/abc.ttf under the app's files
                                    // directory.
                                    String dirPath = activity.getFilesDir().getAbsolutePath() + "/Font";
                                    File dir = new File(dirPath);
                                    String fontId = font.getFontId();
                                    String fontPath = font.getFontPath();
                                    String fileName = fontId + "." + FontPathHelper.getExtension(fontPath);
                                    File fontFile = new File(dir, fileName);
                                    if (fontFile.exists()) {
                                        file = fontFile;
                                    }
                                } catch (Exception e) {
                                    // falls back to the default font below
                                }
                                // The file path is applied only when the file exists and building
                                // the path did not throw; otherwise, and also when the check
                                // fails, the default font is applied.
                                if (file != null) {
                                    activity.applyFontPath(file.getAbsolutePath());
                                } else {
                                    activity.applyDefaultFont();
                                }
                            } else {
                                activity.applyDefaultFont();
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Makes one TrackInfo per track in the group, pairing track index i with supports[i] and the
     * shared type and parameters. supports needs at least group.length entries, and an empty group
     * yields an empty list.
     */
    @Override
    public SealedList createBatch(TrackGroup group, int[] supports, int type) {
        TrackChooser.Parameters parameters = (TrackChooser.Parameters) this.target;
        ItemOrdering ordering = TrackChooser.ORDERING;
        ItemList.Empty empty = ItemList.EMPTY;
        ItemList.Builder builder = new ItemList.Builder();
        for (int index = 0; index < group.length; index++) {
            builder.add(new TrackChooser.TrackInfo(type, group, index, parameters, supports[index]));
        }
        return builder.build();
    }
}
