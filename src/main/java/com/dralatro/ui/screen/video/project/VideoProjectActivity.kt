/*
 * Shows the user's video projects as a list with tabs above it, and lets them select projects and
 * delete them. The PageStore view model loads the project pages; an observer hands each loaded
 * list to the adapter, and every resume or deletion triggers a reload. Selection mode is shared
 * state: the adapter's selectionMode flag plus a dirty flag on each DraftVideoRecord marks the
 * chosen projects. Leaving selection mode, whether by cancel, back or after a delete, clears every
 * dirty flag.
 */
package com.dralatro.ui.screen.video.project

import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.connectivity.isDarkMode
import app.connectivity.setHidden
import app.connectivity.setVisible
import app.connectivity.showAlertDialog
import app.draft.DraftVideoRecord
import app.ads.grid.MediaListAdapter
import app.ads6.PageStore
import app.project.action.ProjectItemClickListener
import app.project.action.ProjectScreenLambda
import app.project.action.ProjectTabAdapter
import app.project.action.ProjectUpdateAction
import app.project.action.ToolbarClickListener
import app.ui.binding.ProjectHomeBinding
import analytics.ShareAnalytics
import indicator.ScrollIndicator

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.NavBarColor
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.StatusBarColor
import com.dralatro.ui.screen.share.ShareActivity
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType
import items.AdItem

class VideoProjectActivity : BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The cast checks only that the object is a zero-argument function, not its return type, so
     * the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelLazy: Lazy<PageStore> = viewModels(factoryProducer = ProjectScreenLambda(this, 0) as () -> ViewModelProvider.Factory)
    /**
     * The first read creates the store through the factory, so it must happen after the activity
     * is attached.
     */
    val viewModel: PageStore get() = viewModelLazy.value
    val binding by lazy { ProjectHomeBinding.inflate(layoutInflater) }
    /**
     * The adapter starts empty; its items come from the pages observer.
     */
    val adapter by lazy { MediaListAdapter(this, ArrayList(), DEFAULT_MODE, null, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isDarkMode()) {
            setUpUi(
                StatusBarColor.NIGHT,
                NavBarColor.NIGHT
            )
        } else {
            setUpUi(
                StatusBarColor.WHITE,
                NavBarColor.WHITE
            )
        }

        // The bar colours are set before super.onCreate and before the content view is set.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(ToolbarClickListener(this, 0))

        binding.createCard.setOnClickListener(ToolbarClickListener(this, 1))

        binding.tabIndicator.setBackgroundColor(0)
        binding.tabIndicator.navigator = ScrollIndicator(this).also {
            it.scrollPivotX = 0.65F
            it.adapter = ProjectTabAdapter(this)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The list and the empty placeholder follow each loaded page list.
        viewModel.pages.observe(this) { ProjectUpdateAction(this, 2).invoke(it) }

        adapter.itemActionListener = ProjectItemClickListener(this@VideoProjectActivity)

        binding.editButton.setOnClickListener(ToolbarClickListener(this, 2))

        binding.cancelText.setOnClickListener(ToolbarClickListener(this, 3))

        binding.deleteButton.setOnClickListener {
            // Counts the draft records flagged dirty. One flagged record gives the wording "this
            // project"; three give "selected".
            val selected = adapter.items.filter { (it as AdItem).data is DraftVideoRecord && ((it as AdItem).data as DraftVideoRecord).dirty }
            showDeleteDialog(selected.size == 1)
        }
        ShareAnalytics.trackEvent(AnalyticsEvent.VIDEO_PROJECT_NEW_BUTTON_CLICK, null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, so the pages observer redraws the list.
        viewModel.reload()
    }

    fun showDeleteDialog(single: Boolean) {
        showAlertDialog("Delete", "Are you sure to delete ${if (single) "this" else "selected"} project?", "Yes", { _, _ ->
            // The flagged records leave the list and their projects are deleted.
            ProjectScreenLambda(this, 1).invoke()
            // Reloading after the delete lets the observer drop the removed rows, and leaving
            // selection mode clears any leftover flags.
            viewModel.reload()
            setSelectionMode(false)
        }, "No")
    }

    fun shareVideo(path: String) {
        // The same URI is passed for both arguments.
        ShareActivity.start(this@VideoProjectActivity, Uri.parse(path), Uri.parse(path), ShareType.VIDEO, ShareFrom.VIDEO_EDITOR)

    }
    /**
     * Toggles the option bar, the cancel text and the edit button together, so exactly one of edit
     * or cancel shows at a time.
     */
    fun setSelectionMode(selectionMode:Boolean) {
        binding.optionLayout.setVisible(selectionMode)
        binding.cancelText.setVisible(selectionMode)
        binding.editButton.setHidden(selectionMode)
        adapter.selectionMode = selectionMode
        // Clearing every flag on exit means the next selection starts with nothing chosen.
        if(!selectionMode) {
            adapter.items.forEach {
                if((it as AdItem).data is DraftVideoRecord) ((it as AdItem).data as DraftVideoRecord).dirty = false
            }
        }
        // A full redraw is used because every row's look depends on selectionMode.
        adapter.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        // Back first leaves selection mode and only closes the screen when no selection is active.
        if(adapter.selectionMode) {
            setSelectionMode(false)
        }else {
            super.onBackPressed()
        }
    }
}
