package adsettings

/**
 * The ad settings in force, filled by App.applyRemoteConfig from the app config (or from the remote
 * config JSON where a section allows it). Each value keeps its default until a config sets it.
 */
object AdSettings {
    var admobEnabled = true
    var unityEnabled = true

    var ird = 45
    var ilps = 6
    var interstitialFirstLoad = "admob"
    var tDetailOpen = false
    var ptDetailOpen = false
    var catOpen = false
    var createBtn = false
    var imagePicker = false
    var toolsExportOpen = false
    var videoExportOpen = false
    var photoExportOpen = false
    var videoSavedOpen = false
    var photoSavedOpen = false
    var interstitialExtraOpen = false
    var interstitialExtraSavedOpen = false
    var vePlusBtn = false

    var nativeTotalLoad = 3

    var nativeBannerEnabled = false
    var nativeBannerHomeNew = false
    var nativeBannerPEditor = false
    var nativeBannerVPreview = false
    var nativeBannerShare = false
    var nativeBannerTDetail = false
    var nativeBannerPtDetail = false
    var nativeBannerCat = false
    var nativeBannerQuotes = false

    var bannerHomeNew = false
    var bannerPEditor = false
    var bannerVPreview = false
    var bannerShare = false
    var bannerTDetail = false
    var bannerPtDetail = false
    var bannerCat = false
    var bannerQuotes = false

    var appOpenRd = 45
    var appOpenLps = 3

    var rewardFirstLoad = "admob"
    var rewardAdmobEnabled = false
    var rewardUnityEnabled = false
    var rewardPhotoEnabled = false
    var rewardQuoteEnabled = false
    var rewardQuoteDelay = false
    var rewardQuoteDelayTime = 300000L
    var rewardSlideshowEnabled = false
    var rewardSlideshowDelay = false
    var rewardSlideshowDelayTime = 300000L
    var rewardTemplateEnabled = false
    var rewardTemplateDelay = false
    var rewardTemplateDelayTime = 300000L
    var rewardPremiumTemplateDelay = false
    var rewardPremiumTemplateDelayTime = 0L

    var splashFirstLoad: String? = "admob"
    var splashAdType: String? = null
    var splashAdUnit: String? = null

    var ownAdsShare = false
}
