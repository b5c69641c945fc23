package com.dralatro.ui.screen.home

import android.view.LayoutInflater
import databinding.ActivityMainBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object BindingInflater :
    (Any?) -> ActivityMainBinding,
    FunctionReferenceImpl(
        1,
        ActivityMainBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/particle/ly/lyrical/status/maker/databinding/ActivityMainBinding;",
        0
    ) {
    /**
     * The argument must be a LayoutInflater; any other value, including null, makes the cast
     * throw.
     */
    override fun invoke(inflater: Any?): ActivityMainBinding {
        // The returned binding is not attached to a parent view.
        return ActivityMainBinding.inflate(inflater as LayoutInflater)
    }
}
