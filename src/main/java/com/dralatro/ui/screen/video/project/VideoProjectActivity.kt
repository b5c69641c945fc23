package com.dralatro.ui.screen.video.project

import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.callback.setGone
import app.callback.setVisible
import app.connectivity.isDarkMode
import app.connectivity.showAlertDialog
import app.draft.DraftVideoRecord
import app.ads.grid.MediaListAdapter
import app.ads6.ToolFactories.PageStore
import app.project.action.ProjectItemClickListener
import app.project.action.ProjectTabAdapter
import app.ui.binding.EditorModules.ProjectHomeBinding
import analytics.AnalyticsTasks.ShareAnalytics
import indicator.ScrollIndicator

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.NavBarColor
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.StatusBarColor
import com.dralatro.ui.screen.share.ShareActivity
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType

class VideoProjectActivity : BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    val viewModel by viewModels<PageStore>()
    val binding by lazy { ProjectHomeBinding.inflate(layoutInflater) }
    val adapter by lazy { MediaListAdapter(DEFAULT_MODE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isDarkMode(this)) {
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

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.createCard.setOnClickListener {
            this.navigate<ImportActivity>()
        }

        binding.tabIndicator.setBackgroundColor(0)
        binding.tabIndicator.navigator = ScrollIndicator(this).also {
            it.scrollPivotX = 0.65F
            it.adapter = ProjectTabAdapter(this)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.pages.observe(this) {
            // The empty placeholder is set only after the adapter has taken the new list.
            adapter.update(it, onUpdated = {
                binding.noDataContainer.setVisible(it.isEmpty())
            })
        }

        adapter.onItemClick = ProjectItemClickListener(this@VideoProjectActivity)
        adapter.onItemLongClick = ProjectItemClickListener(this@VideoProjectActivity)

        binding.editButton.setOnClickListener {
            setSelectionMode(true)
        }

        binding.cancelText.setOnClickListener {
            setSelectionMode(false)
        }

        binding.deleteButton.setOnClickListener {
            // Only DraftVideoRecord items with dirty set count as picked; exactly one gives the
            // singular wording.
            val selected = adapter.items.filter { it.data is DraftVideoRecord && (it.data as DraftVideoRecord).dirty }
            showDeleteDialog(selected.size == 1)
        }
        ShareAnalytics.trackEvent(AnalyticsEvent.VIDEO_PROJECT_NEW_BUTTON_CLICK)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen resumes, so the list reflects the current saved projects.
        viewModel.reload()
    }

    fun showDeleteDialog(single: Boolean) {
        showAlertDialog(this@VideoProjectActivity, "Delete", "Are you sure to delete ${if (single) "this" else "selected"} project?", "Yes", {
            if (single) {
                // With one pick, the first flagged record is the one deleted.
                val idx = adapter.items.indexOfFirst { it.data is DraftVideoRecord && (it.data as DraftVideoRecord).dirty }
                val path = adapter.items[idx].data as DraftVideoRecord
                VideoSaveHelper.delete(path.id)
            } else {
                val idx = adapter.items.filter { it.data is DraftVideoRecord && (it.data as DraftVideoRecord).dirty }
                for (item in idx) {

                    val path = item.data as DraftVideoRecord
                    VideoSaveHelper.delete(path.id)
                }
            }
            // The list is reloaded after deleting, then selection mode ends, which also clears any
            // leftover flags.
            viewModel.reload()
            setSelectionMode(false)
        }, "No")
    }

    fun shareVideo(path: String) {
        // The same parsed Uri is passed for both Uri arguments.
        ShareActivity.start(this@VideoProjectActivity, Uri.parse(path), Uri.parse(path), ShareType.VIDEO, from = ShareFrom.VIDEO_EDITOR)

    }
    /**
     * Shows the option bar and cancel text while selecting, hides the edit button, and tells the
     * adapter the mode.
     */
    fun setSelectionMode(selectionMode:Boolean) {
        binding.optionLayout.setVisible(selectionMode)
        binding.cancelText.setVisible(selectionMode)
        binding.editButton.setGone(selectionMode)
        adapter.selectionMode = selectionMode
        // Leaving selection mode clears every dirty flag, so the next selection starts with
        // nothing picked.
        if(!selectionMode) {
            adapter.items.forEach {
                if(it.data is DraftVideoRecord) (it.data as DraftVideoRecord).dirty = false
            }
        }
        // Every row's look depends on the mode, so the whole list is redrawn.
        adapter.notifyDataSetChanged()

    }

    /**
     * Back first leaves selection mode; only outside it does it close the screen.
     */
    override fun onBackPressed() {
        if(adapter.selectionMode) {
            setSelectionMode(false)
        }else {
            super.onBackPressed()
        }
    }
}
