/*
 * Previews the single video passed in as a scene, shows its frame rate, bitrate, dimensions and
 * file size, lets the user choose a target bitrate, size and frame rate, and starts a compression
 * export. onCreate fills the numeric fields that updateEstimatedSize and onExportVideo read later.
 * Listener objects from the compress package are handed this activity and call back into its
 * public members. onExportVideo turns those fields into CompressParams, stores them on the SDK
 * service and in preferences, fills the shared ExportState object and passes a CompressTask to
 * TaskExecutor.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool

import android.animation.LayoutTransition
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.core.VirtualVideoView
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.CompressPresenter
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.CompressConfiguration
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.maker.publik.utils.ExportUtils
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.RUtils
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.particle.ly.lyrical.status.maker.R
import compress.TimeSeekListener
import compress.BindingFactory
import compress.PlaybackListener
import compress.BaseCompressActivity
import compress.RatioCheckListener
import compress.DialogOkListener
import compress.ExportClickListener
import compress.FrameCheckListener
import compress.ExportCallback
import compress.BitSeekListener
import compress.BackPressAction
import compress.CancelClickListener
import compress.PreviewClickListener
import databinding.VideoCompressBinding
import exceptions.VideoBuildException
import export.ExportState
import export.ExportTaskRunner
import metadata.MediaMetadataReader
import metadata.CompressParams
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import style.NavigationBarColor
import style.StatusBarColor
import compressor.CompressConfig
import compressor.CompressTask
import compressor.TaskExecutor
import sdk.SdkService

/**
 * Only the play button uses this class as its click listener. Every other control gets its own
 * listener class that holds a reference to this activity.
 */
class VideoCompressActivity : BaseCompressActivity(), View.OnClickListener {
    companion object {
        /**
         * Start value for the three checked-id fields. onCreate replaces it with real radio button
         * ids when a scene is present.
         */
        const val DEFAULT_STATE = 0

        /**
         * These are only start values for videoWidth and videoHeight. onCreate overwrites both
         * from the media.
         */
        private const val TARGET_WIDTH = 480
        private const val TARGET_HEIGHT = 640

        /**
         * Static bridge that lets BackPressAction reach the private superOnBackPressed, which
         * skips this class's confirmExit override.
         */
        @JvmStatic
        fun callSuperBackPressed(activity: VideoCompressActivity) {
            activity.superOnBackPressed()
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            return String.format(Locale.ENGLISH, "%.2f", value)
        }
    }

    /**
     * Inflated on first access by BindingFactory. onCreate reads binding.root before any
     * findViewById call, so every lookup below searches this layout.
     */
    val binding: VideoCompressBinding by lazy(BindingFactory(this))
    lateinit var compressPresenter: CompressPresenter
    /**
     * The first entry of scene.allMedia. It is null before onCreate and after onDestroy, while
     * most methods dereference it with !!.
     */
    var media: MediaObject? = null
    var scene: Scene? = null
    var previewLayout: PreviewFrameLayout? = null
    var previewPlayer: VirtualVideoView? = null

    var customLayout: LinearLayout? = null
    lateinit var tvPlayTime: TextView
    lateinit var tvTotalTime: TextView
    var seekTime: SeekBar? = null

    lateinit var rootView: View

    var seekBit: SeekBar? = null
    var tvSrcSize: TextView? = null
    var tvSrcFrame: TextView? = null
    var tvSrcBitRate: TextView? = null
    var tvCompressOldSize: TextView? = null
    var tvCompressNewSize: TextView? = null
    var tvCompressBit: TextView? = null
    var btnPlay: ImageView? = null

    var frameRate: Int = 0
    /**
     * srcFrameRate is the value onExportVideo sends. frameRate is only used to pick the default
     * frame radio button.
     */
    var srcFrameRate: Int = 0


    /**
     * Width divided by height. The + 0.0f forces float division, so a zero height gives Infinity
     * or NaN instead of an ArithmeticException.
     */
    var aspectRatio: Float = 0f

