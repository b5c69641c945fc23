/*
 * Sets each page's alpha, offset and scale from its position, where 0 is the centred page and 1 a
 * page one width to the right.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The leaving page slides away; the coming page grows and fades in from behind it. */
class DepthTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            // Pages from just left of centre through the centre are shown unchanged.
            position <= 0f && position > -1f -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position > 0f && position < 1f -> {
                page.alpha = 1f - position
                // Shifting the page left by its width times position cancels its slide, so it
                // stays in place under the leaving page.
                page.translationX = page.width * -position
                // Scale runs from 1 at position 0 to MIN_SCALE at 1; at 0.5 it is 0.75 + 0.25 ×
                // 0.5 = 0.875.
                val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
            else -> page.alpha = 0f
        }
    }

    private companion object {
        const val MIN_SCALE = 0.75f
    }
}
