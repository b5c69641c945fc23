/*
 * Base activity that checks for app updates in two ways: the Play in-app update manager and the
 * version info in the app's remote config. checkForUpdate compares the config's current and
 * minimum versions with this build's code and either relaunches into UpdateActivity or shows
 * UpdateDialog. The lazily created AppUpdateManager is shared by DownloadStateListener, onResume
 * and the snackbar action, which calls completeUpdate once a flexible update is downloaded.
 * onCreate registers the intent-sender launcher and onDestroy clears it.
 */
package com.dralatro.ui.screen.home

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.base.activity.GDPRBaseActivity
import app.editor.dialogs.UpdateDialog
import app.home.UpdateCheckSupplier
import app.window.EdgeToEdge
import com.dralatro.ui.screen.extra.UpdateActivity

open class BaseUpdateCheckActivity<B: ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
  GDPRBaseActivity<B>(bindingFactory) {
    /**
     * Created on first access through actionHolder or getBinding2, then reused.
     */
    val bindingLazy = lazy {
        AppUpdateManagerFactory.create(this)
    }
    val actionHolder: AppUpdateManager get() = bindingLazy.value
    /** Told when a flexible update is downloaded or installed; registered by UpdateCheckLambda. */
    val secondLazy = lazy(UpdateCheckSupplier(this, 1))
    /**
     * Registered in onCreate, since result launchers must be registered before the activity
     * starts; its result is ignored.
     */
    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * True when the FLAG_DEBUGGABLE bit is set in the application flags.
     */
    val isDebug = lazy { (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 }

    /**
     * On DOWNLOADED it offers the restart snackbar; on INSTALLED it unregisters itself, so it
     * stops being told; other statuses are ignored.
     */
    class DownloadStateListener(val activity: BaseUpdateCheckActivity<*>) :
      InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                activity.showUpdateDownloadedSnackbar()
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                activity.actionHolder.unregisterListener(this)
            }
        }
    }

    fun checkForUpdate() {
        // Skipped while finishing, so no dialog or relaunch starts on a closing activity.
        if (isFinishing) return
       // Any exception from parsing or from showing a prompt is swallowed, and then no prompt
       // appears.
       try {
           val versionInfo = if(app.remoteConfig != null) app.remoteConfig?.parseUpdate(app) else null
           if( versionInfo != null) {
               // version code of this build
               val currentVersionCode = 52
               // For example, with build code 52, currentVer 55 and minimumVer 53 force
               // UpdateActivity; minimumVer 50 shows the dialog; currentVer 52 does nothing.
               if (versionInfo.currentVer > currentVersionCode) {
                   if (versionInfo.minimumVer > currentVersionCode) {
                       EdgeToEdge.relaunchActivity(this, UpdateActivity::class.java, true)
                   } else {
                       UpdateDialog(this, app.remoteConfig!!, R.string.update_dialog_title,
                           R.string.app_update_default_description).show()
                   }
               }
           }
       } catch (e: Exception) {
       }
    }

    /** The in-app update manager. */
    fun getBinding2(): AppUpdateManager = actionHolder

    /** The Play update check failed: the update info of the app config decides instead. */
    fun onUpdateCheckFailed() {
        checkForUpdate()
    }

    fun showUpdateDownloadedSnackbar() {
        // Anchored on the drawerLayout view and kept until its action is used or it is dismissed.
        val snackbar = Snackbar.make(
            findViewById<android.view.View>(R.id.drawerLayout)!!,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate restarts the app to install the downloaded update.
        snackbar.setAction("RESTART") { actionHolder.completeUpdate() }
        // Takes the action button from the first child of the snackbar view to colour it with
        // colorAccent.
        val textView = ((snackbar.getView() as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        textView.setTextColor(getColor(R.color.colorAccent))
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    }

    companion object {
        const val defaultFlags = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the launcher reference once the activity is gone.
        updateLauncher = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so an update that finished downloading while the screen was away
        // still gets the restart snackbar.
        actionHolder.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloadedSnackbar()
        }
    }

}
