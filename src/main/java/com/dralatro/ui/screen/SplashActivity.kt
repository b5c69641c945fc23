/*
 * Runs the launch screen. It first checks for a crash stack trace extra, and if it names an
 * UnsatisfiedLinkError it shows a reinstall dialog and logs an event instead of going on.
 * Otherwise canShowAd() weighs the remote ad settings, the launch count and the interstitial
 * state. onCreate() then starts an app-open or interstitial request and either posts ShowAdTask
 * after one second or calls start(). start() shows the ad, waits on skipTimer or calls goToMain(),
 * which cancels any timer and redirects away, with skipTimer and adDismissed as the state these
 * calls share.
 */
package com.dralatro.ui.screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch.ToolbarTask
import app.ads.AdConfig2
import app.ads.AdLauncher
import app.ads.ScreenType
import app.ads8.AdManager
import app.ads8.AppOpenAdManager
import androidx.lifecycle.lifecycleScope
import app.media3.MediaUtils
import app.preview.ActionClickListener
import app.search.result.SplashAction
import app.search.result.SplashTimer
import app.search.result.redirectFromSplash
import app.tasks.ShowAdTask
import app.text2.LayerNameMatcher
import app.text2.StringUtils2
import app.vido.dispatch.DispatchLambda
import app.connectivity.showAlertDialog
import analytics.Analytics
import kotlinx.coroutines.launch
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity

class SplashActivity : BaseActivity() {


    /**
     * Timer started in start() when no ad can be shown yet. It is kept so a later start() or
     * goToMain() can cancel it, and it is reset to null whenever it is cancelled or dropped.
     */
    @JvmField
    var skipTimer: SplashTimer? = null

    /**
     * Wait time in seconds. start() turns it into 3 * 1000 = 3000 ms for SplashTimer.
     */
    @JvmField
    val delaySeconds: Long = 3

    /**
     * When true and a timer is held, start() drops the timer and returns without showing an ad or
     * calling goToMain().
     */
    @JvmField
    var adDismissed = false

