/*
 * Inflates the poster edit screen's view binding from a given LayoutInflater, so it can be passed
 * wherever a binding factory is expected.
 */
package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import app.ui.binding.PosterEditBinding

object PosterEditBindingInflater : (LayoutInflater) -> PosterEditBinding {
    /**
     * The argument must be a non-null LayoutInflater.
     */
    override fun invoke(layoutInflater: LayoutInflater): PosterEditBinding {
        return PosterEditBinding.inflate(layoutInflater)
    }
}
