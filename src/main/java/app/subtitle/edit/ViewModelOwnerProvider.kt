/*
 * Calls the wrapped provider and casts its result to a ViewModelStoreOwner, passing null through.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

class ViewModelOwnerProvider(
    val ownerProvider: NoArgFunction
) : NoArgFunction {

    override fun invoke(): StoreOwner? =
        ownerProvider.invoke() as StoreOwner?
}
