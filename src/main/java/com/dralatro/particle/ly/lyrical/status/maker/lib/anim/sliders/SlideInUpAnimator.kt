package com.dralatro.particle.ly.lyrical.status.maker.lib.anim.sliders

import com.daimajia.androidanimations.library.BaseViewAnimator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

/**
 * SlidInUp uses fade-in animation and slide from down to up for showing the view
 * */
class SlideInUpAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        // Starting here puts the view's top edge at the parent's bottom, e.g. parent 800 and top
        // 200 give 600. The cast throws without a ViewGroup parent.
        val rootBottomOffset =
            (target.parent as ViewGroup).height - target.top
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(target, "translationY", rootBottomOffset.toFloat(), 0.0f)
        )
    }

}
