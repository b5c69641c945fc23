package com.dralatro.ui.screen.tool

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import ae.quarevex.BitmapUtils2
import app.callback.ViewUtils
import com.core.VirtualVideo
import com.core.models.AnimationGroup
import com.core.models.AnimationObject
import com.core.models.FlipType
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.VideoConfig
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.screen.home.MainActivity
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import app.download3.RatioAdapter
import app.audio.EngineManager
import app.media3.StorageDirs
import app.activity.LoadingDialog
import app.ui.binding.CropLayoutBinding
import app.ads7.CropToolCallback
import app.compress.CropAdapterFactory
import app.compress.CropBitmapLoader
import app.compress.CropButtonListener
import app.compress.CropTouchListener
import app.compress.CropSeekBarListener
import app.compress.CropPlayerCallback
import decoration.SpaceItemDecoration
import app.video.compress.VideoExporter
import app.media.VideoInfo
import app.audio.BeatInfoListener
import analytics.ShareAnalytics
import ratio.RatioHelper
import app.window.EdgeToEdge
import exceptions.VideoException
import java.io.File

class CropVideoActivity : LiteBaseActivity<CropLayoutBinding>(CropLayoutBinding::inflate) {
    override fun clickView(v: View) {
        if (v.id == R.id.ivCancel){
            onBackPressed()
            return
        }
        pausePlayback()
        if (v.id == R.id.btn_reset) {
            cropRect = RectF(initialCropRect)
            media!!.showAngle = initialAngle
            media!!.flipType = flipType
            setCropMode(1)
            media!!.setShowRectF(null)
            media!!.setClipRectF(null)
            binding.cropFramePreview.setAspectRatio(aspectRatio)
            setSureEnabled(false)
            prepareVideo()
            binding.playTimeText.text = "00:00.0"
            binding.mediaPlayer.seekTo(0.0f, 5)
            binding.timeSeekBar.progress = 0
            seekValue = 0.0f
        } else {
            if (v.id == R.id.btn_rotate) {
                rotated = true
                if (media != null) {
                    val baseAngle = media!!.showAngle
                    media!!.setShowRectF(null)
                    media!!.setClipRectF(null)
                    binding.cropView.visibility = View.INVISIBLE
                    media!!.showAngle = baseAngle + 90
                    if (rotateMode == 1) {
                        cropRect = Utils.rotateClipRecF(
                            binding.cropView.crop,
                            binding.cropView.photo
                        )
                    } else {
                        cropRect!!.setEmpty()
                    }
                    initialCropRect!!.setEmpty()
                    val rotateAspectRatio =
                        if (media!!.checkIsLandRotate()) media!!.height / media!!.width.toDouble() else media!!.width / media!!.height.toDouble()
                    binding.cropFramePreview.setAspectRatio(
                        rotateAspectRatio
                    )
                    prepareVideo()
                    binding.mediaPlayer.seekTo(
                        seekValue,
                        5
                    )
                }
                setSureEnabled(true)
            } else if (v.id == R.id.btn_flip_vertical) {
                val curRect = RectF(binding.cropView.crop)
                val fullRect = binding.cropView.photo
                val top =
                    (fullRect.height() - curRect.top).toInt().toFloat()
                val bottom = (top - curRect.height()).toInt().toFloat()
                cropRect!![
                    curRect.left, bottom, curRect.right] = top
                flipCrop(true)
                setSureEnabled(true)
            } else if (v.id == R.id.btn_flip_horizontal) {
                val curRect = RectF(binding.cropView.crop)
                val fullRect = binding.cropView.photo
                val right =
                    (fullRect.width() - curRect.left).toInt().toFloat()
                val left = (right - curRect.width()).toInt().toFloat()
                cropRect!![
                    left, curRect.top, right] = curRect.bottom
                flipCrop(false)
                setSureEnabled(true)
            } else if (v.id == R.id.ivSure) {
                confirmCrop()
            }
        }
    }

