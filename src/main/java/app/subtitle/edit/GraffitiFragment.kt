package app.subtitle.edit

import app.editor.CaptionActions

import app.connectivity.showAlertDialog

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.TaskRunnable
import app.download.ScreenUtils
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.GraffitiAdapter
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.GraffitiInfo
import com.dralatro.maker.publik.ui.ColorDragScrollView
import com.dralatro.maker.publik.ui.PaintView
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.ScrollHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView
import kotlin.math.max
import kotlin.math.min

class GraffitiFragment : BaseFragment(),
    IWindowFocusChangedCallback {
    @JvmField val defaultAlpha = 10
    /** A picked doodle is shown this far (ms) inside its range. */
    @JvmField val offset = 10
    @JvmField var selectedGraffitiId = -1

    @JvmField
    var checkBackupOnBack: Boolean = false

    private var videoDuration = 0
    lateinit var editorHandler: IVideoEditorHandler
    lateinit var timeLayout: LinearLayout
    private lateinit var addProgressText: TextView
    private lateinit var recyclerView: RecyclerView
    lateinit var graffitiAdapter: GraffitiAdapter

    @JvmField
    var paintView: PaintView? = null
    private lateinit var stickerAddLayout: View
    private lateinit var colorLayout: View
    @JvmField var alphaSeekBar: RangeSeekBar? = null
    @JvmField var strokeSeekBar: RangeSeekBar? = null
    private lateinit var alphaPercentText: TextView
    lateinit var deleteButton: View
    private lateinit var addButton: VEBMenuView
    private lateinit var tmpBar: RelativeLayout

    @JvmField
    var captionActions: CaptionActions? = null

    private lateinit var colorPicker: ColorDragScrollView
    lateinit var subtitleLines: OSDThumbNailLines
    @JvmField var paramData: IParamData? = null
    lateinit var timelineScroll: TimelineHorizontalScrollView
    private var initialPosition = 0
    private lateinit var totalDurationText: TextView
    private lateinit var titleText: TextView
    private var lastScrollIndex = 0
    lateinit var playerStateView: ImageView
    private lateinit var fastStartButton: ImageView
    private lateinit var fastEndButton: ImageView
    private lateinit var scrollHandler: ScrollHandler
    @JvmField var backupList: ArrayList<GraffitiInfo?>? = null
    @JvmField var isLocked = false
    /** False while the panel moves the timeline itself, so its scroll callbacks are ignored. */
    @JvmField var enableScrollListener = true
    lateinit var wordHintView: View

    private var pendingGraffiti: GraffitiInfo? = null

    private val isColorLayoutVisible: Boolean
        get() = colorLayout.visibility == View.VISIBLE

    private var hasPendingGraffiti = false
    private var pendingSave = false
    private val maxGraffiti = 30

    @JvmField
    var graffitiList: ArrayList<GraffitiInfo?>? = ArrayList()

    private val playerClickListener = ToolbarClickListener2(this, 8)

    private val strokeListener =
        object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                paintView?.let {
                    if (isFromUser) {
                        val w = (leftValue * 26.0f / 100.0f).toInt()
                        it.strokeWidth = w
                    }
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        }

    private val alphaListener =
        object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                fromUser: Boolean
            ) {
                setAlphaPercent(leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorHandler = context as IVideoEditorHandler
        videoHandleListener = activity as VideoHandleListener?
        paramData = (context as IParamHandler).paramData
        graffitiList = paramData?.graffitiList
        if (graffitiList == null) {
            graffitiList = ArrayList()
        }

        if (graffitiList!!.size > 0) {
            backupList = ArrayList<GraffitiInfo?>()
            for (g in graffitiList!!) {
                backupList!!.add(g!!.copy())
            }
        }
    }

    override fun onBackPressed(): Int {
        // 处理返回按钮操作
        var needUpdate = true
        if (checkBackupOnBack
            && Utils.isEquals(backupList, graffitiList)
        ) {
            needUpdate = false
            pendingGraffiti = null
            hasPendingGraffiti = false
            paintView!!.clear()
            resetToolPanels()
            mBarCallBack?.onTitleBar(true)

            paramData!!.graffitiList = graffitiList
            editorHandler.onBack()
            return super.onBackPressed()
        }
        if (isColorLayoutVisible) {
            pendingGraffiti = null
            hasPendingGraffiti = false
            paintView!!.clear()
            resetToolPanels()
            mBarCallBack?.onTitleBar(true)

            refreshGraffitiView()
            selectedGraffitiId = -1
            onScrollProgress(editorHandler.currentPosition)
            needUpdate = false
        }

        if (!needUpdate) {
            return -1
        }

        if (!Utils.isEquals(this.backupList, this.graffitiList)) {
            mContext.run {
                requireContext().showAlertDialog(
                    getString(R.string.alert),
                    getString(R.string.cancel_all_changed),
                    getString(R.string.sure),
                    app.poster.editor.ActionClickListener(
                        this@GraffitiFragment,
                        17
                    ),
                    getString(R.string.cancel),
                    null,
                    true
                )
            }
            return -1
        }

        paramData!!.graffitiList = graffitiList
        editorHandler.onBack()
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableScrollListener = false
        mRoot = inflater.inflate(R.layout.fragment_graffiti, container, false)
        timeLayout = `$`(R.id.llTime) as LinearLayout
        addProgressText = `$`(R.id.tvAddProgress) as TextView
        fastStartButton = `$`(R.id.btn_fast_start) as ImageView
        fastEndButton = `$`(R.id.btn_fast_end) as ImageView
        totalDurationText = `$`(R.id.tv_total_duration) as TextView
        playerStateView = `$`(R.id.ivPlayerState) as ImageView
        timelineScroll = `$`(R.id.priview_subtitle_line) as TimelineHorizontalScrollView
        subtitleLines = `$`(R.id.subline_view) as OSDThumbNailLines

        subtitleLines?.setEnableAnim(false)
        subtitleLines?.setCantouch(true)
        subtitleLines?.setEnableRepeat(true)
        subtitleLines?.setMoveItem(true)
        subtitleLines?.setNeedOverall(true)
        subtitleLines?.setSceneList(videoHandleListener!!.sceneList)
        if (isSmallFunction) {
            subtitleLines?.smallFunctionLoadPicture()
            try {
                playerStateView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
        selectedGraffitiId = -1

        wordHintView = `$`<View>(R.id.word_hint_view)
        titleText = `$`(R.id.tvTitle) as TextView
        tmpBar = `$`(R.id.tmpBar) as RelativeLayout
        titleText.text = ""

        // 设置默认画笔参数
        paintView?.let {
            it.setStrokeWidth(13)
            try {
                it.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            it.setCanDraw(true)
        }

        stickerAddLayout = `$`<View>(R.id.sticker_add_layout)
        colorLayout = `$`<View>(R.id.subtitle_color_layout)
        editorHandler.registerEditorPostionListener(positionListener)

        addButton = `$`(R.id.btn_add_item) as VEBMenuView
        `$`<View>(R.id.btn_edit_item).visibility = View.GONE
        `$`<View>(R.id.btn_copy_item).isEnabled = false
        deleteButton = `$`<View>(R.id.btn_del_item)

        colorPicker = `$`(R.id.scrollColorPicker) as ColorDragScrollView

        addButton.setText(R.string.add_graffiti)
        resetToolPanels()
        hasPendingGraffiti = false
        recyclerView = `$`(R.id.recyclerView) as RecyclerView

        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setItemAnimator(DefaultItemAnimator())

        graffitiAdapter = GraffitiAdapter(context)
        graffitiAdapter.setOnItemClickListener(GraffitiCallback(this))
        recyclerView?.setAdapter(graffitiAdapter)

        scrollHandler =
            ScrollHandler(recyclerView, layoutManager, graffitiAdapter, GraffitiCallback(this))
        scrollHandler.register()

        refreshGraffitiView()
        subtitleLines?.setScrollView(timelineScroll)
        totalDurationText?.text =
            DateTimeUtils.stringForMillisecondTime(editorHandler.duration, true, true)

        fastStartButton?.setOnClickListener(ToolbarClickListener2(this, 4))

        fastEndButton?.setOnClickListener(ToolbarClickListener2(this, 5))

        `$`<View>(R.id.btnCancel).setOnClickListener(ToolbarClickListener2(this, 6))
        `$`<View>(R.id.btnSure).setOnClickListener(ToolbarClickListener2(this, 7))

        return mRoot
    }

    override fun onDestroy() {
        super.onDestroy()
        subtitleLines?.recycle(true)
    }

    override fun onDestroyView() {
        scrollHandler.unRegister()
        timelineScroll.removeScrollListener(scrollListener)
        timelineScroll.setViewTouchListener(null)
        editorHandler.unregisterEditorProgressListener(positionListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        onPlayerPauseUI()
    }

    override fun onPlayerPauseUI() {
        playerStateView?.setImageResource(R.drawable.edit_music_play)
    }

    fun onScrollProgress(value: Int) {
        updateSelection(value)
        seekTimeline(value, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoDuration = editorHandler.duration
        initialPosition = editorHandler.currentPosition
        fixThumbNail(
            ScreenUtils.getDisplayMetrics2().widthPixels / 2, subtitleLines, videoDuration, timelineScroll
        )

        // scroll
        timelineScroll.setPreScrollX(timeToPx(initialPosition.toLong()))
        updateProgress(initialPosition, false)
        timelineScroll.post(TaskRunnable(this, 4))
        alphaSeekBar = `$`(R.id.sbSubtitleColorAlpha) as RangeSeekBar?
        alphaSeekBar?.setOnRangeChangedListener(alphaListener)

        strokeSeekBar = `$`(R.id.sbStrokeWdith) as RangeSeekBar?

        strokeSeekBar?.setProgress((paintView!!.strokeWidth * 100 / 26f).toInt())

        strokeSeekBar?.setOnRangeChangedListener(strokeListener)

        alphaPercentText = `$`(R.id.tvColorAlphaPercent) as TextView

        alphaSeekBar?.setProgress(defaultAlpha)
        setAlphaPercent(defaultAlpha.toFloat())
        `$`<View>(R.id.ivColorDefault)
            .setOnClickListener(ToolbarClickListener2(this, 9))
        colorPicker.setColorChangedListener(GraffitiCallback(this))
        playerStateView.setOnClickListener(playerClickListener)
        addButton.setOnClickListener(ToolbarClickListener2(this, 0))
        deleteButton.setOnClickListener(ToolbarClickListener2(this, 1))
        `$`<View>(R.id.btnLeft).setOnClickListener(ToolbarClickListener2(this, 2))
        `$`<View>(R.id.btnRight).setOnClickListener(ToolbarClickListener2(this, 3))
        subtitleLines.setSubtitleThumbNailListener(TimelineThumbListener(this))
        timelineScroll.addScrollListener(scrollListener)
        timelineScroll.setViewTouchListener(TimelineTouchListener(this))
        checkBackupOnBack = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (editorHandler.isPlaying) {
                editorHandler.start()
                playerStateView.setImageResource(R.drawable.edit_music_pause)
            } else {
                pausePlayer()
            }
        }
    }

    fun updateAddButton(value: Int, offset: Int) {
        if (!isAdded) {
            return
        }
        var disableAdd = false
        val text = addButton?.text ?: ""
        if (getString(R.string.add_graffiti) == text.trim { it <= ' ' }) {
            disableAdd = !isPositionValid(value, false)
        }
        addButton.isEnabled = !disableAdd
        if (isLocked) {
            return
        }
        if (addButton.text == getString(R.string.complete)) {
            return
        }
        val graffiti = Utils.getTopItem(graffitiList, value, offset) as GraffitiInfo?
        if (graffiti != null) {
            if (graffiti.id != selectedGraffitiId) {
                graffitiAdapter.setChecked(graffiti)
                subtitleLines?.showCurrent(graffiti.id)
                subtitleLines?.editSub(graffiti.id)
                selectedGraffitiId = graffiti.id
            }
            deleteButton.isEnabled = true
        } else {
            clearSelection()
        }
    }

    fun setAlphaPercent(value: Float) {
        alphaPercentText.text = value.toInt().toString() + "%"
        paintView!!.setAlpha(1f - value / 100f)
    }

    fun setProgressTextImp(value: Int) {
        addProgressText.text = DateTimeUtils.stringForMillisecondTime(value, true, true)
        val visibility = graffitiAdapter.getViewItem(value)
        if (visibility > 1) {
            try {
                recyclerView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            recyclerView.visibility = View.GONE
        }
    }

    fun seekTimeline(value: Int, isFromUser: Boolean) {
        val g = pendingGraffiti
        if (hasPendingGraffiti && g != null) {
            subtitleLines?.update(g.id, g.timelineFrom, value.toLong())
        }
        timelineScroll.appScrollTo(timeToPx(value.toLong()), false)
        updateProgress(value, isFromUser)
    }

    fun pausePlayer() {
        editorHandler.pause()
        onPlayerPauseUI()
    }

    fun refreshGraffitiView() {
        if (graffitiList!!.size > 0) {
            titleText.visibility = View.GONE
        } else {
            deleteButton.isEnabled = false
            if (bGoneMenu) {
                titleText.visibility = View.GONE
            }else{
                try {
                    titleText.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        }
        graffitiAdapter.addAll(graffitiList, -1)
        if (bGoneMenu) {
            `$`<View>(R.id.btnRight).visibility = View.GONE
        }else{
            try {
                `$`<View>(R.id.btnRight).visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    fun updateSelection(value: Int) {
        val index: Int = Utils.getIndex(graffitiList, selectedGraffitiId)
        updateAddButton(value, index)
    }

    fun timeToPx(value: Long): Int {
        return (subtitleLines.getThumbWidth() / videoDuration * value).toInt()
    }

    fun updateProgress(value: Int, isFromUser: Boolean) {
        val progress = if (value < 0) 0 else value
        setProgressTextImp(progress)
        subtitleLines.setDuration(progress)

        val visibility = graffitiAdapter.setProgress(progress.toLong())
        if (visibility != lastScrollIndex) {
            if (!isFromUser) {
                BaseFragment.scrollToPosition(
                    visibility,
                    recyclerView
                )
            }
            lastScrollIndex = visibility
        }
    }

    private var videoHandleListener: VideoHandleListener? = null

    fun commitGraffiti(endTime: Int) {
        pendingGraffiti!!.setTimelineTo(endTime.toLong())
        graffitiList!!.add(pendingGraffiti)
        hasPendingGraffiti = false
        addButton.setText(R.string.add_graffiti)
        deleteButton.isEnabled = false
        refreshGraffitiView()
        captionActions?.addCaption(pendingGraffiti!!.getLiteObject())
        pendingGraffiti = null
        mBarCallBack?.onTitleBar(true)

        pendingSave = true
    }

    fun isPositionValid(value: Int, showError: Boolean): Boolean {
        // 校验时间轴
        val timeline = max(value, 0)
        val introStart = TempVideoParams.getInstance().themeHeader
        if (timeline < introStart) {
            if (showError) {
                onToast(R.string.addgraffiti_video_head_failed)
            } else {
                return false
            }
        } else {
            val introEnd = TempVideoParams.getInstance().themeLast
            val outroStart = editorHandler.duration - 10 - introEnd - introStart
            if (timeline > outroStart) {
                if (showError) {
                    onToast(R.string.addgraffiti_video_end_failed)
                } else {
                    return false
                }
            } else {
                val forbiddenStart = outroStart - min(outroStart / 20, 500)
                if (timeline > introStart + forbiddenStart) {
                    if (showError) {
                        onToast(R.string.addgraffiti_video_between_failed)
                    } else {
                        return false
                    }
                } else {
                    return true
                }
            }
        }
        return false
    }

    fun onAddMenuClicked() {
        pausePlayer()
        val text = addButton.text
        if (text == getString(R.string.add_graffiti)) {
            selectedGraffitiId = -1
            if (pendingSave) {
                cancelPendingEdit()
            }
            mBarCallBack?.onTitleBar(false)
            try {
                `$`<View>(R.id.btnRight).visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            try {
                `$`<View>(R.id.tmpBar).visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            if (!isPositionValid(editorHandler.currentPosition, true)) {
                resetToolPanels()
            } else {
                // 打开涂鸦面板，默认红色画笔
                pendingSave = false
                graffitiAdapter.setChecked(-1)
                try {
                    titleText.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                subtitleLines.setShowCurrentFalse()
                try {
                    colorLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                stickerAddLayout.visibility = View.GONE
                colorPicker.setChecked(Color.RED)
                paintView!!.clear()
                try {
                    paintView!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                paintView!!.setCanDraw(true)
                paintView!!.setPaintColor(Color.RED)
            }
            addButton.isEnabled = false
            deleteButton.isEnabled = false
        } else if (text == getString(R.string.complete)) {
            commitGraffiti(editorHandler.currentPosition)
            try {
                tmpBar.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    fun onAddGraffitiClicked() {
        val pv = paintView
        pausePlayer()

        if (isColorLayoutVisible) {
            // 取消涂鸦，直接退出面板
            if (pv!!.isEmpty()) {
                if (pendingSave) {
                    cancelPendingEdit()
                }
                resetToolPanels()
                addButton.isEnabled = true
                mBarCallBack?.onTitleBar(true)

                updateAddButton(editorHandler.currentPosition,-1)
                return
            }

            // 生成 PNG 图片内容
            var position = editorHandler.currentPosition
            val graffitiEnd = position + 3000
            if (!isPositionValid(position, true)) {
                return
            }
            resetToolPanels()

            val endTime = min(graffitiEnd, editorHandler.duration)

            pendingGraffiti = GraffitiInfo(position, endTime)
            val picPath = PathUtils.getTempFileNameForSdcard("temp_graffiti_", "png")
            pv!!.save(picPath)
            pv!!.setCanDraw(false)
            pv!!.visibility = View.GONE
            pv!!.clear()

            pendingGraffiti!!.setTimelineTo(endTime.toLong())
            pendingGraffiti!!.setPath(picPath)
            pendingGraffiti!!.createObject()
            captionActions!!.addCaption(pendingGraffiti!!.getLiteObject())
            subtitleLines?.addRect(
                pendingGraffiti!!.timelineFrom.toInt(),
                pendingGraffiti!!.timelineTo.toInt(),
                "",
                pendingGraffiti!!.id
            )
            subtitleLines.showCurrent(pendingGraffiti!!.id)
            hasPendingGraffiti = true

            deleteButton.isEnabled = true
            commitGraffiti(endTime)
            try {
                tmpBar.visibility = View.VISIBLE
            } catch (e: Exception) {
            }

            position += 10
            updateSelection(position)
        } else {
            // 点击完成，保存
            if (pendingSave) {
                cancelPendingEdit()
            }
            pendingSave = false

            paramData!!.graffitiList = graffitiList
            editorHandler.onSure()
        }
    }

    fun cancelPendingEdit() {
        pendingSave = false
        subtitleLines?.setCantouch(true)
        subtitleLines.setShowCurrentFalse()
        pendingGraffiti = null
        deleteButton.isEnabled = false
        addButton.setText(R.string.add_graffiti)
        graffitiAdapter.addAll(graffitiList, graffitiAdapter.checked)
    }

    private val positionListener: IVideoEditorHandler.EditorPreivewPositionListener =
        object : IVideoEditorHandler.EditorPreivewPositionListener {
            override fun onEditorGetPosition(value: Int, extra: Int) {
                onScrollProgress(value)
            }

            override fun onEditorPrepred() {
                videoDuration = editorHandler.duration
            }

            override fun onEditorPreviewComplete() {
                if (hasPendingGraffiti) {
                    commitGraffiti(videoDuration)
                    try {
                        tmpBar.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                }
                playerStateView.setImageResource(R.drawable.edit_music_play)
            }
        }

    fun deleteGraffiti() {
        val selectedIndex = graffitiAdapter.checkedIndex
        addButton.setText(R.string.add_graffiti)

        if (selectedIndex >= 0) {
            // 删除当前已选中的编辑项
            val graffiti = graffitiList!!.removeAt(selectedIndex)
            if (graffiti != null) {
                subtitleLines.removeById(graffiti.id)
                refreshGraffitiView()
                deleteButton.isEnabled = false
                captionActions?.removeCaption(graffiti.getLiteObject())
                onScrollProgress(editorHandler.currentPosition)
            }
        } else {
            if (hasPendingGraffiti) {
                pausePlayer()
                subtitleLines.clearCurrent()
                subtitleLines.removeById(pendingGraffiti!!.id)
                hasPendingGraffiti = false
                captionActions!!.removeCaption(pendingGraffiti!!.getLiteObject())
                pendingGraffiti = null
                addButton.setText(R.string.add_graffiti)
                deleteButton.isEnabled = false
                refreshGraffitiView()
                mBarCallBack?.onTitleBar(true)
            } else {
                // 删除当前时间范围内的相交图层
                val position = editorHandler.currentPosition
                val graffiti = Utils.getTopItem(graffitiList, position, -1) as GraffitiInfo?
                if (graffiti != null) {
                    graffitiList!!.remove(graffiti)
                    subtitleLines.removeById(graffiti.id)
                    refreshGraffitiView()
                    deleteButton.isEnabled = false
                    captionActions?.removeCaption(graffiti.getLiteObject())

                    onScrollProgress(position)
                }
            }
        }
    }

    fun clearSelection() {
        selectedGraffitiId = -1
        subtitleLines.setShowCurrentFalse()
        graffitiAdapter.setChecked(-1)
        deleteButton.isEnabled = false
    }

    fun resetToolPanels() {
        try {
            stickerAddLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        colorLayout.visibility = View.GONE
        paintView!!.setCanDraw(false)
        paintView!!.visibility = View.GONE
        if (bGoneMenu) {
            `$`<View>(R.id.btnRight).visibility = View.GONE
        }else{
            try {
                `$`<View>(R.id.btnRight).visibility = View.VISIBLE
            }catch (e: Exception){
            }

        }
    }

    private val scrollListener: ScrollViewListener = object : ScrollViewListener {
        override fun onScrollBegin(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            if (fromUser && (!subtitleLines.isLoadProgress || editorHandler.isPlaying)) {
                return
            }
            pausePlayer()
            val scrollTarget = getScrollProgress()
            editorHandler.seekTo(scrollTarget)
            updateProgress(scrollTarget, false)
            updateSelection(scrollTarget)
        }

        override fun onScrollEnd(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            val value = getScrollProgress()
            val e = max(0, min(editorHandler.duration, value))
            if (fromUser && (!subtitleLines.isLoadProgress || editorHandler.isPlaying)) {
            } else {
                editorHandler.seekTo(e)
                updateSelection(e)
            }
            updateProgress(e, false)

            if (!enableScrollListener) {
                enableScrollListener = true
            }
        }

        override fun onScrollProgress(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            if (fromUser && (!subtitleLines.isLoadProgress || editorHandler.isPlaying)) {
                return
            }
            val raw = getScrollProgress()
            val clamped = max(0, min(editorHandler.duration, raw))
            editorHandler.seekTo(clamped)
            updateSelection(clamped)
            updateProgress(clamped, false)
        }

        fun getScrollProgress(): Int {
            return if (enableScrollListener) {
                timelineScroll.getProgress()
            } else {
                editorHandler.currentPosition
            }
        }
    }

    companion object
}