    var videoWidth: Int = TARGET_WIDTH
    var videoHeight: Int = TARGET_HEIGHT
    var shortSide: Int = 0
    var lastSeekPosition: Int = 0
    var playPosition: Int = 0

    /**
     * Holds the target bitrate in Mbps. The 0.85 is replaced twice in onCreate: first by the
     * source bitrate, then by the halved default.
     */
    var compressRatio: Float = 0.85F

    var checkedSizeId: Int = DEFAULT_STATE
    var checkedFrameId: Int = DEFAULT_STATE
    var frameCheckedId: Int = DEFAULT_STATE

    var bitRateMbps = 0.0f

    /**
     * Estimated output size in MB, written by updateEstimatedSize.
     */
    var estimatedOldSize = 0.0f
    var srcSizeMb = 0.0f
    /**
     * Set to the value read into videoDuration divided by 1,000,000. Both size estimates add it to
     * compressRatio.
     */
    var frameDuration = 0.0f

    /**
     * Read from the SDK service on every access, so it is never cached here.
     */
    override val exportConfig: ExportConfiguration
        get() = BaseSdkEntry.getSdkService().exportConfig

    override fun onBackPressed() {
        confirmExit(BackPressAction(this))
    }

    // 供 BackPressAction 调用父类的返回处理
    private fun superOnBackPressed() {
        super.onBackPressed()
    }


    /**
     * The play icon is set even when the player was already paused, so the button always ends up
     * matching the paused state. Both previewPlayer and btnPlay must be non-null.
     */
    fun pausePreview() {
        if (previewPlayer!!.player.isPlaying()) {
            previewPlayer!!.pause()
        }
        btnPlay!!.setImageResource(R.drawable.btn_edit_play)
    }

    /**
     * Worked example: frameDuration 0, compressRatio 2.0, media.duration 60 gives (0 + 2) * 60 / 8
     * = 15. With srcSizeMb 30 the reduction is rint(50.0) = 50, and the label reads
     * "15.00M(↓50%)".
     */
    fun updateEstimatedSize() {
        val totalBitrateMbps = frameDuration + compressRatio
        estimatedOldSize = totalBitrateMbps * media!!.duration / 8f
        val sizeText = formatFloat(estimatedOldSize)
        val reduction = Math.rint(((srcSizeMb - estimatedOldSize) / srcSizeMb * 100f).toDouble()).toInt()
        tvCompressNewSize!!.text = "${sizeText}M(↓$reduction%)"
    }

