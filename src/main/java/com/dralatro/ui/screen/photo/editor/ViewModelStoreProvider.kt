/*
 * Returns the activity's ViewModelStore each time it is invoked, as a no-argument callback.
 */
package com.dralatro.ui.screen.photo.editor

import androidx.activity.ComponentActivity
import app.callback2.NoArgFunction

class ViewModelStoreProvider(private val activity: ComponentActivity) : NoArgFunction {
    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
