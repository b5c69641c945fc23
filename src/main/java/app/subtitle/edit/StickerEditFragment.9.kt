package app.subtitle.edit

import android.text.TextUtils
import android.widget.FrameLayout
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.CommonStyleUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.download5.DownloadTask
import app.download3.DownloadListHost

class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(), IWindowFocusChangedCallback {
    @JvmField var styleAdapter: DownloadListHost? = null
    @JvmField var stickerContainer: FrameLayout? = null
    @JvmField var rotateView: SinglePointRotate? = null
    @JvmField var editing = false
    @JvmField var backPending = false
    @JvmField var inputLocked = false
    @JvmField var hasUnsavedChanges = false
    @JvmField var categoryIndex = 0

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
        if (styleAdapter != null && styleAdapter!!.taskMap != null && styleAdapter!!.taskMap.size > 0) {
            styleAdapter!!.taskMap.clear()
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
        val info = Utils.getTopItem(list1, x, y) as StickerInfo?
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

    companion object
}
