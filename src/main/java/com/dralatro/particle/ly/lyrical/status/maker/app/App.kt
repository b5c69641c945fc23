/*
 * Holds the app-wide services and turns the stored app config plus Firebase Remote Config strings
 * into the static ad settings and ad id lists. loadRemoteConfig parses the saved config JSON into
 * remoteConfig and then calls applyRemoteConfig, which walks three blocks in turn: placement
 * switches written to AdSettings, ad unit ids written to the AdIdStore, and ad source switches. In
 * each section a Remote Config JSON string is used only when that section's own remote flag is on;
 * otherwise the bundled config values are used. Services such as the API client, id store and
 * repositories are lazy values built by ProviderFactory or InstanceFactory on first read, so each
 * caller shares one instance. onCreate stores the static app reference first, then runs Firebase,
 * crash handling, ads, SDK and Glide setup only in the main process. Until a FirebaseApp exists,
 * getRemoteConfig returns null, so the placement sections fall back to bundled values and getAdIds
 * returns empty lists for remote-enabled keys.
 */
package com.dralatro.particle.ly.lyrical.status.maker.app

import app.ads.AdConfig2 as AdSettings
import adstore.AdIdStore
import analytics.Analytics
import android.app.ActivityManager
import android.app.Application
import android.graphics.drawable.PictureDrawable
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.net.request2.TemplateClient
import app.ads.loader.ConfigFetchCallback
import app.ads.loader.ProviderFactory
import app.callback.ActivityRefreshTask
import app.callback2.NoArgFunction
import app.settings.AppSettings
import app.ads.loader.FileDownloadHandler
import app.config4.AppConfig
import app.ads8.AppOpenAdManager
import app.download.ScreenUtils
import com.google.firebase.FirebaseApp
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.AsyncHttpClient
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.screen.SplashActivity
import component.AppComponent
import configtasks.ConfigTask
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import crypto.AesCipher
import app.crypto.aes.TextDecoder
import factories.InstanceFactory
import app.watermark.WatermarkItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.MainActionHandler
import org.json.JSONObject
import app.media3.MediaUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import app.core.PosterApplication
import app.svg.PictureDrawableTransformer
import app.svg.SvgStreamDecoder
import com.caverock.androidsvg.SVG
import app.watermark.WatermarkData
import java.io.InputStream
import java.lang.reflect.Type

/**
 * Application class.
 * Loads the app config, applies the remote ad settings and sets up app-wide services.
 * */
class App : PosterApplication() {

    /** Cipher of the API requests and responses; LifeActivity.initCrept sets it from the app's keys. */
    lateinit var cipher: AesCipher

    /** Decoder of the video template files. */
    lateinit var mCryptDataVideoFile1: TextDecoder

    /**
     * Assigned only in the main-process branch of onCreate; reading it in any other process throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    /** The activity last created or resumed (BaseActivity sets it). */
    var currentActivity: BaseActivity? = null

    var slideshowEnabled: Boolean = false

    /** Decoder of the photo template files. */
    lateinit var mCryptDataPosterFile1: TextDecoder

    /**
     * Starts true and is overwritten by every loadRemoteConfig call with the config's app-data
     * toolsExportOpen flag, or with false when the config has no app data.
     */
    var ownAdsShareEnabled: Boolean = true


    /** The templates database. */
    @JvmField
    val quoteEnabled: Lazy<Any> = lazy(ProviderFactory(this, 0))

    /** The projects (drafts) database. */
    @JvmField
    val quoteDelay: Lazy<Any> = lazy(ProviderFactory(this, 2))

    /**
     * Built by ProviderFactory with index 3 on first access; getRepository and getRewardConfig
     * cast this same value to AppSettings.MvpView.
     */
    val isTempDelay: Lazy<Any> = lazy(ProviderFactory(this, 3))

    /**
     * Kotlin's default lazy is synchronized, so InstanceFactory(5) runs once and getApiClient,
     * getConfigStore and the base URL update in loadRemoteConfig all work on one TemplateClient.
     */
    val mShowChromeList: Lazy<Any> = lazy(InstanceFactory(5))

    /**
     * getAdIdStore casts this value, so applyRemoteConfig refills the id lists of the one store
     * object that every later caller receives.
     */
    val isQuotePlus: Lazy<Any> = lazy(InstanceFactory(6))

    /**
     * Read through getAppComponent, which casts the single instance made by InstanceFactory(4).
     */
    val appComponentLazy: Lazy<Any> = lazy(InstanceFactory(4))

    /** The app config in force: the one last fetched, or the defaults (loadRemoteConfig). */
    @JvmField
    var remoteConfig: AppConfig? = null

    /**
     * Built by ProviderFactory with index 5 only when its value is first read.
     */
    val mUseWeakLazyValues: Lazy<Any> = lazy(ProviderFactory(this, 5))

    /**
     * Default minimum fetch interval until loadRemoteConfig reads the stored value.
     */
    var mExistingFragment: Long = 3600L

    /** The cached media data source of the players. */
    @JvmField
    val dataSourceFactory: Lazy<Any> = lazy(ProviderFactory(this, 6))

    /**
     * The first call creates the store; every later call returns the same object, so the lists
     * replaced in applyRemoteConfig are the ones all callers see.
     */
    fun getAdIdStore(): AdIdStore {
        return isQuotePlus.value as AdIdStore
    }

    /**
     * Returns the shared client whose baseUrl loadRemoteConfig may rewrite; callers keep using
     * that client after the change.
     */
    fun getApiClient(): TemplateClient {
        return mShowChromeList.value as TemplateClient
    }

    /** The same API client, under the name the data loaders use. */
    fun getConfigStore(): TemplateClient = getApiClient()

