/*
 * Returns the activity's ViewModelStore each time it is invoked as a NoArgFunction.
 */
package com.dralatro.ve.activity

import androidx.activity.ComponentActivity
import app.callback2.NoArgFunction

class ViewModelStoreProvider(private val owner : ComponentActivity) : NoArgFunction {
    override fun invoke(): Any? {
        return owner.viewModelStore
    }
}
