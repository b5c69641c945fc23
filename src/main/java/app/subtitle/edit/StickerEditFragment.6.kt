package app.subtitle.edit

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.download.ScreenHelper
import app.download3.DownloadListHost
import app.download5.DownloadTask
import app.ui.binding.FragmentStickerLayoutBinding

class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {
    lateinit var binding: FragmentStickerLayoutBinding
    var rotateView: SinglePointRotate? = null
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0
    var addPanel: RelativeLayout? = null
    var stickerContainer: FrameLayout? = null
    var categoryListView: RecyclerView? = null
    var sortRecyclerView: RecyclerView? = null
    var handler: Handler? = null
    var isStickerSelected: Boolean = false
    var categoryAdapter: SortAdapter? = null
    var styleAdapter: DownloadListHost? = null
    var initialPosition: Int = 0
    var copyItemButton: View? = null
    var pendingProgress: Int = 0
    var editing: Boolean = false
    var dataReady: Boolean = false
    var backPending: Boolean = false
    var currentTitle: String? = null
    val scrollListener: ScrollListener
    val editorPositionListener: EditorProgressListener

    override fun onDestroy() {
        super.onDestroy()
        dataReady = false
        if (styleAdapter !== null) {
            if (styleAdapter!!.urlList != null) {
                styleAdapter!!.urlList.clear()
            }
            if (styleAdapter!!.taskMap != null && styleAdapter!!.taskMap.size > 0) {
                styleAdapter!!.taskMap.clear()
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
        copyItemButton = `$`(R.id.btn_copy_item)
        if (copyItemButton !== null) {
            copyItemButton!!.setEnabled(false)
        }
        if (copyItemButton !== null) {
            copyItemButton!!.setOnClickListener(StickerEditClickListener(this, 5))
        }
        sortRecyclerView = `$`(R.id.sticker_sort) as RecyclerView
        categoryListView = `$`(R.id.sticker_data) as RecyclerView
        addPanel = `$`(R.id.tmpBar) as RelativeLayout
        specialMenuLayout = binding.menuLayout.specialMenuLayout
        subtitleAddLayout = binding.addLayout.subtitleAddLayout
        if (bGoneMenu) {
            `$`(R.id.btnLeft).visibility = View.GONE
            `$`(R.id.btnRight).visibility = View.GONE
        }
        `$`(R.id.ivSure).setOnClickListener(StickerEditClickListener(this, 1))
        `$`(R.id.ivCancel).setOnClickListener(StickerEditClickListener(this, 2))
        editItemMenu.text = requireContext().getString(R.string.edit)
        setLoadingIcon(R.drawable.edit_music_play)
        adapter = StickerAdapter(context)
        adapter.setOnItemClickListener(StickerItemListener(this, 2))
        recyclerView.adapter = adapter
        thumbNailLines.setSceneList(videoHandleListener.getSceneList())
        if (isSmallFunction) {
            thumbNailLines.smallFunctionLoadPicture()
        }
        totalDurationText.text = DateTimeUtils.stringForMillisecondTime(videoEditorHandler.getDuration(), true, true)
        fastEndButton.setOnClickListener(StickerEditClickListener(this, 3))
        fastStartButton.setOnClickListener(StickerEditClickListener(this, 4))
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
        fixThumbNail(ScreenHelper.getDisplayMetrics2().widthPixels / 2, thumbNailLines, pendingProgress, subtitleScrollView)
        videoEditorHandler.registerEditorPostionListener(editorPositionListener)
        videoEditorHandler.seekTo(initialPosition)
        playerStateIcon.setOnClickListener(StickerEditClickListener(this, 0))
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
        addItemMenu.text = requireContext().getString(R.string.add_sticker)
        subtitleScrollView.preScrollX = timeToPixel(initialPosition.toLong())
        subtitleScrollView.post(DeferredViewAction(this, 2))
    }
}
