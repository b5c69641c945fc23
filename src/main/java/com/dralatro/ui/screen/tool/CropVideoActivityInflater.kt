/*
 * Wraps the crop layout binding's inflate method as a single-argument function object, so generic
 * code can pass a LayoutInflater and get the inflated binding back.
 */
package com.dralatro.ui.screen.tool

import android.view.LayoutInflater
import app.ui.binding.CropLayoutBinding
import app.callback2.OneArgFunction
import kotlin.jvm.internal.FunctionReferenceImpl

object CropVideoActivityInflater :
    FunctionReferenceImpl(
        1,
        CropLayoutBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/particle/ly/lyrical/status/maker/databinding/ActivityCropLayoutBinding;",
        0,
    ),
    OneArgFunction {
    /**
     * The untyped argument is cast directly, so anything other than a LayoutInflater, including
     * null, throws instead of inflating.
     */
    override fun invoke(inflater: Any?): Any? = CropLayoutBinding.inflate(inflater as LayoutInflater)
}
