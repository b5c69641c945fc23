package tracking

import effects.CellAnimator

/** Attaches [animator] to its list, so the cells it shows while scrolling are animated in. */
class ScrollTracker(val animator: CellAnimator) {
    init {
        animator.recyclerView.addOnChildAttachStateChangeListener(animator)
    }
}
