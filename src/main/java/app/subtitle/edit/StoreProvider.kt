package app.subtitle.edit

import app.callback2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2
import mtlhskinflalymyahfsgqucvwpneqvkh.gyujwxcjaklirnmqawysqhipljuwmbhu_2
import olwxsqknsymbyboiqneqzgxgslcinxiv.eybndvhdiznmhotzfewwuzjowmlbeuwl_2

class StoreProvider(val owner: gyujwxcjaklirnmqawysqhipljuwmbhu_2) : tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    /**
     * The owner's value is read on every call; the cast throws for any other type.
     */
    override fun invoke(): Any = (owner.value as eybndvhdiznmhotzfewwuzjowmlbeuwl_2).viewModelStore
}
