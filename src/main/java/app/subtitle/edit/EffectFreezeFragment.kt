package app.subtitle.edit

import app.connectivity.showAlertDialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EffectsFragmentBinding
import com.airbnb.lottie.LottieAnimationView
import com.core.models.EffectInfo
import com.core.models.EffectType
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.EffectsAdapter
import com.dralatro.maker.publik.adapter.EffectsDataAdapter
import com.dralatro.maker.publik.database.EffectData
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.EffectFilterInfo
import com.dralatro.maker.publik.model.EffectsTag
import com.dralatro.maker.publik.model.FilterEffectItem
import com.dralatro.maker.publik.model.IApiInfo
import com.dralatro.maker.publik.ui.SubInfo
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.EffectManager
import com.dralatro.maker.publik.utils.ScrollHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.widgets.IViewTouchListener
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView
import com.dralatro.ve.activity.VideoEditActivity
import app.editor.handler.MessageDispatcher
import app.data.EffectRequest
import app.data.ServiceFactory
import app.data.SortApiCallback
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import app.editor.IndexedClickListener
import app.editor.ActivityHolder
import app.callback.ViewUtils
import app.download.ScreenUtils
import java.util.ArrayList
import java.util.Objects

class EffectFreezeFragment : BaseFragment() {
    private var addProgressText: TextView? = null
    var binding: EffectsFragmentBinding? = null
    /** False while the panel moves the timeline itself, so its scroll callbacks are ignored. */
    @JvmField var enableScrollListener = true
    @JvmField var editorHandler: IVideoEditorHandler? = null
    @JvmField var effectTimeLabel: String? = null
    @JvmField var effectHandler: IEffectHandler? = null
    @JvmField var canAddEffect = false
    @JvmField val MSG_LOAD_FILTERS = 1565
    private val MSG_ADD_FILTERS = 1566
    @JvmField val MSG_PAUSE = 1567
    @JvmField val MSG_RESET = 1568
    @JvmField val MSG_REFRESH_SCENE = 1569
    private var addLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    @JvmField var timeLayout: LinearLayout? = null
    private var menuLayout: LinearLayout? = null
    private var tempBar: RelativeLayout? = null
    @JvmField val filterItems = ArrayList<FilterEffectItem>()
    @JvmField val backupEffects = ArrayList<EffectInfo>()
    private val originalEffects = ArrayList<EffectInfo>()
    @JvmField var currentEffects: ArrayList<EffectInfo>? = null
    private var dataRecyclerView: RecyclerView? = null
    var titleText: TextView? = null
    @JvmField var deleteButton: VEBMenuView? = null
    private var editButton: VEBMenuView? = null
    @JvmField var playerStateButton: ImageView? = null
    @JvmField var totalDurationText: TextView? = null
    @JvmField var addButton: VEBMenuView? = null
    @JvmField var timelineScrollView: TimelineHorizontalScrollView? = null
    private val checkEmptyOnCreate = true
    @JvmField var effectsAdapter: EffectsAdapter? = null
    private var scrollHandler: ScrollHandler? = null
    @JvmField var thumbNailLines: OSDThumbNailLines? = null
    private var videoHandleListener: VideoHandleListener? = null
    @JvmField var totalDuration = 0
    private var fastStartButton: ImageView? = null
    private var fastEndButton: ImageView? = null
    @JvmField var uiHandler: Handler? = null
    @JvmField var selectedFilterItem: FilterEffectItem? = null
    @JvmField var isPlayerPaused = true
    @JvmField var filterDataAdapter: EffectsDataAdapter? = null
    @JvmField var selectedFilterInfo: EffectFilterInfo? = null
    private var lastProgress = 0
    private var pendingFilterList: ArrayList<EffectFilterInfo>? = null
    private val scrollRunnable: Runnable = PlaybackStepRunnable(this, 0)
    @JvmField var freezeHandler: VideoEditActivity.FreezeCallback? = null
    /** Set by the editor: the panel was opened from a clip's menu (state 4). */
    @JvmField var isSceneMode = false
    val effectsViewModel: EffectRequest by viewModels(factoryProducer = { ServiceFactory(App.instance.getRewardConfig()) })
    @JvmField var needsThumbInit = false
    @JvmField var suppressHighlight = false
    @JvmField var selectedIndex = -1
    @JvmField var selectedItemHash = -1
    @JvmField var addStartTime = 0
    /** The editor that hosts the panel: freeze frames are laid into its scenes. */
    @JvmField var extraHelper: ActivityHolder? = null

