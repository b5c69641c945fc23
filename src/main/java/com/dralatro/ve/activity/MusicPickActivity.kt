/*
 * Hosts a pager with two tabs, a local audio list and a video media picker, and sends a chosen
 * item to TrimMediaActivity inside a Scene. On Android 13 and later, the tabs are built by init
 * only after MediaUtils.hasAllPermissions passes. That check runs in onPostCreate,
 * onRequestPermissionsResult and onResume; older versions call init directly. A missing permission
 * opens showPermissionDialog, whose dialog is kept so onDestroy can cancel it. The
 * awaitingPermission flag links the permission callback and onResume, and back presses go to the
 * fragment of the current page.
 */
package com.dralatro.ve.activity

import app.audio.MusicEditorController
import app.poster.editor.ActionClickListener
import adapters.ViewPagerAdapter
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.subtitle.edit.AudioPickerFragment
import app.ui.callbacks.CallbackDispatcher
import app.clicks.ClickDispatcher
import com.core.models.MediaObject
import com.core.models.Scene
import com.google.android.material.tabs.TabLayoutMediator
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.base.activity.BindingActivity
import com.dralatro.media.picker.MediaPickerFragment
import app.ui.binding.MusicPickBinding
import app.connectivity.showAlertDialog
import exceptions.MediaException
import app.download2.MediaActionHandler
import app.download4.PermissionDialogClickListener
import app.model.MediaModels.MediaItem
import app.editor.MusicPageChangeCallback
import app.editor.MusicPickTabFactory
import app.editor.SceneResultCallback
import app.media3.MediaUtils
import app.ads7.MediaSelectListener

