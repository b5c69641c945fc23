package adstore

/**
 * The ad unit ids of each slot, as App.applyRemoteConfig last set them from the config.
 */
class AdIdStore {
    val rewardIds = ArrayList<String>()
    val premiumTemplateIds = ArrayList<String>()
    val appOpenSplashIds = ArrayList<String>()
    val interstitialSplashIds = ArrayList<String>()
    val appOpenIds = ArrayList<String>()
    val interstitialIds = ArrayList<String>()
    val bannerIds = ArrayList<String>()
    val nativeBannerIds = ArrayList<String>()
    val nativeExitIds = ArrayList<String>()
    val nativeIds = ArrayList<String>()
    val unityRewardIds = ArrayList<String>()
    val unityInterstitialIds = ArrayList<String>()

    companion object {
        /** The non-blank ids of [ids], trimmed; a null list gives an empty one. */
        @JvmStatic
        fun toIdList(ids: List<String>?): List<String> {
            val result = ArrayList<String>()
            if (ids != null) {
                for (id in ids) {
                    if (id.isNotBlank()) result.add(id.trim())
                }
            }
            return result
        }
    }
}
