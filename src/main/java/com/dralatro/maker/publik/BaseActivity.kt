package com.dralatro.maker.publik

import android.view.View
import android.widget.Toast

/**
 * Base of the editor SDK screens (trim, crop): the app's system-bar set-up plus the SDK's view
 * lookup, toasts, page name and a common click hook for the layout's buttons.
 */
open class BaseActivity : com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity() {

    /** Page name of the screen, set by a subclass before onCreate. */
    @JvmField
    var mStrActivityPageName: String? = null

    /** Whether the screen is in the foreground (between onResume and onPause). */
    @JvmField
    var isRunning = false

    override fun onResume() {
        super.onResume()
        isRunning = true
    }

    override fun onPause() {
        isRunning = false
        super.onPause()
    }

    fun `$`(id: Int): View = findViewById<View>(id)!!

    /** Called by the layout's buttons; subclasses handle their own ids. */
    open fun clickView(v: View) {
    }

    fun onToast(msg: String?) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show()
    }

    fun onToast(resId: Int) {
        onToast(getString(resId))
    }
}