    fun scrollToTime(timeMs: Int, smooth: Boolean) {
        val targetX = getScrollX(timeMs.toLong())
        timelineScrollView!!.appScrollTo(targetX, false)
        updateTimeDisplay(timeMs, smooth)
    }

    fun getScrollX(timeMs: Long): Int {
        val totalWidth = thumbNailLines!!.thumbWidth
        return (totalWidth / totalDuration * timeMs).toInt()
    }

    fun showDiscardDialog() {
        val activity = mContext
        requireActivity().showAlertDialog(
            activity.getString(R.string.alert),
            activity.getString(R.string.cancel_all_changed),
            activity.getString(R.string.sure),
            app.poster.editor.ActionClickListener(this, 14),
            activity.getString(R.string.cancel),
            null, true
        )
    }

    private val previewPositionListener: IVideoEditorHandler.EditorPreivewPositionListener =
        object : IVideoEditorHandler.EditorPreivewPositionListener {
            override fun onEditorGetPosition(position: Int, progress: Int) {
                scrollToTime(position, false)
                onScrollThumbHLight(position)
                if (menuLayout!!.visibility == View.VISIBLE) extraHelper?.activity?.getPreviewHolder()?.hsvTimeline?.setProgress(position) // the main timeline follows the panel's playback, as its seeks do (a pick's still, played on the add row, stays out)
                val shouldUpdate = selectedFilterItem != null && editorHandler!!.isPlaying
                if (shouldUpdate) {
                    save()
                }
            }

            override fun onEditorPrepred() {
                if (needsThumbInit) {
                    initThumbTimeLine()
                    needsThumbInit = false
                }
            }

            override fun onEditorPreviewComplete() {
                val widthEnd = thumbNailLines!!.thumbWidth.toInt()
                timelineScrollView!!.appScrollTo(widthEnd, false)
                updateTimeDisplay(totalDuration, false)
                playerStateButton!!.setImageResource(R.drawable.edit_music_play)

                if (addButton!!.text == mContext.getString(R.string.complete)) {
                    editorHandler!!.seekTo(0)
                    scrollToTime(0, false)
                    onScrollThumbHLight(0)
                    save()
                }
            }
        }

    fun initThumbTimeLine() {
        val screenWidth: Int = ScreenUtils.getDisplayMetrics2().widthPixels
        val halfScreenWidth = screenWidth / 2
        timelineScrollView!!.setHalfParentWidth(halfScreenWidth)
        totalDuration =
            if (editorHandler!!.duration == 0) totalDuration else editorHandler!!.duration
        val timelineSize = thumbNailLines!!.setDuration(totalDuration, halfScreenWidth)
        val lineWidth = timelineSize[0]
        timelineScrollView!!.setLineWidth(lineWidth)
        timelineScrollView!!.setDuration(totalDuration)
        val layoutParams = LinearLayout.LayoutParams(timelineSize[0] + thumbNailLines!!.selectedBmpWidth * 2, timelineSize[1])
        val padding = halfScreenWidth - thumbNailLines!!.selectedBmpWidth
        layoutParams.setMargins(padding, 0, padding, 0)
        thumbNailLines!!.setLayoutParams(layoutParams)
        thumbNailLines!!.setSceneList(videoHandleListener!!.sceneList)
        if (activity is IPlayerCallBack) {
            thumbNailLines!!.setCallBack(activity as IPlayerCallBack)
        }
        if (isSmallFunction) {
            thumbNailLines!!.smallFunctionLoadPicture()
        }
    }

