/*
 * Exposes main-screen layout inflation as a function value whose argument is untyped.
 */
package com.dralatro.ui.screen.home

import android.view.LayoutInflater
import app.ui.binding.MainActivityBinding

/** Inflates the main screen's layout (MainActivityBinding.inflate). */
object BindingInflater : (Any?) -> MainActivityBinding {
    override fun invoke(inflater: Any?): MainActivityBinding {
        // The cast throws ClassCastException for any argument that is not a LayoutInflater,
        // including null.
        return MainActivityBinding.inflate(inflater as LayoutInflater)
    }
}
