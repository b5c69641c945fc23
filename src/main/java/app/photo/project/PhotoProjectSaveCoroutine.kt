/*
 * Duplicates a photo project by copying its folder into a sibling folder named from the current
 * time, then inserting a matching row through the poster DAO and showing the copy in the
 * activity's list. The copy happens on the caller's dispatcher, and only the insert moves to IO.
 * The adapter and scroll calls run after withContext returns, back in the caller's context. If
 * copying throws IOException, the method returns before any row or list item is created.
 */
package app.photo.project

import app.photo.PhotoTemplateInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import styles.StyleSelection
import app.text2.LayerNameMatcher
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import java.io.File
import java.io.IOException

class PhotoProjectSaveCoroutine(
    private val projectParams: PhotoTemplateInfoItem,
    private val activity: PhotoProjectActivity,
    private val position: Int
) {

    suspend fun save() {
        val sourceDir = File(projectParams.path)
        val parentDir = File(projectParams.path).parentFile
        val newName = "PM_" + System.currentTimeMillis()
        val destDir = File(parentDir, newName)
        destDir.mkdirs()

        // Duplicate the project folder next to the original one
        try {
            PhotoProjectActivity.copyDirectory(sourceDir, destDir)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // When the source item has no tag, both creation and modified time take this single value.
        val now = System.currentTimeMillis()
        val requestParams = StyleSelection(
            folderPath = destDir.absolutePath,
            exportPath = File(destDir, File(projectParams.thumb).name).absolutePath,
            title = "",
            width = projectParams.width,
            height = projectParams.height,
            creationTime = (projectParams.tag?.creationTime ?: now),
            modifiedTime = (projectParams.tag?.modifiedTime ?: now)
        )

        // Store the copy and get the id of the new row
        val defaultTextTemplateId = withContext(Dispatchers.IO) {
            // The returned row id becomes the new item's string id.
            activity.app.getDatabase().posterDao().insert(requestParams)
        }

        val newItem = PhotoTemplateInfoItem(
            defaultTextTemplateId.toString(),
            "",
            requestParams.title,
            requestParams.folderPath,
            requestParams.exportPath,
            "",
            requestParams.width,
            requestParams.height,
            requestParams.modifiedTime.toString()
        )
        // The tag carries the full selection, so duplicating this copy later reuses its stored
        // times.
        newItem.tag = requestParams

        // The item is inserted at the same index that is then scrolled to.
        activity.adapter.add(position, newItem)
        activity.binding.recyclerView.smoothScrollToPosition(position)
    }

    /** Runs [save] in the given scope (the project menu's duplicate action starts it this way). */
    fun start(scope: kotlinx.coroutines.CoroutineScope) = scope.launch { save() }
}
