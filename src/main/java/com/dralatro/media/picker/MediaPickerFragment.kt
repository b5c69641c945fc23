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
import app.ads.item.AdItem
import app.anim.AnimationEndListener
import app.contract.PickContentContract
import app.dispatch3.DispatchTask
import app.events.EventData
import app.fastscroll.FastScrollViewProvider
import app.ads6.LoadTask
import app.picker.ActivityQuotesBinding
import app.ads7.MediaCaptureHandler
import app.ads7.MediaSelectListener
import app.ads7.MusicPickPageCallback
import app.ads7.NavClickListener
import app.recycler.decoration.GridSpacingItemDecoration
import app.refresh.RefreshCallback
import app.res.colorStateList
import app.threading.runOnMainThread
import app.ui.binding.SelectMediaBinding
import app.ui.fragment.StatefulFragment
import app.vido.dispatch.DispatchLambda
import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType
import media.models.MediaFolder
import media.models.MediaItem
import media.picker.MediaQueryHelper
import analytics.Analytics
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaPickerFragment : StatefulFragment(), RefreshCallback {

    var listener: MediaSelectListener? = null
    var binding: SelectMediaBinding? = null
    var contentUri: Uri? = null
    val viewModel: LoadTask by lazy(AnimationEndListener(this, 14))

    var gridAdapter: MediaListAdapter? = null
    var listAdapter: MediaListAdapter? = null

    var gridLayoutManager: GridLayoutManager? = null

    val folders = ArrayList<Any>()
    val selectedItems = ArrayList<MediaItem>()

    var visibilityState: Int = 8

    /**
     * Launchers are registered as field initializers because AndroidX requires registration before
     * the fragment is started. The two differ only in the MediaCaptureHandler code, 1 or 2.
     */
    val pickMediaLauncher = registerForActivityResult(PickContentContract(),
            MediaCaptureHandler(this, 1))
    val pickFileLauncher = registerForActivityResult(PickContentContract(),
            MediaCaptureHandler(this,2))

    /**
     * Resolves the picked content URI to a media item, hands it to the host listener and reloads.
     */
    fun handlePickedUri(uri: Uri) {

        // A null cursor means nothing is reported and no reload happens.
        requireContext().contentResolver.query(uri, null, null, null, null)?.let { cursor ->

            cursor.moveToFirst()

            // 30: all media, 32: videos, anything else: images
            val media = MediaQueryHelper.fromCursor(cursor, when (contentType) {
                30 -> MediaType.ALL
                32 -> MediaType.VIDEO
                else -> MediaType.IMAGE
            })

            // The item is reported only when the cursor resolves to one.
            media?.let { listener?.onItemDelete(it) }

            // The spinner is turned on in code because user pull-to-refresh is disabled in
            // onViewCreated.
            binding?.swipeRefreshLayout?.isRefreshing = true

            loadMedia()
        }
    }

    override fun loadMedia() {
        gridAdapter?.isLoading = false

        viewModel.scheduleRetry(contentType)
    }

    /** Builds the media grid and the album list once, then shows the folder at [index]. */
    fun setupAdapters(index: Int) {
        var index: Int = index
        // The grid is built only once, and only while the fragment is attached and its activity is
        // not finishing.
        if (gridAdapter == null && !isRemoving && !isDetached && activity != null && !getBaseActivity().isFinishing()) {
            gridLayoutManager = GridLayoutManager(getBaseActivity(), 3)
            binding?.recyclerView?.layoutManager = gridLayoutManager
            gridAdapter = MediaListAdapter(
                    getBaseActivity(), ArrayList(),
                    contentType,
                    this
            )
            binding?.recyclerView?.adapter = gridAdapter
            // spanCount here must match the layout manager's span count of 3, or the spacing will
            // not line up with the columns.
            binding?.recyclerView?.addItemDecoration(
                    GridSpacingItemDecoration(
                            spanCount = 3,
                            spacingPx = 8,
                            includeEdge = true
                    )
            )

            binding?.recyclerView?.addOnScrollListener(ActivityQuotesBinding(this))

            gridAdapter?.onLoadMore = MediaCaptureHandler(this, 0)
        }

        // LIST
        if (listAdapter == null && !isDetached && !isRemoving && !getBaseActivity().isFinishing()) {
            val layoutManager = LinearLayoutManager(getBaseActivity())
            binding?.recyclerViewAlbum?.layoutManager = layoutManager
            var list = ArrayList<Any>()

            // The album list is a snapshot taken on the first build only. Later changes to folders
            // reach it only through listAdapter itself. Every entry must be a MediaFolder or the
            // cast throws.
            folders.forEach { list.add(AdItem(AdItem.kind, 1, it as MediaFolder)) }

            listAdapter = MediaListAdapter(getBaseActivity(), list, contentType, this)
            binding?.recyclerViewAlbum?.adapter = listAdapter
            listAdapter?.onLoadMore = MediaCaptureHandler(this, 3)
        }

        // An index past the end falls back to the first folder. With no folders the reset value
        // goes unused.
        if (index >= folders.size) {
            index = 0
        }

        if (folders.size > 0) {

            try {
                binding?.lottieAnimation?.visibility = View.VISIBLE
            } catch (e: Exception) {
            }

            binding?.lottieAnimation?.playAnimation()

            // The grid is cleared before the chosen folder's items are dispatched, so the previous
            // folder's items never stay on screen.
            gridAdapter?.updateData(ArrayList<Any>())

            val selectedFolder = folders[index] as MediaFolder

            binding?.drawerLayout?.closeDrawers()

            // Count is shown in brackets, for example "(12)".
            binding?.tvPhotoBuckCount?.setText("(" + selectedFolder.count + ")")

            binding?.tvPhotoBuckname?.setText(selectedFolder.name)
            // selectedItems is replaced with a copy of this folder's items, not appended to.
            selectedItems.clear()
            selectedItems.addAll(selectedFolder.items)

            runOnMainThread(DispatchTask(17, selectedFolder, this))
        }

        // If folders is empty, selectedItems keeps its earlier contents, so the empty state shows
        // only when nothing was selected before.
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
        // The listener is set only when the host activity implements MediaSelectListener.
        // Otherwise it stays null and picks are dropped.
        if (a is MediaSelectListener) {
            listener = a as? MediaSelectListener
        }
    }

    companion object {
        fun newInstance(contentType: Int) = MediaPickerFragment().apply {
            arguments = Bundle().apply {
                // The content type is stored under the "type" argument key.
                putInt("type", contentType)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectMediaBinding.inflate(inflater, container)
        return binding!!.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only types 31 and 32 get custom empty-state text. Other types keep the layout's text.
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
            Analytics.logError(ignored)
        }

        binding?.swipeRefreshLayout?.isEnabled = false
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setColorSchemeColors(getBaseActivity().getColor(com.dralatro.particle.ly.lyrical.status.maker.R.color.colorPrimary))
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, not when
        // the fragment is.
        viewModel.sessions.observe(
            viewLifecycleOwner,
            DispatchLambda(this, 13)
        )

        try {
            val fab = binding?.scrollToTop
            if (fab != null) {
                val color = colorStateList(
                    requireContext(),
                    com.dralatro.particle.ly.lyrical.status.maker.R.color.colorAccent
                )
                val drawable = fab.getDrawable()
                drawable.setTintList(color)
                fab.setImageDrawable(drawable)
                fab.backgroundTintList = colorStateList(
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
        viewModel.scheduleRetry(contentType)
    }

    /**
     * Returns false when an open start drawer was closed by this press, and true when none was
     * open.
     */
    fun consumeBackPress(): Boolean {
        if (view != null && binding?.drawerLayout != null && binding?.drawerLayout?.isDrawerOpen(
                GravityCompat.START
            ) == true
        ) {
            binding?.drawerLayout?.closeDrawers()
            return false
        }

        return true
    }
}
