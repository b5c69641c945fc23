/*
 * Editing panel whose three seek bars adjust a PosterLayer's tilt on two axes and its rotation.
 * applyPendingUndo builds a fresh model from the host activity's element container and poster
 * view, then moves the bars to the model's values. After that, each user drag writes the new
 * progress into the model, its sticker (which is redrawn) and its transform, and sets pendingUndo.
 * getUndoElement hands the same model back to the base class. Back presses and onPrepare both go
 * through the cancel view's click handler.
 */
package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.callback.ViewUtils
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import app.ui.binding2.TdFragmentBinding
import app.sticker.layer.PosterLayer
import app.undo.FragmentScreenType

class PosterEditorFragment : EditorFragment<TdFragmentBinding>(BindingInflater) {

    /**
     * Exposed as a plain Java field; it stays null until applyPendingUndo runs, so the listeners
     * guard it.
     */
    @JvmField
    var model: PosterLayer? = null

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // Requires the host to be a PosterEditorActivity and posterView to be non-null; otherwise
        // the cast or the !! throws.
        model = PosterLayer(
            (host as PosterEditorActivity).getElementContainer(),
            posterView!!
        )
        // Setting progress from code fires the listener with fromUser false when the value
        // changes, so the model is not written back to itself. toInt truncates, so 12.7f shows as
        // 12.
        binding.xSeekbar.progress = model!!.tiltX.toInt()
        binding.ySeekbar.progress = model!!.tiltY.toInt()
        binding.zSeekbar.progress = model!!.rotation.toInt()
    }

    override fun getUndoElement(): FragmentScreenType? {
        return model
    }

    override fun init() {
        // Labels are filled here because the listeners only refresh them when progress changes.
        binding.xValueText.text = binding.xSeekbar.progress.toString() + "%"
        binding.yValueText.text = binding.ySeekbar.progress.toString() + "%"
        binding.zValueText.text = binding.zSeekbar.progress.toString() + "%"

        binding.xSeekbar.setOnSeekBarChangeListener(firstSeekListener)
        binding.ySeekbar.setOnSeekBarChangeListener(secondSeekListener)
        binding.zSeekbar.setOnSeekBarChangeListener(thirdSeekListener)
        // All three views share one handler type, told apart by the index 0, 1 or 2.
        ViewUtils.setOnSingleClickListener(PosterActionHandler(this, 0), binding.layoutElementCancel)
        ViewUtils.setOnSingleClickListener(PosterActionHandler(this, 1), binding.elementTitle)
        ViewUtils.setOnSingleClickListener(PosterActionHandler(this, 2), binding.layoutElementDone)
    }

    val firstSeekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // check whether model is initialized
                model?.also {
                    // For example, progress 30 becomes tiltX 30f, which is copied to the sticker
                    // and also used as the transform's translateX.
                    it.tiltX = progress.toFloat()
                    it.sticker.tiltX = it.tiltX
                    it.sticker.refreshView()
                    it.transform.translateX = it.tiltX
                }
            }
            binding.xValueText.text = progress.toString() + "%"
            // Set on every change, whether or not it came from the user.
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
                    it.tiltY = progress.toFloat()
                    it.sticker.tiltY = it.tiltY
                    it.sticker.refreshView()
                    it.transform.translateY = it.tiltY
                }
            }
            binding.yValueText.text = progress.toString() + "%"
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
                    it.rotation = progress.toFloat()
                    it.sticker.rotation = it.rotation
                    it.sticker.refreshView()
                    // The rotation value drives the transform's towardsZ.
                    it.transform.towardsZ = it.rotation
                }
            }
            binding.zValueText.text = progress.toString() + "%"
            pendingUndo = true
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    /**
     * Behaves exactly like tapping cancel, then returns 0 to the caller.
     */
    override fun onBackPressed(): Int {
        binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        binding.layoutElementCancel.performClick()
    }

    /**
     * Passed to the base constructor as the function that inflates this fragment's binding.
     */
    companion object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TdFragmentBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, boolean: Boolean): TdFragmentBinding {
            return TdFragmentBinding.inflate(inflater, parent, boolean)
        }
    }
}
