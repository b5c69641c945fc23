package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The plain slide of ViewPager2: every page is shown as it is. */
class DefaultTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
        page.scaleX = 1f
        page.scaleY = 1f
        page.rotation = 0f
        page.translationX = 0f
    }
}
