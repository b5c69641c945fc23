/*
 * Shows a horizontal row of color swatches, lets the user pick one, and applies the chosen color
 * to the current sticker. init wires the cancel and done buttons and builds the colors list: null
 * first for the custom-picker item, then each "rgb" entry from the colors JSON, then colorValue if
 * it is not already in the list. It then attaches the adapter. Tapping a swatch calls setSelected,
 * which redraws the highlight, stores selectedColor and applies the color through pendingCommand.
 */
package app.pattern

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewUtils
import app.connectivity.setVisible
import app.image.BackgroundComponent
import app.undo.FragmentScreenType
import app.ui.binding2.BackgroundColorListBinding
import app.ui.binding2.FragmentColorBinding
import app.ui.binding2.StickerColorOptionsBinding
import app.view.touch.ImageSaver
import com.dralatro.particle.ly.lyrical.status.maker.R
import org.json.JSONObject

class ColorPickerFragment() : BaseStickerTool<FragmentColorBinding>(FragmentColorBinding::inflate) {

    @JvmField
    var selectedColor: Int = Color.RED
    @JvmField
    var defaultColor: Int? = null
    /**
     * The starting selection, set in init and handed to the adapter when it is built. After that
     * the adapter keeps its own copy, and setSelected updates only that copy.
     */
    var selectedPosition = Packet
    /**
     * Index 0 holds null for the custom-picker item. Every later entry is a parsed color int.
     */
    val colors = ArrayList<Int?>()

    /**
     * The back action goes through the cancel button's click handler, so both paths do the same
     * thing.
     */
    override fun onBackPressed(): Int {
        with(binding) {
            layoutElementCancel.performClick()
        }
        return 0
    }

    override fun getUndoElement(): FragmentScreenType? {
        return null
    }

    /**
     * Lazy so that the adapter is first built in init, after selectedPosition is set. If it were
     * built earlier, it would start with Packet and show no highlight.
     */
    val adapter: ColorAdapter by lazy {
        ColorAdapter(requireContext(), colors, selectedPosition)
    }

    inner class ColorAdapter(
        context: Context,
        val colors: ArrayList<Int?>,
        var selectedPosition: Int = Packet
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 ->
                    ColorViewHolder(BackgroundColorListBinding.inflate(LayoutInflater.from(parent.context)))
                else ->
                    EmptyColorHolder(StickerColorOptionsBinding.inflate(LayoutInflater.from(parent.context)))
            }
        }

        override fun getItemCount(): Int {
            return colors.size
        }

        // The null entry is the "pick a custom color" item
        override fun getItemViewType(position: Int): Int {
            // The null entry gets view type 1 (EmptyColorHolder). Every color gets type 0
            // (ColorViewHolder).
            return when (colors[position]) {
                null -> 1
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ColorViewHolder -> {
                    // Not null here, because only non-null entries get view type 0.
                    val color = colors[position]!!
                    holder.binding.colorPickerView.setCardBackgroundColor(color)
                    holder.binding.imgSelectRight.setVisible(selectedPosition == position)
                    holder.binding.layColor.setBackgroundResource(
                        if (selectedPosition == position) R.drawable.select_bkg_pattern_border
                        else R.drawable.select_bkg_pattern_border_white
                    )
                }
                is EmptyColorHolder -> {
                    // The custom-picker item is highlighted only while no listed color is
                    // selected.
                    holder.binding.transBorderlayout.setBackgroundResource(
                        if (selectedPosition == Packet) R.drawable.select_bkg_pattern_border
                        else R.drawable.select_bkg_pattern_border_white
                    )
                }
            }
        }

        /**
         * Both the old and the new rows are rebound so that only one border is highlighted. For
         * example, moving from 3 to 5 redraws rows 5 and 3.
         */
        fun setSelected(position: Int) {
            val selectedBefore = selectedPosition
            selectedPosition = position
            notifyItemChanged(position)
            notifyItemChanged(selectedBefore)
            val color = colors[position]!!
            selectedColor = color
            // When no command exists yet, addNewSticker runs first. The ?. call below still skips
            // applying if pendingCommand stays null.
            if (pendingCommand == null) {
                addNewSticker()
            }
            pendingCommand?.apply(color, BackgroundComponent.BgType.COLOR, null)
            pendingUndo = true
        }

        inner class EmptyColorHolder(
            val binding: StickerColorOptionsBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            init {
                ViewUtils.setClickAction(EditorActionFunction(this@ColorPickerFragment, 3), binding.cardColorPicker)
            }
        }

        inner class ColorViewHolder(
            val binding: BackgroundColorListBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                // adapterPosition is read when the click happens, so it matches the row as
                // currently bound.
                ViewUtils.setClickAction({ setSelected(adapterPosition) }, binding.colorPickerView)
            }
        }
    }

    override fun init() {
        with(binding) {
            ViewUtils.setClickAction(EditorActionFunction(this@ColorPickerFragment, 0), layoutElementCancel)
            ViewUtils.setClickAction(EditorActionFunction(this@ColorPickerFragment, 1), layoutElementDone)
            try {
                val colorJson = JSONObject(ImageSaver.loadColorsJson(requireContext()))
                val colorArray = colorJson.getJSONArray("colors")

                // Clearing first keeps repeated init calls from duplicating entries. Adding null
                // first keeps the custom item at index 0.
                colors.clear()
                colors.add(null)
                for (i in 0 until colorArray.length()) {
                    colors.add(Color.parseColor(ViewUtils.resumeFinish(colorArray.getJSONObject(i).getString("rgb"))))
                }
                // With the null at index 0, a colorValue equal to the second parsed color gives
                // index 2. An unlisted colorValue is appended and selected at the last index.
                // Packet leaves nothing selected.
                var defaultColorIndex = colors.indexOf(colorValue)
                if (defaultColorIndex == -1) {
                    defaultColorIndex = if (colorValue != Packet) {
                        colors.add(colorValue)
                        colors.indexOf(colorValue)
                    } else {
                        Packet
                    }
                }
                selectedPosition = defaultColorIndex
            } catch (e: Exception) {
                e.printStackTrace()
            }

            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            recyclerView.scrollToPosition(selectedPosition)
        }
    }

    companion object {
        // Marks that no color is selected
        const val Packet = -2
    }
}
