package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pages fold like an accordion from their outer edge. */
class AccordionTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) 0f else page.width.toFloat()
        page.scaleX = if (position < 0f) 1f + position else 1f - position
    }
}
