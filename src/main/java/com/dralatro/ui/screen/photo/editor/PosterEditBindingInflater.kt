package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import app.ui.binding.PosterEditBinding
import app.callback2.OneArgFunction
import runtime.FunctionReferenceBase

/**
 * Arity 1 matches the single LayoutInflater parameter of the referenced inflate method.
 */
object PosterEditBindingInflater: FunctionReferenceBase(1, PosterEditBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/particle/ly/lyrical/status/maker/databinding/ActivityPosterEditBinding;", 0), OneArgFunction {
    /**
     * The argument must be a non-null LayoutInflater; anything else throws at the cast.
     */
    public override fun invoke(o: Any?): Any {
        val layoutInflater = o as LayoutInflater
        return PosterEditBinding.inflate(layoutInflater)
    }
}
