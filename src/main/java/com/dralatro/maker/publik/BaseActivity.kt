package com.dralatro.maker.publik

import android.os.Bundle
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

    /**
     * Whether the screen is alive (between onCreate and onDestroy): a list or a download that ends
     * while it is created, paused or stopped still reaches its views.
     */
    @JvmField
    var isRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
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
