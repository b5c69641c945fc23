/*
 * Unzips a downloaded template archive into a folder named after the current template's id, off
 * the main thread, then sets the activity's downloading flag and closes its progress dialog after
 * passing true to the dialog's listener.
 */
package app.download4

import app.ads4.UnzipTemplateJob
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class TemplateDownloadCoroutine(
    private val activity: DownloadBaseActivity<*>,
    private val templateName: String,
    private val templateFile: File,
) {
    suspend fun run() {
        val app = activity.app
        // With templateFolder at /t and no current template, the target becomes /t/0.
        val path = "${activity.templateFolder.absolutePath}/${activity.currentTemplate?.id ?: 0}"

        withContext(Dispatchers.IO) {
            UnzipTemplateJob(templateFile, app, path, templateName, null).invokeSuspend(Unit)
        }

        // Runs only after the unzip returns, back in the caller's context.
        activity.downloading = true

        activity.progressDialog?.let { dialog ->
            dialog.listener.invoke(true)
            dialog.dismiss()
        }
    }

    /** Runs [run] in the given scope (the template download's completion starts it this way). */
    fun start(scope: CoroutineScope) = scope.launch { run() }
}
