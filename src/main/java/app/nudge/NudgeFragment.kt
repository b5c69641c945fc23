/*
 * Editor panel whose four direction buttons nudge a poster element, with a seek bar setting a step
 * value held in progress. applyPendingUndo builds a NudgeCommand from the host's element container
 * and poster view, then loads its stepCount into the seek bar and label. init wires the seek bar
 * listener, the direction buttons and the cancel and done views. Back presses and onPrepare both
 * go through the cancel view's click.
 */
package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.base2.BaseBindingFragment
import app.callback.ViewUtils
import app.callback2.FunctionProvider
import app.connectivity.setTouchActions
import app.sticker.layer.NudgeCommand
import app.sticker.layer.UndoRedoCommands
import app.ui.binding2.NudgeBinding
import app.inject.ServiceFactory
import app.undo.FragmentScreenType
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity

class NudgeFragment : EditorFragment<NudgeBinding>(BindingInflater) {

    /**
     * Passes all three arguments straight to NudgeBinding.inflate, letting the base class create
     * the binding.
     */
    object BindingInflater : FunctionProvider.ThreeArgFunction<LayoutInflater, ViewGroup?, Boolean, NudgeBinding> {
        override fun invoke(t1: LayoutInflater, t2: ViewGroup?, t3: Boolean): NudgeBinding {
            return NudgeBinding.inflate(t1, t2, t3)
        }
    }

    val seekListener = SeekBarListener()
    /**
     * Starts at 10 until applyPendingUndo replaces it with the command's stepCount.
     */
    @JvmField
    var progress = 10
    /** Set once a nudge button moved the element. */
    @JvmField
    var dragged = false
    @JvmField
    var nudgeModel: NudgeCommand? = null

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // Needs a PosterEditorActivity host with a non-null element container and posterView, or
        // this throws. Until it runs, nudgeModel is unset and getUndoElement returns null.
        nudgeModel = NudgeCommand(
            (host as PosterEditorActivity?)?.getElementContainer()!!,
            posterView!!
        )
        // SeekBarListener is not registered yet when this runs, so the value label is refreshed
        // here directly.
        progress = nudgeModel!!.stepCount
        binding.factorSeekbar.progress = progress
        binding.factorValueText.text = progress.toString()
    }
    override fun init() {
        binding.factorSeekbar.setOnSeekBarChangeListener(seekListener)

        // Direction buttons use handler indices 0 to 3 in up, down, left, right order, each paired
        // with its own ServiceFactory value.
        binding.btnUp.setTouchActions(
            PosterDragHandler(this, 0),
            ServiceFactory(18)
        )

        binding.btnDown.setTouchActions(
            PosterDragHandler(this, 1),
            ServiceFactory(19)
        )

        binding.btnLeft.setTouchActions(
            PosterDragHandler(this, 2),
            ServiceFactory(20)
        )

        binding.btnRight.setTouchActions(
            PosterDragHandler(this, 3),
            ServiceFactory(21)
        )

        // TrashClickHandler index 0 serves cancel and index 1 serves done.
        ViewUtils.bindClick(TrashClickHandler(this, 0), binding.layoutElementCancel)

        ViewUtils.bindClick(TrashClickHandler(this, 1), binding.layoutElementDone)
    }


    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        /**
         * fromUser is ignored, so code-driven changes also update the label and the progress
         * field.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.factorValueText.text = progress.toString()
            this@NudgeFragment.progress = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }
    }

    /**
     * Back is treated as a cancel tap and always returns 0.
     */
    override fun onBackPressed(): Int {
        binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        binding.layoutElementCancel.performClick()
    }

    /**
     * Stays null until applyPendingUndo has run.
     */
    override fun getUndoElement(): FragmentScreenType? {
        return nudgeModel
    }
}
