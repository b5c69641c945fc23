/*
 * Removes a saved project in this order: its database row on the IO dispatcher, then its folder if
 * it has a tag, then its entry in the activity's adapter, and finally an analytics event. Once
 * withContext returns, the later steps run back on the caller's context.
 */
package app.photo.project

import analytics.ShareAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.photo.PhotoTemplateInfoItem
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import java.io.File

internal class ProjectDeleter(
    private val activity: PhotoProjectActivity,
    private val project: PhotoTemplateInfoItem,
) {
    suspend fun delete() {
        // The row goes first, then the project's folder.
        withContext(Dispatchers.IO) {
            activity.app.getDatabase().posterDao().deleteById(project.id.toLong())
        }
        // A project without a tag keeps its files on disk, and only its row and list entry are
        // removed.
        project.tag?.let { tag ->
            File(tag.folderPath).deleteRecursively()
        }
        val adapter = activity.adapter
        val index = adapter.items.indexOf(project)
        // indexOf returns -1 when the item is no longer in the list, so a repeated delete leaves
        // the adapter unchanged.
        if (index != -1) {
            adapter.removeAt(index)
        }
        ShareAnalytics.`trackEvent$default`(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_PROJECT_DELETE, null, null, null, null, null, null, null, null, 510)

    }
}
