/*
 * Hands out the activity's ViewModel store whenever this function value is invoked.
 */
package com.dralatro.ui.screen.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The store is read on each call, not captured at construction.
        return activity.viewModelStore
    }
}
