/*
 * Hosts a blur control: a seek bar capped at 25 pushes its progress into a FloatValueCommand that
 * wraps the first BackgroundComponent of the host's element container. applyPendingUndo builds
 * that command and moves the bar to its start value. Back presses and onPrepare both go through
 * the cancel button's click.
 */
package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup

import android.widget.SeekBar
import app.callback.ViewUtils
import app.callback2.FunctionProvider
import app.image.BackgroundComponent
import app.sticker.layer.FloatValueCommand
import app.ui.binding2.FragmentSeekbarBinding
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity

class BlurFragment : EditorFragment<FragmentSeekbarBinding>(BlurBindingFactory) {

    @JvmField
    var processor: FloatValueCommand? = null

    /**
     * On each progress change it writes the value to the current command if one exists, flags
     * pendingUndo and shows the raw progress with a percent sign, so 12 reads as 12%.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            this@BlurFragment.processor?.let { it.setCurrentValue(progress.toFloat()) }
            this@BlurFragment.pendingUndo = true
            this@BlurFragment.binding.opacityValueText.text = "$progress%"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // With no container or no BackgroundComponent, it backs out through the cancel click and
        // leaves processor as it was.
        val element = (elementContainer?.elementList ?: ArrayList()).firstOrNull {
            it is BackgroundComponent
        } ?: run {
            onBackPressed()
            return
        }
        // The host must be a PosterEditorActivity with a non-null element container, or the
        // non-null assertion throws here.
        this.processor = FloatValueCommand(
            (host as PosterEditorActivity?)?.getElementContainer()!!,
            element
        )
        // Progress is set only after processor is replaced, so any listener call it triggers
        // writes to the new command.
        this.binding.opacitySeekbar.progress = this.processor!!.startValue.toInt()
    }

    override fun init() {
        this.binding.elementTitle.text = "Blur"
        this.binding.opacityValueText.text = "${this.binding.opacitySeekbar.progress}%"
        this.binding.opacitySeekbar.setOnSeekBarChangeListener(this.seekBarListener)
        binding.opacitySeekbar.max = 25
        ViewUtils.setClickListener(EditorUndoAction(this, 0), this.binding.layoutElementCancel)
        ViewUtils.setClickListener(EditorUndoAction(this, 1), this.binding.layoutElementDone)
    }

    override fun onBackPressed(): Int {
        this.binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        this.binding.layoutElementCancel.performClick()
    }

    override fun getUndoElement() = this.processor

    object BlurBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSeekbarBinding>
        by FragmentSeekbarBinding::inflate
}
