/*
 * Runs a storage-then-notification permission flow for activities and starts an SDK once storage
 * access is confirmed. A caller passes a callback to handleStoragePermission. If access is
 * missing, the callback is parked in actionOnPermission and a numbered ActionRunnable is posted,
 * while the companion helpers either request permissions or open the app's system settings page.
 * Results come back through onRequestPermissionsResult, or through onResume when isSettingOpen
 * shows the user went to settings. A granted storage result leads to initSdkIfNeeded and then
 * showNotificationPermission, which invokes the parked callback with true when notifications are
 * granted or not needed.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import app.callback2.OneArgFunction
import app.connectivity.showAlertDialog
import app.download4.ActionRunnable
import app.download4.FinishOnClickListener
import app.download4.PermissionDialogClickListener
import app.media3.MediaUtils
import app.sdk.init.SdkApplication
import app.text2.StringUtils2
import com.dralatro.maker.api.BaseSdkEntry
import androidx.core.content.PermissionChecker

open class BaseSimpleActivity : LifeActivity() {

    companion object {
        const val DEFAULT_CODE = 0
        @JvmStatic
        fun openSettingOrRequestStorage(openSetting: Boolean, activity: BaseSimpleActivity) {
            if (openSetting) {
                activity.isSettingOpen = true
                activity.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:com.dralatro.particle.ly.lyrical.status.maker")
                    )
                )
            } else {
                activity.requestPermissions(
                    MediaUtils.getPermissionNames(activity, activity.storagePermissionIds),
                    activity.REQUEST_CODE_STORAGE_PERMISSIONS
                )
            }
        }

        @JvmStatic
        fun openSettingOrRequestNotification(openSetting: Boolean, activity: BaseSimpleActivity) {
            if (openSetting) {
                activity.isSettingOpen = true
                activity.needToOpenSetting = false
                activity.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:com.dralatro.particle.ly.lyrical.status.maker")
                    )
                )
            } else {
                activity.requestPermissions(
                    MediaUtils.getPermissionNames(
                        activity, arrayListOf(14)
                    ),
                    activity.REQUEST_CODE_NOTIFICATION_PERMISSIONS
                )
            }
        }

        @JvmStatic
        fun retryNotificationPermissionIfNeeded(activity: BaseSimpleActivity) {
            if (activity.needToOpenSetting) {
                activity.showNotificationPermission(true, true, true)
            }
        }
    }

    private val GENERIC_PERM_HANDLER = 100

    private val DELETE_FILE_SDK_30_HANDLER = 300


    private val REQUEST_CODE_STORAGE_PERMISSIONS = 400
    private val REQUEST_CODE_NOTIFICATION_PERMISSIONS = 500


    /**
     * Holds the pending result callback; it is cleared at the start of handleStoragePermission and
     * in onStop, so a result arriving after the activity stops reaches no callback.
     */
    var actionOnPermission: OneArgFunction? = null

    var isAskingPermissions = false
    private var isSettingOpen = false
    private var isSettingOpenFore = 0
    private var needToOpenSetting = false

    private var dialog: AlertDialog? = null

    /**
     * Recomputed on every read from the running SDK level: API 33 and above yields two ids, while
     * 30 to 32 and below 30 yield one each.
     */
    val storagePermissionIds: ArrayList<Int>
        get() = if (Build.VERSION.SDK_INT >= 33) {
            arrayListOf(10, 11)
        } else if (Build.VERSION.SDK_INT >= 30) {
            arrayListOf(1)
        } else {
            arrayListOf(2)
        }

    /**
     * When every id is already held, the callback runs at once with true and nothing is stored;
     * otherwise it waits in actionOnPermission until the permission flow completes.
     */
    fun handleStoragePermission(callback: OneArgFunction) {
        actionOnPermission = null
        if (MediaUtils.hasAllPermissions(this, storagePermissionIds)) {
            callback.invoke(true)
        } else {
            isAskingPermissions = true
            actionOnPermission = callback
            runOnUiThread(
                ActionRunnable(this, 4)
            )
        }
    }


    override fun onDestroy() {
        // Cancels a still-showing permission dialog before the activity is destroyed.
        if (dialog != null && dialog?.isShowing() == true) {
            dialog?.cancel()
        }
        super.onDestroy()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isAskingPermissions = false
        // For the generic request code, forwards whether the first result equals 0, the
        // PERMISSION_GRANTED value, and ignores an empty result array.
        if (requestCode == GENERIC_PERM_HANDLER && grantResults.size != 0) {
            actionOnPermission?.invoke(grantResults[0] == 0)
        }
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSIONS) {
            // An empty result array, as from a cancelled request, counts as a denial, the same as
            // a non-zero first entry.
            if (grantResults.isEmpty() || grantResults[DEFAULT_CODE] != 0) {
                runOnUiThread(
                    ActionRunnable(this, 0)
                )
                return
            }
            initSdkIfNeeded()
            // Passing showDialog as false requests notifications directly without the explanatory
            // dialog; below API 33 that call just completes the callback.
            showNotificationPermission(showDialog = false)

        } else if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSIONS) {
            if (grantResults.isEmpty() || grantResults[DEFAULT_CODE] != 0) {
                // Below API 33 a denied notification result is dropped and the callback stays
                // pending.
                if (Build.VERSION.SDK_INT >= 33) {
                    runOnUiThread(
                        ActionRunnable(this, 1)
                    )
                    return
                }
                return
            } else {
                actionOnPermission?.invoke(true)
                return
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a companion helper opened the settings page; both flags are reset first
        // so later resumes skip this block.
        if (isSettingOpen) {
            needToOpenSetting = false
            isSettingOpen = false
            if (Build.VERSION.SDK_INT >= 33) {
                if (!MediaUtils.hasAllPermissions(this, storagePermissionIds)) {
                    runOnUiThread(
                        ActionRunnable(this, 2)
                    )
                    return
                }
                initSdkIfNeeded()
                showNotificationPermission(showDialog = false)

            } else if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                runOnUiThread(
                    ActionRunnable(this, 3)
                )
            } else {
                initSdkIfNeeded()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        actionOnPermission = null
    }


    /**
     * The isInitialized check keeps repeated grants or resumes from calling initSdk again once the
     * SDK reports it is set up; the application must be an SdkApplication for the cast to succeed.
     */
    fun initSdkIfNeeded() {
        if (!BaseSdkEntry.isInitialized()) {
            (application as SdkApplication).initSdk()
        }
    }

    fun setTranslucentNavigation() {
        getWindow().setFlags(
            android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
    }

    fun showNotificationPermission(
        showDialog: Boolean,
        needToOpenSetting: Boolean = false,
        isWasAfterFail: Boolean = false
    ) {
        // The runtime notification permission exists only from API 33, so older devices treat it
        // as granted.
        if (Build.VERSION.SDK_INT < 33) {
            actionOnPermission?.invoke(true)
            return
        }
        if (PermissionChecker.checkSelfPermission(
                this, MediaUtils.getPermissionName(
                    this, 14
                )
            ) != 0
        ) {
            // Stored before branching so that retryNotificationPermissionIfNeeded can reopen the
            // dialog later.
            this.needToOpenSetting = needToOpenSetting
            if (showDialog) {
                // isWasAfterFail switches the positive button to Setting and is also passed to the
                // click listener; the dialog is built with isCancelable false.
                dialog = showAlertDialog(
                    "Stay Updated with New Content!",
                    "Get notified about the latest video/photo templates, app updates, and new features. Enable notifications to never miss important updates!",
                    if (isWasAfterFail) "Setting" else "Allow",
                    PermissionDialogClickListener(
                        isWasAfterFail,
                        this,
                        1
                    ),
                    "Cancel",
                    FinishOnClickListener(
                        this,
                        1
                    ),
                    isCancelable = false
                )
                return
            }
            requestPermissions(
                MediaUtils.getPermissionNames(
                    this, arrayListOf(14)
                ), REQUEST_CODE_NOTIFICATION_PERMISSIONS
            )
            return
        }
        actionOnPermission?.invoke(true)
    }

    /**
     * The message and button depend on whether the user must go to settings, and on API 33 and
     * above the text is rewritten to mention audio; the listeners use code 0, while the
     * notification dialog uses 1.
     */
    fun showPermissionRequestDialog(isOpenSetting: Boolean = false) {
        var msg = "Allow Framix to access your device's storage for save and manage photos & videos"
        if (isOpenSetting) {
            msg =
                "Allow Framix to access your device's storage for save and manage photos & videos.\ntap Settings > Permission and turn Storage on."
        }
        if (Build.VERSION.SDK_INT >= 33) {
            msg = StringUtils2.replaceText(
                msg, "photos & videos", "photos, videos & audio"
            )
        }
        dialog = showAlertDialog(
            "Access to your storage?",
            msg,
            if (isOpenSetting) "Setting" else "Grant",
            PermissionDialogClickListener(
                isOpenSetting, this, 0
            ),
            "Exit",
            FinishOnClickListener(
                this, 0
            ),
            false
        )
    }
}
