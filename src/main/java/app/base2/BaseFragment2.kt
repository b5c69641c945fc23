/*
 * Fragment base class whose back-press and preparation hooks default to doing nothing.
 */
package app.base2

import androidx.fragment.app.Fragment

open class BaseFragment2 : Fragment() {
    open fun onBackPressed(): Int {
        return 0
    }

    open fun onPrepare() {

    }
}
