/*
 * Hands back the same fragment each time invoke is called.
 */
package app.subtitle.edit

import androidx.fragment.app.Fragment
import app.callback2.NoArgFunction

class FragmentProvider(
    val fragment: Fragment
) : NoArgFunction {

    override fun invoke(): Any = fragment
}
