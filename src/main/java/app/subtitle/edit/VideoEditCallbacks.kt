/*
 * Holds no-argument suppliers that produce, on each invoke, what a view model lookup needs: a
 * fragment, a store owner, creation extras or a view model store. The extras and store suppliers
 * read a Lazy owner, so it is built only on the first invoke.
 */
package app.subtitle.edit

import androidx.fragment.app.Fragment
import app.callback2.FunctionProvider
import app.extras.SortAdapter
import app.viewmodel.Callbacks

class VideoEditCallbacks {
    class FragmentSupplier(private val fragment: Fragment) : FunctionProvider.NoArgFunction {
        override fun invoke(): Any? {
            return fragment
        }
    }

    class DefaultExtrasSupplier(private val delegate: FunctionProvider.NoArgFunction) :
            FunctionProvider.NoArgFunction {
        override fun invoke(): Any {
            // Throws ClassCastException if the delegate returns anything other than a StoreOwner.
            return delegate.invoke() as Callbacks.StoreOwner
        }
    }


    class ViewModelExtrasSupplier(
            private val delegate: FunctionProvider.NoArgFunction?,
            private val lazyOwner: Lazy<*>
    ) : FunctionProvider.NoArgFunction {
        override fun invoke(): Any {
            // A null delegate, or a null result, falls through to the owner's defaults.
            val extras = delegate?.invoke() as SortAdapter.CreationExtras?
            if (extras != null) {
                return extras
            }
            // Reading the owner here throws if it is not a StoreOwner. An owner without default
            // extras ends in EmptyExtras.
            val value = lazyOwner.value as Callbacks.StoreOwner
            (value as? Callbacks.DefaultExtrasOwner)?.let { owner ->
                return owner.getDefaultViewModelCreationExtras()
            }

            // 最终回退
            return SortAdapter.CreationExtras.EmptyExtras
        }
    }

    class ViewModelStoreSupplier(private val lazyOwner: Lazy<*>) : FunctionProvider.NoArgFunction {
        override fun invoke(): Any {
            return (lazyOwner.value as Callbacks.StoreOwner).getViewModelStore()
        }
    }
}
