package miberio

import app.callback.ViewUtils
import java.io.File

/**
 * Copies an element's image file into a project folder under the given name, keeping the
 * source's extension when the name has none; gives null when the source does not exist.
 */
object FileCopier {
    @JvmStatic
    fun copy(sourcePath: String, dirPath: String, name: String): File? {
        val source = File(sourcePath)
        if (!source.exists()) return null
        val fileName = if (name.contains('.')) name else name + "." + ViewUtils.getExtension(sourcePath)
        val target = File(dirPath, fileName)
        if (source.absolutePath != target.absolutePath) {
            source.copyTo(target, true)
        }
        return target
    }
}
