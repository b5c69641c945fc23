package app.subtitle.edit

import android.view.View
import android.widget.FrameLayout
import app.subtitle.adapter.FontStyleAdapter
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.model.StyleInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import kotlin.math.max
import kotlin.math.min

/**
 * Handles sticker creation, display, and interaction.
 */
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(), IWindowFocusChangedCallback {

    var fullScreen = false
    var rotateView: SinglePointRotate? = null
    lateinit var stickerContainer: FrameLayout
    val playRequestCode: Int
    var currentTitle: String? = null
    var editing = false
    var styleAdapter: FontStyleAdapter? = null
    var lastPage = 0
    var backPressed = false
    var isPlaying = false
    val msgRefreshAdapter: Int
    val msgSetData: Int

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
        if (rotateView == null || mStickerInfo == null) {
            hideSpecialMenu()
            return
        }

        cancelPendingHide()
        // The rect is stored on the sticker before saving and exporting, so both use the edited
        // bounds.
        val rectOriginal = rotateView!!.originalRect
        mStickerInfo!!.rectOriginal = rectOriginal
        saveStickerPosition()
        showTitleBar()
        exportSticker(mStickerInfo!!)

        // The view is detached from the container before it is recycled.
        rotateView?.apply {
            stickerContainer.removeView(rotateView)
            recycle()
        }

        rotateView = null
        rotateView?.setControl(false)
        editing = false

        thumbNailLines.replace(mStickerInfo!!.id, mStickerInfo!!.start.toInt(), mStickerInfo!!.end.toInt())
        rotateView?.let {
            val stickerInfo = findStickerById(it.id)
            if (stickerInfo != null) {
                thumbNailLines.replace(mStickerInfo!!.id, mStickerInfo!!.text)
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
        if (mStickerInfo != null) {
            val position = isCheck!!.getPosition(mStickerInfo!!.styleId)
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
        currentTitle = styleInfo.category
        mStickerInfo!!.apply {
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
            val index = indexOfId(mStickerInfo!!.id)
            if (index >= 0) {
                it.setRotate(mStickerInfo!!.rotateAngle)
            } else {
                it.setRotate(styleInfo.rotateAngle)
            }

            // The frame animation is set only for styles that have frames, spanning end − start
            // truncated to Int.
            if (styleInfo.frameArray.size > 0) {
                val duration = (mStickerInfo!!.end - mStickerInfo!!.start).toInt()
                it.setStyleInfo(true, styleInfo, duration, true, mStickerInfo!!.disf)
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
        thumbNailLines.duration = time.toLong()
        val num = adapter.setProgress(time)
        // The list only scrolls when the page changes, and not during a user scroll, though
        // lastPage is still updated.
        if (num != lastPage) {
            if (!isScroll) {
                BaseFragment.scrollToPosition(num, recyclerView)
            }
            lastPage = num
        }
    }
}
