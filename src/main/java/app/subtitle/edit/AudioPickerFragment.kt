/*
 * Lists the device's audio files grouped by folder: a drawer holds the folder list
 * (recyclerViewAlbum) and the main list shows the entries of the chosen folder. Loading is lazy:
 * onFirstVisible builds the main list and starts the loader, and the initStarted flag lets that
 * happen only once. showFolder reads the shared items list, where each element must be a
 * FolderGroup. It builds the folder adapter on its first run, then copies one folder's entries
 * into displayedItems and hands that list to the main adapter.
 */
package app.subtitle.edit

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.SelectMediaBinding
import app.ui.fragment.LazyFragment
import app.events.EventData
import org.greenrobot.eventbus.Subscribe
import app.ads.grid.MusicPickAdapter
import app.ads.grid.MediaListAdapter
import model.FolderGroup
import items.AdItem
import fastscroll.FastScrollViewProvider
import analytics.Analytics
import media.LoaderFactory

import org.greenrobot.eventbus.ThreadMode

class AudioPickerFragment : LazyFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView; most calls go through ?. so they do nothing while no view exists.
     */
    @JvmField var binding: SelectMediaBinding? = null
    @JvmField var adapter: MusicPickAdapter? = null
    @JvmField var searchAdapter: MediaListAdapter? = null
    /**
     * The same id is used to start the loader and to destroy it in onDestroy, so the two must stay
     * equal.
     */
    val loaderId = 2
    @JvmField var loaderManager: LoaderManager? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * Set to true on the first initLoader call and never reset in this class, so every later call,
     * including those from onRefresh, returns early.
     */
    @JvmField var initStarted = false

    /**
     * Holds the folder groups; showFolder casts every element to FolderGroup, so anything else
     * here throws ClassCastException.
     */
    val items = ArrayList<Any>()
    /**
     * This same list instance is passed to the main adapter, so clearing or refilling it changes
     * what the adapter holds.
     */
    val displayedItems = ArrayList<Any>()
    @JvmField var itemSpacing = 8

    /**
     * Reports 0 until setupRecyclerView has created the adapter.
     */
    override val loadCount: Int
        get() = if (adapter == null) 0 else adapter!!.itemCount

    /**
     * Returns false only when it has just closed an open drawer; it returns true when there is no
     * view or the drawer is already closed.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (view != null && binding?.drawerLayout != null) {
            if (binding?.drawerLayout?.isOpen == true) {
                binding?.drawerLayout?.closeDrawers()
                return false
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectMediaBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvNoDataT?.text = "No audio files found."
        binding?.tvNoDataB?.text =
            "It seems there are no audio files available on your device. Please add some audio files and try again."
        // If fast-scroll setup fails, the error is logged to Analytics and the rest of the view
        // setup still runs.
        try {
            binding?.fastScroll?.setViewProvider(FastScrollViewProvider())
            binding?.let { it.fastScroll?.setRecyclerView(it.recyclerView) }
            try {
                binding?.fastScroll?.setVisibility(View.VISIBLE)
            } catch (ignore: Exception) {
            }
        } catch (ex: Exception) {
            Analytics.logError(Analytics.instance, ex)
        }
        // Pull-to-refresh is disabled, so the gesture never calls onRefresh even though the
        // listener is registered.
        binding?.swipeRefreshLayout?.setEnabled(false)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setColorSchemeColors(baseActivity.getColor(R.color.colorPrimary))
        try {
            val colorStateListValue =
                ContextCompat.getColorStateList(requireContext(), R.color.colorAccent)
            // The !! throws when scrollToTop is missing; the catch below absorbs that, leaving the
            // button untinted.
            val drawable = binding?.scrollToTop!!.drawable
            drawable.setTintList(colorStateListValue)
            binding?.scrollToTop?.setImageDrawable(drawable)
            binding?.scrollToTop?.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.white)
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
        binding?.scrollToTop?.setOnClickListener { view2: View? ->
            binding!!.recyclerView!!.smoothScrollToPosition(
                0
            )
        }
        // Toggles the folder drawer on the START edge.
        binding?.llPhotoBucket?.setOnClickListener { view2: View? ->
            if (binding!!.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                binding!!.drawerLayout!!.closeDrawers()
            } else {
                binding!!.drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
        binding?.drawerLayout?.addDrawerListener(PagerLockListener(this))
    }

    /**
     * Replaces any earlier adapter with a new one over an empty list; callers invoke it only while
     * adapter is null.
     */
    fun setupRecyclerView() {
        if (isRemoving) {
            return
        }
        layoutManager = LinearLayoutManager(baseActivity)
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = MusicPickAdapter(
            baseActivity, ArrayList(), -1, Glide.with(
                baseActivity
            ), this
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(FabScrollListener(this))
        // The main list's handler is built with 1 and the folder list's with 0.
        adapter?.itemActionListener = MusicPickHandler(this, 1)
    }

    override fun onFirstVisible() {
        if (adapter == null) setupRecyclerView()
        initLoader()
    }

    override fun onRefresh() {
        // After the first start, initLoader returns at once, so a refresh only resets the loading
        // flag.
        if (adapter != null) adapter!!.setLoading(false)
        initLoader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader is destroyed only if initLoader ever created the manager.
        val manager = loaderManager ?: return
        manager.destroyLoader(loaderId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
    }

    fun showFolder(albumIndex: Int) {
        if (adapter == null) {
            setupRecyclerView()
        }
        // The folder adapter is built once, and only while the fragment and activity are still
        // active.
        if (searchAdapter == null && !isDetached && !isRemoving && !baseActivity
                .isFinishing
        ) {
            val manager = LinearLayoutManager(baseActivity)
            binding?.recyclerViewAlbum?.layoutManager = manager
            val adItemList = ArrayList<AdItem>()
            // Each folder becomes an AdItem of type TYPE_ALBUM_COUNT.
            for (ke in items) {
                val videoList = ke as FolderGroup
                adItemList.add(
                    AdItem(
                        AdItem.TYPE_ALBUM_COUNT,
                        1,
                        videoList
                    )
                )
            }
            searchAdapter = MediaListAdapter(
                baseActivity,
                adItemList,
                contentType,
                this,
                null
            )
            binding?.recyclerViewAlbum?.adapter = searchAdapter
            searchAdapter?.itemActionListener = MusicPickHandler(this, 0)
        }
        var position = albumIndex
        // An index past the end falls back to the first folder; with 3 folders, albumIndex 5 shows
        // folder 0.
        if (position >= items.size) {
            position = 0
        }

        if (items.size > 0) {
            try {
                binding?.lottieAnimation?.visibility = View.VISIBLE
            } catch (ignore: Exception) {
            }
            binding?.lottieAnimation?.playAnimation()
            // The main list is emptied while the animation plays, before the new entries are set.
            adapter?.setItems(ArrayList<Any>())

            val videoList = items[position] as FolderGroup
            val videos = videoList.items

            binding?.drawerLayout?.closeDrawers()
            binding?.tvPhotoBuckCount?.text = "(" + videos.size + ")"
            binding?.tvPhotoBuckname?.text = videoList.name
            displayedItems.clear()
            displayedItems.addAll(videos as Collection<Any>)
            try {
                // Returning here leaves the animation running and skips the empty-state update
                // below.
                if (baseActivity.isFinishing) {
                    return
                }
                adapter?.setItems(displayedItems)
                binding?.lottieAnimation?.cancelAnimation()
                binding?.lottieAnimation?.visibility = View.GONE
            } catch (ignore: Exception) {
            }
        }
        // When items is empty, displayedItems keeps whatever folder was shown last, and that list
        // decides the empty state.
        if (displayedItems.size == 0) {
            try {
                binding?.rlNoVideos?.setVisibility(View.VISIBLE)
            } catch (ignore: java.lang.Exception) {
            }
        } else {
            binding?.rlNoVideos?.setVisibility(View.GONE)
            try {
                binding?.ivDrawer?.setVisibility(View.VISIBLE)
            } catch (ignore: java.lang.Exception) {
            }
        }
    }

    fun initLoader() {
        // The manager is created and cached before the guard, so onDestroy can reach it.
        var manager = loaderManager
        if (manager == null) {
            manager = LoaderManager.getInstance(this)
            loaderManager = manager
        }
        if (this.initStarted) {
            return
        }
        // The flag is set before the loader starts, so an exception in that call still blocks any
        // retry.
        this.initStarted = true
        // On delivery, the loaded folders are grouped into items and the first folder is shown.
        manager.initLoader(loaderId, null, LoaderFactory(requireContext(), MusicPickHandler(this, 0), 2))
    }

    companion object
}
