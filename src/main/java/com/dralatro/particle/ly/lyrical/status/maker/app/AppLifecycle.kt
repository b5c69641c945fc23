package com.dralatro.particle.ly.lyrical.status.maker.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import app.window.EdgeToEdge

/**
 * From Android 15 every window is drawn edge to edge; these callbacks give each screen the
 * app's system bar styles and inset handling once its content is set.
 */
object AppLifecycle {

    @JvmField
    val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is ComponentActivity) {
                val content = activity.findViewById<View>(android.R.id.content)
                if (content != null) {
                    EdgeToEdge.enableEdgeToEdge(activity, content)
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
