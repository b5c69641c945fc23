/*
 * Runs one video export through the editing SDK and reacts to its lifecycle callbacks. startExport
 * creates a fresh VirtualVideo and hands it to the listener to fill. It prepares a watermark file,
 * then picks an output target: a pending MediaStore row on API 29 and later when saving to the
 * album, otherwise a file path. The inner ConfirmListener gets the start, progress and end
 * callbacks. It shows and updates a cancellable progress dialog, keeps the screen on, times the
 * export with a performance trace and logs analytics by host activity type. At the end it releases
 * the video, deletes the temporary file, and then publishes the result, removes the partial
 * output, or reports the cancel or failure. All state lives in mutable fields shared by
 * startExport and the callbacks, so starting a second export before the first ends would overwrite
 * the paths the end callback relies on.
 */
package app.video.compress;

import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import analytics.ShareAnalytics;
import org.greenrobot.eventbus.EventBus;
import app.transition.ResultCallback;
import app.preferences.delegates.IntPref;
import app.activity.ExportDialog;
import app.vido.dispatch.ShareLaunchAction;
import app.download.FileUtils2;
import app.download.MediaInfoUtils;
import app.events.AppEvent;
import app.events.EventData;
import app.export.ExportListener;
import app.editor.dialogs.ExportClickHandler;
import app.poster.editor.CancelListener;
import exceptions.MediaException;
import app.callback.ViewUtils;
import app.ads4.AppPreferences;
import kotlin.reflect.KProperty;
import app.media3.MediaUtils;
import tracing.TraceKeys;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.VideoConfig;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.utils.ExportHandler;
import com.dralatro.maker.publik.utils.ExportUtils;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.io.File;

public class VideoExporter
{
    public final ComponentActivity activity;
    /**
     * Receives the new VirtualVideo before each export. If it also implements
     * CompressCancelListener, it is told when an export is cancelled.
     */
    public final VirtualVideoListener listener;
    /**
     * Non-null from startExport until onExportEnd releases it and clears it.
     */
    public VirtualVideo virtualVideo;
    /**
     * Only filled in MediaStore mode. The end callback reuses it to add the duration and clear the
     * pending flag on the same row.
     */
    public ContentValues contentValues;
    /**
     * Path returned by addWatermark. It is deleted and reset to null when the export ends,
     * whatever the outcome.
     */
    public String tempVideoPath = null;
    /**
     * Either a content URI string (MediaStore mode) or a file path. On success in file mode it may
     * be replaced by the path read back from the media database.
     */
    public String outputUri;
    public boolean watermarkEnabled = true;
    public ExportDialog progressDialog = null;
    /**
     * Read only by onExporting, which returns its negation. Setting it to true makes the next
     * progress callback tell the SDK to stop.
     */
    public boolean cancelled = false;
    public final ConfirmListener exportListener = new ConfirmListener();
    public boolean useMediaStore;
    /**
     * Taken from the SDK service on the first startExport and kept afterwards, so a value set by
     * the caller beforehand is used instead.
     */
    public ExportConfiguration exportConfig;

    public VideoExporter(ComponentActivity activity, VirtualVideoListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The listener must populate the video inside onVideoAttached, because exportVideo is called
     * on it in the same method right afterwards. The argument i is only passed through to
     * addWatermark.
     */
    public final void startExport(boolean useWaterMark, VideoConfig videoConfig, String name, float i)
    {
        watermarkEnabled = useWaterMark;
        this.virtualVideo = new VirtualVideo();
        listener.onVideoAttached(this.virtualVideo);
        if(exportConfig == null)
        {
            exportConfig = BaseSdkEntry.getSdkService().exportConfig;
        }
        // The watermark is sized by the longer side. A 720x1280 config passes 1280, and so does
        // 1280x720.
        tempVideoPath = ExportHandler.addWatermark(activity, watermarkEnabled,
                exportConfig, Math.max(videoConfig.getVideoWidth(), videoConfig.getVideoHeight()), virtualVideo, videoConfig.getAspectRatio(), i);
        // Direct MediaStore output needs Android 10 (API 29) or later and saveToAlbum. In every
        // other case the export writes to a file path.
        useMediaStore = Build.VERSION.SDK_INT >= 29 && exportConfig.saveToAlbum;
        contentValues = null;
        if(useMediaStore)
        {
            contentValues = ExportUtils.createContentValue(videoConfig.getVideoWidth(), videoConfig.getVideoHeight(),
                    0, exportConfig.getArtist(), PathUtils.createVideoDisplayName(), 0);
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, exportConfig.getRelative_path());
            // IS_PENDING = 1 keeps the new row hidden from other apps while the file is being
            // written. onExportEnd sets it back to 0 on success or deletes the row on failure.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            outputUri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues).toString();
        }
        else
        {
            outputUri = PathUtils.getDstFilePath(name);
        }
        // Progress and completion are reported through exportListener, which reads the fields set
        // above.
        virtualVideo.exportVideo(outputUri, videoConfig, exportListener);
    }


