/*
 * Fragment screen that loads categories into a view pager and switches between loading,
 * no-internet, no-data and error overlays. loadData runs from both onResume and setVisibleToUser,
 * and loadStarted limits loading to a single launch per fragment instance. When offline with an
 * empty pager, it shows the no-internet overlay instead. Clicks on the floating button and on the
 * error overlay go to HomeProjectClickListener with codes 0 and 1.
 */
package app.home.messages

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.media.delete.BindingFragment
import app.ui.binding.PhotoFragmentBinding
import com.dralatro.ui.screen.home.MainActivity
import data.state.LoadState
import kotlinx.coroutines.launch
import java.util.Objects

class HPhotoFragment : BindingFragment<PhotoFragmentBinding>(PhotoFragmentBinding::inflate) {

    /**
     * Resolved on first access, so requireActivity runs only once the fragment is attached; the
     * cast throws if the host is not MainActivity.
     */
    val mainActivityLazy = lazy { requireActivity() as MainActivity }
    /**
     * Set once and never reset in this class, so later calls that pass the network check return
     * without launching again.
     */
    var loadStarted = false

    // Shows the no-internet state only when offline and nothing is loaded yet; otherwise starts loading once.
    fun loadData() {
        // Example: offline with an adapter holding 3 items still takes the load branch; offline
        // with a null adapter counts as 0 and shows NO_INTERNET.
        if (mainActivityLazy.value.isNetworkAvailable() || (binding.viewPager.adapter?.itemCount
                ?: 0) > 0
        ) {
            if (loadStarted) return
            loadStarted = true
            lifecycleScope.launch {
                loadCategories(this@HPhotoFragment)
            }
        } else {
            showState(LoadState.NO_INTERNET)
        }
    }

    override fun onResume() {
        super.onResume()
        Objects.toString(binding.viewPager)
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabNewProject.setOnClickListener(HomeProjectClickListener(this, 0))
        binding.eView.setOnClickListener(HomeProjectClickListener(this, 1))
    }

    override fun setVisibleToUser(isVisibleToUser: Boolean) {
        loadData()
    }

    /**
     * Hides all four overlays and cancels every animation first, so at most one overlay plays
     * afterward; other states leave everything hidden.
     */
    fun showState(state: LoadState) {
        try {
            binding.lView.isVisible = false
            binding.niView.isVisible = false
            binding.nView.isVisible = false
            binding.eView.isVisible = false
            binding.lottieAnimation.cancelAnimation()
            binding.noInternetLottieAnimation.cancelAnimation()
            binding.nodataLottieAnimation.cancelAnimation()
            binding.errorLottieAnimation.cancelAnimation()
            when (state) {
                LoadState.NO_INTERNET -> {
                    try {
                        binding.niView.isVisible = true
                    } catch (e: Exception) {
                    }
                    binding.noInternetLottieAnimation.playAnimation()
                }

                LoadState.ERROR -> {
                    try {
                        binding.eView.isVisible = true
                    } catch (e: Exception) {
                    }
                    binding.errorLottieAnimation.playAnimation()
                }

                LoadState.NODATA -> {
                    try {
                        binding.nView.isVisible = true
                    } catch (e: Exception) {
                    }
                    binding.nodataLottieAnimation.playAnimation()
                }

                LoadState.LOADING -> {
                    try {
                        binding.lView.isVisible = true
                    } catch (e: Exception) {
                    }
                    binding.lottieAnimation.playAnimation()
                }

                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }

}
