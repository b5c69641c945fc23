package com.dralatro.ui.screen.video

import app.preview.adapter.TextLayerAdapter
import ads.AdsViewModel
import adutils.AdLayoutHelper
import analytics.Analytics
import analytics.CrashReporter
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import callback.AdLoadCallback
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.core.Music
import com.core.VirtualVideo
import com.core.models.AEFragmentInfo
import com.core.models.AspectRatioFitMode
import com.core.models.MediaObject
import com.core.models.MediaType
import com.core.models.Scene
import com.core.models.VideoConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.l.model.AEMediaInfo
import com.dralatro.maker.l.model.AEText
import com.dralatro.maker.l.vae.VAETemplateUtils
import com.dralatro.maker.l.vae.model.PreProcessInfo
import com.dralatro.maker.l.vae.model.VAETemplateInfo
import com.dralatro.maker.l.vae.model.VAETextLayerInfo
import com.dralatro.maker.publik.analyzer.AnalyzerManager
import com.dralatro.maker.publik.model.AudioMusicInfo
import com.dralatro.maker.publik.utils.BitmapUtils
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.media.picker.SelectMediaActivity
import com.dralatro.ve.ip.model.AssetDataItem
import com.dralatro.ve.ip.model.AssetDataMediaType
import com.dralatro.ve.ip.model.AssetDataModel
import config.AdConfig
import app.ui.binding.ActivityVidoPreviewBinding
import app.ui.binding.CardAdShimmerBinding
import dialog.DialogHelper
import exceptions.MediaException
import exceptions.VideoException
import app.video.compress.VideoExporter
import extensions.runAfterLayout
import extensions.setHidden
import helper.AssetUtils
import helper.AudioTrackHelper
import app.download.FileUtils2
import host.MediaActionListener
import app.preview.controls.PreviewHost
import app.http.NameValuePair
import media.crop.FileBytes
import imagefilter.HttpClient
import imagefilter.ImageFilterConfig
import media.crop.PoseCropper
import imageloader.ImageLoadConfig
import imageloader.ThumbnailLoader
import listener.ItemClickHandler
import media.MediaPickRequest
import network.HttpHelper
import okhttp3.Request
import preview.BannerListener
import preview.ClickListener
import preview.DownloadCallback
import preview.ExitDialogListener
import preview.ExportListener
import preview.MediaUpdateCallback
import app.preview.PreviewLoadCallback
import app.preview.PreviewPlaybackListener
import preview.ReplaceCallback
import app.preview.ThumbnailTask
import preview.WatermarkTimer
import template.VidoPreviewData
import ae.quarevex.BitmapUtils2
import tools.WordMatcher
import util.CommonUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Preview screen for one VAE template. It builds a VirtualVideo from the template fragment plus
 * any extra fragments, and lets the user swap media, text and music before exporting with an
 * optional watermark. It needs the "ae_asset_data" and "ae_Info" extras; without either one
 * onCreate calls finish().
 */
class VidoPreviewActivity : BaseExportActivity<ActivityVidoPreviewBinding>(ActivityVidoPreviewBinding::inflate) {

    companion object

    lateinit var assetDataModel: AssetDataModel
    lateinit var mAETemplateInfo: VAETemplateInfo
    lateinit var templateDataItem: VidoPreviewData
    var music: Music? = null
    private var virtualVideo: VirtualVideo? = null
    var checkedPosition = 0
    var isPrepared = false
    private var exportTask: VideoExporter? = null
    private var exportConfig: ExportConfiguration? = null
    private var fragmentInfo: AEFragmentInfo? = null

    val adsViewModel: AdsViewModel by viewModels()

    override fun getExportConfig(): ExportConfiguration? {
        return exportConfig
    }

    var timelineAdapter: TextLayerAdapter? = null

