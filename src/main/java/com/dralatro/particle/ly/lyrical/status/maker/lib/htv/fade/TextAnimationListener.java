package com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade;

/** Told when a text animation has played to its end. */
public interface TextAnimationListener {
    void onAnimationEnd(AnimatedTextView view);
}
