/*
 * Base fragment that keeps contentType across recreation by saving it under "type" and restoring
 * it in both onCreate and onViewCreated. Every onCreate ends by calling the onLoadContent hook. It
 * registers with the default EventBus in onCreate, unregisters in onDestroyView and registers
 * again in onViewCreated.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import org.greenrobot.eventbus.EventBus

abstract class StatefulFragment : Fragment() {
    /**
     * The cast is cached on first access. It throws if activity is null or not a BaseActivity.
     */
    private val activityLazy by lazy { activity as BaseActivity }
    @JvmField
    var contentType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        if (savedInstanceState == null && arguments != null) {
            try {
                contentType = requireArguments().getInt("type", 0)
                requireArguments().getString("data", "")
            } catch (ex: Exception) {
                Analytics.logError(Analytics.instance, ex)
            }
        } else if (savedInstanceState != null) {
            contentType = savedInstanceState.getInt("type", 0)
        }
        // Called on every creation, including recreation, where contentType comes from the
        // saved state.
        onLoadContent()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // These keys are read back in onCreate and onViewCreated.
            outState.putBoolean("recreate", true)
            outState.putInt("type", contentType)
        } catch (ex: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed because onDestroyView unregistered while the fragment instance itself may
        // survive.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        if (savedInstanceState != null) {
            contentType = savedInstanceState.getInt("type", 0)
            savedInstanceState.getBoolean("recreate")
        }
    }

    /**
     * Empty by default; subclasses override it to load content.
     */
    open fun onLoadContent() {}

    val baseActivity: BaseActivity get() = activityLazy

}
