/*
 * Supplies ViewModel creation extras, preferring a caller-given block's result over the activity's
 * defaults.
 */
package com.dralatro.ui.screen.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    private val block: (() -> Any?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null block or null result falls back to the activity defaults; a non-null result of
        // another type fails the cast.
        return (block?.invoke() as CreationExtras?) ?: activity.defaultViewModelCreationExtras
    }
}
