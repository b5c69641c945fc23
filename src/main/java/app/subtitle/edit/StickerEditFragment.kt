package app.subtitle.edit

import app.common.MultiComponent
import android.os.Handler
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import app.ui.binding.FragmentStickerLayoutBinding
import app.subtitle.edit.DeferredViewAction
import androidx.lifecycle.ViewModelProvider
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.widgets.IViewTouchListener
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import kotlin.math.max
import kotlin.math.min
import android.content.IntentFilter
import android.os.Message
import android.text.TextUtils
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.model.ICommon
import com.dralatro.maker.publik.model.ITimeLine
import com.dralatro.maker.publik.ui.PopViewUtil
import com.dralatro.maker.publik.ui.SubInfo
import com.dralatro.maker.publik.utils.AppConfiguration
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import app.download5.DownloadTask
import app.http.CacheKeyHelper
import app.download3.DownloadListHost
import app.download.ScreenUtils
import app.download3.StyleDownloadCallback
import com.dralatro.maker.publik.model.StyleInfo
import com.dralatro.maker.publik.ui.RoundProgressBar
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.Utils
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import com.dralatro.maker.publik.net.StickerUtils
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.export.StickerExportHandler
import com.dralatro.maker.publik.model.ISubStickerInfo
import com.dralatro.maker.publik.utils.SysAlertDialog
import app.data.SortPresenter
import app.data.StickerLoader
import com.dralatro.maker.publik.utils.CommonStyleUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.ViewUtils
import app.editor.handler.MessageDispatcher
import app.connectivity.showAlertDialog
import com.dralatro.maker.publik.adapter.BaseScrollAdapter


