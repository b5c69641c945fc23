/*
 * Returns the viewModelStore of the lazily resolved owner, which is resolved on first access.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(val owner: Lazy<*>) : NoArgFunction {
    override fun invoke(): Any = (owner.value as ViewModelStoreOwner).viewModelStore
}