    /** The feed files of the content API and the form their answers are kept in on disk. */
    @JvmField
    val contentStore: ContentStore = ContentStore(this)

    /**
     * getStorage and getCodec both return the single contentStore field, so whatever one caller
     * changes through it is visible to the other.
     */
    fun getStorage(): ContentStore = contentStore

    fun getCodec(): ContentStore = contentStore

    /** The app config in force, or the defaults before one is loaded. */
    fun getConfig(): AppConfig = remoteConfig ?: AppConfig()

    /**
     * One Gson is reused both for the stored app config in loadRemoteConfig and for the id lists
     * in getAdIds.
     */
    val gson: Gson = Gson()

    /** The data repository the screens' view models are made with. */
    fun getRepository(): AppSettings.MvpView {
        return isTempDelay.value as AppSettings.MvpView
    }

    /**
     * Returns the same repository object as getRepository.
     */
    fun getRewardConfig(): AppSettings.MvpView = getRepository()

    override fun getAppComponent(): AppComponent {
        // Reading the value runs InstanceFactory(4) on first call; the cast assumes that factory
        // yields an AppComponent.
        val value = appComponentLazy.value
        return value as AppComponent
    }

    override fun getCryptApi(): AesCipher {
        // cipher is lateinit, so this throws if called before onCreate has assigned it.
        return cipher
    }

    fun fetchAppConfig(listener: MainActionHandler, requestCode: Int) {
        // Reapplies the stored config first without touching the base URL, so ad settings reflect
        // the saved config before the network answer arrives.
        loadRemoteConfig(false)
        val jsonObject = JSONObject()
        try {
            // The body asks for type ALL from page 0; it is built even when the request is skipped
            // below.
            jsonObject.put("type", "ALL")
            jsonObject.put("page", "0")
        } catch (e: Exception) {
        }
        // When the client already reports a request under the "config" tag, nothing is posted,
        // which keeps repeated calls from starting another config request at that point.
        if (getApiClient().hasRequest("config")) {
            return
        }
        val apiClient = getApiClient()
        // ConfigFetchCallback receives requestCode, this App and the listener, and handles the
        // app_config answer.
        apiClient.post2(this, "app_config", TemplateClient.buildBody(this, jsonObject), "config",
                ConfigFetchCallback(requestCode, this, listener))
    }