/**
 * The base edit logic is bound here to StickerInfo items, a StickerAdapter list and a
 * StickerFragmentModel, so every item it edits is a StickerInfo.
 */
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {

    lateinit var binding: FragmentStickerLayoutBinding
    @JvmField var isEditMode = false

    var editingIndex = -1
    var initialPosition = 0
    var isDragging = false

    @JvmField var inputLocked = false
    @JvmField var handler: Handler? = null

    val hideRunnable = DeferredViewAction(this, 3)
    
    @JvmField val playRequestCode = 568
    @JvmField val MSG_SET_DATA    = 1565
    /**
     * Derived from playRequestCode, so it is 569.
     */
    val MSG_REFRESH_ADAPTER = playRequestCode + 1
    @JvmField val MSG_SEEK_TO_CURRENT    = 1566

    @JvmField var rotateView: SinglePointRotate? = null
    @JvmField var editing = false

    @JvmField var isPlaying = false

    var lastPage = 0
    @JvmField var hasUnsavedChanges = false
    @JvmField var copyItemButton: View? = null
    @JvmField var isSaved = false
    @JvmField val lifecycleOwner: Lazy<StickerLoader> = lazy { StickerLoader(App.instance.getRewardConfig()) }
    @JvmField var currentTitle: String? = null


    val scrollListener = object : ScrollViewListener {
        override fun onScrollBegin(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            val progress = currentScrollPosition()

            val t = max(0, min(videoEditorHandler.duration, progress))
            
            if (dataReady) {
                if (!isEditMode) {
                    // A user drag seeks only when no thumb is pressed and playback is stopped. Scrolls
                    // not made by the user always seek.
                    if (!fromUser || (thumbNailLines.pressedThumb == 0 && !videoEditorHandler.isPlaying)) {
                        cancelPendingHide()
                        videoEditorHandler.seekTo(t)
                        updateViewPosition(t)
                    }
                }
                // The progress text updates even in edit mode, where the seek is skipped.
                setProgressText(t, false)
            }
        }


        override fun onScrollEnd(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            val progress = currentScrollPosition()

            val t = max(0, min(videoEditorHandler.duration, progress))
            
            if (dataReady && !isEditMode) {
                    
                if (!fromUser || (thumbNailLines.pressedThumb == 0 && !videoEditorHandler.isPlaying)) {
                    videoEditorHandler.seekTo(t)
                    updateViewPosition(t)
                }
                setProgressText(t, false)
            }

            // Turns the scroll listener back on once a scroll settles, so later scrolls drive the
            // position again.
            if (!isScrollListenerEnabled()) {
                enableScrollListener()
            }
        }

        override fun onScrollProgress(
            view: View,
            scrollX: Int,
            scrollY: Int,
            fromUser: Boolean
        ) {
            if (dataReady) {
                val progress = currentScrollPosition()
                val t = max(0, min(videoEditorHandler.duration, progress))

                // Unlike onScrollBegin, a user scroll here seeks only while isLoadProgress is set and
                // playback is stopped.
                if (!fromUser || (thumbNailLines.isLoadProgress && !videoEditorHandler.isPlaying)) {
                    if (!isEditMode) {
                        videoEditorHandler.seekTo(t)
                        setProgressText(t, false)
                        updateViewPosition(t)
                    }
                }
            }
        }

    // While the scroll listener is active the scroll view drives the position, otherwise the player does
    private fun currentScrollPosition(): Int{
            return if (isScrollListenerEnabled()) subtitleScrollView.progress else videoEditorHandler.currentPosition
        }
    }

    var defaultCategory: String? = null
    @JvmField var filterValue: String? = null
    @JvmField var backPressed = false
    var backPending = false
    var dataReady = false
    var categoryLoading = false

    var canvasWidth = 1024

    var canvasHeight = 1024
    var activeSticker: StickerInfo? = null



    val editorPositionListener = object :
        IVideoEditorHandler.EditorPreivewPositionListener {
        override fun onEditorGetPosition(i: Int, duration: Int) {
            updateViewPosition(i)
            setItemSelected(i, false)
        }

        override fun onEditorPrepred() {
            videoEditorHandler?.cancelLoading()
            // dataReady guards this so sticker data is loaded only once, even if prepare fires again.
            if (!dataReady) {
                categoryIndex = -1
                setItemSelected(initialPosition, false)
                initStickerData()
            }
        }

        override fun onEditorPreviewComplete() {
            setProgressText(pendingProgress, false)
            subtitleScrollView.appScrollTo(thumbNailLines.thumbWidth.toInt(), false)
            playerStateIcon.setImageResource(R.drawable.edit_music_play)

            // A pending edit is committed when the preview finishes, just as on a touch down.
            if (editing) {
                addItemMenu.setText(requireContext().getString(R.string.add_sticker))
                updateSticker()
                resetToAddMode()
            }
        }
    }

    @JvmField var isTrimming = false
    @JvmField var pendingProgress = 0
    var addPanel: RelativeLayout? = null
    var sortRecyclerView: RecyclerView? = null
    @JvmField var styleAdapter: DownloadListHost? = null
    @JvmField var bottomBar: RelativeLayout? = null
    var selectedIndex: Int = 0

    @JvmField var categoryIndex: Int = -1
    lateinit var stickerContainer: FrameLayout
    var categoryListView: RecyclerView? = null
    var isStickerSelected = false
    @JvmField var categoryAdapter: SortAdapter? = null
    var pendingSticker: StickerInfo? = null
    @JvmField var isStickerLocked = false
    @JvmField var fullScreen = false



    @JvmField val touchListener = object : IViewTouchListener {

        override fun onActionDown() {
            // A touch during an edit commits the sticker and returns to add mode without pausing or
            // seeking.
            if (editing) {
                addItemMenu.setText(requireContext().getString(R.string.add_sticker))
                updateSticker()
                resetToAddMode()
                return
            }

            videoEditorHandler.pause()
            setLoadingIcon(R.drawable.edit_music_play)

            // Clamps the scroll progress to the range 0 to the video duration before seeking: with a
            // duration of 10000, a progress of 12000 seeks to 10000 and -50 seeks to 0.
            val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
            videoEditorHandler.seekTo(t)
            setProgressText(t, false)
            updateViewPosition(t)
        }

        override fun onActionMove() {
            val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
            videoEditorHandler.seekTo(t)
            setProgressText(t, false)
            updateViewPosition(t)
        }

        override fun onActionUp() {

            // Only the progress text and view position are refreshed on release. No seek is made
            // here.
            subtitleScrollView.resetForce()

            val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
            setProgressText(t, false)
            updateViewPosition(t)
        }
    }


    fun hideRotateView() {
        if (styleAdapter != null && isRunning) {
            rotateView?.visibility = View.INVISIBLE
        }
    }

    // Handles the messages posted to the fragment's handler.
    fun dispatchMessage(msg: Message) {
        val what = msg.what
        when (what) {
            MSG_REFRESH_ADAPTER -> {
                // Adapter refreshes are dropped once the fragment is not running.
                if (!isRunning) {
                    return
                }
                adapter?.notifyDataSetChanged()
            }

            playRequestCode -> {
                if (!isRunning) {
                    return
                }
                styleAdapter?.notifyDataSetChanged()
            }


            // Replaces the whole style list and scrolls to the top when a non-empty title differs
            // from filterValue. Otherwise the items are inserted at selectedIndex and the list
            // scrolls there.
            MSG_SET_DATA -> {
                if (styleAdapter == null) {
                    return
                }
                val stickerViewItems = msg.obj as ArrayList<*>?
                if (stickerViewItems == null || stickerViewItems.size <= 0) {
                    return
                }
                if (!TextUtils.isEmpty(currentTitle) && !TextUtils.equals(
                        currentTitle,
                        filterValue
                    )
                ) {
                    styleAdapter?.setItems(stickerViewItems)
                    categoryListView?.scrollToPosition(0)
                } else {
                    styleAdapter?.insertItems(selectedIndex, stickerViewItems)
                    categoryListView?.scrollToPosition(selectedIndex)
                }
                // While a category is loading, the current sticker's style is selected again and
                // editing is paused. The scroll listener is re-enabled only after 100 ms. The flag
                // is cleared so this runs once per load.
                if (categoryLoading) {
                    onStyleSelected(
                        styleAdapter!!.getPosition((selectedFont as StickerInfo?)!!.styleId)
                    )
                    pauseEditing(true)
                    SysAlertDialog.cancelLoadingDialog()
                    thumbNailLines.postDelayed({
                        enableScrollListener = true
                    }, 100)
                    categoryLoading = false
                }
            }

            MSG_SEEK_TO_CURRENT -> {
                // Not while a new sticker is added: the one under the playhead stays as it is.
                if (editing) return
                showStickerAt(videoEditorHandler.getCurrentPosition(), null)
            }
        }
    }

    /**
     * A null selection disables the edit and delete menus and clears the timeline highlight.
     */
    fun refreshSelection(selection: StickerInfo?) {
        if (selection != null) {
            editItemMenu.setEnabled(true)
            deleteItemMenu.setEnabled(true)
            thumbNailLines.showCurrent(selection.id)
        } else {
            editItemMenu.setEnabled(false)
            deleteItemMenu.setEnabled(false)
            thumbNailLines.setShowCurrentFalse()
        }
    }


    override fun updateItem(
        position: Int,
        selection: StickerInfo
    ) {
        val stickerInfo = selection as StickerInfo
        categoryIndex = stickerInfo.id
        // Seeks and reselects only when getFixBeginTime moves the time, which avoids a redundant
        // seek.
        val currentPosition = videoEditorHandler.getCurrentPosition()
        val timeAdjusted = getFixBeginTime(currentPosition, stickerInfo)
        if (timeAdjusted != currentPosition) {
            videoEditorHandler.seekTo(timeAdjusted)
            updateViewPosition(timeAdjusted)
            setItemSelected(timeAdjusted, false)
        }
        // selectedFont gets a new StickerInfo built from the selection, not the list entry itself.
        val stickerInfo2 = StickerInfo(stickerInfo)
        selectedFont = stickerInfo2
        refreshSelection(stickerInfo2)
    }

    override fun createReceiverFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("Sticker_download_success")
        filter.addAction("at least 1 downloading")
        return filter
    }


    fun initStickerData() {
        val sourceList = list1
        val subInfoList = ArrayList<SubInfo>()
        for (i in 0 until sourceList.size) {
            subInfoList.add(SubInfo(sourceList[i] as ICommon))
        }
        thumbNailLines.prepareData(subInfoList)
        if (selectedFont != null) {
            thumbNailLines.showCurrent((selectedFont as StickerInfo).id)
        }
        // The insert hint pops up only on a first show, and never while backPending. When
        // backPending is set, the first-insert flag is recorded instead.
        if (AppConfiguration.isFirstShowInsertSp() && !backPending) {
            PopViewUtil.showPopupWindowStyle(
                thumbNailLines,
                true,
                true,
                120,
                true,
                thumbNailLines.getpadding(),
                MultiComponent(27), R.string.drag_thumb_for_insert_sticker, 0.5
            )
        } else {
            if (backPending) {
                AppConfiguration.setIsFirstInsertSp()
            }
        }
        // dataReady must be set before updateViewPosition runs.
        dataReady = true
        updateViewPosition(initialPosition)
        if (isDragging) {
            updateMenuState()
        }
    }


    fun loadStickerList(resetBackup: Boolean) {
        val localList = list1
        localList.clear()
        // With resetBackup, list2 is refilled with copies of the same entries, each made after
        // resetChanged.
        if (resetBackup) {
            list2.clear()
        }
        TempVideoParams.getInstance().specailsDurationChecked.forEach {
            it.resetChanged()
            localList.add(it)
            if (resetBackup) {
                list2.add(it.copy())
            }
        }
    }


    fun isPositionAvailable(position: Int, showToast: Boolean): Boolean {
        // Seeks past the last stretch of the video are rejected. The end is the duration minus 10,
        // less a margin of one twentieth of that, capped at 500. For example, a duration of 10010
        // gives an end of 10000 and a margin of 500, so positions above 9500 fail. Negative
        // positions count as 0.
        val length = videoEditorHandler.getDuration() - 10
        if (Math.max(
                position,
                0
            ) > length - Math.min(length / 20, 500)
        ) {
            if (showToast) {
                onToast(R.string.addsticker_video_between_failed)
            }
            return false
        }
        return true
    }

    fun getSelectedSticker(): StickerInfo? {
        val list = list1
        // An adapter index of -1 means nothing is selected.
        if (list.isNotEmpty() && adapter!!.checked != -1) {
            return list[adapter!!.checked] as StickerInfo
        }
        return null
    }
    override fun refreshTimeline() {
        if (mContext.getString(R.string.right) == addItemMenu.text) {
            updateMenuState()
            return
        }
        cancelPendingHide()
        commitEdit()
        if (adapter.checked >= 0) {
            if (editing) {
                updateSticker()
            }
            resetToAddMode()
        }
        var change = true
        resetState(true)
        val svis: ArrayList<StickerInfo>? = TempVideoParams.getInstance().rSpecialInfos
        val vis: ArrayList<StickerInfo> = list1 as ArrayList<StickerInfo>
        if (svis != null && svis.size == vis.size) {
            for (i in vis.indices) {
                val vi: StickerInfo = vis[i]
                var isOld = false
                for (svi in svis) {
                    if (svi == vi) {
                        isOld = true
                        break
                    }
                }
                if (!isOld) {
                    change = true
                    break
                }
                change = false
            }
        }
        if (change) {
            TempVideoParams.getInstance().setSpecial(vis)
        }
        resetToAddMode()
        videoEditorHandler.onSure()
    }
    fun showTitleBar() {
        if (specialMenuLayout.getVisibility() == VISIBLE) {
            specialMenuLayout.setVisibility(GONE)
            if (subtitleAddLayout.getVisibility() != VISIBLE) {
                try {
                    subtitleAddLayout.setVisibility(VISIBLE)
                } catch (e: Exception) {
                }
            }
        }
        mBarCallBack?.onTitleBar(true)
    }
    fun setLoadingIcon(loadId: Int) {
        playerStateIcon?.setImageResource(loadId)
    }
    fun onStyleSelected(position: Int) {
        pausePlayback()
        if (rotateView != null) try {
            rotateView!!.visibility = VISIBLE
        } catch (ignore: Exception) {
        }
        if (categoryListView != null) categoryListView!!.scrollToPosition(position)
        val item: StyleInfo? = styleAdapter?.getItem(position)
        selectedIndex = position
        if (item != null && selectedFont != null) if (item.isdownloaded) {
            styleAdapter?.setCheckItem(position)
            (selectedFont as StickerInfo).setStyleId(item.pid)
            (selectedFont as StickerInfo).setCategory(item.category, item.icon)
            ensureActiveView()
            applyStyle(item)
        } else {
            val count: Int = if (styleAdapter != null) styleAdapter?.items!!.size else 0
            val idx = position % count
            val recyclerLayoutManager: RecyclerView.LayoutManager? = if (categoryListView != null) categoryListView!!.getLayoutManager() else null
            val view: View? = recyclerLayoutManager!!.findViewByPosition(idx)
            if (view != null) {
                val host = styleAdapter
                if (host != null) {
                    val bar = Utils.`$`(view, R.id.progressBar) as RoundProgressBar
                    val downloading = host.downloading
                    val context: Context = host.context
                    // at most two style downloads run at the same time
                    if (downloading.size < 2) {
                        if (ScreenUtils.getNetworkType(context) == 0) {
                            Utils.autoToastNomal(context, R.string.please_check_network)
                        } else {
                            val info: StyleInfo? = host.getItem(position)
                            if (info != null && !downloading.containsKey(info.pid.toLong())) {
                                val path = PathUtils.getTempFileNameForSdcard(
                                    "temp_" + CacheKeyHelper.hashKey(info.caption),
                                    "zip"
                                )
                                val task = DownloadTask(host.context, info.pid.toLong(), info.caption, path)
                                task.start(StyleDownloadCallback(host, position, info))
                                downloading.put(info.pid.toLong(), host.DownloadItem(position, 0))
                                (bar.parent as LinearLayout).visibility = VISIBLE
                                bar.setProgress(0)
                                host.notifyItemChanged(position, host.payload)
                                host.updateDownloadState(true)
                            } else {
                                val pid = info!!.pid
                                Utils.autoToastNomal(context, R.string.dialog_download_ing)
                            }
                        }
                    } else {
                        Utils.autoToastNomal(context, R.string.download_thread_limit_msg)
                    }
                }
            }
        }
    }

    fun showStickerAt(time: Int, st: StickerInfo?) {
        val next: StickerInfo?
        if (videoEditorHandler.isPlaying) {
            if (activeSticker != null) commitEdit()
            return
        }
        next = pendingSticker
        if (st != null) {
            if (next == null) pendingSticker = st
        } else if (next == null) {
            if (isStickerLocked) {
                if (list1.size < 1 || adapter.checked < 0) return
                pendingSticker = list1[adapter.checked] as StickerInfo?
                isStickerLocked = false
            } else {
                pendingSticker = Utils.getTopItem(list1 as List<StickerInfo>, time, -1) as StickerInfo?
            }
        }
        if (pendingSticker != null) {
            pendingSticker!!.removeListLiteObject(videoEditorHandler.editorVideo)
            videoEditorHandler.editor.prepareEnhance()
            val active = activeSticker
            if (active != null) {
                when {
                    time < active.getStart() -> {
                        commitEdit()
                        return
                    }
                    time > active.getEnd() -> {
                        commitEdit()
                        return
                    }
                }
            }
            if (pendingSticker != null && pendingSticker!!.id != editingIndex) {
                selectedFont = pendingSticker
                activeSticker = pendingSticker
                ensureActiveView()
                if (rotateView != null) rotateView!!.onResume()
                fullScreen = true
                editingIndex = pendingSticker!!.id
            } else {
                selectedFont = pendingSticker
                pauseEditing(true)
            }
        } else {
            val active = activeSticker
            if (active != null) if (time < active.getStart() || time > active.getEnd()) commitEdit()
        }
    }

    override fun onDownloadsChanged() {
        cancelPendingHide()
        selectedFont = getSelectedSticker()
        if (selectedFont != null) {
            // The sticker shown for editing goes back first, so no later commit shows a deleted one.
            commitEdit()
            (selectedFont as StickerInfo).removeListLiteObject(videoEditorHandler.editorVideo)
            (selectedFont as StickerInfo).recycle()
            val v = stickerContainer.findViewById<View>((selectedFont as StickerInfo).id)
            if (v != null) {
                stickerContainer.removeView(v)
                (v as SinglePointRotate).recycle()
            }
            videoEditorHandler.editor.prepareEnhance()
            removeSticker((selectedFont as StickerInfo).id)
        }
        resetToAddMode()
        mBarCallBack?.onTitleBar(true)
        categoryIndex = -1
        updateViewPosition(videoEditorHandler.currentPosition)
        val size = adapter.getViewItem(videoEditorHandler.currentPosition)
        if (size > 1) try {
            recyclerView.visibility = View.VISIBLE
        } catch (e: Exception) {
        } else recyclerView.visibility = View.GONE
    }

    // Ends the edit of the sticker shown at the playhead: the sticker takes its view's box and
    // centre (where a finger left it), the view leaves the preview, the sticker goes back into
    // the video, and no sticker is active any more.
    fun commitEdit() {
        val active = activeSticker
        if (active != null) {
            rotateView?.let {
                active.rectOriginal = it.originalRect
                active.centerxy = floatArrayOf(it.center.x / canvasWidth.toFloat(), it.center.y / canvasHeight.toFloat())
                stickerContainer.removeView(it)
                it.recycle()
            }
            rotateView = null
            exportSticker(active)
        }
        activeSticker = null
        pendingSticker = null
        fullScreen = false
        editingIndex = -1
    }

    fun cancelPendingHide() {
        handler?.removeCallbacks(hideRunnable)
        pausePlayback()
    }

    fun updateViewPosition(position: Int) {
        selectStickerAt(position, indexOfId(categoryIndex))
    }

    fun ensureActiveView() {
        if (selectedFont != null) {
            rotateView = Utils.`$`(stickerContainer, (selectedFont as StickerInfo).id) as SinglePointRotate?
            if (rotateView == null) {
                val sticker = selectedFont as StickerInfo
                val styleInfo = StickerUtils.getInstance().getStyleInfo(sticker.styleId)
                if (styleInfo != null) {
                    val text = if (TextUtils.isEmpty(sticker.text)) styleInfo.hint else sticker.text
                    val color = if (sticker.textColor == -0x1) styleInfo.textDefaultColor else sticker.textColor
                    val stickerPath = if (styleInfo.frameArray.size() > 0) styleInfo.frameArray.valueAt(0).pic else null
                    val centerX = (sticker.centerxy[0] * canvasWidth).toInt()
                    val centerY = (sticker.centerxy[1] * canvasHeight).toInt()
                    val ctx = stickerContainer.context
                    rotateView = SinglePointRotate(
                        ctx,
                        sticker.rotateAngle,
                        text,
                        color,
                        sticker.ttfLocalPath,
                        sticker.disf,
                        Point(canvasWidth, canvasHeight),
                        Point(centerX, centerY),
                        sticker.textSize,
                        sticker.shadowColor,
                        styleInfo,
                        stickerPath
                    ).apply {
                        val paint = Paint()
                        paint.color = Color.BLACK
                        paint.isAntiAlias = true
                        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                        setOnClickListener(StickerItemListener(this@StickerEditFragment, 3))
                        val px = (sticker.left * canvasWidth.toDouble()).toInt()
                        val py = (sticker.top * canvasHeight.toDouble()).toInt()
                        id = sticker.id
                        layout(px, py, px + width, py + height)
                    }
                }
                stickerContainer.postDelayed(DeferredViewAction(this, 0), 100L)
            } else {
                try {
                    rotateView!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                rotateView!!.previewSpecailByUserEdit()
            }
            if (!backPressed) {
                val e = selectedFont as StickerInfo
                if (styleAdapter!!.items.size > 0) {
                    styleAdapter!!.setCheckItem(styleAdapter!!.getPosition(e.styleId))
                }
            }
            if (rotateView != null) {
                rotateView!!.setViewListener(StickerRotateListener(this))
                rotateView!!.setControl(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dataReady = false
        if (styleAdapter !== null) {
            if (styleAdapter!!.urlList != null) {
                styleAdapter!!.urlList.clear()
            }
            if (styleAdapter!!.downloading != null && styleAdapter!!.downloading.size > 0) {
                styleAdapter!!.downloading.clear()
                DownloadTask.cancelled = true
            }
            styleAdapter = null
        }
        if (thumbNailLines !== null) {
            thumbNailLines.clearAll()
            thumbNailLines.recycle(true)
            thumbNailLines.setSubtitleThumbNailListener(null)
        }
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subtitleScrollView.removeScrollListener(scrollListener)
        subtitleScrollView.setViewTouchListener(null)
    }

    override fun onPause() {
        super.onPause()
        if (rotateView != null) {
            rotateView!!.onPasue()
        }
        setLoadingIcon(R.drawable.edit_music_play)
    }

    override fun onPlayerPauseUI() {
        setLoadingIcon(R.drawable.edit_music_play)
    }

    override fun onResume() {
        super.onResume()
        if (rotateView != null) {
            rotateView!!.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerContainer = videoEditorHandler.subEditorParent
        copyItemButton = `$`<View>(R.id.btn_copy_item)
        if (copyItemButton !== null) {
            copyItemButton!!.setEnabled(false)
        }
        if (copyItemButton !== null) {
            copyItemButton!!.setOnClickListener(StickerClickListener2(this, 5))
        }
        sortRecyclerView = `$`(R.id.sticker_sort) as RecyclerView
        categoryListView = `$`(R.id.sticker_data) as RecyclerView
        addPanel = `$`(R.id.tmpBar) as RelativeLayout
        specialMenuLayout = binding.menuLayout.specialMenuLayout
        subtitleAddLayout = binding.addLayout.subtitleAddLayout
        if (bGoneMenu) {
            `$`<View>(R.id.btnLeft).visibility = View.GONE
            `$`<View>(R.id.btnRight).visibility = View.GONE
        }
        `$`<View>(R.id.ivSure).setOnClickListener(StickerClickListener2(this, 1))
        `$`<View>(R.id.ivCancel).setOnClickListener(StickerClickListener2(this, 2))
        editItemMenu.setText(requireContext().getString(R.string.edit))
        setLoadingIcon(R.drawable.edit_music_play)
        adapter = StickerAdapter(context)
        adapter.setOnItemClickListener(StickerItemListener(this, 2))
        recyclerView.adapter = adapter
        thumbNailLines.setSceneList(videoHandleListener.getSceneList())
        if (isSmallFunction) {
            thumbNailLines.smallFunctionLoadPicture()
        }
        totalDurationText.text = DateTimeUtils.stringForMillisecondTime(videoEditorHandler.getDuration(), true, true)
        fastEndButton.setOnClickListener(StickerClickListener2(this, 4))
        fastStartButton.setOnClickListener(StickerClickListener2(this, 3))
        pendingProgress = videoEditorHandler.getDuration()
        editing = false
        // Without a sticker container the canvas size falls back to 100
        canvasWidth = if (stickerContainer != null) stickerContainer!!.width else 100
        canvasHeight = if (stickerContainer != null) stickerContainer!!.height else 100
        loadStickerList(true)
        initialPosition = videoEditorHandler.getCurrentPosition()
        thumbNailLines.setCantouch(true)
        thumbNailLines.setMoveItem(true)
        thumbNailLines.setEnableAnim(false)
        fixThumbNail(ScreenUtils.getDisplayMetrics2().widthPixels / 2, thumbNailLines, pendingProgress, subtitleScrollView)
        videoEditorHandler.registerEditorPostionListener(editorPositionListener)
        videoEditorHandler.seekTo(initialPosition)
        playerStateIcon.setOnClickListener(StickerClickListener2(this, 0))
        sortRecyclerView?.setLayoutManager(WrapContentLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false))
        categoryAdapter = SortAdapter()
        sortRecyclerView?.setAdapter(categoryAdapter)
        categoryAdapter?.setPoint()
        categoryAdapter?.setOnItemClickListener(StickerItemListener(this, 0))
        categoryListView?.setLayoutManager(GridLayoutManager(this.context, 5))
        styleAdapter = DownloadListHost(mContext, true)
        categoryListView?.setAdapter(styleAdapter)
        styleAdapter?.setOnItemClickListener(StickerItemListener(this, 1))
        val hasSticker: Boolean = containsItem(list2, initialPosition)
        if (backPending && !hasSticker) {
            isStickerSelected = true
        } else {
            specialMenuLayout.visibility = View.GONE
            backPending = false
        }
        adapter.addAll(list2, -1)
        if (isSmallFunction) {
            try {
                playerStateIcon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
        specialMenuLayout.visibility = View.GONE
        try {
            subtitleAddLayout.visibility = View.VISIBLE
        } catch (e2: Exception) {
        }
        addItemMenu.setText(requireContext().getString(R.string.add_sticker))
        subtitleScrollView.setPreScrollX(timeToPixel(initialPosition.toLong()))
        subtitleScrollView.post(DeferredViewAction(this, 2))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (videoEditorHandler.isPlaying) {
                addNewSticker()
            } else {
                cancelPendingHide()
            }
        }
    }

    override fun setItemSelected(position: Int, isScroll: Boolean) {
        val linex = timeToPixel(position.toLong())
        subtitleScrollView.appScrollTo(linex, false)
        setProgressText(position, isScroll)
    }

    fun applyStickerEdit() {
        if (rotateView == null || (selectedFont as StickerInfo?) == null) {
            hideSpecialMenu()
            return
        }

        cancelPendingHide()
        // The rect is stored on the sticker before saving and exporting, so both use the edited
        // bounds.
        val rectOriginal = rotateView!!.originalRect
        (selectedFont as StickerInfo?)!!.rectOriginal = rectOriginal
        saveStickerPosition()
        showTitleBar()
        exportSticker((selectedFont as StickerInfo?)!!)
        // the edit is kept: its backup is done with, so a later cancel restores nothing
        selectedSticker = null

        // The view is detached from the container before it is recycled.
        rotateView?.apply {
            stickerContainer.removeView(rotateView)
            recycle()
        }

        rotateView?.setControl(false)
        editing = false

        thumbNailLines.replace((selectedFont as StickerInfo?)!!.id, (selectedFont as StickerInfo?)!!.start.toInt(), (selectedFont as StickerInfo?)!!.end.toInt())
        rotateView?.let {
            val stickerInfo = findStickerById(it.id)
            if (stickerInfo != null) {
                thumbNailLines.replace((selectedFont as StickerInfo?)!!.id, (selectedFont as StickerInfo?)!!.text)
            } else {
                thumbNailLines.removeById(rotateView?.id ?: 0)
                thumbNailLines.clearCurrent()
            }
            rotateView?.recycle()
            rotateView = null
        }

        // Realigns the view and the timeline scroll with the current playback position.
        val timeMs = videoEditorHandler.currentPosition
        updateViewPosition(timeMs)
        setItemSelected(timeMs, false)
    }

    fun pauseEditing(onresume: Boolean) {
        if (videoEditorHandler != null && !fullScreen) {
            videoEditorHandler.pause()
        }

        if (!fullScreen) {
            try {
                specialMenuLayout.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
            subtitleAddLayout.visibility = View.GONE
            mBarCallBack?.onTitleBar(false)
        }

        if (onresume) {
            ensureActiveView()
            rotateView?.onResume()
        }

        val isCheck = styleAdapter
        if ((selectedFont as StickerInfo?) != null) {
            val position = isCheck!!.getPosition((selectedFont as StickerInfo?)!!.styleId)
            // After a back press the style selection is left unchanged.
            if (!backPressed) {
                styleAdapter?.setCheckItem(position)
            }
        } else if (isCheck != null) {
            // -1 clears the selection when no sticker is being edited.
            styleAdapter?.setCheckItem(-1)
        }
    }

    fun pausePlayback() {
        videoEditorHandler.pause()
        setLoadingIcon(R.drawable.edit_music_play)
    }

    fun applyStyle(styleInfo: StyleInfo) {
        pausePlayback()
        // A sticker with a style on it can be kept with the confirm tick (ivSure).
        isSaved = true
        currentTitle = styleInfo.category
        (selectedFont as StickerInfo?)!!.apply {
            styleId = styleInfo.pid
            setCategory(styleInfo.category, styleInfo.icon)
            // The scale is replaced only while it still equals 1, so a scale set earlier is kept.
            if (disf == 1f) {
                if (styleInfo.isSetSizeW) {
                    disf = styleInfo.disf
                } else {
                    // Default scale from a font size clamped to the 16..35 range
                    val fontSize = 21
                    // Maps the clamped size linearly from 0.2 at 16 to 2.8 at 35; for 21, 0.2 +
                    // 2.6 × 5 / 19 ≈ 0.884.
                    disf = 0.2f + (2.6f * (min(35, max(16, fontSize)) - 16)) / (35 - 16)
                }
            }
        }

        rotateView?.let {
            // A sticker already in the list keeps its own angle; a new one takes the style's
            // default.
            val index = indexOfId((selectedFont as StickerInfo?)!!.id)
            if (index >= 0) {
                it.setRotate((selectedFont as StickerInfo?)!!.rotateAngle)
            } else {
                it.setRotate(styleInfo.rotateAngle)
            }

            // The frame animation is set only for styles that have frames, spanning end − start
            // truncated to Int.
            if (styleInfo.frameArray.size() > 0) {
                val duration = ((selectedFont as StickerInfo?)!!.end - (selectedFont as StickerInfo?)!!.start).toInt()
                it.setStyleInfo(true, styleInfo, duration, true, (selectedFont as StickerInfo?)!!.disf)
            }

            if (styleInfo.type == 0) {
                it.setInputText(styleInfo.hint)
                it.setImageStyle(styleInfo)
            } else {
                it.setInputText("")
            }
        }
    }

    fun setProgressText(time: Int, isScroll: Boolean) {
        var time = time
        // Negative times are clamped to 0 before lookup and display.
        if (time < 0) {
            time = 0
        }

        val position = adapter.getViewItem(time)

        if (position > 1) {
            try {
                recyclerView.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
        } else {
            recyclerView.visibility = View.GONE
        }

        // isPlaying suppresses this one redraw and is then cleared, so it lasts for a single call.
        if (!isPlaying) {
            showStickerAt(time, null)
        }

        isPlaying = false

        addProgressText.text = DateTimeUtils.stringForMillisecondTime(time, true, true)
        thumbNailLines.setDuration(time)
        val num = adapter.setProgress(time.toLong())
        // The list only scrolls when the page changes, and not during a user scroll, though
        // lastPage is still updated.
        if (num != lastPage) {
            if (!isScroll) {
                BaseFragment.scrollToPosition(num, recyclerView)
            }
            lastPage = num
        }
    }

    /**
     * Starts adding a new sticker at the current playback position.
     */
    override fun updateMenuState() {
        if (fullScreen) commitEdit()
        // Until data is ready, this only marks a drag as pending and changes nothing else.
        if (!dataReady) {
            isDragging = true
            return
        }
        isDragging = false
        backPressed = true
        isSaved = false
        val videoEditor = videoEditorHandler
        if (null != videoEditor && videoEditor.isPlaying) {
            cancelPendingHide()
        }
        if (rotateView != null) {
            thumbNailLines.clearCurrent()
            rotateView?.recycle()
            rotateView = null
        }
        PopViewUtil.cancelPopWind()
        mBarCallBack?.onTitleBar(false)
        val currentPosition = videoEditorHandler!!.currentPosition
        // An unusable position stops here with the title bar shown again, after popups and the
        // rotate view have already been cleared.
        if (!isPositionAvailable(currentPosition, true)) {
            showTitleBar()
            return
        }
        if (isStickerSelected) {
            isStickerSelected = false

            try {
                specialMenuLayout.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
            subtitleAddLayout.visibility = View.GONE
        }
        val headerDuration =
            TempVideoParams.getInstance().themeHeader
        var last =
            TempVideoParams.getInstance().themeLast
        val player = videoEditorHandler!!
        // Usable span leaves out the theme header and tail plus a 10 ms margin, e.g. duration
        // 20000, header 1000 and tail 2000 give 16990, so a new sticker ends by 17990.
        val maxDuration = player.duration - 10 - last - headerDuration
        editing = true
        val startTimeMs = currentPosition
        // A new sticker covers about three seconds, clipped to the end of the video
        val endTimeMs = min(startTimeMs + 3010, maxDuration + headerDuration)
        val info = StickerInfo()
        selectedFont = info
        info.setTimelineRange(startTimeMs.toLong(), endTimeMs.toLong())
        (selectedFont as StickerInfo?)?.setId(Utils.getWordId())
        // The timeline rectangle carries the sticker's id so the two can be matched later.
        thumbNailLines.addRect(startTimeMs, endTimeMs, "", (selectedFont as StickerInfo).getId())
        styleAdapter?.clearChecked()
        // -1 means no style is picked yet for the new sticker.
        selectedIndex = -1
        pauseEditing(false)
        val deferredAction = DeferredViewAction(this, 4)
        thumbNailLines.postDelayed(deferredAction, 100)
        val loader = lifecycleOwner.value as StickerLoader
        val sortCallback = SortLoadCallback(this)
        loader.loadCategory(
            loader.type,
            loader.cacheable,
            SortPresenter(sortCallback, loader)
        )

        if (bottomBar !== null) try {
            bottomBar!!.visibility = View.INVISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * Switches to editing the selected sticker and reloads the category list.
     */
    override fun onTimelineChanged() {
        if (fullScreen) commitEdit()
        fullScreen = false
        editing = false

        // Take the selected sticker out of the preview for editing, keeping a copy.
        val sel = getSelectedSticker()
        if (sel != null) {
            sel.removeListLiteObject(videoEditorHandler!!.editorVideo)
            selectedFont = sel
            selectedSticker = sel.copy()
        }

        val ct: ISubStickerInfo? = selectedFont
        if (ct != null) {
            if (!TextUtils.isEmpty((ct as StickerInfo).getCategory())) {
                // An empty category skips both branches; the default category resumes editing at
                // once, while any other shows a loading dialog and waits for that category to
                // load.
                if (TextUtils.equals(
                        (ct as StickerInfo).getCategory(),
                        defaultCategory
                    )
                ) {
                    pauseEditing(true)
                } else {
                    SysAlertDialog.showLoadingDialog(context, getString(R.string.loading))
                    categoryLoading = true
                    categoryAdapter?.setCurrent((ct as StickerInfo).getCategory())
                }
            }
        }

        videoEditorHandler!!.editor.prepareEnhance()
        if (bottomBar !== null) try {
            bottomBar!!.visibility = View.INVISIBLE
        } catch (ignored: Exception) {
        }
        val loader = lifecycleOwner.value as StickerLoader
        val sortCallback = SortLoadCallback(this)
        loader.loadCategory(
            loader.type,
            loader.cacheable,
            SortPresenter(sortCallback, loader)
        )
    }

    override fun onStyleDownloaded(position: Int, style: StyleInfo) {
        // Ignored for position -1 or while the style menu is hidden, and the row is not refreshed
        // in that case.
        if (-1 == position || specialMenuLayout.visibility != View.VISIBLE) return
        val ct = selectedFont
        if (ct != null) {
            (ct as StickerInfo).setStyleId(style.pid)
            (ct as StickerInfo).setCategory(style.category, style.icon)
            ensureActiveView()
            val curStyle = styleAdapter?.getItem(position)
            // If the row still holds the downloaded style, it goes through normal selection;
            // otherwise the style is applied directly.
            if (curStyle != null && TextUtils.equals(curStyle.caption, style.caption)) onStyleSelected(
                position
            )
            else applyStyle(style)
        }
        styleAdapter?.notifyItemChanged(position)
    }

    fun exportSticker(sticker: StickerInfo?) {
        val s = sticker ?: return
        val w = stickerContainer.width
        val h = stickerContainer.height
        // Aspect is width over height, e.g. 1080 by 1920 gives 0.5625; a zero height gives
        // infinity or NaN rather than an error.
        s.setPreviewAsp(w.toFloat() / h.toFloat())
        s.setParent(w.toFloat(), h.toFloat())
        val v = videoEditorHandler!!.editorVideo
        s.removeListLiteObject(v)
        val st = StickerExportHandler(mContext,
            s, w, h)
        st.export(v)
    }

    /**
     * Returns the screen to adding mode with no current sticker, editing and deleting disabled,
     * and the sticker list reloaded.
     */
    fun resetToAddMode() {
        thumbNailLines.setShowCurrentFalse()
        selectedFont = null
        selectedSticker = null
        categoryIndex = 0
        editItemMenu.isEnabled = false
        deleteItemMenu.isEnabled = false
        val cap = requireContext().getString(R.string.add_sticker)
        addItemMenu.setText(cap)
        mBarCallBack?.onTitleBar(true)
        val panel = addPanel!!
        try {
            panel.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }

        mBarCallBack?.onTitleBar(true)
        val stickerAdapter = adapter
        stickerAdapter.addAll(
            list1,
            -1
        )
    }

    override fun hideSpecialMenu() {
        // Back with no unsaved changes and a list equal to the saved durations resets state and
        // leaves the screen at once, skipping the rest of the teardown.
        if (backPending && !hasUnsavedChanges && CommonStyleUtils.isEqualsSource(list1, TempVideoParams.getInstance().specailsDurationChecked)) {
            resetState(false)
            videoEditorHandler!!.onBack()
            return
        }
        val oldId = rotateView
        if (oldId != null) {
            // A rotate view whose id has no sticker in the list is an unsaved new item, so its
            // thumbnail entry is dropped too.
            val info = findStickerById(oldId!!.id)
            if (info == null) {
                thumbNailLines.removeById(oldId!!.id)
            }
            oldId.recycle()
            rotateView = null
            stickerContainer!!.removeAllViews()
        }
        showTitleBar()
        if (editing) {
            thumbNailLines.setShowCurrentFalse()
            // Setting -1 rather than 0 makes the next tap on a sticker count as a new selection.
            categoryIndex = -1
            updateViewPosition(videoEditorHandler!!.currentPosition)
        } else {
            val info = selectedSticker as StickerInfo?
            if (info != null) {
                // The edited sticker gives way to its backup: it is no longer the one shown for
                // editing, so no later commit puts it back on the preview beside the backup.
                activeSticker = null
                commitEdit()
                thumbNailLines.replace(info.id, if (TextUtils.isEmpty(info.inputText)) info.text else info.inputText)
                exportSticker(info)
                thumbNailLines.showCurrent(info.id)
                selectedFont = info
                val index = indexOfId(info.id)
                // The edited sticker is written back only while its id is still in the list.
                if (index >= 0) {
                    list1[index] = info
                    adapter!!.addAll(list1, index)
                    refreshSelection(info)
                }
            }
        }
        if (styleAdapter != null && styleAdapter!!.downloading != null && styleAdapter!!.downloading.size > 0) {
            styleAdapter!!.downloading.clear()
            // Clearing pending tasks alone does not stop running downloads; the shared cancelled
            // flag does.
            DownloadTask.cancelled = true
        }
        editing = false
    }

    fun selectStickerAt(x: Int, y: Int) {
        if (inputLocked) {
            return
        }
        // The add menu is disabled only when it reads "add" and the tapped position has no room.
        addItemMenu!!.isEnabled = !(getString(R.string.add) == addItemMenu!!.text.trim() && !isPositionAvailable(x, false))
        val info = Utils.getTopItem(list1 as List<StickerInfo>, x, y) as StickerInfo?
        if (info != null) {
            // categoryIndex holds the last tapped id, so repeat taps on one sticker skip
            // re-checking the adapter.
            if (info.id != categoryIndex) {
                adapter!!.setChecked(info)
                thumbNailLines.editSub(info.id)
            }
            categoryIndex = info.id
            editItemMenu!!.isEnabled = true
            deleteItemMenu!!.isEnabled = true
        } else {
            categoryIndex = 0
            thumbNailLines.setShowCurrentFalse()
            adapter!!.setChecked(-1)
            editItemMenu!!.isEnabled = false
            deleteItemMenu!!.isEnabled = false
        }
    }
    var mFont: StickerInfo? = null
    var category_index = 0


    fun setAnimationPlaying(z: Boolean) {
        ViewUtils.thumbDragging(binding.menuLayout.addLayout, z)
        if (z) {
            binding.menuLayout.menuLayout.playAnimation()
        } else {
            binding.menuLayout.menuLayout.cancelAnimation()
        }
    }


    override fun onTtfSelected(str: String) {
    }

    override fun onDownloadingChanged(z: Boolean) {
        isTrimming = z
        // The loading dialog is dismissed only when downloading stops.
        if (!z) {
            SysAlertDialog.cancelLoadingDialog()
        }
    }

    fun removeSticker(index: Int) {
        thumbNailLines.removeById(index)
        thumbNailLines.clearCurrent()
        // The argument is used as a sticker id and mapped to a list position. A result of -1 (not
        // found) or one past the end leaves the list untouched.
        val indexOfId = indexOfId(index)
        val arrayList = list1
        if (indexOfId > -1 && indexOfId <= arrayList.size - 1) {
            arrayList.removeAt(indexOfId)
        }
        if (specialMenuLayout.visibility == View.VISIBLE) {
            specialMenuLayout.visibility = View.GONE
        }
        if (mBarCallBack != null) {
            mBarCallBack!!.onTitleBar(true)
        }
        selectedFont = null
        mFont = null
        rotateView = null
        // Passing -1 redraws the list with nothing checked, matching the cleared selection above.
        adapter.addAll(arrayList, -1)
    }

    override fun setupListeners() {
        subtitleScrollView.addScrollListener(scrollListener)
        subtitleScrollView.setViewTouchListener(touchListener)
        thumbNailLines.setSubtitleThumbNailListener(SubtitleThumbNailListener(this))
    }

    fun addNewSticker() {
        // The menu returns to add mode only when a sticker is selected and no edit is in progress.
        if (!editing && selectedFont != null) {
            addItemMenu.setText(requireContext().getString(R.string.add_sticker))
            resetToAddMode()
        }
        videoEditorHandler.start()
        setLoadingIcon(R.drawable.edit_music_pause)
        // The current checked position is kept while the list is redrawn.
        adapter.addAll(list1, adapter.getChecked())
    }

    // Stores the rotate view's placement in the sticker, relative to the canvas size.
    fun saveStickerPosition() {
        if (this.rotateView != null) {
            // The + 0.0 forces Double division, so integer pixel positions become fractions of the
            // canvas instead of truncating to 0. For example, left 270 on a width of 1080 stores
            // 0.25. canvasWidth and canvasHeight must be non-zero here, or the ratios become
            // Infinity or NaN.
            val width = canvasWidth + 0.0
            val height = canvasHeight + 0.0
            val left = this.rotateView!!.left / width
            val top = this.rotateView!!.top / height
            val floatArray = floatArrayOf(
                (this.rotateView!!.center.x / width).toFloat(),
                (this.rotateView!!.center.y / height).toFloat()
            )
            (this.selectedFont as StickerInfo).setLeft(left.toFloat())
            (this.selectedFont as StickerInfo).setTop(top.toFloat())
            (this.selectedFont as StickerInfo).setRotateAngle(this.rotateView!!.rotateAngle.toFloat())
            (this.selectedFont as StickerInfo).setCenterxy(floatArray)
            (this.selectedFont as StickerInfo).disf = this.rotateView!!.disf
            (this.selectedFont as StickerInfo).setShadowColor(this.rotateView!!.shadowColor)
            // The timeline entry is re-keyed by id, with start and end truncated to Int.
            thumbNailLines.replace(
                (this.selectedFont as StickerInfo).getId(),
                (this.selectedFont as StickerInfo).start.toInt(),
                (this.selectedFont as StickerInfo).end.toInt()
            )
            // If the id is already in the list, the sticker is replaced in place. Otherwise it is
            // appended, and the new last position becomes the checked item.
            var indexOfId = indexOfId((this.selectedFont as StickerInfo).getId())
            val arrayList = list1
            if (indexOfId > -1) {
                arrayList[indexOfId] = this.selectedFont!!
            } else {
                arrayList.add(this.selectedFont!!)
                indexOfId = arrayList.size - 1
            }
            adapter.addAll(arrayList, indexOfId)
            refreshSelection(this.selectedFont as StickerInfo)
        }
    }

    override fun onBackPressed(): Int {
        backPressed = false
        // A failure to show the bottom bar is ignored, so the base back handling always runs.
        try {
            bottomBar?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        return super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        TAG = "StickerFragment"
        getArguments()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = FragmentStickerLayoutBinding.inflate(layoutInflater, viewGroup)
        mRoot = binding.root
        enableScrollListener = false
        // Selection is reset each time a view is created, because the fragment can outlive its
        // view.
        selectedIndex = 0
        selectedFont = null
        hasUnsavedChanges = false
        handler = Handler(
            MessageDispatcher(
                this,
                7
            )
        )
        return mRoot
    }
    var ANIM_TYPE_CHAR: StickerInfo? = null
    var mode: Int = 0
    var showOverlayInfo: Boolean = false
    var playSuspendedByRootScroll: Boolean = false
    var videoCachePath = -1
    var type: Int = -1
    var isLoadVideoPosition: DownloadListHost? = null
    var mRlPlayStatus: Boolean = false
    var lastStickerInfo: StickerInfo? = null
    var currentPosition: Int = 0

    fun resetState(needUpdate: Boolean) {
        mRlPlayStatus = false
        // With the overlay shown, the view is kept and committed only when needUpdate is set;
        // otherwise it is recycled and discarded.
        if (showOverlayInfo) {
            if (needUpdate) {
                updateSticker()
            }
        } else {
            if (rotateView != null) {
                rotateView!!.recycle()
            }
            rotateView = null
        }
        // A view left here whose id is not in list1 was never committed, so its timeline
        // entry is dropped.
        if (rotateView != null && findStickerById(rotateView!!.id) == null) {
            thumbNailLines.removeById(rotateView!!.id)
        }
        thumbNailLines.clearCurrent()
        stickerContainer?.removeAllViews()
        isLoadVideoPosition?.run {
            items?.clear()
            downloading.run {
                // SHOW_EXIT is set only when there were downloads to clear.
                if (size > 0) {
                    clear()
                    DownloadTask.cancelled = true
                }
            }
        }
        // Unregisters the listener so the reset fragment gets no further progress callbacks.
        videoEditorHandler.unregisterEditorProgressListener(editorPositionListener)
        // no sticker counts as tapped, so the reopened panel selects the one under the playhead
        categoryIndex = -1
        dataReady = false
        currentTitle = null
        type = 0
    }

    override fun createAdapter(): StickerAdapter {
        return StickerAdapter(context)
    }

    fun timeToPixel(time: Long): Int {
        // Pixels per time unit are thumbWidth divided by videoCachePath, then scaled by time; for
        // example 200 / 100 * 30 gives 60.
        return (thumbNailLines.thumbWidth / videoEditorHandler.duration * time).toInt()
    }

    override fun onExit() {
        currentPosition = -1
        cancelPendingHide()
        val oldConfig = TempVideoParams.getInstance().specailsDurationChecked
        // An unchanged list with no pending edit exits at once; any change (a handle drag changes
        // the list's own stickers) asks for confirmation first.
        if (CommonStyleUtils.isEqualsSource(list1, oldConfig) && !mRlPlayStatus && !hasUnsavedChanges) {
            // A sticker taken off the preview to be shown for editing goes back on it.
            commitEdit()
            resetState(false)
            videoEditorHandler.onBack()
            return
        }
        val title = mContext!!.getString(R.string.alert)
        val content = mContext!!.getString(R.string.cancel_all_changed)
        val okBtnTitle = mContext!!.getString(R.string.sure)
        // OK drops the panel's changes: its stickers leave the preview, the ones kept when it opened
        // (list2's copies) go back on it and into the edit, and the panel's state is taken down.
        val retclick = DialogInterface.OnClickListener { _, _ ->
            commitEdit()
            list1.forEach { (it as StickerInfo).removeListLiteObject(videoEditorHandler.editorVideo) }
            list2.forEach { exportSticker(it as StickerInfo) }
            TempVideoParams.getInstance().setSpecial(list2 as ArrayList<StickerInfo>)
            resetState(false)
            videoEditorHandler.onBack()
        }
        val cancelBtnTitle = mContext!!.getString(R.string.cancel)
        // Only the confirm button leaves the editor; cancel passes no action, so the dialog just
        // closes.
        mContext!!.showAlertDialog(title, content, okBtnTitle, retclick, cancelBtnTitle, null, true)
    }

    fun cancel() {
        // Does nothing unless an item is being edited; -1 means no edit is in progress.
        if (currentPosition != -1) {
            if (rotateView != null) {
                val itemBound = rotateView!!.originalRect
                // Falls back to ANIM_TYPE_CHAR when no sticker is selected.
                if (ANIM_TYPE_CHAR != null && selectedFont == null) {
                    selectedFont = ANIM_TYPE_CHAR
                }
                if (selectedFont != null) {
                    (selectedFont as StickerInfo).rectOriginal = itemBound
                    saveStickerPosition()
                }
                showTitleBar()
                exportSticker(selectedFont as StickerInfo?)
                if (rotateView != null) {
                    stickerContainer!!.removeView(rotateView)
                    rotateView!!.setControl(false)
                    rotateView!!.recycle()
                    rotateView = null
                }
            }
            // Selection state is cleared even when there was no rotate view.
            currentPosition = -1
            lastStickerInfo = null
            ANIM_TYPE_CHAR = null
            selectedFont = null
            playSuspendedByRootScroll = false
            mode = -1
        }
    }

    fun updateSticker() {
        // Does nothing when no sticker is selected.
        if (selectedFont == null) {
            return
        }
        showOverlayInfo = false
        cancelPendingHide()
        saveStickerPosition()
        exportSticker(selectedFont as StickerInfo?)
        val sticker = selectedFont as StickerInfo
        val end = sticker.end.toInt()
        // The time range is always replaced; the text is replaced only if the sticker is still in
        // the list.
        thumbNailLines.replace(sticker.id, sticker.start.toInt(), end)
        if (rotateView != null) {
            val found = findStickerById(rotateView!!.id)
            if (found != null) {
                thumbNailLines.replace(sticker.id, sticker.text)
            } else {
                thumbNailLines.removeById(rotateView!!.id)
                thumbNailLines.clearCurrent()
            }
            rotateView!!.recycle()
            rotateView = null
        }
        updateViewPosition(end)
        setItemSelected(end, false)
    }

    override fun isAiDistinguishEnabled(): Boolean {
        return false
    }

    /**
     * Index of the item with the given id in the list.
     */
    @Synchronized
    fun indexOfId(id: Int): Int {
        return Utils.getIndex(list1, id)
    }

    /**
     * Linear scan returning the first match, or null when no item has this id.
     */
    fun findStickerById(id: Int): StickerInfo? {
        for (item in list1) {
            if ((item as StickerInfo).id == id) {
                return item
            }
        }
        return null
    }

    companion object
}
