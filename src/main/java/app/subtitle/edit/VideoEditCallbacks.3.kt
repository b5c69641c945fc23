package app.subtitle.edit

import android.widget.FrameLayout
import app.connectivity.showAlertDialog
import app.subtitle.edit.DownloadManager
import app.download3.ItemSelection
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.BaseScrollAdapter
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.CommonStyleUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R

/**
 * Sticker editing fragment: resets the editing state, builds the sticker adapter,
 * converts times to pixels, commits edits and looks stickers up by id.
 */
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {
    var currentTitle: String? = null
    val mCustomScreenY: EditorProgressListener
    var rotateView: SinglePointRotate? = null
    var ANIM_TYPE_CHAR: StickerInfo? = null
    var mode: Int = 0
    var showOverlayInfo: Boolean = false
    var playSuspendedByRootScroll: Boolean = false
    var dataReady: Boolean = false
    var videoCachePath = -1
    var type: Int = -1
    var isLoadVideoPosition: ItemSelection.DownloadListHost? = null
    var mRlPlayStatus: Boolean = false
    var lastStickerInfo: StickerInfo? = null
    var textPreviewContainer: FrameLayout? = null
    val liveData: androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
    val fixedValue: Int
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
        // A view left here whose id is not in adapterList was never committed, so its timeline
        // entry is dropped.
        if (rotateView != null && findStickerById(rotateView!!.id) == null) {
            thumbNailLines.removeById(rotateView!!.id)
        }
        thumbNailLines.clearCurrent()
        textPreviewContainer?.removeAllViews()
        isLoadVideoPosition?.run {
            items?.clear()
            downloads?.run {
                // SHOW_EXIT is set only when there were downloads to clear.
                if (size > 0) {
                    clear()
                    DownloadManager.DownloadTask.SHOW_EXIT = true
                }
            }
        }
        // Unregisters the listener so the reset fragment gets no further progress callbacks.
        videoEditorHandler.unregisterEditorProgressListener(mCustomScreenY)
        dataReady = false
        currentTitle = null
        type = 0
    }

    override fun getScrollAdapter(): BaseScrollAdapter {
        return StickerAdapter(context)
    }

    fun timeToPixel(time: Long): Int {
        // Pixels per time unit are thumbWidth divided by videoCachePath, then scaled by time; for
        // example 200 / 100 * 30 gives 60.
        return (thumbNailLines.thumbWidth / videoCachePath * time).toInt()
    }

    override fun onExit() {
        currentPosition = -1
        cancelPendingHide()
        val oldConfig = TempVideoParams.getInstance().specailsDurationChecked
        // An unchanged list with no pending edit exits at once; any change asks for confirmation
        // first.
        if (CommonStyleUtils.isEqualsSource(adapterList, oldConfig) && !mRlPlayStatus) {
            resetState(false)
            videoEditorHandler.onBack()
            return
        }
        val title = mContext!!.getString(R.string.alert)
        val content = mContext!!.getString(R.string.cancel_all_changed)
        val okBtnTitle = mContext!!.getString(R.string.sure)
        val retclick = Runnable { videoEditorHandler.onBack() }
        val cancelBtnTitle = mContext!!.getString(R.string.cancel)
        // Only the confirm button leaves the editor; cancel passes no action, so the dialog just
        // closes.
        showAlertDialog(mContext!!, title, content, okBtnTitle, retclick, cancelBtnTitle, null, true)
    }

    fun cancel() {
        // Does nothing unless an item is being edited; -1 means no edit is in progress.
        if (currentPosition != -1) {
            if (rotateView != null) {
                val itemBound = rotateView!!.originalRect
                // Falls back to ANIM_TYPE_CHAR when no sticker is selected.
                if (ANIM_TYPE_CHAR != null && buttonBackColor == null) {
                    buttonBackColor = ANIM_TYPE_CHAR
                }
                if (buttonBackColor != null) {
                    (buttonBackColor as StickerInfo).rectOriginal = itemBound
                    saveStickerPosition()
                }
                showTitleBar()
                exportSticker(buttonBackColor as StickerInfo?)
                if (rotateView != null) {
                    textPreviewContainer!!.removeView(rotateView)
                    rotateView!!.setControl(false)
                    rotateView!!.recycle()
                    rotateView = null
                }
            }
            // Selection state is cleared even when there was no rotate view.
            currentPosition = -1
            lastStickerInfo = null
            ANIM_TYPE_CHAR = null
            buttonBackColor = null
            playSuspendedByRootScroll = false
            mode = -1
        }
    }

    fun updateSticker() {
        // Does nothing when no sticker is selected.
        if (buttonBackColor == null) {
            return
        }
        showOverlayInfo = false
        cancelPendingHide()
        saveStickerPosition()
        exportSticker(buttonBackColor as StickerInfo?)
        val sticker = buttonBackColor as StickerInfo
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

    override fun isAiSubtitleType(): Boolean {
        return false
    }

    /**
     * Index of the item with the given id in the list.
     */
    @Synchronized
    fun indexOfId(id: Int): Int {
        return Utils.getIndex(adapterList, id)
    }

    /**
     * Linear scan returning the first match, or null when no item has this id.
     */
    fun findStickerById(id: Int): StickerInfo? {
        for (item in adapterList) {
            if (item.id == id) {
                return item
            }
        }
        return null
    }
}
