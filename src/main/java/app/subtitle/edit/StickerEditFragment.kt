package app.subtitle.edit

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import androidx.recyclerview.widget.RecyclerView
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.ui.SinglePointRotate
import app.ui.binding.FragmentStickerLayoutBinding
import app.subtitle.edit.DeferredViewAction

/**
 * The base edit logic is bound here to StickerInfo items, a StickerAdapter list and a
 * StickerFragmentModel, so every item it edits is a StickerInfo.
 */
class StickerEditFragment : BaseEditFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(),
    IWindowFocusChangedCallback {
    var binding: FragmentStickerLayoutBinding? = null
    var isEditMode = false
    var editingIndex = 0
    var initialPosition = 0
    var isDragging = false

    var inputLocked = false
    var handler: Handler? = null
    var hideRunnable: DeferredViewAction? = null
    val MSG_SET_DATA: Int
    val MSG_REFRESH_ADAPTER: Int
    val MSG_SEEK_TO_CURRENT: Int

    var rotateView: SinglePointRotate? = null
    var editing = false
    val playRequestCode: Int
    var isPlaying = false

    var lastPage = 0
    var hasUnsavedChanges = false
    var copyItemButton: View? = null
    var isSaved = false
    val lifecycleOwner: eybndvhdiznmhotzfewwuzjowmlbeuwl_2
    var currentTitle: String? = null
    val scrollListener: ScrollListener

    var defaultCategory: String? = null
    var filterValue: String? = null
    var backPressed = false
    var backPending = false
    var dataReady = false
    var categoryLoading = false

    var canvasWidth = 0
    var canvasHeight = 0
    var activeSticker: StickerInfo? = null
    val editorPositionListener: EditorProgressListener

    var isTrimming = false
    var pendingProgress = 0
    var addPanel: RelativeLayout? = null
    var sortRecyclerView: RecyclerView? = null
    val styleAdapter: DownloadListHost
    var bottomBar: RelativeLayout? = null
    var selectedIndex: Int = 0
    val animHandler: StickerDragListener
    var categoryIndex: Int = 0
    var stickerContainer: FrameLayout? = null
    var categoryListView: RecyclerView? = null
    var isStickerSelected = false
    var categoryAdapter: SortAdapter? = null
    var pendingSticker: StickerInfo? = null
    var isStickerLocked = false
    var fullScreen = false

    companion object

}