    /**
     * Toggles playback. A playing preview is paused and keeps the play icon; otherwise it starts
     * and shows the pause icon.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnPlay) {
            if (previewPlayer!!.player.isPlaying()) {
                pausePreview()
                return
            }
            previewPlayer!!.start()
            btnPlay!!.setImageResource(R.drawable.btn_edit_pause)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpUi(
            StatusBarColor.BLACK,
            NavigationBarColor.BLACK
        )
        // The content view must be set before the findViewById calls below, otherwise they find
        // nothing.
        setContentView(binding.root)
        customLayout = findViewById<LinearLayout>(R.id.mCustom)

        btnPlay = findViewById<ImageView>(R.id.btnPlay)

        tvSrcSize = findViewById(R.id.srcSize)
        tvSrcFrame = findViewById(R.id.srcFrame)
        tvSrcBitRate = findViewById(R.id.srcBitRate)

        tvCompressOldSize = findViewById(R.id.tv_compress_old_size)
        seekBit = findViewById(R.id.sb_compress_bit)
        tvCompressBit = findViewById(R.id.tv_compress_bit)
        tvCompressNewSize = findViewById(R.id.tv_compress_new_size)

        previewLayout = findViewById<PreviewFrameLayout>(R.id.rlPreview_playerHori)
        previewPlayer = findViewById<VirtualVideoView>(R.id.epvPreviewHori)
        btnPlay?.setOnClickListener(this)
        tvPlayTime = findViewById<TextView>(R.id.tvPlayTime)
        tvTotalTime = findViewById<TextView>(R.id.tvTotalTime)

        seekTime = findViewById<SeekBar>(R.id.seekBarTime)
        seekTime?.setOnSeekBarChangeListener(TimeSeekListener(this))

        findViewById<RadioGroup>(R.id.rg_compress_size).setOnCheckedChangeListener(RatioCheckListener(this))
        findViewById<RadioGroup>(R.id.rg_compress_frame).setOnCheckedChangeListener(FrameCheckListener(this))
        seekBit?.setOnSeekBarChangeListener(BitSeekListener(this))

        previewPlayer?.setOnPlaybackListener(PlaybackListener(this))

        previewLayout?.setOnClickListener(PreviewClickListener())

        val sceneExtra = intent.getParcelableExtra<Scene>("intent_extra_scene")
        scene = sceneExtra
        // finish() does not return from onCreate, so the export and cancel listeners at the end
        // are still attached on this path.
        if (sceneExtra == null) {
            onToast(getString(R.string.no_media))
            finish()
        } else {
            // Only the first media of the scene is used. An empty list throws here.
            media = sceneExtra.allMedia[0] as MediaObject?


            aspectRatio = (media?.width ?: 0) / ((media?.height ?: 0) + 0.0f)
            previewLayout!!.setAspectRatio(aspectRatio)

            rootView = findViewById<View>(android.R.id.content)
            compressPresenter = CompressPresenter()
            // The scene must be added before the player is bound. A VideoBuildException is only
            // logged, and the rest of the screen is still set up.
            compressPresenter.addScene(scene)
            try {
                compressPresenter.bindPlayer(previewPlayer)
            } catch (e: VideoBuildException) {
                e.printStackTrace()
            }
            val mediaMetadataReader = MediaMetadataReader()
            mediaMetadataReader.setDataSource(media!!.mediaPath)
            // A missing or decimal frame rate or bitrate counts as 0; a missing or non-numeric
            // duration still throws NumberFormatException and aborts onCreate.
            frameRate = mediaMetadataReader.extractMetadata(4)?.toFloatOrNull()?.toInt() ?: 0
            srcFrameRate = frameRate
            val videoDuration = mediaMetadataReader.extractMetadata(6)
            val videoBitrate = mediaMetadataReader.extractMetadata(1)?.toIntOrNull() ?: 0
            // The raw value is divided by 1000 twice, so 4,000,000 becomes 4.0 Mbps. A missing or
            // non-integer value gives 0.
            bitRateMbps = (videoBitrate / 1000f) / 1000f
            frameDuration = (videoDuration.toInt().toFloat() / 1000f) / 1000f
            videoWidth = media!!.width
            videoHeight = media!!.height
            // The seek bar counts hundredths of Mbps, and its max is fixed at the source bitrate.
            // For 4.0 Mbps, max and progress are both 400, so the user cannot pick more than the
            // source.
            compressRatio = bitRateMbps
            tvSrcBitRate!!.text = formatFloat(bitRateMbps) + "Mbps"
            tvSrcFrame!!.text = srcFrameRate.toString() + "/s"
            tvSrcSize!!.text = videoWidth.toString() + "*" + videoHeight

            // 计算较小边
            shortSide = if (videoWidth > videoHeight) videoHeight else videoWidth

            seekBit!!.max = (compressRatio * 100f).toInt()
            seekBit!!.progress = (compressRatio * 100f).toInt()
            tvCompressBit!!.text = formatFloat(compressRatio) + "Mbps"

            val path = media!!.mediaPath
            val resolver = contentResolver

            // 先尝试获取源文件大小
            var srcFileSize = 0L
            // The path is either a plain file path or a content URI string. For a URI, the size
            // comes from available() on a stream over the opened descriptor.
            if (!RUtils.isUri(path)) {
                val file = File(path)
                srcFileSize = file.length()
            } else {
                var fileInputStream: FileInputStream? = null
                try {
                    val descriptor = resolver.openFileDescriptor(Uri.parse(path), "r")!!
                    fileInputStream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
                    srcFileSize = fileInputStream.available().toLong()
                } catch (tw: IOException) {
                    tw.printStackTrace()
                } finally {
                    try {
                        fileInputStream?.close()
                    } catch (ignored: IOException) {
                    }
                }
            }

            // 无法取得文件大小时按码率估算原始大小
            val oldSizeMb = if (srcFileSize > 0) {
                srcFileSize / 1024f / 1024f
            } else {
                // Same formula as updateEstimatedSize. At this point compressRatio still equals
                // the source bitrate, so this estimates the original size.
                val totalMbps = frameDuration + compressRatio
                media!!.duration * totalMbps / 8f
            }

            srcSizeMb = oldSizeMb
            tvCompressOldSize!!.text = formatFloat(oldSizeMb) + "MB"
            // Runs while compressRatio is still the source bitrate. The default is lowered only
            // afterwards, and this method does not call updateEstimatedSize again.
            updateEstimatedSize()

            // A source below 0.5 Mbps gets a non-cancelable notice, whose OK button is handled by
            // DialogOkListener.
            if (bitRateMbps < 0.5f) {
                val alertDialog = SysAlertDialog.createSingleAlertDialog(
                    this,
                    "",
                    getString(R.string.bit_point),
                    "",
                    "",
                    null,
                    getString(R.string.album_dialog_ok),
                    DialogOkListener(this),
                    false,
                    null,
                    Gravity.CENTER
                )
                alertDialog.show()
            }
            customLayout!!.visibility = View.VISIBLE
            // Default target is half the source, at least 0.5 and never above the source. 4.0
            // gives min(4.0, 2.0) = 2.0; 0.8 gives min(0.8, 0.5) = 0.5; 0.3 gives min(0.3, 0.5) =
            // 0.3.
            compressRatio = Math.min(bitRateMbps, Math.max(0.5f, bitRateMbps / 2f))
            seekBit!!.progress = (compressRatio * 100f).toInt()
            tvCompressBit!!.text = formatFloat(compressRatio) + "Mbps"
            tvCompressBit!!.text = formatFloat(compressRatio) + "Mbps"


            // 根据实际的较小边设置分辨率选项
            checkedSizeId = if (shortSide < 720) {
                R.id.size_original  // 较小边 < 720，选中"原始"
            } else {
                R.id.size_720p      // 较小边 >= 720，选中"720p"
            }

            // 根据实际的帧率设置帧率选项
            checkedFrameId = if (frameRate < 24) {
                R.id.frame_original  // 帧率 < 24，选中"原始"
            } else {
                R.id.frame_24        // 帧率 >= 24，选中"24 fps"
            }

            // 初始化 frameCheckedId 为默认选中值
            frameCheckedId = checkedFrameId
            // The RadioGroup listeners were attached above, so checking these buttons also goes
            // through RatioCheckListener and FrameCheckListener.
            findViewById<RadioButton>(checkedSizeId).isChecked = true
            findViewById<RadioButton>(checkedFrameId).isChecked = true
        }

        binding.apply {
            btnExport.setOnClickListener(ExportClickListener(this@VideoCompressActivity))
            btnCancel.setOnClickListener(CancelClickListener(this@VideoCompressActivity))
            // Requires lShowWatermarkVideo to already have a LayoutTransition from the layout,
            // because layoutTransition is used without a null check.
            lShowWatermarkVideo.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    override fun onDestroy() {
        if (previewPlayer != null) {
            // The player is released and cleared. Any later pausePreview call would throw on
            // previewPlayer!!.
            previewPlayer!!.cleanUp()
            previewPlayer = null
        }
        scene = null
        media = null
        super.onDestroy()
    }

    override fun onExportVideo() {
        // Playback is paused first so the preview is not running during export.
        pausePreview()


        val sdkService = BaseSdkEntry.getSdkService()
        if (sdkService != null) {
            val compressParams = CompressParams()
            compressParams.hardwareEncoding = false
            // 码率下限 0.01
            compressParams.bitRate = max(0.01, compressRatio.toDouble())

            // 分辨率限制在 240 到 4096 之间
            if (videoWidth != 0) {
                // Clamped to 240..4096: 5000 becomes 4096 and 100 becomes 240. A zero dimension is
                // skipped, leaving the CompressParams default.
                compressParams.width = max(240, min(videoWidth, 4096))
            }
            if (videoHeight != 0) {
                compressParams.height = max(240, min(videoHeight, 4096))
            }
            // 帧率下限1，上限60
            compressParams.frameRate = min(60, max(1, srcFrameRate))
            compressParams.savePath = PathUtils.getVEDCIM()

            val compressConfiguration = CompressConfiguration(compressParams)
            // The configuration is saved under "compress_configuration_key" and also set on the
            // service. The export step below reads it back from the service.
            SdkService.saveConfiguration(
                AppConfiguration.getSharedPreferences(),
                "compress_configuration_key",
                compressConfiguration
            )
            sdkService.compressConfig = compressConfiguration
        }


        val srcPath = media!!.mediaPath
        val exportCallback = ExportCallback(this)

        // When the app key is invalid, the settings above are still saved but no task is started.
        if (!BaseSdkEntry.appKeyIsInvalid(this)) {
            val sdkCompressConfig = BaseSdkEntry.getSdkService().compressConfig
            val config: CompressConfig = sdkCompressConfig.toCompressConfig()
            ExportState.callback = exportCallback
            ExportState.cancelText = getString(R.string.compress_cancel)

            // The album route needs Android Q or later, because RELATIVE_PATH and IS_PENDING are
            // MediaStore columns added in API 29.
            ExportState.saveToAlbum = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && BaseSdkEntry.getSdkService().exportConfig.saveToAlbum)

            if (ExportState.saveToAlbum) {
                val exportConfiguration = BaseSdkEntry.getSdkService().exportConfig
                ExportState.contentValues = ExportUtils.createContentValue(
                    config.width,
                    config.height,
                    0,
                    exportConfiguration.getArtist(),
                    PathUtils.createVideoDisplayName(),
                    0
                )
                ExportState.contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, exportConfiguration.getRelative_path())
                // IS_PENDING 1 keeps the new MediaStore entry hidden from other apps while it is
                // pending.
                ExportState.contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                // On this path the output is a content URI string. On the other path it is a file
                // path under the configured savePath.
                ExportState.outputPath = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ExportState.contentValues)!!.toString()
            } else {
                ExportState.outputPath = PathUtils.getDstFilePath(BaseSdkEntry.getSdkService().compressConfig.savePath)
            }

            val dstPath = ExportState.outputPath

            val taskRunner = ExportTaskRunner(this)
            // The task is built around an ExportTaskRunner for this activity. TaskExecutor then
            // gets the task together with the same config and paths.
            val task = CompressTask(taskRunner, config, this, srcPath, dstPath)
            TaskExecutor.execute(task, config, this, srcPath, dstPath)
        }
    }

    override fun onPause() {
        super.onPause()
        // The preview is paused whenever the activity leaves the foreground.
        pausePreview()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // When focus returns, a stopped preview only has its icon reset to play. A preview
            // that is still playing is restarted and shows the pause icon.
            if (!previewPlayer!!.player.isPlaying()) {
                pausePreview()
                return
            }
            previewPlayer!!.start()
            btnPlay!!.setImageResource(R.drawable.btn_edit_pause)
        }
    }
}