    /**
     * Callback target for exportVideo. It owns the trace, which is started in onExportStart and
     * stopped in onExportEnd.
     */
    public final class ConfirmListener implements ExportListener
    {
        public final VideoExporter outer = VideoExporter.this;

        private final Trace trace;

        public ConfirmListener()
        {
            ViewUtils.addTrace(TraceKeys.exportTrace);
            this.trace = Trace.create("Template Video Export");
        }

        /**
         * A non-negative code means success, -8 takes the cancel path, and any other negative code
         * is reported as a failure.
         */
        @Override
        public void onExportEnd(int code, int subCode, String msg)
        {
            trace.stop();

            // Releases the SDK video first. Nulling the field lets a later startExport build a new
            // one.
            if(virtualVideo != null)
            {
                virtualVideo.clearAll();
                virtualVideo = null;
            }

            // Undoes the keep-screen-on flag added in onExportStart.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if(progressDialog != null)
            {
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
            // The watermark temp file is removed on success, failure and cancel alike. A delete
            // error is only printed.
            if(!TextUtils.isEmpty(tempVideoPath))
            {
                try
                {
                    File tempFile = new File(tempVideoPath);
                    tempFile.delete();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                tempVideoPath = null;
            }
            if(code >= 0)
            {
                // The analytics value is the configured minimum video side, read from the SDK
                // service rather than from the exportConfig field.
                String w = String.valueOf(BaseSdkEntry.getSdkService().exportConfig.getVideoMinSide());
                // the last argument marks which parameters take their default values
                if(activity instanceof VidoPreviewActivity)
                {
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                            AnalyticsEvent.VIDEO_TEMPLATE_EXPORT_SUCCESS,
                            ((VidoPreviewActivity) activity).templateDataItem.getTitle(),
                            null, null, null, w, null, null, null, 476);
                }
                else if(activity instanceof CropVideoActivity)
                {
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                            AnalyticsEvent.TOOLS_VIDEO_CROP_EXPORT_SUCCESS,
                            null, null, null, null, w, null, null, null, 478);
                }
                else if(activity instanceof InterceptActivity)
                {
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                            AnalyticsEvent.TOOLS_VIDEO_TRIM_EXPORT_SUCCESS,
                            null, null, null, null, w, null, null, null, 478);
                }
                // Publishes the MediaStore row: it stores the duration measured from the written
                // output, then clears IS_PENDING so the video becomes visible. If probing the
                // duration fails, the row is still published without it.
                if(useMediaStore)
                {
                    try
                    {
                        MediaObject media = new MediaObject(activity, outputUri);
                        contentValues.put(MediaStore.Video.Media.DURATION, Utils.s2ms(media.getDuration()));
                    }
                    catch (MediaException e)
                    {
                        e.printStackTrace();
                    }
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    try
                    {
                        // A failed update is only printed, so the success flow below still runs
                        // with the content URI.
                        activity.getContentResolver().update(Uri.parse(outputUri), contentValues, null, null);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(exportConfig.saveToAlbum)
                {
                    // File mode with album saving: the file is registered through buildMediaUri,
                    // and the path stored for it is looked up.
                    String path = null;
                    Uri uri = MediaInfoUtils.buildMediaUri(activity, outputUri, exportConfig.getArtist(), exportConfig.getRelative_path());
                    if(uri != null && Build.VERSION.SDK_INT >= 29)
                    {
                        uri.toString();
                        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                        if(cursor != null)
                        {
                            // If several rows match, the loop keeps the DATA value of the last
                            // one.
                            while(cursor.moveToNext())
                            {
                                String sourcePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                                path = sourcePath;
                            }
                            cursor.close();
                        }
                    }
                    // outputUri stays the original file path unless the lookup produced a
                    // non-empty path.
                    if(!TextUtils.isEmpty(path))
                    {
                        outputUri = path;
                    }
                }
                // Template exports bump the stored export count, broadcast VIDEO_SAVE and go on to
                // the share screen through an ad launch. Other hosts return the result to their
                // caller.
                if(activity instanceof VidoPreviewActivity)
                {
                    final VidoPreviewActivity activity2 = (VidoPreviewActivity) activity;

                    // increase the stored export counter through its property delegate
                    AppPreferences preferences = MediaUtils.getPreferences(activity2);
                    IntPref exportCountPref = preferences.videoExportCountStore;
                    KProperty[] properties = AppPreferences.properties;
                    // Reads the delegated int property, adds one and writes it back. A count of 4
                    // becomes 5.
                    int exportCount = ((Number) exportCountPref.getValue(preferences, properties[5])).intValue() + 1;
                    exportCountPref.setValue(preferences, properties[5], exportCount);

                    EventBus.getDefault().post(new EventData(AppEvent.VIDEO_SAVE));

                    // ShareLaunchAction carries the output location, the template's width, height
                    // and id, and the share type and source, so the share screen can be opened
                    // after the ad step.
                    AdLauncher.showAds(activity2, ScreenType.RESULT_OPEN, AdConfig2.toolsExportOpen,
                            new ShareLaunchAction(activity2, outputUri,
                                    activity2.mAETemplateInfo.getAEFragmentInfo().getWidth(),
                                    activity2.mAETemplateInfo.getAEFragmentInfo().getHeight(),
                                    activity2.getTemplateId(),
                                    ShareType.VIDEO,
                                    ShareFrom.VIDEO_TEMPLATE,
                                    new ResultCallback(2, activity2, outputUri)));
                }
                else
                {
                    // The caller receives the output location under the "edit_result" extra, and
                    // the activity closes.
                    Intent intent = new Intent();
                    intent.putExtra("edit_result", outputUri);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
            else
            {
                // On failure or cancel, the partial output is removed: the MediaStore row or the
                // file. Errors are ignored so the user still gets feedback below.
                try
                {
                    if(useMediaStore)
                    {
                        activity.getContentResolver().delete(Uri.parse(outputUri), null, null);
                    }
                    else
                    {
                        FileUtils2.deleteAll(outputUri);
                    }
                }
                catch(Exception e)
                {
                }

                // Code -8 shows no message. It logs cancel analytics and notifies a
                // CompressCancelListener instead.
                if(code != -8)
                {
                    String showMessage = activity.getString(R.string.export_failed);
                    // Code -401 always shows the generic failure text. Other codes switch to the
                    // no-free-space text when subCode is -281. For example, code -2 with subCode
                    // -281 shows no-free-space, while code -401 with subCode -281 stays generic.
                    if(code == -401)
                    {
                        SysAlertDialog.showAutoHideDialog(activity, "", showMessage, Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        if(subCode == -281)
                        {
                            showMessage = activity.getString(R.string.export_failed_no_free_space);
                        }
                        SysAlertDialog.showAutoHideDialog(activity, "", showMessage, Toast.LENGTH_SHORT);
                    }
                    // Error events carry the shown message joined to the code, so a code of -5
                    // gives the message followed by " - -5".
                    String w = String.valueOf(BaseSdkEntry.getSdkService().exportConfig.getVideoMinSide());
                    if(activity instanceof VidoPreviewActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.VIDEO_TEMPLATE_EXPORT_ERROR,
                                ((VidoPreviewActivity) activity).templateDataItem.getTitle(),
                                null, showMessage + " - " + code, null, w, null, null, null, 468);
                    }
                    else if(activity instanceof CropVideoActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.TOOLS_VIDEO_CROP_EXPORT_ERROR,
                                null, null, showMessage + " - " + code, null, w, null, null, null, 470);
                    }
                    else if(activity instanceof InterceptActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.TOOLS_VIDEO_TRIM_EXPORT_ERROR,
                                null, null, showMessage + " - " + code, null, w, null, null, null, 470);
                    }
                }
                else
                {
                    String w = String.valueOf(BaseSdkEntry.getSdkService().exportConfig.getVideoMinSide());
                    if(activity instanceof VidoPreviewActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.VIDEO_TEMPLATE_EXPORT_CANCEL,
                                ((VidoPreviewActivity) activity).templateDataItem.getTitle(),
                                null, null, null, w, null, null, null, 476);
                    }
                    else if(activity instanceof CropVideoActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.TOOLS_VIDEO_CROP_EXPORT_CANCEL,
                                null, null, null, null, w, null, null, null, 478);
                    }
                    else if(activity instanceof InterceptActivity)
                    {
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.TOOLS_VIDEO_TRIM_EXPORT_CANCEL,
                                null, null, null, null, w, null, null, null, 478);
                    }
                    // Only a listener that implements CompressCancelListener is told about the
                    // cancel.
                    if(listener instanceof CompressCancelListener)
                    {
                        ((CompressCancelListener) listener).onCancel();
                    }
                }
            }
        }

        /**
         * Starts the timing trace and logs a start event for the host screen. It then makes sure a
         * cancellable progress dialog is showing and the screen stays on until onExportEnd.
         */
        @Override
        public void onExportStart()
        {
            trace.start();

            String w = String.valueOf(BaseSdkEntry.getSdkService().exportConfig.getVideoMinSide());
            if(activity instanceof VidoPreviewActivity)
            {
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                        AnalyticsEvent.VIDEO_TEMPLATE_EXPORT_START,
                        ((VidoPreviewActivity) activity).templateDataItem.getTitle(),
                        null, null, null, w, null, null, null, 476);
            }
            else if(activity instanceof CropVideoActivity)
            {
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                        AnalyticsEvent.TOOLS_VIDEO_CROP_EXPORT_START,
                        null, null, null, null, w, null, null, null, 478);
            }
            else if(activity instanceof InterceptActivity)
            {
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                        AnalyticsEvent.TOOLS_VIDEO_TRIM_EXPORT_START,
                        null, null, null, null, w, null, null, null, 478);
            }

            // Cleared on every start so that a cancel left over from an earlier export cannot stop
            // this one.
            cancelled = false;
            // The dialog is built only when none exists. onExportEnd dismisses it and nulls the
            // field, so the next export builds a fresh one.
            if(progressDialog == null)
            {
                progressDialog = new ExportDialog(activity, "Exporting...");
                // Cancelling the dialog (for example with Back) and clicking its button are both
                // routed back to this listener through these handler objects.
                CancelListener cancelListener = new CancelListener(this, 4);
                Dialog dialog = progressDialog.dialog;
                if(dialog != null)
                {
                    dialog.setOnCancelListener(cancelListener);
                }
                dialog = progressDialog.dialog;
                if(dialog != null)
                {
                    // A tap outside the dialog does not dismiss it, so only the explicit cancel
                    // routes can interrupt the export.
                    dialog.setCanceledOnTouchOutside(false);
                }

                progressDialog.clickListener = new ExportClickHandler(this, 4);
                progressDialog.show();
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        /**
         * Called repeatedly during the export. It mirrors progress into the dialog and returns
         * whether the SDK should continue.
         */
        @Override
        public boolean onExporting(int current, int max)
        {
            if(progressDialog != null)
            {
                progressDialog.setProgress(current);
                progressDialog.maxProgress = max;
            }
            // Once cancelled is true, this returns false, which is the signal the SDK uses to
            // stop.
            return !cancelled;
        }
    }
}
