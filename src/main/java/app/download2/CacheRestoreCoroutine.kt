package app.download2

import android.widget.Toast
import app.callback.ViewUtils
import app.photo.PhotoTemplateInfoItem
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.io.File

/*
  * Checks the source file, fills the target file for the template, opens the source file
  * and marks the template as viewed.
*/


class CacheRestoreCoroutine(
    private val sourceFile: File,
    private val locationStore: PhotoTemplateInfoItem,
    private val targetFile: File,
    private val hostActivity: PhotoSaver
) {

    // Runs the steps in order, suspending on the client and settings calls
    suspend fun run() {
        // If the source file does not exist, exit with an error message
        if (!sourceFile.exists()) {
            // Toast needs a thread with a Looper, so run() is expected to be called from the main
            // thread.
            Toast.makeText(hostActivity.activity, R.string.somthing_went_wrong_restart_ta, Toast.LENGTH_SHORT).show()
            // Returning here skips the save, the open and the viewed mark, so the template stays
            // unviewed.
            return
        }

        // Write the template's version to the target file
        ViewUtils.writeFile(locationStore.updatedAt, targetFile)

        // Hand the source file to the saver
        hostActivity.openFile(sourceFile, locationStore)

        // Get the app settings
        val appSettings = hostActivity.activity.app.settings
        // This is reached only after writeFile and openFile return, so a throw in either leaves
        // the template unmarked.
        appSettings.viewPhotoTemp(hostActivity.activity.app, locationStore.id)

    }

}
