/*
 * Shows a finished video after editing, or a still image of it when replaying, and offers share,
 * publish and edit actions. The companion start method shows an interstitial ad and then launches
 * the screen with extras. When a result callback is given, start decodes four boolean result flags
 * ("gth", "re", "rc", "eive"), which the click handlers set through setResultWith before
 * finishing. onCreate reads the extras and sizes the player, and fullScreenContentCallback drives
 * the play icon, loading animation and placeholder from playback events. onPostCreate wires the
 * share buttons by installed apps and picks either a large native ad or a banner with a
 * related-templates list. The two nested objects take the activity as their first argument and act
 * only through its binding, fields and methods.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.nativead.NativeAd
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.model.home.HomeDataResponse
import com.dralatro.particle.ly.lyrical.status.maker.model.home.TemplateDataItem
import com.dralatro.particle.ly.lyrical.status.maker.receiver.ShareCallBackRVBR

import unnamed.ActivityResultBinding
import unnamed.AdPlacement
import unnamed.AdsConfig
import unnamed.BaseActivity
import unnamed.BasePlayerActivity
import unnamed.BlurTransform
import unnamed.ConnectivityHelper
import unnamed.EditOptionsDialog
import unnamed.ErrorLogger
import unnamed.GlideApp
import unnamed.HomeItem
import unnamed.NativeAdInflater
import unnamed.PlayerError
import unnamed.PlayerManager
import unnamed.ResultViewModel
import unnamed.ResultViewModelFactory
import unnamed.TemplateAdapter
import unnamed.VideoUtils
import unnamed.YourAds
import unnamed.getShareText
import unnamed.isAppInstalled
import unnamed.isScopedStorage
import unnamed.openActivity
import unnamed.prepareScreen
import unnamed.runInBackground
import unnamed.shareMedia
import unnamed.showInterstitialAd
import unnamed.showToast
import unnamed.visGone
import unnamed.visGoneIf
import unnamed.visIsVisible
import unnamed.visVisible
import unnamed.visVisibleIf

class ResultActivity : BasePlayerActivity() {

    companion object {
        /**
         * Key under which the output URI string travels; onCreate reads it through this value,
         * while start writes the same literal "data".
         */
        val tag = "data"

        /**
         * The launch happens inside the interstitial ad's completion block, whose argument is
         * ignored, so the screen opens only once that block runs. The extra keys written here must
         * match the ones onCreate reads. With onResult, the intent goes through the caller's
         * activityLauncher so the returned flags reach onResult; because that call is made with
         * ?., nothing is launched while activityLauncher is null.
         */
        fun start(
            activity: BaseActivity,
            edit_result: String,
            tId: String = "",
            editHeaderInput: Boolean = false,
            editRemoveCreditImage: Boolean = false,
            editRemoveCreditVideo: Boolean = false,
            isFavorite: Boolean = false,
            onResult: ((Boolean, Boolean, Boolean, Boolean) -> Unit)? = null
        ) {
            showInterstitialAd(activity, AdPlacement.RESULT_OPEN, AdsConfig.getInterstitialConfig()) { _ ->
                val intent = Intent(activity, ResultActivity::class.java)
                intent.putExtra("data", edit_result)
                intent.putExtra("tid", tId)
                intent.putExtra("ehi", editHeaderInput)
                intent.putExtra("erc", editRemoveCreditImage)
                intent.putExtra("ere", editRemoveCreditVideo)
                intent.putExtra("iim", isFavorite)
                if (onResult != null) {
                    activity.activityLauncher?.launch(intent) { result: ActivityResult ->
                        val backHome = result.data?.getBooleanExtra("gth", false) ?: false
                        val reEdit = result.data?.getBooleanExtra("re", false) ?: false
                        val reCreate = result.data?.getBooleanExtra("rc", false) ?: false
                        val editInVideoEditor = result.data?.getBooleanExtra("eive", false) ?: false
                        onResult(backHome, reEdit, reCreate, editInVideoEditor)
                    }
                } else {
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * The binding is created on first access, which is setContentView(binding.root) in onCreate.
     * Every later access reuses the same view tree.
     */
    val binding by lazy { ActivityResultBinding.inflate(layoutInflater) }
    /**
     * Shows the home icon, which returns "gth".
     */
    var editHeaderInput = false
    /**
     * Together with editRemoveCreditVideo, this flag decides whether the edit button is shown and
     * which options EditOptionsDialog offers.
     */
    var editRemoveCreditImage = false
    var editRemoveCreditVideo = false
    /**
     * Set in onPostCreate to whichever of two candidate packages is installed. It stays empty when
     * neither is found, and onDownloadClick passes it to shareMedia.
     */
    var tempPkgName: String = ""

    /**
     * The factory builds the view model on the repository's data source. It caches fetched
     * templates and loads the banner and native ads observed in onPostCreate.
     */
    private val viewModel: ResultViewModel by viewModels {
        ResultViewModelFactory(localRepository.dataSource)
    }

    /**
     * The base player activity reads this object through getFullScreenContentCallback. It supplies
     * the single media item and maps player events onto the play icon, loading animation and
     * placeholder.
     */
    private val fullScreenContentCallback: PlayerManager.Callback = object : PlayerManager.Callback {
        // Always null, so the callback never reports a user-chosen position.
        override val positionSelectedByUser: Float? get() = null

        // A one-item list is rebuilt from outputUri on every read. onCreate returns early when
        // outputUri is null, so this is reached only with a URI set.
        override val nextMediaItem: List<Any>
            get() = arrayListOf(
                MediaItem.fromUri(outputUri!!)
            )

        override val playerView: StyledPlayerView
            get() = binding.playerView

        // Buffering shows and plays the loading animation, and ended shows the play icon. Every
        // other state fits the video inside its frame and hides the animation. Then, whenever
        // isPlaying is true, both the play icon and the placeholder are hidden whatever the state;
        // otherwise the play icon is shown.
        override fun listener(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.lottieAnimation.visVisible()
                    binding.lottieAnimation.playAnimation()
                }
                Player.STATE_ENDED -> {
                    binding.ivPlay.visVisible()
                    binding.lottieAnimation.cancelAnimation()
                    binding.lottieAnimation.visGone()
                }
                else -> {
                    binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    binding.lottieAnimation.cancelAnimation()
                    binding.lottieAnimation.visGone()
                    when {
                        isPlaying && playbackState == Player.STATE_READY -> {
                            binding.ivPlay.visGone()
                            binding.ivVideoPlaceHolder.visGone()
                        }
                        isPlaying -> {
                            binding.ivVideoPlaceHolder.visGone()
                            binding.ivPlay.visGone()
                        }
                        else -> {
                            binding.ivPlay.visVisible()
                        }
                    }
                }
            }
        }

        override fun onPause() {
            binding.ivPlay.visVisible()
            binding.lottieAnimation.cancelAnimation()
            binding.lottieAnimation.visGone()
            // Clearing isPlaying means the next onPlayerPlayPauseClick toggles it back to true and
            // resumes playback.
            isPlaying = false
        }

        // A network error is retried by rewinding to the default position and preparing again. Any
        // other error only shows a toast and leaves the player as it is.
        override fun handleOnError(error: PlayerError) {
            if (isNetworkError(error)) {
                player?.seekToDefaultPosition()
                player?.prepare()
            } else {
                this@ResultActivity.showToast(R.string.sorry_somethin_went_wrong)
            }
        }
    }

    /**
     * Replaces the RESULT_CANCELED set in onCreate with RESULT_OK and an intent filled by block,
     * then closes the screen. This way start's onResult sees exactly the flag each handler put.
     */
    fun setResultWith(block: Intent.() -> Unit) {
        setResult(RESULT_OK, Intent().apply(block))
        finish()
    }

    /**
     * Handles the arrival of the banner ad and taps on related-template items.
     */
    object ResultActivityGrid {
        /**
         * A null ad changes nothing, so the shimmer keeps running. A non-null ad stops and hides
         * the shimmer, shows the card, loads the banner into it and slides it in over 500 ms.
         */
        fun adLoaded(thisActivity: ResultActivity, adUnifiedNativeAd: Any?) {
            if (adUnifiedNativeAd != null) {
                thisActivity.binding.mShimmerViewContainer.stopShimmer()
                thisActivity.binding.mShimmerViewContainer.visGone()
                thisActivity.binding.cardAdview.visVisible()
                val ad = YourAds(thisActivity)
                ad.loadBanner(adUnifiedNativeAd, thisActivity.binding.cardAdview)
                // The animation runs only when loadBanner added a child, since getChildAt(0) on an
                // empty card would give no view to animate.
                if (thisActivity.binding.cardAdview.childCount >= 1)
                    YoYo.with(Techniques.SlideInUp).duration(500L).playOn(thisActivity.binding.cardAdview.getChildAt(0))
            }
        }

        /**
         * Details open only when the item at position wraps a TemplateDataItem. A null item or a
         * missing payload does nothing.
         */
        fun onClick(thisActivity: ResultActivity, adapter: TemplateAdapter, position: Int) {
            val data = adapter.getItemOrNull(position) as HomeItem?
            val item = data?.item as TemplateDataItem?
            if (item != null) {
                TemplateDetailsActivity.start(thisActivity, item)
            }
        }
    }

    /**
     * Click handlers wired to the buttons in onCreate and onPostCreate.
     */
    object ResultActivityClick {
        fun onBackPress(thisActivity: ResultActivity, button: View) {
            thisActivity.onBackPressed()
        }

        /**
         * Returns "gth" set to true, so the caller's onResult receives backHome as true.
         */
        fun onCloseClick(thisActivity: ResultActivity, view: View) {
            thisActivity.setResultWith {
                putExtra("gth", true)
            }
        }

        /**
         * Publishing needs an active connection; without one, only the error dialog appears.
         */
        fun onPublishClick(thisActivity: ResultActivity, view: View) {
            if (ConnectivityHelper.from(thisActivity).isConnected()) {
                thisActivity.postTemplateVideo()
            } else {
                thisActivity.showErrorDialog()
            }
        }

        /**
         * With neither credit flag set, no dialog is shown and the screen returns "eive" at once.
         * Otherwise the dialog's choice maps to "re", "rc" or "eive", and any other option returns
         * nothing.
         */
        fun onEditClick(thisActivity: ResultActivity, view: View) {
            if (!thisActivity.editRemoveCreditImage && !thisActivity.editRemoveCreditVideo) {
                thisActivity.setResultWith { putExtra("eive", true) }
                return
            }
            EditOptionsDialog(
                thisActivity.editRemoveCreditImage,
                thisActivity.editRemoveCreditVideo
            ) { type ->
                when (type) {
                    EditOptionsDialog.EditOption.RE_EDIT -> thisActivity.setResultWith { putExtra("re", true) }
                    EditOptionsDialog.EditOption.RE_CREATE -> thisActivity.setResultWith { putExtra("rc", true) }
                    EditOptionsDialog.EditOption.EDIT_IN_VIDEO_EDITOR -> thisActivity.setResultWith { putExtra("eive", true) }
                    else -> {}
                }
            }.show(thisActivity.supportFragmentManager, "eoption")
        }

        /**
         * Bound to the extra share button. Both branches hand the video to shareMedia with the
         * "video/mp4" type and tempPkgName. On scoped storage a null outputUri skips the call;
         * otherwise outputUri is asserted non-null.
         */
        fun onDownloadClick(thisActivity: ResultActivity, view: View) {
            if (isScopedStorage()) thisActivity.outputUri?.apply {
                thisActivity.shareMedia(
                    this,
                    "video/mp4",
                    "com.dralatro.particle.ly.lyrical.status.maker",
                    thisActivity.tempPkgName
                )
            } else
                thisActivity.outputUri!!.apply {
                    thisActivity.shareMedia(
                        this,
                        "video/mp4",
                        "com.dralatro.particle.ly.lyrical.status.maker",
                        thisActivity.tempPkgName
                    )
                }
        }

        /**
         * Below API 22 a plain chooser is used. From API 22 the chooser gets the IntentSender of a
         * broadcast to ShareCallBackRVBR, so that receiver is told which target was picked. From
         * API 31 a PendingIntent must declare mutability, and the chooser fills in the chosen
         * component, hence FLAG_MUTABLE there and FLAG_ONE_SHOT below.
         */
        fun onShareClick(thisActivity: ResultActivity, view: View) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                thisActivity.startActivity(
                    Intent.createChooser(
                        thisActivity.getShareIntent(),
                        "Share via..."
                    )
                )
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    thisActivity.startActivity(
                        Intent.createChooser(
                            thisActivity.getShareIntent(),
                            "Share via...", PendingIntent.getBroadcast(
                                thisActivity,
                                0,
                                Intent(
                                    thisActivity,
                                    ShareCallBackRVBR::class.java
                                ),
                                PendingIntent.FLAG_MUTABLE
                            ).intentSender
                        )
                    )
                } else {
                    thisActivity.startActivity(
                        Intent.createChooser(
                            thisActivity.getShareIntent(),
                            "Share via...", PendingIntent.getBroadcast(
                                thisActivity,
                                0,
                                Intent(
                                    thisActivity,
                                    ShareCallBackRVBR::class.java
                                ),
                                PendingIntent.FLAG_ONE_SHOT
                            ).intentSender
                        )
                    )
                }
            }
        }

        /**
         * Limits the share intent to one fixed package. The matching button is visible only when
         * onPostCreate found that package installed.
         */
        fun onWhatsappClick(thisActivity: ResultActivity, view: View) {
            thisActivity.startActivity(thisActivity.getShareIntent().setPackage("com.whatsapp"))
        }

        fun onFacebookClick(thisActivity: ResultActivity, view: View) {
            thisActivity.startActivity(thisActivity.getShareIntent().setPackage("com.facebook.katana"))
        }

        fun onInstagramClick(thisActivity: ResultActivity, view: View) {
            thisActivity.startActivity(thisActivity.getShareIntent().setPackage("com.instagram.android"))
        }

        /**
         * Ignored while replaying, since only a still image is shown. The click toggles isPlaying
         * and hides the play icon while playing. Resuming from the ended state seeks to 0 first,
         * so playback restarts instead of staying at the end.
         */
        fun onPlayerPlayPauseClick(thisActivity: ResultActivity, view: View) {
            if (thisActivity.isReplaying) return
            thisActivity.isPlaying = !thisActivity.isPlaying
            thisActivity.binding.ivPlay.visGoneIf(thisActivity.isPlaying)
            if (thisActivity.isPlaying)
                thisActivity.player?.apply {
                    if (this.playbackState == Player.STATE_ENDED)
                        seekTo(0)
                }
            thisActivity.player?.playWhenReady = thisActivity.isPlaying
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(BaseActivity.StatusBarColor.WHITE, BaseActivity.NavigationBarColor.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Default result, so a back press or a plain finish reports RESULT_CANCELED, and start's
        // onResult then reads all flags as false.
        setResult(RESULT_CANCELED)

        binding.ivBackArrow.setOnClickListener {
            ResultActivityClick.onBackPress(this, it)
        }

        // These keys must match the ones start writes. tId falls back to empty, which later
        // selects the native-ad layout in onPostCreate unless the app is ad-free.
        outputUri = Uri.parse(intent.getStringExtra(tag))
        isFavorite = intent.getBooleanExtra("iim", false)
        editHeaderInput = intent.getBooleanExtra("ehi", false)
        editRemoveCreditImage = intent.getBooleanExtra("erc", false)
        editRemoveCreditVideo = intent.getBooleanExtra("ere", false)
        tId = intent.getStringExtra("tid") ?: ""

        // Stops before any view setup that depends on outputUri. onPostCreate sees isFinishing and
        // skips its own setup too.
        if (outputUri == null) {
            finish()
            return
        }

        binding.ivHome.visVisibleIf(editHeaderInput)
        binding.ivHome.setOnClickListener {
            ResultActivityClick.onCloseClick(this, it)
        }
        // Use the video's resolution for the player's aspect ratio
        val (height, width) = VideoUtils.getVideoResolution(this, outputUri!!)
        val lp = binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
        // A zero value falls back to 540 or 960, and the first destructured value goes before the
        // colon. For example, (0, 0) gives "540:960", and (1920, 1080) gives "1920:1080".
        lp.dimensionRatio =
            "${if (height == 0) 540 else height}:${if (width == 0) 960 else width}"

        // Hidden when neither credit flag is set, so onEditClick's direct "eive" path is reached
        // only through other callers.
        binding.editBtn.visVisibleIf(editRemoveCreditImage || editRemoveCreditVideo)
        binding.editBtn.setOnClickListener {
            ResultActivityClick.onEditClick(this, it)
        }
        val appData = localRepository.homeData?.appData
        // Shown unless the home data explicitly disables it; missing home data also shows the
        // button.
        binding.btnPublish.visVisibleIf(appData?.isShowVideoPublishBtn ?: true)
        binding.btnPublish.setOnClickListener {
            ResultActivityClick.onPublishClick(this, it)
        }

        // When replaying, Glide shows a still loaded from the same URI, and the loading animation
        // and play icon are hidden.
        if (isReplaying) {
            binding.ivVideoPlaceHolder.visVisible()
            binding.lottieAnimation.visGone()
            binding.ivPlay.visGone()
            GlideApp.with(binding.ivVideoPlaceHolder).load(outputUri).into(binding.ivVideoPlaceHolder)
        }
    }

    /**
     * Sets up a horizontal list with an adapter that starts empty and is filled after templates
     * for tId are fetched. Only the banner branch of onPostCreate calls this method.
     */
    fun setupRelatedTemplates() {
        binding.rvHomeData.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val templateList = arrayListOf<Any>()
        val adapter = TemplateAdapter(
            this,
            templateList,
            8,
            GlideApp.with(this)
        )
        binding.rvHomeData.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            ResultActivityGrid.onClick(this, adapter, position)
        }

        // The response is ignored when the fetch failed or the activity is finishing. JSON parsing
        // runs off the main thread.
        localRepository.adsObject.getTemplatesByTid(this, tId) { isSuccess, _, json ->
            if (isSuccess && !isFinishing) {
                runInBackground {
                    val recyclesData = arrayListOf<HomeItem>()
                    try {
                        val response = localRepository.gson.fromJson(json, HomeDataResponse::class.java)
                        // Status 1 caches each template and wraps it as a template item. Status 2
                        // opens UpdateActivity. Any other status, or a parse exception, leaves the
                        // list empty.
                        if (response.status == 1) {
                            response.responseData.forEachIndexed { _, item ->
                                viewModel.cacheTemplate(item)
                                recyclesData.add(HomeItem(HomeItem.TYPE_TEMPLATE, 1, item))
                            }
                        } else if (response.status == 2) {
                            openActivity(UpdateActivity::class.java, true)
                        }
                    } catch (e: Exception) {
                    }
                    // Back on the main thread, the heading shows only when items exist. setList
                    // replaces the adapter's contents, so an empty result clears the list.
                    runOnUiThread {
                        binding.actvText.visVisibleIf(recyclesData.isNotEmpty())
                        adapter.setList(recyclesData)
                    }
                }
            }
        }
    }

    /**
     * Hands the base player activity the callback defined above.
     */
    override val getFullScreenContentCallback: PlayerManager.Callback get() = fullScreenContentCallback

    /**
     * The MIME type is image when replaying and video otherwise. The URI goes in EXTRA_STREAM with
     * a read grant, so the receiving app can open it.
     */
    fun getShareIntent(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        if (isReplaying) {
            intent.type = "image/*"
        } else {
            intent.type = "video/*"
        }
        intent.putExtra(Intent.EXTRA_STREAM, outputUri)
        intent.putExtra(Intent.EXTRA_TEXT, getShareText())
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ads kept under the "RV" key once base cleanup is done.
        localRepository.adsObject.destroyNativeMemory("RV")
    }

    /**
     * Only visible shimmer containers are stopped here and restarted in onResume, so hidden ones
     * stay stopped.
     */
    override fun onPause() {
        if (binding.mShimmerViewContainer.visIsVisible())
            binding.mShimmerViewContainer.stopShimmer()
        if (binding.msfl.visIsVisible())
            binding.msfl.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.mShimmerViewContainer.visIsVisible())
            binding.mShimmerViewContainer.startShimmer()
        if (binding.msfl.visIsVisible())
            binding.msfl.startShimmer()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Skips all setup when onCreate already finished because the URI was missing.
        if (isFinishing) return
        binding.whatsappShareBtn.visVisibleIf(isAppInstalled("com.whatsapp"))

        binding.facebookShareBtn.visVisibleIf(isAppInstalled("com.facebook.katana"))

        binding.insShareBtn.visVisibleIf(isAppInstalled("com.instagram.android"))

        // The first candidate package wins. tempPkgName records which one was found, so
        // onDownloadClick targets that same app.
        if (isAppInstalled("com.zhiliaoapp.musically")) {
            tempPkgName = "com.zhiliaoapp.musically"
            binding.tiktokShareBtn.visVisible()
        } else if (isAppInstalled("com.zhiliaoapp.musically.go")) {
            tempPkgName = "com.zhiliaoapp.musically.go"
            binding.tiktokShareBtn.visVisible()
        } else
            binding.tiktokShareBtn.visGone()

        binding.whatsappShareBtn.setOnClickListener {
            ResultActivityClick.onWhatsappClick(this, it)
        }

        binding.facebookShareBtn.setOnClickListener {
            ResultActivityClick.onFacebookClick(this, it)
        }

        binding.insShareBtn.setOnClickListener {
            ResultActivityClick.onInstagramClick(this, it)
        }

        // This button uses onDownloadClick and shareMedia rather than getShareIntent.
        binding.tiktokShareBtn.setOnClickListener {
            ResultActivityClick.onDownloadClick(this, it)
        }

        binding.cardShareId.setOnClickListener {
            ResultActivityClick.onShareClick(this, it)
        }

        prepareScreen()

        binding.ivUnmutePlayer.setOnClickListener { ResultActivityClick.onPlayerPlayPauseClick(this, it) }
        // The heading stays hidden until setupRelatedTemplates finds items.
        binding.actvText.visGone()
        // Without a template id and with ads enabled, a large native ad takes the template list's place
        if (!AdsConfig.isAdFree() && tId.isEmpty()) {
            if (AdsConfig.isNativeAdEnabled()) {
                // Moves the guideline to 60 percent to make room for the large native card, and
                // hides the banner frame.
                binding.guideline.setGuidelinePercent(0.6f)
                binding.mcvLargeNative.visVisible()
                binding.frameLayout.visGone()
                // Only a non-empty list is handled. Its first element is cast to NativeAd,
                // inflated into the grid layout and added to flLargeAd. Any failure in that block
                // hides flLargeAd and logs the exception.
                viewModel.nativeAdsListData.observe(this@ResultActivity) {
                    if (!it.isNullOrEmpty()) {
                        binding.msfl.visGone()
                        binding.msfl.stopShimmer()
                        try {
                            val unifiedNativeAdId = it[0] as NativeAd
                            val inflateNativeAd = NativeAdInflater(
                                R.id.ad_headline,
                                null,
                                R.id.ad_advertiser,
                                R.id.ad_stars,
                                R.id.ad_price,
                                R.id.ad_store,
                                R.id.ad_app_icon,
                                R.id.ad_media,
                                R.id.ad_call_to_action
                            ).inflate(this@ResultActivity, R.layout.item_am_native_ad_grid, unifiedNativeAdId)
                            binding.msfl.visGone()
                            binding.flLargeAd.addView(inflateNativeAd)
                            try {
                                // The backdrop starts as the first image's drawable. If that is
                                // missing and there is no main image, it falls back to the icon
                                // URI, then to a gray drawable. Otherwise a non-null main image
                                // replaces it. For example, an ad with images but no media content
                                // keeps its first image. The chosen image is blurred into
                                // ad_media_extra.
                                var imageAd: Any? =
                                    if (unifiedNativeAdId.images.isNotEmpty()) unifiedNativeAdId.images[0].drawable else null
                                if (imageAd == null && unifiedNativeAdId.mediaContent?.mainImage == null) {
                                    imageAd = unifiedNativeAdId.icon?.uri ?: ColorDrawable(Color.GRAY)
                                } else {
                                    val mainImage = unifiedNativeAdId.mediaContent?.mainImage
                                    if (mainImage != null) imageAd = mainImage
                                }
                                if (imageAd != null) {
                                    GlideApp.with(this@ResultActivity).load(imageAd)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .transform(BlurTransform(25, 3))
                                        .into(inflateNativeAd.findViewById<ImageView>(R.id.ad_media_extra))
                                }
                            } catch (e: Exception) {
                            }
                            val data = localRepository.homeData
                            val adsData1 = data?.getAdsData1(localRepository)
                            // Colors come from the home data, and an empty string leaves the
                            // default styling. Color.parseColor throws on an unparsable string,
                            // which the outer catch turns into a hidden ad.
                            val ctaBackground = adsData1?.view?.nativeView?.admob?.ctaBackground ?: ""
                            val ctaTextColor = adsData1?.view?.nativeView?.admob?.ctaTextColor ?: ""
                            if (ctaBackground.isNotEmpty()) {
                                val shape = GradientDrawable()
                                shape.shape = GradientDrawable.RECTANGLE
                                shape.setColor(Color.parseColor(ctaBackground))
                                val view = inflateNativeAd.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                                view.setBackgroundDrawable(shape)
                            }
                            if (ctaTextColor.isNotEmpty()) {
                                inflateNativeAd.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                                    .setTextColor(Color.parseColor(ctaTextColor))
                            }
                        } catch (e: Exception) {
                            binding.flLargeAd.visGone()
                            ErrorLogger.logException(e)
                        }
                    }
                }
                // Requests one native ad; the observer above handles the result.
                viewModel.loadNativeAds(this, 1)
            }
        } else {
            // Used when the app is ad-free or a template id is set. The banner appears through
            // adLoaded once bannerAdsData emits.
            binding.frameLayout.visVisible()
            binding.mcvLargeNative.visGone()
            viewModel.bannerAdsData.observe(this@ResultActivity) {
                ResultActivityGrid.adLoaded(this, it)
            }
            viewModel.loadBannerAds(
                this@ResultActivity,
                binding.frameLayout,
                binding.mShimmerViewContainer,
                "res"
            )
            // Related templates are loaded only on this branch, after the banner request.
            setupRelatedTemplates()
        }
    }
}
