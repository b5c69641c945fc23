/*
 * Base fragment that stays registered on the default EventBus while its view exists, and calls
 * onFirstVisible when it is visible and has a view. On a fresh creation it reads the "type"
 * argument into contentType. Subclasses supply loadCount and override onFirstVisible.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

abstract class LazyFragment : Fragment() {
    var contentType = 0

    private val jsonObject = JSONObject()

    /**
     * The cast runs once, on first access. It throws if the host activity is not a BaseActivity.
     */
    private val activityLazy by lazy { requireActivity() as BaseActivity }

    abstract val loadCount: Int

    val baseActivity: BaseActivity get() = activityLazy

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        if (savedInstanceState == null && arguments != null) {
            try {
                contentType = requireArguments().getInt("type", 0)
                val str = requireArguments().getString("data", "")
                if (str?.isNotEmpty() == true) {
                    // The parsed object is discarded. A malformed "data" string throws here and is
                    // logged by the catch below.
                    JSONObject(str)
                }
            } catch (ex: Exception) {
                Analytics.logError(Analytics.instance, ex)
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters, so a view rebuilt for the same fragment instance must
        // register again here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Covers a visibility hint that arrived before the view existed, which setUserVisibleHint
        // skipped because view was null.
        if (userVisibleHint) onFirstVisible()
    }

    open fun onFirstVisible() {
    }

    // Loads the page when it becomes visible before anything was loaded and its view already exists.
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && loadCount < 1 && view != null) {
            onFirstVisible()
        }
    }
}
