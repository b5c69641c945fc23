/*
 * Shows one video template's details and starts creating a video from it. onCreate finishes at
 * once unless a non-empty "data" extra is present. Otherwise it parses that JSON into template,
 * fills the title, preview image and view count, and starts the AppLaunchTask view model's loads.
 * onPostCreate may send a request and record the template id in ViewDatabase, then wires the play
 * button. loadAssetData turns the template's asset JSON into an AssetDataModel through the two
 * parse methods and parseFilter, then passes it to downloadAssets. The small Function classes at
 * the top read intent extras and supply view model plumbing.
 */
package com.dralatro.ui.screen.video

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.CoroutineBuilders
import app.ui.binding.ActivityTemplateDetailsBinding
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource
import app.poster.editor.ContentRevealer
import app.poster.editor.TemplateOpenAction
import app.ads8.AdManager
import app.ads.AdConfig2
import app.ads.AdLauncher
import app.ads.ScreenType
import analytics.Analytics
import analytics.ShareAnalytics
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.net.request2.TemplateClient
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity
import com.dralatro.ve.ip.model.AssetDataItem
import com.dralatro.ve.ip.model.AssetDataMediaType
import com.dralatro.ve.ip.model.AssetDataModel
import com.dralatro.ve.ip.model.AssetItemEffect
import com.dralatro.ve.ip.model.AssetItemFilter
import com.dralatro.ve.ip.model.AssetItemFilterAdjust
import com.dralatro.ve.ip.model.AssetItemFilterBeauty
import com.dralatro.ve.ip.model.AssetItemRef
import com.dralatro.ve.ip.model.AssetItemSegment
import app.preview.IntentExtraGetter
import app.preview.TemplateDetailsClickListener
import app.preview.TemplateDetailsTask
import app.preview.TemplateDetailsToggleHandler
import app.editor.dialogs.WatermarkRemoveDialog
import app.span.LinkSpanFactory
import org.json.JSONArray
import org.json.JSONObject
import video.api.MediaItem
import app.ads4.CountFormatter
import app.ads6.AdLoader2
import app.ads4.ViewDatabase
import app.ads6.AppLaunchTask
import java.text.DecimalFormat
import app.dispatch2.UiActionFunction
import home.TemplateDeferredAction
import diagnostics.ErrorReporter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.callback.ViewUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Picks the Intent getter from the runtime type of typeSample, which also serves as the getter's
 * default, and keeps the result only if it is a Boolean. A Boolean sample of false reads
 * getBooleanExtra(key, false). An Int sample reads an Int, which the cast turns into null, so
 * fallback comes back. An unsupported sample type logs a warning and returns null, not fallback.
 */
class TemplateDetailsBooleanExtra(private val activity: Activity, private val fallback: Boolean, private val typeSample: Any, private val key: String) :
    Function0<Boolean?> {
    /**
     * read current Intent, get Extra where type of typeSample
     * in case mismatch, return fallback
     */
    override fun invoke(): Boolean? {
        val value = CoroutineBuilders.intentOf(
            activity
        ).let {
            when (typeSample) {
                is Boolean -> it.getBooleanExtra(key, typeSample)
                is Byte -> it.getByteExtra(key, typeSample)
                is Char -> it.getCharExtra(key, typeSample)
                is Double -> it.getDoubleExtra(key, typeSample)
                is Float -> it.getFloatExtra(key, typeSample)
                is Int -> it.getIntExtra(key, typeSample)
                is Long -> it.getLongExtra(key, typeSample)
                is Short -> it.getShortExtra(key, typeSample)
                is CharSequence -> it.getStringExtra(key)
                is Parcelable -> {
                    // From API 33 the typed getParcelableExtra overload is used, and older
                    // releases use the untyped one; in both cases a missing extra yields
                    // typeSample itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(key, Parcelable::class.java) ?: typeSample
                    } else {
                        it.getParcelableExtra<Parcelable>(key) ?: typeSample
                    }
                }
                else -> {
                    ErrorReporter.warn("Illegal value type " + typeSample::class
                        .java + " for key \"" + key + "\"")
                    return null
                }
            }
        } as? Boolean
        return value ?: fallback
    }
}

/**
 * Hands this activity's viewModelStore to lazy view model creation, so the model is scoped to that
 * store.
 */
class TemplateDetailsViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/**
 * Same type-driven lookup as TemplateDetailsBooleanExtra, but the value survives only if it is a
 * FromSource; any other value, or a missing extra, gives fallback, while an unsupported sample
 * type gives null.
 */
class TemplateDetailsFromSourceExtra(private val activity: Activity, private val fallback: FromSource?, private val typeSample: Any, private val key: String) :
    Function0<FromSource?> {
    /**
     * read current Intent, get Extra where type of typeSample
     * in case mismatch, return fallback
     */
    override fun invoke(): FromSource? {
        val value = CoroutineBuilders.intentOf(activity).let {
            when (typeSample) {
                is Boolean -> it.getBooleanExtra(key, typeSample)
                is Byte -> it.getByteExtra(key, typeSample)
                is Char -> it.getCharExtra(key, typeSample)
                is Double -> it.getDoubleExtra(key, typeSample)
                is Float -> it.getFloatExtra(key, typeSample)
                is Int -> it.getIntExtra(key, typeSample)
                is Long -> it.getLongExtra(key, typeSample)
                is Short -> it.getShortExtra(key, typeSample)
                is CharSequence -> it.getStringExtra(key)
                is Parcelable -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(key, Parcelable::class.java) ?: typeSample
                    } else {
                        it.getParcelableExtra<Parcelable>(key) ?: typeSample
                    }
                }
                else -> {
                    ErrorReporter.warn("Illegal value type " + typeSample::class
                        .java + " for key \"" + key + "\"")
                    return null
                }
            }
        } as? FromSource
        return value ?: fallback
    }
}

/**
 * Inflates the screen's view binding from a LayoutInflater.
 */
object TemplateDetailsBindingInflater :
    Function1<LayoutInflater, ActivityTemplateDetailsBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityTemplateDetailsBinding {
        return ActivityTemplateDetailsBinding.inflate(inflater)
    }
}

/**
 * Uses the extras from viewModelFactoryPromise when it is given and returns non-null; otherwise
 * the activity's default creation extras.
 */
class TemplateDetailsCreationExtrasProducer(private val viewModelFactoryPromise: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        return viewModelFactoryPromise?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}

class TemplateDetailsActivity : DownloadBaseActivity<ActivityTemplateDetailsBinding>(ActivityTemplateDetailsBinding::inflate) {
    @JvmField
    var captionTouchHelper: WatermarkRemoveDialog? = null
    /**
     * Parsed from the "data" extra in onCreate; it stays null on a screen that finishes early for
     * lack of that extra.
     */
    @JvmField
    var template: MediaItem? = null

