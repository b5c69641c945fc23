/*
 * Supplies ViewModel creation extras: the optional provider's result comes first, then the owner's
 * default extras, and otherwise an empty set.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import app.deferred.DeferredValue
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DefaultExtrasOwner
import app.viewmodel.StoreOwner

class ViewModelExtrasProvider(
    val creationExtrasProvider: NoArgFunction?,
    val ownerLazy: DeferredValue
) : NoArgFunction {

    override fun invoke(): CreationExtras {
        (creationExtrasProvider?.invoke() as CreationExtras?)?.let { return it }
        // The owner is read only when the provider is absent or returns null.
        val owner = ownerLazy.getValue() as StoreOwner
        return (owner as? DefaultExtrasOwner)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
