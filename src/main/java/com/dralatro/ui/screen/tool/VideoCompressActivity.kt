package com.dralatro.ui.screen.tool

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import ae.quarevex.ExportHelper
import ae.quarevex.CompressCallbackProxy

import app.compress.BitrateSeekListener
import app.compress.CompressClickListener
import app.compress.CompressErrorReporter
import app.compress.CompressOptionListener
import app.compress.CompressProgressCallback
import app.compress.CompressSeekListener
import app.config3.ConfigStore
import app.media.VideoInfo
import app.ui.binding.VideoCompressBinding
import app.video.compress.CompressResultHandler
import app.video.compress.ExportState
import app.editor.IndexedClickListener
import app.preview.ActionClickListener

import analytics.ShareAnalytics

import com.core.VirtualVideo
import com.core.VirtualVideoView
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.Scene
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.CompressConfiguration
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.maker.publik.utils.ExportUtils
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.RUtils
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity

import exceptions.VideoException

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class VideoCompressActivity : LiteBaseActivity<VideoCompressBinding>(
    VideoCompressBinding::inflate
), View.OnClickListener {
    var aspectRatio = 0f
    var estimatedSize = 0f

    lateinit var srcSizeText: TextView
    lateinit var srcFrameText: TextView
    lateinit var srcBitRateText: TextView
    lateinit var oldSizeText: TextView

    lateinit var bitRateSeekBar: SeekBar
    lateinit var bitRateText: TextView

    lateinit var newSizeText: TextView

    @JvmField var unusedCounter = 0

    lateinit var previewLayout: PreviewFrameLayout
    @JvmField var previewView: VirtualVideoView? = null
    lateinit var playButton: ImageView

    lateinit var playTimeText: TextView
    lateinit var totalTimeText: TextView

    lateinit var timeSeekBar: SeekBar

    @JvmField var minSide = 0

    @JvmField var sourceBitRate = 0f
    @JvmField var fps = 0
    var fileSizeMb = 0f
    var durationSeconds = 0f

    @JvmField var media: MediaObject? = null

    @JvmField var videoWidth: Int = 480
    @JvmField var videoHeight: Int = 640

    @JvmField var frameRate = 0
    var frameId = 0
    @JvmField var targetBitRate: Float = 0.85f
    var sizeRadioId = 0
    var scene: Scene? = null
    @JvmField var spareInt = 0
    @JvmField var frameRadioId = 0
    lateinit var customLayout: LinearLayout

    override fun getExportConfig(): ExportConfiguration {
        return BaseSdkEntry.getSdkService().exportConfig
    }

    fun pausePlayback() {
        if (previewView!!.playbackPreview.isPlaying()) {
            previewView!!.acknowledgePlayback()
        }
        playButton.setImageResource(R.drawable.btn_edit_play)
    }

    @JvmField var contentView: View? = null
    var virtualVideo: VirtualVideo? = null

    fun updateEstimatedSize() {
        // Estimated output size in MB: combined rate times media duration, divided by 8
        estimatedSize = (durationSeconds + targetBitRate) * media!!.duration / 8.0f
        val sizeStr = formatTwoDecimals(estimatedSize)
        val percent = Math.rint(((fileSizeMb - estimatedSize) / fileSizeMb * 100.0f).toDouble())
            .toInt()
        newSizeText.text = StringBuilder().append(sizeStr)
            .append("M(↓").append(percent).append("%)")
            .toString()
    }

    override fun onBackPressed() {
        showExitConfirm { super.onBackPressed() }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnPlay) {
            if (previewView!!.playbackPreview.isPlaying()) {
                pausePlayback()
            } else {
                previewView!!.applyDarkness()
                playButton.setImageResource(R.drawable.btn_edit_pause)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpUi(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.BLACK)

        customLayout = `$`(R.id.mCustom) as LinearLayout
        playButton = `$`(R.id.btnPlay) as ImageView
        srcSizeText = `$`(R.id.srcSize) as TextView
        srcFrameText = `$`(R.id.srcFrame) as TextView
        srcBitRateText = `$`(R.id.srcBitRate) as TextView
        oldSizeText = `$`(R.id.tv_compress_old_size) as TextView
        bitRateSeekBar = `$`(R.id.sb_compress_bit) as SeekBar
        bitRateText = `$`(R.id.tv_compress_bit) as TextView
        newSizeText = `$`(R.id.tv_compress_new_size) as TextView
        previewLayout = `$`(R.id.rlPreview_playerHori) as PreviewFrameLayout
        previewView = `$`(R.id.epvPreviewHori) as VirtualVideoView
        playButton.setOnClickListener(this)
        playTimeText = `$`(R.id.tvPlayTime) as TextView
        totalTimeText = `$`(R.id.tvTotalTime) as TextView
        timeSeekBar = `$`(R.id.seekBarTime) as SeekBar
        timeSeekBar.setOnSeekBarChangeListener(CompressSeekListener(this))
        (`$`(R.id.rg_compress_size) as RadioGroup)
            .setOnCheckedChangeListener(
                CompressOptionListener(
                    this,
                    0
                )
            )
        (`$`(R.id.rg_compress_frame) as RadioGroup)
            .setOnCheckedChangeListener(
                CompressOptionListener(
                    this,
                    1
                )
            )
        bitRateSeekBar.setOnSeekBarChangeListener(
            BitrateSeekListener(
                this
            )
        )
        previewView?.setOnPlaybackListener(
            CompressProgressCallback(
                this
            )
        )
        previewLayout.setOnClickListener(IndexedClickListener(4))

        val mediaScene = intent.getParcelableExtra<Scene>("intent_extra_scene")
        scene = mediaScene
        if (mediaScene == null) {
            onToast(getString(R.string.no_media))
            finish()
        } else {
            val mediaObject: MediaObject? = mediaScene.allMedia[0] as MediaObject?
            media = mediaObject
            aspectRatio = (mediaObject?.width ?: 0).toFloat() / (mediaObject?.height ?: 0).toFloat()
            previewLayout.setAspectRatio(aspectRatio.toDouble())
            contentView = findViewById<View>(android.R.id.content)!!
            virtualVideo = VirtualVideo()
            virtualVideo?.addScene(mediaScene)
            try {
                virtualVideo?.setPlaybackView(previewView)
            } catch (e: VideoException) {
                e.printStackTrace()
            }

            val videoInfo = VideoInfo()
            videoInfo.setPath(media!!.mediaPath)
            frameRate = videoInfo.getInfo(4).toInt()
            fps = frameRate
            val durationStr = videoInfo.getInfo(6)
            sourceBitRate = (videoInfo.getInfo(1).toInt()) / 1000f / 1000f
            durationSeconds = (durationStr.toInt()) / 1000f / 1000f
            videoWidth = media!!.width
            videoHeight = media!!.height
            targetBitRate = sourceBitRate

            srcBitRateText.text = formatTwoDecimals(sourceBitRate).plus("Mbps")
            srcFrameText.text = "$fps/s"
            srcSizeText.text = "$videoWidth*$videoHeight"
            minSide = if (videoWidth > videoHeight) videoHeight else videoWidth
            bitRateSeekBar.max = (100.0f * targetBitRate).toInt()
            bitRateSeekBar.progress = (100.0f * targetBitRate).toInt()
            bitRateText.text = formatTwoDecimals(targetBitRate).plus("Mbps")

            val mediaPath = media!!.mediaPath
            // Content URIs are measured through their file descriptor
            val fileSize = if (RUtils.isUri(mediaPath)) {
                var stream: FileInputStream? = null
                var size = 0L
                try {
                    val descriptor = contentResolver.openFileDescriptor(Uri.parse(mediaPath), "r")
                    stream = ParcelFileDescriptor.AutoCloseInputStream(descriptor!!)
                    size = stream.available().toLong()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                    }
                }
                size
            } else {
                File(mediaPath).length()
            }

            fileSizeMb = if (fileSize > 0L) {
                fileSize / 1024.0f / 1024.0f
            } else {
                (durationSeconds + targetBitRate) * media!!.duration / 8.0f
            }

            val oldSize = formatTwoDecimals(fileSizeMb).plus("MB")
            oldSizeText.text = oldSize
            updateEstimatedSize()

            if (sourceBitRate < 0.5f) {
                SysAlertDialog.createSingleAlertDialog(
                    this,
                    "",
                    getString(R.string.bit_point),
                    "",
                    "",
                    null,
                    getString(R.string.album_dialog_ok),
                    ActionClickListener(this, 5),
                    false,
                    null,
                    17
                ).show()
            }

            customLayout.visibility = 0
            targetBitRate = kotlin.math.min(
                sourceBitRate,
                kotlin.math.max(0.5f, sourceBitRate / 2.0f)
            )
            bitRateSeekBar.progress = (100.0f * targetBitRate).toInt()
            bitRateText.text = formatTwoDecimals(targetBitRate).plus("Mbps")
            bitRateText.text = formatTwoDecimals(targetBitRate).plus("Mbps")

            sizeRadioId = if (minSide < 720) {
                R.id.size_original
            } else {
                R.id.size_720p
            }
            frameId = if (frameRate < 24) {
                R.id.frame_original
            } else {
                R.id.frame_24
            }
            frameRadioId = frameId

            (`$`(sizeRadioId) as RadioButton).isChecked = true
            (`$`(frameId) as RadioButton).isChecked = true
        }

        binding.cancelImage.setOnClickListener(CompressClickListener(this, 0))
        binding.sureImage.setOnClickListener(CompressClickListener(this, 1))
        val animationLayout = binding.contentLayout
        val layoutTransition = animationLayout.layoutTransition
        layoutTransition.enableTransitionType(4)

        ShareAnalytics.trackEvent(
            AnalyticsEvent.TOOLS_OPEN,
            "VCompress"
        )
    }

    override fun onDestroy() {
        if (previewView != null) {
            previewView!!.reset()
            previewView = null
        }
        scene = null
        media = null
        super.onDestroy()
    }

    override fun onExportVideo() {
        pausePlayback()
        val sdkService = BaseSdkEntry.getSdkService()
        if (sdkService != null) {
            val builder = CompressConfiguration.Builder()
            builder.keepAudio = true
            builder.ratio = kotlin.math.max(0.01, targetBitRate.toDouble())
            if (videoWidth != 0) {
                builder.maxWidth = kotlin.math.max(240, kotlin.math.min(videoWidth, 4096))
            }
            if (videoHeight != 0) {
                builder.maxHeight = kotlin.math.max(240, kotlin.math.min(videoHeight, 4096))
            }
            builder.frameRate = kotlin.math.min(
                60,
                kotlin.math.max(1, fps)
            )
            builder.outputPath = PathUtils.getVEDCIM()
            val config = CompressConfiguration(builder)
            ConfigStore.writeParcel(
                AppConfiguration.getSharedPreferences(),
                "compress_configuration_key",
                config
            )
            sdkService.compressConfig = config
        }

        val compressSourcePath = media!!.mediaPath
        val compressSession = CompressErrorReporter(this)
        if (BaseSdkEntry.appKeyIsInvalid(this)) {
            return
        }
        val finalConfig =
            BaseSdkEntry.getSdkService().compressConfig.toCompressConfig()
        ExportState.compressSession = compressSession
        ExportState.defaultPath = getString(R.string.compress_cancel)
        val useMediaStore = Build.VERSION.SDK_INT >= 29 &&
            BaseSdkEntry.getSdkService().exportConfig.saveToAlbum
        ExportState.useContentResolver = useMediaStore
        val targetPath: String
        if (useMediaStore) {
            val exportConfig = BaseSdkEntry.getSdkService().exportConfig
            ExportState.contentValues = ExportUtils.createContentValue(
                finalConfig.width,
                finalConfig.height,
                0,
                exportConfig.artist,
                PathUtils.createVideoDisplayName(),
                0
            )
            ExportState.contentValues.put("relative_path", exportConfig.relative_path)
            ExportState.contentValues.put("is_pending", 1)
            targetPath = contentResolver
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ExportState.contentValues)
                .toString()
            ExportState.mediaUri = targetPath
        } else {
            targetPath = PathUtils.getDstFilePath(
                BaseSdkEntry.getSdkService().compressConfig.outputPath
            )
            ExportState.mediaUri = targetPath
        }

        val compressResultHandler = CompressResultHandler(this)
        val callbackProxy = CompressCallbackProxy(
            compressResultHandler,
            finalConfig,
            this,
            compressSourcePath,
            targetPath
        )
        ExportHelper.startExport(
            callbackProxy,
            finalConfig,
            this,
            compressSourcePath,
            targetPath
        )
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (previewView!!.playbackPreview.isPlaying()) {
                previewView!!.applyDarkness()
                playButton.setImageResource(R.drawable.btn_edit_pause)
            } else {
                pausePlayback()
            }
        }
    }

    companion object {
        const val ZERO = 0
        @JvmStatic
        fun formatTwoDecimals(value: Float): String {
            return String.format(Locale.ENGLISH, "%.2f", value)
        }
    }
}
