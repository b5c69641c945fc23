package app.premium

import android.content.Context
import app.ads.AppConfig

/**
 * Which features need the premium (paid) version: while the user has not bought it, every pro
 * feature is locked.
 */
object ProFeatureManager {

    enum class ProFeatureType {
        REMOVE_ADS
    }

    /** True when the feature is locked behind premium for this user. */
    @JvmStatic
    fun isPremiumFeature(type: ProFeatureType, context: Context): Boolean = !AppConfig.isPremium
}
