package com.dralatro.particle.ly.lyrical.status.maker.lib.anim.sliders

import com.daimajia.androidanimations.library.BaseViewAnimator
import android.animation.ObjectAnimator
import android.view.View

/**
 * SlidInDown uses fade-in animation and slide from up to down for showing the view
 * */
class SlideInDownAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        // Starting at -bottom puts the view's bottom edge at the parent's top, e.g. top 100 and
        // height 50 start at -150.
        val bottom = target.top + target.height

        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(target, "translationY", (-bottom).toFloat(), 0.0f)
        )

    }
}
