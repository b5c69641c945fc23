/*
 * Shows the result screen for a saved photo, video or PDF and lets the user share it. The
 * companion picks an ad flag from the origin and passes it to AdLauncher with a ShareLauncher that
 * carries every launch argument. onCreate reads the type, origin and flags from intent extras,
 * raises a save counter and logs the open event. onPostCreate then runs SharePreviewCoroutine.
 * loadBanner reads a cached banner response and, when it holds more than one banner, creates the
 * handler and RefreshTask that onResume posts and onPause and onDestroy remove. shareToApps sends
 * the media either through a plain chooser or through one that reports the pick to
 * ChooserBroadcastReceiver.
 */
package com.dralatro.ui.screen.share

import android.animation.LayoutTransition
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.ShareBinding as ActivityShareBinding
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.base.activity.ExoPlayerActivity
import app.ads.AdConfig2
import app.ads.AdLauncher
import app.ads.ScreenType
import app.ads6.AdLoader2
import app.callback2.OneArgFunction
import app.callback.ViewUtils
import app.connectivity.showToast
import android.widget.Toast
import app.dispatch2.UiActionFunction
import app.editor.dialogs.EditOptionsSheet
import app.media3.MediaUtils
import app.ads4.AppPreferences
import ads.response.ResponseDataItem
import app.ownads.BannerAd
import app.ownads.OwnAd
import ads.response.OwnAdsResponse
import app.photo.project.ProjectActionHandler
import app.premium.ProFeatureManager
import app.share.ShareMessages
import app.vido.dispatch.RefreshTask
import app.vido.dispatch.PlayerViewHelper
import app.vido.dispatch.ShareLauncher
import app.vido.dispatch.ShareButtonListener
import analytics.ShareAnalytics
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import kotlinx.coroutines.launch

