package app.editor.toolbar

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.dialog.PickerDialogFragment
import app.layers.FileSource
import app.poster.editor.UiActionLambda
import app.spans.EditorState
import com.onegravity.rteditor.effects.Effects
import com.onegravity.rteditor.fonts.RTTypeface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import miberio.copyAsset
import java.io.File

class FontLoader(private val panel: TextStylePanel) {

    suspend fun load() {
        val fileSources = ArrayList<FileSource>()
        // A font that fails to copy is skipped; the other entries are still bound to the
        // list below.
        try {
            fileSources.clear()
            // Added before any copying, so the "Store" entry always comes first, even when every
            // copy fails.
            fileSources.add(FileSource("Store", "", File("")))
            panel.fontList.forEach { (name, fileName) ->
                try {
                    val file = File(panel.activity.filesDir.path + "/fonts/" + fileName)
                    // The fonts directory must exist before the asset is copied into it.
                    file.parentFile?.mkdirs()
                    // Copy the bundled font from the assets into the app's files directory
                    copyAsset(
                        panel.activity.assets,
                        "fonts/$fileName",
                        file.absolutePath
                    )
                    fileSources.add(FileSource(name, fileName, file))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        panel.activity.binding.recyclerViewFont.layoutManager =
            LinearLayoutManager(panel.activity, RecyclerView.HORIZONTAL, false)
        panel.activity.binding.recyclerViewFont.adapter = panel.fontAdapter
        panel.fontAdapter.items = fileSources
        panel.fontAdapter.setOnItemClickListener { _, _, position -> onFontClick(position, fileSources) }
    }

    /** Row 0 opens the font store; any other row applies its font to the text. */
    private fun onFontClick(position: Int, fileSources: List<FileSource>) {
        if (position == 0) {
            val dialogRef = Ref.ObjectRef<PickerDialogFragment?>()
            dialogRef.element = PickerDialogFragment.Companion.show(
                panel.activity,
                PickerDialogFragment.Category.FONT,
                panel.activity.supportFragmentManager,
                UiActionLambda(18, dialogRef, panel)
            )
            return
        }
        val file = fileSources[position].file
        val typeface = app.font.FontLoader.loadTypeface(file) ?: return
        panel.fontAdapter.setSelected(position)
        (panel.listener as EditorState?)?.applyEffect(Effects.TYPEFACE, RTTypeface(Uri.fromFile(file), typeface).also { it.file = file })
    }

    /** Loads the font list in the given scope (the font button starts it this way). */
    fun start(scope: CoroutineScope) = scope.launch { load() }
}
