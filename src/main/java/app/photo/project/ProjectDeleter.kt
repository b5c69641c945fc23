package app.photo.project

import analytics.ShareAnalytics
import app.dispatch2.PosterQuery
import app.net.connection.ConnectionHelper
import app.photo.PhotoTemplateInfoItem
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import files.AccessMarker
import projectdb.ProjectStore
import java.io.File

internal class ProjectDeleter(
    private val activity: PhotoProjectActivity,
    private val project: PhotoTemplateInfoItem,
) {
    suspend fun delete() {
        val store = activity.app.getTextStyles().selection()
        // The cast throws if the selection is not a ProjectStore, and that happens before anything
        // is deleted.
        ConnectionHelper.fetch(
            (store as ProjectStore).textId,
            fromSingleTab = false,
            isFinish = true,
            PosterQuery(project.id.toLong(), 2)
        )
        // Without a tag there is no folder to remove, so only the list entry goes.
        project.tag?.let { tag ->
            AccessMarker.deleteRecursively(File(tag.path))
        }
        val adapter = activity.adapter
        val index = adapter.items.indexOf(project)
        // indexOf returns -1 when the item is not in the list, and removeAt(-1) would throw.
        if (index != -1) {
            adapter.removeAt(index)
        }
        ShareAnalytics.trackEvent(AnalyticsEvent.PHOTO_PROJECT_DELETE)

    }
}
