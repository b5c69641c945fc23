/*
 * Returns the ViewModel store of the deferred value's owner, fetched anew on each invoke.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import app.deferred.DeferredValue
import app.viewmodel.StoreOwner

class ViewModelStoreProvider(
    val ownerLazy: DeferredValue
) : NoArgFunction {

    override fun invoke(): Any =
        (ownerLazy.getValue() as StoreOwner).getViewModelStore()
}
