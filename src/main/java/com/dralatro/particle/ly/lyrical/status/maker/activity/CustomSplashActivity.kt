/*
 * Shows a splash screen built from a JSON SplashData object passed in the launching intent's
 * "data" extra, with a video player, a skip control and tap targets. onCreate parses the extra,
 * inflates the layout, creates a SplashCountDownTimer from the data's duration, and wires the skip
 * text, overlay and create button. onStart starts that timer and onStop cancels it. Taps go
 * through handleAction, which opens a URL, opens BrowserActivity or opens MainActivity, and sets
 * resumeFinish so that coming back here calls the timer's onFinish. The inner VisibilityController
 * switches the loading animation, play icon and placeholder from player state codes.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.ExoPlayerActivity
import com.dralatro.ui.screen.home.MainActivity
import app.ui.binding.CustomSplashBinding
import app.splash.SplashData
import app.splash.SplashItem
import app.window.EdgeToEdge
import com.dralatro.ui.screen.extra.BrowserActivity
import app.generated.provider.SplashCountDownTimer
import views.styleButton

class CustomSplashActivity : ExoPlayerActivity() {

    /**
     * Lazy, so inflation waits until layoutInflater is usable; every currentBinding call reuses
     * the same instance.
     */
    val binding = lazy { CustomSplashBinding.inflate(layoutInflater) }
    /**
     * Set only in onCreate from the intent extra; the player view getter treats a null value like
     * a missing video URL.
     */
    var splashData: SplashData? = null
    /**
     * Set by handleAction before any navigation, so onResume then calls the timer's onFinish
     * instead of leaving the splash waiting.
     */
    var resumeFinish = false
    @JvmField
    var splashTimer: SplashCountDownTimer? = null
    val music = VisibilityController()
    /**
     * Hands the controller to the base activity, which is where state codes reach
     * updateVisibility.
     */
    override fun visibilityController(): VisibilityController? = music

    inner class VisibilityController {
        // Player states: 2 = buffering, 3 = ready, 4 = ended
        fun updateVisibility(i: Int) {
            var n = this@CustomSplashActivity
            if (i == 2) {
                try {
                    // Only this visibility change is guarded; the playAnimation call after it is
                    // not.
                    n.currentBinding().lottieAnimation.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                n.currentBinding().lottieAnimation.playAnimation()
                return
            }
            if (i == 4) {
                try {
                    n.currentBinding().playImage.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                n.currentBinding().lottieAnimation.cancelAnimation()
                n.currentBinding().lottieAnimation.visibility = View.GONE
        
                return
            }
    
            // For any code other than 2 and 4, the animation is stopped and hidden first, and then
            // the play icon depends on isPlaying.
            n.currentBinding().lottieAnimation.cancelAnimation()
            n.currentBinding().lottieAnimation.visibility = View.GONE
            // Both playing branches hide the same two views, so the code 3 check does not change
            // the result.
            if (n.isPlaying && i == 3) {
                n.currentBinding().playImage.visibility = View.GONE
                n.currentBinding().placeholderImage.visibility = View.GONE
            }
            else if (n.isPlaying) {
                n.currentBinding().placeholderImage.visibility = View.GONE
                n.currentBinding().playImage.visibility = View.GONE
            }
            else {
                // When not playing, the play icon is shown and the placeholder is left as it was.
                try {
                    n.currentBinding().playImage.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            
        }

        /** The video the splash plays. */
        val mediaUrl: String?
            get() = splashData?.videoUrl

        val playerViewOrNull: StyledPlayerView?
            get() {
                // A null or empty URL yields null; for example, "" gives no player view.
                if (splashData?.videoUrl.isNullOrEmpty()) {
                    return null
                }
                return currentBinding().playerView
            }
    }

    fun currentBinding(): CustomSplashBinding {
        return binding.value
    }

    fun handleAction(action: SplashItem) {
        resumeFinish = true
        when (action.type) {
            1 -> {
                if (!action.data.isNullOrEmpty()) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            (if (action.data!!.startsWith("http", false)) "" else "http://") + action.data,
                        ),
                    )
                    runOnUiThread { startActivity(intent) }
                }
            }

            2 -> {
                if (!action.data.isNullOrEmpty()) {
                    // Passes an empty string as the first argument and the data as the second.
                    BrowserActivity.launch(this, "", action.data!!)
                }
            }

            3 -> {
                if (!action.data.isNullOrEmpty()) {
                    // Types 3 and 4 differ only in their boolean extra key, and both finish this
                    // activity; types 1 and 2 do not, and any other type only sets resumeFinish.
                    startActivity(
                        Intent(application, MainActivity::class.java).putExtra("is_search", true)
                            .putExtra("data", action.data).putExtra("frsp", true),
                    )
                    this.finish()
                }
            }

            4 -> {
                if (!action.data.isNullOrEmpty()) {
                    startActivity(
                        Intent(application, MainActivity::class.java).putExtra("is_template", true)
                            .putExtra("data", action.data).putExtra("frsp", true),
                    )
                    this.finish()
                }
            }
        }
    }

    /**
     * While a timer exists, back calls its onFinish instead of the default back handling.
     */
    override fun onBackPressed() {
        if (splashTimer != null) {
            splashTimer!!.onFinish()
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // setUpUi runs before super.onCreate.
        setUpUi()
        super.onCreate(bundle)
        val stringExtra = intent.getStringExtra("data")
        // A missing or empty extra finishes the activity without ever setting a content view.
        if (!stringExtra.isNullOrEmpty()) {
            splashData = app.gson.fromJson<SplashData>(
                stringExtra,
                SplashData::class.java,
            )
            setContentView(currentBinding().root)
            app.also {
                var themeData: SplashData? = null
                try {
                    themeData = splashData
                    if (themeData != null) {
                        splashTimer = SplashCountDownTimer(
                            this@CustomSplashActivity, themeData.duration * 1000L,
                        )
                        val template: SplashData = themeData

                        currentBinding().skipAdsText.setOnClickListener {
                            if (splashTimer != null) {
                                splashTimer!!.onFinish()
                            }
                        }

                        currentBinding().clickOverlay
                            .setOnClickListener { handleAction(template.action) }

                        // The styling flag is true only for action type 4.
                        currentBinding().createButton.styleButton(template.action.type == 4)

                        currentBinding().createButton
                            .setOnClickListener { handleAction(template.action) }
                    }
                    else {
                        // A JSON body that parses to null, or any failure while setting up, falls
                        // back to the main screen.
                        EdgeToEdge.relaunchActivity(this@CustomSplashActivity, MainActivity::class.java, true)
                    }
                }
                catch (e: Exception) {
                    EdgeToEdge.relaunchActivity(this@CustomSplashActivity, MainActivity::class.java, true)
                }
            }
        }
        else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onCreate does nothing here, because resumeFinish is still false
        // until an action is taken.
        if (resumeFinish) {
            if (splashTimer != null) {
                splashTimer!!.onFinish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (splashTimer != null) {
            // Started on every onStart, paired with the cancel in onStop.
            splashTimer!!.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (splashTimer != null) {
            splashTimer!!.cancel()
        }
    }

    companion object {}
}