    override fun getExportConfig(): ExportConfiguration {
       return BaseSdkEntry.getSdkService().exportConfig
    }

    fun updateTime(msec: Int) {
        binding.playTimeText.text = DateTimeUtils.stringForMillisecondTime(msec, true, true)
        binding.mediaPlayer.seekTo(msec / 1000.0f, 5)
    }

    fun pausePlayback() {
        if (binding.mediaPlayer.isPlaying) {
            binding.mediaPlayer.pause()
        }
        binding.playButton.setImageResource(R.drawable.btn_edit_play)
    }

    override fun onBackPressed() {
        showExitConfirm {
            val intent = Intent()
            intent.putExtra("extra_v_progress", binding.mediaPlayer.currentPosition)
            setResult(RESULT_CANCELED, intent)
            binding.mediaPlayer.stop()
            super.onBackPressed()
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
        }
    }

    @JvmField var scene: Scene? = null
    var sourceTag: String? = null
    @JvmField var outputPath: String? = null
    @JvmField var inputPath: String? = null
    var titleText: String? = null
    @JvmField var media: MediaObject? = null
    var originalMedia: MediaObject? = null
    var exportMedia: MediaObject? = null
    var virtualVideo: VirtualVideo? = null
    val infoListener = BeatInfoListener { _, _, _ -> }
    @JvmField var exifInfo: ExifInfo? = null
    var cropRect: RectF? = null
    var initialCropRect: RectF? = null
    var flipType: FlipType? = null
    var initialAngle = 0
    @JvmField var inputUri: Uri? = null
    @JvmField var outputUri: Uri? = null
    @JvmField var savingDialog: LoadingDialog? = null
    val adapter: RatioAdapter by lazy {
        CropAdapterFactory(this, 1).invoke() as RatioAdapter
    }
    var aspectRatio = 0.0
    @JvmField var rotateMode = 0
    @JvmField var rotated = false
    var hideCropView = false
    @JvmField var seekValue = 0f
    /** Duration of the preview, in seconds. */
    @JvmField var pendingAspect = 0f
    var scaleValue = 0f
    var maxBitmapSize = 0
    var cropAspect = 1.0f
    var mediaAspect = -1f
    val useCopy = true
    @JvmField val seekMax = 50
    /** Shows the crop frame again once the preview has been reloaded (after a turn). */
    @JvmField val handler = Runnable {
        if (!hideCropView) binding.cropView.visibility = View.VISIBLE
    }
    var videoOb: VideoOb? = null

