/*
 * Runs the launch screen, which decides whether to show a full-screen ad before opening the main
 * screen. onCreate first reads a crash stack-trace extra. If it holds an UnsatisfiedLinkError, it
 * shows an exit dialog, reports the event and stops. Otherwise shouldShowAd and network
 * availability decide whether start runs at once or after a 1000 ms delay. start then navigates
 * directly, shows an app-open or interstitial ad, or starts splashTimer. goToMain clears that
 * timer and posts navigation on the main looper.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import utils.DialogHelper
import utils.InterstitialShower
import utils.SessionCounter
import analytics.CompressParams
import analytics.MediaFilter
import ads.AppOpenAds
import ads.CompressTask
import ads.MediaMetadataReader
import java.util.HashMap
import base.BaseActivity
import config.AdConfig
import config.AdPlacement
import callbacks.AppOpenDismissListener
import callbacks.AppOpenLoadCallback
import callbacks.BaseCompressActivity
import callbacks.DelayedStartTask
import callbacks.ExitListener
import callbacks.ExportClickListener
import callbacks.GoToMainRunnable
import callbacks.InterstitialCallback

class SplashActivity : BaseActivity() {

    /**
     * Built with this activity and a timeout in milliseconds. start and goToMain cancel it and set
     * it to null before anything else, so at most one timer is held at a time.
     */
    var splashTimer: ExportClickListener? = null
    /**
     * Multiplied by 1000 where the timer is built, giving 3000 ms.
     */
    val timeoutSeconds = 3L
    var finished = false
    /**
     * Cancels and drops any timer before posting navigation, so calling this twice leaves no timer
     * held by the activity.
     */
    fun goToMain() {
        splashTimer?.cancel()
        splashTimer = null

        Handler(Looper.getMainLooper()).post(GoToMainRunnable(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        setUpUi()

        super.onCreate(savedInstanceState)
        app.splashActivity = this
        app.isAdShown = false

        // A previous crash caused by missing native libraries asks the user to reinstall
        var nativeLibraryMissing = false
        try {
            if (intent != null) {
                val errorInformation = intent.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE")
                // A missing or empty extra gives false, and the null check lets contains run on a
                // non-null string.
                nativeLibraryMissing = !errorInformation.isNullOrEmpty() && errorInformation.contains("java.lang.UnsatisfiedLinkError")
            }
        } catch (e: Exception) {
        }
        if (nativeLibraryMissing) {
            DialogHelper.showDialog(
                this@SplashActivity, "Alert!",
                "We are sorry for app not work. Please Re-install from Play store.",
                "OK",
                ExitListener(this@SplashActivity)
            )
            CompressParams.report(MediaFilter.All, "UnsatisfiedLinkError", HashMap())
            return
        }

        // Even when the ad rules pass, having no network skips ads entirely.
        var gotoNextScreen = shouldShowAd()
        if (!isNetworkAvailable) {
            gotoNextScreen = false
        }

        // This first pass only requests ads. An interstitial is loaded only from IDLE, so one that
        // is already loading or loaded is not requested again.
        if (gotoNextScreen) {
            if (AdConfig.adType == "appopen") {
                AppOpenAds.show(app.appOpenAd(), AppOpenLoadCallback(this), 1)
            } else if (AdConfig.adType == "interstitial") {
                when (MediaMetadataReader.currentState()) {
                    CompressTask.IDLE -> MediaMetadataReader.load(
                        this,
                        true,
                        InterstitialCallback(this)
                    )

                    else -> {}
                }
            }
        }

        if (gotoNextScreen) {
            val type = AdConfig.adType
            var filledForThisOpen = false

            // This second pass checks whether an ad is already available for this launch. If one
            // is, start is reached through DelayedStartTask after 1000 ms instead of immediately.
            if (type.isNotEmpty() && shouldShowAd()) {
                if (type.equals("appopen", ignoreCase = true)) {
                    filledForThisOpen = AppOpenAds.show(
                        app.appOpenAd(),
                        null,
                        3
                    )
                } else if (type.equals("interstitial", ignoreCase = true)) {
                    filledForThisOpen =
                        when (MediaMetadataReader.currentState()) {
                            CompressTask.LOADED -> true
                            else -> false
                        }
                }
            }

            if (filledForThisOpen) {
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedStartTask(this),
                    1000L
                )
            } else {
                start()
            }
        } else {
            start()
        }
    }

    fun start() {
        val toshowType = AdConfig.adType

        // If a timer already exists and the activity is destroyed or finished, the timer is only
        // dropped. Otherwise it is cancelled so a fresh one can replace it.
        if (splashTimer != null) {
            if (isDestroyed || finished) {
                splashTimer = null
                return
            }

            splashTimer?.cancel()
            splashTimer = null
        }

        if (toshowType.isEmpty() || !shouldShowAd()) {
            goToMain()
        } else {
            if (toshowType.equals("appopen", ignoreCase = true)) {
                if (AppOpenAds.show(
                        app.appOpenAd(),
                        null,
                        3
                    )
                ) {
                    // The dismiss listener is attached before show, so the close of this ad
                    // reaches this activity.
                    app.appOpenAd().dismissListener = AppOpenDismissListener(this)
                    app.appOpenAd().show()
                } else {
                    splashTimer = ExportClickListener(this, timeoutSeconds * 1000)
                    splashTimer?.start()
                }
            } else if (toshowType.equals("interstitial", ignoreCase = true)) {
                val state = MediaMetadataReader.currentState()
                // IDLE and LOADING both wait on a 3000 ms timer. LOADED shows the interstitial
                // now, and COLD_DOWN skips straight to the main screen.
                when (state) {
                    CompressTask.IDLE -> {
                        splashTimer = ExportClickListener(this, timeoutSeconds * 1000)
                        splashTimer?.start()
                    }
                    CompressTask.LOADING -> {
                        splashTimer = ExportClickListener(this, timeoutSeconds * 1000)
                        splashTimer?.start()
                    }
                    CompressTask.LOADED -> InterstitialShower.showInterstitial(
                        this,
                        AdPlacement.SPLASH,
                        true,
                        BaseCompressActivity(this)
                    )
                    CompressTask.COLD_DOWN -> goToMain()
                }
            }
        }
    }

    /**
     * For example, with adFrequency 3 and a session count of 6, 6 % 3 is 0, so "appopen" returns
     * true, while a count of 7 returns false. A zero frequency returns early, before the modulo
     * could divide by zero. These type comparisons are case-sensitive, unlike the ignoreCase
     * checks in start.
     */
    fun shouldShowAd(): Boolean {
        val type = AdConfig.adType


        if (type.isEmpty()) {
            return false
        }

        if (AdConfig.adFrequency == 0) {
            return false
        }

        // A lastShownTime above the current session count blocks ads for this session.
        if (AdConfig.lastShownTime > SessionCounter.get(this).count()) {
            return false
        }

        // Ads are shown only on every adFrequency-th session
        return (SessionCounter.get(this).count() % AdConfig.adFrequency == 0) &&
                (type.equals("appopen") ||
                        (type.equals("interstitial") &&
                                when (MediaMetadataReader.currentState()) {
                                    CompressTask.IDLE, CompressTask.LOADING, CompressTask.LOADED -> true
                                    CompressTask.COLD_DOWN -> false
                                }))
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
