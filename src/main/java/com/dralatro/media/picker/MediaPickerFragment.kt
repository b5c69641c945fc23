/*
 * Shows the device's media as a three-column grid, with a side drawer listing album folders to
 * pick from. Loading is asked of the LoadTask view model from onLoadContent, loadMedia and
 * onRefresh, and its sessions results reach the fragment through the observer set in
 * onViewCreated. setupAdapters builds both adapters once and then fills the grid from the chosen
 * folder in folders, copying its items into selectedItems. The binding exists only from
 * onCreateView on, so every view access goes through safe calls.
 */
package com.dralatro.media.picker

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.grid.MediaListAdapter
import items.AdItem
import app.dispatch3.DispatchTask
import app.events.EventData
import fastscroll.FastScrollViewProvider
import app.ads6.LoadTask
import app.picker.ActivityQuotesBinding
import app.ads7.MediaCaptureHandler
import app.ads7.MediaSelectListener
import app.ads7.MusicPickPageCallback
import app.ads7.NavClickListener
import app.recycler.decoration.GridSpacingItemDecoration
import app.ui.binding.SelectMediaBinding
import app.ui.fragment.StatefulFragment
import app.vido.dispatch.DispatchLambda
import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType
import app.model.MediaModels
import media.picker.MediaQueryHelper
import analytics.Analytics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaPickerFragment : StatefulFragment(), SwipeRefreshLayout.OnRefreshListener {

    @JvmField
    var listener: MediaSelectListener? = null
    @JvmField
    var binding: SelectMediaBinding? = null
    @JvmField
    var contentUri: Uri? = null
    /**
     * Created on first use and scoped to this fragment, so the same LoadTask instance is shared
     * across loads.
     */
    val viewModel: LoadTask by lazy { ViewModelProvider(this)[LoadTask::class.java] }

    @JvmField
    var gridAdapter: MediaListAdapter? = null
    @JvmField
    var listAdapter: MediaListAdapter? = null

    var gridLayoutManager: GridLayoutManager? = null

    /**
     * Holds the album folders as Any; setupAdapters casts every element to MediaModels.AlbumGroup,
     * so anything else added here throws ClassCastException there.
     */
    @JvmField
    val folders = ArrayList<Any>()
    /**
     * Mirrors the items of the folder last shown by setupAdapters; its size decides whether the
     * empty-state view is shown.
     */
    val selectedItems = ArrayList<MediaModels.MediaItem>()

    var visibilityState: Int = 8

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches the
     * started state, which registerForActivityResult requires.
     */
    @JvmField
    val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            MediaCaptureHandler(this, 1))
    @JvmField
    val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            MediaCaptureHandler(this,2))

    /**
     * Resolves the picked content URI to a media item, hands it to the host listener and reloads.
     */
    fun handlePickedUri(uri: Uri) {

        // If the query returns null, nothing runs: no item is passed on and no reload starts.
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->

            cursor.moveToFirst()

            // 30: all media, 32: videos, anything else: images
            val media = MediaQueryHelper.MediaItemFactory.fromCursor(cursor, when (contentType) {
                30 -> MediaType.ALL
                32 -> MediaType.VIDEO
                else -> MediaType.IMAGE
            })

            // The resolved item goes to onItemDelete, and only when the host activity implements
            // MediaSelectListener (see onCreate).
            media?.let { listener?.onItemDelete(it) }

            // Setting isRefreshing shows the spinner without calling onRefresh; the reload comes
            // from the next line.
            binding?.swipeRefreshLayout?.isRefreshing = true

            loadMedia()
        }
    }

    override fun onRefresh() {
        loadMedia()
    }

    fun loadMedia() {
        // Clears the grid adapter's loading flag before a new request, so a new load starts from a
        // reset flag.
        gridAdapter?.isLoading = false

        viewModel.scheduleRetry(contentType)
    }

    /** Builds the media grid and the album list once, then shows the folder at [index]. */
    fun setupAdapters(index: Int) {
        var index: Int = index
        // Runs only while gridAdapter is null, so the layout manager, spacing decoration and
        // scroll listener are added once and not stacked on later calls.
        if (gridAdapter == null && !isRemoving && !isDetached && activity != null && !baseActivity.isFinishing()) {
            gridLayoutManager = GridLayoutManager(baseActivity, 3)
            binding?.recyclerView?.layoutManager = gridLayoutManager
            gridAdapter = MediaListAdapter(
                    baseActivity, ArrayList(),
                    contentType,
                    this, null
            )
            binding?.recyclerView?.adapter = gridAdapter
            binding?.recyclerView?.addItemDecoration(
                    GridSpacingItemDecoration(3, 8, true)
            )

            binding?.recyclerView?.addOnScrollListener(ActivityQuotesBinding(this))

            gridAdapter?.itemActionListener = MediaCaptureHandler(this, 0)
        }

        // LIST
        if (listAdapter == null && !isDetached && !isRemoving && !baseActivity.isFinishing()) {
            val layoutManager = LinearLayoutManager(baseActivity)
            binding?.recyclerViewAlbum?.layoutManager = layoutManager
            var list = ArrayList<AdItem>()

            // The album list is built from folders as they are at the first call; later calls
            // leave the list alone even if folders has changed.
            folders.forEach { list.add(AdItem(AdItem.TYPE_ALBUM, 1, it as MediaModels.AlbumGroup)) }

            listAdapter = MediaListAdapter(baseActivity, list, contentType, this, null)
            binding?.recyclerViewAlbum?.adapter = listAdapter
            listAdapter?.itemActionListener = MediaCaptureHandler(this, 3)
        }

        // Clamps an out-of-range index: with 3 folders, index 5 becomes 0 and the first folder is
        // shown.
        if (index >= folders.size) {
            index = 0
        }

        if (folders.size > 0) {

            try {
                binding?.lottieAnimation?.visibility = View.VISIBLE
            } catch (e: Exception) {
            }

            binding?.lottieAnimation?.playAnimation()

            // Empties the grid before the chosen folder's items are loaded, so items from the
            // folder shown before are cleared first.
            gridAdapter?.setItems(ArrayList<Any>())

            val selectedFolder = folders[index] as MediaModels.AlbumGroup

            binding?.drawerLayout?.closeDrawers()

            binding?.tvPhotoBuckCount?.setText("(" + selectedFolder.count + ")")

            binding?.tvPhotoBuckname?.setText(selectedFolder.name)
            // Replaces, not appends, the selection; with no folders this block is skipped and
            // selectedItems keeps its earlier contents.
            selectedItems.clear()
            selectedItems.addAll(selectedFolder.items)

            // DispatchTask runs on a new background thread, so this method returns before that
            // work ends.
            Thread { DispatchTask(17, selectedFolder, this).invoke() }.start()
        }

        // Decides the empty state from selectedItems, which at this point holds the current
        // folder's items or, with no folders, the earlier ones.
        if (selectedItems.size != 0) {
            binding?.rlNoVideos?.visibility = View.GONE

            try {
                binding?.ivDrawer?.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            if (binding != null) {

                try {
                    binding?.rlNoVideos?.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val a: Activity? = activity
        // listener stays null when the host activity does not implement MediaSelectListener, which
        // silences the callbacks in handlePickedUri.
        if (a is MediaSelectListener) {
            listener = a as? MediaSelectListener
        }
    }

    companion object {
        fun newInstance(contentType: Int) = MediaPickerFragment().apply {
            arguments = Bundle().apply {
                // The content type is stored in the arguments under the key "type".
                putInt("type", contentType)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectMediaBinding.inflate(inflater, container)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only types 31 and 32 get custom empty-state texts; any other type keeps the layout's own
        // texts.
        if (contentType == 31) {
            binding?.tvNoDataT?.text = "No photo found."
            binding?.tvNoDataB?.text =
                "It seems there are no photos available on your device. Please add some photo and try again."
        } else if (contentType == 32) {
            binding?.tvNoDataT?.text = "No video files found."
            binding?.tvNoDataB?.text =
                "It seems there are no video files available on your device. Please add some videos and try again."
        }

        try {
            binding?.fastScroll?.setViewProvider(FastScrollViewProvider())
            binding?.fastScroll?.setRecyclerView(binding?.recyclerView)
            try {
                binding?.fastScroll?.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } catch (ignored: Exception) {
            Analytics.logError(Analytics.instance, ignored)
        }

        // Pull-to-refresh is turned off, so the user's swipe never calls onRefresh; the listener
        // and colours only serve programmatic refreshes.
        binding?.swipeRefreshLayout?.isEnabled = false
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setColorSchemeColors(baseActivity.getColor(com.dralatro.particle.ly.lyrical.status.maker.R.color.colorPrimary))
        // Observing with viewLifecycleOwner ties delivery to the view, so results stop arriving
        // after the view is destroyed.
        viewModel.sessions.observe(viewLifecycleOwner) { DispatchLambda(this, 13).invoke(it) }

        try {
            val fab = binding?.scrollToTop
            if (fab != null) {
                val color = ContextCompat.getColorStateList(
                    requireContext(),
                    com.dralatro.particle.ly.lyrical.status.maker.R.color.colorAccent
                )
                // The scroll-to-top button's icon is tinted with colorAccent and its background
                // with white; any failure here is printed and skipped.
                val drawable = fab.getDrawable()
                drawable.setTintList(color)
                fab.setImageDrawable(drawable)
                fab.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    com.dralatro.particle.ly.lyrical.status.maker.R.color.white
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        binding?.scrollToTop?.setOnClickListener(NavClickListener(this, 1))
        binding?.llPhotoBucket?.setOnClickListener(NavClickListener(this, 2))
        binding?.drawerLayout?.addDrawerListener(MusicPickPageCallback(this))
    }

    override fun onLoadContent() {
        binding?.rlNoVideos?.setOnClickListener(NavClickListener(this, 0))
        // Starts the load of this fragment's content type; the results come back through the
        // sessions observer.
        viewModel.scheduleRetry(contentType)
    }

    fun consumeBackPress(): Boolean {
        // Only the drawer on the start side is checked.
        if (view != null && binding?.drawerLayout != null && binding?.drawerLayout?.isDrawerOpen(
                GravityCompat.START
            ) == true
        ) {
            binding?.drawerLayout?.closeDrawers()
            // Returns false when the press was used to close the drawer, and true when the drawer
            // was not open or the view is gone.
            return false
        }

        return true
    }
}
