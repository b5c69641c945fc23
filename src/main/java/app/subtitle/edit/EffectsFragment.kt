package app.subtitle.edit

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.ViewUtils
import app.connectivity.showAlertDialog
import app.data.EffectRequest
import app.data.SortApiCallback
import app.download.ScreenUtils
import app.data.ServiceFactory
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import app.editor.handler.MessageDispatcher
import app.ui.binding.EffectsFragmentBinding
import com.core.models.EffectInfo
import com.core.models.EffectType
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.EffectsAdapter
import com.dralatro.maker.publik.adapter.EffectsDataAdapter
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.EffectData
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.EffectFilterInfo
import com.dralatro.maker.publik.model.EffectsTag
import com.dralatro.maker.publik.model.FilterEffectItem
import com.dralatro.maker.publik.model.TimeEffectItem
import com.dralatro.maker.publik.mvp.model.EffectFragmentModel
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
import java.util.Objects
import kotlin.math.max
import kotlin.math.min

class EffectsFragment : BaseFragment(), IWindowFocusChangedCallback {

    var binding: EffectsFragmentBinding? = null
    /** False while the panel moves the timeline itself, so its scroll callbacks are ignored. */
    @JvmField var enableScrollListener = true
    @JvmField var timeEffectItem: TimeEffectItem? = null
    @JvmField var selectedFilterItem: FilterEffectItem? = null
    var effectsRecycler: RecyclerView? = null
    @JvmField var addLayout: LinearLayout? = null
    var menuLayout: LinearLayout? = null

    var editItemButton: VEBMenuView? = null
    var deleteItemButton: VEBMenuView? = null
    @JvmField var addItemButton: VEBMenuView? = null

    @JvmField var timeLayout: LinearLayout? = null
    var addProgressText: TextView? = null

    var totalDurationText: TextView? = null
    var fastStartButton: ImageView? = null
    var fastEndButton: ImageView? = null
    @JvmField var timelineScroll: TimelineHorizontalScrollView? = null
    @JvmField var thumbNailLines: OSDThumbNailLines? = null
    @JvmField var playStateIcon: ImageView? = null

    @JvmField var previewTime = -1f
    @JvmField var videoDuration = 0
    @JvmField val pendingLists: ArrayList<FilterEffectItem> = ArrayList()
    @JvmField var effectList: ArrayList<EffectInfo>? = null
    @JvmField var effectHandler: IEffectHandler? = null
    @JvmField var player: IVideoEditorHandler? = null
    @JvmField var videoListener: VideoHandleListener? = null
    @JvmField var effectTime: String? = null

    @JvmField var savedPosition = 0
    @JvmField var checkedHash = -1
    @JvmField var checkedIndex = -1
    @JvmField var filterInfo: EffectFilterInfo? = null

    @JvmField var lastProgress = 0
    @JvmField var isEditing = false
    @JvmField var hasUnsavedChanges = false
    val backupEffects = ArrayList<EffectInfo>()
    @JvmField var effectsAdapter: EffectsAdapter? = null
    var scrollHandler: ScrollHandler? = null
    @JvmField val tempEffects = ArrayList<EffectInfo>()
    @JvmField val effectModel = EffectFragmentModel()

    var sortRecycler: RecyclerView? = null
    var dataRecycler: RecyclerView? = null
    @JvmField var sortAdapter: SortAdapter? = null
    @JvmField var effectsDataAdapter: EffectsDataAdapter? = null
    @JvmField var fetchedEffects: ArrayList<EffectFilterInfo>? = null

    val viewModel: EffectRequest by viewModels(factoryProducer = { ServiceFactory(App.instance.getRewardConfig()) })

    @JvmField var firstLoad = true
    @JvmField var selectedPosition: Int = -1
    @JvmField var suppressUpdate = false
    val downloadTasks: ArrayList<EffectInfo> = ArrayList()

    @JvmField val msgUpdateList = 1565
    @JvmField val msgAddEffects = 1566
    @JvmField val msgPause = 1567
    @JvmField val msgShiftEffects = 1568
    @JvmField val msgRefreshThumbs = 1569
    @JvmField val msgSetChecked = 1560
    @JvmField var pendingCheckedEffect = -1
    @JvmField val handler = Handler(MessageDispatcher(this, 4))

