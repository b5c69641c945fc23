/*
 * Binds the stub layout through the base class and, on the first resume only, starts a suspend
 * block built from ToolsLayoutInflater in the fragment's lifecycle scope; the launched flag makes
 * later resumes return early.
 */
package app.home.status

import android.os.Bundle
import android.view.View
import app.core2.CoroutineBuilders
import app.generated.provider.SwitchingProvider
import app.media.delete.BindingFragment
import app.ui.binding.ToolMenuBinding
import app.ui.binding.ViewStubBinding
import kotlinx.coroutines.CoroutineScope
import com.dralatro.ui.screen.home.MainActivity
import CommonValues.LazyFactory

/**
 * Fragment bound to the inflated `item_viewstub` layout.
 */
class HomeStatusFragment : BindingFragment<ViewStubBinding>(ViewStubBinding::inflate) {

    @JvmField
    var toolMenuBinding: ToolMenuBinding? = null

    // Set once the resume work has been started, so it runs only on the first resume.
    @JvmField
    var launched = false

    val activityLazy = LazyFactory.create(SwitchingProvider(this, 12))

    /**
     * The cast throws ClassCastException if the lazily created value is not a MainActivity.
     */
    fun mainActivity(): MainActivity = activityLazy.value as MainActivity

    override fun onResume() {
        super.onResume()
        if (launched) return
        // Set before launching, so any later resume skips the launch even while the block still
        // runs.
        launched = true
        @Suppress("UNCHECKED_CAST")
        val inflateTools = ToolsLayoutInflater(this, null) as suspend CoroutineScope.() -> Unit
        CoroutineBuilders.launch(CoroutineBuilders.lifecycleScope(this), null, null, inflateTools, 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
