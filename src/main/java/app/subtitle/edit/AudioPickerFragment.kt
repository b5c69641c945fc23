package app.subtitle.edit

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.SelectMediaBinding
import app.ui.fragment.LazyFragment
import callback.RefreshCallback
import app.events.EventData
import bus.Subscribe
import app.ads.grid.MusicPickAdapter
import app.ads.grid.MediaListAdapter
import model.FolderGroup
import item.AdItem
import fastscroll.FastScrollViewProvider
import analytics.Analytics
import colors.ColorStateListHelper
import loader.LoaderManagerHolder
import loader.LoaderManagerImpl
import collection.LoaderRegistry
import search.ArraySearch
import report.ErrorReporter
import media.LoaderFactory

import java.lang.reflect.Modifier

import org.greenrobot.eventbus.ThreadMode

class AudioPickerFragment : LazyFragment(), RefreshCallback {
    @JvmField var binding: SelectMediaBinding? = null
    @JvmField var adapter: MusicPickAdapter? = null
    @JvmField var searchAdapter: MediaListAdapter? = null
    val loaderId = 2
    var loaderManager: LoaderManagerImpl? = null
    var layoutManager: LinearLayoutManager? = null
    @JvmField var initStarted = false

    val items = ArrayList<Any>()
    val displayedItems = ArrayList<Any>()
    var itemSpacing = 8

    /**
     * Reports 0 until setupRecyclerView has created the adapter.
     */
    override fun getLoadCount(): Int {
        return if (adapter == null) 0 else adapter!!.itemCount
    }

