package com.dralatro.ui.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ads7.MultiCallback
import app.ads8.ConsentHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A DeleteActivity that gathers the user's ad consent when it is created and starts Mobile Ads
 * once the consent allows ad requests (MultiCallback.initMobileAds).
 */
abstract class GDPRBaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) : DeleteActivity<B>(bindingFactory) {

    /** The app's consent information; set in onCreate. */
    @JvmField
    var consentManager: ConsentHelper? = null

    /** Set once Mobile Ads is started, so it is started at most once for this activity. */
    @JvmField
    val mobileAdsInitialized = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var manager = ConsentHelper.instance
        if (manager == null) {
            manager = ConsentHelper(applicationContext, null)
            ConsentHelper.instance = manager
        }
        consentManager = manager
        // Consent already gathered in an earlier session allows requests right away.
        MultiCallback(this, REQUEST_CODE2).initMobileAds()
    }

    companion object {
        const val REQUEST_CODE2 = 200
    }
}
