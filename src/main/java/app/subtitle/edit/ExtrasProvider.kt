package app.subtitle.edit

import app.callback2.NoArgFunction as tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2
import kotlin.Lazy as gyujwxcjaklirnmqawysqhipljuwmbhu_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as emgkhbshigxhpbslivlfkznurdhiqcow_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner as eybndvhdiznmhotzfewwuzjowmlbeuwl_2

/**
 * Caller-supplied extras always take precedence over anything the owner provides.
 */
class ExtrasProvider(val extrasFactory: tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2?, val lazyOwner: gyujwxcjaklirnmqawysqhipljuwmbhu_2<*>) :
    tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    override fun invoke(): Any {
        val extrasFactory = extrasFactory
        if (extrasFactory != null) {
            // A null result from the caller's factory falls through to the owner's extras instead
            // of being returned.
            val extras = extrasFactory.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        val defaultViewModelProviderFactory = (lazyOwner.value as eybndvhdiznmhotzfewwuzjowmlbeuwl_2)
        // Owners lacking default creation extras get the fallback constant below.
        return if (defaultViewModelProviderFactory is emgkhbshigxhpbslivlfkznurdhiqcow_2) {
            defaultViewModelProviderFactory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
