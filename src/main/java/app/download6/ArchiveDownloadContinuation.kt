package app.download6

import android.widget.Toast
import app.activity.DownloadProgressDialog
import app.callback2.NoArgFunction
import app.callback2.OneArgFunction
import app.core.PosterApplication
import app.photo.PhotoTemplateInfoItem
import com.dralatro.particle.ly.lyrical.status.maker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

/**
 * Downloads the asset picked at [position] of the picker page (once, into the app's files) while a
 * progress dialog shows, and hands its local path to the page's host; a failed download shows a
 * message.
 */
class ArchiveDownloadContinuation(
    private val app: PosterApplication,
    private val fragment: PhotoPickFragment,
    private val item: PhotoTemplateInfoItem,
    private val position: Int,
) {

    suspend fun download() {
        val url = fragment.adapter.urlPrefix + item.path
        val dir = File(app.filesDir, "picked/" + (fragment.pickType?.name ?: "asset"))
        dir.mkdirs()
        val file = File(dir, File(item.path).name)
        if (!file.exists()) {
            val dialog = DownloadProgressDialog(fragment.requireActivity(), NoArgFunction { Unit }, OneArgFunction { Unit }, 1)
            dialog.show()
            val result = try {
                suspendCancellableCoroutine<DownloadResult> { continuation ->
                    val handle = HttpClientHolder().client.get(
                        app, url, DownloadHandler(url, file.path, AdSourceWrapper(dialog), continuation, file)
                    )
                    continuation.invokeOnCancellation { CancelHandler(handle).invoke(it) }
                }
            } finally {
                dialog.dismiss()
            }
            if (result.status != DownloadStatus.SUCCESS) {
                file.delete()
                Toast.makeText(app, R.string.sorry_downloading_fail, Toast.LENGTH_SHORT).show()
                return
            }
        }
        fragment.host.invoke(file.absolutePath)
    }

    /** Downloads in the given scope (a tap on a picker item starts it this way). */
    fun start(scope: CoroutineScope) = scope.launch { download() }
}
