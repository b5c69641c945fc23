/*
 * Shows one status source's media in a three-column grid and lets the user pick a status folder.
 * onCreateView inflates the binding, then onViewCreated wires swipe-refresh and the grant button
 * and asks the host activity to load statuses for statusSourceId. When the folder picker returns,
 * the fragment keeps read access to the chosen URI, saves it, re-resolves the directory and
 * reloads. The host must be a BaseStatusSaverActivity, or the casts throw.
 */
package app.statussaver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.grid.MediaListAdapter
import app.clicks.ClickDispatcher
import app.media3.MediaUtils
import app.ui.binding.WhatsappNewStatusBinding
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity

class StatusSaverFragment() : Fragment() {
    /**
     * Passed unchanged to the activity's loadStatuses; defaults to 0.
     */
    @JvmField
    var statusSourceId: Int = 0

    /**
     * Null until onCreateView; later accesses use safe calls.
     */
    @JvmField
    var binding: WhatsappNewStatusBinding? = null

    @JvmField
    var adapter: MediaListAdapter? = null
    @JvmField
    val items = ArrayList<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WhatsappNewStatusBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // StatusFragmentActions also handles adapter item actions, each place with its own
        // instance.
        binding?.swipeRefresh?.setOnRefreshListener(StatusFragmentActions(this))
        binding?.grantButton?.setOnClickListener(ClickDispatcher(this, 10))

        loadStatuses()
    }

    fun loadStatuses() {
        (requireActivity() as BaseStatusSaverActivity).apply {
            // Inside apply, this is the activity, so StatusListUpdater receives both the fragment
            // and the activity.
            loadStatuses(
                statusSourceId,
                StatusListUpdater(this@StatusSaverFragment, this)
            )
        }
    }


    fun setupRecyclerView() {
        // The adapter starts with its own empty list, separate from items.
        adapter = MediaListAdapter(activity as BaseActivity, ArrayList(), 0, this, null)
        val layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = layoutManager
        adapter?.itemActionListener = StatusFragmentActions(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 243 with RESULT_OK; a null intent or null URI is skipped without
        // effect.
        if (requestCode == 243 && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                val statusFolderUri: Uri = it
                // Persisting the grant keeps the folder readable after the app or device restarts.
                requireActivity().contentResolver.takePersistableUriPermission(
                    statusFolderUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                MediaUtils.getPreferences(requireActivity()).run {
                    getPreferences()
                        .edit {
                            // One saved folder per package, such as "WS_" plus the package name;
                            // picking again overwrites it.
                            putString(
                                "WS_" + (requireActivity() as BaseStatusSaverActivity).whatsAppPackage,
                                statusFolderUri.toString()
                            )
                        }
                    (requireActivity() as BaseStatusSaverActivity).resolveStatusDirectory()
                    // Runs only after the new URI is stored and resolveStatusDirectory has been
                    // called.
                    loadStatuses()
                }
            }
        }
    }
}
