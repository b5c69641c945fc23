/*
 * Builds an empty poster project as JSON, with no layers and a canvas of the given width and
 * height, then encrypts it and writes it into a fixed folder under the app's files directory. It
 * then logs an analytics event and opens the poster editor on that folder through the activity's
 * launcher. Because the folder is wiped first, each call replaces whatever an earlier new project
 * left there. Call start to run create inside a coroutine scope.
 */
package app.photo.project

import app.callback.ViewUtils
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity
import util.ListUtils
import analytics.ShareAnalytics
import app.crypto.aes.TextDecoder
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.launch

internal class NewProjectCreator(
    private val activity: PhotoProjectActivity,
    private val projectName: String,
    private val width: Int,
    private val height: Int
) {
    suspend fun create() {
        // Only the canvas size comes from the constructor, and the layer list starts empty.
        val project = JSONObject().apply {
            put("layers", JSONArray())
            put("document", JSONObject().apply {
                put("width", width)
                put("height", height)
            })
            put("verCode", 2)
            put("verName", "1.0.1")
        }

        val templateDst = File(
            ListUtils.joinPath(
                activity.filesDir.path,
                "/template/newProject"
            )
        )
        // Deleting and recreating the folder drops any earlier new-project draft at this path
        // before the new one is written.
        templateDst.deleteRecursively()
        templateDst.mkdirs()

        val srcJsonFile = File(templateDst, "file.cdr")
        if (srcJsonFile.exists()) {
            srcJsonFile.delete()
        }
        // The JSON text is encrypted first, then passed through TextDecoder.encode, and that
        // result is what lands in file.cdr.
        val encryptJson = activity.app.mCryptDataPosterFile1.encrypt(project.toString())
        ViewUtils.writeFile(TextDecoder.encode(encryptJson), srcJsonFile)

        ShareAnalytics.`trackEvent$default`(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_PROJECT_NEW_BUTTON_CLICK,
            null, null, projectName, null, null, null, null, null, 502)
        // The editor gets the folder's absolute path, not the path of file.cdr.
        activity.launcher.launch(
            PosterEditorActivity.newIntent(
                activity,
                path = templateDst.absolutePath
            )
        )
    }

    /** Runs [create] in the given scope (the aspect-ratio sheet's callback starts it this way). */
    fun start(scope: kotlinx.coroutines.CoroutineScope) = scope.launch { create() }
}
