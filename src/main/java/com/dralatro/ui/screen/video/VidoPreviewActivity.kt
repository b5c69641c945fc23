/*
 * Runs the template preview and export screen. onCreate takes the AssetDataModel and
 * VAETemplateInfo from the intent, fills mediaObjects and videoObjects with the user's media and
 * loads the template fragment through AeFragmentParser; fillLayerItems and updateLayerPair place
 * media into the template's layers. refreshPreview resets the VirtualVideo and calls attachVideo,
 * which adds the main fragment, any extraFragmentInfos, music, background media and blend effects
 * before the player is rebuilt. onActivityResult takes results from the picker, crop, trim, text
 * and music screens, updates the slot adapters and then calls playLoading or refreshPreview.
 * onExportVideo works out watermark and muxer settings and starts a VideoExporter.
 */
package com.dralatro.ui.screen.video

import ae.quarevex.AeFragmentParser
import analytics.ShareAnalytics
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdConfig2
import app.ads6.AdLoader2
import app.ads6.ScreenLoader
import app.ads7.SelectMediaLauncher
import app.callback.ViewUtils
import app.download.FileUtils2
import app.download.TaskExecutor
import app.poster.editor.UiActionLambda
import app.preview.PreviewExportListener
import app.preview.PreviewLayerListener
import app.preview.PreviewLoadCallback
import app.preview.PreviewMediaArgs
import app.preview.PreviewSupplier
import app.preview.PreviewUpdateTask
import app.preview.RemoveWatermarkAction
import app.preview.SuspendLambda
import app.preview.ThumbnailTask
import app.preview.UnzipTasks.PreviewClickListener
import app.preview.UnzipTasks.PreviewPlaybackListener
import app.preview.ActionClickListener
import app.preview.adapter.MediaSelectionListener
import app.preview.controls.PreviewControlsPresenter
import app.preview.controls.PreviewHost
import app.ui.binding.ActivityVidoPreviewBinding
import app.ui.binding.CardAdShimmerBinding
import app.video.compress.VideoExporter
import app.editor.dialogs.MediaPreviewSheet
import com.bumptech.glide.Glide
import com.core.Music
import com.core.VirtualVideo
import com.core.models.AEFragmentInfo
import com.core.models.AspectRatioFitMode
import com.core.models.MediaObject
import com.core.models.MediaType
import com.core.models.Scene
import com.core.models.VideoConfig
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.l.model.AEMediaInfo
import com.dralatro.maker.l.model.AEText
import com.dralatro.maker.l.vae.VAETemplateUtils
import com.dralatro.maker.l.vae.model.PreProcessInfo
import com.dralatro.maker.l.vae.model.VAETemplateInfo
import com.dralatro.maker.l.vae.model.VAETextLayerInfo
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.analyzer.AnalyzerManager
import com.dralatro.maker.publik.model.AudioMusicInfo
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.media.picker.SelectMediaActivity
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ve.ip.model.AssetDataItem
import com.dralatro.ve.ip.model.AssetDataMediaType
import com.dralatro.ve.ip.model.AssetDataModel
import exceptions.MediaException
import exceptions.VideoException
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import video.api.MediaItem

/**
 * Supplies this activity's viewModelStore to the ViewModelLazy behind adsViewModel.
 */
class VidoPreviewViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/**
 * Inflater handed to BaseExportActivity for this screen's binding.
 */
object VidoPreviewBindingInflater :
    Function1<LayoutInflater, ActivityVidoPreviewBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityVidoPreviewBinding {
        return ActivityVidoPreviewBinding.inflate(inflater)
    }
}

/**
 * Returns extras from viewModelFactoryPromise when it is given and non-null, else the activity's
 * defaults; adsViewModel passes null, so it gets the defaults.
 */
class VidoPreviewCreationExtrasProducer(private val viewModelFactoryPromise: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return viewModelFactoryPromise?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}

class VidoPreviewActivity : BaseExportActivity<ActivityVidoPreviewBinding>(VidoPreviewBindingInflater) {

    companion object

    /** The handle through which the controls presenter reaches this screen. */
    class AnimationEndListener(val activity: VidoPreviewActivity) : PreviewHost

    /**
     * These two are set in onCreate only when both parcelable extras exist; otherwise the screen
     * finishes before anything reads them.
     */
    lateinit var assetDataModel: AssetDataModel
    lateinit var mAETemplateInfo: VAETemplateInfo
    /**
     * Set from the "vido_tdi" extra before the other extras are checked; Gson turns an empty
     * string into null, which falls back to MediaItem().
     */
    lateinit var templateDataItem: MediaItem

    /** The music the preview plays: the template's own, or the one the user picked. */
    @JvmField
    var music: Music? = null

    /** The music the user picked; null keeps the template's own. */
    @JvmField
    var selectedMusic: Music? = null
    /**
     * Created in onCreate and reused by refreshPreview; onDestroy resets it and sets it to null.
     */
    private var virtualVideo: VirtualVideo? = null

    /** The media slot being replaced or edited. */
    @JvmField
    var checkedPosition = 0

    /** The text slot being edited. */
    @JvmField
    var selectedTextIndex = -1

    /** Set while a tap on the player is being debounced. */
    @JvmField
    var delayPending = false

