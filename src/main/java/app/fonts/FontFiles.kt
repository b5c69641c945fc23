package app.fonts

import java.io.File

/** Font files of a saved poster. */
object FontFiles {
    /**
     * Copies the font at [sourcePath] into [targetDir] as "<name>.<its extension>", the name the
     * poster loader looks fonts up by; an existing copy is kept unless [overwrite] is set.
     */
    @JvmStatic
    fun copyFontFile(sourcePath: String, name: String, targetDir: String, overwrite: Boolean): File? {
        val source = File(sourcePath)
        if (!source.exists()) return null
        val target = File(targetDir, name + "." + source.extension)
        if (target.exists() && !overwrite) return target
        return source.copyTo(target, true)
    }
}
