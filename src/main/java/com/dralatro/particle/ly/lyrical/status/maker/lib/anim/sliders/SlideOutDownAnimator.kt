package com.dralatro.particle.ly.lyrical.status.maker.lib.anim.sliders

import com.daimajia.androidanimations.library.BaseViewAnimator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

/**
 * SlidOutDown uses fade-Out animation and slide from Up to Down for hiding the view
 * */

class SlideOutDownAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        // Ending here leaves the view's top edge at the parent's bottom, e.g. parent 800 and top
        // 200 end at 600. The cast throws without a ViewGroup parent.
        val bottom = (target.parent as ViewGroup).height -
                target.top

        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f),
            ObjectAnimator.ofFloat(target, "translationY", 0.0f, bottom.toFloat())
        )
    }

}
