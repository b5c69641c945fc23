/*
 * Seek bar base class whose drawable stack always ends with a rounded, left-to-right gradient
 * layer. The override is final, so subclasses cannot change how layers are added. No gradient
 * colors are set in this class.
 */
package app.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import app.stub.BaseFragment2
import com.dralatro.particle.ly.lyrical.status.maker.R

abstract class GradientSeekBar : DrawableSeekBar {

    @JvmOverloads
    constructor(fragment: BaseFragment2, context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = R.attr.seekBarStyle)
            : super(fragment, context, attrs, defStyleAttrs)

    // Appends a horizontal gradient layer after the given drawables
    final override fun transformDrawables(drawables: Array<Drawable>): Array<Drawable> {
        // The input array is copied, so the caller's array is never modified.
        val newDrawables = drawables.toMutableList()

        val horizontalGradientDrawable = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // The pixel offset is an integer, so the radius is a whole number of pixels.
            cornerRadius =
                resources.getDimensionPixelOffset(R.dimen.acp_seek_progress_corner_radius).toFloat()
            shape = GradientDrawable.RECTANGLE
        }
        // Adding the gradient last puts it at the top of the returned layer order.
        newDrawables.add(horizontalGradientDrawable)
        return newDrawables.toTypedArray()
    }
}
