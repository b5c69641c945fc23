/*
 * Shows a full-screen update prompt whose one button opens either a download link or the store
 * listing and then closes the screen. onCreate sets a light status bar and edge-to-edge layout and
 * reads whether leaving needs confirmation. onPostCreate then loads version info from the app's
 * remote config, unless the intent marks a server update, and finishes when parsing throws or
 * yields nothing. The confirmExit flag is shared by onPostCreate, which picks the message text,
 * and onBackPressed, which guards exit.
 */
package com.dralatro.ui.screen.extra

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import app.ui.binding.UpdateBinding
import app.text2.StringUtils2
import app.update.UpdateData
import app.update.VersionInfo
import app.window.EdgeToEdge

class UpdateActivity : AppCompatActivity() {
    /**
     * These are lazy, so the application, inflater and intent are read only on first use, after
     * the activity is attached, not at construction.
     */
    val appLazy = lazy { application as App }
    val binding = lazy { UpdateBinding.inflate(layoutInflater) }
    val extraLazy = lazy { intent.extras }
    /**
     * Set only in onPostCreate when the intent is not a server update; otherwise it stays null.
     */
    var updateInfo: VersionInfo? = null

    /**
     * Read from the "uft" extra, default true.
     */
    var confirmExit = true

    companion object
    {
        const val defaultFlags = 0
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.parseColor("#f4f4f4")
        EdgeToEdge.setUp(this, binding.value.root)
        setContentView(binding.value.root)
        confirmExit = intent.getBooleanExtra("uft", true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val serverUpdate = intent.getBooleanExtra("server_update", false)
        if (!serverUpdate) {
            // Any exception from parsing closes the screen at once.
            updateInfo = try {
                appLazy.value.remoteConfig?.parseUpdate(appLazy.value)
            } catch (e: Exception) {
                finish()
                return
            }
            if (updateInfo == null) {
                finish()
                return
            }
        }

        // When confirmExit is false, tvMessage keeps the text from its layout.
        if (confirmExit) binding.value.tvMessage.setText(R.string.app_update_default_description)

        // Null for a server update, since updateInfo is never set on that path.
        val updateData: UpdateData? = updateInfo?.updateData
        binding.value.mbtnUpdate.setOnClickListener {
            // A "download" type, or a server update, opens the given link; any other type, or a
            // server update without update data, opens the store listing.
            if (updateData != null && (serverUpdate || StringUtils2.isSameText(updateData.type, "download"))) {
                Net.openUrl(updateData.url)
            } else {
                Net.openStoreLink(this@UpdateActivity)
            }
            finish()
        }

        // The label follows the same choice as the click handler: a server update reads "Update",
        // type "download" reads "Download", anything else "Update".
        binding.value.mbtnUpdate.text = when {
            serverUpdate -> {
                "Update"
            }
            StringUtils2.isSameText(updateData!!.type, "download") -> {
                "Download"
            }
            else -> {
                "Update"
            }
        }
    }

    override fun onBackPressed() {
        // With confirmExit set, the activity closes only on "yes"; "no" just dismisses the dialog.
        if(confirmExit) {
            AlertDialog.Builder(this).setMessage("Are you sure you want to exit?")
              .setPositiveButton(getString(R.string.yes)) { _, _ -> super.onBackPressed() }
              .setNegativeButton(getString(R.string.no), null)
              .create().show()
        } else super.onBackPressed()
    }
}
