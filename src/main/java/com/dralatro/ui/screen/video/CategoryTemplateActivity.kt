/*
 * Shows one video category, passed in as JSON in the "data" extra. It logs an analytics event when
 * the screen opens, sets the toolbar title and back icon, and puts a single ShelfFragment page in
 * the pager. It then starts a screen load into the frame and shimmer containers. onPause and
 * onResume stop the shimmer and start it again, using shimmerWasRunning as the only state passed
 * between them.
 */
package com.dralatro.ui.screen.video

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.ads6.AppLaunchTask
import app.ads6.AdLoader2
import app.ads6.AlbumViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.poster.editor.ContentRevealer
import analytics.ParamKey
import analytics.ShareAnalytics
import app.home.category.ShelfFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.base.activity.BindingActivity
import app.ui.binding.CategoryTemplateBinding
import adapter.CategoryPagerAdapter
import app.connectivity.isDarkMode

class CategoryTemplateActivity :
    BindingActivity<CategoryTemplateBinding>(CategoryTemplateBinding::inflate) {
    private val viewModel by viewModels<AppLaunchTask>()
    /** AppLaunchTask is made with the app's repository, so the screen's view models come from its factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AlbumViewModelFactory(app.getRepository())
    private val adapter by lazy { CategoryPagerAdapter(supportFragmentManager) }
    var categoryItem: CategoryDataItem? = null
    /**
     * Set in onPause and read in onResume, so only a shimmer that was running when the screen
     * paused is restarted.
     */
    private var shimmerWasRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bar colours follow dark mode and are set before super.onCreate runs.
        if (isDarkMode()) setUpUi(
            statusBarColor = BaseActivity.StatusBarColor.NIGHT, navBarColor = BaseActivity.NavBarColor.NIGHT
        )
        else setUpUi(
            statusBarColor = BaseActivity.StatusBarColor.WHITE, navBarColor = BaseActivity.NavBarColor.WHITE
        )
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val data = intent.getStringExtra("data")
        // A missing or empty extra closes the screen before anything is set up, and the return
        // keeps the rest of onCreate from running.
        if (data == null || data.isEmpty()) {
            finish()
            return
        }

        // categoryItem can end up null, so later uses fall back: "Unknown" for the analytics
        // parameter and an empty title.
        categoryItem = app.gson.fromJson(data, CategoryDataItem::class.java)
        val categoryName = categoryItem?.name ?: "Unknown"
        ShareAnalytics.logEvent(
            AnalyticsEvent.VIDEO_CATEGORY_OPEN, mapOf(
                ParamKey.CATEGORY.key to categoryName
            )
        )
        binding.titleText.text = categoryItem?.name ?: ""

        // Set up the back button with tinted navigation icon
        val backDrawable = getDrawable(R.drawable.ic_back)!!
        backDrawable.setTint(getColor(if (isDarkMode()) R.color.white else R.color.textColor))
        binding.toolbar.navigationIcon = backDrawable
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")

        // Set up the ViewPager with the adapter
        adapter.addFragment(ShelfFragment.newInstance(2).apply { requireArguments().putString("data", app.gson.toJson(mapOf("id" to categoryItem?.id))) }, "")
        binding.viewPager.adapter = adapter

        try {
            binding.titleText.isVisible = true
        } catch (e: Exception) {
        }

        // The activity is the lifecycle owner, so the cache updates stop reaching the observer
        // once the activity is destroyed.
        viewModel.cache.observe(this, ContentRevealer(this, 4))
        AdLoader2.`loadScreen$default`(
            viewModel, this, binding.frameLayout, binding.shimmerContainer, "cat", null, 32
        )

    }

    companion object {

    }

    override fun onPause() {
        // The state is read before stopping, because stopShimmer would otherwise reset it to
        // false.
        shimmerWasRunning = binding.shimmerContainer.isShimmerStarted
        if (shimmerWasRunning)
            binding.shimmerContainer.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (shimmerWasRunning)
            binding.shimmerContainer.startShimmer()
    }
}
