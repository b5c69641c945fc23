/*
 * Runs one export step as a suspend call: it hands the content store's path for resourceKey and
 * the file's absolute path to FileUtils2.writeText2File, then has the StatusLoader parse items for
 * that key.
 */
package app.ads6

import app.download.FileUtils2
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import java.io.File

class ExportPageCoroutine(
  val writeToFile: Boolean,
  val app: App,
  val resourceKey: String,
  val file: File,
  val cache: StatusLoader,
  val tag: String,
  val replace: Boolean,
) {
  suspend fun execute() {
    // When writeToFile is false, execute does nothing, and no cache parse happens either.
    if (this.writeToFile) {
      // A failed write is ignored; the cache is refreshed either way
      try {
        FileUtils2.writeText2File(
          this.app.contentStore.getResourcePath(this.resourceKey),
          this.file.absolutePath
        )
      } catch (e: Exception) {}
      this.cache.parseItems(this.resourceKey, this.tag, this.replace)
    }
  }
}
