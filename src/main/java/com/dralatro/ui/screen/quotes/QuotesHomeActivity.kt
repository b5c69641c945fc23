/*
 * Builds the quotes home screen and fetches its configuration when the network allows. onCreate
 * calls setUpUi before super.onCreate, then sets up insets, the toolbar, the FAB and the bottom
 * navigation. onPostCreate either calls loadConfig or, when offline, shows the no-internet view.
 * onNetworkChange calls loadConfig again once connectivity returns, but only while the adapter
 * still holds no items. loadConfig swaps the offline view for the loading animation and requests
 * config.json with the tag "qconfig", and an ActivityRefreshTask handles the response.
 */
package com.dralatro.ui.screen.quotes

import adapter.CategoryAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.callback.ActivityRefreshTask
import app.clicks.ClickDispatcher
import com.loopj.android.http.RequestParams
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.base.activity.DeleteActivity
import app.ui.binding.QuotesActivityBinding
import app.delayed.reveal.QuotesHomeTabs
import utils.ListUtils

class QuotesHomeActivity : DeleteActivity<QuotesActivityBinding>(QuotesActivityBinding::inflate) {

    /**
     * Created on first access; onNetworkChange uses its item count to tell whether the
     * configuration still needs loading.
     */
    val viewModel: CategoryAdapter by lazy { CategoryAdapter(this) }
    var quotesListFragment: QuotesListFragment? = null
    var firstLoad = true

    companion object {
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        // Insets are handled on the coordinator, and a separate QuotesHomeTabs instance also
        // serves as the bottom navigation listener in onPostCreate.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator, QuotesHomeTabs(this))

        binding.titleText.text = getString(R.string.quotes)
        binding.toolbar.navigationIcon = getDrawable(2131231170)!!.apply {
            setTint(getColor(R.color.textColor))
        }
        // Raising the toolbar and tab layout keeps them drawn above sibling views in the
        // coordinator.
        binding.toolbar.bringToFront()
        binding.tabLayout.bringToFront()
        setUpBackButton(binding.toolbar, "")

        binding.fab.setOnClickListener(ClickDispatcher(this, 9))
        // Removing the view's own inset listener and zeroing its padding leaves inset handling to
        // the coordinator listener.
        binding.bottomNavigation.setOnApplyWindowInsetsListener(null);
        binding.bottomNavigation.setPadding(0, 0, 0, 0)
    }

    // Hides the offline state and requests the quotes configuration
    fun loadConfig() {
        binding.apply {
            niView.visibility = View.GONE
            noInternetLottieAnimation.pauseAnimation()
            lottieAnimation.playAnimation()
            try {
                lView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
        // The URL is config.json joined onto the storage base path, and the request carries empty
        // RequestParams.
        app.getApiClient().get2(
            app,
            ListUtils.joinPath(app.getStorage().getBasePath(), "config.json"),
            RequestParams(),
            "qconfig",
            ActivityRefreshTask(this, 4)
        )
    }

    override fun onNetworkChange(islInternet: Boolean?) {
        super.onNetworkChange(islInternet)
        // A null value is treated the same as offline, so it triggers no reload.
        if (islInternet == true) {
            // When items are already present, a reconnect does not request the configuration
            // again.
            if (viewModel.items.size == 0) {
                loadConfig()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Returning early here means a closing activity attaches no listener and starts no
        // request.
        if (isFinishing) return
        binding.bottomNavigation.setOnItemSelectedListener(QuotesHomeTabs(this))
        if (isNetworkAvailable()) {
            loadConfig()
        } else {
            binding.apply {
                try {
                    niView.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                lottieAnimation.pauseAnimation()
                lView.visibility = View.GONE
                noInternetLottieAnimation.playAnimation()
            }
        }
    }
}
