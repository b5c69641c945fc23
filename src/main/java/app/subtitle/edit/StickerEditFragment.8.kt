package app.subtitle.edit

import app.download3.DownloadListHost
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.export.StickerExportHandler
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.ISubStickerInfo
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.model.StyleInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.PopViewUtil
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import kotlin.math.min
import app.data.SortPresenter
import app.data.StickerLoader
import util.CategoryUtils

/**
 * Adds and edits stickers over the video timeline; the flags below track which editing stage is
 * active.
 */
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter,
        StickerFragmentModel>(), IWindowFocusChangedCallback {
    lateinit var stickerContainer: FrameLayout
    var categoryAdapter: SortAdapter? = null
    var styleAdapter: DownloadListHost? = null
    var fullScreen = false
    var editing = false
    var isDragging = false
    var isSaved = false
    var backPressed = false
    var dataReady = false
    var categoryLoading = false
    var selectedIndex = 0
    var categoryIndex = 0
    var addPanel: RelativeLayout? = null
    lateinit var defaultCategory: String
    var bottomBar: RelativeLayout? = null
    var rotateView: SinglePointRotate? = null
    val MSG_SEEK_TO_CURRENT: Int
    val playRequestCode: Int
    var isStickerSelected = false
    val lifecycleOwner: eybndvhdiznmhotzfewwuzjowmlbeuwl_2<*>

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
        currentSticker = info
        info.setTimelineRange(startTimeMs, endTimeMs)
        (currentSticker as StickerInfo?)?.setId(Utils.getWordId())
        // The timeline rectangle carries the sticker's id so the two can be matched later.
        thumbNailLines.addRect(startTimeMs, endTimeMs, "", (currentSticker as StickerInfo).getId())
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
            currentSticker = sel
            selectedSticker = sel.copy()
        }

        val ct: ISubStickerInfo? = currentSticker
        if (ct != null) {
            if (!TextUtils.isEmpty((ct as StickerInfo).getCategory())) {
                // An empty category skips both branches; the default category resumes editing at
                // once, while any other shows a loading dialog and waits for that category to
                // load.
                if (CategoryUtils.isSameCategory(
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

        videoEditorHandler!!.editor.refreshView()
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
        val ct = currentSticker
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
        currentSticker = null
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
            stickerList,
            -1
        )
    }
}