    /**
     * Fills the ad settings, ad ids and ad sources from the config.
     * A section reads its remote config JSON when it allows it and the JSON is set,
     * otherwise it keeps the bundled values.
     */
    fun applyRemoteConfig() {
        // Compared with each ad source's disableVer list in the last block; a source that lists
        // this value is switched off.
        val appVersionCode = 52
        // Each of the three blocks rereads remoteConfig and calls parseAdsData again, and a block
        // does nothing when either the config or its parsed ads data is null.
        val config = remoteConfig
        if (config != null) {
            val adsConfig = config.parseAdsData(this)
            if (adsConfig != null) {
                val placements = adsConfig.getConfig()
                if (placements != null) {
                    // When no FirebaseApp exists the elvis yields an empty string, which fails the
                    // length check and sends control to the bundled branch.
                    val interstitialJson = getRemoteConfig()?.getString("vido_interstitial_config") ?: ""
                    // Remote JSON wins only when the placement's remote flag is on and the string
                    // is neither empty nor the literal "null"; for example, flag true with "null"
                    // stored still uses the bundled values.
                    if (placements.getInterstitial().getRemoteConfig() && interstitialJson.length > 0
                            && !interstitialJson.equals("null", ignoreCase = true)) {
                        // A malformed string makes JSONObject throw, and getJSONObject("show")
                        // throws when that key is missing; nothing here catches either, so the
                        // exception leaves applyRemoteConfig and the later sections are not
                        // applied.
                        val jsonObject = JSONObject(interstitialJson)
                        // optInt gives 45 and 6 when the keys are absent or not numbers; for
                        // {"IRD":30,"show":{}} ird becomes 30, ilps 6 and every show flag false.
                        AdSettings.ird = jsonObject.optInt("IRD", 45)
                        AdSettings.ilps = jsonObject.optInt("ILPS", 6)
                        jsonObject.optInt("MFRL", 3)
                        jsonObject.optString("firstLoad", "admob")
                        // The first-load source defaults to admob when the key is missing.
                        AdSettings.interstitialFirstLoad = jsonObject.optString("firstLoad", "admob")
                        val show = jsonObject.getJSONObject("show")
                        // optBoolean returns false for a missing key, so any screen the remote
                        // JSON omits has its interstitial turned off.
                        AdSettings.tDetailOpen = show.optBoolean("tDetailOpen")
                        AdSettings.ptDetailOpen = show.optBoolean("ptDetailOpen")
                        AdSettings.catOpen = show.optBoolean("catOpen")
                        AdSettings.createBtn = show.optBoolean("createBtn")
                        show.optBoolean("exportBtn")
                        AdSettings.imagePicker = show.optBoolean("imagepicker")
                        AdSettings.toolsExportOpen = show.optBoolean("toolsExportOpen")
                        AdSettings.videoExportOpen = show.optBoolean("videoExportOpen")
                        AdSettings.photoExportOpen = show.optBoolean("photoExportOpen")
                        AdSettings.videoSavedOpen = show.optBoolean("videoSavedOpen")
                        AdSettings.photoSavedOpen = show.optBoolean("photoSavedOpen")
                        AdSettings.vePlusBtn = show.optBoolean("vePlusBtn")
                    } else {
                        // Only this bundled branch sets interstitialExtraOpen and
                        // interstitialExtraSavedOpen; the remote branch leaves them at their
                        // earlier values.
                        val interstitial = placements.getInterstitial()
                        AdSettings.ird = interstitial.getRetryDelay()
                        AdSettings.ilps = interstitial.getPreloadCount()
                        AdSettings.interstitialFirstLoad = interstitial.getFirstLoad()
                        val showFlags = interstitial.getShow()
                        AdSettings.tDetailOpen = showFlags.getTDetailOpen()
                        AdSettings.ptDetailOpen = showFlags.getPtDetailOpen()
                        AdSettings.catOpen = showFlags.getCatOpen()
                        AdSettings.createBtn = showFlags.getCreateBtn()
                        AdSettings.imagePicker = showFlags.getImagepicker()
                        AdSettings.toolsExportOpen = showFlags.getToolsExportOpen()
                        AdSettings.videoExportOpen = showFlags.getVideoExportOpen()
                        AdSettings.photoExportOpen = showFlags.getPhotoExportOpen()
                        AdSettings.videoSavedOpen = showFlags.getVideoSavedOpen()
                        AdSettings.photoSavedOpen = showFlags.getPhotoSavedOpen()
                        AdSettings.interstitialExtraOpen = showFlags.getHVideoProjectBtn()
                        AdSettings.interstitialExtraSavedOpen = showFlags.getHPhotoProjectBtn()
                        AdSettings.vePlusBtn = showFlags.getVePlusBtn()
                    }

                    // A null native section leaves the native settings as they were.
                    val nativeConfig = placements.getNative()
                    if (nativeConfig != null) {
                        val nativeJson = getRemoteConfig()?.getString("vido_native_config") ?: ""
                        if (nativeConfig.getRemoteConfig() && nativeJson.length > 0
                                && !nativeJson.equals("null", ignoreCase = true)) {
                            val jsonObject = JSONObject(nativeJson)
                            // Defaults to 3 when the remote JSON has no totalLoad.
                            AdSettings.nativeTotalLoad = jsonObject.optInt("totalLoad", 3)
                            jsonObject.optString("firstLoad", "admob")
                        } else {
                            AdSettings.nativeTotalLoad = nativeConfig.getTotalLoad()
                            nativeConfig.getFirstLoad()
                        }
                    }

                    val nativeBanner = placements.getNativeBanner()
                    if (nativeBanner != null) {
                        // The enabled switch always comes from the bundled config, whichever
                        // source supplies the per-screen flags.
                        AdSettings.nativeBannerEnabled = nativeBanner.isEnabled()
                        val nativeBannerJson = getRemoteConfig()?.getString("vido_admob_native_banner_show") ?: ""
                        if (nativeBanner.getRemoteConfig() && nativeBannerJson.length > 0
                                && !nativeBannerJson.equals("null", ignoreCase = true)) {
                            val jsonObject = JSONObject(nativeBannerJson)
                            // Missing keys read as false, so a remote string such as
                            // {"share":true} enables the native banner on the share screen only.
                            AdSettings.nativeBannerHomeNew = jsonObject.optBoolean("homeNew")
                            AdSettings.nativeBannerPEditor = jsonObject.optBoolean("pEditor")
                            AdSettings.nativeBannerVPreview = jsonObject.optBoolean("vPreview")
                            AdSettings.nativeBannerShare = jsonObject.optBoolean("share")
                            AdSettings.nativeBannerTDetail = jsonObject.optBoolean("tDetail")
                            AdSettings.nativeBannerPtDetail = jsonObject.optBoolean("ptDetail")
                            AdSettings.nativeBannerCat = jsonObject.optBoolean("cat")
                            AdSettings.nativeBannerQuotes = jsonObject.optBoolean("quotes")
                        } else {
                            val showFlags = nativeBanner.getShow()
                            AdSettings.nativeBannerHomeNew = showFlags.isHomeNew()
                            AdSettings.nativeBannerPEditor = showFlags.isPEditor()
                            AdSettings.nativeBannerVPreview = showFlags.isVPreview()
                            AdSettings.nativeBannerShare = showFlags.isShare()
                            AdSettings.nativeBannerTDetail = showFlags.isTDetail()
                            AdSettings.nativeBannerPtDetail = showFlags.isPtDetail()
                            AdSettings.nativeBannerCat = showFlags.isCat()
                            AdSettings.nativeBannerQuotes = showFlags.isQuotes()
                        }
                    }

                    // Same rule as the native banner: per-screen flags come from the remote JSON
                    // when allowed, otherwise from the bundled show flags.
                    val banner = placements.getBanner()
                    if (banner != null) {
                        val bannerJson = getRemoteConfig()?.getString("vido_admob_banner_show") ?: ""
                        if (banner.getRemoteConfig() && bannerJson.length > 0
                                && !bannerJson.equals("null", ignoreCase = true)) {
                            val jsonObject = JSONObject(bannerJson)
                            AdSettings.bannerHomeNew = jsonObject.optBoolean("homeNew")
                            AdSettings.bannerPEditor = jsonObject.optBoolean("pEditor")
                            AdSettings.bannerVPreview = jsonObject.optBoolean("vPreview")
                            AdSettings.bannerShare = jsonObject.optBoolean("share")
                            AdSettings.bannerTDetail = jsonObject.optBoolean("tDetail")
                            AdSettings.bannerPtDetail = jsonObject.optBoolean("ptDetail")
                            AdSettings.bannerCat = jsonObject.optBoolean("cat")
                            AdSettings.bannerQuotes = jsonObject.optBoolean("quotes")
                        } else {
                            val showFlags = banner.getShow()
                            AdSettings.bannerHomeNew = showFlags.isHomeNew()
                            AdSettings.bannerPEditor = showFlags.isPEditor()
                            AdSettings.bannerVPreview = showFlags.isVPreview()
                            AdSettings.bannerShare = showFlags.isShare()
                            AdSettings.bannerTDetail = showFlags.isTDetail()
                            AdSettings.bannerPtDetail = showFlags.isPtDetail()
                            AdSettings.bannerCat = showFlags.isCat()
                            AdSettings.bannerQuotes = showFlags.isQuotes()
                        }
                    }

                    // The app-open section uses the keys RD and LPS, with defaults 45 and 3.
                    val appOpen = placements.getAppOpen()
                    if (appOpen != null) {
                        val appOpenJson = getRemoteConfig()?.getString("vido_appopen_config") ?: ""
                        if (appOpen.isRemoteConfig() && appOpenJson.length > 0
                                && !appOpenJson.equals("null", ignoreCase = true)) {
                            val jsonObject = JSONObject(appOpenJson)
                            AdSettings.appOpenRd = jsonObject.optInt("RD", 45)
                            AdSettings.appOpenLps = jsonObject.optInt("LPS", 3)
                            jsonObject.optInt("MFRL", 3)
                        } else {
                            AdSettings.appOpenRd = appOpen.getrD()
                            AdSettings.appOpenLps = appOpen.getlPS()
                        }
                    }

                    // In the remote branch enable, photo, quote, slideshow and template are
                    // required objects and throw when missing, while premtemp is optional.
                    val reward = placements.getReward()
                    if (reward != null) {
                        val rewardJson = getRemoteConfig()?.getString("vido_reward_config") ?: ""
                        if (reward.isRemoteConfig() && rewardJson.length > 0
                                && !rewardJson.equals("null", ignoreCase = true)) {
                            val jsonObject = JSONObject(rewardJson)
                            AdSettings.rewardFirstLoad = jsonObject.optString("firstLoad", "admob")
                            val enable = jsonObject.getJSONObject("enable")
                            AdSettings.rewardAdmobEnabled = enable.optBoolean("admob")
                            AdSettings.rewardUnityEnabled = enable.optBoolean("unity")
                            val photo = jsonObject.getJSONObject("photo")
                            AdSettings.rewardPhotoEnabled = photo.optBoolean("enable")
                            photo.optBoolean("delay")
                            // delayTime defaults to 300000 when absent.
                            photo.optLong("delayTime", 300000L)
                            val quote = jsonObject.getJSONObject("quote")
                            AdSettings.rewardQuoteEnabled = quote.optBoolean("enable")
                            AdSettings.rewardQuoteDelay = quote.optBoolean("delay")
                            AdSettings.rewardQuoteDelayTime = quote.optLong("delayTime", 300000L)
                            val slideshow = jsonObject.getJSONObject("slideshow")
                            AdSettings.rewardSlideshowEnabled = slideshow.optBoolean("enable")
                            AdSettings.rewardSlideshowDelay = slideshow.optBoolean("delay")
                            AdSettings.rewardSlideshowDelayTime = slideshow.optLong("delayTime", 300000L)
                            val template = jsonObject.getJSONObject("template")
                            AdSettings.rewardTemplateEnabled = template.optBoolean("enable")
                            AdSettings.rewardTemplateDelay = template.optBoolean("delay")
                            AdSettings.rewardTemplateDelayTime = template.optLong("delayTime", 300000L)
                            // When premtemp is absent the premium template delay settings keep
                            // their previous values.
                            val premiumTemplate = jsonObject.optJSONObject("premtemp")
                            if (premiumTemplate != null) {
                                AdSettings.rewardPremiumTemplateDelay = premiumTemplate.optBoolean("delay", false)
                                AdSettings.rewardPremiumTemplateDelayTime = premiumTemplate.optLong("delayTime", 0L)
                            }
                        } else {
                            // Each getDelayTime() below is unwrapped with !!, so a null delay in
                            // the bundled config throws NullPointerException.
                            AdSettings.rewardAdmobEnabled = reward.getEnable().isAdmob()
                            AdSettings.rewardUnityEnabled = reward.getEnable().isUnity()
                            AdSettings.rewardFirstLoad = reward.getFirstLoad()
                            AdSettings.rewardPhotoEnabled = reward.getPhoto().isEnable()
                            reward.getPhoto().getDelayTime()
                            AdSettings.rewardQuoteEnabled = reward.getQuote().isEnable()
                            AdSettings.rewardQuoteDelay = reward.getQuote().isDelay()
                            AdSettings.rewardQuoteDelayTime = reward.getQuote().getDelayTime()!!.toLong()
                            AdSettings.rewardSlideshowEnabled = reward.getSlideshow().isEnable()
                            AdSettings.rewardSlideshowDelay = reward.getSlideshow().isDelay()
                            AdSettings.rewardSlideshowDelayTime = reward.getSlideshow().getDelayTime()!!.toLong()
                            AdSettings.rewardTemplateEnabled = reward.getTemplate().isEnable()
                            AdSettings.rewardTemplateDelay = reward.getTemplate().isDelay()
                            AdSettings.rewardTemplateDelayTime = reward.getTemplate().getDelayTime()!!.toLong()
                            AdSettings.rewardPremiumTemplateDelay = reward.getPremtemp().isDelay()
                            AdSettings.rewardPremiumTemplateDelayTime = reward.getPremtemp().getDelayTime()!!.toLong()
                        }
                    }

                    // The splash settings are taken from the bundled config in every case.
                    val splash = placements.getSplash()
                    if (splash != null) {
                        getRemoteConfig()?.getString("vido_splash_config")
                        splash.getRemoteConfig()
                        AdSettings.splashFirstLoad = splash.getAppStart()
                        AdSettings.splashAdType = splash.getType()
                        AdSettings.splashAdUnit = splash.getInterval()
                    }

                    // Only the share flag of the own ads section is read, from the remote JSON
                    // when allowed, otherwise from the bundled show flags.
                    val ownAds = placements.getOwnAds()
                    if (ownAds != null) {
                        val ownAdsJson = getRemoteConfig()?.getString("vido_ownAds_config") ?: ""
                        if (ownAds.getRemoteConfig() && ownAdsJson.length > 0
                                && !ownAdsJson.equals("null", ignoreCase = true)) {
                            AdSettings.ownAdsShare = JSONObject(ownAdsJson).optBoolean("share")
                        } else {
                            AdSettings.ownAdsShare = ownAds.getShow().isShare()
                        }
                    }
                }
            }
        }

        // Second block: ad unit ids, one getAdIds call per placement, each with its own Remote
        // Config key and remote flag.
        val idsConfig = remoteConfig
        if (idsConfig != null) {
            val adsConfig = idsConfig.parseAdsData(this)
            if (adsConfig != null) {
                val adUnits = adsConfig.getId()
                if (adUnits != null) {
                    // A placement's ids come from Remote Config only when its remote flag is set;
                    // getAdIds explains what is returned in each case.
                    val nativeUseRemote = adUnits.getAdmob().getNative().getRemoteConfig()
                    val nativeList = adUnits.getAdmob().getNative().getIds()
                    val nativeAdIds = getAdIds("vido_admob_native_ad_ids", nativeList, nativeUseRemote)
                    val nativeBannerUseRemote = adUnits.getAdmob().getNativeBanner().getRemoteConfig()
                    val nativeBannerList = adUnits.getAdmob().getNativeBanner().getIds()
                    val nativeBannerAdIds = getAdIds("vido_admob_native_banner_ad_ids", nativeBannerList,
                            nativeBannerUseRemote)
                    val nativeExitUseRemote = adUnits.getAdmob().getNativeExit().getRemoteConfig()
                    val nativeExitList = adUnits.getAdmob().getNativeExit().getIds()
                    val nativeExitAdIds = getAdIds("vido_admob_native_exit_ad_ids", nativeExitList,
                            nativeExitUseRemote)
                    val appOpenSplashUseRemote = adUnits.getAdmob().getSplashAppOpen().getRemoteConfig()
                    val appOpenSplashList = adUnits.getAdmob().getSplashAppOpen().getIds()
                    val appOpenSplashAdIds = getAdIds("vido_admob_appopen_splash_ad_ids", appOpenSplashList,
                            appOpenSplashUseRemote)
                    val interstitialSplashUseRemote = adUnits.getAdmob().getSplashInterstitial().getRemoteConfig()
                    val interstitialSplashList = adUnits.getAdmob().getSplashInterstitial().getIds()
                    val interstitialSplashAdIds = getAdIds("vido_admob_interstitial_splash_ad_ids",
                            interstitialSplashList, interstitialSplashUseRemote)
                    val bannerUseRemote = adUnits.getAdmob().getBanner().getRemoteConfig()
                    val bannerList = adUnits.getAdmob().getBanner().getIds()
                    val bannerAdIds = getAdIds("vido_admob_banner_ad_ids", bannerList, bannerUseRemote)
                    val appOpenUseRemote = adUnits.getAdmob().getAppOpen().getRemoteConfig()
                    val appOpenList = adUnits.getAdmob().getAppOpen().getIds()
                    val appOpenAdIds = getAdIds("vido_admob_app_open_ad_ids", appOpenList, appOpenUseRemote)
                    val interstitialUseRemote = adUnits.getAdmob().getInterstitial().getRemoteConfig()
                    val interstitialList = adUnits.getAdmob().getInterstitial().getIds()
                    val interstitialAdIds = getAdIds("vido_admob_interstitial_ad_ids", interstitialList,
                            interstitialUseRemote)
                    val rewardUseRemote = adUnits.getAdmob().getReward().getRemoteConfig()
                    val rewardList = adUnits.getAdmob().getReward().getIds()
                    val rewardAdIds = getAdIds("vido_admob_reward_ad_ids", rewardList, rewardUseRemote)
                    // A null premium template section gives flag false and an empty list, so
                    // getAdIds returns that empty list and the stored premium ids are left
                    // unchanged.
                    val premiumTemplate = adUnits.getAdmob().getPremiumTemp()
                    val premiumUseRemote = if (premiumTemplate != null) premiumTemplate.getRemoteConfig() else false
                    val premiumList = premiumTemplate?.getIds() ?: emptyList()
                    val premiumTemplateAdIds = getAdIds("vido_admob_premium_temp_ad_ids", premiumList,
                            premiumUseRemote)

                    // A stored list is replaced only when the converted list is non-empty; when
                    // remote ids are asked for before Firebase is ready, getAdIds returns [] and
                    // the store keeps its previous ids.
                    val adIdStore = getAdIdStore()
                    val rewardIds = AdIdStore.toIdList(rewardAdIds)
                    if (!rewardIds.isEmpty()) {
                        adIdStore.rewardIds.clear()
                        adIdStore.rewardIds.addAll(rewardIds)
                    }
                    val premiumTemplateIds = AdIdStore.toIdList(premiumTemplateAdIds)
                    if (!premiumTemplateIds.isEmpty()) {
                        adIdStore.premiumTemplateIds.clear()
                        adIdStore.premiumTemplateIds.addAll(premiumTemplateIds)
                    }
                    val appOpenSplashIds = AdIdStore.toIdList(appOpenSplashAdIds)
                    if (!appOpenSplashIds.isEmpty()) {
                        adIdStore.appOpenSplashIds.clear()
                        adIdStore.appOpenSplashIds.addAll(appOpenSplashIds)
                    }
                    val interstitialSplashIds = AdIdStore.toIdList(interstitialSplashAdIds)
                    if (!interstitialSplashIds.isEmpty()) {
                        adIdStore.interstitialSplashIds.clear()
                        adIdStore.interstitialSplashIds.addAll(interstitialSplashIds)
                    }
                    val appOpenIds = AdIdStore.toIdList(appOpenAdIds)
                    if (!appOpenIds.isEmpty()) {
                        adIdStore.appOpenIds.clear()
                        adIdStore.appOpenIds.addAll(appOpenIds)
                    }
                    val interstitialIds = AdIdStore.toIdList(interstitialAdIds)
                    if (!interstitialIds.isEmpty()) {
                        adIdStore.interstitialIds.clear()
                        adIdStore.interstitialIds.addAll(interstitialIds)
                    }
                    val bannerIds = AdIdStore.toIdList(bannerAdIds)
                    if (!bannerIds.isEmpty()) {
                        adIdStore.bannerIds.clear()
                        adIdStore.bannerIds.addAll(bannerIds)
                    }
                    val nativeBannerIds = AdIdStore.toIdList(nativeBannerAdIds)
                    if (!nativeBannerIds.isEmpty()) {
                        adIdStore.nativeBannerIds.clear()
                        adIdStore.nativeBannerIds.addAll(nativeBannerIds)
                    }
                    val nativeExitIds = AdIdStore.toIdList(nativeExitAdIds)
                    if (!nativeExitIds.isEmpty()) {
                        adIdStore.nativeExitIds.clear()
                        adIdStore.nativeExitIds.addAll(nativeExitIds)
                    }
                    val nativeIds = AdIdStore.toIdList(nativeAdIds)
                    if (!nativeIds.isEmpty()) {
                        adIdStore.nativeIds.clear()
                        adIdStore.nativeIds.addAll(nativeIds)
                    }

                    // Unity ids follow the same rule as the AdMob ids: fetch through getAdIds,
                    // then replace the stored list only when the result is non-empty.
                    val unityRewardUseRemote = adUnits.getUnity().getReward().getRemoteConfig()
                    val unityRewardList = adUnits.getUnity().getReward().getIds()
                    val unityRewardAdIds = getAdIds("vido_unity_reward_ad_ids", unityRewardList,
                            unityRewardUseRemote)
                    val unityInterstitialUseRemote = adUnits.getUnity().getInterstitial().getRemoteConfig()
                    val unityInterstitialList = adUnits.getUnity().getInterstitial().getIds()
                    val unityInterstitialAdIds = getAdIds("vido_unity_interstitial_ad_ids", unityInterstitialList,
                            unityInterstitialUseRemote)
                    // This is the same store object as adIdStore above, because getAdIdStore
                    // returns the one lazy instance.
                    val unityIdStore = getAdIdStore()
                    val unityRewardIds = AdIdStore.toIdList(unityRewardAdIds)
                    if (!unityRewardIds.isEmpty()) {
                        unityIdStore.unityRewardIds.clear()
                        unityIdStore.unityRewardIds.addAll(unityRewardIds)
                    }
                    val unityInterstitialIds = AdIdStore.toIdList(unityInterstitialAdIds)
                    if (!unityInterstitialIds.isEmpty()) {
                        unityIdStore.unityInterstitialIds.clear()
                        unityIdStore.unityInterstitialIds.addAll(unityInterstitialIds)
                    }
                }
            }
        }

        // Third block: the AdMob and Unity on/off switches.
        val sourceConfig = remoteConfig
        if (sourceConfig != null) {
            val adsConfig = sourceConfig.parseAdsData(this)
            if (adsConfig != null) {
                val adSources = adsConfig.getAdSource()
                if (adSources != null) {
                    // One Remote Config string holds both sources, as "admob" and "unity" objects,
                    // and it is read once for both checks.
                    val adSourceJson = getRemoteConfig()?.getString("vido_adsource") ?: ""
                    if (adSources.getAdmob().getRemoteConfig() && adSourceJson.length > 0
                            && !adSourceJson.equals("null", ignoreCase = true)) {
                        val jsonObject = JSONObject(adSourceJson)
                        val admobObject = jsonObject.optJSONObject("admob")
                        // A remote JSON without an admob object leaves AdMob enabled; the Unity
                        // check below defaults to disabled in the same case.
                        AdSettings.admobEnabled = if (admobObject != null) admobObject.optBoolean("enable", true) else true
                    } else {
                        // The bundled branch checks whether this app version is listed as disabled
                        // before reading the enable flag.
                        val disabledVersions = adSources.getAdmob().getDisableVer()
                        // The source is switched off for the versions it lists
                        if (!disabledVersions.isEmpty()
                                && adSources.getAdmob().getDisableVer().contains(appVersionCode)) {
                            AdSettings.admobEnabled = false
                            return
                        }
                        AdSettings.admobEnabled = adSources.getAdmob().getEnable()
                    }
                    // The Unity remote check uses the same string and the same non-empty,
                    // not-"null" rule as the AdMob check.
                    if (adSources.getUnity().getRemoteConfig() && adSourceJson.length > 0
                            && !adSourceJson.equals("null", ignoreCase = true)) {
                        val unityObject = JSONObject(adSourceJson).optJSONObject("unity")
                        AdSettings.unityEnabled = if (unityObject != null) unityObject.optBoolean("enable", true) else false
                        return
                    }
                    // With no remote override, the Unity source is off when appVersionCode is
                    // listed, otherwise it takes the bundled enable flag.
                    val unityDisabledVersions = adSources.getUnity().getDisableVer()
                    if (!unityDisabledVersions.isEmpty()
                            && adSources.getUnity().getDisableVer().contains(appVersionCode)) {
                        AdSettings.unityEnabled = false
                        return
                    }
                    AdSettings.unityEnabled = adSources.getUnity().getEnable()
                }
            }
        }
    }

