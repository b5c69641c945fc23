package app.subtitle.edit

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.download3.ItemSelection
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.ICommon
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.net.StickerUtils
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.Utils

// Edits the stickers shown as SinglePointRotate views over the video preview.
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(), IWindowFocusChangedCallback {

    lateinit var styleAdapter: ItemSelection.DownloadListHost
    var activeSticker: StickerInfo? = null
    var pendingSticker: StickerInfo? = null

    var fullScreen: Boolean = false
    var isStickerLocked: Boolean = false
    var backPressed: Boolean = false

    // id of the sticker whose view was last activated
    var editingIndex = 0

    var canvasWidth = 0
    var canvasHeight = 0
    lateinit var handler: Handler
    lateinit var hideRunnable: DeferredViewAction

    val MSG_REFRESH_ADAPTER = 0
    val playRequestCode = 0
    val MSG_SEEK_TO_CURRENT = MSG_REFRESH_ADAPTER
    var categoryIndex: Int = 0
    lateinit var stickerContainer: FrameLayout
    var rotateView: SinglePointRotate? = null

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
                if (iFont1.size < 1 || adapter.checked < 0) return
                pendingSticker = iFont1[adapter.checked] as StickerInfo?
                isStickerLocked = false
            } else {
                pendingSticker = Utils.getTopItem(iFont1, time, -1) as StickerInfo?
            }
        }
        if (pendingSticker != null) {
            pendingSticker!!.removeListLiteObject(videoEditorHandler.editorVideo)
            videoEditorHandler.editor.refreshEditor()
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
            (selectedFont as StickerInfo).removeListLiteObject(videoEditorHandler.editorVideo)
            (selectedFont as StickerInfo).recycle()
            val v = stickerContainer.findViewById<View>((selectedFont as StickerInfo).id)
            if (v != null) {
                stickerContainer.removeView(v)
                (v as SinglePointRotate).recycle()
            }
            videoEditorHandler.editor.refreshEditor()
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

    fun cancelPendingHide() {
        handler.removeCallbacks(hideRunnable)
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
                        setOnClickListener(StickerViewClickListener(this@StickerEditFragment, 3))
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
                val e: ICommon = selectedFont as StickerInfo
                if (styleAdapter.items.size > 0) {
                    styleAdapter.setCheckItem(styleAdapter.getPosition(e.styleId))
                }
            }
            if (rotateView != null) {
                rotateView!!.setViewListener(RotateViewListener(this))
                rotateView!!.setControl(true)
            }
        }
    }

}
