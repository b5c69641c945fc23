package app.subtitle.edit

import adapter.StyleAdapter
import android.content.IntentFilter
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.ICommon
import com.dralatro.maker.publik.model.ITimeLine
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.PopViewUtil
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.ui.SubInfo
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.FragmentStickerLayoutBinding

class StickerEditFragment :
    BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {

    val MSG_REFRESH_ADAPTER: Int
    val playRequestCode: Int
    val MSG_SET_DATA: Int
    val MSG_SEEK_TO_CURRENT: Int
    var binding: FragmentStickerLayoutBinding? = null
    var categoryIndex = 0
    var categoryLoading = false
    var initialPosition = 0
    var currentTitle: String? = null

    var categoryListView: RecyclerView? = null
    var filterValue: String? = null
    var rotateView: SinglePointRotate? = null
    var isDragging = false
    var dataReady = false
    var backPending = false
    var selectedIndex = 0
    var styleAdapter: StyleAdapter? = null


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
                if (!TextUtils.isEmpty(currentTitle) && !EffectRules.TextHelper.isSameText(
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
                    thumbNailLines.postDelayed({
                        enableScrollListener = true
                    }, 100)
                    categoryLoading = false
                }
            }

            MSG_SEEK_TO_CURRENT -> {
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
        selection: ITimeLine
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
                AnalyticsConfig.MultiComponent(27), R.string.drag_thumb_for_insert_sticker, 0.5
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
        if (list.isNotEmpty() && adapter!!.getIndex() != -1) {
            return list[adapter!!.getIndex()] as StickerInfo
        }
        return null
    }
}