class MusicPickActivity :
    BindingActivity<MusicPickBinding>(MusicPickBinding::inflate),
    MediaSelectListener {
    /**
     * onResume repeats the permission check only while this is true. Both onResume and
     * onRequestPermissionsResult clear it, so each time it is set the check runs at most once.
     */
    var awaitingPermission: Boolean = false
    /**
     * Results carrying this code are handled here, and results with any other code go to the
     * superclass.
     */
    val permissionRequestCode: Int = 600

    /**
     * Holds the latest dialog from showPermissionDialog. Each call overwrites it, so onDestroy can
     * cancel only the most recent one.
     */
    var permissionDialog: AlertDialog? = null

    /** The audio player of the trim dialog, made on the first pick. */
    @JvmField val musicEditorController = lazy { MusicEditorController(this) }

    /**
     * The factory runs on the first read of pagerAdapter, which casts the value to
     * ViewPagerAdapter.
     */
    val lazyPagerAdapter = lazy(MusicPickTabFactory(this, 1))

    val pagerAdapter: ViewPagerAdapter
        get() = lazyPagerAdapter.value as ViewPagerAdapter

    /**
     * Adds the Local tab as page 0 and the Video tab as page 1, then wires tab titles and page
     * changes. Each call adds both fragments to the same adapter again.
     */
    fun init() {
        binding.btnRight.setOnClickListener(
            ClickDispatcher(
                this, 17
            )
        )

        val audioPickerFragment: AudioPickerFragment = AudioPickerFragment()
        val args = Bundle()
        args.putInt("type", -1)
        audioPickerFragment.arguments = args
        pagerAdapter.addFragment(audioPickerFragment, "Local")
        pagerAdapter.addFragment(
            MediaPickerFragment.newInstance(32),
            "Video"
        )
        // The adapter is set only after both fragments are added, so the pager starts with both
        // pages.
        binding.viewPager.adapter = pagerAdapter
        // TabLayoutMediator needs an adapter already set on the pager, and attach() then builds
        // one tab per page.
        TabLayoutMediator(
            binding.tabs, binding.viewPager, MediaActionHandler(
                this, 24
            )
        ).attach()
        binding.viewPager.registerOnPageChangeCallback(MusicPageChangeCallback(this))
    }

    /**
     * Left empty, so an item click does nothing in this activity.
     */
    override fun onItemClick(media: MediaItem) {
    }

    override fun onBackPressed() {
        // The fragment of the current page decides the back action.
        val fragment: Fragment = pagerAdapter.getFragment(
            binding.viewPager.currentItem
        )
        // For the audio tab, the default back action runs only if closeDrawerIfOpen returns true;
        // for the media picker, only if consumeBackPress returns true. Any other fragment always
        // gets the default action.
        if (fragment is AudioPickerFragment) {
            if (fragment.closeDrawerIfOpen()) {
                super.onBackPressed()
            }
            return
        } else if (fragment !is MediaPickerFragment) {
            super.onBackPressed()
            return
        } else if (fragment.consumeBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setUpUi()
        super.onCreate(savedInstanceState)
        // The drawable is tinted with textColor and then set as the navigation icon. The !! throws
        // if the drawable is not found.
        val back: Drawable? = this.getDrawable(2131231170)
        back!!.setTint(this.getColor(R.color.textColor))
        binding.toolbar.setNavigationIcon(back)
        binding.toolbar.bringToFront()
        this.setUpBackButton(binding.toolbar, "")
    }

    /**
     * Cancels a dialog that is still showing so it is not left on a destroyed activity.
     */
    override fun onDestroy() {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog?.cancel()
        }
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Below Android 13 no check is made and init runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (MediaUtils.hasAllPermissions(
                    this,
                    arrayListOf(13)
                )
            ) {
                init()
            } else {
                showPermissionDialog(false)
            }
        } else {
            init()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Clearing the flag here stops the onResume that follows the prompt from checking again.
        awaitingPermission = false
        if (requestCode == permissionRequestCode) {
            // An empty result array counts as a denial, and only the first grant result is
            // checked.
            if (grantResults.isEmpty() || grantResults[0] != PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A denial shows the dialog version that points to Settings.
                    runOnUiThread { showPermissionDialog(true) }
                }
            } else {
                init()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        if (awaitingPermission) {
            awaitingPermission = false
            // Below Android 13 the flag is only cleared and nothing else happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (MediaUtils.hasAllPermissions(
                        this,
                        arrayListOf(13)
                    )
                ) {
                    init()
                } else {
                    runOnUiThread { showPermissionDialog(true) }
                }
            }
        }
    }

    /**
     * Wraps the item's path in a MediaObject inside a one-item Scene and launches
     * TrimMediaActivity for a result, with intercept_from_edit set to true. Nothing launches if
     * activityLauncher is null. A MediaException in this block is only printed.
     */
    override fun onItemDelete(media: MediaItem) {
        try {
            val mediaObject: MediaObject =
                MediaObject(this, media.path)
            val resultCallback = CallbackDispatcher(
                this, 29
            )
            val scenes: Scene = Scene()
            scenes.addMedia(mediaObject)
            val intent: Intent = Intent(this, TrimMediaActivity::class.java)
            intent.putExtra("intent_extra_scene", scenes)
            intent.putExtra("intercept_from_edit", true)
            val ActivityLauncher = activityLauncher
            ActivityLauncher?.launch(
                intent,
                SceneResultCallback(0, resultCallback)
            )
        } catch (e: MediaException) {
            e.printStackTrace()
        }
    }

    /**
     * goToSettings picks the message and button label: false asks the user to grant access, and
     * true tells them to turn it on in Settings. The same flag is passed to
     * PermissionDialogClickListener.
     */
    fun showPermissionDialog(goToSettings: Boolean) {
        permissionDialog = showAlertDialog(
            "Access Audio Files!",
            if (goToSettings) "Allow Reelmint to access your your audio files from your device.\ntap Settings > Permission and turn Music and audio on." else "Allow Reelmint to access your audio files from your device",
            if (goToSettings) "Setting" else "Grant",
            PermissionDialogClickListener(
                goToSettings, this, 2
            ),
            "Cancel",
            ActionClickListener(this, 6),
            false
        )
    }

    companion object
}