    /**
     * Read once, on first access, from the "frso" extra; a missing value or one that is not a
     * FromSource counts as HOME. NONE mode assumes every access comes from one thread.
     */
    val fragmentInfo: FromSource by lazy(LazyThreadSafetyMode.NONE) {
        val value = intent?.extras?.get("frso")
        if (value is FromSource) value else FromSource.HOME
    }
    /**
     * The "backAd" extra, false when absent or not a Boolean; onBackPressed passes it to
     * AdLauncher.showAdmob.
     */
    val backAdState: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        val value = intent?.extras?.get("backAd")
        if (value is Boolean) value else false
    }
    /**
     * The view model is created on the first read of value, with its factory from
     * TemplateDetailsTask.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelHolder: Lazy<AppLaunchTask> = viewModels(factoryProducer = TemplateDetailsTask(this, 1) as () -> ViewModelProvider.Factory)
    /**
     * One helper per activity, returned by getPlayerHolder.
     */
    val viewHelper = ViewHelper()

    companion object {
        // Ads are requested only when the source is neither NOTIFICATION nor DEEPLINK and
        // AdConfig2.tDetailOpen is set; either way TemplateOpenAction is handed to
        // AdLauncher.showAds. A HOME open with tDetailOpen true passes true, and a DEEPLINK open
        // passes false.
        fun open(activity: BaseActivity, template: MediaItem?, from: FromSource, isFromToolBar: Boolean) {
            val d = !(from == FromSource.NOTIFICATION || from == FromSource.DEEPLINK) && AdConfig2.tDetailOpen
            AdLauncher.showAds(activity, ScreenType.TEMPLATE_DETAIL, d, TemplateOpenAction(activity, template, from, isFromToolBar, 2))
        }
    }

    inner class ViewHelper {
        val activity: TemplateDetailsActivity
            get() = this@TemplateDetailsActivity

        /**
         * Returns the player area to its idle look: play button shown, loading animation cancelled
         * and hidden, and autoPlay cleared.
         */
        fun showPlayButton() {
            try {
                binding.playButton.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            binding.lottieView.cancelAnimation()
            binding.lottieView.visibility = View.GONE
            autoPlay = false
        }

        val playerView: StyledPlayerView
            get() = binding.playerView
    }

    /**
     * Reaches the base back handling, which onBackPressed here replaces with the ad step.
     */
    fun invokeSuperBackPressed() {
        super.onBackPressed()
    }

    /**
     * backAdState is the flag for the ad step, and TemplateDetailsToggleHandler is the action
     * passed with it.
     */
    override fun onBackPressed() {
        AdLauncher.showAdmob(this, backAdState,
            TemplateDetailsToggleHandler(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already false while the base onCreate runs.
        enableAutoAppInteract = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        // Reads the "data" extra through IntentExtraGetter; a null or empty result finishes the
        // screen and skips all the setup below.
        val data = lazy(LazyThreadSafetyMode.NONE, IntentExtraGetter(this, "", "", "data"))
        val lStr = data.value as String?
        if (lStr.isNullOrEmpty()) {
            finish()
        } else {
            // Only screens opened from a notification run this interstitial check, with false and
            // no callback.
            if (fragmentInfo == FromSource.NOTIFICATION) AdManager.shouldShowInterstitial(
                this,
                false,
                null
            )
            val vm = viewModelHolder.value
            // The observer is attached before loadScreen, so the result of that load reaches
            // ContentRevealer.
            vm.cache.observe(this, ContentRevealer(this, 5))
            AdLoader2.`loadScreen$default`(vm, this, binding.contentFrame, binding.shimmerContainer, "td", TemplateDetailsToggleHandler(this, 2), 0)
            // All later steps read template. The !! calls below expect the JSON to give an object
            // with a non-null id.
            template = app.gson.fromJson(lStr, MediaItem::class.java)
            ShareAnalytics.`trackEvent$default`(
                ShareAnalytics.INSTANCE,
                AnalyticsEvent.VIDEO_TEMPLATE_DETAIL_OPEN,
                template?.id ?: "0",
                fragmentInfo, null, null, null, null, null, null, 504
            )
            // Same id as the analytics event, "0" when the template has none; it is stored before
            // the screen view is reported.
            appInteractHashMap["ID"] = template?.id ?: "0"
            Analytics.putScreenName(Analytics.ScreenAction.SCREENVIEW, Analytics.ScreenAction.OPEN, getClassName(), appInteractHashMap)
            binding.titleText.text = template?.title ?: ""
            binding.titleText.isSelected = true
            binding.subtitleText.isSelected = true
            val createText = getString(R.string.create)
            val unlockText = getString(R.string.unlock)
            val template1 = template!!
            val handler = UiActionFunction(this, unlockText, createText)
            vm.loadIfEnabled(template1.id!!, template1.premium, handler)
            binding.backButton.setOnClickListener(TemplateDetailsClickListener(this, 0))
            // The image URL is previewUrl, then coverUrl, then empty text, and the corners are
            // rounded by 25 pixels.
            Glide.with(binding.videoPlaceholder)
                .load(LinkSpanFactory.create(template?.previewUrl
                    ?: template?.coverUrl ?: ""))
                .apply(RequestOptions())
                .transform(RoundedCorners(25))
                .into(binding.videoPlaceholder)
            binding.shareLabel.setOnClickListener(TemplateDetailsClickListener(this, 3))
            // Each label is shown only when remote config, its appData and the flag are all
            // present and true.
            ViewUtils.showIf(binding.viewLabel, app.remoteConfig?.appData?.showViewLabel() == true)
            ViewUtils.showIf(binding.createdLabel, app.remoteConfig?.appData?.showCreatedLabel() == true)
            // A missing view count is treated as 0.
            val viewCount = (template?.views ?: 0).toLong()
            var countText: String
            try {
                countText = CountFormatter.format(viewCount)
            } catch (e: Exception) {
                // Compact notation such as 1.2K when the formatter fails
                val suffixes = arrayOf("", "K", "M", "B", "T")
                // Engineering notation keeps the exponent a multiple of 3, and the last character,
                // read as the exponent digit, indexes the suffix: exponent 3 picks K and 6 picks
                // M.
                val formatted = DecimalFormat("##0E0").format(viewCount)
                countText = Regex("E[0-9]").replace(
                    formatted,
                    suffixes[Character.getNumericValue(formatted[formatted.length - 1]) / 3]
                )
                // Drops the second-to-last character until the text is at most five characters and
                // is not digits, a dot and a suffix letter. A formatted 12.345K shrinks to 12.34K
                // and then to 12.3K.
                while (countText.length > 5 || Regex("[0-9]+\\.[A-Z]").matches(countText)) {
                    countText = countText.substring(0, countText.length - 2) + countText.substring(countText.length - 1)
                }
            }
            binding.viewLabel.setText(countText)
            binding.downloadLabel.visibility = View.GONE
            // With no author name the subtitle reads "by null".
            binding.subtitleText.text = "by ${template?.tempByName}"
            binding.reportLabel.setOnClickListener(TemplateDetailsClickListener(this, 1))
        }
    }

    override fun onPause() {
        // The shimmer is stopped only while its container is visible, and onResume restarts it
        // under the same test.
        if (binding.shimmerContainer.isVisible) binding.shimmerContainer.stopShimmer()
        super.onPause()
    }

    /**
     * Override that returns the one ViewHelper of this activity.
     */
    override fun getPlayerHolder(): ViewHelper {
        return viewHelper
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            val appConfig = app.remoteConfig
            val appData = appConfig?.appData
            // The check runs when remote config or its appData is absent, and otherwise follows
            // appData.checkSds.
            val checkSds =
                (appConfig == null || appData == null) || appData.checkSds
            if (checkSds) {
                val tid = template?.id ?: "0"
                // The database comes from app.mUseWeakLazyValues and is cast to ViewDatabase; a
                // failed cast falls into the catch below.
                val viewDatabase = app.mUseWeakLazyValues.value as ViewDatabase
                // For an id not yet present, TemplateClient.requestTemp is sent before the id is
                // written to the TView table; an exception in either step is swallowed by the
                // catch.
                if (!viewDatabase.containsTid(tid)) {
                    TemplateClient.requestTemp(app.getApiClient(), app, 1, tid)
                    val openHelper: SQLiteOpenHelper = viewDatabase
                    val db: SQLiteDatabase = openHelper.writableDatabase
                    val cv = ContentValues()
                    cv.put("tid", tid)
                    db.insert("TView", null, cv)
                }
            }
        } catch (e: Exception) {
        }
        // Set after the try, so the play button works even when the request or insert above
        // throws.
        binding.playButton.setOnClickListener(TemplateDetailsClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        if (binding.shimmerContainer.isVisible) binding.shimmerContainer.startShimmer()
    }

    /**
     * Builds the asset list from the first source present: newData as a JSON object whose "m"
     * array holds items, then assetsData as a bare JSON array, then totalImg placeholder images.
     * totalMedia is the array length, so a skipped malformed item still counts: three entries with
     * one bad one give totalMedia 3 and two items. With neither JSON, totalImg (default "1") gives
     * that many enabled IMAGE items sized from width and height, or 540 by 960.
     */
    fun loadAssetData(item: MediaItem) {
        // Set before parsing, so currentTemplate names this item even when the JSON fails.
        this.currentTemplate = item

        val isImg = item.totalImg
        var parseVal = (isImg ?: "1").toInt()

        val models = ArrayList<AssetDataItem>()
        var metaVer = 1
        val assets = item.newData
        val rawData = item.assetsData

        try {
            if (!assets.isNullOrEmpty()) {
                val root = JSONObject(assets)
                // Missing "ver" means version 1; if the root itself fails to parse, version 1 and
                // the totalImg count stay.
                metaVer = root.optInt("ver", 1)
                val mList = root.optJSONArray("m") ?: JSONArray()
                parseVal = mList.length()

                for (i in 0 until mList.length()) {
                    try {
                        val mObj = mList.getJSONObject(i)
                        models.add(parseAssetItemObject(mObj))
                    } catch (e: Exception) {
                        // Skip malformed item
                    }
                }
            } else if (!rawData.isNullOrEmpty()) {
                val arr = JSONArray(rawData)
                val size = arr.length()
                parseVal = size
                for (i in 0 until size) {
                    try {
                        models.add(parseAssetItemArray(arr.getJSONObject(i)))
                    } catch (e: Exception) {
                        // Skip malformed item
                    }
                }
            } else {
                for (i in 0 until parseVal) {
                    try {
                        models.add(
                            AssetDataItem(
                                itemId = 0,
                                mediaType = AssetDataMediaType.IMAGE,
                                width = (item.width ?: "540").toInt(),
                                height = (item.height ?: "960").toInt(),
                                forceCrop = false
                            ).also { it.enabled = (true) }
                        )
                    } catch (e: Exception) {
                        // A size that is not a number throws on the first item, so the loop stops
                        // with no items while totalMedia keeps the totalImg count.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // JSON parse failed
        }

        val assetsModel = AssetDataModel(version = metaVer, totalMedia = parseVal, items = models)
        // The completion lambda hands the item and model to TemplateDeferredAction; the
        // create-click event below is tracked as soon as downloadAssets returns.
        downloadAssets(assetsModel) { TemplateDeferredAction(4, this, item, assetsModel).invoke() }

        ShareAnalytics.`trackEvent$default`(
            ShareAnalytics.INSTANCE,
            AnalyticsEvent.VIDEO_TEMPLATE_DETAIL_CREATE_CLICK,
            item.id ?: "0",
            fragmentInfo, null, null, null, null, null, null, 504
        )
    }

    /**
     * Reads one item of the object format: it uses the keys mtype and dur, replaceable defaults to
     * false, and filters are parsed only here. Missing size means 540 by 960 and missing dur 10
     * seconds. mtype 2 is VIDEO, 3 is BOTH and any other value IMAGE.
     */
    private fun parseAssetItemObject(obj: JSONObject): AssetDataItem {
        val id = obj.optInt("id", 0)
        val mtype = obj.optInt("mtype", 1)
        val w = obj.optInt("w", 540)
        val h = obj.optInt("h", 960)
        val fc = obj.optBoolean("fc")
        val duration = obj.optDouble("dur", 10.0).toFloat()
        val replaceable = obj.optBoolean("replaceable")

        val segObj = obj.optJSONObject("segment")
        val segment = AssetItemSegment()
        // The field defaults apply only when a segment object exists; otherwise AssetItemSegment's
        // own defaults stay.
        if (segObj != null) {
            segment.enable = segObj.optBoolean("enable", false)
            segment.type = segObj.optString("type", "body")
            segment.lib = segObj.optString("lib", "mlkit")
        }

        val effectsArr = obj.optJSONArray("effect")
        val effects = ArrayList<AssetItemEffect>()
        // A malformed effect entry is dropped by itself and the rest are kept; model entries are
        // read as strings.
        if (effectsArr != null && effectsArr.length() > 0) {
            for (i in 0 until effectsArr.length()) {
                try {
                    val e = effectsArr.getJSONObject(i)
                    val modelArr = e.optJSONArray("model")
                    val models = ArrayList<String>()
                    if (modelArr != null && modelArr.length() > 0) {
                        for (j in 0 until modelArr.length()) {
                            models.add(modelArr.optString(j))
                        }
                    }
                    effects.add(AssetItemEffect(
                        name = e.optString("name", ""),
                        lib = e.optString("lib", ""),
                        model = models
                    ))
                } catch (e: Exception) {}
            }
        }

        val filter = parseFilter(obj.optJSONObject("filter"))

        val refObj = obj.optJSONObject("ref")
        val ref = AssetItemRef()
        // Without ref the default AssetItemRef stays; with one, a missing id is -1 and a missing
        // type is "original".
        if (refObj != null) {
            ref.id = refObj.optInt("id", -1)
            ref.type = refObj.optString("type", "original")
        }

        return AssetDataItem(
            itemId = id,
            mediaType = when (mtype) {
                2 -> AssetDataMediaType.VIDEO
                3 -> AssetDataMediaType.BOTH
                else -> AssetDataMediaType.IMAGE
            },
            width = w,
            height = h,
            forceCrop = fc
        ).also {
            it.durationSec = (duration)
            it.enabled = (replaceable)
            it.segment = (segment)
            it.effects = (effects)
            it.filter = (filter)
            it.ref = (ref)
        }
    }

    /**
     * Reads one item of the bare array format. It differs from parseAssetItemObject in the keys t
     * and l, in replaceable defaulting to true, and in leaving filter unset.
     */
    private fun parseAssetItemArray(obj: JSONObject): AssetDataItem {
        val id = obj.optInt("id", 0)
        val type = obj.optInt("t", 1)
        val width = obj.optInt("w", 540)
        val height = obj.optInt("h", 960)
        val fillCanvas = obj.optBoolean("fc")
        val length = obj.optDouble("l", 10.0).toFloat()
        val segObj = obj.optJSONObject("segment")
        val replaceable = obj.optBoolean("replaceable", true)

        val segment = AssetItemSegment()
        if (segObj != null) {
            segment.enable = segObj.optBoolean("enable", false)
            segment.type = segObj.optString("type", "body")
            segment.lib = segObj.optString("lib", "mlkit")
        }

        val filters = ArrayList<AssetItemEffect>()
        val arr = obj.optJSONArray("effect")
        if (arr != null && arr.length() > 0) {
            for (i in 0 until arr.length()) {
                try {
                    val e = arr.getJSONObject(i)
                    val modelArr = e.optJSONArray("model")
                    val modelValues = ArrayList<String>()
                    if (modelArr != null && modelArr.length() > 0) {
                        for (i2 in 0 until modelArr.length()) {
                            modelValues.add(modelArr.optString(i2))
                        }
                    }
                    filters.add(AssetItemEffect(
                        name = e.optString("name", ""),
                        lib = e.optString("lib", ""),
                        model = modelValues
                    ))
                } catch (e: Exception) {}
            }
        }

        val refObj = obj.optJSONObject("ref")
        val ref = AssetItemRef()
        if (refObj != null) {
            ref.id = refObj.optInt("id", -1)
            ref.type = refObj.optString("type", "original")
        }

        return AssetDataItem(
            itemId = id,
            mediaType = when (type) {
                2 -> AssetDataMediaType.VIDEO
                3 -> AssetDataMediaType.BOTH
                else -> AssetDataMediaType.IMAGE
            },
            width = width,
            height = height,
            forceCrop = fillCanvas
        ).also {
            it.durationSec = (length)
            it.enabled = (replaceable)
            it.segment = (segment)
            it.effects = (filters)
            it.ref = (ref)
        }
    }

    /**
     * Adjust values are whole percentages scaled to fractions, and -1, also the default for an
     * absent key, maps to NaN: brightness 50 becomes 0.5 and an absent contrast becomes NaN.
     * Beauty values are ints that default to 0. Null comes back when neither block exists or when
     * any step throws.
     */
    private fun parseFilter(obj: JSONObject?): AssetItemFilter? {
        if (obj == null) return null
        return try {
            val adjustObj = obj.optJSONObject("adjust")
            val adjust = if (adjustObj != null) {
                val b = adjustObj.optInt("brightness", -1)
                val c = adjustObj.optInt("contrast", -1)
                val s = adjustObj.optInt("saturation", -1)
                val sh = adjustObj.optInt("sharpen", -1)
                val t = adjustObj.optInt("temperature", -1)
                val v = adjustObj.optInt("vignette", -1)
                AssetItemFilterAdjust(
                    brightness = if (b == -1) Float.NaN else b / 100f,
                    contrast = if (c == -1) Float.NaN else c / 100f,
                    saturation = if (s == -1) Float.NaN else s / 100f,
                    sharpen = if (sh == -1) Float.NaN else sh / 100f,
                    temperature = if (t == -1) Float.NaN else t / 100f,
                    vignette = if (v == -1) Float.NaN else v / 100f
                )
            } else null

            val beautyObj = obj.optJSONObject("beauty")
            val beauty = if (beautyObj != null) {
                AssetItemFilterBeauty(
                    beautyObj.optInt("beauty", 0),
                    beautyObj.optInt("whitening", 0),
                    beautyObj.optInt("ruddy", 0),
                    beautyObj.optInt("detail", 0)
                )
            } else null

            if (adjust != null || beauty != null) {
                AssetItemFilter(adjust, beauty)
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