    /**
     * Rebuilds remoteConfig from the saved JSON and reapplies it; with updateBaseUrl true it also
     * points the API client at the config's base URL and requests own-ad banners, and every call
     * ends by scheduling the Firebase settings.
     */
    fun loadRemoteConfig(updateBaseUrl: Boolean) {
        val appSettings: AppConfig
        if (MediaUtils.getPreferences(this).getAppConfigData().length > 0) {
            val gson = this.gson
            // A stored string that is not valid config JSON makes fromJson throw, and this method
            // does not catch it.
            appSettings = gson.fromJson(MediaUtils.getPreferences(this).getAppConfigData(), AppConfig::class.java)
        } else {
            appSettings = AppConfig()
        }
        // Must be assigned before applyRemoteConfig, which reads remoteConfig.
        remoteConfig = appSettings

        applyRemoteConfig()

        val mBaseUrl = remoteConfig
        if (mBaseUrl != null) {
            // The watermark item from the config is prepared on disk; when the config has no
            // watermark data or item, nothing is prepared.
            val list = mBaseUrl.getWatermarkData()

            if (list != null) {
                val appFonts = list.getItem()
                if (appFonts != null) {
                    // The file is fetched or copied once, when missing. See prepareLocalFile.
                    prepareLocalFile(appFonts, ProviderFactory(this, 1))
                }
            }
        }

        // The stored interval replaces the field on every call and is the value passed to
        // setMinimumFetchIntervalInSeconds below.
        mExistingFragment = MediaUtils.getPreferences(this).getFirebaseRemoteConfigInterval()

        val mAudioManager = remoteConfig
        var isEditingPreset = false

        if (mAudioManager != null) {
            val features = mAudioManager.getAppData()
            if (features != null) {
                // Without app data the flag stays false, so ownAdsShareEnabled becomes false.
                isEditingPreset = features.toolsExportOpen()
            }
        }

        ownAdsShareEnabled = isEditingPreset

        // Only callers that pass true change the base URL; fetchAppConfig passes false.
        if (updateBaseUrl) {
            try {

                val appPrefs = remoteConfig
                // remoteConfig was set to a non-null config above.
                val mResultObj = appPrefs!!.getBaseUrl()

                if (mResultObj != null) {
                    if (mResultObj.length > 0) {
                        val apiClient = getApiClient()
                        // The suffix is appended as is, so a stored base "abc/" gives "abc/v10/";
                        // an empty base leaves the client's URL unchanged.
                        apiClient.baseUrl = mResultObj + "v10/"
                    }
                }

            } catch (error: Exception) {
            }

        }
        // With a fetched config that turns the share screen's own ads on, their banner list is asked for (stored as oad_BANNER).
        if (updateBaseUrl && AdSettings.ownAdsShare) getApiClient().post2(this, "own_ads",
                TemplateClient.buildBody(this, JSONObject().put("type", "BANNER")), "oad", ActivityRefreshTask(this, 1))

        // The fetch interval from preferences goes into the settings, which ConfigTask(1, ...)
        // receives on the Remote Config executor; with no FirebaseApp nothing is scheduled.
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(mExistingFragment)
        val configSettings = settingsBuilder.build()
        val remoteConfig = getRemoteConfig()
        if (remoteConfig != null) {
            val executor = remoteConfig.executor
            Tasks.call(executor, ConfigTask(1, remoteConfig, configSettings))
        }
    }

