/*
 * Hosts a gradient panel whose cancel and done buttons call the host PosterEditorActivity's
 * resetBackgroundState and onSure. Back presses and onPrepare both simulate a cancel click, and
 * the panel offers no undo element.
 */
package app.nudge

import android.view.LayoutInflater
import android.view.ViewGroup

import app.callback.ViewUtils
import app.callback2.FunctionProvider
import app.ui.binding2.GradientFragmentBinding
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity

class GradientFragment : EditorFragment<GradientFragmentBinding>(GradientBindingFactory) {
    
    override fun onBackPressed(): Int {
        this.binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        this.binding.layoutElementCancel.performClick()
    }

    override fun getUndoElement() = null

    override fun init() {
        // If host is null, both clicks do nothing.
        ViewUtils.setClickListener({ (host as PosterEditorActivity?)?.resetBackgroundState() }, this.binding.layoutElementCancel)
        ViewUtils.setClickListener({ (host as PosterEditorActivity?)?.onSure() }, this.binding.layoutElementDone)
    }

    object GradientBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, GradientFragmentBinding>
        by GradientFragmentBinding::inflate
}
