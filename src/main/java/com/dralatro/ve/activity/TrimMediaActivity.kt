package com.dralatro.ve.activity

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import com.core.VirtualVideo
import com.core.models.AspectRatioFitMode
import com.core.models.MediaObject
import com.core.models.Scene
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.TrimConfiguration
import com.dralatro.maker.publik.BaseActivity
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.EffectManager
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.StatusBarColor
import app.download2.MediaActionHandler
import app.ui.binding.EditorModules.ActivityTrimMediaBinding
import app.sticker.layer.TaskDispatcher
import app.editor.TrimCheckListener
import app.editor.DialogListeners.TrimClickListener
import app.editor.TrimCropListener
import app.editor.TrimRadioListener
import exceptions.VideoException
import app.audio.PlaybackListener

class TrimMediaActivity : BaseActivity() {
    companion object

    private val TAG: String = "TrimMediaActivity"

    private val maxPreviewDuration: Int = 1000
    var singleFixedMs: Int = 0
    var firstLimitMs: Int = 2
    var secondLimitMs: Int = 4

    lateinit var mediaObject: MediaObject
    var cropSource: Boolean = false
    var isFromEdit: Boolean = false
    var cropRect: RectF? = null
    var returnMode: Int = 0
    var trimType: Int = 0
    var lastSeekMs: Long = 0
    var rotateEnabled: Boolean = false
    var isPreviewing: Boolean = false
    var selectedDuration: MediaObject? = null
    var videoObj: VideoOb? = null
    var effectList: ArrayList<Any>? = null
    val paramKey: String = "param_is_first"
    var enable1x1: Boolean = true
    var trimDuration1: Int = 2
    var trimDuration2: Int = 4
    var trimSingleFix: Float = 0f
    var trimFirstRun: Boolean = true

    var aspect: Float = -1.0f

    var zoom: Float = 1.0f
    var isPlayReady: Boolean = true
    var textFlag: Boolean = false
    var instance: Lazy<TrimConfiguration> = lazy { TrimConfiguration() }

    private val aeMediaInfos: Lazy<VirtualVideo> = lazy { VirtualVideo() }
    private val coverPath: Lazy<ActivityTrimMediaBinding> = lazy { ActivityTrimMediaBinding.inflate(layoutInflater) }

    private val requestAlbum: Handler = Handler()
    private val requestTrim: TaskDispatcher = TaskDispatcher(this, 18)
    private val cropModeListener: TrimCheckListener = TrimCheckListener(this, 0)
    private val containerLayout: TrimClickListener = TrimClickListener(this, 3)
    private val requestText: TrimRadioListener = TrimRadioListener(this, 0)
    private val analyzerLazy: Int = 106