    /**
     * Returns (false, null) unless the config exists and its app data has the watermark switched
     * on; in the true case both values come from the same remoteConfig.
     */
    override fun getWatermark(): Pair<Boolean, WatermarkData?> {
        val config = remoteConfig
        if (config != null && config.getAppData()?.isWatermarkEnabled() == true) {
            val watermarkData = remoteConfig!!.getWatermarkData()
            val enabled = remoteConfig!!.getAppData().isWatermarkEnabled()
            return Pair(enabled, watermarkData)
        }
        return Pair(false, null)
    }

    /**
     * Makes the watermark file exist locally: http URLs are downloaded when the file is missing,
     * and "assets/" paths are copied from the APK assets.
     */
    fun prepareLocalFile(key: WatermarkItemData, listener: NoArgFunction?) {
        try {

            val url = key.getFile()
            // A null or empty file value returns without calling the listener.
            if (url == null || url.length == 0) return

            if (url.startsWith("http")) {

                val file = key.getWatermarkFile()

                // When the file is missing, the listener is handed to FileDownloadHandler rather
                // than called here; when it already exists, this branch ends without calling the
                // listener.
                if (!file.exists()) {
                    (getApiClient().httpClientLazy.value as AsyncHttpClient).get(url, FileDownloadHandler(file, listener))
                    return
                }

            } else if (url.startsWith("assets/")) {
                val file = key.getWatermarkFile()
                if (!file.exists()) {
                    // The "assets/" prefix is removed to get the asset path; the listener is then
                    // called whether or not a copy was needed.
                    ScreenUtils.copyAsset(assets, url.replace("assets/", ""), file.getAbsolutePath())
                }
                listener?.invoke()
            }
        } catch (e: Exception) {
            // Any exception during preparation still calls the listener, so a waiting caller gets
            // its callback.
            listener?.invoke()
        }
    }