    companion object Launcher{
        @JvmStatic
        fun start(activity: MainActivity, scene: Scene?) {
            val intent = Intent()
            intent.setClass(activity, CropVideoActivity::class.java)
            intent.putExtra("intent_extra_scene", scene)
            intent.putExtra("need_export", true)
            intent.putExtra("show_proportion", true)
            intent.putExtra("param_show_ae_replace", false)
            intent.putExtra("hide_mirror", false)
            intent.putExtra("title", activity.getString(R.string.preview_crop))
            intent.putExtra("param_gone_bottom_menu", true)
            activity.startActivityForResult(intent, 123)
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpUi(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.BLACK)
        activityTag = "ca"
        if (!EngineManager.initialized) {
            finish()
            return
        }
        EdgeToEdge.enableEdgeToEdge(this, binding.root)
        val intent = intent
        scene = intent.getParcelableExtra("intent_extra_scene")
        val hideBottomMenu = intent.getBooleanExtra("param_gone_bottom_menu", false)
        titleText = intent.getStringExtra("title")
        if (!hideBottomMenu) {
            findViewById<View>(R.id.titlebar_layout)?.visibility = View.GONE
            val tvBottomTitle = `$`(R.id.tvBottomTitle) as TextView
            if (!TextUtils.isEmpty(titleText)) {
                tvBottomTitle.text = titleText
            } else {
                tvBottomTitle.setText(R.string.preview_edit_pic)
            }
        }
        binding.cancelButton.setOnClickListener(CropButtonListener(this,0))
        mediaAspect = intent.getFloatExtra("media_asp", -1f)
        cropAspect = intent.getFloatExtra("param_default_crop_asp", -1f)
        intent.getBooleanExtra("param_show_ae_replace", false)
        val hideMirror = intent.getBooleanExtra("hide_mirror", false)
        hideCropView = intent.getBooleanExtra("hide_cropview", false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = SpaceItemDecoration(15, 0)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter.setSelectedPosition(1)
        adapter.itemActionListener = CropToolCallback(this, 17)
        if (!hideMirror) {
            if (intent.getBooleanExtra("hide_mirror_menu", false)) {
                `$`(R.id.btn_flip_horizontal).visibility = View.GONE
                `$`(R.id.btn_flip_vertical).visibility = View.GONE
            }
        }
        if (scene == null) {
            finish()
            return
        }
        media = scene!!.allMedia[0] as MediaObject
        originalMedia = media!!.copy()
        media!!.showAngle = originalMedia!!.showAngle / 90 * 90
        if (media != null) videoOb = media!!.tag as VideoOb?
        if (videoOb == null) {
            videoOb = VideoOb.createVideoOb(media!!.mediaPath)
            media!!.tag = videoOb
        }
        val animGroupList = media!!.animGroupList
        if (animGroupList != null && animGroupList.size == 1) {
            if ((media!!.animGroupList[0] as AnimationGroup).isValid) {
                val obj = (media!!.animGroupList[0] as AnimationGroup).animationObjectList[0] as AnimationObject
            }
        }
        media!!.setAnimationList(null)

        if (cropAspect > 0 && (videoOb!!.cropMode == 1 || videoOb!!.cropMode == 0)) {
            val clipRectF = media!!.clipRectF
            // Only an unset clip or one covering the whole media is replaced by the default aspect
            val isFullClip = clipRectF == null
                    || clipRectF.isEmpty
                    || (Math.abs(clipRectF.width() - media!!.widthInternal) < 1.0f
                    && Math.abs(clipRectF.height() - media!!.heightInternal) < 1.0f)
                    || (Math.abs(clipRectF.width() - media!!.heightInternal) < 1.0f
                    && Math.abs(clipRectF.height() - media!!.widthInternal) < 1.0f)
            if (isFullClip) {
                if (Math.abs(cropAspect - 1.0f) < 0.01f) {
                    videoOb!!.cropMode = 2
                } else if (Math.abs(cropAspect - 0.5625f) < 0.01f) {
                    videoOb!!.cropMode = -2
                } else if (Math.abs(cropAspect - 1.7777778f) < 0.01f) {
                    videoOb!!.cropMode = -1
                } else if (Math.abs(cropAspect - media!!.width.toFloat() / media!!.height) < 0.01f) {
                    videoOb!!.cropMode = 0
                } else {
                    videoOb!!.cropMode = 0
                    if (cropAspect > 0.0f) {
                        cropRect = RectF()
                        val outRect = Rect()
                        if (media!!.angle == 270 || media!!.angle == 90) {
                            BitmapUtils2.alignRectTo16(
                                cropAspect,
                                media!!.height,
                                media!!.width,
                                outRect,
                                false
                            )
                        } else {
                            BitmapUtils2.alignRectTo16(
                                cropAspect,
                                media!!.width,
                                media!!.height,
                                outRect,
                                false
                            )
                        }
                        media!!.setClipRectF(RectF(outRect))
                    }
                }
            }
        }

        val rectF = media!!.clipRectF
        if ((((rectF == null
                    || rectF.isEmpty) || (rectF.width() == media!!.width.toFloat()) && (rectF.height() == media!!.height.toFloat()))
                    && -1f != mediaAspect)
        ) {
            val outRect = Rect()
            BitmapUtils2.alignRectTo16(
                mediaAspect,
                media!!.width,
                media!!.height,
                outRect,
                false
            )
            media!!.setClipRect(outRect)
        }
        if (hideMirror) {
            binding.rotateMirrorLayout.visibility = View.GONE
        }

        binding.cropView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.cropView.setIcropListener(
            CropTouchListener(this)
        )
        val rotateAspectRatio = if (media!!.checkIsLandRotate()) media!!.height / media!!.width.toDouble() else media!!.width / media!!.height.toDouble()
        aspectRatio = rotateAspectRatio
        binding.cropFramePreview.setAspectRatio(aspectRatio)
        rotateMode = 1
        virtualVideo = VirtualVideo()
        binding.mediaPlayer.setOnPlaybackListener(CropPlayerCallback(this))
        var mediaCropAction = media!!.clipRectF
        // Map the stored clip into the rotated preview coordinates
        if (media!!.showAngle != 0) {
            val videoW = media!!.width
            val videoH = media!!.height
            val showRectActionCur = RectF()
            if (media!!.showAngle == 90) {
                showRectActionCur[
                    mediaCropAction!!.top, videoW - mediaCropAction!!.right, mediaCropAction!!.top + mediaCropAction!!.height()] = videoW - mediaCropAction!!.right + mediaCropAction!!.width()
            } else if (media!!.showAngle == 180) {
                showRectActionCur[
                    videoW - mediaCropAction!!.right, videoH - mediaCropAction!!.bottom, videoW - mediaCropAction!!.right + mediaCropAction!!.width()] = videoH - mediaCropAction!!.bottom + mediaCropAction!!.height()
            } else if (media!!.showAngle == 270) {
                showRectActionCur[
                    videoH - mediaCropAction!!.bottom, mediaCropAction!!.left, videoH - mediaCropAction!!.bottom + mediaCropAction!!.height()] = mediaCropAction!!.left + mediaCropAction!!.width()
            } else {
                showRectActionCur.set(mediaCropAction!!)
            }
            cropRect = RectF(showRectActionCur)
        } else {
            cropRect = RectF(mediaCropAction)
        }
        initialCropRect = RectF(cropRect)
        setSureEnabled(false)
        initialAngle = media!!.angle
        flipType = media!!.flipType
        media!!.setClipRectF(null)
        media!!.setShowRectF(null)
        prepareVideo()
        binding.mediaPlayer.seekTo(
            intent.getFloatExtra("extra_v_progress", 0f),
            5
        )
        binding.mediaPlayer.setAutoRepeat(false)
        binding.mediaPlayer.setOnInfoListener(infoListener)

        if (hideBottomMenu) {
            binding.cropView.setOverlayShadowColor(
                resources.getColor(R.color.transparent_black)
            )
            binding.playButton.setOnClickListener(CropButtonListener(this,1))
            binding.timeSeekBar.setOnSeekBarChangeListener(CropSeekBarListener(this))
        }
        binding.sureButton.setOnClickListener(CropButtonListener(this,2))

        val isVideo = ViewUtils.isVideo(media!!.mediaOrignalPath)
        if (isVideo) {
            ShareAnalytics.trackEvent(AnalyticsEvent.TOOLS_OPEN, "VCrop")
        } else {
            ShareAnalytics.trackEvent(AnalyticsEvent.TOOLS_OPEN, "ICrop")
        }
    }

    public override fun onDestroy() {
        binding.mediaPlayer.cleanUp()
        super.onDestroy()
        if (virtualVideo != null) {
            virtualVideo!!.reset()
            virtualVideo = null
        }
    }

    public override fun onExportVideo() {
        val editMediaObj = exportMedia
        pausePlayback()
        if (editMediaObj == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        val exporter = VideoExporter(this, CropToolCallback(editMediaObj, 16))
        val cropRectF = editMediaObj.clipRectF
        if (cropRectF != null && !cropRectF.isEmpty) {
            val isRotate = editMediaObj.checkIsLandRotate()
            val mediaVideoW = if (isRotate) cropRectF.height() else cropRectF.width()
            val mediaVideoH = if (isRotate) cropRectF.width() else cropRectF.height()
        }
        val mediaInfo = VideoInfo()
        mediaInfo.setPath(media!!.mediaPath)
        val newFrameRate = mediaInfo.getInfo(4).toInt()
        val bitRateText = mediaInfo.getInfo(1)
        val extraBitRateText = mediaInfo.getInfo(6)
        val bitRate = bitRateText.toInt()
        val newBitrate = extraBitRateText.toInt() + bitRate
        val mExportVideoWidth = Math.round(binding.cropView.crop.width() / 1.0f)
        val mExportVideoHeight = Math.round(binding.cropView.crop.height() / 1.0f)
        val config = VideoConfig()
        config.setVideoSize(
            mExportVideoWidth,
            mExportVideoHeight
        )
        config.setVideoEncodingBitRate(newBitrate)
        config.setVideoFrameRate(newFrameRate)
        config.setBackgroundColor(Color.BLACK)
        var exportObj = exporter.exportConfig
        if (exportObj == null) {
            exportObj = BaseSdkEntry.getSdkService().exportConfig
            exporter.exportConfig = exportObj
        }
        exporter.startExport(false, config, exportObj!!.saveDir, 0.0f)
    }

    public override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (binding.mediaPlayer.isPlaying) {
            binding.mediaPlayer.start()
            binding.playButton.setImageResource(R.drawable.btn_edit_pause)
        } else {
            pausePlayback()
        }
    }

    fun setSureEnabled(enabled: Boolean) {
        binding.sureButton.isEnabled = enabled
    }

    fun confirmCrop() {
        val crop = binding.cropView.crop
        val videoWidth = media!!.width
        val videoHeight = media!!.height
        val showAngle = media!!.showAngle
        var cropRectF: RectF
        if (showAngle == 90) cropRectF = RectF(
            videoWidth - crop.bottom,
            crop.left,
            videoWidth - crop.bottom + crop.height(),
            crop.left + crop.width()
        )
        else if (showAngle == 180) cropRectF = RectF(
            videoWidth - crop.right,
            videoHeight - crop.bottom,
            videoWidth - crop.right + crop.width(),
            videoHeight - crop.bottom + crop.height()
        )
        else if (showAngle == 270) cropRectF = RectF(
            crop.top,
            videoHeight - crop.right,
            crop.top + crop.height(),
            videoHeight - crop.right + crop.width()
        )
        else cropRectF = RectF(crop.left, crop.top, crop.right, crop.bottom)
        pausePlayback()
        if (!useCopy) {
            media!!.setClipRectF(cropRectF)
            val showRectF = originalMedia!!.showRectF
            if (cropRectF.isEmpty() || showRectF == null || (showRectF.width() == showRectF.height()) && (showRectF.width() == 1f)) {
                media!!.setShowRectF(null)
            } else {
                // Keep the display height and center, adapt the width to the new crop ratio
                val centerX = showRectF.centerX()
                val perHeight = showRectF.height()
                val clipPerWidth = cropRectF.width() / cropRectF.height() * perHeight
                showRectF.left = (centerX - clipPerWidth / 2f)
                showRectF.right = (showRectF.left + clipPerWidth)
                media!!.setShowRectF(showRectF)
            }
            media!!.showAngle = media!!.showAngle + originalMedia!!.angle % 90

            val data = Intent()
            data.putExtra("intent_extra_scene", scene)
            data.putExtra("extra_v_progress", binding.mediaPlayer.currentPosition)
            setResult(RESULT_OK, data)
            finish()
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
        } else {
            val newMedia = media!!.copy()
            exportMedia = newMedia
            newMedia.setClipRectF(cropRectF)
            if (ViewUtils.isVideo(exportMedia!!.mediaOrignalPath)) {
                prepareExport(0)
            } else {
                val actualCropRect = binding.cropView.crop
                val currentImageRect = binding.cropView.photo
                val currentAngle = media!!.showAngle.toFloat()
                val exportVideoWidth = Math.round(actualCropRect.width() / 1.0f)
                val exportVideoHeight = Math.round(actualCropRect.height() / 1.0f)
                // Tolerance in pixels below which the crop counts as unchanged
                val tolerance = Math.round((if (exportVideoWidth < exportVideoHeight) exportVideoHeight else exportVideoWidth) / 1000f) + 1
                val expansionScale = tolerance.toFloat()
                val openDiff = Math.abs(actualCropRect.left - currentImageRect.left) > expansionScale
                        || Math.abs(actualCropRect.top - currentImageRect.top) > expansionScale
                        || Math.abs(actualCropRect.bottom - currentImageRect.bottom) > expansionScale
                        || Math.abs(actualCropRect.right - currentImageRect.right) > expansionScale
                        || currentAngle != 0f
                if (!openDiff) {
                    Toast.makeText(
                        this,
                        "You have not made any changes.\nPlease select crop area and try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                lifecycle
                savingDialog = LoadingDialog(this,"Saving....")
                savingDialog!!.show()

                val destinationDirectory = File(cacheDir, "crop")
                // Create the directory if it does not exist
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs() // Create the directory
                }
                val source = Uri.fromFile(File(exportMedia!!.mediaOrignalPath))
                val baseName = File(exportMedia!!.mediaOrignalPath).nameWithoutExtension
                val currentTimeMillis = System.currentTimeMillis()
                val extension = ViewUtils.getFileExtension(exportMedia!!.mediaOrignalPath)
                val fileName = baseName + "_" + currentTimeMillis + "." + extension
                val output = File(File(StorageDirs.getAppDirectory(), "Image").apply { mkdirs() }, fileName)
                val destination = Uri.fromFile(output)
                if (maxBitmapSize <= 0) {
                    maxBitmapSize = BitmapLoadUtils.calculateMaxBitmapSize(this)
                }

                BitmapLoadUtils.decodeBitmapInBackground(
                    this,
                    source,
                    destination,
                    maxBitmapSize, maxBitmapSize,
                    CropBitmapLoader(this)
                )
            }
        }
    }

    fun flipCrop(flipH: Boolean) {
        if (flipH) media!!.flipType =
            Utils.onVerticalFlipType(media)
        else media!!.flipType =
            Utils.onHorizontalFlipType(media)

        prepareVideo()
        binding.mediaPlayer.seekTo(seekValue, 5)
    }

    fun setCropMode(mode: Int) {

        var fullRectF: RectF
        if (media!!.checkIsLandRotate()) fullRectF = RectF(
            0f, 0f, media!!.height.toFloat(),
            media!!.width.toFloat()
        )
        else fullRectF = RectF(
            0f,
            0f,
            media!!.width.toFloat(),
            media!!.height.toFloat()
        )
        if (cropRect!!.isEmpty) cropRect = RectF(fullRectF)
        binding.cropView.initialize(cropRect, fullRectF)
        videoOb?.cropMode = mode
        val cropView = binding.cropView
        getText(R.string.preview_crop).toString()
        cropView.invalidate()

        val cropSwitch =
            RatioHelper.getRatioSwitch(this, mode)
        when (mode) {
            0 -> {
                val startRectF = binding.cropView.photo
                val bw = startRectF.width()
                val bh = startRectF.height()
                if (bw > 0 && bh > 0) {
                    binding.cropView.applyAspect(bw, bh)
                }
            }

            1 -> {
                binding.cropView.applyAspect(0f, 0f)
                binding.cropView.invalidate()
            }

            else -> if (cropSwitch != null) binding.cropView.applyAspect(
                cropSwitch.ratioWidth, cropSwitch.ratioHeight
            )
        }
    }

    fun prepareVideo() {
        binding.mediaPlayer.reset()
        virtualVideo!!.reset()
        val scene = Scene()
        scene.addMedia(media)
        virtualVideo!!.addScene(scene)
        try {
            virtualVideo!!.build(binding.mediaPlayer)
        } catch (e: VideoException) {
            e.printStackTrace()
            Toast.makeText(this, "Unable to load the preview.", Toast.LENGTH_SHORT).show()
        }
    }

}