    /** True when the picked media repeat the template fragment to use them all. */
    @JvmField
    var repeatEnabled = false
    /**
     * Replaced by each onExportVideo call; onDestroy marks the last one cancelled.
     */
    private var exportTask: VideoExporter? = null
    /**
     * Starts as the SDK export config in onCreate; its videoMinSide picks the watermark scale.
     */
    private var exportConfig: ExportConfiguration? = null

    /** The loaded template fragment. */
    @JvmField
    var fragmentInfo: AEFragmentInfo? = null

    /**
     * The one PreviewHost that wraps this activity.
     */
    @JvmField
    val host: PreviewHost = AnimationEndListener(this)

    /** The adapter of the media slots. */
    @JvmField
    var editPanelView: MediaSelectionListener? = null

    /**
     * Created on first access, after mAETemplateInfo is read.
     */
    val previewControlsPresenter: PreviewControlsPresenter by lazy {
        PreviewSupplier(this, 1).invoke() as PreviewControlsPresenter
    }

    /**
     * Created on first access in this activity's store, with the factory from PreviewSupplier and
     * the default creation extras; loadBannerAd observes and loads through it.
     */
    @Suppress("UNCHECKED_CAST")
    val adsViewModel: ScreenLoader by ViewModelLazy(
        ScreenLoader::class,
        VidoPreviewViewModelStoreProducer(this),
        PreviewSupplier(this, 0) as () -> ViewModelProvider.Factory,
        VidoPreviewCreationExtrasProducer(null, this)
    )

    /**
     * Returns the config set in onCreate, or null before that.
     */
    override fun getExportConfig(): ExportConfiguration? {
        return exportConfig
    }

    /**
     * Playback is paused, and ivPlayerState shown, only when the player is playing. Built-in
     * watermark scale by export min side: 1440 gives 1, 1080 gives 0.9, 720 gives 0.6, and any
     * other or null value gives 0.45.
     */
    override fun onExportVideo() {
        if (binding.player.isPlaying()) {
            pausePlayback()
        }

        val exportConfig = exportConfig
        val minSide = exportConfig?.videoMinSide
        var scale: Float
        scale = if (minSide != null) {
            if (minSide == 1440) {
                1f
            } else if (minSide == 1080) {
                0.9f
            } else if (minSide == 720) {
                0.6f
            } else {
                0.45f
            }
        } else {
            0.45f
        }

        // The path is forced to end in .png, and the built-in watermark is copied there from
        // assets when no file exists; a failed copy deletes any partial file.
        var watermarkPath = PathUtils.getWatermarkPath("assets/watermark20.png")
        if (!watermarkPath.endsWith(".png")) {
            watermarkPath += ".png"
        }
        if (!File(watermarkPath).exists()) {
            try {
                assets.open("watermark20.png").use { input ->
                    File(watermarkPath).outputStream().use { input.copyTo(it) }
                }
            } catch (_: Exception) {
                File(watermarkPath).delete()
            }
        }
        // A custom watermark from app.getWatermark() replaces the built-in one only when its file
        // exists. Each rule whose size equals minSide sets the scale, so with two matching rules
        // the later one wins. With minSide 1080 and a matching rule value of 0.7, scale is 0.7
        // instead of 0.9.
        val watermarkItem = app.getWatermark().second?.watermarkItem
        if (watermarkItem != null) {
            val file = watermarkItem.watermarkFile
            if (file.exists()) {
                watermarkPath = file.absolutePath
                val rules = watermarkItem.rights
                if (rules != null) {
                    for (rule in rules) {
                        if (rule != null && rule.size == minSide) {
                            val ruleScale = rule.value
                            if (ruleScale != null) {
                                scale = ruleScale
                            }
                        }
                    }
                }
            }
        }

        val builder = ExportConfiguration.Builder()
        builder.watermarkPath = watermarkPath
        // Left and top are 0.01, and right and bottom both take scale.
        builder.setWatermarkParam(RectF(0.01f, 0.01f, scale, scale))
        val exportConfiguration = ExportConfiguration(builder, 0)

        exportTask = VideoExporter(this@VidoPreviewActivity, PreviewExportListener(this@VidoPreviewActivity))
        // Falls back to 9:16 when the fragment's size cannot be read.
        var aspectRatio = 9f / 16

        try {
            aspectRatio = mAETemplateInfo.aeFragmentInfo.width.toFloat() / mAETemplateInfo.aeFragmentInfo.height
        } catch (e: Exception) {
        }
        val sdkConfig = BaseSdkEntry.getSdkService().exportConfig
        val muxerConfig = VideoConfig().apply {
            setAspectRatio(sdkConfig.videoMinSide, aspectRatio)
            setVideoEncodingBitRate(sdkConfig.videoBitratebps)
            setVideoFrameRate(sdkConfig.exportVideoFrameRate)
            setVideoFrameRate(mAETemplateInfo.frameRate)
        }
        val task = exportTask
        if (task != null) {
            // withWatermark is false when onCreate turned the watermark off.
            val showWaterMask = withWatermark
            var duration: Float
            // A template that throws here exports with duration 0, and the exception is logged.
            try {
                duration = mAETemplateInfo.aeFragmentInfo.duration
            } catch (e: Exception) {
                e.printStackTrace()
                duration = 0f
            }
            // A config already on the exporter is kept; only an absent one is filled in.
            if (task.exportConfig == null) {
                task.exportConfig = exportConfiguration
            }

            task.startExport(
                showWaterMask,
                muxerConfig,
                exportConfiguration.saveDir,
                duration
            )
        }
    }

