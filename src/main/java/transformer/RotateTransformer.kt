package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pages turn about their bottom centre as they slide, 15 degrees per page. */
class RotateTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = page.width / 2f
        page.pivotY = page.height.toFloat()
        page.rotation = ROTATION * position
    }

    private companion object {
        const val ROTATION = 15f
    }
}
