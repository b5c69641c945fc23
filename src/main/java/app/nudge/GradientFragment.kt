package app.nudge

import app.callback.ButtonStyler
import app.callback2.FunctionProvider
import app.ui.binding2.GradientFragmentBinding

class GradientFragment : EditorFragment<GradientFragmentBinding>(GradientBindingFactory) {
    
    override fun onBackPressed(): Int {
        this.binding.layoutElementCancel.performClick()
        return 0
    }

    override fun onPrepare() {
        this.binding.layoutElementCancel.performClick()
    }

    /**
     * This fragment never exposes an undo command.
     */
    override fun getUndoElement() = null

    override fun init() {
        // Index 0 is cancel and 1 is done; back and onPrepare both route through cancel.
        ButtonStyler.setClickListener(ButtonClickListener2(this, 0), this.binding.layoutElementCancel)
        ButtonStyler.setClickListener(ButtonClickListener2(this, 1), this.binding.layoutElementDone)
    }

    object GradientBindingFactory : FunctionProvider.ThreeArgFunction
        by GradientFragmentBinding::inflate
}
