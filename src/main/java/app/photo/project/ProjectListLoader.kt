/*
 * Loads every stored row from the poster DAO on the IO dispatcher and turns each row into a
 * PhotoTemplateInfoItem. It then hands the finished list to the activity's adapter once the query
 * has returned.
 */
package app.photo.project

import app.photo.PhotoTemplateInfoItem
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProjectListLoader(private val activity: PhotoProjectActivity) {

    suspend fun load() {
        // Read-only query, run off the main thread
        val styleSelections = withContext(Dispatchers.IO) {
            activity.app.getDatabase().posterDao().getAll()
        }

        // Each row keeps its id and modified time as strings, and its two unused text fields are
        // empty.
        val sdpItems = styleSelections.map { styleSelection ->
            PhotoTemplateInfoItem(
                styleSelection.id.toString(),
                "",
                styleSelection.title,
                styleSelection.folderPath,
                styleSelection.exportPath,
                "",
                styleSelection.width,
                styleSelection.height,
                styleSelection.modifiedTime.toString()
            ).apply {
                // The source row is kept as the tag so item handlers can reach the full record.
                tag = styleSelection
            }
        }

        // This runs after withContext returns, on the caller's context, not on IO.
        activity.adapter.submitList(sdpItems)
    }
}
