package app.editor.toolbar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.poster.editor.BannerHost
import app.layers.FileSource
import miberio.AssetCopier
import java.io.File

class FontLoader(private val panel: TextStylePanel) {

    suspend fun load() {
        val fileSources = ArrayList<FileSource>()
        // An exception from any font ends the loop early, but the entries added before it are
        // still bound to the list below.
        try {
            fileSources.clear()
            // Added before any copying, so the "Store" entry always comes first, even when every
            // copy fails.
            fileSources.add(FileSource("Store", "", File("")))
            panel.fontList.forEach { (name, fileName) ->
                val file = File(panel.activity.filesDir.path + "/fonts/" + fileName)
                // The fonts directory must exist before the asset is copied into it.
                file.parentFile?.mkdirs()
                // Copy the bundled font from the assets into the app's files directory
                AssetCopier.copyAsset(
                    panel.activity,
                    "fonts/$fileName",
                    file.absolutePath
                )
                fileSources.add(FileSource(name, fileName, file))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        panel.activity.binding.fontRecyclerView.layoutManager =
            LinearLayoutManager(panel.activity, RecyclerView.HORIZONTAL, false)
        panel.activity.binding.fontRecyclerView.adapter = panel.binding
        panel.binding.setItems(fileSources)
        panel.binding.instanceId = BannerHost(17, panel, fileSources)
    }
}