    /**
     * Returns the ids stored in remote config under [key] when [useRemote] is set,
     * or an empty list when remote config is not available.
     */
    fun getAdIds(key: String, list: List<String>, useRemote: Boolean): List<String> {
        // Traces: useRemote false returns list; useRemote true with no Firebase returns []; stored
        // value "" or "null" returns list; stored ["a","b"] returns [a, b]; malformed JSON makes
        // fromJson throw.
        var ids: List<String> = list
        var result: List<String> = emptyList()
        // The TypeToken keeps the generic List<String> type so Gson builds a list of strings
        // rather than raw objects.
        val listType: Type = object : TypeToken<List<String>>() {}.type
        if (useRemote) {
            val remoteConfig = getRemoteConfig()
            if (remoteConfig != null) {
                val json = remoteConfig.getString(key)
                if (json.length != 0 && !json.equals("null", ignoreCase = true)) {
                    ids = gson.fromJson(json, listType)
                }
                result = ids
            }
            return result
        }
        return list
    }

    /**
     * Called when the application is starting, before any activity, service,
     * or receiver objects (excluding content providers) have been created.
     */
    override fun onCreate() {
        // Assigned before super.onCreate so code run from the parent class or any early caller of
        // App.instance finds the object.
        app = this

        super.onCreate()

        // Always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The lifecycle callbacks are registered only on API level 35 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            registerActivityLifecycleCallbacks(AppLifecycle.callbacks)
        }