    val previewPositionListener = object : IVideoEditorHandler.EditorPreivewPositionListener {
        override fun onEditorGetPosition(position: Int, duration: Int) {
            seekToPosition(position, false)
            updateAddButton(position, -1)
            if (selectedFilterItem != null) {
                if (player!!.isPlaying) {
                    clearFilterSelection()
                }
            }
        }

        override fun onEditorPreviewComplete() {
            val dist = thumbNailLines!!.getThumbWidth().toInt()
            timelineScroll!!.appScrollTo(dist, false)
            updateProgress(videoDuration, false)
            playStateIcon!!.setImageResource(R.drawable.edit_music_play)

            if (addItemButton!!.text == mContext.getString(R.string.complete)) {
                player!!.seekTo(0)
                seekToPosition(0, false)
                updateAddButton(0, -1)
                clearFilterSelection()
            }
        }

        override fun onEditorPrepred() {}
    }

    fun seekToPosition(timestamp: Int, active: Boolean) {
        val nextProgress = durationToRight(timestamp.toLong())
        timelineScroll!!.appScrollTo(nextProgress, false)
        updateProgress(timestamp, active)
    }

    @JvmField var isPaused = true

    val scrollListener = object : ScrollViewListener {
        override fun onScrollBegin(
            scrollView: View,
            scrollStateX: Int,
            scrollStateY: Int,
            isUserScroll: Boolean
        ) {
            if (isUserScroll && (!thumbNailLines!!.isLoadProgress || player!!.isPlaying)) return
            val seekTime = currentProgress()
            pausePlayback()
            updateProgress(seekTime, false)
            player!!.seekTo(seekTime)
            updateAddButton(seekTime, -1)
        }

        override fun onScrollProgress(
            scrollView: View,
            scrollStateX: Int,
            scrollStateY: Int,
            isUserScroll: Boolean
        ) {
            if (isUserScroll && (!thumbNailLines!!.isLoadProgress || player!!.isPlaying)) return
            var seekTime = currentProgress()
            seekTime = max(0, min(player!!.duration, seekTime))
            player!!.seekTo(seekTime)
            updateProgress(seekTime, false)
            updateAddButton(seekTime, -1)
        }

        override fun onScrollEnd(
            scrollView: View, scrollStateX: Int,
            scrollStateY: Int, isUserScroll: Boolean
        ) {
            if (!isUserScroll) {
                var seekTime = currentProgress()
                seekTime = max(0, min(player!!.duration, seekTime))
                player!!.seekTo(seekTime)
                updateProgress(seekTime, false)
                updateAddButton(seekTime, -1)
            }
            if (!enableScrollListener) {
                enableScrollListener = true
            }
        }

        fun currentProgress(): Int {
            return if (enableScrollListener) {
                timelineScroll!!.getProgress()
            } else {
                player!!.currentPosition
            }
        }
    }

