package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import callback.ButtonStyler
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import databinding.FragmentTdBinding
import app.sticker.layer.PosterLayer
import app.undo.FragmentScreenType

class PosterEditorFragment : EditorFragment<FragmentTdBinding>(BindingInflater) {

    var model: PosterLayer? = null

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // Built here, not in init, so until this runs the listeners' model?.also skip the sticker
        // and a drag only updates the label. The host must be a PosterEditorActivity with non-null
        // elementContainer and posterView, or the cast or !! throws.
        model = PosterLayer(
            (host as PosterEditorActivity).elementContainer!!,
            posterView!!
        )
        // If the listeners are already attached, these sets reach onProgressChanged with fromUser
        // false, so only the labels change, but pendingUndo is set again.
        binding.xSeekbar.progress = model!!.xProgress.toInt()
        binding.ySeekbar.progress = model!!.yProgress.toInt()
        binding.zSeekbar.progress = model!!.zProgress.toInt()
    }

    override val undoElement: FragmentScreenType? get() {
        return model
    }

    override fun init() {
        binding.xValueText.text = binding.xSeekbar.progress.toString() + "%"
        binding.yValueText.text = binding.ySeekbar.progress.toString() + "%"
        binding.zValueText.text = binding.zSeekbar.progress.toString() + "%"

        binding.xSeekbar.setOnSeekBarChangeListener(firstSeekListener)
        binding.ySeekbar.setOnSeekBarChangeListener(secondSeekListener)
        binding.zSeekbar.setOnSeekBarChangeListener(thirdSeekListener)
        // The int tells the shared handler which control was tapped: 0 cancel, 1 title, 2 done.
        ButtonStyler.handledSetClick(PosterActionHandler(this, 0), binding.layoutElementCancel)
        ButtonStyler.handledSetClick(PosterActionHandler(this, 1), binding.elementTitle)
        ButtonStyler.handledSetClick(PosterActionHandler(this, 2), binding.layoutElementDone)
    }

    val firstSeekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // check whether model is initialized
                model?.also {
                    // The tilt is written before refreshView so the redraw uses the new value;
                    // savedValues is updated last.
                    it.xValue = progress.toFloat()
                    it.sticker.tiltX = it.xValue
                    it.sticker.refreshView()
                    it.savedValues.xCopy = it.xValue
                }
            }
            binding.xValueText.text = progress.toString()
            // Set on every change, user or programmatic.
            pendingUndo = true
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    val secondSeekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // check whether model is initialized
                model?.also {
                    it.yValue = progress.toFloat()
                    it.sticker.tiltY = it.yValue
                    it.sticker.refreshView()
                    it.savedValues.yCopy = it.yValue
                }
            }
            binding.yValueText.text = progress.toString()
            pendingUndo = true
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    val thirdSeekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // check whether model is initialized
                model?.also {
                    it.zValue = progress.toFloat()
                    // The third bar drives rotation, not a tilt.
                    it.sticker.rotation = it.zValue
                    it.sticker.refreshView()
                    it.savedValues.zCopy = it.zValue
                }
            }
            binding.zValueText.text = progress.toString()
            pendingUndo = true
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    /**
     * Back goes through the same path as tapping cancel.
     */
    override fun onBackPressed(): Int {
        binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        binding.layoutElementCancel.performClick()
    }

    /**
     * The companion is the inflater passed to the EditorFragment constructor.
     */
    companion object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTdBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, boolean: Boolean): FragmentTdBinding {
            return FragmentTdBinding.inflate(inflater, parent, boolean)
        }
    }
}
