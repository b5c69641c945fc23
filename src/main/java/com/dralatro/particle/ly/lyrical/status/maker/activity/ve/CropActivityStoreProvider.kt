/*
 * Returns the activity's own ViewModelStore on every call, so ViewModels are held in that store.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ve

import androidx.activity.ComponentActivity
import app.callback2.NoArgFunction

class CropActivityStoreProvider(
    @JvmField val activity: ComponentActivity
) : NoArgFunction {

    override fun invoke() = activity.viewModelStore
}
