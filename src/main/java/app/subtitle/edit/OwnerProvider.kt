/*
 * Casts the factory's result to ViewModelStoreOwner and throws ClassCastException for any other
 * type.
 */
package app.subtitle.edit

import app.callback2.NoArgFunction
import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(val factory: NoArgFunction) : NoArgFunction {
    override fun invoke(): Any = factory.invoke() as ViewModelStoreOwner
}
