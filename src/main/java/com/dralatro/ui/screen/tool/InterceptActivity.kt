package com.dralatro.ui.screen.tool

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import analytics.ShareAnalytics
import app.subtitle.edit.InterceptMessageCallback
import com.core.VirtualVideo
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.VideoConfig
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import exceptions.VideoException
import app.compress.RangeSeekListener
import app.compress.ToolbarClickListener
import app.editor.IndexedClickListener
import app.media.VideoInfo
import app.compress.PreviewSceneListener
import app.compress.TrimPanelCallback
import app.window.EdgeToEdge
import app.video.compress.VideoExporter
import app.ui.binding.InterceptBinding
import kotlin.math.abs
import kotlin.math.max

class InterceptActivity : LiteBaseActivity<InterceptBinding>(InterceptBinding::inflate), View.OnClickListener {
    @JvmField var totalDurationMs: Int = 0
    var scene: Scene? = null

    @JvmField var rangeMode: Int = MODE_NONE
    @JvmField var controlsEnabled = true
    @JvmField val minDuration = 100
    private val minLengthMs = 1099

    @JvmField var startOffset = 0.0f
    private val handler = Handler(InterceptMessageCallback(this))
    @JvmField var totalDurationSec: Float = 0f

    @JvmField var videoOb: VideoOb? = null

    @JvmField var media: MediaObject? = null
    private var contentView: View?  = null
    @JvmField var virtualVideo: VirtualVideo? = null

    @JvmField var operationType: Int = 1
    @JvmField val history = ArrayList<Any?>()
    private var pausePushed = false

    /** The screen's binding, under the name its Java helpers call. */
    fun getBinding3(): InterceptBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpUi(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.BLACK)

        if (!BaseSdkEntry.isInitialized()) {
            finish()
            return
        }

        EdgeToEdge.setLightStatusBars(this)

        binding!!.btnPlay.setOnClickListener(this)
        binding!!.btnConstruct.setOnClickListener(this)
        binding!!.btnCutoff.setOnClickListener(this)

        binding!!.mAdjustLayout.visibility = View.GONE
        binding!!.extRangeSeekBar.setAdjustView(binding!!.mAdjustLayout)

        binding!!.btnAdjustLeft.setOnClickListener(
            ToolbarClickListener(
                this,
                2
            )
        )
        binding!!.btnAdjustRight.setOnClickListener(
            ToolbarClickListener(
                this,
                3
            )
        )

        binding!!.previewHori.setOnClickListener(IndexedClickListener(3))
        binding!!.previewHori.setOnPlaybackListener(TrimPanelCallback(this))
        binding!!.extRangeSeekBar.setHorizontalFadingEdgeEnabled(false)
        binding!!.extRangeSeekBar.setMoveMode(true)
        binding!!.extRangeSeekBar.setOnRangSeekBarChangeListener(RangeSeekListener(this))

        SysAlertDialog.showLoadingDialog(this, R.string.isloading)
        //video 数据
        val intent = intent
        scene = intent.getParcelableExtra<Scene?>("intent_extra_scene")
        if (scene == null) {
            onToast(getString(R.string.no_media))
            finish()
        } else {
            contentView = findViewById<View?>(android.R.id.content)
            media = scene!!.allMedia[0] as MediaObject
            totalDurationMs = Utils.s2ms(media!!.intrinsicDuration)

            val parent = `$`(R.id.flParent) as PreviewFrameLayout
            parent.setAspectRatio((media!!.width.toFloat() / (media!!.height + 0.0f)).toDouble())
            parent.setOnClickListener(this)

            videoOb = media!!.tag as VideoOb?
            if (videoOb == null) {
                videoOb = VideoOb(media!!.trimStart,media!!.trimEnd,media!!.trimStart,media!!.trimEnd,media!!.trimStart,media!!.trimEnd,0,null,1)
            }

            virtualVideo = VirtualVideo()
            if (!pushHistory()) {
                SysAlertDialog.cancelLoadingDialog()
                finish()
            } else {
                if (history.size > 0) {
                    binding!!.previewHori.reset()
                    virtualVideo!!.reset()
                    @Suppress("UNCHECKED_CAST")
                    val data = history.get(history.size - 1) as ArrayList<Number>
                    startOffset = data.get(0).toFloat()
                    var i = 0
                    while (i < data.size) {
                        val startTime = data.get(i).toFloat()
                        val endTime = data.get(i + 1).toFloat()
                        if (startTime < endTime && abs(endTime - startTime) >= 0.1) {
                            val mediaObject2 = MediaObject(media)
                            mediaObject2.setTimeRange(startTime, endTime)
                            val scene2 = Scene()
                            scene2.addMedia(mediaObject2)
                            virtualVideo!!.addScene(scene2)
                        }
                        i += 2
                    }
                    binding!!.previewHori.setAutoRepeat(true)
                    try {
                        virtualVideo!!.setPlaybackView(binding!!.previewHori)
                    } catch (e: VideoException) {
                        e.printStackTrace()
                        SysAlertDialog.cancelLoadingDialog()
                        onToast(e.message ?: "error")
                        finish()
                        return
                    }
                }
            }

            val sharedPreferences =
                getSharedPreferences("uisdksp", Context.MODE_PRIVATE)
            val isfirst = sharedPreferences.getBoolean("isfirst", true)
            binding!!.extRangeSeekBar.isfirst(isfirst)
            if (isfirst) {
                val editor = sharedPreferences.edit()
                editor.putBoolean("isfirst", false)
                editor.apply()
            }
        }

