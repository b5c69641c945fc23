/*
 * Shows search results for a query and type taken from the launching intent, under an expandable
 * toolbar whose content is an edit field pre-filled with the query. onCreate reads the extras,
 * records an open event carrying the query, and wires the toolbar, edit field and search button.
 * onPostCreate then puts the results fragment into container1. Back collapses an open toolbar
 * first and leaves the screen only when it is closed.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity

import android.os.Bundle

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.commit

import com.dralatro.particle.ly.lyrical.status.maker.R

import analytics.CompressParams
import analytics.InteractAction

import bindings.SearchOldBinding

import common.BaseBindingActivity

import fragments.SearchResultFragment

import ui.EditorActionListener
import ui.JellyListener
import ui.LayoutIds
import ui.ResultsFragmentFactory
import ui.SearchClickListener
import ui.SearchEditInit

class SearchOldActivity : BaseBindingActivity<SearchOldBinding>(LayoutIds.SEARCH_OLD) {

    companion object{
        const val EXTRA_DATA="data"
        const val EXTRA_TYPE="type"
    }

    /**
     * Built on first use by a factory given this activity; onCreate hands this same instance to
     * the toolbar as its content.
     */
    private val searchEditText: AppCompatEditText by lazy(SearchEditInit(this))

    var searchData=""
    var searchType=""

    private val resultsFragment: SearchResultFragment by lazy(ResultsFragmentFactory(this))

    private val jellyListener = JellyListener(this)

    internal fun searchEdit():AppCompatEditText{
        return searchEditText
    }

    override fun onBackPressed() {
        // An expanded search toolbar is collapsed first instead of leaving the screen.
        if (binding.toolbar.isOpen){
            searchEdit().clearFocus()
            binding.toolbar.close()
        }else{
            CompressParams.track(InteractAction.SCREENVIEW, InteractAction.CLOSE, className, getAppInteractHashMap())
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Automatic interaction tracking is switched off before super.onCreate, and this activity
        // records its own open and close events instead.
        enableAutoAppInteract=false
        setUpUi()
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings, so the title, the edit text and the tracked Search
        // value are never null.
        searchData=intent.getStringExtra(EXTRA_DATA)?:""
        searchType=intent.getStringExtra(EXTRA_TYPE)?:""
        getAppInteractHashMap()["Search"]=searchData
        CompressParams.track(InteractAction.SCREENVIEW, InteractAction.OPEN, className, getAppInteractHashMap())

        binding.toolbar.toolbar?.let { setUpBackButton(it, "") }
        binding.toolbar.setTitle(searchData)
        binding.toolbar.setJellyListener(jellyListener)

        binding.toolbar.toolbar?.setPadding(0,0,0,0)

        binding.toolbar.setHomeMenuVisibility(false)

        searchEdit().setBackgroundResource(R.color.transparent)

        binding.toolbar.setContentView(searchEdit())

        searchEdit().setText(searchData)
        searchEdit().clearFocus()

        searchEdit().setOnEditorActionListener(EditorActionListener(this))

        binding.searchButton.setOnClickListener(
            SearchClickListener(this)
        )

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)


        // replace removes any fragment already in container1, such as one restored after
        // recreation, before adding resultsFragment.
        supportFragmentManager.commit {

            replace(R.id.container1, resultsFragment)

        }

    }

  }
