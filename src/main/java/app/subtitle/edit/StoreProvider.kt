package app.subtitle.edit

import app.callback2.NoArgFunction as tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2
import kotlin.Lazy as gyujwxcjaklirnmqawysqhipljuwmbhu_2
import androidx.lifecycle.ViewModelStoreOwner as eybndvhdiznmhotzfewwuzjowmlbeuwl_2

class StoreProvider(val owner: gyujwxcjaklirnmqawysqhipljuwmbhu_2<*>) : tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    /**
     * The owner's value is read on every call; the cast throws for any other type.
     */
    override fun invoke(): Any = (owner.value as eybndvhdiznmhotzfewwuzjowmlbeuwl_2).viewModelStore
}
