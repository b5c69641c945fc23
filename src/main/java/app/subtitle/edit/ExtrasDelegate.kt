package app.subtitle.edit

import app.callback2.NoArgFunction as tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2
import androidx.lifecycle.ViewModelStoreOwner as eybndvhdiznmhotzfewwuzjowmlbeuwl_2

class ExtrasDelegate(val factory: tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) : tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    /**
     * The cast throws at once if the factory returns another type.
     */
    override fun invoke(): Any = factory.invoke() as eybndvhdiznmhotzfewwuzjowmlbeuwl_2
}
