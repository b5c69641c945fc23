/*
 * Handles the result of loading the source bitmap for cropping on the crop screen. On success it
 * stores the input and output URIs, paths and EXIF data on the activity and builds the crop state
 * from the crop view. It then starts a background crop task whose result goes to a
 * CropResultCallback, and logs an export-success event with the selected ratio title. On failure
 * it logs an export-error event with a description of the exception.
 */
package app.compress;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import app.download3.RatioAdapter;
import analytics.ShareAnalytics;
import app.clip.CropRatio;
import app.ui.binding.CropLayoutBinding;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.model.ImageState;
import crop.CropImageTask;
import items.AdItem;
import app.ads4.ErrorFormatter;

/**
 * Once the source bitmap is loaded, crops it in the background with the current
 * crop view state and reports the export with the selected crop ratio.
 */
public final class CropBitmapLoader implements BitmapLoadCallback {

    public final CropVideoActivity activity;

    public CropBitmapLoader(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, Uri uri, Uri uri2) {
        bitmap.getClass();
        exifInfo.getClass();
        uri.getClass();
        // These activity fields are set before use, because the crop parameters below read them
        // back from the activity.
        activity.inputUri = uri;
        activity.outputUri = uri2;
        activity.inputPath = uri.getPath();
        // A missing output URI leaves outputPath null rather than throwing.
        activity.outputPath = uri2 != null ? uri2.getPath() : null;
        activity.exifInfo = exifInfo;
        RectF cropRect = ((CropLayoutBinding) activity.getBinding()).cropView.getCrop();
        RectF cropRect2 = ((CropLayoutBinding) activity.getBinding()).cropView.getPhoto();
        MediaObject mediaObjectO = activity.media;
        mediaObjectO.getClass();
        float f = mediaObjectO.getShowAngle();
        // The crop rectangle and photo rectangle come from the crop view, with a scale of 1.0 and
        // the media's display angle as rotation.
        ImageState imageState = new ImageState(cropRect, cropRect2, 1.0f, f);
        Bitmap.CompressFormat compressFormat2 = Bitmap.CompressFormat.PNG;
        String str = activity.inputPath;
        String str3 = activity.outputPath;
        ExifInfo exifInfo2 = activity.exifInfo;
        // Output is PNG at quality 100, using the paths and EXIF data stored above.
        CropParameters cropParameters = new CropParameters(0, 0, compressFormat2, 100, str, str3, exifInfo2);
        cropParameters.setContentImageInputUri(activity.inputUri);
        cropParameters.setContentImageOutputUri(activity.outputUri);
        CropResultCallback cropResultCallback = new CropResultCallback(activity);
        // The task runs on the shared thread pool, so this method returns before cropping
        // finishes; the outcome reaches CropResultCallback.
        new CropImageTask(activity, bitmap, imageState, cropParameters, cropResultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        RatioAdapter adapter = activity.getAdapter();
        // Looks up the ratio list's item at its selected position; it may be null.
        AdItem selectedItem = (AdItem) adapter.getItem(adapter.selectedPosition);
        Object payload = null;
        if (selectedItem != null) {
            payload = selectedItem.data;
        }
        // The payload counts only if it is a CropRatio; any other payload is treated as no ratio.
        CropRatio cropRatio = payload instanceof CropRatio
                ? (CropRatio) payload : null;
        ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
        String str2;
        // The title is "-" when there is no ratio or the ratio has a null title.
        if (cropRatio == null || (str2 = cropRatio.title) == null) {
            str2 = "-";
        }
        shareAnalytics.getClass();
        // The success event is logged once the crop task has started, before its outcome is known.
        ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.TOOLS_IMAGE_CROP_EXPORT_SUCCESS, null, null, null, null, null, null, str2, null, 382);
    }

    @Override
    public final void onFailure(Exception e) {
        e.getClass();
        CropVideoActivity.Launcher launcher = CropVideoActivity.Launcher;
        String str = activity.activityTag;
        ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
        // The exception is turned into text by ErrorFormatter and sent as the event's error field.
        String strDescribe = ErrorFormatter.describe(ErrorFormatter.instance, e);
        shareAnalytics.getClass();
        ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.TOOLS_IMAGE_CROP_EXPORT_ERROR, null, null, strDescribe, null, null, null, null, null, 502);
    }
}
