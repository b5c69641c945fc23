/*
 * Exports the poster being edited to an image or PDF file, then records the export and hands the
 * file on for sharing. The suspend extension shows the progress dialog, stops it from closing on
 * an outside touch and clears the element selection before rendering on the main dispatcher. An
 * empty result path ends the flow with an error toast. Otherwise it scans the file into media,
 * posts an event, updates analytics and an export counter, and builds a content URI. Sharing then
 * opens directly, or runs after the draft is saved.
 */
package app.poster.editor

import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.callback.ViewUtils
import org.greenrobot.eventbus.EventBus
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType
import analytics.ShareAnalytics
import app.activity.ExportDialog
import app.events.AppEvent
import app.events.EventData
import app.photo.ExportConfig
import app.photo.ImageOptions
import app.photo.ImageFormat
import app.media3.MediaUtils
import app.ads4.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun PosterEditorActivity.exportPoster(
    dialog: ExportDialog,
    config: ExportConfig,
) {
    val binding = binding
    binding.ivWatermark.background = null
    ViewUtils.hide(binding.ivClose)
    dialog.dialog?.setOnCancelListener(CancelListener(this, 0))
    dialog.dialog?.setCanceledOnTouchOutside(false)
    dialog.clickListener = ActionClickListener(0, this, dialog)
    dialog.show()

    // The selection is cleared before the render starts, so the poster is drawn with no element
    // selected.
    getElementContainer().unselectElement()

    // The export runs on the main dispatcher because it measures and draws the editor views; the
    // code after it resumes on the caller's context and touches UI again.
    val result: ImageOptions = withContext(Dispatchers.Main) {
        (PosterExportCoroutine(this@exportPoster, config, null) as suspend CoroutineScope.() -> ImageOptions)(this)
    }
    val name: String = result.path

    // An empty path counts as a failed export; the dialog is dismissed here because the return
    // skips the later dismissal.
    if (name.isEmpty()) {
        Toast.makeText(this, R.string.sorry_somethin_went_wrong_ptal, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        return
    }
    MediaScannerConnection.scanFile(this, arrayOf(name), null, MediaScanListener())
    EventBus.getDefault().post(EventData(AppEvent.PHOTO_SAVE))

    // Any format other than PNG, WEBP or PDF is reported to analytics as "jpg".
    val formatName: String = when (config.format) {
        ImageFormat.PNG -> "png"
        ImageFormat.WEBP -> "webp"
        ImageFormat.PDF -> "pdf"
        else -> "jpg"
    }

    val tid: String = intent.getStringExtra("tid") ?: ""
    // Analytics reports a missing template id as "-1"
    val analyticsTid: String = if (tid.isEmpty()) "-1" else tid

    ShareAnalytics.`trackEvent$default`(
        ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_TEMPLATE_EXPORTED,
        analyticsTid, null, null, null, null, null, formatName, null, 380
    )

    val prefs = MediaUtils.getPreferences(this)
    val exportCountProperty = AppPreferences.properties[4]
    // Reads the stored count and writes it back plus one, so a stored 4 becomes 5.
    prefs.photoExportCountStore.setValue(
        prefs, exportCountProperty,
        (prefs.photoExportCountStore.getValue(prefs, exportCountProperty) as Number).toInt() + 1
    )
    // The authority must match the app's declared provider, or getUriForFile throws
    // IllegalArgumentException.
    val uri: Uri = FileProvider.getUriForFile(
        this,
        packageName + ".provider",
        File(name),
    )

    val shareOption: ShareType = if (config.format == ImageFormat.PDF) {
        ShareType.PDF
    } else {
        ShareType.PHOTO
    }

    // With a listener, sharing runs in the save callback, so it waits for the draft save.
    if (getPresenter().presenterListener == null) {
        openShareScreen(uri, shareOption, result)
    } else {
        val postSave = ImageSaveTask(this, uri, shareOption, result, 0)
        lifecycleScope.launch {
            SavePosterDraft(
                this@exportPoster,
                false,
                false,
            ) { postSave.invoke() }.run()
        }
    }

    // Runs right after the save is launched, not after it completes.
    dialog.dismiss()

    if (tid.isNotEmpty()) app.getSettings().exportPhotoTemp(app, tid)
    updateBackgroundDots()
}