    private val mlKitHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            val what: Int = message.what
            if (what == analyzerLazy) {
                val mobj: MediaObject = message.obj as MediaObject
                val aspect: Float = (viewBinding().previewView.videoWidth + 0.0f) / viewBinding().previewView.videoHeight
                val aeMediaInfo: VirtualVideo = VirtualVideo()
                val scene: Scene = Scene()
                viewBinding().splitVideoView.recycle(true)
                scene.addMedia(mobj)
                aeMediaInfo.addScene(scene)
                viewBinding().splitVideoView.setVirtualVideo(aspect, aeMediaInfo)
                viewBinding().splitVideoView.setStartThumb()
                videoObj?.let { videoOb ->
                    val time2s: Float = videoOb.TEnd - videoOb.TStart
                    val speed: Float = mediaObject.speed
                    val ms: Int = (Utils.s2ms(time2s) / speed).toInt()
                    if (trimType == 1) {
                        viewBinding().rangeSeekBar.setItemDuration(Math.min(ms, singleFixedMs))
                    } else if (trimType == 2) {
                        viewBinding().rangeSeekBar.setItemDuration(Math.min(ms, firstLimitMs))
                    }
                }

                if (trimType == 1) {
                    viewBinding().menuGroup.visibility = View.GONE
                    try {
                        viewBinding().singleFixedTimeText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                } else if (trimType == 2) {
                    viewBinding().menuGroup.check(R.id.trim_shot)
                    try {
                        viewBinding().menuGroup.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    viewBinding().singleFixedTimeText.visibility = View.GONE
                    viewBinding().longRadioButton.setBackgroundResource(0)
                    viewBinding().shotRadioButton.setBackgroundResource(R.drawable.menu_item_checked)
                }

                try {
                    viewBinding().splitVideoView.visibility = View.VISIBLE
                } catch (e: Exception) {
                }

                try {
                    viewBinding().rangeSeekBar.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                viewBinding().previewView.seekTo(videoObj!!.nStart + 0.25f, 5)
                rangeListener.onItemVideoChanged(
                    viewBinding().rangeSeekBar.getSelectedMinValue(),
                    viewBinding().rangeSeekBar.getSelectedMaxValue()
                )
            }
        }
    }

    private val bgMusicListener: PlaybackListener = object : PlaybackListener() {
        // When false, the crop frame size is locked
        private val freeResize: Boolean = true

        override fun release() {
            viewBinding().previewView.seekTo(videoObj!!.nStart, 5)
            try {
                viewBinding().playerStateImage.visibility = View.VISIBLE
            } catch (e: java.lang.Exception) {
            }
            viewBinding().rangeSeekBar.setProgress(viewBinding().rangeSeekBar.getSelectedMinValue())
        }

        override fun reset() {
            if (trimFirstRun) {
                viewBinding().trim1x1CheckBox.setChecked(trimConfig().default1x1CropMode)
                trimFirstRun = false
            }
            val videoWidth: Int = viewBinding().previewView.videoWidth
            val videoHeight: Int = viewBinding().previewView.videoHeight

            viewBinding().previewPlayer.setAspectRatio((videoWidth / (videoHeight + 0.0f)).toDouble())
            videoObj?.let { videoOb ->
                val duration = mediaObject.getIntrinsicDuration()
                val speed = mediaObject.getSpeed()
                viewBinding().rangeSeekBar.setDuration(Utils.s2ms(duration / speed))
                viewBinding().rangeSeekBar.setSeekBarRangeValues(Utils.s2ms(videoOb.nStart).toLong(), Utils.s2ms(videoOb.nEnd).toLong())
                viewBinding().rangeSeekBar.setProgress(Utils.s2ms(videoOb.nStart).toLong())
                setRangeDuration(Utils.s2ms(videoOb.nStart).toLong(), Utils.s2ms(videoOb.nEnd).toLong())
            }

            val pwv = selectedDuration!!
            val rotate = pwv.checkIsLandRotate()
            var ratio = zoom
            val rect: RectF
            if (rotate) {
                ratio = 1.0f / ratio
                rect = RectF(0.0f, 0.0f, pwv.height.toFloat(), pwv.width.toFloat())
            } else {
                rect = RectF(0.0f, 0.0f, pwv.width.toFloat(), pwv.height.toFloat())
            }

            val crop = cropRect
            val f1: RectF
            if (crop != null && !crop.isEmpty) {
                if (Math.abs((crop.width() / crop.height()) - ratio) > 0.05) {
                    f1 = computeRectFor(rect, ratio)
                } else {
                    f1 = RectF(crop)
                }
            } else {
                f1 = computeRectFor(rect, ratio)
            }

            viewBinding().videoCropView.initialize(f1, rect, 0)
            viewBinding().videoCropView.applyAspect(1.0f, 1.0f / ratio)
            if (!freeResize) viewBinding().videoCropView.setLockSize(true)
            viewBinding().videoCropView.setCanMove(true)

            if (isPlayReady) {
                isPlayReady = false
                val copy = mediaObject.copy()
                copy.setTimeRange(videoObj!!.TStart, videoObj!!.TEnd)
                mlKitHandler.sendMessage(mlKitHandler.obtainMessage(
                    analyzerLazy,
                    copy
                ))
            }
        }

        override fun setProgress2(f: Float) {
            val m: Int = Utils.s2ms(f)
            val vob = videoObj!!
            vob.let { videoOb ->
                if (m < Utils.s2ms(videoOb.nStart) - 50) {
                    viewBinding().previewView.seekTo(videoObj!!.nStart, 5)
                }
                if (m > Utils.s2ms(videoOb.nEnd)) {
                    viewBinding().previewView.seekTo(videoOb.nStart, 5)
                    viewBinding().rangeSeekBar.setProgress(Utils.s2ms(videoOb.nStart).toLong())
                    return
                }
                viewBinding().rangeSeekBar.setProgress(m.toLong())
            }
        }

        override fun isCancelled(): Boolean {
            onToast(R.string.preview_error)
            return false
        }
    }

    private val captionTouchHelper: MediaActionHandler = MediaActionHandler(this, 27)

    val rangeListener: TrimRangeSeekbarPlus.onRangDurationListener = object : TrimRangeSeekbarPlus.onRangDurationListener {
        override fun onItemVideoChanged(l: Long, l2: Long) {
            applyTrimRange(l, l2)
        }

        override fun onItemVideoChanging(l: Long, l2: Long) {
            setRangeDuration(l, l2)
            setPreviewPosition(l)
        }

        override fun onItemVideoPasue(i: Int) {
            pauseVideo()
            setPreviewPosition(i.toLong())
        }

        override fun onSeekto(i: Long) {
            setPreviewPosition(i)
        }
    }

    /** Set until the first highlight marks of the clip arrive from the player. */
    @JvmField var pendingHighlights: Boolean = true

    private val sortListener: RangSeekBarBase.OnRangeSeekBarChangeListener = object : RangSeekBarBase.OnRangeSeekBarChangeListener {
        private var before: Int = 0

        override fun beginTouch(i: Int): Boolean {
            before = i
            if (i != 0) {
                if (viewBinding().previewView.isPlaying()) {
                    pauseVideo()
                    return before != 3
                }
                return true
            }
            return false
        }

        override fun rangeSeekBarValuesChanged(v: Long, v1: Long, v2: Long) {
            when (before) {
                1 -> {
                    setPreviewPosition(v)
                    applyTrimRange(viewBinding().rangeSeekBar.getSelectedMinValue(), viewBinding().rangeSeekBar.getSelectedMaxValue())
                }
                2 -> {
                    isPreviewing = true
                    setPreviewPosition(v1)
                    applyTrimRange(viewBinding().rangeSeekBar.getSelectedMinValue(), viewBinding().rangeSeekBar.getSelectedMaxValue())
                }
                3 -> {
                    isPreviewing = false
                    setPreviewPosition(v2)
                }
            }
            before = 0
        }

        override fun rangeSeekBarValuesChanging(v: Long) {
            when (before) {
                1 -> {
                    setPreviewPosition(v.toInt().toLong())
                    setRangeDuration(viewBinding().rangeSeekBar.getSelectedMinValue(), viewBinding().rangeSeekBar.getSelectedMaxValue())
                }
                2 -> {
                    setPreviewPosition(v.toInt().toLong())
                    setRangeDuration(viewBinding().rangeSeekBar.getSelectedMinValue(), viewBinding().rangeSeekBar.getSelectedMaxValue())
                }
                3 -> setPreviewPosition(v.toInt().toLong())
            }
        }
    }

    override fun clickView(v: View) {
        super.clickView(v)
        val id: Int = v.id
        pauseVideo()
        if (id == R.id.public_menu_sure || id == R.id.ebtnSure || id == R.id.btnRight || id == R.id.ivSure) {
            val crop: RectF? = viewBinding().videoCropView.getCrop()
            var f: RectF? = null
            if (crop != null) {
                if (!crop.isEmpty) {
                    val width: Int = mediaObject.width
                    val height: Int = mediaObject.height
                    if (angle == 90) {
                        val f1: Float = (width - crop.bottom)
                        val left: Float = crop.left
                        f = RectF(f1, left, crop.height() + f1, left + crop.width())
                    } else if (angle == 180) {
                        var f1: Float = (width - crop.right)
                        val f2: Float = (height - crop.bottom)
                        f = RectF(f1, f2, crop.width() + f1, crop.height() + f2)
                    } else if (angle == 270) {
                        val f1: Float = crop.top
                        val f2: Float = (height - crop.right)
                        f = RectF(f1, f2, f1 + crop.height(), crop.width() + f2)
                    } else {
                        f = RectF(crop.left, crop.top, crop.right, crop.bottom)
                    }
                    mediaObject.setClipRectF(f)
                }
            }

            if (isFromEdit) {
                videoObj?.let { videoOb -> mediaObject.setTimeRange(videoOb.nStart, videoOb.nEnd) }
                val intent = Intent()
                EffectManager.fixEffect(mediaObject, effectList)
                mediaObject.setShowAngle(angle)
                val scene = Scene()
                scene.addMedia(mediaObject)
                intent.putExtra("intent_extra_scene", scene)
                intent.putExtra(paramKey, false)
                setResult(-1, intent)
                finish()
                return
            }

            val speed = mediaObject.getSpeed()
            val min = Utils.ms2s(viewBinding().rangeSeekBar.getSelectedMinValue()) * speed
            val max = Utils.ms2s(viewBinding().rangeSeekBar.getSelectedMaxValue()) * speed
            mediaObject.setTimeRange(min, max)

            if (returnMode != 2) {
                if (returnMode == 0) {
                    return
                }
                videoObj?.let { videoOb ->
                    val intent = Intent()
                    intent.putExtra("trim_start_time", videoOb.nStart)
                    intent.putExtra("trim_end_time", videoOb.nEnd)
                    intent.putExtra("trim_media_path", mediaObject.getMediaPath())
                    if (cropSource) {
                        val rect = Rect()
                        val width = mediaObject.getWidth()
                        val height = mediaObject.getHeight()
                        MediaObject.getClipSrcRect(width, height, 1.0f, rect)
                        intent.putExtra("trim_crop_rect", rect)
                    }
                    setResult(-1, intent)
                    finish()
                    return
                }
            }
        } else if (id == R.id.public_menu_cancel || id == R.id.ebtnCancel || id == R.id.btnLeft || id == R.id.ivCancel) {
            setResult(0)
            finish()
        }
    }

    var angle: Int = 0

    fun trimConfig(): TrimConfiguration {
        return this.instance.value
    }

    fun reload() {
        viewBinding().previewView.reset()
        aeMediaInfos.value.reset()

        val scene: Scene = Scene()
        val copy: MediaObject = mediaObject.copy()
        copy.setAspectRatioFitMode(if (cropSource) AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING else AspectRatioFitMode.KEEP_ASPECTRATIO)
        copy.setClipRectF(null as RectF?)
        copy.setShowRectF(null as RectF?)
        copy.setShowAngle(angle)

        selectedDuration = copy

        val intrinsicDuration: Float = selectedDuration!!.getIntrinsicDuration()
        selectedDuration!!.setTimeRange(0.0f, intrinsicDuration)

        scene.addMedia(selectedDuration)
        aeMediaInfos.value.addScene(scene)

        try {
            viewBinding().previewView.setAutoRepeat(true)
            viewBinding().previewView.setPreviewAspectRatio(if (cropSource) 1.0f else 0.0f)
            aeMediaInfos.value.build(viewBinding().previewView)
        } catch (e: VideoException) {
            e.printStackTrace()
        }
    }

    fun setRangeDuration(j: Long, j2: Long) {
        viewBinding().interceptFrontTimeText.text =
            DateTimeUtils.stringForMillisecondTime(Math.max(0, j.toInt()), true, true)
        viewBinding().interceptBehindTimeText.text =
            DateTimeUtils.stringForMillisecondTime(Math.max(0, j2.toInt()), true, true)
        val max: Int = Math.max(maxPreviewDuration.toLong(), j2 - j).toInt()
        viewBinding().remainDurationText.text =
            DateTimeUtils.stringForMillisecondTime(Math.max(0, max), true, true)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        setUpUi(StatusBarColor.BLACK)

        rotateEnabled = getIntent().getBooleanExtra("param_rotate", false)

        isFromEdit = getIntent().getBooleanExtra("intercept_from_edit", false)

        aspect = getIntent().getFloatExtra("intercept_a_r", -1.0f)

        val floatExtra: Float = getIntent().getFloatExtra("intercept_v_l", -1.0f)

        textFlag = getIntent().getBooleanExtra("result_data", false)

        zoom = 1.0f
        if (aspect != -1.0f) {
            zoom = aspect
        }

        mStrActivityPageName = getString(R.string.preview_trim)
        super.onCreate(bundle)

        if (!BaseSdkEntry.isInitialized()) {
            finish()
            return
        }

        setContentView(viewBinding().root)

        try {
            viewBinding().trimMenu.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        isPlayReady = true
        enable1x1 = trimConfig().enable1x1
        returnMode = trimConfig().trimReturnMode
        trimDuration1 = trimConfig().trimDuration1
        trimDuration2 = trimConfig().trimDuration2
        trimSingleFix = trimConfig().trimSingleFixDuration
        trimType = trimConfig().trimType

        val parcelableExtra = intent.getParcelableExtra<Scene>("intent_extra_scene")
        if (parcelableExtra == null) {
            onToast(R.string.file_not_found)
            finish()
            return
        }

        mediaObject = parcelableExtra.getAllMedia()[0] as MediaObject
        cropRect = mediaObject.getClipRectF()

        angle = mediaObject.getShowAngle()
        mediaObject.setShowAngle(angle)

        firstLimitMs = (trimDuration1 * 1000)
        secondLimitMs = (trimDuration2 * 1000)
        singleFixedMs = (trimSingleFix * 1000.0f).toInt()

        if (isFromEdit) {
            enable1x1 = false
            trimType = 0
        }

        effectList = ArrayList()
        if (mediaObject.getEffectInfos() != null) {
            effectList!!.addAll(mediaObject.getEffectInfos())
        }
        mediaObject.setEffectInfos(null)
        videoObj = mediaObject.getTag() as VideoOb?
        mediaObject.getWidth()
        mediaObject.getHeight()
        angle = mediaObject.getShowAngle()

        if (rotateEnabled) {
            try {
                viewBinding().btnRotate.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            viewBinding().btnRotate.setOnClickListener(TrimClickListener(this, 0))
        }

        val title: String? = trimConfig().title
        val titleBarColor: Int = trimConfig().titleBarColor
        val buttonCancelText: String? = trimConfig().buttonCancelText
        val buttonConfirmText: String? = trimConfig().buttonConfirmText
        val buttonColor: Int = trimConfig().buttonColor

        if (textFlag) {
            try {
                viewBinding().videoCropView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            viewBinding().videoCropView.setCanMove(true)
            viewBinding().videoCropView.setIcropListener(TrimCropListener(this))
        } else {
            viewBinding().videoCropView.visibility = View.GONE
        }

        viewBinding().cancelImage.setOnClickListener(TrimClickListener(this, 1))
        viewBinding().sureImage.setOnClickListener(TrimClickListener(this, 2))

        viewBinding().previewView.setBackgroundColor(getResources().getColor(R.color.black))

        val tvBottomTitle = `$`(R.id.tvBottomTitle) as TextView
        tvBottomTitle.setText(R.string.preview_trim)

        if (title != null) {
            val tvTitle = `$`(R.id.tvTitle) as TextView
            tvTitle.setText(title)
            tvBottomTitle.setText(title)
        }

        if (titleBarColor != 0) {
            viewBinding().playerLayout.setBackgroundColor(titleBarColor)
        }

        if (buttonColor != 0) {
            val sureBtn = `$`(R.id.public_menu_sure)
            sureBtn.setBackgroundColor(buttonColor)
            val cancelBtn = `$`(R.id.public_menu_cancel)
            cancelBtn.setBackgroundColor(buttonColor)
        }

        if (buttonConfirmText != null) {
            viewBinding().sureButton.setText(buttonConfirmText)
            viewBinding().sureButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (buttonCancelText != null) {
            viewBinding().cancelButton.setText(buttonCancelText)
            viewBinding().cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        viewBinding().trim1x1CheckBox.setOnCheckedChangeListener(cropModeListener)

        if (textFlag) {
            viewBinding().trim1x1CheckBox.visibility = View.GONE
        } else if (enable1x1) {
            try {
                viewBinding().trim1x1CheckBox.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            viewBinding().trim1x1CheckBox.visibility = View.GONE
        }

        if (trimType == 1) {
            viewBinding().menuGroup.visibility = View.GONE
            try {
                viewBinding().singleFixedTimeText.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            viewBinding().singleFixedTimeText.text = getString(R.string.duration_fix_format_f, trimSingleFix)
        } else if (trimType == 2) {
            try {
                viewBinding().menuGroup.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            viewBinding().shotRadioButton.text = getString(R.string.duration_fix_format_int, trimDuration1)
            viewBinding().longRadioButton.text = getString(R.string.duration_fix_format_int, trimDuration2)
            viewBinding().singleFixedTimeText.visibility = View.GONE
        } else {
            viewBinding().menuGroup.visibility = View.GONE
        }

        viewBinding().rangeSeekBar.setHorizontalFadingEdgeEnabled(false)

        if (trimType == 0) {
            viewBinding().rangeSeekBar.setMoveMode(true)
            viewBinding().rangeSeekBar.setOnRangSeekBarChangeListener(sortListener)
        } else {
            viewBinding().rangeSeekBar.setMoveMode(false)
            viewBinding().rangeSeekBar.setItemVideo(rangeListener)
            viewBinding().menuGroup.setOnCheckedChangeListener(requestText)
        }

        viewBinding().previewPlayer.setOnClickListener(containerLayout)
        viewBinding().playerStateImage.setOnClickListener(containerLayout)
        viewBinding().previewView.setOnPlaybackListener(bgMusicListener)
        viewBinding().previewView.setOnInfoListener(captionTouchHelper)

        pendingHighlights = intent.getBooleanExtra(paramKey, true)

        if (videoObj == null) {
            val trimStart = mediaObject.getTrimStart()
            val trimEnd = mediaObject.getTrimEnd()
            videoObj = VideoOb(trimStart, trimEnd, trimStart, trimEnd, trimStart, trimEnd, 0, null, 1)
        }
        mediaObject.setTimeRange(videoObj!!.TStart, videoObj!!.TEnd)

        reload()
    }

    override fun onDestroy() {
        requestAlbum.removeCallbacks(requestTrim)
        viewBinding().previewView.cleanUp()
        viewBinding().splitVideoView.recycle()
        aeMediaInfos.value.reset()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    fun applyTrimRange(l: Long, l2: Long) {
        videoObj?.let { videoOb ->
            videoOb.nStart = Utils.ms2s(l)
            videoOb.nEnd = Utils.ms2s(l2)
            val speed = mediaObject.getSpeed()
            videoOb.rStart = Utils.ms2s((l * speed).toInt())
            videoOb.rEnd = Utils.ms2s((l2 * speed).toInt())
            videoOb.TStart = Utils.ms2s((l * speed).toInt())
            videoOb.TEnd = Utils.ms2s((l2 * speed).toInt())
            setRangeDuration(l, l2)
        }
    }

    fun pauseVideo() {
        if (viewBinding().previewView.isPlaying()) {
            viewBinding().previewView.pause()
        }
        try {
            viewBinding().playerStateImage.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    // Skips seeks closer than 150 ms to the last one, except near the start
    fun setPreviewPosition(l: Long) {
        val i = l.toInt()
        if (i < 500 || Math.abs(lastSeekMs - i) > 150L) {
            viewBinding().previewView.seekTo(Utils.ms2s(i), 5)
            lastSeekMs = i.toLong()
        }
    }

    fun viewBinding(): ActivityTrimMediaBinding = coverPath.value

    fun playOrPause() {
        viewBinding().playerLayout.bringToFront()
        viewBinding().playerStateImage.bringToFront()
        if (viewBinding().previewView.isPlaying()) {
            pauseVideo()
            requestAlbum.postDelayed(requestTrim, 5000L)
        } else {
            if (isPreviewing) {
                viewBinding().previewView.seekTo(videoObj!!.nStart, 5)
                isPreviewing = false
            }
            viewBinding().previewView.start()
            viewBinding().playerStateImage.visibility = View.GONE
            requestAlbum.removeCallbacks(requestTrim)
            try {
                viewBinding().playerLayout.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        }
    }

    private fun computeRectFor(rect: RectF, ratio: Float): RectF {
        val intWidth: Int = rect.width().toInt()
        val intHeight: Int = rect.height().toInt()
        val clipSrcRect = Rect()
        MediaObject.getClipSrcRect(intWidth, intHeight, ratio, clipSrcRect)
        return RectF(clipSrcRect)
    }
}