    /**
     * Playback is paused, and ivPlay shown, only when the engine is playing. Built-in watermark
     * scale by export min side: 1440 gives 1, 1080 gives 0.9, 720 gives 0.6, and any other or null
     * value gives 0.45.
     */
    override fun onExportVideo() {
        if (binding.player.engine.isPlaying()) {
            showProgress()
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

        // The bundled watermark is copied to a file once so the exporter can read it from a path.
        // An existing file is never overwritten.
        var watermarkPath = CommonUtils.withSuffix(PathUtils.getWatermarkPath("assets/watermark20.png"), ".png")
        if (!File(watermarkPath).exists()) {
            AssetUtils.copyAsset(assets, "watermark20.png", watermarkPath)
        }
        val remoteConfig = getApp().remoteConfig
        if (remoteConfig != null) {
            val watermarkSettings = remoteConfig.getWatermarkSettings()
            if (watermarkSettings != null) {
                val resource = watermarkSettings.resource()
                if (resource != null) {
                    val file = resource.file()
                    // The remote watermark and its scale rules are used only when the remote file
                    // exists on disk. Otherwise the bundled image and the built-in scale stay.
                    if (file.exists()) {
                        watermarkPath = file.absolutePath
                        val rules = resource.scaleRules()
                        if (rules != null) {
                            for (rule in rules) {
                                // Every rule whose min side matches overwrites scale, so the last
                                // matching rule wins.
                                if (rule != null && rule.minSide() == minSide) {
                                    val ruleScale = rule.scale()
                                    if (ruleScale != null) {
                                        scale = ruleScale
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val builder = ExportConfiguration.Builder()
        builder.watermarkPath = watermarkPath
        // Left and top are fixed at 0.01, and scale sets right and bottom. For a 1080 min side
        // with no remote rule this is RectF(0.01, 0.01, 0.9, 0.9).
        builder.setWatermarkParam(RectF(0.01f, 0.01f, scale, scale))
        val exportConfiguration = ExportConfiguration(builder, 0)

        exportTask = VideoExporter(this@VidoPreviewActivity, ExportListener(this@VidoPreviewActivity))
        // 9:16 (0.5625) is kept only if reading the template throws. The division is in Float, so
        // a zero height gives Infinity or NaN rather than an exception.
        var aspectRatio = 9f / 16

        try {
            aspectRatio = mAETemplateInfo.aeFragmentInfo.width.toFloat() / mAETemplateInfo.aeFragmentInfo.height
        } catch (e: Exception) {
        }
        // The template frame rate is set last, so it replaces the SDK frame rate.
        val sdkConfig = BaseSdkEntry.getSdkService().exportConfig
        val muxerConfig = VideoConfig().apply {
            setAspectRatio(sdkConfig.videoMinSide, aspectRatio)
            setVideoEncodingBitRate(sdkConfig.videoBitratebps)
            setVideoFrameRate(sdkConfig.exportVideoFrameRate)
            setVideoFrameRate(mAETemplateInfo.frameRate)
        }
        val task = exportTask
        if (task != null) {
            val showWaterMask = watermarkEnabled
            var duration: Float
            // A template that throws here exports with duration 0, and the exception goes to the
            // crash reporter.
            try {
                duration = mAETemplateInfo.aeFragmentInfo.duration
            } catch (e: Exception) {
                CrashReporter.logException(e)
                duration = 0f
            }
            // An exporter that already has a configuration keeps it.
            if (task.configuration == null) {
                task.configuration = exportConfiguration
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
     * Adds the template scene, extra fragments, music, background media and blend effects to
     * video. It does nothing when aeFragmentInfo is null. Preview aspect ratio, and forced
     * software decoding for effects without isSameMediaPath, apply only when video is the preview
     * instance virtualVideo.
     */
    fun setupVideo(video: VirtualVideo, cacheBig: Boolean) {
        if (mAETemplateInfo.aeFragmentInfo != null) {
            val duration = mAETemplateInfo.aeFragmentInfo.duration
            // User-picked music always wins over template music, and its volume is re-applied on
            // every rebuild.
            if (userMusic == null) {
                val templateMusic = mAETemplateInfo.music
                this.music = templateMusic
                if (templateMusic != null) {
                    val start = templateMusic.startTime

                    // Trim length: speedCurveScale when secondary reverb options exist. Otherwise
                    // it is (endTime - startTime), or duration when that is NaN or not positive,
                    // divided by speed. With start 2, end 12 and speed 2 the length is 5; a
                    // template duration of 8 keeps it at 5, so setTrim(2, 5).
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
                    this.music?.setVolume(musicManager.musicVolume)
                }
            } else {
                val manager = musicManager
                this.userMusic?.setVolume(manager.musicVolume)
                this.music = userMusic
            }

            // The main fragment always starts at 0. Extra fragments are placed after it below.
            video.addScene(mAETemplateInfo.aeFragmentInfo, 0f, false)
            AnalyzerManager.getInstance().releaseFrame()

            // Segment pre-processing gives the target layer the same video object as the source
            // layer. A pair is skipped when either layer is missing or the source is not a video.
            val processInfoList: List<PreProcessInfo>? = mAETemplateInfo.processInfoList
            if (processInfoList != null && processInfoList.size > 0) {
                val size = mAETemplateInfo.processInfoList.size
                for (i in 0 until size) {
                    val processInfo = processInfoList[i]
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
            // Each extra fragment is assumed to last as long as the main one. With duration 10 and
            // two extras they start at 10 and 20, and total becomes 30.
            val fSize = extraFragments.size
            var total = duration
            for (i in 0 until fSize) {
                val fragmentInfo = extraFragments[i]
                video.addScene(fragmentInfo, (i + 1) * duration, false)
                total += duration
            }

            try {
                val m = this.music
                if (m != null) {
                    val start = m.startTime
                    // Start and end both 0 means no trim was set, so the whole track is used.
                    if (start == m.endTime && start == 0f) {
                        m.endTime = m.duration
                    }
                    m.fadeInTime = 0f
                    m.fadeOutTime = total
                    // A MediaException is only logged, and the preview is built without music.
                    video.setMusicFilter(m)
                }
            } catch (e: MediaException) {
                e.printStackTrace()
            }

            for (backgroundMedia in mAETemplateInfo.background) {
                val media = backgroundMedia.toMediaObject()
                if (media != null) {
                    // Background media is stretched over the whole timeline only when extra
                    // fragments exist. Otherwise it keeps its own range.
                    if (extraFragments.size > 0) {
                        media.setTimelineRange(0f, total)
                    }
                    // Locks on video so this add runs in turn with any other code that
                    // synchronizes on the same instance.
                    synchronized(video) {
                        video.mediaObjects.add(media)
                    }
                }
            }

            for (vidoEffectObject in mAETemplateInfo.blendEffectObject) {
                if (extraFragments.size > 0) {
                    vidoEffectObject.setRepeat(true)
                    vidoEffectObject.setTimelineRange(0f, total)
                }
                video.extraVisuals.add(vidoEffectObject)
                // Software decoding is forced for every effect when the template sets isSwDecode.
                // Otherwise it is forced only for effects without isSameMediaPath that are added
                // to the preview video.
                if (vidoEffectObject.isSameMediaPath || video != this.virtualVideo) {
                    if (!mAETemplateInfo.isSwDecode) {
                        continue
                    }
                }
                vidoEffectObject.setForceSWDecoder(true)
            }
            binding.player.setPreviewFrameRate(mAETemplateInfo.frameRate)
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
     * Rebuilds the preview from scratch and does nothing after destroy. The existing VirtualVideo
     * is reset and reused. Playback restarts only if build succeeds; on VideoException it stays
     * stopped.
     */
    fun refreshPreview() {
        if (isDestroyed) return
        virtualVideo?.reset()
        binding.player.stop()
        binding.player.setAspectRatioFitMode(AspectRatioFitMode.IGNORE_ASPECTRATIO)
        if (virtualVideo == null) {
            virtualVideo = VirtualVideo()
        }
        setupVideo(virtualVideo!!, false)
        try {
            virtualVideo!!.build(binding.player)
            hideProgress()
        } catch (e: VideoException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one AEMediaInfo to mediaInfos for each EDIT layer whose lowercased name does not
     * start with picTag, and returns how many were added. Photo slots start at startIndex and
     * video slots at 0. Text layers use neither index.
     */
    fun buildLayerMedia(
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
        // Timeline start of each entry is offset + layer.startTime, so the same layers can be
        // placed after earlier fragments.
        for (i in layerList.indices) {
            val layer = layerList[i]
            if (layer.getLayerType() == AEFragmentInfo.LayerType.EDIT) {
                val name: String = layer.name
                val lowerName = name.lowercase(Locale.getDefault())
                if (!lowerName.startsWith(picTag)) {
                    count++
                    val duration = layer.endTime - layer.startTime
                    // Once the video list runs out, an empty list leaves the object null. A
                    // non-empty list uses the layer's own file if it exists, or else a copy of a
                    // picked item so no two layers share one instance.
                    if (name.contains("ReplaceableVideoOrPic")) {
                        var `object`: MediaObject? = null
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
                                val picked = CommonUtils.pickItem(1, videoList) as MediaObject?
                                if (picked != null) {
                                    `object` = picked.copy()
                                }
                            }
                        }
                        mediaInfos.add(
                            AEMediaInfo(
                                layer, AEMediaInfo.MediaType.VIDEO, layer.aspectRatio, duration, `object`, offset + layer.startTime
                            )
                        )
                        videoIndex++
                    } else {
                        // Same fallback as the video branch, applied to photoList.
                        if (name.contains("ReplaceablePic")) {
                            var `object`: MediaObject? = null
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
                                    val picked = CommonUtils.pickItem(1, photoList) as MediaObject?
                                    if (picked != null) {
                                        `object` = picked.copy()
                                    }
                                }
                            }
                            mediaInfos.add(
                                AEMediaInfo(
                                    layer, AEMediaInfo.MediaType.IMAGE, layer.aspectRatio, duration, `object`, offset + layer.startTime
                                )
                            )
                        } else {
                            // Text layers build their media from the template's text layer info
                            // and skip the picIndex increment through continue.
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
                                mediaInfos.add(mediaInfo)
                                continue
                            }
                            // A plain image layer has no fallback: past the end of photoList its
                            // object stays null, but picIndex still advances.
                            var `object`: MediaObject? = null
                            if (picIndex < photoList.size) {
                                `object` = photoList[picIndex]
                            }
                            mediaInfos.add(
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
     * Only image sources are handled; for any other media type layerInfoTo is left untouched. A
     * cache hit reuses the earlier result and re-applies the source's current filters.
     */
    fun applyImageFilter(
        isExtra: Boolean,
        processInfo: PreProcessInfo,
        layerInfoFrom: AEFragmentInfo.LayerInfo,
        layerInfoTo: AEFragmentInfo.LayerInfo
    ) {
        val from = layerInfoFrom.mediaObject
        if (from != null && from.mediaType == MediaType.MEDIA_IMAGE_TYPE) {
            // The key changes whenever crop or rotation changes. Path /a.jpg, angle 90, showAngle
            // 0 and clip Rect(0, 0, 100, 100) give "/a.jpg_90_0_Rect(0, 0 - 100, 100)".
            val cachePath = from.mediaPath + "_" + from.angle + "_" + from.showAngle + "_" + from.clipRect
            val cacheMedia = filterCache[cachePath]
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
                "Segment".equals(processInfo.filterEx)
                if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                    if (isExtra) {
                        if ("Face".equals(processInfo.filterEx) && from.clipRectF != null
                            && from.clipRectF.width() != from.width.toFloat()
                            && from.clipRectF.height() != from.height.toFloat()
                        ) {
                            layerInfoTo.setMediaObject(from)
                            return
                        }

                        val percent = layerInfoTo.aspectRatio
                        val model = processInfo.filterEx

                        if (System.currentTimeMillis() > ImageFilterConfig.expireAt
                            || TextUtils.isEmpty(ImageFilterConfig.accessToken)
                        ) {
                            val params = arrayOf(
                                NameValuePair("grant_type", "client_credentials"),
                                NameValuePair("client_id", null),
                                NameValuePair("client_secret", null)
                            )
                            var json: String
                            try {
                                val client = HttpHelper.client()
                                val headers = HttpHelper.headers()
                                val requestBuilder = Request.Builder()
                                val headerCount = headers.size
                                for (i in 0 until headerCount) {
                                    val header = headers[i] as NameValuePair
                                    requestBuilder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
                                        header.name.toString(),
                                        header.value.toString()
                                    )
                                }
                                requestBuilder.vdvwtymvdmxrncjekgbhsljxssucmupk(HttpHelper.buildParams(params))
                                val request = requestBuilder.build()
                                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                                json = if (response.isSuccessful) {
                                    val body = response.body
                                    if (body != null) body.string() else ""
                                } else {
                                    "返回值异常ResponseCode!=200"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                json = "返回值异常ResponseCode:-200"
                            }
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    val jsonObject = JSONObject(json)
                                    ImageFilterConfig.accessToken = jsonObject.optString("access_token")
                                    ImageFilterConfig.expireAt = jsonObject.optInt("expires_in") * 1000 + System.currentTimeMillis()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        var mediaObject: MediaObject?
                        if (!TextUtils.isEmpty(ImageFilterConfig.accessToken)) {
                            try {
                                val oldFilePath = from.mediaPath
                                val imageBytes: ByteArray
                                if ("Face".equals(model)) {
                                    imageBytes = FileBytes.readFile(oldFilePath)
                                } else {
                                    var bitmap = BitmapFactory.decodeFile(oldFilePath)
                                    if (bitmap != null) {
                                        val srcClipRect = from.clipRect
                                        var clipRect = Rect()
                                        if (srcClipRect.isEmpty) {
                                            BitmapUtils2.computeFitRect(percent, bitmap.width, bitmap.height, clipRect, false)
                                        } else {
                                            clipRect = Rect(srcClipRect)
                                        }
                                        val tmp = Bitmap.createBitmap(
                                            bitmap,
                                            clipRect.left,
                                            clipRect.top,
                                            clipRect.width(),
                                            clipRect.height()
                                        )
                                        if (tmp != null && tmp !== bitmap) {
                                            bitmap.recycle()
                                            bitmap = tmp
                                        }
                                        val baos = ByteArrayOutputStream()
                                        bitmap.compress(
                                            if (oldFilePath.lowercase(Locale.getDefault()).endsWith("png"))
                                                Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                                            100,
                                            baos
                                        )
                                        imageBytes = baos.toByteArray()
                                        baos.close()
                                        bitmap.recycle()
                                    } else {
                                        imageBytes = FileBytes.readFile(oldFilePath)
                                    }
                                }
                                val imgParam = "image=" + URLEncoder.encode(PoseCropper.encode(imageBytes), "UTF-8")

                                val result: String? = when (model) {
                                    "Comic" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime",
                                        ImageFilterConfig.accessToken,
                                        imgParam
                                    )
                                    "Sketch" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=pencil"
                                    )
                                    "Cartoon" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=cartoon"
                                    )
                                    "Color_pencil" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=color_pencil"
                                    )
                                    "Warm" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=warm"
                                    )
                                    "Wave" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=wave"
                                    )
                                    "Lavender" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=lavender"
                                    )
                                    "Mononoke" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=mononoke"
                                    )
                                    "Scream" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=scream"
                                    )
                                    "Gothic" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&option=gothic"
                                    )
                                    "Segment" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg",
                                        ImageFilterConfig.accessToken,
                                        imgParam + "&type=foreground"
                                    )
                                    "Face" -> HttpClient.post(
                                        "https://aip.baidubce.com/rest/2.0/image-classify/v1/body_analysis",
                                        ImageFilterConfig.accessToken,
                                        imgParam
                                    )
                                    else -> null
                                }

                                if (!TextUtils.isEmpty(result)) {
                                    val jsonObject = JSONObject(result)
                                    if ("Face".equals(model)) {
                                        val personNum = jsonObject.optInt("person_num")
                                        if (personNum <= 0) {
                                            mediaObject = from
                                        } else {
                                            val personInfos = jsonObject.optJSONArray("person_info")
                                            mediaObject = ImageFilterConfig.applyPersons(from, percent, personInfos)
                                        }
                                    } else {
                                        val targetImage = if ("Segment".equals(model)) jsonObject.optString("foreground") else jsonObject.optString("image")
                                        if (TextUtils.isEmpty(targetImage)) {
                                            mediaObject = from
                                        } else {
                                            val image = Base64.decode(targetImage, Base64.DEFAULT)
                                            val path = PathUtils.getTempFileNameForSdcard("temp_" + oldFilePath.hashCode() + "_" + model, "png")
                                            BitmapUtils.saveByte2File(image, path)
                                            val filtered = MediaObject(path)
                                            mediaObject = filtered
                                            val rect = Rect()
                                            BitmapUtils2.computeFitRect(percent, filtered.width, filtered.height, rect, false)
                                            filtered.clipRect = rect
                                            filtered.angle = from.angle
                                            val filters = from.getFilterList()
                                            if (filters != null && filters.size > 0) {
                                                filtered.changeFilterList(filters)
                                            }
                                        }
                                    }
                                } else {
                                    mediaObject = from
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                mediaObject = from
                            }
                        } else {
                            mediaObject = null
                        }

                        if (mediaObject != null && mediaObject !== from) {
                            filterCache[cachePath] = mediaObject
                            layerInfoTo.setMediaObject(mediaObject)
                        } else {
                            layerInfoTo.setMediaObject(from.copy())
                        }
                    }
                } else {
                    // The target gets a copy, so later edits to one layer's object do not reach
                    // the other.
                    layerInfoTo.setMediaObject(from.copy())
                }
            }
        }
    }

    /**
     * Adds a banner ad to the given parent container when the network and the ad switches allow it.
     */
    fun loadBannerAd(parent: FrameLayout, isBottom: Boolean) {
        val itemBinding = CardAdShimmerBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.item_banner_ad, null)
        )
        val shimmerContainer = itemBinding.shimmerContainer
        // Both early returns come before addView, so parent is left unchanged when offline or when
        // both ad switches are off.
        if (!isNetworkAvailable()) {
            return
        }
        // 平台开关关闭时不展示预览广告
        if (!AdConfig.previewAdEnabled && !AdConfig.bannerAdEnabled) {
            return
        }

        parent.addView(itemBinding.root)
        // The divider is hidden when the banner sits at the bottom.
        itemBinding.divider2.setHidden(isBottom)

        AdLayoutHelper.showContainer(parent)
        shimmerContainer.optjqnetsgivzxutmqpouawpqtuurbbk()

        // The listener is registered before loadBanner starts the load.
        adsViewModel.bannerHelper.register(this, BannerListener(itemBinding, this))

        adsViewModel.loadBanner(
            this,
            parent,
            shimmerContainer,
            "vPreview",
            isBottom,
            AdLoadCallback(28, itemBinding, parent)
        )
    }

    /**
     * Pauses playback and shows ivPlay so the user can resume. hideProgress is the reverse.
     */
    fun showProgress() {
        binding.player.pause()
        val playView = binding.ivPlay
        try {
            playView.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }


    var userMusic: Music? = null

    fun hideProgress() {
        binding.player.start()
        binding.ivPlay.setVisibility(View.GONE)
    }


    /**
     * setUpUi runs before super.onCreate. The result defaults to RESULT_CANCELED, so leaving at
     * any point reports a cancel unless it is set later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val textColor = BaseActivity.TextColor.WHITE
        setUpUi(BaseActivity.BarColor.WHITE, textColor)
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)

        binding.constraintContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        templateId = intent.getStringExtra("vido_tid") ?: "."

        val str = intent.getStringExtra("vido_tdi") ?: ""
        this.templateDataItem = getApp().gson().fromJson(str, VidoPreviewData::class.java)

        val assetData = intent.getParcelableExtra<AssetDataModel>("ae_asset_data")
        val templateInfo = intent.getParcelableExtra<VAETemplateInfo>("ae_Info")
        if (assetData != null && templateInfo != null) {
            assetDataModel = assetData
            val imageCount = assetData.countByMediaType(AssetDataMediaType.IMAGE)
            val bothType = AssetDataMediaType.BOTH
            val picNum = assetData.countByMediaType(bothType) + imageCount
            val textCount = assetData.countByMediaType(AssetDataMediaType.TEXT)
            val videoCount = assetData.countByMediaType(AssetDataMediaType.VIDEO)
            // BOTH items count toward both photo and video slots. 3 IMAGE, 2 BOTH and 1 VIDEO give
            // picNum 5 and a video count of 3.
            templateInfo.setMediaNum(picNum, textCount, assetData.countByMediaType(bothType) + videoCount)

            enabledRepeat = intent.getBooleanExtra("ae_enabled_repeat", false)
            this.mAETemplateInfo = templateInfo
            val imageLoadConfig = ImageLoadConfig.Builder(this, "video_thumbnails")
            // Cache size in KB is a tenth of the maximum heap. A 256 MB heap gives 268435456 * 0.1
            // / 1024, about 26214 KB.
            imageLoadConfig.cacheSize =
                Math.round(0.1f * Runtime.getRuntime().maxMemory() / 1024.0f)
            val loader = ThumbnailLoader(
                this,
                resources.getDimensionPixelSize(R.dimen.preview_music_thumbnail_width),
                resources.getDimensionPixelSize(R.dimen.preview_music_thumbnail_height)
            )
            this.thumbnailLoader = loader
            // Placeholder bitmap; onDestroy recycles it and clears the field.
            loader.bitmap = BitmapFactory.decodeResource(loader.resources, R.drawable.ve_default)
            val createdLoader = thumbnailLoader
            if (createdLoader != null) {
                createdLoader.cache = ImageLoadConfig.create(this, imageLoadConfig)
                createdLoader.Builder().setCacheFactor(1)
            }
            binding.incToolbar.titleBar.setBackgroundColor(resources.getColor(R.color.transparent))
            binding.ivClose.setOnClickListener(ClickListener(this, 0))
            virtualVideo = VirtualVideo()
            this.mediaInfos = ArrayList()
            binding.incToolbar.btnLeft.setOnClickListener(ClickListener(this, 2))
            binding.incToolbar.tvTitle.setText(mAETemplateInfo.name)
            exportConfig = BaseSdkEntry.getSdkService().exportConfig
            binding.incToolbar.btnRight.setOnClickListener(ClickListener(this, 3))
            binding.ivBlur.setOnClickListener(ClickListener(this, 4))
            binding.bnvMenu.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.bnvMenu.itemAnimator = DefaultItemAnimator()
            this.timelineAdapter = thumbnailLoader?.let { TextLayerAdapter(this, it) }
            timelineAdapter?.setOnItemClickListener(ItemClickHandler(this, 24))

            binding.bnvMenu.adapter = timelineAdapter
            val player = binding.player
            player.setOnPlaybackListener(PreviewPlaybackListener(player, this))
            player.setOnClickListener(clickListener)
            binding.ivPlay.setOnClickListener(clickListener)
            binding.tvMusicName.setText(R.string.default_music)

            val imageList = ArrayList<MediaObject?>()
            val mItems = assetDataModel.items
            val itemCount = mItems.size
            var i = 0
            // Every item's media is added, null included, so positions stay aligned with
            // assetDataModel.items.
            while (i < itemCount) {
                val item = mItems[i]
                i++
                imageList.add((item as AssetDataItem).media)
            }

            // play lottie
            val lottieAnimationView: LottieAnimationView = binding.lottieAnimation
            try {
                lottieAnimationView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            lottieAnimationView.mfjqamixgmsbxsmdapffsusclukmpmyt()

            // Videos go into both videoList and mediaList. mediaList keeps every item in order,
            // nulls included.
            for (i2 in imageList.indices) {
                val `object` = imageList[i2]
                if (`object` != null && `object`.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    this.videoList.add(`object`)
                    this.mediaList.add(`object`)
                } else {
                    this.mediaList.add(`object`)
                }
            }

            try {
                // Cleared first so a reload does not add fragments on top of earlier ones. A
                // MediaException from loading is only logged.
                extraFragments.clear()
                WordMatcher.load(mAETemplateInfo.dataPath, PreviewLoadCallback(this))
            } catch (e: MediaException) {
                e.printStackTrace()
            }
            binding.incToolbar.btnRight.setText(R.string.export)
            val musicNameView: TextView = binding.tvMusicName
            musicNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            musicNameView.setSelected(true)
            musicNameView.setSingleLine(true)
            // A marquee scrolls only while the view is selected and single-line. A limit of -1
            // repeats it forever.
            musicNameView.setMarqueeRepeatLimit(-1)
            val watermarkMode = templateDataItem.watermarkMode()
            // The default delay is 7,200,000 ms, which is two hours. It is kept if reading the
            // configured delay throws.
            var delay = 7200000L
            var poll = true
            // Watermark mode 0 turns off both the on-screen overlay and the export watermark. If
            // reading the config throws before adEnabled is set, adEnabled keeps its default of
            // true.
            if (watermarkMode != 0) {
                try {
                    adEnabled = AdConfig.watermarkEnabled
                    poll = AdConfig.watermarkRepeat
                    try {
                        delay = AdConfig.watermarkDelay
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    poll = true
                }
            } else {
                adEnabled = false
                watermarkEnabled = false
            }

            if (adEnabled) {
                val watermarkLayout = binding.flWatermark
                try {
                    watermarkLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                // The overlay always shows the bundled asset, even when export uses a remote
                // watermark file.
                Glide.with(this).load(Uri.parse("file:///android_asset/watermark20.png")).into(binding.ivWatermark)
                runAfterLayout(WatermarkTimer(this, poll, delay), binding.flWatermark)
            }

            // 根据远程配置决定挂载在顶部还是底部
            val remoteConfig = getApp().remoteConfig
            // Missing config, or any position other than "top" in any letter case, puts the banner
            // at the bottom.
            val placement = if (remoteConfig != null) {
                remoteConfig.getAdSettings(App.getConfigKey())?.screens()?.preview()
                    ?.banner()?.position() ?: "bottom"
            } else "bottom"

            if (placement.equals("top", true)) {
                loadBannerAd(binding.flAdTop, false)
            } else {
                loadBannerAd(binding.flAdBottom, true)
            }
            // Returning here skips the finish() that runs when either required extra is missing.
            return
        }
        finish()
    }

    private var adEnabled = true

    /**
     * Back always asks for confirmation first. closePage performs the actual back.
     */
    override fun onBackPressed() {
        val listener = ExitDialogListener(this, 0)
        val string = getString(R.string.sure)
        DialogHelper.showAlertDialog(
            this,
            "Exit",
            "Are you sure you want to leave edit page?",
            string,
            listener,
            getString(R.string.cancel),
            null,
            true
        )
    }

    /**
     * Calls super.onBackPressed directly so the confirmation dialog is not shown again.
     */
    fun closePage() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * The placeholder field is cleared after recycling so nothing draws a recycled bitmap. The
     * exporter is marked cancelled and all media lists and caches are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val loader = thumbnailLoader
        if (loader != null) {
            loader.Builder().setCacheFactor(2)
            val bitmap = loader.bitmap
            if (bitmap != null) {
                bitmap.recycle()
                loader.bitmap = null
            }
            loader.Builder().setCacheFactor(3)
            thumbnailLoader = null
        }

        val task = exportTask
        if (task != null) {
            task.cancelled = true
            val runningTask = task.task
            if (runningTask != null) {
                if (runningTask.isCancelled) {
                    task.task!!.release()
                }
                task.task = null
            }
        }
        binding.player.reset()
        binding.player.disposeItems()
        this.filterCache.clear()
        virtualVideo?.reset()
        virtualVideo = null
        this.mediaList.clear()
        this.videoList.clear()
    }

    override fun onPause() {
        super.onPause()
        val loader = thumbnailLoader
        if (loader != null) {
            synchronized(loader.pauseWorkLock) {}
        }
        if (binding.player.engine.isPlaying()) {
            showProgress()
        }
    }

    /**
     * Wakes any thread waiting on pauseWorkLock. The cast is needed because Kotlin's Any has no
     * notifyAll.
     */
    override fun onResume() {
        super.onResume()
        val loader = thumbnailLoader
        if (loader != null) {
            synchronized(loader.pauseWorkLock) {
                (loader.pauseWorkLock as java.lang.Object).notifyAll()
            }
        }
    }

    fun setProgress4(progress: Int) {
        binding.ahProgressBar.setProgress(progress)
    }

    /**
     * The loading animation is shown only when show is true, but the DownloadCallback task always
     * runs.
     */
    fun playLoading(show: Boolean) {
        if (show) {
            val lottieAnimationView: LottieAnimationView = binding.lottieAnimation
            try {
                lottieAnimationView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            lottieAnimationView.mfjqamixgmsbxsmdapffsusclukmpmyt()
        }
        AudioTrackHelper.execute(DownloadCallback(this))
    }

    /**
     * On a non-OK result, an invalid trim time reopens the picker in mode 0 and a crop cancel
     * reopens it in mode 2; any other non-OK result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
        // The text result replaces the layer at checkedPosition in musicManager's layer adapter. A
        // null text layer info or a missing extra changes nothing.
        if (requestCode == requestText) {
            if (data != null) {
                val aeText = data.getParcelableExtra<AEText>("param_ae_result")
                if (aeText != null) {
                    val manager = musicManager
                    val pos = checkedPosition
                    val layerAdapter = manager.layerAdapter
                    val layer = layerAdapter.getItem(pos)
                    val textLayerInfo = layer.getAETextLayerInfo()
                    if (textLayerInfo != null) {
                        layer.setText(aeText.getText())
                        layer.setTtf(aeText.getTtf(), aeText.getTtfIndex())
                        val textInfo = TextActivity.buildText(
                            textLayerInfo, aeText.getText(), layer.ttf
                        )
                        try {
                            layer.setMediaObject(MediaObject(textInfo))
                            // A negative position skips the list update but still refreshes the
                            // adapter.
                            if (pos >= 0) {
                                layerAdapter.items.set(pos, layer)
                            }
                            layerAdapter.notifyDataSetChanged()
                        } catch (e: MediaException) {
                            e.printStackTrace()
                            return
                        }
                        playLoading(true)
                        return
                    }
                }
            }
        } else if (requestCode == requestMusic) {
            if (data != null) {
                val info = data.getParcelableExtra<AudioMusicInfo>("musicinfo.....")
                if (info != null) {
                    val music = Music(info.getPath())
                    userMusic = music
                    music.setTrim(Utils.ms2s(info.getStart()), Utils.ms2s(info.getEnd()))
                    userMusic?.setVolume(musicManager.musicVolume)

                    binding.tvMusicName.setText(info.getName())
                    Analytics.logEvent(
                        AnalyticsEvent.VIDEO_TEMPLATE_MUSIC_CHANGE,
                        templateId,
                        label = info.getName()
                    )
                } else {
                    binding.tvMusicName.setText(R.string.default_music)
                    userMusic = null
                }
            }
            this.refreshPreview()
            return
        } else if (requestCode != requestSelect && requestCode != requestCrop) {
            // Only the first picked path is used. Images go to crop, which answers with
            // requestSelect; other media go to trim, which answers with requestCrop. Both codes
            // land in the last branch.
            if (requestCode == requestAlbum && data != null) {
                val pathList = data.getStringArrayListExtra("album_result")
                if (pathList != null && pathList.size > 0) {
                    val scene = Scene()
                    try {
                        val media = scene.addMedia(pathList[0])
                        val adapter = timelineAdapter!!
                        val layer = adapter.getItem(checkedPosition)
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
            val layer = timelineAdapter?.getItem(checkedPosition)
            if (scene != null && layer != null) {
                // Only the first media of the returned scene is used.
                val `object` = scene.getAllMedia()[0] as MediaObject
                if (`object`.getFilterList() == null || `object`.getFilterList().size == 0) {
                    val clipRect = `object`.clipRect
                    // Media with no filters and no real crop (an empty clip or the full frame) is
                    // swapped in directly. Anything else goes through ThumbnailTask first.
                    if (clipRect.isEmpty || (clipRect.width() == `object`.getWidth() && clipRect.height() == `object`.getHeight())) {
                        layer.setThumbPath(null)
                        layer.setMediaObject(`object`)
                        val adapter = timelineAdapter!!
                        val pos = checkedPosition
                        if (pos >= 0) {
                            adapter.items.set(pos, layer)
                        }
                        adapter.notifyDataSetChanged()
                        musicManager.updateItem(layer)
                        playLoading(true)
                        return
                    }
                }
                AudioTrackHelper.execute(
                    ThumbnailTask(`object`, layer, this, MediaUpdateCallback(this, layer))
                )
                return
            }
            playLoading(true)
            return
        }
    }

    /**
     * Stores the adapter's checked slot in checkedPosition so onActivityResult updates the same
     * layer. A negative value means nothing is selected, and no picker opens.
     */
    val mediaActionListener: MediaActionListener = object : MediaActionListener {
        override fun onReplace() {
            val activity = this@VidoPreviewActivity
            if (activity.binding.player.engine.isPlaying()) {
                activity.showProgress()
            }
            val adapter = activity.timelineAdapter
            if (adapter != null) {
                val checked = adapter.checked
                activity.checkedPosition = checked
                if (checked >= 0) {
                    SelectMediaActivity.open(
                        activity,
                        MediaPickRequest(activity, checked, activity.assetDataModel, ReplaceCallback(activity, 3))
                    )
                }
            }
        }
    }

    /**
     * Created on first access, after binding exists.
     */
    val musicManager: PreviewHost by lazy { PreviewHost(this) }

    val mediaList: ArrayList<MediaObject?> = ArrayList()

    /** id of the current template (read in onCreate). */
    var templateId: String = "."

    val clickListener: ClickListener = ClickListener(this, 1)
    val videoList = ArrayList<MediaObject?>()
    /**
     * Request codes must stay distinct, since onActivityResult picks its branch by these values
     * alone.
     */
    private val requestAlbum = 10
    private val requestCrop = 14
    private val requestSelect = 16
    private val requestMusic = 20
    private val requestText = 21
    var enabledRepeat = false

    private var thumbnailLoader: ThumbnailLoader? = null

    val extraFragments = ArrayList<AEFragmentInfo>()

    /**
     * Lowercased with the same default locale as layer names in buildLayerMedia, so the prefix
     * test ignores case.
     */
    private val picTag = "fromPic".lowercase(Locale.getDefault())
    /**
     * Filtered media keyed by the applyImageFilter cache path; onDestroy clears it.
     */
    private val filterCache = HashMap<String, MediaObject>()

    var mediaInfos: ArrayList<AEMediaInfo?> = ArrayList()

    val pendingItems = ArrayList<Any?>()
}
