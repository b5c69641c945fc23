/*
 * Gives screens a shared base: it lazily resolves the application object and several folders
 * through StorageDirProvider-built initializers, styles the system bars, and wires toolbar back
 * navigation. Lifecycle overrides report screen open and close to Analytics when
 * enableAutoAppInteract is true. They also keep app.currentActivity on the created or resumed
 * screen, and create the result launcher in onCreate and drop it in onDestroy. The analytics name
 * comes from getClassName. Subclasses may override the empty scroll and go-to-top hooks.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import analytics.Analytics
import app.connectivity.runOffMainThread
import app.download4.ActivityResultLauncher
import app.download4.StorageDirProvider
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import java.io.File
import java.util.HashMap

open class BaseActivity : BaseSimpleActivity() {

    /**
     * Each delegate wraps a StorageDirProvider given its own integer; lazy runs it only on the
     * first read of the matching property and caches the result for this activity instance.
     */
    private val appDelegate = lazy(StorageDirProvider(this,0))
    private val templateFolderDelegate = lazy(
        StorageDirProvider(this,1)
    )

    private val fontFolderDelegate = lazy(StorageDirProvider(this,2))
    private val cacheFolderDelegate = lazy(
        StorageDirProvider(this,3)
    )
    /**
     * The cached value is cast on every read, so this slot's provider must yield an App and the
     * folder slots must yield a File.
     */
    val app: App
        get() = appDelegate.value as App
    val templateFolder: File
        get() = templateFolderDelegate.value as File
    val fontFolder: File
        get() = fontFolderDelegate.value as File
    val cacheFolder: File
        get() = cacheFolderDelegate.value as File
    var activityLauncher: ActivityResultLauncher?=null
    /**
     * Read in onCreate and onDestroy; a subclass that sets it in a property initializer does so
     * before onCreate runs.
     */
    var enableAutoAppInteract = true

    enum class StatusBarColor {
        BLACK, WHITE, NIGHT
    }

    enum class NavBarColor(val colorValue: Int) {
        BLACK(Color.BLACK),
        WHITE(Color.WHITE),
        NIGHT(Color.parseColor("#303030")),
        CREATE_VIDEO(Color.parseColor("#E6000000"))

    }
    /**
     * Set system bar colors.
     */
    fun setUpUi(statusBarColor: StatusBarColor = StatusBarColor.WHITE, navBarColor: NavBarColor = NavBarColor.WHITE) {

        // Only WHITE sets the light-status-bar flag, and it assigns systemUiVisibility outright,
        // which replaces any flags already set there.
        when (statusBarColor) {
            StatusBarColor.BLACK -> {
                window.statusBarColor = Color.parseColor("#000000")
            }
            StatusBarColor.WHITE -> {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = Color.parseColor("#f4f4f4")
            }
            StatusBarColor.NIGHT -> {
                window.statusBarColor = Color.parseColor("#303030")
            }
        }
        // This flag lets the window draw the bar backgrounds in the colors assigned here.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = navBarColor.colorValue
    }

    fun deleteTemplateExtractFolder () {

        runOffMainThread(StorageDirProvider(this,4))
    }
    /*
   |--------------------------------------------------------------------------
   | Activity Overrides
   |--------------------------------------------------------------------------
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Opening is reported under getClassName() with an empty parameter map; the matching close
        // is sent from onDestroy.
        if (enableAutoAppInteract) {
            Analytics.putScreenName(
                Analytics.ScreenAction.SCREENVIEW,
                Analytics.ScreenAction.OPEN,
                getClassName(), HashMap<String, Any>()
            )
        }
        activityLauncher = ActivityResultLauncher.create(this)
        // Set here and again in onResume, so it ends up on the most recently created or resumed
        // screen.
        app.currentActivity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // initCrept is skipped when the activity is already finishing, for example after finish()
        // was called during onCreate.
        if (!isFinishing) {
            initCrept()
        }
    }

    open fun enableScroll() {

    }

    open fun disableScroll() {

    }

    override fun onDestroy() {
        super.onDestroy()
        val className = getClassName()
        if (enableAutoAppInteract) {
            Analytics.putScreenName(
                Analytics.ScreenAction.SCREENVIEW,
                Analytics.ScreenAction.CLOSE,
                className, HashMap<String, Any>()
            )
        }
        activityLauncher = null
        try {
            System.gc()
            System.runFinalization()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        app.currentActivity = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home, the up arrow, is treated as back, yet super is still called and its result
            // returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /*
   |--------------------------------------------------------------------------
   | Support Methods
   |--------------------------------------------------------------------------
    */
    /**
     * Setup back button on action bar.
     */
    open fun setUpBackButton() {
        // Without an action bar, such as when no toolbar was set, nothing happens.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Setup back button on action bar with provided toolbar.
     */
    open fun setUpBackButton(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
        setUpBackButton()
    }

    /**
     * Setup back button and title in the provided toolbar.
     */
    open fun setUpBackButton(toolbar: Toolbar?, title: String?) {
        // toolbar must be non-null, as !! throws otherwise; the title is set before the toolbar
        // becomes the action bar.
        toolbar!!.title = title
        setUpBackButton(toolbar)
    }

    open fun gotoTopClick() {

    }

    /**
     * Local class name without anything up to the last "-".
     */
    fun getClassName (): String {

        // Example: "ui.Main-Screen" has its last dash at 7, so substring(8) gives "Screen"; with
        // no dash (-1) or a leading dash (0), index becomes 0 and the whole name, dash included,
        // is returned.
        var index = localClassName.lastIndexOf("-")
        if (index > 0) {
            index++
        } else {
            index = 0
        }
        return localClassName.substring(index)
    }
    companion object {
        const val DEFAULT_STATE = 0
    }

    val appInteractHashMap = HashMap<String, Any>()

}
