package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The coming page lies under the current one, which slides off it. */
class StackTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = if (position < 0f) 0f else -page.width * position
    }
}