    fun isCanAdd(timeMs: Int, showToast: Boolean): Boolean {
        val safeTime = Math.max(0, timeMs)
        val headSafeDurationMs = TempVideoParams.getInstance().themeHeader
        if (safeTime < headSafeDurationMs) {
            if (showToast) {
                onToast(R.string.addeffects_video_head_failed)
            }
            canAddEffect = false
            return false
        }

        val tailSafeDurationMs = TempVideoParams.getInstance().themeLast
        val tailStartTime = editorHandler!!.duration - 10 - tailSafeDurationMs - headSafeDurationMs
        if (safeTime > tailStartTime) {
            if (showToast) {
                onToast(R.string.addeffects_video_end_failed)
            }
            canAddEffect = false
            return false
        }
        val tailUnsafeDurationMs = Math.min(tailStartTime / 20, 500)
        val tailDiffDuration = tailStartTime + headSafeDurationMs - tailUnsafeDurationMs
        if (safeTime > tailDiffDuration) {
            if (showToast) {
                onToast(R.string.addeffects_video_between_failed)
            }
            canAddEffect = false
            return false
        }
        return true
    }

    fun pausePlayer() {
        isPlayerPaused = true
        editorHandler!!.pause()
        onPlayerPauseUI()
    }

    fun setPanelVisible(visible: Boolean) {
        ViewUtils.setVisible(binding!!.rvData, !visible)
        ViewUtils.setVisible(binding!!.loadingLayout, visible)
        val animationView: LottieAnimationView = binding!!.lottieAnimation
        if (visible) {
            animationView.playAnimation()
        } else {
            animationView.cancelAnimation()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = this.context
        effectHandler = context as IEffectHandler
        if (context is VideoEditActivity) {
            extraHelper = ActivityHolder(context)
        }
        videoHandleListener = activity as VideoHandleListener?
        if (activity is IVideoEditorHandler) {
            editorHandler = activity as IVideoEditorHandler?
        }
        val args = arguments
        effectTimeLabel = getString(R.string.effcet_time)
    }

    override fun onBackPressed(): Int {
        val currentDraft = originalEffects
        if (addLayout!!.visibility == View.VISIBLE) {
            if (selectedFilterItem != null) {
                save()
            } else if (!matchesState(currentEffects!!, currentDraft)) {
                showDiscardDialog()
                return -2
            } else {
                if (addLayout!!.visibility == View.VISIBLE) {
                    currentEffects!!.clear()
                    currentEffects!!.addAll(currentDraft)
                    effectHandler!!.updateEffects(currentEffects)

                    if (selectedFilterItem != null) {
                        thumbNailLines!!.removeById(selectedFilterItem!!.nId)
                        selectedFilterItem = null
                    }

                    freezeHandler!!.onFreezeEffectBackToMain()

                    switchMode(0)
                    syncEffectsToProgress()
                }
            }
            return 1
        }
        if (menuLayout!!.visibility == View.VISIBLE) {
            if (!matchesState(currentEffects!!, currentDraft)) {
                showDiscardDialog()
                return -2
            }
            return -3
        }
        return super.onBackPressed()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        enableScrollListener = false
        selectedItemHash = 0
        selectedFilterInfo = null
        val inflate = EffectsFragmentBinding.inflate(layoutInflater, viewGroup)
        binding = inflate
        mRoot = inflate.rootView
        TAG = "EffectFreezeFragment"

        menuLayout = `$`(R.id.ll_menu) as LinearLayout?
        addLayout = `$`(R.id.ll_add) as LinearLayout?
        tempBar = `$`(R.id.tmpBar) as RelativeLayout?
        recyclerView = `$`(R.id.recyclerView) as RecyclerView?
        titleText = `$`(R.id.tvTitle) as TextView?
        titleText?.setText(R.string.dingge)
        (`$`(R.id.tvTitle) as TextView).setText(R.string.dingge)
        addProgressText = `$`(R.id.tvAddProgress) as TextView?
        timeLayout = `$`(R.id.llTime) as LinearLayout?
        totalDurationText = `$`(R.id.tv_total_duration) as TextView?
        fastStartButton = `$`(R.id.btn_fast_start) as ImageView?
        fastEndButton = `$`(R.id.btn_fast_end) as ImageView?
        timelineScrollView = `$`(R.id.priview_subtitle_line) as TimelineHorizontalScrollView?
        thumbNailLines = `$`(R.id.subline_view) as OSDThumbNailLines?
        if (thumbNailLines != null) {
            thumbNailLines!!.setMoveItem(false)
        }
        playerStateButton = `$`(R.id.ivPlayerState) as ImageView?
        editButton = `$`(R.id.btn_edit_item) as VEBMenuView?
        addButton = `$`(R.id.btn_add_item) as VEBMenuView?
        deleteButton = `$`(R.id.btn_del_item) as VEBMenuView?
        `$`<View>(R.id.rv_sort).visibility = View.GONE
        `$`<View>(R.id.btn_copy_item).isEnabled = false // a freeze frame has no copy: off and dimmed, as on the Effect panel
        dataRecyclerView = `$`(R.id.rv_data) as RecyclerView?
        timelineScrollView?.addScrollListener(timelineScrollListener)
        timelineScrollView?.setViewTouchListener(touchListener)
        thumbNailLines?.setScrollView(timelineScrollView)
        thumbNailLines?.setCantouch(true)
        thumbNailLines?.setMoveItem(true)
        thumbNailLines?.setEnableRepeat(true)
        thumbNailLines?.setNeedOverall(true)
        thumbNailLines?.setSubtitleThumbNailListener(EffectRangeTouchListener(this))
        playerStateButton?.setOnClickListener(EditToolbarClickListener(this, 0))
        editButton?.setOnClickListener(IndexedClickListener(this, 2))
        addButton?.setOnClickListener(EditToolbarClickListener(this, 1))
        deleteButton?.setOnClickListener(EditToolbarClickListener(this, 2))
        if (bGoneMenu) {
            `$`<View>(R.id.btnLeft).visibility = View.GONE
            `$`<View>(R.id.btnRight).visibility = View.GONE
            if (titleText != null) {
                titleText!!.visibility = View.GONE
            }
        }
        `$`<View>(R.id.btnLeft).setOnClickListener(EditToolbarClickListener(this, 3))
        `$`<View>(R.id.ivCancel).setOnClickListener(EditToolbarClickListener(this, 4))
        `$`<View>(R.id.ivSure).setOnClickListener(EditToolbarClickListener(this, 5))
        `$`<View>(R.id.btnRight).setOnClickListener(EditToolbarClickListener(this, 6))
        totalDurationText?.setText(
            DateTimeUtils.stringForMillisecondTime(
                editorHandler!!.duration,
                true,
                true,
            )
        )
        fastStartButton?.setOnClickListener(EditToolbarClickListener(this, 7))
        fastEndButton?.setOnClickListener(EditToolbarClickListener(this, 8))
        if (editorHandler != null) {
            editorHandler!!.registerEditorPostionListener(previewPositionListener)
            totalDuration = editorHandler!!.duration
            initThumbTimeLine()
            val messageCallback: Handler.Callback = MessageDispatcher(this, 3)
            uiHandler = Handler(messageCallback)
            filterItems.clear()
            currentEffects = ArrayList<EffectInfo>(effectHandler!!.getEffectInfos()) // a copy of the editor's effects, as the Effect panel takes them: what back and Discard hand back to updateEffects, which empties the editor's list first
            originalEffects.clear()
            originalEffects.addAll(currentEffects!!)
            for (effect in currentEffects!!) {
                val startTime = effect.getStartTime()
                val endTime = effect.getEndTime()
                if (effect.filterId != -1) {
                    val filterInfo =
                        EffectManager.getInstance().getRegisterFilterInfo(effect.filterId)
                    val color = filterInfo?.color ?: -0x10000
                    val tag = effect.tag as? EffectsTag ?: continue

                    val filterItem = if (startTime == endTime && startTime == 0.0f) {
                        FilterEffectItem(
                            effect.filterId,
                            tag.url,
                            startTime,
                            Utils.ms2s(totalDuration),
                            color,
                            tag.nId
                        )
                    } else {
                        FilterEffectItem(
                            effect.filterId,
                            tag.url,
                            startTime,
                            endTime,
                            color,
                            tag.nId
                        )
                    }
                    filterItem.name = tag.name
                    filterItem.effectType = tag.effectType
                    filterItem.type = effect.effectType
                    filterItems.add(filterItem)
                }
            }
            thumbNailLines!!.setEnableAnim(false)
            filterDataAdapter = EffectsDataAdapter(this.requireActivity())
            val horizontalLayoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            dataRecyclerView!!.setLayoutManager(horizontalLayoutManager)
            dataRecyclerView!!.setAdapter(filterDataAdapter)
            filterDataAdapter!!.setEnableRepeatClick(true)
            filterDataAdapter!!.setCallback(FreezeCallbackAdapter(this))
            effectsAdapter = EffectsAdapter()
            val listLayoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView!!.setLayoutManager(listLayoutManager)
            recyclerView!!.setAdapter(effectsAdapter)
            scrollHandler = ScrollHandler(
                Objects.requireNonNull(recyclerView),
                listLayoutManager,
                Objects.requireNonNull(effectsAdapter),
                EffectClickHandler(this)
            ).also { it.register() }
            effectsAdapter!!.setOnItemClickListener(EffectClickHandler(this))
            pausePlayer()
            canAddEffect = checkEmptyOnCreate && currentEffects!!.size <= 0 && backupEffects.size <= 0
            timelineScrollView!!.post(PlaybackStepRunnable(this, 1))

            val viewModel = effectsViewModel
            val filterCallback = SortDownloadHandler(this)
            viewModel.loadCategory(
                viewModel.type,
                true,
                SortApiCallback(filterCallback, viewModel)
            )
        } else {
            freezeHandler!!.onFreezeEffectBackToMain()
        }
        hideEmptyHint()
        if (isSmallFunction) {
            val stateButton: View = playerStateButton!!
            try {
                stateButton.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
        }
        return mRoot
    }

    override fun onDestroy() {
        super.onDestroy()
        if (thumbNailLines != null) {
            thumbNailLines?.recycle(true)
            thumbNailLines = null
        }
    }

    override fun onDestroyView() {
        editorHandler!!.unregisterEditorProgressListener(previewPositionListener)
        super.onDestroyView()
        uiHandler!!.removeCallbacks(scrollRunnable)
        if (scrollHandler != null) {
            scrollHandler?.unRegister()
        }
        timelineScrollView!!.removeScrollListener(timelineScrollListener)
        timelineScrollView!!.setViewTouchListener(null)
        uiHandler!!.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        onPlayerPauseUI()
    }

    override fun onPlayerPauseUI() {
        if (playerStateButton != null) {
            playerStateButton!!.setImageResource(R.drawable.btn_edit_play)
        }
    }

    private val timelineScrollListener: ScrollViewListener = object : ScrollViewListener {
        override fun onScrollBegin(view: View, scrollX: Int, scrollY: Int, thumbChange: Boolean) {
            if (thumbChange && (!thumbNailLines!!.isLoadProgress || editorHandler!!.isPlaying)) {
                return
            }
            val currentTime = currentProgress()
            pausePlayer()
            updateTimeDisplay(currentTime, false)
            editorHandler!!.seekTo(currentTime)
            onScrollThumbHLight(currentTime)
        }

        override fun onScrollEnd(view: View, scrollX: Int, scrollY: Int, thumbChange: Boolean) {
            if (!thumbChange) {
                val currentTime = currentProgress()
                val targetTime =
                    Math.max(0, Math.min(editorHandler!!.duration, currentTime))
                editorHandler!!.seekTo(targetTime)
                updateTimeDisplay(targetTime, false)
                onScrollThumbHLight(targetTime)
            }
            if (!enableScrollListener) {
                enableScrollListener = true
            }
        }

        override fun onScrollProgress(
            view: View,
            scrollX: Int,
            scrollY: Int,
            thumbChange: Boolean,
        ) {
            if (thumbChange && (!thumbNailLines!!.isLoadProgress || editorHandler!!.isPlaying)) {
                return
            }
            val currentTime = currentProgress()
            val targetTime = Math.max(0, Math.min(editorHandler!!.duration, currentTime))
            editorHandler!!.seekTo(targetTime)
            updateTimeDisplay(targetTime, false)
            onScrollThumbHLight(targetTime)
        }

        fun currentProgress(): Int {
            if (enableScrollListener) {
                return timelineScrollView!!.progress
            }
            return editorHandler!!.currentPosition
        }
    }

    private val touchListener: IViewTouchListener = object : IViewTouchListener {
        override fun onActionDown() {
            pausePlayer()
            if (selectedFilterItem != null) {
            }
            val touchTime = timelineScrollView!!.progress
            editorHandler!!.seekTo(touchTime)
            updateTimeDisplay(touchTime, false)
            onScrollThumbHLight(touchTime)
            isPlayerPaused = false
        }

        override fun onActionMove() {
            val moveTime = timelineScrollView!!.progress
            val targetTime = Math.max(0, Math.min(editorHandler!!.duration, moveTime))
            editorHandler!!.seekTo(targetTime)
            updateTimeDisplay(targetTime, false)
            onScrollThumbHLight(targetTime)
        }

        override fun onActionUp() {
            timelineScrollView!!.resetForce()
            val upTime = timelineScrollView!!.progress
            val targetTime = Math.max(0, Math.min(editorHandler!!.duration, upTime))
            updateTimeDisplay(targetTime, false)
            onScrollThumbHLight(targetTime)
            timelineScrollView!!.postDelayed(PlaybackStepRunnable(this@EffectFreezeFragment, 2), 100)
        }
    }

    fun onScrollThumbHLight(time: Int) {
        var selectedIndex = -1
        val effectList = effectsAdapter!!.effectList
        val count = effectList.size
        for (i in 0..<count) {
            if ((effectList[i] as EffectInfo).hashCode() == selectedItemHash) {
                selectedIndex = i
                break
            }
        }

        onScrollThumbHLightByHand(time, selectedIndex)
    }

    fun onScrollThumbHLightByHand(time: Int, index: Int) {
        if (suppressHighlight) return
        addButton!!.isEnabled = !(getString(R.string.add) == addButton!!.text.trim() &&
            !isCanAdd(time, false))
        val topItem = Utils.getTopItemByEffectList(effectsAdapter!!.effectList, time, index)
        if (topItem == null) {
            selectedItemHash = -1
            selectedIndex = -1
            thumbNailLines!!.setShowCurrentFalse()
            effectsAdapter!!.setCheck(-1)
            deleteButton!!.isEnabled = false
            return
        }
        val hashCode = topItem.hashCode()
        if (hashCode != selectedItemHash) {
            effectsAdapter!!.setChecked(topItem)
            val tag = topItem.tag as EffectsTag
            selectedIndex = effectsAdapter!!.effectList.indexOf(topItem)
            thumbNailLines!!.editSub(tag.nId)
            updateThumbMode(topItem, tag)
            selectedItemHash = hashCode
        }
        deleteButton!!.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshEffectList(-1)
        uiHandler!!.removeCallbacks(scrollRunnable)
        uiHandler!!.post(scrollRunnable)
    }

    fun updateThumbMode(effect: EffectInfo, tag: EffectsTag) {
        if (effect.effectType == EffectType.SLOW || effect.effectType == EffectType.REPEAT ||
            effect.effectType == EffectType.REVERSE || "\u5b9a\u683c" == tag.effectType
            || "\u8f6c\u573a" == tag.effectType
        ) {
            thumbNailLines!!.setMoveItem(false)
            thumbNailLines!!.setNeedOverall(true)
        } else {
            thumbNailLines!!.setMoveItem(true)
            thumbNailLines!!.setNeedOverall(true)
        }
    }

    fun save() {
        if (selectedFilterItem == null) return
        selectedFilterItem = null
        switchMode(0)
        syncEffectsToProgress()
    }

    fun refreshEffectList(currentIndex: Int) {
        val sortedEffects = ArrayList<EffectInfo>()
        sortedEffects.addAll(backupEffects)
        effectsAdapter!!.addAll(sortedEffects, currentIndex)
    }

    fun prepareThumbData() {
        textView_setDurationText()
        val subInfoList = ArrayList<SubInfo>()
        if (backupEffects.isNotEmpty()) {
            val lastEffect = backupEffects.get(backupEffects.size - 1) as EffectInfo
            val timeOffset = lastEffect.endTime - lastEffect.startTime
            for (effect in backupEffects) {
                val startMs = Utils.s2ms(effect.startTime)
                val endMs = Utils.s2ms(effect.endTime)
                val effectTag = effect.tag as EffectsTag
                val subInfo = SubInfo(startMs, endMs, effectTag.nId)
                if (effect.startTime > lastEffect.startTime) {
                    effect.setTimelineRange(effect.startTime + timeOffset, effect.endTime + timeOffset)
                }
                subInfoList.add(subInfo)
            }
        }
        thumbNailLines!!.prepareData(subInfoList)
    }

    private fun textView_setDurationText() {
        totalDurationText!!.text = DateTimeUtils.stringForMillisecondTime(
            editorHandler!!.duration,
            true,
            true,
        )
    }

    fun switchMode(mode: Int) {
        when (mode) {
            0 -> {
                mBarCallBack?.onTitleBar(true)
                editButton!!.visibility = View.GONE
                setVisibilitySafe(addButton, View.VISIBLE)
                deleteButton!!.isEnabled = false
                setVisibilitySafe(tempBar, View.VISIBLE)
                setVisibilitySafe(menuLayout, View.VISIBLE)
                addLayout!!.setVisibility(View.GONE)
                addButton!!.setText(R.string.add)
                hideEmptyHint()
            }

            1 -> {
                mBarCallBack?.onTitleBar(false)
                editButton!!.visibility = View.GONE
                setVisibilitySafe(addButton, View.VISIBLE)
                deleteButton!!.isEnabled = true
                setVisibilitySafe(tempBar, View.VISIBLE)
                setVisibilitySafe(menuLayout, View.VISIBLE)
                addLayout!!.setVisibility(View.GONE)
                addButton!!.setText(R.string.right)
                hideEmptyHint()
            }

            2 -> {
                mBarCallBack?.onTitleBar(false)
                if (isCanAdd(addStartTime, true)) {
                    setVisibilitySafe(editButton, View.VISIBLE)
                    setVisibilitySafe(addButton, View.VISIBLE)
                    deleteButton!!.isEnabled = false
                    setVisibilitySafe(tempBar, View.VISIBLE)
                    menuLayout!!.setVisibility(View.GONE)
                    setVisibilitySafe(addLayout, View.VISIBLE)
                    addButton!!.setText(R.string.right)
                }
            }

            3 -> {
                mBarCallBack?.onTitleBar(false)
                setVisibilitySafe(editButton, View.VISIBLE)
                setVisibilitySafe(addButton, View.VISIBLE)
                deleteButton!!.isEnabled = false
                setVisibilitySafe(tempBar, View.INVISIBLE)
                setVisibilitySafe(menuLayout, View.VISIBLE)
                addLayout!!.setVisibility(View.GONE)
                addButton!!.setText(R.string.right)
                hideEmptyHint()
            }
        }
    }

    private fun setVisibilitySafe(v: View?, visibility: Int) {
        val view = v!!
        try {
            view.visibility = visibility
        } catch (e: Exception) {
        }
    }

    private fun hideEmptyHint() {
        if (currentEffects!!.size <= 0 && backupEffects.size <= 0) {
            return
        }
        titleText!!.visibility = View.GONE
    }

    fun syncEffectsToProgress() {
        val time = timelineScrollView!!.progress
        val effectList = effectsAdapter!!.effectList
        var index = -1
        val topItem = Utils.getTopItemByEffectList(effectList, time, -1)
        if (topItem != null) {
            index = (topItem.tag as EffectsTag).index
        }
        refreshEffectList(index)
        onScrollThumbHLightByHand(time, index)
    }

    fun updateTimeDisplay(pos: Int, force: Boolean) {
        var time = pos
        if (time < 0) time = 0
        addProgressText!!.text = DateTimeUtils.stringForMillisecondTime(time, true, true)
        thumbNailLines!!.setDuration(time)
        val currentIndex = effectsAdapter!!.setProgress(time.toLong())
        if (currentIndex != lastProgress) {
            if (!force) BaseFragment.scrollToPosition(currentIndex, recyclerView)
            lastProgress = currentIndex
        }
        val listCount = effectsAdapter!!.getProgresItem(time)
        if (listCount > 1) {
            val listView: View = recyclerView!!
            try {
                listView.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
        } else {
            recyclerView!!.visibility = View.GONE
        }
    }

    companion object {
        private fun matchesState(state: ArrayList<*>, other: ArrayList<*>): Boolean {
            if (state.size == other.size) {
                val len = state.size
                var i = 0
                while (i < len) {
                    if (!(state.get(i) as EffectInfo).equals(other.get(i))) {
                        return false
                    }
                    i++
                }
                return true
            } else return false
        }

        @JvmStatic
        fun handleUiMessage(fragment: EffectFreezeFragment, message: Message) {
            val what = message.what
            val loadFilters = fragment.MSG_LOAD_FILTERS
            val addFilters = fragment.MSG_ADD_FILTERS
            if (what == loadFilters) {
                if (fragment.filterDataAdapter != null) {
                    @Suppress("UNCHECKED_CAST")
                    val received = message.obj as ArrayList<EffectFilterInfo>
                    fragment.pendingFilterList = received
                    if (received.size > 0) {
                        val storedFilters: List<EffectFilterInfo>? = EffectData.getInstance().queryAll()
                        val filterList = ArrayList<EffectFilterInfo>()
                        val size = fragment.pendingFilterList!!.size
                        for (i in 0 until size) {
                            val info = fragment.pendingFilterList!![i]
                            val file = info.file!!
                            var storedInfo: IApiInfo? = null
                            if (storedFilters != null) {
                                val storedSize = storedFilters.size
                                for (j in 0 until storedSize) {
                                    val candidate: EffectFilterInfo = storedFilters[j]
                                    if (candidate.file == file) {
                                        storedInfo = candidate
                                        break
                                    }
                                }
                            }
                            // A stored copy that is not older than the received entry is reused
                            if (storedInfo != null && info.updatetime <= storedInfo.updatetime) {
                                info.setLocalPath(storedInfo.localPath)
                                val registered = EffectManager.getInstance().getRegistered(info.file)
                                if (registered != 0) {
                                    info.setCoreFilterId(registered)
                                    val registerFilterInfo =
                                        EffectManager.getInstance().getRegisterFilterInfo(registered)
                                    if (registerFilterInfo != null) {
                                        info.setColor(registerFilterInfo.color)
                                        info.setDuration(registerFilterInfo.duration)
                                    }
                                } else if (EffectManager.getInstance().init(fragment.context, info)) {
                                    EffectManager.getInstance().add(info.file, info.coreFilterId)
                                }
                            }
                            filterList.add(info)
                        }
                        fragment.uiHandler!!.removeMessages(addFilters)
                        fragment.uiHandler!!.sendEmptyMessage(addFilters)
                        return
                    }
                }
            } else {
                if (what == addFilters) {
                    fragment.filterDataAdapter!!.addAll(fragment.pendingFilterList)
                    fragment.filterDataAdapter!!.setCurrentSortIndex(0)
                    fragment.dataRecyclerView!!.scrollToPosition(0)
                    fragment.selectedItemHash = -1 // the next check selects the freeze under the playhead anew; its index, which Delete takes, stays
                    return
                }
                if (what == fragment.MSG_PAUSE) {
                    fragment.pausePlayer()
                    return
                }
                if (what == fragment.MSG_RESET) {
                    fragment.selectedFilterItem = null
                    fragment.prepareThumbData()
                    fragment.refreshEffectList(-1)
                    fragment.switchMode(0)
                    fragment.syncEffectsToProgress()
                    return
                }
                if (what == fragment.MSG_REFRESH_SCENE) {
                    fragment.thumbNailLines!!.setSceneList(fragment.videoHandleListener!!.sceneList)
                    if (fragment.isSmallFunction) {
                        fragment.thumbNailLines!!.smallFunctionLoadPicture()
                    }
                    fragment.thumbNailLines!!.postInvalidate()
                }
            }
        }
    }
}