    /**
     * Returns false when this call closed an open drawer and true when nothing was open, so a
     * caller can tell whether the action was used up here.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (view != null && binding?.drawerLayout != null) {
            if (binding?.drawerLayout?.isOpen == true) {
                binding?.drawerLayout?.izjxnxcdfycewtznagbrnegndghjpvro()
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
        try {
            binding?.fastScroll?.setViewProvider(FastScrollViewProvider())
            binding?.let { it.fastScroll?.setRecyclerView(it.recyclerView) }
            try {
                binding?.fastScroll?.setVisibility(View.VISIBLE)
            } catch (ignore: Exception) {
            }
        } catch (ex: Exception) {
            Analytics.getInstance().logError(ex)
        }
        // Pull-to-refresh gesture is off, but the listener is still registered so refresh can be
        // triggered from code.
        binding?.swipeRefreshLayout?.setEnabled(false)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setColorSchemeColors(getBaseActivity()!!.getColor(R.color.colorPrimary))
        try {
            val colorStateListValue =
                ColorStateListHelper.get(requireContext(), R.color.colorAccent)
            val drawable = binding?.scrollToTop!!.drawable
            drawable.setTintList(colorStateListValue)
            binding?.scrollToTop?.setImageDrawable(drawable)
            binding?.scrollToTop?.backgroundTintList =
                ColorStateListHelper.get(requireContext(), R.color.white)
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
        binding?.scrollToTop?.setOnClickListener { view2: View? ->
            binding!!.recyclerView!!.smoothScrollToPosition(
                0
            )
        }
        binding?.llPhotoBucket?.setOnClickListener { view2: View? ->
            if (binding!!.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                binding!!.drawerLayout!!.izjxnxcdfycewtznagbrnegndghjpvro()
            } else {
                binding!!.drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
        binding?.drawerLayout?.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(view2: View) {
            }

            override fun onDrawerClosed(view2: View) {
            }
        })
    }

    fun setupRecyclerView() {
        // Skips building the list for a fragment that is being removed.
        if (isRemoving) {
            return
        }
        layoutManager = LinearLayoutManager(getBaseActivity())
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = MusicPickAdapter(
            getBaseActivity()!!, ArrayList(), -1, Glide.with(
                getBaseActivity()!!
            ), this
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(FabScrollListener(this))
        adapter?.swipeRefreshListener = MediaListAdapter.SwipeRefreshListener { v: View?, position: Int -> }
    }

    override fun onFirstVisible() {
        // The list adapter is built once; later calls only run initLoader.
        if (adapter == null) setupRecyclerView()
        initLoader()
    }

    override fun onRetry() {
        if (adapter != null) adapter!!.setLoading(false)
        initLoader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing to clean up if initLoader never ran.
        val manager = loaderManager ?: return
        val holder = manager.holder
        val loaders = holder.loaders
        // Destroying the loader while it is being created is refused and only logged.
        if (!holder.started) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                ErrorReporter.log("destroyLoader must be called on the main thread")
                return
            }
            val info = LoaderRegistry.get(loaders, loaderId) as LoaderManagerImpl.LoaderInfo?
            if (info != null) {
                info.destroy()
                // Mark the slot as deleted; the array is compacted later.
                val index = ArraySearch.binarySearch(loaders.size, loaderId, loaders.keys)
                // A negative index means the id has no slot, so nothing is marked.
                if (index >= 0) {
                    val values = loaders.values
                    if (values[index] !== LoaderRegistry.DELETED) {
                        values[index] = LoaderRegistry.DELETED
                        loaders.garbage = true
                    }
                }
            }
        } else {
            ErrorReporter.log("Called while creating a loader")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
    }

    fun showFolder(albumIndex: Int) {
        if (adapter == null) {
            setupRecyclerView()
        }
        // The folder list adapter is built once, from the folders in items at that moment; later
        // calls reuse it.
        if (searchAdapter == null && !isDetached && !isRemoving && !getBaseActivity()!!
                .isFinishing
        ) {
            val manager = LinearLayoutManager(getBaseActivity())
            binding?.rvPhotoBucket?.layoutManager = manager
            val adItemList = ArrayList<Any>()
            // Every element of items must be a FolderGroup, or this cast throws
            // ClassCastException.
            for (ke in items) {
                val videoList = ke as FolderGroup
                adItemList.add(
                    AdItem(
                        AdItem.ITEM_TYPE,
                        1,
                        videoList
                    )
                )
            }
            searchAdapter = MediaListAdapter(
                getBaseActivity()!!,
                adItemList,
                displayMode,
                this
            )
            binding?.rvPhotoBucket?.adapter = searchAdapter
            searchAdapter?.swipeRefreshListener = MediaListAdapter.SwipeRefreshListener { v: View?, position: Int ->
                run {
                    binding!!.recyclerView!!.scrollToPosition(position)
                }
            }
        }
        // An index at or past the end falls back to the first folder, so a shorter reloaded list
        // still shows something.
        var position = albumIndex
        if (position >= items.size) {
            position = 0
        }

        if (items.size > 0) {
            try {
                binding?.lottieAnimation?.visibility = View.VISIBLE
            } catch (ignore: Exception) {
            }
            binding?.lottieAnimation?.mfjqamixgmsbxsmdapffsusclukmpmyt()
            // Empties the list before the chosen folder's items are set.
            adapter?.setItems(ArrayList())

            val videoList = items[position] as FolderGroup
            val videos = videoList.items

            binding?.drawerLayout?.izjxnxcdfycewtznagbrnegndghjpvro()
            binding?.tvPhotoBuckCount?.text = "(" + videos.size + ")"
            binding?.tvPhotoBuckname?.text = videoList.name
            displayedItems.clear()
            displayedItems.addAll(videos)
            try {
                // Returning here leaves the loading animation visible and skips the empty-state
                // update below.
                if (getBaseActivity()!!.isFinishing) {
                    return
                }
                adapter?.setItems(displayedItems)
                binding?.lottieAnimation?.agizlomrbknhymlrnzhegfapbstpgndv()
                binding?.lottieAnimation?.visibility = View.GONE
            } catch (ignore: Exception) {
            }
        }
        // When items is empty, displayedItems is not cleared, so the previous folder's contents
        // decide which view is shown.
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

    /**
     * Runs its body only once per fragment instance because of initStarted; later calls (onRetry
     * included) only make sure loaderManager is set.
     */
    fun initLoader() {
        var manager = loaderManager
        if (manager == null) {
            manager = LoaderManagerHolder.get(this)
            loaderManager = manager
        }
        if (this.initStarted) {
            return
        }
        this.initStarted = true
        // On delivery, items is replaced with the loaded folders and the first folder is shown.
        val factory = LoaderFactory(requireContext(), { folders ->
            items.clear()
            items.addAll(folders)
            showFolder(0)
        }, 2)
        val lifecycleOwner = manager.lifecycleOwner
        val holder = manager.holder
        val loaders = holder.loaders
        // holder.started is true only while a loader is being created, so a nested call during
        // creation is logged and refused.
        if (!holder.started) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                var info = LoaderRegistry.get(loaders, loaderId) as LoaderManagerImpl.LoaderInfo?
                if (info == null) {
                    // Loader doesn't already exist; create and register it.
                    info = try {
                        // The finally block always clears the flag, even when factory.create() or
                        // a require check throws.
                        holder.started = true
                        val loader = factory.create()
                        require(loader != null) { "Object returned from onCreateLoader must not be null" }
                        // A non-static inner class keeps a reference to its enclosing instance,
                        // which would outlive this fragment inside the loader.
                        require(!(loader.javaClass.isMemberClass && !Modifier.isStatic(loader.javaClass.modifiers))) {
                            "Object returned from onCreateLoader must not be a non-static inner member class: $loader"
                        }
                        val created = LoaderManagerImpl.LoaderInfo(loaderId, null, loader, null)
                        loaders.put(loaderId, created)
                        created
                    } finally {
                        holder.started = false
                    }
                }
                // Attach a fresh observer and drop the previous one.
                val observer = LoaderManagerImpl.AndroidLoaderCallbackBinding(info.owner, factory)
                info.bind(lifecycleOwner, observer)
                val oldObserver = info.observer
                if (oldObserver != null) {
                    info.removeObserver(oldObserver)
                }
                info.lifecycleOwner = lifecycleOwner
                info.observer = observer
                return
            }
            ErrorReporter.log("initLoader must be called on the main thread")
            return
        }
        ErrorReporter.log("Called while creating a loader")
    }

    companion object
}