        binding!!.btnCancel.setOnClickListener(ToolbarClickListener(this, 0))
        binding!!.ivSure.setOnClickListener(ToolbarClickListener(this, 1))
        binding!!.llRoot.layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)

        ShareAnalytics.trackEvent(AnalyticsEvent.TOOLS_OPEN, "VTrim")
    }

    override fun onDestroy() {
        binding!!.previewHori.release()
        handler.removeCallbacksAndMessages(null)
        binding!!.splitVideoView.recycle()
        super.onDestroy()
    }

    override fun onBackPressed() {
        showExitConfirm { super.onBackPressed() }
    }

    // Builds the next list of kept ranges from the last history entry and the current selection
    fun pushHistory(): Boolean {
        val newRanges = ArrayList<Any?>()
        val historySize = history.size

        if (operationType == 1) {
            if (historySize > 0) {
                @Suppress("UNCHECKED_CAST")
                val prevRanges = history.get(historySize - 1) as ArrayList<Number>;
                var i = 0

                outer@ while (i < prevRanges.size) {
                    if (i != 0 && i % 2 == 0) {
                        videoOb!!.TStart = videoOb!!.TStart + (prevRanges[i].toFloat() - prevRanges[i - 1].toFloat())
                        videoOb!!.TEnd = videoOb!!.TEnd + (prevRanges[i].toFloat() - prevRanges[i - 1].toFloat())
                    }
                    if (prevRanges[i].toFloat() > videoOb!!.TStart) {
                        newRanges.add(videoOb!!.TStart)
                        break@outer
                    }
                    i++
                }

                var j = i
                while (j < prevRanges.size) {
                    if (j != 0 && j % 2 == 0) {
                        videoOb!!.TEnd = videoOb!!.TEnd + (prevRanges[j].toFloat() - prevRanges[j - 1].toFloat())
                    }
                    if (prevRanges[j].toFloat() > videoOb!!.TEnd) {
                        newRanges.add(videoOb!!.TEnd)
                        break
                    }
                    newRanges.add(prevRanges[j])
                    j++
                }
            } else {
                newRanges.add(videoOb!!.TStart)
                newRanges.add(videoOb!!.TEnd)
            }
        } else if (operationType == 2) {
            if (historySize > 0) {
                @Suppress("UNCHECKED_CAST")
                val prevRanges = history.get(historySize - 1) as ArrayList<Number>
                var i = 0

                outer@ while (i < prevRanges.size) {
                    if (i != 0 && i % 2 == 0) {
                        videoOb!!.TStart = videoOb!!.TStart + (prevRanges[i].toFloat() - prevRanges[i - 1].toFloat())
                        videoOb!!.TEnd = videoOb!!.TEnd + (prevRanges[i].toFloat() - prevRanges[i - 1].toFloat())
                    }
                    if (prevRanges[i].toFloat() > videoOb!!.TStart) {
                        newRanges.add(videoOb!!.TStart)
                        break@outer
                    }
                    newRanges.add(prevRanges[i])
                    i++
                }

                var j = i
                while (j < prevRanges.size) {
                    if (j != 0 && j % 2 == 0) {
                        videoOb!!.TEnd = videoOb!!.TEnd + (prevRanges[j].toFloat() - prevRanges[j - 1].toFloat())
                    }
                    if (prevRanges[j].toFloat() > videoOb!!.TEnd) {
                        newRanges.add(videoOb!!.TEnd)
                        break
                    }
                    j++
                }

                var m = j
                while (m < prevRanges.size) {
                    newRanges.add(prevRanges[m])
                    m++
                }
            } else {
                newRanges.add(0.0f)
                newRanges.add(videoOb!!.TStart)
                newRanges.add(videoOb!!.TEnd)
                newRanges.add(media!!.duration)
            }
        }

        if (newRanges.size % 2 == 0) {
            history.add(newRanges)
            return true
        }

        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show()
        return false
    }

    fun undoLastRange() {
        if (history.size > 1) {
            history.removeAt(history.size - 1)
        } else {
            onToast("不能撤销！")
            SysAlertDialog.cancelLoadingDialog()
        }
    }

    fun seekPreviewTo(durationMs: Long) {
        binding!!.previewHori.seekTo(Utils.ms2s(durationMs), 5)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPlay, R.id.flParent -> {
                binding!!.extRangeSeekBar.setHandle(binding!!.extRangeSeekBar.HANDLE_NONE)
                if (binding!!.previewHori.isPlaying) {
                    pausePlayback()
                    return
                }
                if (rangeMode == 2) {
                    // 拖动最大值
                    if (operationType == 1) {
                        if (binding!!.extRangeSeekBar.selectedMaxValue - 3000 > 0) {
                            seekPreviewTo(binding!!.extRangeSeekBar.selectedMaxValue - 3000)
                        } else {
                            seekPreviewTo(0)
                        }
                    }
                } else if (rangeMode == 1) {
                    // 拖动最小值
                    if (operationType == 1) {
                        seekPreviewTo(binding!!.extRangeSeekBar.selectedMinValue)
                    } else {
                        seekPreviewTo(0)
                    }
                }
                binding!!.extRangeSeekBar.drawDottedline(0)
                startPlayback()
            }
            R.id.btnConstruct -> {
                if (operationType != 1) {
                    operationType = 1
                    updateModeButtons()
                }
            }
            R.id.btnCutoff -> {
                if (operationType != 2) {
                    operationType = 2
                    updateModeButtons()
                }
            }
            R.id.btnCancel -> {
                SysAlertDialog.showLoadingDialog(this, R.string.isloading)
                pausePlayback()
                undoLastRange()
            }
        }
    }

    /**
     * 平移剪切的两边控制按钮
     */
    fun updateModeButtons() {
        if (operationType == 1) {
            binding!!.btnConstruct.setBackgroundResource(R.drawable.tool_trim__video_construct_p)
            binding!!.btnConstruct.setTextColor(resources.getColor(R.color.white))
            binding!!.btnCutoff.background = null
            binding!!.btnCutoff.setTextColor(resources.getColor(R.color.btn_gray))
        } else if (operationType == 2) {
            binding!!.btnConstruct.background = null
            binding!!.btnConstruct.setTextColor(resources.getColor(R.color.btn_gray))
            binding!!.btnCutoff.setBackgroundResource(R.drawable.tool_trim__video_construct_p)
            binding!!.btnCutoff.setTextColor(resources.getColor(R.color.white))
        }
        rangeMode = 1
        val durationStart = binding!!.extRangeSeekBar.selectedMinValue
        val durationEnd = binding!!.extRangeSeekBar.selectedMaxValue
        binding!!.extRangeSeekBar.setShaowType(operationType)
        binding!!.extRangeSeekBar.invalidate()
        updateTimeLabels(durationStart, durationEnd)
        pausePlayback()
        binding!!.extRangeSeekBar.tabSwitch()
        binding!!.extRangeSeekBar.setHandle()
    }

    override fun getExportConfig(): ExportConfiguration {
        return BaseSdkEntry.getSdkService().exportConfig
    }

    fun getTime(time: Int): String {
        return DateTimeUtils.stringForMillisecondTime(max(0, time), true, true)
    }

    override fun onExportVideo() {
        val width = media!!.width
        val height = media!!.height
        pausePlayback()

        if (videoOb!!.nEnd - videoOb!!.nStart < 1.0f) {
            onToast(getString(R.string.trim_video_prompt))
            return
        }

        val listener = PreviewSceneListener(this)
        val exporter = VideoExporter(this, listener)

        val info = VideoInfo()
        info.setPath(media!!.getMediaPath())

        val frameRate = Integer.parseInt(info.getInfo(4))
        val videoBitrate = Integer.parseInt(info.getInfo(1))
        val audioBitrate = Integer.parseInt(info.getInfo(6))
        val bitRate = videoBitrate + audioBitrate
        val config = VideoConfig()

        config.setVideoSize(width, height)
        config.setVideoEncodingBitRate(bitRate)
        config.setVideoFrameRate(frameRate)
        config.setBackgroundColor(Color.BLACK)

        var exportConfiguration = exporter.exportConfig
        if (exportConfiguration == null) {
            exportConfiguration = BaseSdkEntry.getSdkService().exportConfig
            exporter.exportConfig = exportConfiguration
        }
        exporter.startExport(false, config, exportConfiguration.saveDir, 0f)
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
        if (history.size > 1) {
            val tStart = videoOb!!.TStart
            val tEnd = videoOb!!.TEnd
            pausePushed = pushHistory()
            videoOb!!.TStart = tStart
            videoOb!!.TEnd = tEnd
        }
    }

    override fun onResume() {
        super.onResume()
        if (pausePushed) {
            pausePushed = false
            undoLastRange()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (binding!!.previewHori.isPlaying) {
                startPlayback()
            } else {
                pausePlayback()
            }
        }
    }

    fun startPlayback() {
        if (operationType == 1) {
            val currentPosition = binding!!.previewHori.currentPosition
            binding!!.previewHori.seekTo(currentPosition, 5)
        } else if (operationType == 2) {
            if (abs(videoOb!!.nEnd - videoOb!!.nStart - totalDurationSec) < 1.0f) {
                Toast.makeText(
                    this,
                    getString(R.string.trim_video_area),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        binding!!.extRangeSeekBar.setPlayingStatus(true)
        binding!!.previewHori.start()
        binding!!.btnPlay.setImageResource(R.drawable.btn_edit_pause)
    }

    fun updateTimeLabels(startMs: Long, endMs: Long) {
        val pixelPerSecond = (100.0 / binding!!.extRangeSeekBar.seekbarWith)
        val segmentDurationMs = (totalDurationMs * pixelPerSecond).toLong() + 10

        if (operationType == 1) {
            binding!!.tvRemainDuration.text = getTime(max(0, (endMs - startMs)).toInt())
        } else if (operationType == 2) {
            binding!!.tvRemainDuration.text = getTime(max(0, Utils.s2ms(totalDurationSec) - (endMs - startMs)).toInt())
        }

        binding!!.tvInterceptBehindTime.text = getTime(max(0, endMs).toInt())
        binding!!.tvInterceptFrontTime.text = getTime(max(0, startMs).toInt())

        if (controlsEnabled) {
            when (rangeMode) {
                1 -> {
                    if (operationType == 1) {
                        binding!!.btnAdjustRight.setEnabled(
                            startMs < endMs && (endMs - startMs) > minLengthMs
                        )
                        binding!!.btnAdjustLeft.setEnabled(
                            minDuration <= startMs && startMs < endMs
                        )
                    } else if (operationType == 2) {
                        binding!!.btnAdjustRight.setEnabled(
                            startMs < endMs && (endMs - startMs) > segmentDurationMs
                        )
                        binding!!.btnAdjustLeft.setEnabled(
                            startMs >= minDuration &&
                                    (totalDurationMs - (endMs - startMs)) > minLengthMs
                        )
                    }
                }
                2 -> {
                    if (operationType == 1) {
                        binding!!.btnAdjustLeft.setEnabled(
                            startMs < endMs && (endMs - startMs) > minLengthMs
                        )
                        binding!!.btnAdjustRight.setEnabled(
                            endMs <= totalDurationMs - minDuration
                        )
                    } else {
                        binding!!.btnAdjustLeft.setEnabled(
                            startMs < endMs && (endMs - startMs) > segmentDurationMs
                        )
                        binding!!.btnAdjustRight.setEnabled(
                            endMs <= totalDurationMs - minDuration &&
                                    (totalDurationMs - (endMs - startMs)) > minLengthMs
                        )
                    }
                }
            }
        }
    }

    fun setSegmentRange(startMs: Long, endMs: Long) {
        val media = media ?: return
        val video = videoOb ?: return

        video.nStart = Utils.ms2s(startMs)
        video.nEnd = Utils.ms2s(endMs)

        val speed = media.speed
        val rStart = (startMs * speed).toInt()
        val rEnd = (endMs * speed).toInt()

        video.rStart = Utils.ms2s(rStart)
        video.rEnd = Utils.ms2s(rEnd)

        video.TStart = startOffset + Utils.ms2s(rStart)
        video.TEnd = startOffset + Utils.ms2s(rEnd)

        updateTimeLabels(startMs, endMs)
    }

    fun pausePlayback() {
        if (binding!!.previewHori.isPlaying) {
            binding!!.extRangeSeekBar.setPlayingStatus(false)
            binding!!.previewHori.pause()
        }
        binding!!.btnPlay.setImageResource(R.drawable.btn_edit_play)
    }

    companion object {
        const val MODE_NONE = 0
    }
}