class ShareActivity :
    ExoPlayerActivity<ActivityShareBinding>(ActivityShareBinding::inflate) {

    companion object {

        /**
         * Starts ShareActivity with media info.
         *
         * @param activity Calling activity
         * @param outputUri Uri of generated media
         * @param quoteContentUri Uri of quote content
         * @param shareType PHOTO, VIDEO or PDF
         * @param shareFom Source: TEMPLATE / EDITOR / GALLERY / TOOLS
         * @param width Media width
         * @param height Media height
         */
        fun start(
            activity: BaseActivity,
            outputUri: Uri,
            quoteContentUri: Uri,
            shareType: ShareType,
            shareFom: ShareFrom,
            width: Int = -1,
            height: Int = -1,
        ) {
            // Public entry point: forwards to startInternal with editOpen false and no listener.
            Companion.startInternal(
                activity,
                outputUri,
                quoteContentUri,
                shareType,
                shareFom,
                width,
                height,
                false,
                null,
            )
        }

        /**
         * Internal launcher that decides whether to show ad or go directly.
         */
        fun startInternal(
            activity: BaseActivity,
            outputUri: Uri,
            quoteContentUri: Uri,
            shareType: ShareType,
            shareFom: ShareFrom,
            width: Int = -1,
            height: Int = -1,
            editOpen: Boolean,
            listener: OneArgFunction?,
        ) {
            // The when is exhaustive over ShareFrom, so a new constant needs a branch here. Both
            // VIDEO_TEMPLATE and VIDEO_EDITOR read videoExportOpen.
            val showAd = when (shareFom) {
                ShareFrom.PHOTO_TEMPLATE -> {
                    AdConfig2.photoExportOpen
                }

                ShareFrom.PHOTO_SAVED -> {

                    AdConfig2.photoSavedOpen
                }

                ShareFrom.VIDEO_TEMPLATE,
                ShareFrom.VIDEO_EDITOR,
                    -> {
                    AdConfig2.videoExportOpen
                }

                ShareFrom.VIDEO_SHAVED -> {
                    AdConfig2.videoSavedOpen
                }

                ShareFrom.TOOLS -> {
                    AdConfig2.toolsExportOpen
                }
            }

            AdLauncher.showAds(
                activity,
                ScreenType.RESULT_OPEN,
                showAd,
                ShareLauncher(
                    activity,
                    outputUri,
                    quoteContentUri,
                    shareType,
                    shareFom,
                    width,
                    height,
                    editOpen,
                    listener
                )
            )
        }

        /**
         * value is the integer sent in the "sf1" extra, both into this screen and on to
         * ChooserBroadcastReceiver; fromValue turns it back into a constant.
         */
        enum class ShareFrom(val value: Int) {
            PHOTO_TEMPLATE(0),
            PHOTO_SAVED(1),
            VIDEO_TEMPLATE(2),
            VIDEO_EDITOR(3),
            VIDEO_SHAVED(4),
            TOOLS(5);

            companion object {
                @JvmStatic
                fun fromValue(value: Int): ShareFrom = when (value) {
                    0 -> PHOTO_TEMPLATE
                    1 -> PHOTO_SAVED
                    2 -> VIDEO_TEMPLATE
                    3 -> VIDEO_EDITOR
                    4 -> VIDEO_SHAVED
                    5 -> TOOLS
                    else -> PHOTO_TEMPLATE
                }
            }
        }

        /**
         * onCreate maps the "st" extra with its own when and does not read value, so the numbers
         * must stay in step by hand.
         */
        enum class ShareType(val value: Int) {
            PHOTO(0),
            VIDEO(1),
            PDF(2)
        }
    }

    /**
     * Delay before each posted banner refresh. loadBanner replaces it with the response's refresh
     * seconds times 1000, for example 30 gives 30000.
     */
    @JvmField
    var bannerDelayMillis: Long = 1000L
    /**
     * AdLoader2 is built on first access, not when the activity is created.
     */
    @JvmField
    val viewModel2: Lazy<AdLoader2> = lazy { AdLoader2(app) }
    @JvmField
    var templateId: String = ""
    private var showHomeItem = false
    private var canEdit = false
    private var canEditExtra = false
    lateinit var shareFrom: ShareFrom
    lateinit var shareType: ShareType
    /**
     * Stays null unless loadBanner found more than one banner. Every use is a safe call, so with a
     * single banner nothing is posted or removed.
     */
    @JvmField
    var handler: Handler? = null
    /**
     * Position in responseData of the banner to show. rotateBanners wraps it back to 0 once it
     * runs past the end.
     */
    @JvmField
    var bannerIndex: Int = 0
    /**
     * Assigned in loadBanner in the same step as handler. The handler?. calls read it only when
     * handler is set, so the lateinit is never read uninitialised.
     */
    private lateinit var runnable: RefreshTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse share type (photo / video / pdf)
        val st = intent.getIntExtra("st", 0)
        // A missing "st" extra or an unknown value such as 7 gives PHOTO.
        this.shareType = when (st) {
            1 -> ShareType.VIDEO
            2 -> ShareType.PDF
            else -> ShareType.PHOTO
        }

        // Parse origin (template, gallery, editor...)
        val sf = intent.getIntExtra("sf1", 0)
        shareFrom = ShareFrom.fromValue(sf)

        // Extra flags
        showHomeItem = intent.getBooleanExtra("ehi", false)
        // These two flags decide both whether the edit menu item is shown and what the edit sheet
        // offers.
        canEdit = intent.getBooleanExtra("erc", false)
        canEditExtra = intent.getBooleanExtra("ere", false)

        templateId = intent.getStringExtra("tid") ?: ""

        // Configure light status and navigation bars.
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true
        window.statusBarColor = getColor(R.color.extra_light_gray_color)
        window.navigationBarColor = getColor(R.color.extra_light_gray_color)

        // Toolbar back button finishes the activity.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.playImage.setOnClickListener(ShareButtonListener(this, 0))

        // Title depending on origin: photo vs video saved.
        binding.afterSaveTitle.text = when (shareFrom) {
            // PHOTO_SAVED, VIDEO_SHAVED and TOOLS get an empty title.
            ShareFrom.PHOTO_TEMPLATE -> if (shareType == ShareType.PDF) getString(R.string.post_saved_pdf) else getString(R.string.post_saved)
            ShareFrom.VIDEO_TEMPLATE, ShareFrom.VIDEO_EDITOR -> getString(R.string.video_saved)
            else -> ""
        }

        // Increase save counters based on where the save came from.
        when (shareFrom) {
            // Each open adds one to a counter. PHOTO_SAVED and VIDEO_SHAVED add nothing. TOOLS
            // picks the counter by type, so a TOOLS PDF or photo raises the photo count.
            ShareFrom.PHOTO_TEMPLATE -> {
                MediaUtils.getPreferences(this).apply {
                    appPhotoSaveCountStore.setValue(this, AppPreferences.properties[2], appPhotoSaveCount + 1)
                }
            }

            ShareFrom.VIDEO_TEMPLATE, ShareFrom.VIDEO_EDITOR ->
                MediaUtils.getPreferences(this).apply {
                    appVideoSaveCountStore.setValue(this, AppPreferences.properties[1], appVideoSaveCount + 1)
                }


            ShareFrom.TOOLS -> {
                if (shareType == ShareType.VIDEO) {
                    MediaUtils.getPreferences(this).apply {
                        appVideoSaveCountStore.setValue(this, AppPreferences.properties[1], appVideoSaveCount + 1)
                    }
                } else {
                    MediaUtils.getPreferences(this).apply {
                        appPhotoSaveCountStore.setValue(this, AppPreferences.properties[2], appPhotoSaveCount + 1)
                    }
                }
            }

            else -> {}
        }

        // Setup toolbar using ActionBar API.
        setSupportActionBar(binding.toolbar)
        // The toolbar is still installed as the support action bar, so its home-as-up press
        // arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Smooth layout transitions for player container
        binding.playerContainer.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        // Log analytics for share screen open
        ShareAnalytics.`trackEvent$default`(
            ShareAnalytics.INSTANCE, AnalyticsEvent.SHARE_SCREEN_OPEN,
            null, null, null, null, shareFrom.toString(), null, null, null, 478
        )
    }

    /**
     * The review flow starts only when the request task succeeds; a failed request is ignored
     * without notice.
     */
    fun requestReview() {
        val manager = ReviewManagerFactory.create(this.applicationContext ?: this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Received a ReviewInfo object and proceed
                manager.launchReviewFlow(this, task.result)
            }
        }
    }


    // Creates options menu (edit/home icons) based on intent flags.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        val miEdit = menu?.findItem(R.id.miEdit)
        val miHome = menu?.findItem(R.id.miHome)
        // Items are only ever made visible here, never hidden, so when a flag is false the item
        // keeps the visibility set in menu_share.
        if (canEdit || canEditExtra) {
            miEdit?.isVisible = true
        }
        if (showHomeItem) {
            miHome?.isVisible = true
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // If handler is null the safe call skips the whole expression, so runnable is not read.
        handler?.removeCallbacks(runnable)
    }

    // Handle toolbar menu item selection: Edit / Home / Back.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Project id from "fw", -1 when absent; only the edit sheet's ProjectActionHandler uses
        // it.
        val projectId = intent.getIntExtra("fw", -1)

        when (item.itemId) {
            // Handle back navigation
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // Handle Edit action
            R.id.miEdit -> {
                // With neither flag set, the screen returns RESULT_OK with "eive" true to its
                // caller and closes.
                if (canEdit || canEditExtra) {
                    // Open edit options sheet
                    EditOptionsSheet(
                        canEdit,
                        canEditExtra,
                        ProjectActionHandler(this, projectId, 2)
                    )
                        .show(this.supportFragmentManager, "eoption")
                } else {
                    // If editing not allowed, notify and close activity
                    Intent().apply {
                        putExtra("eive", true)
                        setResult(RESULT_OK, this)
                    }
                    finish() // Close this activity
                    return true
                }
            }

            // Handle Home action
            R.id.miHome -> {
                // Notify that user wants to go to home activity
                Intent().apply {
                    // Unlike the fallback edit branch, this one does not return early, so the
                    // result still comes from super.onOptionsItemSelected.
                    putExtra("gth", true)
                    setResult(RESULT_OK, this)
                }
                finish() // Close this activity
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending banner refresh while the screen is not visible. onResume posts it
        // again with the full delay, so rotation starts over after each resume.
        handler?.removeCallbacks(runnable)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // lifecycleScope runs on the main dispatcher with immediate dispatch, so the preview, the
        // share buttons and the banner are set up inside onPostCreate, before onResume posts the
        // first refresh.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = SharePreviewCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onResume() {
        super.onResume()
        // Posts only when loadBanner created a handler. With a refresh of 10 the next banner is
        // due 10000 ms after resume.
        handler?.postDelayed(
            runnable,
            bannerDelayMillis
        )
    }

    /**
     * Returns a PlayerViewHelper only for VIDEO and null for photos and PDFs. The click listener
     * shows one of two toasts, chosen by the REMOVE_ADS check.
     */
    override fun getPlayerBinding() =
        if (shareType == ShareType.VIDEO) {
            binding.playerView.setOnClickListener {
                if (ProFeatureManager.isPremiumFeature(
                        ProFeatureManager.ProFeatureType.REMOVE_ADS,
                        this
                    )
                ) {
                    showToast(getString(R.string.no_watermark_preview_title), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                } else {
                    showToast(getString(R.string.remove_watermark_preview), Toast.LENGTH_SHORT)
                }
            }
            // Any exception while showing the player view is swallowed, so setup carries on.
            try {
                binding.playerView.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
            PlayerViewHelper(this)
        } else null

    fun bindShareTargets(
        button: AppCompatImageView,
        targets: List<String>, videoUri: Uri
    ) {
        // Only installed packages are kept. The button is hidden when none are, and the click
        // action gets only the filtered list.
        val installedTargets = targets.filter {
            ViewUtils.isAppInstalled(this, it)
        }
        ViewUtils.setClickListener(
            UiActionFunction(4,
                installedTargets, this, videoUri),
            button
        )
        ViewUtils.setVisible(button, installedTargets.isNotEmpty())
    }

    fun shareToApps(targets: ArrayList<String>, uri: Uri) {
        // Create intents for the selected targets
        val intents = ArrayList<Intent>(targets.size).apply {
            targets.forEach { pkg ->
                add(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        if (pkg.isNotEmpty()) setPackage(pkg) // empty -> open app chooser
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

                        val from = if (shareType == ShareType.VIDEO)
                            ShareMessages.MediaType2.VIDEO else ShareMessages.MediaType2.IMAGE

                        putExtra(
                            Intent.EXTRA_TEXT,
                            ShareMessages.getShareMessage(from)
                        )
                        type = when (shareType) {
                            ShareType.PDF -> "application/pdf"
                            ShareType.VIDEO -> "video/*"
                            else -> "image/*"
                        }
                        // Assigning flags replaces any earlier ones. The read grant lets the
                        // receiving app open the content uri.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        putExtra(Intent.EXTRA_STREAM, uri)
                    }
                )
            }
        }

        // Single target -> direct chooser
        if (intents.size == 1) {
            // Log the share event to analytics service.
            ShareAnalytics.logExportedShare(shareFrom, targets[0], templateId)

            // With one target the event is logged right away using that package and a plain
            // chooser opens, so no pick callback is needed.
            val chooser = Intent.createChooser(intents.first(), getString(R.string.share_title))
            startActivity(chooser)
        } else {
            // targets must not be empty. With none, the branch is reached with zero intents and
            // intents.first() throws NoSuchElementException. The broadcast carries the origin, and
            // the template id only for VIDEO_TEMPLATE.
            val intent = Intent(this, ChooserBroadcastReceiver::class.java).apply {
                putExtra("sf1", shareFrom.value)
                if (shareFrom == ShareFrom.VIDEO_TEMPLATE) {
                    putExtra("tid", templateId)
                }
            }

            // From Android S a PendingIntent must state its mutability. FLAG_MUTABLE lets the
            // system add the chosen component when it fires the sender.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means a later share replaces the extras of
            // the earlier pending broadcast rather than creating a second one.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags)


            // Passing the IntentSender makes the system report the app the user picks to
            // ChooserBroadcastReceiver.
            val chooser = Intent.createChooser(
                intents.first(),
                "Share via",
                pendingIntent.intentSender
            ).apply {
                // The first intent is the chooser's main target and the rest become initial
                // choices. For example, three targets give one main intent and two initial
                // intents.
                if (intents.size > 1) {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
                }
            }

            startActivity(chooser)
        }
    }


    /**
     * Shows the banner at bannerIndex without advancing the index. An empty or null list does
     * nothing. If the index has run past the end, for example 3 with three items, it resets to 0
     * and recurses once.
     */
    fun rotateBanners(responseOwnAd: OwnAdsResponse) {
        if ((responseOwnAd.responseData?.size ?: 0) != 0) {
            if (bannerIndex >= (responseOwnAd.responseData?.size
                    ?: 0)
            ) {
                bannerIndex = 0
                rotateBanners(responseOwnAd)
                return
            }

            // Returns quietly if the element is null or not a ResponseDataItem.
            val item = responseOwnAd.responseData?.get(bannerIndex) as? ResponseDataItem ?: return
            // Missing sizes default to 1080, giving a square 1080:1080 ratio. A non-numeric string
            // throws NumberFormatException.
            val width = (item.width ?: "1080").toInt()
            val height = (item.height ?: "1080").toInt()

            (binding.flOwnAds.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "$width:$height"

            // Posting puts the image load in a later main-thread message, after the new dimension
            // ratio has been set.
            binding.flOwnAds.post {
                BannerAd.getBannerAdImage(binding.bannerAdImage, this, item, lifecycleScope)
            }


        }
    }

    /**
     * Reads the banner response cached as JSON under "oad_BANNER". A missing key gives a null
     * string, Gson returns null for it, and the method returns with the banner area untouched.
     */
    fun loadBanner() {
        // Prefs se response fetch karo
        val data = app.gson.fromJson(
            MediaUtils.getPreferences(this).preferences
                .getString("oad_" + "BANNER", null),
            OwnAdsResponse::class.java
        ) ?: return

        // ----------------- Safety checks -----------------

        if (data.responseData?.isEmpty() == true) return

        try {
            binding.flOwnAds.visibility = View.VISIBLE
        } catch (_: Exception) {
        }

        // The click hands the whole response to OwnAd, not the banner currently shown.
        binding.bannerAdImage.setOnClickListener {
            OwnAd(this, data).onAdClick(data)
        }

        // A null refresh uses 30 seconds, giving 30000 ms.
        bannerDelayMillis = (data.refresh ?: 30) * 1000L

        // auto rotate setup
        if ((data.responseData?.size ?: 0) > 1) {
            handler  = Handler(Looper.getMainLooper())
            runnable = RefreshTask(this, data)
        }

        // initial banner load
        rotateBanners(data)
    }

}
