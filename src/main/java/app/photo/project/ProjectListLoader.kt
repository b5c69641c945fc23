package app.photo.project

import app.photo.PhotoTemplateInfoItem
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import dbaccess.performQuery
import query.QueryBlock
import styles.StyleSelection
import styles.StyleSourceImpl

class ProjectListLoader(private val activity: PhotoProjectActivity) {

    suspend fun load() {
        // The cast throws ClassCastException if the settings return any other style source type.
        val styleSource = activity
            .getApp()
            .settingsHolder
            .loadStyleSource() as StyleSourceImpl

        // Read-only query, run outside a transaction
        val styleSelections =
            performQuery(styleSource.database, true, false, QueryBlock(6)) as List<StyleSelection>

        // One item per selection, in query order; an empty result submits an empty list.
        val sdpItems = styleSelections.map { styleSelection ->
            PhotoTemplateInfoItem(
                styleSelection.id.toString(),
                "",
                styleSelection.name,
                styleSelection.path,
                styleSelection.thumb,
                "",
                styleSelection.width,
                styleSelection.height,
                styleSelection.updatedAt.toString()
            ).apply {
                // Keeps the source selection attached to its item.
                tag = styleSelection
            }
        }

        activity.adapter.submitList(sdpItems)
    }
}