    fun canShowAd(): Boolean {
        // Any exception while reading the intent is swallowed, and the check falls through to the
        // ad settings.
        try {
            if (intent != null) {
                val crashDetails: String? =
                    intent.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE")
                // A non-empty stack trace extra blocks the splash ad, while a null or empty one
                // does not.
                if (crashDetails != null && crashDetails.isNotEmpty()) {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        // The retry count is checked for zero before it is used as a modulus. An ad is allowed
        // only from launch number splashFirstLoad onward, and then only on launches that are
        // multiples of the retry count. For example, with a count of 2 and a retry count of 3,
        // launches 3, 6 and 9 qualify.
        if ((AdConfig2.splashAdType.isNotEmpty()
                    && (AdConfig2.splashAdUnit != 0)
                    && (AdConfig2.splashFirstLoad <= MediaUtils.getPreferences(this).getAppStartCount()
                    && ((MediaUtils.getPreferences(this).getAppStartCount() % AdConfig2.splashAdUnit == 0))))
        ) {
            // Matching is by substring and "appopen" is tested first, so a type containing both
            // words is treated as app-open.
            if (StringUtils2.contains(
                    AdConfig2.splashAdType,
                    "appopen"
                )
            ) {
                return true
            } else if (StringUtils2.contains(
                    AdConfig2.splashAdType,
                    "interstitial"
                )
            ) {
                // Interstitials are allowed in every state except COLD_DOWN, including IDLE and
                // LOADING when no ad is ready yet; start() waits on a timer in those two states.
                return when (AdManager.getState()) {
                    AdManager.AdState.IDLE,
                    AdManager.AdState.LOADING,
                    AdManager.AdState.LOADED -> true

                    AdManager.AdState.COLD_DOWN -> false
                }
            } else {
                return false
            }
        } else {
            return false

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        // Registers this screen as the current activity and turns the slideshow flag off before
        // any ad or navigation starts.
        app.currentActivity = this
        app.slideshowEnabled = false
        var linkError = false
        try {
            if (intent != null) {
                val crashDetails = intent.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE")
                if (crashDetails != null && !crashDetails.isEmpty()) {
                    // crashDetails contains the stacktrace as a String.
                    linkError = LayerNameMatcher.matches(
                        crashDetails,
                        "java.lang.UnsatisfiedLinkError",
                        false
                    )
                }
            }
        } catch (e: Exception) {
        }
        // On a native link failure the screen stops here. A dialog asks the user to reinstall, an
        // UnsatisfiedLinkError event with an empty parameter map is logged, and neither an ad
        // request nor start() runs.
        if (linkError) {
            showAlertDialog(
                "Alert!",
                "We are sorry for app not work. Please Re-install from Play store.",
                "OK",
                ActionClickListener(this, 1)
            )
            val parameters = HashMap<String, Any?>()
            Analytics.logEvent(Analytics.Target.All, "UnsatisfiedLinkError", parameters)
            return
        }
        var splashScreenAd = canShowAd()
        // Without a network no ad is attempted, though start() still repeats its own checks later.
        if (!isNetworkAvailable) splashScreenAd = false
        if (splashScreenAd) {
            // This first pass only starts the ad. App-open gets a completion action, and an
            // interstitial is requested only from IDLE, since the other states already have a
            // request or are cooling down.
            if (StringUtils2.contains(
                    AdConfig2.splashAdType,
                    "appopen"
                )
            ) {
                AppOpenAdManager.tryShowAd(
                    app.appOpenAdManager,
                    SplashAction(this, 1),
                    1
                )
            } else if (StringUtils2.contains(
                    AdConfig2.splashAdType,
                    "interstitial"
                )
            ) {
                when (AdManager.getState()) {
                    AdManager.AdState.IDLE -> {
                        AdManager.shouldShowInterstitial(
                            this, true,
                            SplashAction(this, 2)
                        )
                    }

                    AdManager.AdState.LOADED,
                    AdManager.AdState.LOADING,
                    AdManager.AdState.COLD_DOWN -> {
                        // no-op
                    }
                }
            }
        }

        // The second pass decides timing. canShowAd() is called again, and only an exact type
        // value counts, so showedAd is true only for an app-open ad that tryShowAd() accepts or an
        // interstitial already LOADED.
        if (splashScreenAd) {
            var showedAd = false
            val extraParams: String = AdConfig2.splashAdType
            if ((extraParams.isNotEmpty() && (canShowAd()))) {
                if ((extraParams.equals("appopen", ignoreCase = true))) {
                    showedAd = AppOpenAdManager.tryShowAd(
                        app.appOpenAdManager,
                        null,
                        3
                    )
                } else if ((extraParams.equals(
                        "interstitial",
                        ignoreCase = true
                    ))
                ) {
                    when (AdManager.getState()) {
                        AdManager.AdState.LOADED -> showedAd = true
                        AdManager.AdState.IDLE,
                        AdManager.AdState.LOADING,
                        AdManager.AdState.COLD_DOWN -> showedAd = false
                    }
                }
            }
            // With an ad ready, ShowAdTask runs on the main thread after 1000 ms; otherwise
            // start() runs at once.
            if (showedAd) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ShowAdTask(this, 2),
                    1000
                )
            } else {
                start()
            }
        } else {
            start()
        }
    }


    fun start() {
        val extraParams: String = AdConfig2.splashAdType
        // A held timer is dropped and the method returns if the activity is destroyed or the ad
        // was dismissed. Otherwise the timer is cancelled so a fresh decision is made below.
        if (skipTimer != null) {
            if (isDestroyed || adDismissed) {
                skipTimer = null
                return
            } else {
                skipTimer?.cancel()
                skipTimer = null
            }
        }
        // From here only exact, case-insensitive "appopen" or "interstitial" values act. A value
        // that merely contains one of them was accepted by canShowAd() and goes straight to main.
        if (extraParams.isEmpty() || !canShowAd()) {
            goToMain()
        } else if (extraParams.equals("appopen", ignoreCase = true)) {
            // When tryShowAd() returns true, the completion action is attached before
            // showAdIfAvailable() is called. When it returns false, a 3000 ms timer is started
            // instead.
            if (AppOpenAdManager.tryShowAd(
                    app.appOpenAdManager,
                    null,
                    3
                )
            ) {
                app.appOpenAdManager.onComplete = (SplashAction(this, 0))
                app.appOpenAdManager.showAdIfAvailable()
            } else {
                skipTimer = SplashTimer(this, delaySeconds * 1000)
                skipTimer!!.start()
            }
        } else if (extraParams.equals("interstitial", true)) {
            // IDLE and LOADING both start the 3000 ms timer, LOADED shows the ad with a follow-up
            // action, and COLD_DOWN skips the ad.
            when (AdManager.getState()) {
                AdManager.AdState.IDLE -> {
                    skipTimer = SplashTimer(this, delaySeconds * 1000)
                    skipTimer!!.start()
                }

                AdManager.AdState.LOADING -> {
                    skipTimer = SplashTimer(this, delaySeconds * 1000)
                    skipTimer!!.start()
                    return
                }

                AdManager.AdState.LOADED -> {
                    AdLauncher.showAds(
                        this,
                        ScreenType.SPLASH, true,
                        DispatchLambda(this, 16)
                    )
                }

                AdManager.AdState.COLD_DOWN -> goToMain()
            }
        } else {
            goToMain()
        }
    }


    fun goToMain() {
        // Cancelling here stops a pending timer once navigation has begun.
        if (skipTimer != null) {
            skipTimer!!.cancel()
            skipTimer = null
        }
        // redirectFromSplash runs in lifecycleScope, so the coroutine is cancelled if the activity
        // is destroyed first. ToolbarTask is posted to the main looper without waiting for the
        // redirect.
        lifecycleScope.launch {
            redirectFromSplash(this@SplashActivity)
        }

        Handler(Looper.getMainLooper()).post(ToolbarTask(19))
    }


    companion object {
        @JvmStatic
        fun copyStringExtra(from: Intent?, to: Intent, key: String) {
            from?.getStringExtra(key)
            if (from != null && from.hasExtra(key)) {
                to.putExtra(key, from.getStringExtra(key))
            }
        }

        const val NO_FLAGS = 0
    }


}
