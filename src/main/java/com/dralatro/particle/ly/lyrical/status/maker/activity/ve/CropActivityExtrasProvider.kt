/*
 * Produces the CreationExtras used when a ViewModel is created for the given activity.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ve

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback2.NoArgFunction

class CropActivityExtrasProvider(
    @JvmField val extrasProducer: NoArgFunction?,
    @JvmField val activity: ComponentActivity
) : NoArgFunction {

    /**
     * A null producer or null result falls back to the activity's default extras; a
     * non-CreationExtras result throws ClassCastException.
     */
    override fun invoke(): Any? = (extrasProducer?.invoke() as CreationExtras?)
        ?: activity.defaultViewModelCreationExtras
}
