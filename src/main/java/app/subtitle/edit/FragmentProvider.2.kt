package app.subtitle.edit

import androidx.fragment.app.Fragment
import app.callback2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2

class FragmentProvider(val fragment: Fragment) : tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    /**
     * Hands back the same fragment on every call; nothing is created.
     */
    override fun invoke(): Any = fragment
}
