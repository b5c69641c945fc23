package effects

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Fades and slides each cell of [recyclerView] in as it comes onto the screen. */
class CellAnimator(val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        view.alpha = 0f
        view.translationX = view.resources.displayMetrics.density * 24f
        view.animate().alpha(1f).translationX(0f).setDuration(250L).start()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.translationX = 0f
    }
}
