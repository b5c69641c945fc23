/*
 * Supplies ViewModel creation extras by calling the optional getExtras function and returning its
 * CreationExtras result, or the activity's default extras when that result is null.
 */
package com.dralatro.ve.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback2.NoArgFunction

class DefaultCreationExtrasProvider(private val getExtras : NoArgFunction? , private val owner : ComponentActivity) : NoArgFunction {
    override fun invoke(): Any? {
        val createExtras : Any? = getExtras?.invoke() as CreationExtras?
        if (createExtras != null) {
            return createExtras
        } else {
            return owner.defaultViewModelCreationExtras
        }
    }
}
