/*
 * Shows search results for a keyword passed in the launching intent, in a tabbed ViewPager2 with
 * "Video" and "Photo" pages and an expandable toolbar search field. start packs the keyword, the
 * starting tab and a flag into extras. onCreate reads them, logs the screen opening and a search
 * event, and puts the edit text into the toolbar. onPostCreate builds the pages and selects the
 * requested tab. The toolbar's JellyListener shows or hides the search overlay blocks, and a back
 * press first collapses an expanded search before the screen closes.
 */
package com.dralatro.ui.screen.search

import adapter.CategoryAdapter
import analytics.Analytics
import analytics.ShareAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.home.category.ShelfFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.ui.base.activity.BindingActivity
import app.connectivity.disableOverScroll
import app.core2.CoroutineBuilders
import home.SearchActionListener
import app.ui.binding.SearchActivityBinding
import jelly.JellyListener
import app.home.messages.HomeMessageHandler

class SearchActivity : BindingActivity<SearchActivityBinding>(SearchActivityBinding::inflate) {

    companion object {
        /** This companion, for Java code that names it Launcher. */
        @JvmField
        val Launcher: Companion = this

        /**
         * The extra keys "data", "tab" and "dbu" must match the ones read in onCreate and
         * onPostCreate; tab 0 is the Video page and 1 the Photo page, following the order the
         * fragments are added.
         */
        fun start(activity: FragmentActivity, data: String, tab: Int, fromDBU: Boolean) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("tab", tab)
            intent.putExtra("dbu", fromDBU)
            activity.startActivity(intent)
        }
    }

    val pagerAdapter by lazy {
        CategoryAdapter(this)
    }
    val searchEditText by lazy { AppCompatEditText(this) }
    @JvmField
    var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoAppInteract = false
        setUpUi()
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty keyword, so the title, the field and the logged event all
        // use "".
        keyword = intent.getStringExtra("data") ?: ""
        // The keyword is stored before the screen-view call so that the open event carries it in
        // its map.
        appInteractHashMap["Search"] = keyword
        Analytics.putScreenName(
            Analytics.ScreenAction.SCREENVIEW,
            Analytics.ScreenAction.OPEN,
            getClassName(),
            appInteractHashMap
        )
        binding.toolbar.toolbar?.let { setUpBackButton(it, "") }
        binding.toolbar.title = keyword
        binding.toolbar.setJellyListener(jellyListener)

        binding.toolbar.toolbar?.setPadding(0, 0, 0, 0)
        binding.toolbar.setHomeMenuVisibility(false)
        searchEditText.apply {
            setBackgroundResource(R.color.transparent)
            // The edit text replaces the toolbar's content view, so the search field lives inside
            // the toolbar.
            binding.toolbar.contentView = this@apply
            setText(keyword)
            // The field starts unfocused; focus and the soft keyboard only come from onShow when
            // the search expands.
            clearFocus()
            setOnEditorActionListener(SearchActionListener(this@SearchActivity, 1))
        }
        // Setting a listener makes the block clickable, so taps on it are consumed there.
        binding.searchBlock.setOnClickListener {
        }
        val fromDBU = intent.getBooleanExtra("dbu", false)
        // The prefix marks searches that came with the flag set: keyword "rain" with the flag logs
        // "u_rain", without it "rain".
        val dbu = if (fromDBU) "u_" else ""
        ShareAnalytics.trackEvent(
            AnalyticsEvent.SEARCH, dbu + keyword
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Fragments are added in order, and that order fixes each page's position and tab title.
        pagerAdapter.addFragment(
            ShelfFragment.newInstance(3), "Video"
        )
        pagerAdapter.addFragment(
            HomeMessageHandler.newInstance(4, ""), "Photo"
        )

        binding.viewPager.adapter = pagerAdapter
        // Both pages stay created, so a new search reloads each of them (SearchActionListener).
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()
        binding.viewPager.disableOverScroll()
        val tab = intent.getIntExtra("tab", 0)
        // Passing false jumps straight to the page without a scroll animation; a missing extra
        // opens page 0.
        binding.viewPager.setCurrentItem(tab, false)
    }

    override fun onBackPressed() {
        // While the search is expanded, back only collapses it, so the close event and finishing
        // wait for a second press.
        if (binding.toolbar.isExpanded) {
            searchEditText.clearFocus()
            binding.toolbar.collapseSearch()
            return
        }
        Analytics.putScreenName(
            Analytics.ScreenAction.SCREENVIEW,
            Analytics.ScreenAction.CLOSE,
            getClassName(),
            appInteractHashMap
        )
        super.onBackPressed()
    }

    private val jellyListener = object : JellyListener {

        override fun onShow() {
            searchEditText.requestFocus()
            searchEditText.apply {
                requestFocus()
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(this, 0)
            }
            binding.searchBlock.visibility = View.VISIBLE
            binding.secondSearchBlock.visibility = View.VISIBLE
            // Puts the caret after the text, e.g. at 4 for "rain", so typing continues at the end.
            searchEditText.setSelection(searchEditText.text?.length ?: 0)
        }

        override fun onHide() {
            binding.searchBlock.visibility = View.GONE
            binding.secondSearchBlock.visibility = View.GONE
        }

        // Clearing works in two steps: a non-empty field is just emptied, and a second clear on
        // the empty field collapses the search, hides the keyboard and restores the original
        // keyword.
        override fun onClear() {
            if (TextUtils.isEmpty(searchEditText.text)) {
                binding.toolbar.collapseSearch()
                CoroutineBuilders.hideKeyboard(this@SearchActivity, searchEditText)
                searchEditText.setText(keyword)
                searchEditText.clearFocus()
            } else {
                searchEditText.text?.clear()
            }
        }
    }
}
