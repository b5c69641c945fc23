/*
 * Shows a horizontal color picker for tinting the element being edited, with cancel, done and
 * color clicks all sent to EditorViewAction with codes 0, 1 and 2. init loads the palette from the
 * colors.json asset into colorAdapter, placing a null entry first. applyPendingUndo builds the
 * TintFilterAction presenter and reads the element's current tint. Both methods then mark that
 * tint in the adapter, so the color shows whichever runs second.
 */
package app.nudge

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.PackageUtils.ViewUtils
import app.layers.ColorAdapter
import app.undo.FragmentScreenType
import app.sticker.layer.UndoRedoCommands.TintFilterAction
import app.ui.binding2.TintBinding
import app.image.TintableElement
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class TintFragment : EditorFragment<TintBinding>(TintBinding::inflate) {

    @JvmField
    var presenter: TintFilterAction? = null

    val colorAdapter: ColorAdapter by lazy {
        ColorAdapter(requireContext(), ArrayList())
    }

    var tintColor: Int = 0

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // posterView!! throws if no element is set when this runs.
        presenter = TintFilterAction((host as PosterEditorActivity).getElementContainer(), posterView!!)
        
        val element = posterView
        // An element that takes no tint counts as untinted, so nothing is preselected.
        tintColor = if (element is TintableElement) element.tintColor else Color.TRANSPARENT

        if (tintColor != Color.TRANSPARENT) {
            // Runs only once init has attached the adapter; before that, init does the
            // preselection itself.
            binding.recyclerView.adapter?.let {
                // A tint missing from the palette is added as a recent color; otherwise the
                // matching entry is selected.
                if (colorAdapter.colors.indexOf(tintColor) == -1) colorAdapter.updateRecentColor(
                    tintColor
                ) else colorAdapter.setSelectedPosition(tintColor)
                colorAdapter.scrollToSelected(binding.recyclerView)
            }
        }
    }
    

    override fun init() {
        // 0 is cancel and 1 is done.
        ViewUtils.setOnClick(EditorViewAction(this, 0), binding.cancelIcon)

        ViewUtils.setOnClick(EditorViewAction(this, 1), binding.doneIcon)

        val colors = ArrayList<Int?>()
        
        try {
            var json: String? = null
            try {
                val `is` = requireContext().assets.open("colors.json")
                // available() is taken as the whole file size, and a single read fills the buffer.
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, CHARSET)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // If reading failed, json is null, and JSONObject("") throws; the outer catch then
            // leaves colors empty.
            val json2 = JSONObject(json ?: "")
            val jsonArray = json2.getJSONArray("colors")
            colors.clear()
            colors.add(null)
            for (i in 0 until jsonArray.length()) {
                var rgb = jsonArray.getJSONObject(i).getString("rgb")
                // "ff0000" becomes "#ff0000". A value of five or fewer characters is hashed, and
                // the hash is written as eight hex digits, which parseColor reads as ARGB. An
                // empty value stays empty, so parseColor throws and the outer catch keeps only the
                // colors gathered so far.
                rgb = if (rgb == null || rgb.isEmpty()) "" else if (rgb.length > 5) {
                    if (!rgb.startsWith("#", false)) "#$rgb" else rgb
                } else {
                    // short values become a color built from their hash code
                    val integer = String.format(
                        "#%08x",
                        rgb.replace("#", "").hashCode()
                    )
                    integer
                }
                colors.add(Color.parseColor(rgb))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = colorAdapter
        colorAdapter.colors.clear()
        colorAdapter.colors.addAll(colors)
        colorAdapter.notifyDataSetChanged()
        colorAdapter.setSelectedPosition(-2)

        if (tintColor != Color.TRANSPARENT) {
            if (colorAdapter.colors.indexOf(tintColor) == -1) colorAdapter.updateRecentColor(
                tintColor
            ) else colorAdapter.setSelectedPosition(tintColor)
        }
        colorAdapter.scrollToSelected(binding.recyclerView)

        // Color clicks in the adapter are reported with code 2.
        colorAdapter.listener = EditorViewAction(this, 2)
    }

    override fun getUndoElement(): FragmentScreenType? {
        // Stays null until applyPendingUndo has run.
        return presenter
    }
    

    /**
     * Back press goes through the cancel button.
     */
    override fun onBackPressed(): Int {
         // Closing goes through the cancel button's click handler, then 0 is returned.
         binding.cancelIcon.performClick()
         return 0
    }
    
    override fun onPrepare() {
         binding.cancelIcon.performClick()
    }

    companion object {
        /**
         * Used to decode the colors.json bytes.
         */
        private val CHARSET: Charset = Charsets.UTF_8
    }
}
