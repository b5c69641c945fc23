/*
 * Shows the details of one photo template that arrives as JSON in the "data" extra. onCreate
 * registers on the event bus, closes the screen if the payload is missing, may start a banner
 * load, and parses the template into photoTemplate. onPostCreate reads that field, records an open
 * event, sets up the toolbar and click listeners, and starts the layout coroutine on the lifecycle
 * scope. While the screen is registered, a PRE_P_TEMP event carrying the shown template's id hides
 * the gem icon and resets the create button. Navigator.open is the entry point and runs an ad flow
 * first.
 */
package com.dralatro.ui.screen.photo.detail

import app.poster.editor.ContentRevealer
import app.poster.editor.TemplateOpenAction
import app.ads8.AdManager
import app.ads.AdConfig2
import app.ads.AdLauncher
import app.ads.ScreenType
import analytics.ShareAnalytics
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.base.activity.BindingActivity
import kotlinx.coroutines.CoroutineScope
import app.ui.binding.ActivityPhotoTemplateDetailBinding
import app.events.AppEvent
import app.events.EventData
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.photo.PhotoTemplateInfoItem
import app.download2.ActivityUiAction
import app.download2.PhotoTemplateClickListener
import app.download2.PhotoTemplateFactory
import app.download2.PhotoTemplateLayoutCoroutine
import app.callback.ViewUtils
import app.ads6.AdLoader2
import app.ads6.AppLaunchTask

class PhotoTemplateDetailActivity :
    BindingActivity<ActivityPhotoTemplateDetailBinding>(ActivityPhotoTemplateDetailBinding::inflate) {
    @JvmField
    var photoTemplate: PhotoTemplateInfoItem? = null

    /**
     * Reads the launch source from "frso", using the typed getParcelableExtra overload on API 33
     * and later and the older one below that. If the extra is absent, the source defaults to HOME,
     * so callers may leave it out.
     */
    val fromSource by lazy(LazyThreadSafetyMode.NONE) {
        val source = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("frso", FromSource::class.java)
        } else {
            intent.getParcelableExtra<FromSource>("frso")
        }
        source ?: FromSource.HOME
    }
    /**
     * Defaults to false when the extra is absent, and is passed to showAdmob when back is pressed.
     */
    val backAd by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra("backAd", false) }

    @JvmField
    val photoSaver = lazy(PhotoTemplateFactory(this, 0))
    val appLaunchTask by viewModels<AppLaunchTask>(factoryProducer = PhotoTemplateFactory(this, 1) as () -> ViewModelProvider.Factory)

    override fun onBackPressed() {
        // Leaves the screen once the back ad flow has finished
        AdLauncher.showAdmob(this, backAd) { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens before the early finish below, so the unregister in onDestroy,
        // which still runs after finish, always has a matching registration.
        EventBus.getDefault().register(this)

        val data by lazy(LazyThreadSafetyMode.NONE) {
            intent.getStringExtra("data") ?: ""
        }

        // A missing or empty payload closes the screen before any ad or parsing work starts.
        if (data.isNullOrEmpty()) {
            finish()
            return
        }

        if (fromSource == FromSource.NOTIFICATION) {
            AdManager.shouldShowInterstitial(this, false, null)
        }

        // The banner loads only when the network is available and at least one of the two ad flags
        // is set. The create shimmer runs while the banner loads.
        if (isNetworkAvailable()) {
            if (AdConfig2.bannerPtDetail || AdConfig2.nativeBannerPtDetail) {
                appLaunchTask.cache.observe(this, ContentRevealer(this, 3))
                AdLoader2.`loadScreen$default`(
                        appLaunchTask, this, binding.frameLayout, binding.shimmerCreate, "ptDetail",
                       ActivityUiAction(this, 2), 0
                )
                binding.shimmerCreate.startShimmer()
            }
        }

        // Parsing here means photoTemplate is set before onPostCreate, which runs after onCreate
        // and closes the screen if the result is null.
        photoTemplate = app.gson.fromJson(
            data,
            PhotoTemplateInfoItem::class.java
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventData: EventData) {
        if (eventData.event == AppEvent.PRE_P_TEMP) {
            // The payload must be a String. Any other type gives null, and the event is ignored.
            val templateID = eventData.payload as? String

            // Only an event for the displayed template counts. A template without an id compares
            // as an empty string, so it matches only an empty payload.
            if (templateID != null && (photoTemplate?.id ?: "") == templateID) {
                binding.ivGem.isGone = true
                binding.ibCreate.setupButton(getString(R.string.create), false, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it uses the same back ad flow as
            // the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val templateInfo = photoTemplate ?: run {
            finish()
            return
        }

        // A template without an id is tracked as "0".
        val tempId = templateInfo.id ?: "0"
        ShareAnalytics.`trackEvent$default`(
            ShareAnalytics.INSTANCE,
            AnalyticsEvent.PHOTO_TEMPLATE_DETAIL_OPEN,
            tempId,
            fromSource, null, null, null, null, null, null, 504
        )

        appLaunchTask.handleResult(templateInfo, ActivityUiAction(this, 3))

        setSupportActionBar(binding.toolBarSaveTemplate)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        lifecycleScope.launch(block = PhotoTemplateLayoutCoroutine(templateInfo, this, null) as suspend CoroutineScope.() -> Unit)

        binding.btnShare.setOnClickListener(
                PhotoTemplateClickListener(this, 1)
        )

        binding.btnSave.setOnClickListener(
                PhotoTemplateClickListener(this, 2)
        )

        binding.ibtvReport.setOnClickListener(
                PhotoTemplateClickListener(this, 3)
        )

        // The share-link icon is hidden when the template has no uid.
        ViewUtils.setGone(binding.ivShareLink, this.photoTemplate?.uid.isNullOrEmpty())

        binding.ivShareLink.setOnClickListener(
                PhotoTemplateClickListener(this, 4)
        )


        // The non-null assertion holds because the method returned earlier when photoTemplate was
        // null.
        appLaunchTask.handleResult(this.photoTemplate!!, ActivityUiAction(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // The container shimmer runs only while the screen is visible: it starts in onStart and
        // stops in onStop.
        binding.mShimmerViewContainer.startShimmer()
    }

    override fun onStop() {
        super.onStop()
        binding.mShimmerViewContainer.stopShimmer()
    }

    companion object Navigator {
        /**
         * Passes the template, source and backAd to TemplateOpenAction, which is the action given
         * to showAds. The ad flag is forced to false for notification and deep-link sources.
         */
        fun open(
            activity: BaseActivity,
            templateInfo: PhotoTemplateInfoItem?,
            fromSource: FromSource,
            backAd: Boolean
        ) {
            AdLauncher.showAds(
                activity,
                ScreenType.PHOTO_TEMPLATE_DETAIL,
                // No interstitial when the screen is opened from a notification or a deep link
                if (fromSource != FromSource.NOTIFICATION && fromSource != FromSource.DEEPLINK) AdConfig2.ptDetailOpen else false,
                TemplateOpenAction(activity, templateInfo, fromSource, backAd, 1)
            )
        }
    }
}
