package app.media.delete

import androidx.fragment.app.Fragment

/**
 * Instances of this base class ignore every setVisibleToUser call.
 */
open class VisibilityFragment : Fragment() {
    // Does nothing by default; subclasses may override.
    open fun setVisibleToUser(visible: Boolean) {
    }
}
