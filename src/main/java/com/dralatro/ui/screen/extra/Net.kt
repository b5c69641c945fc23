package com.dralatro.ui.screen.extra

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core2.CoroutineBuilders
import com.dralatro.particle.ly.lyrical.status.maker.app.App

/** Opens links outside the app: a web page, or this app's store listing. */
object Net {

    fun openUrl(url: String?) {
        try {
            App.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openStoreLink(context: Context) {
        CoroutineBuilders.openOwnStorePage(context)
    }
}