    /**
     * Adds the loaded fragment and its companions to video, and does nothing when aeFragmentInfo
     * is null. With no picked music, the template music is trimmed from startTime to the smaller
     * of the fragment duration and its scaled length. That length is speedCurveScale when
     * reverbOptionsSecondary is set; otherwise it is (endTime - startTime, or duration when that
     * is NaN or not positive) divided by speed. A 0 to 30 range at speed 1.5 gives 20, so a 15
     * second fragment trims it to 15.
     */
    fun attachVideo(video: VirtualVideo, cacheBig: Boolean) {
        if (mAETemplateInfo.aeFragmentInfo != null) {
            val duration = mAETemplateInfo.aeFragmentInfo.duration
            if (selectedMusic == null) {
                val templateMusic = mAETemplateInfo.music
                this.music = templateMusic
                if (templateMusic != null) {
                    val start = templateMusic.startTime

                    val scaleFactor = if (!templateMusic.reverbOptionsSecondary.isNullOrEmpty()) {
                        templateMusic.speedCurveScale
                    } else {
                        val sss = templateMusic.endTime - templateMusic.startTime
                        val validDuration = if (sss.isNaN() || sss <= 0) {
                            templateMusic.duration
                        } else {
                            sss
                        }
                        validDuration / templateMusic.speed
                    }

                    val end = minOf(duration, scaleFactor)
                    templateMusic.setTrim(start, end)
                    // Reading mixProgress creates previewControlsPresenter if it does not exist
                    // yet.
                    this.music?.setVolume(previewControlsPresenter.mixProgress)
                }
            } else {
                this.selectedMusic?.setVolume(previewControlsPresenter.mixProgress)
                this.music = selectedMusic
            }

            video.addAEFragment(mAETemplateInfo.aeFragmentInfo, 0f, false)
            AnalyzerManager.getInstance().releaseFrame()

            val processInfoList: List<PreProcessInfo>? = mAETemplateInfo.processInfoList
            if (processInfoList != null && processInfoList.size > 0) {
                val size = mAETemplateInfo.processInfoList.size
                for (i in 0 until size) {
                    val processInfo = processInfoList[i]
                    // For a segment step the target layer shares the source's video MediaObject,
                    // the analyzer draws it with cacheBig, and blending is enabled on it; steps
                    // whose layers are absent or whose source is not a video are skipped.
                    if (processInfo.isSegment) {
                        val vaeFrom = VAETemplateUtils.getLayer(
                            mAETemplateInfo.aeFragmentInfo.layers,
                            processInfo.fileFrom
                        )
                        val vaeTo = VAETemplateUtils.getLayer(
                            mAETemplateInfo.aeFragmentInfo.layers,
                            processInfo.fileTo
                        )
                        if (vaeFrom == null || vaeTo == null) {
                            continue
                        }
                        if (vaeFrom.mediaObject == null || vaeFrom.mediaObject.mediaType != MediaType.MEDIA_VIDEO_TYPE) {
                            continue
                        }
                        vaeTo.mediaObject = vaeFrom.mediaObject
                        AnalyzerManager.getInstance().extraDraw(vaeFrom.mediaObject, cacheBig)
                        vaeFrom.mediaObject.setBlendEnabled(true)
                    }
                }
            }
            // Each extra fragment starts where the one before it ends, and total grows by one
            // duration each time: with a 10 second fragment and two extras they start at 10 and
            // 20, and total is 30.
            val fSize = extraFragmentInfos.size
            var total = duration
            for (i in 0 until fSize) {
                val fragmentInfo = extraFragmentInfos[i]
                video.addAEFragment(fragmentInfo, (i + 1) * duration, false)
                total += duration
            }

            try {
                val m = this.music
                if (m != null) {
                    val start = m.startTime
                    // A music whose start and end are both 0 is widened to its full duration.
                    if (start == m.endTime && start == 0f) {
                        m.endTime = m.duration
                    }
                    m.fadeInTime = 0f
                    m.fadeOutTime = total
                    video.attachMusic(m)
                }
            } catch (e: MediaException) {
                e.printStackTrace()
            }

            for (backgroundMedia in mAETemplateInfo.background) {
                val media = backgroundMedia.toMediaObject()
                if (media != null) {
                    // Background media and blend effects span the whole total only when extra
                    // fragments exist; otherwise their own ranges stay.
                    if (extraFragmentInfos.size > 0) {
                        media.setTimelineRange(0f, total)
                    }
                    synchronized(video) {
                        video.mediaObjects.add(media)
                    }
                }
            }

            for (vidoEffectObject in mAETemplateInfo.blendEffectObject) {
                if (extraFragmentInfos.size > 0) {
                    vidoEffectObject.setRepeat(true)
                    vidoEffectObject.setTimelineRange(0f, total)
                }
                video.extraVisuals.add(vidoEffectObject)
                // Software decoding is forced when the template asks for it, or for an effect
                // without the same media path while video is this screen's own virtualVideo.
                if (vidoEffectObject.isSameMediaPath || video != this.virtualVideo) {
                    if (!mAETemplateInfo.isSwDecode) {
                        continue
                    }
                }
                vidoEffectObject.setForceSWDecoder(true)
            }
            binding.player.setPreviewFrameRate(mAETemplateInfo.frameRate)
            // Only the preview's own VirtualVideo sets the player's aspect ratio; any other video
            // passed in leaves it unchanged.
            if (video == this.virtualVideo) {
                val aspectRatio = (
                        mAETemplateInfo.aeFragmentInfo.width.toFloat() /
                                mAETemplateInfo.aeFragmentInfo.height
                        )
                binding.player.setPreviewAspectRatio(aspectRatio)
            }
        }
    }

