/*
 * Resizes a sticker layer on the poster through a seek bar and minus/plus icons, where each seek
 * bar step is one fiftieth of scale. applyPendingUndo builds a ScaledStickerLayer from the host
 * activity's element container and then sets the seek bar range and position from it. Both
 * controls write the same scale into currentWidth, targetState.mScale and the layer, and set
 * pendingUndo. Back press and onPrepare both go through the cancel icon's click.
 */
package app.nudge

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import app.callback.ViewUtils
import app.connectivity.setTouchActions
import app.callback2.NoArgFunction
import app.sticker.layer.ScaledStickerLayer
import app.ui.binding2.SizePanelBinding
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity

class SizeFragment :
    EditorFragment<SizePanelBinding>(BindingInflater) {

    @JvmField
    var scaleState: ScaledStickerLayer? = null

    // Seek bar steps per 1.0 of scale
    @JvmField
    val maxValue = 50
    override fun applyPendingUndo() {
        super.applyPendingUndo()
        try {
            // If the cast or posterView!! throws, scaleState keeps its previous value.
            scaleState = ScaledStickerLayer((host as PosterEditorActivity).getElementContainer(), posterView!!)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The seek bar's min only exists from API 26, so the floor is set only there. The range is
        // 15 to 200, which is scale 0.3 to 4.0, the same bounds scaleStickerOnPoster clamps to.
        if (Build.VERSION.SDK_INT >= 26) binding.sizeSeekBar.min = (maxValue * .30f).toInt()
        binding.sizeSeekBar.max = (maxValue * 4f).toInt()
        // A defaultWidth of 1.2 gives progress 60.
        binding.sizeSeekBar.progress = (scaleState!!.defaultWidth * (maxValue * 1f)).toInt()
    }

    override fun init() {
        binding.minusIcon.setTouchActions(NoArgFunction { scaleStickerOnPoster(false) }, ProgressStepAction(this, 0))
        binding.plusIcon.setTouchActions(NoArgFunction { scaleStickerOnPoster(true) }, ProgressStepAction(this, 1))
        binding.sizeSeekBar.setOnSeekBarChangeListener(seekListener)
        ViewUtils.bindClick(StickerClickHandler(this, 0), binding.cancelIcon)
        ViewUtils.bindClick(StickerClickHandler(this, 1), binding.doneIcon)
    }

    @JvmField
    val seekListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 75 gives a scale of 1.5.
                val scaleLevel = progress.toFloat() / maxValue
                scaleState?.run {
                    currentWidth = scaleLevel
                    targetState.mScale = scaleLevel
                    layer.setScale(scaleLevel)
                }
                pendingUndo = true
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        }

    private fun scaleStickerOnPoster(isScaleUp: Boolean) {
        // One seek bar step, 0.02.
        val step = 1f / (maxValue * 1f)
        scaleState?.run {
            // For example, 1.0 becomes 1.02, which is progress 51. The clamp keeps the icons
            // inside the seek bar's range.
            val ws = (currentWidth + if (isScaleUp) +step else -step).coerceIn(.3f, 4f)
            currentWidth = ws
            val progress = (currentWidth * (maxValue * 1f)).toInt()
            // A changed progress fires seekListener, which applies progress / maxValue to the
            // layer again.
            binding.sizeSeekBar.progress = progress
            targetState.mScale = ws
            layer.setScale(ws)
        }
        pendingUndo = true
    }

    override fun onBackPressed(): Int {
        binding.cancelIcon.performClick()
        return 0
    }

    override fun onPrepare() {
        binding.cancelIcon.performClick()
    }

    override fun getUndoElement() = scaleState

    private companion object BindingInflater :
        Function3<LayoutInflater, ViewGroup, Boolean, SizePanelBinding> by SizePanelBinding::inflate
}
