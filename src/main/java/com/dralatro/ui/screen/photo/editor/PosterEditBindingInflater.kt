package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import app.ui.binding.PosterEditBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the single LayoutInflater parameter of the referenced inflate method.
 */
object PosterEditBindingInflater: FunctionReferenceImpl(1, PosterEditBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/particle/ly/lyrical/status/maker/databinding/ActivityPosterEditBinding;", 0), (LayoutInflater) -> PosterEditBinding {
    /**
     * The argument must be a non-null LayoutInflater.
     */
    override fun invoke(layoutInflater: LayoutInflater): PosterEditBinding {
        return PosterEditBinding.inflate(layoutInflater)
    }
}
