package app.download2

import app.callback.ViewUtils
import app.connectivity.readFileText
import app.photo.PhotoTemplateInfoItem
import java.io.File

/** Writes the template's version into the cache file when it has none, then opens the template. */
suspend fun cacheAndOpen(
    cacheFile: File,
    infoItem: PhotoTemplateInfoItem,
    saver: PhotoSaver,
    destFile: File
) {
    // Short-circuit: the file is only read when it exists; an empty file is downloaded again.
    if (!cacheFile.exists() || readFileText(cacheFile).length == 0) {
        ViewUtils.writeFile(infoItem.updatedAt, cacheFile)
    }
    saver.openFile(destFile, infoItem)
}
