/*
 * Collects Parcelable scenes into sceneList and sets up a three-column RecyclerView grid with
 * touch gestures and single selection. onCreate takes the scenes from the "intent_extra_scene"
 * intent extra. If that extra is missing, it reads them from WeakDataHolder under the same key. If
 * neither source yields a non-empty list, the activity finishes at once. The binding and adapter
 * are created lazily through SortMediaFactory, and the adapter shares its ItemTouchHelper with the
 * RecyclerView. On confirm, clickView puts sceneList back into WeakDataHolder and finishes with
 * RESULT_OK.
 */
package com.dralatro.ve.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.dralatro.maker.publik.utils.WeakDataHolder
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.ui.binding.ActivitySortMediaBinding
import drag.DragCallback
import app.editor.DialogListeners.SortClickListener
import app.editor.SortMediaFactory
import app.download2.MediaActionHandler
import app.ads.grid.EditPreviewAdapter
import app.search.adapter.BaseSelectAdapter
import selection.SelectListener
import app.window.EdgeToEdge

class SortMediaActivity : BaseActivity() {

    companion object

    /**
     * Created on first access of binding by calling SortMediaFactory with argument 0, and the
     * unchecked cast holds only if that call produces an ActivitySortMediaBinding.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingDelegate = lazy(SortMediaFactory(this, 0)) as Lazy<ActivitySortMediaBinding>

    val binding: ActivitySortMediaBinding by bindingDelegate
    /**
     * Same lazy pattern with argument 1 for the grid adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapterDelegate = lazy(SortMediaFactory(this, 1)) as Lazy<EditPreviewAdapter>

    val adapter: EditPreviewAdapter by adapterDelegate
    /**
     * Filled once in onCreate and handed back through WeakDataHolder on confirm.
     */
    val sceneList = ArrayList<Parcelable>()

    fun clickView(view: View) {
        val id : Int = view.id
        // Only the confirm menu id acts, and any other view is ignored.
        if (id == R.id.public_menu_sure) {
            val itent = Intent()
            // The list is stored under the key that onCreate falls back to, not in the result
            // Intent, which carries only the index 0.
            WeakDataHolder.getInstance().saveData("intent_extra_scene", sceneList)
            val index : Int = 0
            itent.putExtra("extra_v_index", index)
            // -1 equals Activity.RESULT_OK.
            setResult(-1, itent)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Skips the superclass back handling, and overridePendingTransition(0, 0) suppresses the
        // exit animation.
        finish()
        overridePendingTransition(0 , 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bar colours are handed to setUpUi before super.onCreate is called.
        val statusColor = BaseActivity.StatusBarColor.BLACK
        val naviColor = BaseActivity.NavBarColor.CREATE_VIDEO
        setUpUi(statusColor, naviColor)
        super.onCreate(savedInstanceState)
        // Reading binding here triggers its lazy creation, and edge-to-edge is applied to the root
        // before it becomes the content view.
        EdgeToEdge.enableEdgeToEdge(this, binding.root)
        setContentView(binding.root)
        val extra = intent.getParcelableArrayListExtra<Parcelable>("intent_extra_scene")
        // Only a missing extra leads to the fallback, so a present but empty intent list finishes
        // the activity without checking WeakDataHolder.
        if (extra == null) {
            // Fall back to the scenes kept in WeakDataHolder
            @Suppress("UNCHECKED_CAST")
            val extra2 = WeakDataHolder.getInstance().getData("intent_extra_scene") as Collection<Parcelable>?
            if (extra2 != null && extra2.isNotEmpty()) {
                // The setup below matches the intent branch, and only the source of the scenes
                // differs.
                sceneList.addAll(extra2)
                binding.btnLeft.setOnClickListener(SortClickListener(this, 0))
                binding.recyclerViewMedia.layoutManager = GridLayoutManager(this , 3)
                binding.recyclerViewMedia.overScrollMode = View.OVER_SCROLL_NEVER
                binding.recyclerViewMedia.adapter = this.adapter
                var callback : DragCallback = DragCallback(this.adapter)
                // The helper is attached to the RecyclerView and also stored on the adapter as
                // itemTouchHelper.
                var itemTouchHelper : ItemTouchHelper = ItemTouchHelper(callback)
                val recyclerView = binding.recyclerViewMedia
                itemTouchHelper.attachToRecyclerView(recyclerView)
                var baseSelectAdapter : BaseSelectAdapter = adapter
                baseSelectAdapter.selectable = true
                baseSelectAdapter.itemTouchHelper = itemTouchHelper
                baseSelectAdapter.itemLayoutRes = R.id.materialCardView
                // Selection is on but limited to one item at a time.
                baseSelectAdapter.multiSelect = false
                baseSelectAdapter.selectListener = SelectListener(baseSelectAdapter)
                adapter.itemActionListener = MediaActionHandler(this , 25)
                binding.fabAdd.setOnClickListener(SortClickListener(this, 1))
                binding.publicMenuSure.setOnClickListener(SortClickListener(this, 2))
            } else {
                // With no scenes from either source, the activity closes before any listener is
                // set.
                finish()
                return
            }
        } else {
            // Also covers a non-null but empty intent list, which ends the activity too.
            val list = extra as Collection<Parcelable>?
            if (list != null && list.isNotEmpty()) {
                sceneList.addAll(list)
                binding.btnLeft.setOnClickListener(SortClickListener(this, 0))
                binding.recyclerViewMedia.layoutManager = GridLayoutManager(this , 3)
                binding.recyclerViewMedia.overScrollMode = View.OVER_SCROLL_NEVER
                binding.recyclerViewMedia.adapter = this.adapter
                var callback : DragCallback = DragCallback(this.adapter)
                var itemTouchHelper : ItemTouchHelper = ItemTouchHelper(callback)
                val recyclerView = binding.recyclerViewMedia
                itemTouchHelper.attachToRecyclerView(recyclerView)
                var baseSelectAdapter : BaseSelectAdapter = adapter
                baseSelectAdapter.selectable = true
                baseSelectAdapter.itemTouchHelper = itemTouchHelper
                baseSelectAdapter.itemLayoutRes = R.id.materialCardView
                baseSelectAdapter.multiSelect = false
                baseSelectAdapter.selectListener = SelectListener(baseSelectAdapter)
                adapter.itemActionListener = MediaActionHandler(this , 25)
                binding.fabAdd.setOnClickListener(SortClickListener(this, 1))
                binding.publicMenuSure.setOnClickListener(SortClickListener(this, 2))
            } else {
                finish()
                return
            }
        }
    }

    override fun onCreateDialog(id: Int): Dialog {
        throw NullPointerException()
    }
}
