/*
 * Picks the CreationExtras for view model creation: the factory's result when it is non-null, else
 * the owner's default extras, else CreationExtras.Empty.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

class ExtrasProvider(val extrasFactory: NoArgFunction?, val lazyOwner: Lazy<*>) :
    NoArgFunction {
    override fun invoke(): Any {
        val extrasFactory = extrasFactory
        if (extrasFactory != null) {
            val extras = extrasFactory.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is resolved only on this fallback path, and a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val defaultViewModelProviderFactory = (lazyOwner.value as ViewModelStoreOwner)
        return if (defaultViewModelProviderFactory is HasDefaultViewModelProviderFactory) {
            defaultViewModelProviderFactory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
