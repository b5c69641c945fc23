/*
 * Saves the poster editor's current work as a draft. saveProject exports the document on the IO
 * dispatcher, then encrypts and encodes it into file.cdr. It renders a JPG preview on the Main
 * dispatcher into the same project folder, then updates the opened draft's database record or
 * inserts a new one. run shows a toast, exits the editor and logs analytics only when the save
 * succeeds. It always invokes the callback and hides the "Saving Project..." overlay that
 * saveProject shows first.
 */
package app.poster.editor

import analytics.ShareAnalytics
import kotlinx.coroutines.CoroutineScope
import app.photo.ImageOptions
import android.widget.Toast
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import app.crypto.aes.TextDecoder
import app.ui.binding.PosterEditBinding
import styles.StyleSelection
import app.callback.ViewUtils
import app.photo.ExportConfig
import app.photo.ImageFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miberio.ProjectStorage
import java.io.File

/**
 * When silent is true, every success and failure toast is suppressed. finishAfterSave exits the
 * editor after a successful save, and onComplete runs after every attempt.
 */
class SavePosterDraft(
    private val activity: PosterEditorActivity,
    private val silent: Boolean,
    private val finishAfterSave: Boolean,
    private val onComplete: (() -> Unit)?
) {

    /**
     * onComplete and the overlay reset run whether saveProject returned true or false.
     */
    suspend fun run() {
        // ------------------------------------------------------------
        // 1. Export source project files (file.cdr + JPG preview)
        // ------------------------------------------------------------
        if (saveProject()) {
            if (!silent) {
                Toast.makeText(activity, "Project saved successfully.", Toast.LENGTH_SHORT).show()
            }

            if (finishAfterSave) {
                // Exiting happens before the analytics call, which still reads the template id
                // from activity.intent.
                PosterEditorActivity.exitEditor(activity)
            }
            // A missing "tid" extra is reported as "0".
            val templateId = activity.intent.getStringExtra("tid") ?: "0"
            ShareAnalytics.`trackEvent$default`(
                ShareAnalytics.INSTANCE,
                AnalyticsEvent.PHOTO_TEMPLATE_SAVE_AS_DRAFT,
                templateId, null, null, null, null, null, null, null, 508
            )
        }


        onComplete?.invoke()

        // 3. Cleanup UI
        // Hides the overlay that saveProject shows.
        activity.showTextOverlay("", false)
    }

     private suspend fun saveProject(): Boolean {
        activity.showTextOverlay("Saving Project...", true)

        val storage: ProjectStorage = activity.app.projectStorage.value as ProjectStorage
        // The folder name comes from the current time in milliseconds.
        val projectName = "PM_" + System.currentTimeMillis()
        val baseDir = storage.rootDir

        // <base>/PME/Project/Draft/<projectName>
        var projectDir: File = ProjectStorage.childDir(
            ProjectStorage.childDir(
                ProjectStorage.childDir(
                    ProjectStorage.childDir(baseDir, "PME", false),
                    "Project", false
                ),
                "Draft", false
            ),
            projectName, true
        )

        // Re-saving an opened draft reuses its existing folder
        val existingSelection = activity.getPresenter().presenterListener
        if (existingSelection != null) {
            // When a draft was opened, the freshly named folder is discarded. Everything is
            // written into the stored folderPath instead.
            projectDir.delete()
            projectDir = File(existingSelection.folderPath)
        }

        val exportDir = projectDir
        val coordinates = withContext(Dispatchers.IO) {
            exportDocument(activity.getPresenter(), exportDir)
        }
        // An empty export counts as failure. Nothing has been written to the project folder yet,
        // so there is nothing to remove.
        if (coordinates.isEmpty()) {
            if (!silent) {
                Toast.makeText(
                    activity,
                    R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT
                ).show()
            }

            return false
        }

        // -------------------------
        // Save file.cdr
        // -------------------------
        val cryptFile = File(projectDir, "file.cdr")
        val media = activity.app.mCryptDataPosterFile1
        // The exported text is encrypted by media and the result encoded before it is written,
        // replacing any earlier file.cdr in a reused folder.
        val encodedBytes = TextDecoder.encode(
            media.encrypt(coordinates)
        )
        ViewUtils.writeToFile(encodedBytes, cryptFile)

        // -------------------------
        // Export JPG preview
        // -------------------------
        val config = ExportConfig(ImageFormat.JPG, 80, false, -1)
        // The preview goes into the project folder, next to file.cdr.
        config.setPhotoDirectory(projectDir.getAbsolutePath())
        val imageOptions = withContext(Dispatchers.Main) {
            (PosterExportCoroutine(activity, config, null) as suspend CoroutineScope.() -> ImageOptions)(this)
        }

        // An empty path means the preview render failed.
        if (imageOptions.path.isEmpty()) {
            // For a new draft, removes the whole project folder, including the file.cdr written
            // above, before reporting failure.
            if (existingSelection == null) {
                // A reused draft folder is left in place, so its file.cdr already holds the new
                // content while its record still points at the old preview.
                projectDir.deleteRecursively()
            }
            if (!silent) {
                Toast.makeText(
                    activity,
                    R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }

        // Only here does the opened draft's record change. The old preview file is removed, then
        // the record gets the new preview path and modified time and is saved.
        if (existingSelection != null) {

            // 1. Remove the old preview image
            val oldPngPath = existingSelection.exportPath
            val oldFile = File(oldPngPath)
            if (oldFile.exists()) {
                oldFile.delete()
            }

            // 2. Update details for same ID
            existingSelection.exportPath = imageOptions.path
            existingSelection.modifiedTime = System.currentTimeMillis()

            // 3. Save updated record back into the database
            withContext(Dispatchers.IO) {
            activity.app.getDatabase().posterDao().update(existingSelection)
            }

        } else {
            val binding = activity.binding
            // Insert new record into the database
            val record = StyleSelection(
                projectDir.absolutePath,
                imageOptions.path,
                "",
                binding.flEditor.width,
                binding.flEditor.height,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )

            withContext(Dispatchers.IO) {
            activity.app.getDatabase().posterDao().insert(record)
            }
        }
        // True is returned only after the database update or insert completes.
        return true
    }
}