    /**
     * Rebuilds the preview from scratch: reset, stop, attachVideo, then build into the player and
     * resume. After destruction it returns at once; a VideoException from build is logged and
     * playback is not resumed.
     */
    fun refreshPreview() {
        if (isDestroyed) return
        virtualVideo?.reset()
        binding.player.stop()
        binding.player.setAspectRatioFitMode(AspectRatioFitMode.IGNORE_ASPECTRATIO)
        if (virtualVideo == null) {
            virtualVideo = VirtualVideo()
        }
        attachVideo(virtualVideo!!, false)
        try {
            virtualVideo!!.build(binding.player)
            resumePlayback()
        } catch (e: VideoException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one AEMediaInfo to aeMediaInfos for each EDIT layer whose lowercased name does not
     * start with editLayerName, and returns how many were added. Photo slots start at startIndex
     * and video slots at 0. Text layers use neither index.
     */
    fun fillLayerItems(
        startIndex: Int,
        photoList: ArrayList<MediaObject?>,
        videoList: ArrayList<MediaObject?>,
        fragmentInfo: AEFragmentInfo,
        offset: Float
    ): Int {
        val layerList = fragmentInfo.layers
        var count = 0
        var picIndex = startIndex
        var videoIndex = 0
        for (i in layerList.indices) {
            val layer = layerList[i]
            if (layer.getLayerType() == AEFragmentInfo.LayerType.EDIT) {
                // Each entry lasts the layer's own span and starts at offset plus the layer start,
                // so offset shifts a whole fragment along the timeline.
                val name: String = layer.name
                val lowerName = name.lowercase(Locale.getDefault())
                // Layers whose name starts with editLayerName are skipped and not counted.
                if (!lowerName.startsWith(editLayerName)) {
                    count++
                    val duration = layer.endTime - layer.startTime
                    if (name.contains("ReplaceableVideoOrPic")) {
                        var `object`: MediaObject? = null
                        // Past the end of the picked videos, a slot uses its layer's own file when
                        // that file exists, or else a copy of a random picked video; with no
                        // picked videos at all the slot's media is null. Two videos and three
                        // video slots give the third slot its layer file or a copy of one of the
                        // two.
                        if (videoIndex < videoList.size) {
                            `object` = videoList[videoIndex]
                        } else if (videoList.size > 0) {
                            val path = layer.path
                            if (FileUtils2.isExist(path)) {
                                try {
                                    `object` = MediaObject(path)
                                } catch (e: MediaException) {
                                    e.printStackTrace()
                                }
                            } else {
                                val picked = videoList.random()
                                if (picked != null) {
                                    `object` = picked.copy()
                                }
                            }
                        }
                        aeMediaInfos.add(
                            AEMediaInfo(
                                layer, AEMediaInfo.MediaType.VIDEO, layer.aspectRatio, duration, `object`, offset + layer.startTime
                            )
                        )
                        videoIndex++
                    } else {
                        if (name.contains("ReplaceablePic")) {
                            var `object`: MediaObject? = null
                            // Same rule as the video slots, applied to photoList from startIndex.
                            if (picIndex < photoList.size) {
                                `object` = photoList[picIndex]
                            } else if (photoList.size > 0) {
                                val path = layer.path
                                if (FileUtils2.isExist(path)) {
                                    try {
                                        `object` = MediaObject(path)
                                    } catch (e: MediaException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    val picked = photoList.random()
                                    if (picked != null) {
                                        `object` = picked.copy()
                                    }
                                }
                            }
                            aeMediaInfos.add(
                                AEMediaInfo(
                                    layer, AEMediaInfo.MediaType.IMAGE, layer.aspectRatio, duration, `object`, offset + layer.startTime
                                )
                            )
                        } else {
                            if (name.contains("ReplaceableText")) {
                                val textLayerInfo: VAETextLayerInfo = mAETemplateInfo.getTargetAETextLayer(layer.getName())
                                val text = textLayerInfo.textContent
                                val ttf = textLayerInfo.getTtfPath()
                                val textInfo = TextActivity.buildText(textLayerInfo, text, ttf)
                                var `object`: MediaObject? = null
                                try {
                                    `object` = MediaObject(this, textInfo)
                                } catch (e: MediaException) {
                                    e.printStackTrace()
                                }
                                val mediaInfo = AEMediaInfo(
                                    textLayerInfo,
                                    AEMediaInfo.MediaType.TEXT,
                                    layer.aspectRatio,
                                    duration,
                                    `object`,
                                    offset + layer.startTime
                                )
                                mediaInfo.setText(textLayerInfo.getTextContent())
                                aeMediaInfos.add(mediaInfo)
                                // continue skips the picIndex increment, so text layers use up no
                                // photo.
                                continue
                            }
                            // Any other EDIT layer takes the photo at picIndex, or null with no
                            // fallback, and still advances picIndex.
                            var `object`: MediaObject? = null
                            if (picIndex < photoList.size) {
                                `object` = photoList[picIndex]
                            }
                            aeMediaInfos.add(
                                AEMediaInfo(
                                    layer, AEMediaInfo.MediaType.IMAGE, layer.aspectRatio, layer.endTime - layer.startTime, `object`, offset + layer.startTime
                                )
                            )
                        }
                        picIndex++
                    }
                }
            }
        }
        return count
    }

    /**
     * Hands the media of layerInfoFrom to layerInfoTo for one pre-processing step. Only image
     * sources are handled; for any other media type layerInfoTo is left untouched. A cache hit
     * reuses the earlier result and re-applies the source's current filters; otherwise the target
     * gets a copy of the source. The image filter service the step names (filterEx) has no client
     * credentials in the app, so its result is never fetched.
     */
    fun updateLayerPair(
        isExtra: Boolean,
        processInfo: PreProcessInfo,
        layerInfoFrom: AEFragmentInfo.LayerInfo,
        layerInfoTo: AEFragmentInfo.LayerInfo
    ) {
        val from = layerInfoFrom.mediaObject
        if (from != null && from.mediaType == MediaType.MEDIA_IMAGE_TYPE) {
            // The cache key joins path, angle, showAngle and clipRect with underscores. A path
            // /a.jpg at angle 90 and showAngle 0 gives a key starting /a.jpg_90_0_, and a
            // different crop gives a different key.
            val cachePath = from.mediaPath + "_" + from.angle + "_" + from.showAngle + "_" + from.clipRect
            val cacheMedia = filterCache[cachePath]
            // On a hit, a failure to re-apply the filters is logged and the cached media is still
            // used.
            if (cacheMedia != null) {
                val filterList = from.getFilterList()
                if (filterList != null && filterList.size > 0) {
                    try {
                        cacheMedia.changeFilterList(filterList)
                    } catch (e: MediaException) {
                        e.printStackTrace()
                    }
                }
                layerInfoTo.setMediaObject(cacheMedia)
            } else {
                // On a miss the target gets a copy, and this method puts nothing into filterCache.
                layerInfoTo.setMediaObject(from.copy())
            }
        }
    }

    /**
     * Adds a native ad card to the given parent container when the network and the ad switches
     * allow it.
     */
    fun loadBannerAd(parent: FrameLayout, isBottom: Boolean) {
        // The card is inflated before the checks but added to parent only when the network is up
        // and at least one of the two banner switches is on.
        val itemBinding = CardAdShimmerBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.item_banner_ad, null)
        )
        val shimmerContainer = itemBinding.shimmerContainer
        if (!isNetworkAvailable()) {
            return
        }
        // 平台开关关闭时不展示预览广告
        if (!AdConfig2.bannerVPreview && !AdConfig2.nativeBannerVPreview) {
            return
        }

        parent.addView(itemBinding.root)
        ViewUtils.setHidden(itemBinding.divider2, isBottom)

        try {
            parent.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        // The shimmer starts before the load and runs while the card waits for its ad.
        shimmerContainer.startShimmer()

        // The observer is registered before loadScreen starts the load.
        adsViewModel.cache.observe(this, PreviewLoadCallback(itemBinding, this))

        AdLoader2.`loadScreen$default`(
            adsViewModel,
            this,
            parent,
            shimmerContainer,
            "vPreview",
            UiActionLambda(28, itemBinding, parent),
            0
        )
    }

    /**
     * Pauses playback and shows ivPlayerState so the user can resume. resumePlayback is the
     * reverse.
     */
    fun pausePlayback() {
        binding.player.pause()
        val playView = binding.ivPlayerState
        try {
            playView.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    fun resumePlayback() {
        binding.player.start()
        binding.ivPlayerState.setVisibility(View.GONE)
    }

    /** Shows or hides the loading animation. */
    fun setProgressVisible(visible: Boolean) {
        val lottieAnimationView = binding.lottieAnimation
        if (visible) {
            try {
                lottieAnimationView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            lottieAnimationView.playAnimation()
        } else {
            lottieAnimationView.cancelAnimation()
            lottieAnimationView.visibility = View.GONE
        }
    }

    /** The template fragment's file was written; the loading animation goes away. */
    fun finishSaving() {
        setProgressVisible(false)
    }

    /** An export was cancelled: the preview is rebuilt and plays again. */
    fun onExportCancelled() {
        refreshPreview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setUpUi runs before super.onCreate, with white status and navigation bars.
        setUpUi(BaseActivity.StatusBarColor.WHITE, BaseActivity.NavBarColor.WHITE)
        super.onCreate(savedInstanceState)
        // The result stays RESULT_CANCELED unless later code changes it, so an early finish or
        // closePage reports a cancel.
        setResult(Activity.RESULT_CANCELED)

        binding.constraintContent.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // Without the extra the id is "."; the music branch of onActivityResult sends it with
        // analytics.
        templateId = intent.getStringExtra("vido_tid") ?: "."

        val str = intent.getStringExtra("vido_tdi") ?: ""
        this.templateDataItem = app.gson.fromJson(str, MediaItem::class.java) ?: MediaItem()

        val assetData = intent.getParcelableExtra<AssetDataModel>("ae_asset_data")
        val templateInfo = intent.getParcelableExtra<VAETemplateInfo>("ae_Info")
        // Without both parcelable extras the screen finishes at the end of onCreate.
        if (assetData != null && templateInfo != null) {
            assetDataModel = assetData
            val imageCount = assetData.countByMediaType(AssetDataMediaType.IMAGE)
            val bothType = AssetDataMediaType.BOTH
            // BOTH items count as pictures and as videos: 3 IMAGE, 1 BOTH and 2 VIDEO give 4
            // pictures and 3 videos to setMediaNum.
            val picNum = assetData.countByMediaType(bothType) + imageCount
            val textCount = assetData.countByMediaType(AssetDataMediaType.TEXT)
            val videoCount = assetData.countByMediaType(AssetDataMediaType.VIDEO)
            templateInfo.setMediaNum(picNum, textCount, assetData.countByMediaType(bothType) + videoCount)

            repeatEnabled = intent.getBooleanExtra("ae_enabled_repeat", false)
            this.mAETemplateInfo = templateInfo
            val titleBar = binding.incToolbar.titleBar
            titleBar.setBackgroundColor(resources.getColor(R.color.transparent))
            titleBar.findViewById<TextView>(R.id.tvTitle)?.text = mAETemplateInfo.name
            titleBar.findViewById<View>(R.id.btnLeft)?.setOnClickListener(PreviewClickListener(this, 2))
            val btnExport = titleBar.findViewById<TextView>(R.id.btnRight)
            btnExport?.setText(R.string.export)
            btnExport?.setOnClickListener(PreviewClickListener(this, 3))
            binding.btnResetMusic.setOnClickListener(PreviewClickListener(this, 0))
            binding.changeMusic.setOnClickListener(PreviewClickListener(this, 4))
            virtualVideo = VirtualVideo()
            this.aeMediaInfos = ArrayList()
            // exportConfig starts as the SDK config, and onExportVideo reads its videoMinSide.
            exportConfig = BaseSdkEntry.getSdkService().exportConfig

            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            val mediaAdapter = MediaSelectionListener(this)
            // Slot taps go to onMediaItemClick with the tapped position.
            mediaAdapter.setOnItemClickListener(com.dralatro.maker.publik.listener.OnItemClickListener { position, _ ->
                onMediaItemClick(position)
            })
            editPanelView = mediaAdapter
            binding.recyclerView.adapter = mediaAdapter
            // The bottom tabs, music controls and text list are set up here.
            previewControlsPresenter

            val player = binding.player
            player.setOnPlaybackListener(PreviewPlaybackListener(player, this))
            player.setOnClickListener(clickListener)
            binding.ivPlayerState.setOnClickListener(clickListener)
            binding.tvMusicName.setText(R.string.default_music)

            val imageList = ArrayList<MediaObject?>()
            val mItems = assetDataModel.items
            val itemCount = mItems.size
            var i = 0
            // Collects each asset item's media in asset order, null where the item has none.
            while (i < itemCount) {
                val item = mItems[i]
                i++
                imageList.add((item as AssetDataItem).media)
            }

            // The loading animation stays until setProgressVisible(false), for example through
            // finishSaving, hides it.
            setProgressVisible(true)

            // Videos go into both videoObjects and mediaObjects. mediaObjects keeps every item in
            // order, nulls included.
            for (i2 in imageList.indices) {
                val `object` = imageList[i2]
                if (`object` != null && `object`.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    this.videoObjects.add(`object`)
                    this.mediaObjects.add(`object`)
                } else {
                    this.mediaObjects.add(`object`)
                }
            }

            try {
                // Extra fragments from any earlier load are dropped before the parser reports to
                // PreviewLayerListener.
                extraFragmentInfos.clear()
                AeFragmentParser.loadFragment(mAETemplateInfo.dataPath, PreviewLayerListener(this))
            } catch (e: MediaException) {
                e.printStackTrace()
            }
            val musicNameView: TextView = binding.tvMusicName
            musicNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            musicNameView.setSelected(true)
            musicNameView.setSingleLine(true)
            // A repeat limit of -1 keeps the marquee running on the selected single-line view, so
            // a long music name scrolls.
            musicNameView.setMarqueeRepeatLimit(-1)
            // These defaults stay when reading AdConfig2 throws; a failure in
            // rewardTemplateDelayTime alone keeps this delay along with the poll value already
            // read.
            var delay = 7200000L
            var poll = true
            // With the watermark off in the app settings, neither the on-screen overlay nor the
            // export watermark is used. If reading the config throws before adEnabled is set,
            // adEnabled keeps its default of true.
            try {
                adEnabled = app.getWatermark().first
                poll = AdConfig2.rewardTemplateDelay
                try {
                    delay = AdConfig2.rewardTemplateDelayTime
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                poll = true
            }
            if (!adEnabled) {
                withWatermark = false
            }

            if (adEnabled) {
                val watermarkLayout = binding.flWatermark
                try {
                    watermarkLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                // The on-screen watermark is the same watermark20.png asset that onExportVideo
                // copies for the export.
                Glide.with(this).load(Uri.parse("file:///android_asset/watermark20.png")).into(binding.ivWatermark)
                // Tapping the watermark offers to remove it.
                ViewUtils.setClickListener(RemoveWatermarkAction(this, poll, delay), binding.flWatermark)
            }

            // The app has no setting for the banner's place, so it sits at the bottom.
            loadBannerAd(binding.flAdBottom, true)
            // Returning here skips the finish below.
            return
        }
        finish()
    }

    /**
     * Declared after onCreate but set at construction, so onCreate reads and overwrites a value
     * that already exists.
     */
    private var adEnabled = true

    /**
     * Back asks for confirmation instead of leaving; the positive button runs ActionClickListener,
     * and cancel has no listener.
     */
    override fun onBackPressed() {
        val listener = ActionClickListener(this, 0)
        val string = getString(R.string.sure)
        SysAlertDialog.showAlertDialog(
            this,
            "Exit",
            "Are you sure you want to leave edit page?",
            string,
            listener,
            getString(R.string.cancel),
            null
        )
    }

    /**
     * Leaves through the base back handling with RESULT_CANCELED, without showing the confirmation
     * dialog.
     */
    fun closePage() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * The exporter is marked cancelled and all media lists and caches are dropped.
     */
    override fun onDestroy() {
        // super.onDestroy runs first, then the cleanup; refreshPreview returns on isDestroyed, so
        // the virtualVideo set to null here is not rebuilt.
        super.onDestroy()
        val task = exportTask
        if (task != null) {
            task.cancelled = true
        }
        binding.player.reset()
        binding.player.disposeItems()
        this.filterCache.clear()
        virtualVideo?.reset()
        virtualVideo = null
        this.mediaObjects.clear()
        this.videoObjects.clear()
    }

    override fun onPause() {
        super.onPause()
        if (binding.player.isPlaying()) {
            pausePlayback()
        }
    }

    /** Moves the progress bar to the given playback time, in milliseconds. */
    fun updateProgress(progress: Int) {
        binding.ahProgressBar.setProgress(progress)
    }

    /**
     * The loading animation is shown only when show is true, but the update task always runs: it
     * puts the slots' media into the template and then rebuilds the preview.
     */
    fun playLoading(show: Boolean) {
        if (show) {
            setProgressVisible(true)
        }
        // PreviewUpdateTask is handed to TaskExecutor with this activity.
        TaskExecutor.execute(PreviewUpdateTask(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For failed results, a trim that reports INVALID_TIME reopens the picker in mode 0 and a
        // crop that reports negativeCode reopens it in mode 2; any other failure does nothing.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == TrimMediaActivity.INVALID_TIME) {
                SelectMediaActivity.start(this, 0, requestAlbum)
                return
            }
            if (resultCode == CropActivity.negativeCode) {
                SelectMediaActivity.start(this, 2, requestAlbum)
            }
            return
        }
        // The text result replaces the slot at selectedTextIndex in the text list. A null text
        // layer info or a missing extra changes nothing.
        if (requestCode == textEditRequestCode) {
            if (data != null) {
                val aeText = data.getParcelableExtra<AEText>("param_ae_result")
                if (aeText != null) {
                    val pos = selectedTextIndex
                    val layerAdapter = previewControlsPresenter.mediaAdapter
                    // A position with no item ends here with no change.
                    val layer = layerAdapter.getItem(pos) ?: return
                    val textLayerInfo = layer.getAETextLayerInfo()
                    if (textLayerInfo != null) {
                        layer.setText(aeText.getText())
                        layer.setTtf(aeText.getTtf(), aeText.getTtfIndex())
                        val textInfo = TextActivity.buildText(
                            textLayerInfo, aeText.getText(), layer.ttf
                        )
                        try {
                            layer.setMediaObject(MediaObject(textInfo))
                            // Only a non-negative position is written back into the list.
                            if (pos >= 0) {
                                layerAdapter.items.set(pos, layer)
                            }
                            layerAdapter.notifyDataSetChanged()
                        } catch (e: MediaException) {
                            e.printStackTrace()
                            return
                        }
                        // The slot now holds a new text media object; playLoading puts it into the
                        // template and rebuilds.
                        playLoading(true)
                        return
                    }
                }
            }
        } else if (requestCode == requestMusic) {
            if (data != null) {
                val info = data.getParcelableExtra<AudioMusicInfo>("musicinfo.....")
                if (info != null) {
                    // Start and end arrive in milliseconds and are converted to seconds for the
                    // trim; the volume follows mixProgress.
                    val music = Music(info.getPath())
                    selectedMusic = music
                    music.setTrim(Utils.ms2s(info.getStart()), Utils.ms2s(info.getEnd()))
                    selectedMusic?.setVolume(previewControlsPresenter.mixProgress)

                    binding.tvMusicName.setText(info.getName())
                    ShareAnalytics.`trackEvent$default`(
                        ShareAnalytics.INSTANCE,
                        AnalyticsEvent.VIDEO_TEMPLATE_MUSIC_CHANGE,
                        templateId, null, info.getName(), null, null, null, null, null, 500
                    )
                } else {
                    // A result without music info goes back to the template's own music.
                    binding.tvMusicName.setText(R.string.default_music)
                    selectedMusic = null
                }
            }
            // The preview is rebuilt for every OK music result, even one without data.
            this.refreshPreview()
            return
        } else if (requestCode != requestSelect && requestCode != requestCrop) {
            if (requestCode == requestAlbum && data != null) {
                val pathList = data.getStringArrayListExtra("album_result")
                if (pathList != null && pathList.size > 0) {
                    val scene = Scene()
                    try {
                        val media = scene.addMedia(pathList[0])
                        val adapter = editPanelView!!
                        val layer = adapter.getItem(checkedPosition)
                        // An image goes to the crop screen with the slot's aspect ratio and
                        // returns as requestSelect; any other media goes to trim with the slot's
                        // duration and aspect ratio and returns as requestCrop.
                        if (media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                            CropActivity.start(
                                this, scene, layer.getAsp(), requestSelect
                            )
                            return
                        }
                        TrimMediaActivity.start(
                            this, scene, layer.getDuration(), layer.getAsp(), requestCrop
                        )
                        return
                    } catch (e: MediaException) {
                        e.printStackTrace()
                        return
                    }
                }
            }
            return
        } else if (data != null) {
            val scene = data.getParcelableExtra<Scene>("intent_extra_scene")
            val adapter = editPanelView
            val layer = if (adapter != null && checkedPosition >= 0) adapter.getItem(checkedPosition) else null
            if (scene != null && layer != null && adapter != null) {
                val `object` = scene.getAllMedia()[0] as MediaObject
                // Media with no filters and no real crop (an empty clip rect, or one the size of
                // the media) is placed directly and the preview rebuilt; otherwise ThumbnailTask
                // prepares it with PreviewMediaArgs.
                if (`object`.getFilterList() == null || `object`.getFilterList().size == 0) {
                    val clipRect = `object`.clipRect
                    if (clipRect.isEmpty || (clipRect.width() == `object`.getWidth() && clipRect.height() == `object`.getHeight())) {
                        layer.setThumbPath(null)
                        layer.setMediaObject(`object`)
                        val pos = checkedPosition
                        if (pos >= 0) {
                            adapter.items.set(pos, layer)
                        }
                        adapter.notifyDataSetChanged()
                        previewControlsPresenter.updateVideoControls(layer)
                        playLoading(true)
                        return
                    }
                }
                TaskExecutor.execute(
                    ThumbnailTask(`object`, layer, this, PreviewMediaArgs(this, layer))
                )
                return
            }
            // With no scene, no layer or no adapter, the preview is still rebuilt from the current
            // slots.
            playLoading(true)
            return
        }
    }

    /**
     * A tap on a media slot: an empty slot opens the picker for it; a filled one pauses playback
     * and offers to change or edit its media.
     */
    fun onMediaItemClick(position: Int) {
        val adapter = editPanelView
        if (adapter != null) {
            val mediaObject = adapter.getItem(position).getMediaObject()
            if (mediaObject == null) {
                replaceMedia()
            } else {
                pausePlayback()
                try {
                    // The bottom ad container is made visible before the media sheet opens.
                    binding.flAdBottom.visibility = View.VISIBLE
                } catch (_: Exception) {
                }
                MediaPreviewSheet(mediaObject, SuspendLambda(this, 0))
                    .show(supportFragmentManager, "moption")
            }
        }
    }

    /**
     * Stores the adapter's checked slot in checkedPosition so onActivityResult updates the same
     * layer, and opens the picker for it. A negative value means nothing is selected, and no
     * picker opens.
     */
    fun replaceMedia() {
        if (binding.player.isPlaying()) {
            pausePlayback()
        }
        val adapter = editPanelView
        if (adapter != null) {
            val checked = adapter.checked
            checkedPosition = checked
            if (checked >= 0) {
                SelectMediaActivity.open(
                    this,
                    SelectMediaLauncher(this, checked, assetDataModel, SuspendLambda(this, 3))
                )
            }
        }
    }

    /** The user's media in asset order, nulls included. */
    @JvmField
    val mediaObjects: ArrayList<MediaObject?> = ArrayList()

    /** The user's videos, in order. */
    @JvmField
    val videoObjects = ArrayList<MediaObject?>()

    /** The media handed to the template on the last update, one per slot. */
    @JvmField
    val previewMedia = ArrayList<MediaObject?>()

    /** id of the current template (read in onCreate). */
    var templateId: String = "."

    /**
     * One listener shared by the player and ivPlayerState.
     */
    val clickListener: View.OnClickListener = PreviewClickListener(this, 1)

    /**
     * The request codes differ, so onActivityResult can branch on them; requestEdit shares 16 with
     * requestSelect, so results from the media sheet's crop and trim screens take the select
     * branch.
     */
    private val requestAlbum = 10
    private val requestCrop = 14
    private val requestSelect = 16

    /** Request code of the crop and trim screens opened from the media sheet. */
    @JvmField
    val requestEdit = requestSelect

    @JvmField
    val requestMusic = 20

    @JvmField
    val textEditRequestCode = 21

    /** Fragments appended after the main one when the picked media repeat it. */
    @JvmField
    val extraFragmentInfos = ArrayList<AEFragmentInfo>()

    /**
     * Lowercased with the same default locale as layer names in fillLayerItems, so the prefix
     * test ignores case. Layers named so take their media from another layer.
     */
    @JvmField
    val editLayerName = "fromPic".lowercase(Locale.getDefault())

    /**
     * Filtered media keyed by the updateLayerPair cache path; onDestroy clears it.
     */
    private val filterCache = HashMap<String, MediaObject>()

    /**
     * Replaced with a new list in onCreate; fillLayerItems appends to it.
     */
    @JvmField
    var aeMediaInfos: ArrayList<AEMediaInfo> = ArrayList()
}
