package app.photo.project

import app.photo.PhotoTemplateInfoItem
import app.runner.MlKitLogger.PathBuilder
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
        val newName = PathBuilder.buildName(System.currentTimeMillis(), "PM_")
        val destDir = File(parentDir, newName)
        destDir.mkdirs()

        // Duplicate the project folder next to the original one
        try {
            activity.copyDirectory(sourceDir, destDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val now = System.currentTimeMillis()
        // The thumbnail path is rebuilt inside destDir so the copy points at its own file, not the
        // original's. Times missing from the source tag fall back to a single shared "now".
        val requestParams = TextStylePanelHolder.StyleSelection(
            path = destDir.absolutePath,
            thumb = File(destDir, LayerNameMatcher.baseName(projectParams.thumb, "/")).absolutePath,
            name = "",
            width = projectParams.width,
            height = projectParams.height,
            startTime = (projectParams.tag?.startTime ?: now),
            endTime = (projectParams.tag?.endTime ?: now)
        )

        // Store the copy and get the id of the new row
        val defaultTextTemplateId = activity.app.component.dispatcher.insert(requestParams)

        val newItem = PhotoTemplateInfoItem(
            defaultTextTemplateId.toString(),
            "",
            requestParams.path,
            requestParams.thumb,
            requestParams.name,
            "",
            requestParams.width,
            requestParams.height,
            requestParams.endTime.toString()
        )
        // Keeping the selection as tag lets a later save of this copy reuse its start and end
        // times.
        newItem.tag = requestParams

        // The item is inserted before scrolling so the target position exists.
        activity.adapter.insertItem(position, newItem)
        activity.binding.recyclerView.smoothScrollToPosition(position)
    }
}