    val touchListener = object : IViewTouchListener {
        override fun onActionDown() {
            pausePlayback()
            val seekTime = timelineScroll!!.getProgress()
            player!!.seekTo(seekTime)
            updateProgress(seekTime, false)
            updateAddButton(seekTime, -1)
            isPaused = false
        }

        override fun onActionMove() {
            var seekTime = timelineScroll!!.getProgress()
            seekTime = max(0, min(player!!.duration, seekTime))
            player!!.seekTo(seekTime)
            updateProgress(seekTime, false)
            updateAddButton(seekTime, -1)
        }

        override fun onActionUp() {
            timelineScroll!!.resetForce()
            val seekTime = timelineScroll!!.getProgress()
            val adjusted = max(0, min(player!!.duration, seekTime))
            updateProgress(adjusted, false)
            updateAddButton(adjusted, -1)
            timelineScroll!!.postDelayed(RecognitionRunnable(this@EffectsFragment, 1), 100L)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = getContext()
        effectHandler = context as IEffectHandler
        videoListener = activity as VideoHandleListener?
        if (activity is IVideoEditorHandler) {
            player = activity as IVideoEditorHandler
        }
        arguments
        val resources: Resources = getResources()
        effectModel.init(resources)
        effectTime = effectModel.EFFECT_TIME
    }

    override fun onBackPressed(): Int {
        return if (addLayout!!.visibility == View.VISIBLE) {
            val selected = selectedFilterItem
            if (selected != null) {
                clearFilterSelection()
            } else {
                val effects: ArrayList<EffectInfo> =
                    effectList!!
                val backups: ArrayList<EffectInfo> = backupEffects
                if (isSameEffectList(effects, backups)) {
                    if (addLayout!!.visibility == View.VISIBLE) {
                        effectList!!.clear()
                        effectList!!.addAll(backupEffects)
                        effectHandler?.updateEffects(effectList)
                        selectedFilterItem?.let {
                            thumbNailLines!!.removeById(it.nId)
                            selectedFilterItem = null
                        }
                        effectHandler?.onEffectBackToMain()
                        setMenuMode(0)
                        syncEffectsToPosition()
                        return -2
                    }
                } else {
                    showCancelDialog()
                    return -2
                }
            }
            1
        } else if (menuLayout!!.visibility == View.VISIBLE) {
            val newList: ArrayList<EffectInfo> =
                effectList!!
            val oldList: ArrayList<EffectInfo> = backupEffects
            if (!isSameEffectList(newList, oldList)) {
                val selected = selectedFilterItem
                if (selected != null) {
                    clearFilterSelection()
                } else {
                    effectHandler?.onEffectSure(effectList)
                    val currentPos = player!!.currentPosition
                    player!!.seekTo(currentPos)
                }
                -2
            } else {
                -3
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableScrollListener = false
        checkedHash = 0
        filterInfo = null
        hasUnsavedChanges = false
        isEditing = false
        val inflated = EffectsFragmentBinding.inflate(inflater, container)
        binding = inflated
        mRoot = inflated.rootView
        TAG = "EffectsFragment"
        menuLayout = `$`(R.id.ll_menu) as LinearLayout?
        addLayout = `$`(R.id.ll_add) as LinearLayout?
        effectsRecycler = `$`(R.id.recyclerView) as RecyclerView?
        timeLayout = `$`(R.id.llTime) as LinearLayout?
        addProgressText = `$`(R.id.tvAddProgress) as TextView?
        totalDurationText = `$`(R.id.tv_total_duration) as TextView?
        fastStartButton = `$`(R.id.btn_fast_start) as ImageView?
        fastEndButton = `$`(R.id.btn_fast_end) as ImageView?
        timelineScroll = `$`(R.id.priview_subtitle_line) as TimelineHorizontalScrollView?
        thumbNailLines = `$`(R.id.subline_view) as OSDThumbNailLines?
        playStateIcon = `$`(R.id.ivPlayerState) as ImageView?
        editItemButton = `$`(R.id.btn_edit_item) as VEBMenuView?
        addItemButton = `$`(R.id.btn_add_item) as VEBMenuView?
        deleteItemButton = `$`(R.id.btn_del_item) as VEBMenuView?
        val copyBtn0 = `$`(R.id.btn_copy_item) as VEBMenuView?
        copyBtn0?.setEnabled(false)
        sortRecycler = `$`(R.id.rv_sort) as RecyclerView?
        dataRecycler = `$`(R.id.rv_data) as RecyclerView?
        timelineScroll?.addScrollListener(scrollListener)
        timelineScroll?.setViewTouchListener(touchListener)
        thumbNailLines?.setScrollView(timelineScroll)
        thumbNailLines?.setCantouch(true)
        thumbNailLines?.setMoveItem(true)
        thumbNailLines?.setEnableRepeat(true)
        thumbNailLines?.setNeedOverall(true)
        thumbNailLines?.setSubtitleThumbNailListener(EffectThumbListener(this))
        playStateIcon?.setOnClickListener(
            EffectEditClickListener(
                this,
                1
            )
        )
        editItemButton?.setOnClickListener(
            EffectEditClickListener(
                this,
                2
            )
        )
        addItemButton?.setOnClickListener(
            EffectEditClickListener(
                this,
                3
            )
        )
        deleteItemButton?.setOnClickListener(
            EffectEditClickListener(
                this,
                4
            )
        )
        if (bGoneMenu) {
            (`$`(R.id.btnLeft) as View).visibility = View.GONE
            (`$`(R.id.btnRight) as View).visibility = View.GONE
        }
        (`$`(R.id.btnLeft) as View).setOnClickListener(
            EffectEditClickListener(
                this,
                5
            )
        )
        (`$`(R.id.ivCancel) as View).setOnClickListener(
            EffectEditClickListener(
                this,
                6
            )
        )
        (`$`(R.id.ivSure) as View).setOnClickListener(
            EffectEditClickListener(
                this,
                7
            )
        )
        (`$`(R.id.btnRight) as View).setOnClickListener(
            EffectEditClickListener(
                this,
                8
            )
        )
        totalDurationText?.text = DateTimeUtils.stringForMillisecondTime(player!!.duration, true, true)
        fastStartButton?.setOnClickListener(EffectEditClickListener(this, 9))
        fastEndButton?.setOnClickListener(EffectEditClickListener(this, 0))
        if (player != null) {
            player!!.registerEditorPostionListener(previewPositionListener)
            videoDuration = player!!.duration
            videoDuration =
                if (player!!.duration == 0) videoDuration else player!!.duration
            fixThumbNail(
                ScreenUtils.getDisplayMetrics2().widthPixels / 2, thumbNailLines,
                videoDuration, timelineScroll
            )
            val sceneList = videoListener!!.sceneList
            thumbNailLines!!.setSceneList(sceneList)
            if (isSmallFunction) {
                thumbNailLines!!.smallFunctionLoadPicture()
                val icon = playStateIcon!!
                try {
                    icon.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }
            pendingLists.clear()
            val newList = ArrayList<EffectInfo>()
            effectList = newList
            val infos = effectHandler?.getEffectInfos() ?: ArrayList()
            newList.addAll(infos)
            backupEffects.clear()
            backupEffects.addAll(effectList!!)
            timeEffectItem = TimeEffectItem(context)
            for (info in effectList!!) {
                val startTimeMs = info.startTime
                val endTimeMs = info.endTime
                val effectType = info.effectType
                if ((effectType === EffectType.REPEAT || effectType === EffectType.REVERSE) || effectType === EffectType.SLOW
                ) {
                    timeEffectItem!!.setType(effectType)
                    timeEffectItem!!.setStartTime(startTimeMs)
                    timeEffectItem!!.setEndTime(endTimeMs)
                }
            }
            for (info in effectList!!) {
                val startTimeMs = info.startTime
                val endTimeMs = info.endTime
                if (info.filterId != -1) {
                    val defaultColor = -65536
                    val filterInfo =
                        EffectManager.getInstance().getRegisterFilterInfo(info.filterId)
                    val bgColor = filterInfo?.color ?: defaultColor
                    val tag = info.tag
                    if (tag is EffectsTag) {
                        val item: FilterEffectItem
                        if (startTimeMs == endTimeMs && startTimeMs == 0f) {
                            val endS = Utils.ms2s(videoDuration)
                            item = FilterEffectItem(
                                info.filterId,
                                tag.url,
                                startTimeMs,
                                endS,
                                bgColor,
                                tag.nId
                            )
                        } else {
                            item = FilterEffectItem(
                                info.filterId,
                                tag.url,
                                startTimeMs,
                                endTimeMs,
                                bgColor,
                                tag.nId
                            )
                        }
                        item.setName(tag.name)
                        item.setEffectType(tag.effectType)
                        item.setType(info.effectType)
                        pendingLists.add(item)
                    }
                }
            }
            thumbNailLines!!.setEnableAnim(false)
            effectHandler?.getReverseMediaObjcet()
            firstLoad = false
            sortAdapter = SortAdapter()
            sortRecycler!!.layoutManager = WrapContentLinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            sortRecycler!!.setAdapter(sortAdapter)
            sortAdapter?.setOnItemClickListener(EffectPanelCallback(this, 0))
            effectsDataAdapter = EffectsDataAdapter(requireActivity())
            dataRecycler!!.layoutManager = GridLayoutManager(context, 5)
            val animator = dataRecycler!!.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            dataRecycler!!.adapter = effectsDataAdapter
            effectsDataAdapter?.setEnableRepeatClick(true)
            effectsDataAdapter?.setCallback(
                EffectSelectCallback(this)
            )
            effectsAdapter = EffectsAdapter()
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            effectsRecycler!!.layoutManager = layoutManager
            effectsRecycler!!.adapter = effectsAdapter
            scrollHandler = ScrollHandler(
                Objects.requireNonNull(effectsRecycler),
                layoutManager,
                Objects.requireNonNull(effectsAdapter),
                EffectPanelCallback(this, 1)
            ).also { it.register() }
            effectsAdapter!!.setOnItemClickListener(
                EffectPanelCallback(this, 2)
            )
            val value = viewModel
            value.loadCategory(
                value.type,
                true, SortApiCallback(SortListCallback2(this), value)
            )
        } else {
            effectHandler?.onEffectBackToMain()
        }
        pausePlayback()
        savedPosition = player!!.currentPosition
        timelineScroll!!.setPreScrollX(durationToRight(savedPosition.toLong()))
        updateProgress(savedPosition, false)
        return mRoot
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(msgRefreshThumbs)
        thumbNailLines?.let {
            it.recycle(true)
            thumbNailLines = null
        }
    }

    override fun onDestroyView() {
        handler.removeMessages(msgRefreshThumbs)
        player!!.unregisterEditorProgressListener(previewPositionListener)
        scrollHandler?.unRegister()
        super.onDestroyView()
        timelineScroll!!.removeScrollListener(scrollListener)
        timelineScroll!!.setViewTouchListener(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        onPlayerPauseUI()
    }

    override fun onPlayerPauseUI() {
        playStateIcon?.setImageResource(R.drawable.btn_edit_play)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        effectsAdapter!!.addAll(effectList, -1)
        handler.post(RecognitionRunnable(this, 0))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (player!!.isPlaying) {
                startPlayback()
            } else {
                pausePlayback()
            }
        }
    }

    fun showCancelDialog() {
        val context = mContext!!
        val alert = mContext.getString(R.string.alert)
        val cancelAll = mContext.getString(R.string.cancel_all_changed)
        val sure = mContext.getString(R.string.sure)
        val cancel = mContext.getString(R.string.cancel)
        requireContext().showAlertDialog(alert, cancelAll, sure,
            app.poster.editor.ActionClickListener(this, 15),
            cancel, null, true
        )
    }

    fun startPlayback() {
        val selected = selectedFilterItem
        if (selected != null) {
            clearFilterSelection()
        }
        isPaused = false
        player!!.start()
        playStateIcon!!.setImageResource(R.drawable.btn_edit_pause)
    }

    fun updateAddButton(position: Int, boundary: Int) {
        if (suppressUpdate) return

        val addButton = addItemButton!!
        val targetText = getString(R.string.add_effect)
        val original = addItemButton?.text.orEmpty()
        val trimmed = original.trim { it <= ' ' }
        addButton.isEnabled = targetText != trimmed || isPositionValid(position, false)
        val gotoItem = Utils.getTopItemByEffectList(effectsAdapter!!.effectList, position, boundary)
        if (gotoItem != null) {
            if (gotoItem.hashCode() != checkedHash) {
                effectsAdapter!!.setChecked(gotoItem)
                val tag = gotoItem.tag as EffectsTag?
                if (tag != null) {
                    checkedIndex = effectsAdapter!!.effectList.indexOf(gotoItem)
                    thumbNailLines!!.editSub(tag.getNId())
                    configureThumbLines(gotoItem, tag)
                }
            }
            checkedHash = gotoItem.hashCode()
            editItemButton!!.isEnabled = true
            deleteItemButton!!.isEnabled = true
        } else {
            checkedHash = -1
            checkedIndex = -1
            resetEditState()
        }
    }

    fun resetToMain() {
        prepareSubtitles()
        effectsAdapter!!.addAll(effectList, -1)
        setMenuMode(0)
        syncEffectsToPosition()
    }

    fun clearFilterSelection() {
        if (selectedFilterItem == null) return
        selectedFilterItem = null
        setMenuMode(0)
        syncEffectsToPosition()
    }

    fun resetEditState() {
        thumbNailLines!!.setShowCurrentFalse()
        effectsAdapter!!.setCheck(-1)
        deleteItemButton!!.isEnabled = false
        editItemButton!!.isEnabled = false
    }

    fun durationToRight(duration: Long): Int {
        val lines = thumbNailLines
        if (lines != null) {
            return (lines.getThumbWidth() / videoDuration * duration).toInt()
        }
        return 0
    }

    fun syncEffectsToPosition() {
        val position = timelineScroll!!.getProgress()
        val gotoItem = Utils.getTopItemByEffectList(effectsAdapter!!.effectList, position, -1)
        var index = -1
        if (gotoItem != null) {
            val tag = gotoItem.tag!!
            index = effectList!!.indexOf(gotoItem)
        }
        effectsAdapter!!.addAll(effectList, index)
        updateAddButton(position, index)
    }

    fun setMenuMode(mode: Int) {
        when (mode) {
            0 -> {
                mBarCallBack?.onTitleBar(true)
                editItemButton!!.isEnabled = false
                val addButton = addItemButton!!
                try {
                    addButton.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                deleteItemButton!!.isEnabled = false
                val menu = menuLayout!!
                try {
                    menu.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                addLayout!!.visibility = View.GONE
                addItemButton!!.setText(R.string.add_effect)
            }
            1 -> {
                mBarCallBack?.onTitleBar(false)
                editItemButton!!.isEnabled = true
                val addButton = addItemButton!!
                try {
                    addButton.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                deleteItemButton!!.isEnabled = true
                val menu = menuLayout!!
                try {
                    menu.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                addLayout!!.visibility = View.GONE
            }
            2 -> {
                mBarCallBack?.onTitleBar(false)
                if (isPositionValid(savedPosition, true)) {
                    editItemButton!!.isEnabled = false
                    val addButton = addItemButton!!
                    try {
                        addButton.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                    }
                    deleteItemButton!!.isEnabled = false
                    menuLayout!!.visibility = View.GONE
                    val add = addLayout!!
                    try {
                        add.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                    }
                }
            }
            3 -> {
                mBarCallBack?.onTitleBar(false)
                editItemButton!!.isEnabled = false
                val addButton = addItemButton!!
                try {
                    addButton.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                deleteItemButton!!.isEnabled = false
                val menu = menuLayout!!
                try {
                    menu.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                addLayout!!.visibility = View.GONE
            }
        }
    }

    fun isPositionValid(selectedTime: Int, notify: Boolean): Boolean {
        val clampedTime = max(0, selectedTime)
        val headDuration = TempVideoParams.getInstance().themeHeader
        if (clampedTime < headDuration) {
            if (notify) {
                onToast(R.string.addeffects_video_head_failed)
                return false
            }
            return false
        }
        val tailDuration = TempVideoParams.getInstance().themeLast
        val maxPosition = player!!.duration - 10 - tailDuration - headDuration
        if (clampedTime > maxPosition) {
            if (notify) {
                onToast(R.string.addeffects_video_end_failed)
                return false
            }
            return false
        }
        var minGap = min(maxPosition / 20, 500)
        var upperBound = maxPosition - minGap + headDuration
        if (clampedTime > upperBound) {
            if (notify) {
                onToast(R.string.addeffects_video_between_failed)
                return false
            }
            return false
        }
        return true
    }

    fun setLoadingVisible(isLoading: Boolean) {
        ViewUtils.setHidden(binding!!.rvData, isLoading)
        ViewUtils.setHidden(binding!!.loadingLayout, !isLoading)
        val lottie = binding!!.lottieAnimation
        if (isLoading) {
            lottie.playAnimation()
        } else {
            lottie.cancelAnimation()
        }
    }

    fun prepareSubtitles() {
        val subs = ArrayList<SubInfo>()
        var i = 0
        while (i < effectList!!.size) {
            val info = effectList!![i]
            if (info.tag is EffectsTag) {
                val tag = info.tag!!
                subs.add(
                    SubInfo(
                        Utils.s2ms(info.startTime), Utils.s2ms(
                            info.endTime
                        ), (tag as EffectsTag).getNId()
                    )
                )
            } else {
                effectList!!.remove(info)
                i--
            }
            i++
        }
        thumbNailLines?.prepareData(subs)
    }

    fun configureThumbLines(info: EffectInfo, tag: EffectsTag) {
        val type = info.effectType
        if (type === EffectType.SLOW || type === EffectType.REPEAT || type === EffectType.REVERSE) {
            thumbNailLines!!.setMoveItem(false)
            thumbNailLines!!.setNeedOverall(true)
        } else if ("定格" == tag.getEffectType()) {
            thumbNailLines!!.setMoveItem(false)
            thumbNailLines!!.setNeedOverall(true)
        } else if ("转场" == tag.getEffectType()) {
            thumbNailLines!!.setMoveItem(false)
            thumbNailLines!!.setNeedOverall(true)
        } else {
            thumbNailLines!!.setMoveItem(true)
            thumbNailLines!!.setNeedOverall(true)
        }
    }

    fun applyTimeEffect(info: EffectFilterInfo, position: Int, play: Boolean) {
        var type = EffectType.NONE
        if (info.name == getString(R.string.effect_time_slow)) {
            type = EffectType.SLOW
        } else if (info.name == getString(R.string.effect_time_repeat)) {
            type = EffectType.REPEAT
        }
        timeEffectItem!!.setType(type)
        timeEffectItem!!.setStartTime(Utils.ms2s(position))
        val durationSeconds = Utils.ms2s(player!!.duration)
        // Time effects last three seconds, clipped to the end of the video
        timeEffectItem!!.setEndTime(min(timeEffectItem!!.startTime + 3f, durationSeconds))
        reloadEffects()
        val effectHandler = this.effectHandler
        if (effectHandler != null) {
            effectHandler.updateEffectsReload(
                effectList,
                Utils.s2ms(timeEffectItem!!.startTime)
            )
        }
        if (play) {
            startPlayback()
        }
    }

    fun reloadEffects() {
        effectList = effectModel.reloadEffect(pendingLists, timeEffectItem)
    }

    fun pausePlayback() {
        isPaused = true
        player!!.pause()
        onPlayerPauseUI()
    }

    fun updateProgress(progress: Int, updateList: Boolean) {
        var progress = progress
        if (progress < 0) progress = 0
        addProgressText!!.text = DateTimeUtils.stringForMillisecondTime(progress, true, true)
        thumbNailLines!!.setDuration(progress)
        val newEffectIndex = effectsAdapter!!.setProgress(progress.toLong())
        if (newEffectIndex != lastProgress) {
            if (!updateList) scrollToPosition(newEffectIndex, effectsRecycler)
            lastProgress = newEffectIndex
        }
        val progresssItem = effectsAdapter!!.getProgresItem(progress)
        if (progresssItem > 1) {
            val recycler = effectsRecycler!!
            try {
                recycler.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
        } else {
            effectsRecycler!!.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun showMenuBar(fragment: EffectsFragment) {
            fragment.pausePlayback()
            if (fragment.hasUnsavedChanges) {
                fragment.showCancelDialog()
                return
            }
            fragment.addLayout?.visibility = View.GONE
            fragment.menuLayout?.also {
                try {
                    it.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }
            fragment.mBarCallBack?.onTitleBar(true)
        }

        @JvmStatic
        fun readTag(fragment: EffectsFragment) {
            val tag = fragment.TAG
        }

        @JvmStatic
        fun handleMessage(fragment: EffectsFragment, message: Message) {
            val what = message.what
            val msgUpdateList = fragment.msgUpdateList
            val msgAddEffects = fragment.msgAddEffects
            val pendingLists = fragment.pendingLists
            if (what == msgUpdateList) {
                if (fragment.effectsDataAdapter != null) {
                    val obj = message.obj
                    if (obj is List<*> &&
                        (obj as ArrayList<EffectFilterInfo>).also { fragment.fetchedEffects = it }.size > 0
                    ) {
                        val handler = fragment.handler
                        // Reuse the stored copy of each fetched effect unless the fetched one is newer
                        val storedList = EffectData.getInstance().queryAll()
                        val size = fragment.fetchedEffects!!.size
                        for (index in 0 until size) {
                            val info = fragment.fetchedEffects!![index]
                            val file = info.file!!
                            var stored: EffectFilterInfo? = null
                            if (storedList != null) {
                                for (j in 0 until storedList.size) {
                                    val candidate = storedList[j]
                                    if (candidate.file == file) {
                                        stored = candidate
                                        break
                                    }
                                }
                            }
                            if (stored != null && info.updatetime <= stored.updatetime) {
                                info.setLocalPath(stored.localPath)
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
                        }
                        handler.removeMessages(msgAddEffects)
                        handler.sendEmptyMessage(msgAddEffects)
                    }
                }
            } else if (what == msgAddEffects) {
                fragment.effectsDataAdapter?.addAll(fragment.fetchedEffects)
                val checkedSort: Int? = fragment.effectsDataAdapter?.checkedSortIndex
                val sortChecked: Int? = fragment.sortAdapter?.checked
                if (checkedSort == sortChecked) {
                    val dataAdapter = fragment.effectsDataAdapter
                    if (dataAdapter == null || dataAdapter.checked != -1) {
                        fragment.dataRecycler!!.scrollToPosition(fragment.effectsDataAdapter!!.checked)
                    } else {
                        fragment.dataRecycler!!.scrollToPosition(0)
                    }
                } else {
                    fragment.dataRecycler!!.scrollToPosition(0)
                }
                fragment.checkedHash = -1 // the next check selects the effect under the playhead anew; its index, which Edit and Delete take, stays
            } else if (what == fragment.msgPause) {
                fragment.pausePlayback()
            } else if (what == fragment.msgShiftEffects) {
                if (fragment.previewTime > -1f) {
                    var index = 0
                    while (index < pendingLists.size) {
                        if (fragment.previewTime < pendingLists[index].startTime) {
                            val item = pendingLists[index]
                            val start = item.startTime - 3f
                            val end = item.endTime - 3f
                            item.startTime = start
                            item.endTime = end
                            fragment.reloadEffects()
                            fragment.effectHandler?.updateEffects(fragment.effectList)
                        }
                        index++
                    }
                }
                fragment.selectedFilterItem = null
                fragment.resetToMain()
            } else if (what == fragment.msgRefreshThumbs) {
                fragment.thumbNailLines!!.setSceneList(fragment.videoListener!!.sceneList)
                if (fragment.isSmallFunction) {
                    fragment.thumbNailLines!!.smallFunctionLoadPicture()
                }
                fragment.thumbNailLines!!.postInvalidate()
            } else if (what == fragment.msgSetChecked) {
                fragment.effectsDataAdapter?.setEffectChecked(fragment.pendingCheckedEffect)
            }
        }

        @JvmStatic
        fun isScrollListenerEnabled(fragment: EffectsFragment): Boolean {
            return fragment.enableScrollListener
        }

        // Restores the effect list and returns to the menu bar
        @JvmStatic
        fun cancelAllChanges(fragment: EffectsFragment) {
            fragment.mBarCallBack?.onTitleBar(true)
            fragment.effectList!!.clear()
            fragment.effectList!!.addAll(fragment.backupEffects)
            fragment.effectHandler?.updateEffects(fragment.effectList)
            fragment.addLayout!!.visibility = View.GONE
            val menu = fragment.menuLayout!!
            try {
                menu.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
            fragment.isEditing = false
            fragment.hasUnsavedChanges = false
            fragment.filterInfo = null
        }

        @JvmStatic
        fun setScrollListenerEnabled(fragment: EffectsFragment) {
            fragment.enableScrollListener = true
        }

        @JvmStatic
        fun isSameEffectList(
            list1: ArrayList<EffectInfo>,
            list2: ArrayList<EffectInfo>
        ): Boolean {
            if (list1.size == list2.size) {
                val size = list1.size
                for (i in 0 until size) {
                    val newInfo = list1[i]
                    if (!newInfo!!.equals(list2[i])) {
                        return false
                    }
                }
            } else {
                return false
            }
            return true
        }

        @JvmStatic
        fun getHostContext(fragment: EffectsFragment): Context? {
            return fragment.mContext
        }
    }
}
