package app.pattern

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewUtils
import app.connectivity.setVisible
import app.dispatch2.UiActionFunction
import app.undo.FragmentScreenType
import app.image.BackgroundComponent
import app.ui.binding2.ColorPickerItemBinding
import app.ui.binding2.FragmentColorBinding
import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.R

/**
 * Horizontal strip of pattern thumbnails; the chosen path and the slider value go to
 * pendingCommand.apply with BgType.PATTERN.
 */
class PatternFragment : BaseStickerTool<FragmentColorBinding>(FragmentColorBinding::inflate) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Adapter positions equal indexes here: position 0 holds null, and the asset URIs follow from
     * position 1, so the second listed image sits at position 2.
     */
    val pagePaths = arrayListOf<String?>()
    var adapter: PatternAdapter? = null

    override fun init() {
        binding.elementTitle.text = "Pattern"
        // Both buttons share one listener class, told apart by the second argument: 0 for cancel,
        // 1 for done.
        ViewUtils.setOnClick(ButtonClickListener2(this, 0), binding.layoutElementCancel)
        ViewUtils.setOnClick(ButtonClickListener2(this, 1), binding.layoutElementDone)

        // -2 matches no adapter position, so no row is drawn as selected until the user taps one.
        var selectedIndex = -2
        try {
            val assetImages = listOf(
                "8201438.jpg",
                "5343036.jpg",
                "59277271.jpg",
                "7995166.jpg",
                "69681.jpg",
                "5801.jpg",
                "80128661.jpg",
            )
            pagePaths.clear()
            // The null entry comes first and shifts every asset one place; onBindViewHolder shows
            // a fallback thumbnail for it.
            pagePaths.add(null)
            for (image in assetImages) {
                pagePaths.add("file:///android_asset/pattern/$image")
            }

            // An unknown pattern leaves the selection at -2
            val index = pagePaths.indexOf(patternValue)
            // indexOf compares with equals, so a null patternValue matches position 0 and also
            // shows the slider.
            binding.slider.setVisible(index != -1)
            if (index != -1) {
                selectedIndex = index
                try {
                    sticker?.run {
                        // The saved slider value comes back only when the sticker's background is
                        // a pattern and its extra is a Float; otherwise the slider keeps its
                        // default.
                        if (bgType == BackgroundComponent.BgType.PATTERN) {
                            this.extra?.run {
                                if (this is Float) {
                                    binding.slider.value = this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The adapter gets this same list, so its items and pagePaths are one object.
        adapter = PatternAdapter(requireContext(), pagePaths, selectedIndex)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // The slider sets the size of the selected pattern.
        binding.slider.addOnChangeListener { _, value, _ ->
            adapter?.let {
                // Positions 0 and -2 are skipped, so the non-null assertion only ever meets an
                // asset path.
                if (it.selectedPosition > 0) {
                    pendingCommand?.apply(it.items[it.selectedPosition]!!, BackgroundComponent.BgType.PATTERN, value)
                }
            }
        }
    }

    inner class PatternAdapter(context: Context, val items: ArrayList<String?>, var selectedPosition: Int = -2):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class PatternViewHolder(val binding: ColorPickerItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
            init {
                // Each row's colorPickerView sends clicks to UiActionFunction with action 1, the
                // holder, the fragment and the adapter.
                ViewUtils.setOnClick(UiActionFunction(1, this, this@PatternFragment, this@PatternAdapter), binding.colorPickerView)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder1 = holder as PatternViewHolder

            // Only the row at selectedPosition gets the check image and the dark border; all
            // others get the white border.
            holder1.binding.selectRightImage.setVisible(selectedPosition == position)
            holder1.binding.colorLayout.setBackgroundResource(if (selectedPosition == position) R.drawable.select_bkg_pattern_border else R.drawable.select_bkg_pattern_border_white)

            // A null item loads a fixed asset thumbnail instead of a pattern.
            val imgPath = items[position]
            Glide.with(holder1.binding.thumbImage)
                .load(imgPath ?: "file:///android_asset/i/p/s2.jpg")
                .centerCrop()
                .into(holder1.binding.thumbImage)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PatternViewHolder(
                ColorPickerItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            )
        }

        /**
         * Tapping the selected row again only toggles the slider; a new row redraws both rows and
         * applies its path with the current slider value.
         */
        fun selectPosition(position: Int) {
            val oldSelectedPosition = selectedPosition
            if (oldSelectedPosition == position) {
                // toggle slider
                binding.slider.setVisible(binding.slider.visibility == View.GONE)
                return
            }
            selectedPosition = position
            notifyItemChanged(position)
            notifyItemChanged(oldSelectedPosition)
            // A sticker is created only when no command is pending; if pendingCommand is still
            // null afterwards, the apply below does nothing.
            if (pendingCommand == null) {
                addNewSticker()
            }
            pendingCommand?.apply(
                items[position]!!,
                BackgroundComponent.BgType.PATTERN,
                binding.slider.value
            )
        }
    }

    /**
     * No undo element is returned for this screen.
     */
    override fun getUndoElement(): FragmentScreenType? {
        return null
    }

    /**
     * Back acts like a tap on cancel, then returns 0.
     */
    override fun onBackPressed(): Int {
        binding.layoutElementCancel.performClick()
        return 0
    }
}