        // Giving both lateinit fields a value here keeps getCryptApi and other readers from
        // throwing before the fields are replaced.
        cipher = AesCipher("", 128, "")
        mCryptDataVideoFile1 = TextDecoder("", "")

        // Before API 28 the process name comes from ActivityThread, then from the running processes
        val processName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else run lookup@{
            try {
                // The reflective lookup falls through to the ActivityManager search on any
                // Throwable.
                val clazz = Class.forName("android.app.ActivityThread",
                        false, App::class.java.classLoader)
                val method = clazz.getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>>(0))
                method.setAccessible(true)
                val str = method.invoke(null, *arrayOfNulls<Any>(0))
                if (str != null && str is String) {
                    return@lookup str
                }
            } catch (e: Throwable) {
            }
            try {
                // The process name is found by matching this pid among the running app processes;
                // if both lookups fail, processName is null and the main-process setup below is
                // skipped.
                val myPid = android.os.Process.myPid()
                val activityManager = BaseSdkEntry.mContext.getSystemService("activity") as ActivityManager?
                if (activityManager != null) {
                    val runningAppProcesses = activityManager.runningAppProcesses
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        for (info in runningAppProcesses) {
                            if (info.pid == myPid) {
                                return@lookup info.processName
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            null
        }

        // Only the process named after the package runs the setup below; any other process of the
        // app skips Firebase, ads, the SDK and the Glide registration.
        if (packageName == processName) {

            // Firebase is initialized here, so getRemoteConfig returns null in this process until
            // this line has run.
            FirebaseApp.initializeApp(this)

            try {
                CaocConfig.Builder.create()
                val currentConfig = CustomActivityOnCrash.getConfig()
                // Keeps the current enabled state and uses SplashActivity as the restart target.
                // Other CaocConfig fields keep their defaults.
                val crashConfig = CaocConfig()
                // Exceptions while building the crash config are printed and startup continues.
                crashConfig.isEnabled = currentConfig.isEnabled
                crashConfig.backgroundMode = 0
                crashConfig.restartActivityClass = SplashActivity::class.java
                CustomActivityOnCrash.setConfig(crashConfig)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Built after FirebaseApp, so code running in its constructor that calls
            // getRemoteConfig gets a value.
            appOpenAdManager = AppOpenAdManager(this)

            // The editing SDK (engine, its folders and settings) starts with the main process.
            initSdk()

            try {
                // MobileAds starts on an IO coroutine so it does not block onCreate; the catch
                // only sees failures of launch itself, and an exception inside the block goes to
                // the coroutine's handler.
                CoroutineScope(Dispatchers.IO).launch {
                    MobileAds.initialize(this@App) {
                    }
                }
            } catch (e: Exception) {
                Analytics.logError(Analytics.instance, e)
            }

            // Glide gets SVG support: SvgStreamDecoder turns an InputStream into an SVG, and
            // PictureDrawableTransformer turns that SVG into a PictureDrawable.
            val glide = Glide.get(this)
            val registry = glide.registry

            registry
                    .register(SVG::class.java, PictureDrawable::class.java, PictureDrawableTransformer())
                    .append("legacy_append", InputStream::class.java, SVG::class.java, SvgStreamDecoder())
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        try {
            val max = Runtime.getRuntime().maxMemory()
            val total = Runtime.getRuntime().totalMemory()
            val free = Runtime.getRuntime().freeMemory()
        } catch (e: Exception) {
        }

    }

    companion object {

        @JvmField
        var appFlag: Boolean = false

        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: App

        /** The running application; the same object as [app]. */
        @JvmStatic
        val instance: App
            get() = app

        /** The application as a Context. */
        val appContext: android.content.Context
            get() = app

        /** This companion, for Java code that reaches the statics through a field. */
        @JvmField
        val appInitializer: Companion = this

        /** True while the main screen is running, so a notification can open it directly. */
        @JvmStatic
        var isProcessMainApp: Boolean = false

        /** Returns the remote config, or null while no cloud app is initialized. */
        @JvmStatic
        fun getRemoteConfig(): FirebaseRemoteConfig? {
            // Copies the instances while holding FirebaseApp.LOCK. This way the emptiness check uses
            // a stable snapshot without keeping the lock.
            val apps = synchronized(FirebaseApp.LOCK) {
                ArrayList(FirebaseApp.INSTANCES.values)
            }
            // An empty snapshot means no FirebaseApp is initialized yet, so null is returned.
            if (!apps.isEmpty()) {
                // Asks the default FirebaseApp's RemoteConfigComponent for the "firebase"
                // namespace instance; getInstance() needs the default app, not just any app in the
                // snapshot.
                return (FirebaseApp.getInstance().get(RemoteConfigComponent::class.java) as RemoteConfigComponent)
                        .get("firebase")
            }
            // Every caller in this class treats null as "no remote values" and falls back to the
            // bundled config or an empty id list.
            return null
        }
    }

}
