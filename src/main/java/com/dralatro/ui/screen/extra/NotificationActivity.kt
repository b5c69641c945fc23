package com.dralatro.ui.screen.extra

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.ui.screen.SplashActivity
import com.dralatro.ui.screen.home.MainActivity

class NotificationActivity : ComponentActivity() {

    companion object {
        /**
         * Copies only when the source intent exists and has the key. A null intent or a missing
         * key leaves both the intent and the URI unchanged.
         */
        fun copyExtraParam(
            fromIntent: Intent?,
            toIntent: Intent,
            uriBuilder: Uri.Builder,
            extraName: String
        ) {
            val value = fromIntent?.getStringExtra(extraName)
            if (fromIntent != null && fromIntent.hasExtra(extraName)) {
                uriBuilder.appendQueryParameter(extraName, fromIntent.getStringExtra(extraName))
                toIntent.putExtra(extraName, fromIntent.getStringExtra(extraName))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetClass =
            if (App.isProcessMainApp) MainActivity::class.java else SplashActivity::class.java

        val intent = Intent(
            this,
            targetClass
        )
        val uriBuilder = Uri.parse("vido://home").buildUpon()
        copyExtraParam(getIntent(), intent, uriBuilder, "nId")
        copyExtraParam(getIntent(), intent, uriBuilder, "nType")
        copyExtraParam(getIntent(), intent, uriBuilder, "nData")
        copyExtraParam(getIntent(), intent, uriBuilder, "backAd")
        intent.setData(uriBuilder.build())
        startActivity(intent)
        // Finishing removes this relay from the back stack, so Back does not return to it.
        finish()
    }
}
