package app.poster.editor

import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import animation.AnimationHelper
import bus.AppEventBus
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareOption
import analytics.AnalyticsTasks
import app.activity.ExportDialog
import app.events.AppEvent
import app.events.EventData
import app.photo.ExportConfig
import export.ExportResult
import app.photo.ImageFormat
import prefs.PrefsProvider
import util.FileNames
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
    AnimationHelper.pulse(binding.ivClose)
    dialog.dialog?.setOnCancelListener { onCancel() }
    // Touching outside does not close the dialog; only a cancel triggers onCancel.
    dialog.dialog?.setCanceledOnTouchOutside(false)
    dialog.clickListener = { onClick(it) }
    dialog.show()
    dialog.binding.elementContainerView.visibility = View.GONE
    try {
        dialog.binding.elementPanelLayout.visibility = View.VISIBLE
    } catch (e: Exception) {
    }
    dialog.binding.flLoading.text = ""

    elementContainer.refresh()

    // The export runs on the IO dispatcher; the code after it resumes on the caller's context and
    // touches UI again.
    val result: ExportResult = withContext(Dispatchers.IO) {
        editCore.exportPoster(config)
    }
    val name: String = result.path

    // An empty path means the export failed, so the dialog closes before any scan, save event,
    // export count or share happens.
    if (name.isEmpty()) {
        Toast.makeText(this, R.string.sorry_somethin_went_wrong_ptal, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        return
    }
    MediaScannerConnection.scanFile(this, arrayOf(name), null, MediaScanListener())
    AppEventBus.getDefault().post(EventData(AppEvent.PHOTO_SAVE))

    // Formats not listed here are reported to analytics as "jpg".
    val formatName: String = when (config.format) {
        ImageFormat.PNG -> "png"
        ImageFormat.WEBP -> "webp"
        ImageFormat.PDF -> "pdf"
        else -> "jpg"
    }

    val tid: String = intent.getStringExtra("tid") ?: ""
    // Analytics reports a missing template id as "-1"
    val analyticsTid: String = if (tid.isEmpty()) "-1" else tid

    AnalyticsTasks.trackEvent(
        AnalyticsEvent.PHOTO_TEMPLATE_EXPORTED,
        analyticsTid,
        templateExported = formatName,
    )

    val prefs = PrefsProvider.get(this)
    prefs.photoExportCount += 1
    val uri: Uri = FileProvider.getUriForFile(
        this,
        FileNames.authority(packageName, ".provider"),
        File(name),
    )

    val shareOption: ShareOption = if (config.format == ImageFormat.PDF) {
        ShareOption.PDF
    } else {
        ShareOption.PHOTO
    }

    // With no pending share, the file is shared at once; otherwise the draft is saved first and
    // the share details travel in postSave.
    if (viewModel.pendingShare == null) {
        shareTemplate(uri, shareOption, result)
    } else {
        val postSave = ImageSave(this, uri, shareOption, result, 0)
        lifecycleScope.launch {
            savePosterDraft(
                showToast = true,
                reload = false,
                postSave = postSave,
            )
        }
    }

    dialog.dismiss()

    // Runs only when the launching intent carried a template id.
    if (tid.isNotEmpty()) app.photoTempClient.exportPhotoTemp(app, tid)
    updateBackgroundDots()
}
