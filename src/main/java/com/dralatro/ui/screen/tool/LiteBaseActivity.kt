package com.dralatro.ui.screen.tool

import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.connectivity.showConfirmDialog
import app.callback2.NoArgFunction
import app.callback2.OneArgFunction
import androidx.viewbinding.ViewBinding
import app.preview.ActionClickListener

/**
 * Export activity base for tool screens, with a shared exit confirmation helper.
 */
abstract class LiteBaseActivity<B : ViewBinding>(bindingInflater: (android.view.LayoutInflater) -> B) :
    BaseExportActivity<B>(bindingInflater) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Shows a confirmation dialog for quitting the edit.
     */
    fun showExitConfirm(onYes: NoArgFunction) {
        // onYes is handed only to the yes button's listener. The no button gets a null listener,
        // so choosing it never calls onYes.
        showConfirmDialog(
            R.string.exit,
            R.string.quit_edit,
            R.string.yes,
            ActionClickListener(onYes, 4),
            R.string.no,
            null,
        )
    }
}
