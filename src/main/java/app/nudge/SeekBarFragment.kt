/*
 * The opacity panel keeps one AlphaCommand for the selected element, built in applyPendingUndo,
 * which also moves the slider to the command's alpha. Slider changes write the new value into the
 * command's previousAlpha and into the layer's opacity at once. Cancel sets the layer back from
 * the command's alpha, and done pushes the command onto the undo manager only if previousAlpha
 * differs from alpha. Both then clear the command and close the panel through onSure, and back and
 * onPrepare go through the cancel button.
 */
package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.callback.ViewUtils
import app.sticker.layer.AlphaCommand
import app.ui.binding2.FragmentSeekbarBinding
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity

/**
 * The opacity panel: the slider sets the selected element's opacity (0 to 100 %); cancel puts
 * the opacity it opened with back, done records the change for undo.
 */
class SeekBarFragment : EditorFragment<FragmentSeekbarBinding>(SeekBarBindingFactory) {

    @JvmField
    var command: AlphaCommand? = null

    /**
     * Runs for changes made in code as well as by the user, since fromUser is not checked;
     * progress 40 gives opacity 0.4 and the label "40%".
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            this@SeekBarFragment.command?.let {
                it.previousAlpha = progress
                it.layer.opacity = progress / 100f
                it.layer.refreshView()
            }
            // The label is updated even when there is no command.
            this@SeekBarFragment.binding.opacityValueText.text = "$progress%"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // Without a selected element there is nothing to change, so the panel closes.
        val element = posterView ?: run {
            (host as PosterEditorActivity?)?.onSure()
            return
        }
        command = AlphaCommand((host as PosterEditorActivity).getElementContainer(), element)
        // If the listener is already attached, setting progress here runs it and copies the same
        // value into previousAlpha.
        binding.opacitySeekbar.progress = command!!.alpha
    }

    override fun init() {
        binding.elementTitle.text = "Opacity"
        binding.opacityValueText.text = "${binding.opacitySeekbar.progress}%"
        binding.opacitySeekbar.setOnSeekBarChangeListener(seekBarListener)
        ViewUtils.setClickListener({ cancel() }, binding.layoutElementCancel)
        ViewUtils.setClickListener({ done() }, binding.layoutElementDone)
    }

    private fun cancel() {
        command?.let {
            // Restores from the command's alpha, not from the slider, so every slider move since
            // opening is undone.
            it.layer.opacity = it.alpha / 100f
            it.layer.refreshView()
        }
        command = null
        (host as PosterEditorActivity?)?.onSure()
    }

    private fun done() {
        val command = this.command
        // An unchanged value is not pushed, so opening and closing without a move adds no undo
        // step.
        if (command != null && command.previousAlpha != command.alpha) {
            (host as PosterEditorActivity?)?.getElementContainer()?.undoRedoManager?.push(command)
        }
        // Cleared so the same command is not pushed again or returned by getUndoElement.
        this.command = null
        (host as PosterEditorActivity?)?.onSure()
    }

    /**
     * Back runs the cancel button's handler rather than closing directly.
     */
    override fun onBackPressed(): Int {
        binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        // Preparing the panel drops any pending change by the same click path as back.
        binding.layoutElementCancel.performClick()
    }

    /**
     * Null before applyPendingUndo and after cancel or done.
     */
    override fun getUndoElement() = command

    object SeekBarBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSeekbarBinding>
        by FragmentSeekbarBinding::inflate
}
