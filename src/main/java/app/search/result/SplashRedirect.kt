/*
 * Routes the splash screen onward: builds a MainActivity intent with the splash intent's data and
 * four copied string extras, then starts either it or CustomSplashActivity depending on remote
 * config. The splash activity is finished in every branch.
 */
package app.search.result

import android.content.Intent
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity
import com.dralatro.ui.screen.SplashActivity
import com.dralatro.ui.screen.home.MainActivity
import kotlinx.coroutines.delay

suspend fun redirectFromSplash(activity: SplashActivity) {
    // Forward the data and notification extras of the splash intent to MainActivity.
    val target = Intent(activity, MainActivity::class.java).apply {
        data = activity.intent?.data
        SplashActivity.Companion.copyStringExtra(activity.intent, this, "nId")
        SplashActivity.Companion.copyStringExtra(activity.intent, this, "nType")
        SplashActivity.Companion.copyStringExtra(activity.intent, this, "nData")
        SplashActivity.Companion.copyStringExtra(activity.intent, this, "backAd")
    }
    // The 250 ms pause runs only when target actually received an nType or nData extra.
    if (target.hasExtra("nType") || target.hasExtra("nData")) {
        delay(250)
    }

    val customConfig = activity.app.remoteConfig

    // With no remote config, MainActivity is the default destination.
    if (customConfig == null) {
        activity.startActivity(target)
        activity.finish()
    } else {
        // When customSplash is set, target and its copied extras are dropped; only
        // customSplashData is passed on, under the key data.
        if (customConfig.customSplash) {
            val splashData = customConfig.customSplashData
            val splashIntent = Intent(activity, CustomSplashActivity::class.java).putExtra("data", splashData)
            activity.startActivity(splashIntent)
            activity.finish()
        } else {
            activity.startActivity(target)
            activity.finish()
        }
    }
}
