package app.subtitle.edit

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.callback.ViewUtils
import app.editor.handler.EditorMessageHandler
import app.ui.binding.FragmentStickerLayoutBinding
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import com.dralatro.maker.publik.utils.SysAlertDialog
import com.dralatro.particle.ly.lyrical.status.maker.R

/*
 * The sticker editing fragment: its view state, its listeners, and the flows for adding,
 * placing, removing and leaving a sticker.
 * Members used here but declared in the other parts:
 *   fun refreshSelection(info: StickerInfo)
 *   fun setLoadingIcon(i: Int)
 *   fun resetToAddMode()
 *   fun indexOfId(i: Int): Int
 */
class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {

    var currentTitle: String? = null
    lateinit var binding: FragmentStickerLayoutBinding
    var isTrimming = false
    var rotateView: SinglePointRotate? = null
    var mFont: StickerInfo? = null
    var category_index = 0
    var backPressed = false
    var handler: Handler? = null
    var bottomBar: RelativeLayout? = null
    var editing = false

    // Set when the fragment is constructed.
    val MSG_SEEK_TO_CURRENT: Int
    val stickerMode: Int

    var canvasWidth = 0
    var canvasHeight = 0
    var selectedIndex = 0


    fun setAnimationPlaying(z: Boolean) {
        ViewUtils.thumbDragging(binding.menuLayout.addLayout, z)
        if (z) {
            binding.menuLayout.menuLayout.mfjqamixgmsbxsmdapffsusclukmpmyt()
        } else {
            binding.menuLayout.menuLayout.agizlomrbknhymlrnzhegfapbstpgndv()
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
        thumbNailLines.setSubtitleThumbNailListener(StickerTimelineListener(this))
    }

    fun addNewSticker() {
        // The menu returns to add mode only when a sticker is selected and no edit is in progress.
        if (!editing && selectedFont != null) {
            addItemMenu.text = requireContext().getString(R.string.add_sticker)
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
            (this.selectedFont as StickerInfo).setLeft(left)
            (this.selectedFont as StickerInfo).setTop(top)
            (this.selectedFont as StickerInfo).setRotateAngle(this.rotateView!!.rotateAngle)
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
        handler = Handler(
            EditorMessageHandler(
                this,
                7
            )
        )
        return mRoot
    }

    val scrollListener: ScrollListener = ScrollListener()
    val touchListener: StickerDragListener =
        StickerDragListener()


}
