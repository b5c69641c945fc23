package com.dralatro.ui.screen.quotes

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads6.StatusLoader
import app.core2.CoroutineBuilders
import app.ui.binding.TemplateFragmentBinding
import app.ui.callbacks.CallbackDispatcher
import app.delayed.reveal.QuotesPageMargins
import app.delayed.reveal.revealDelayed
import app.search.result.TemplateListFragment
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config.QuoteLanguageItem
import java.io.File

class QuotesFragment : TemplateListFragment() {

    /** Downloads the category's quote feed and holds its rows. */
    val viewModel: StatusLoader by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                StatusLoader(baseActivity.app.getRepository()) as T
        })[StatusLoader::class.java]
    }

    override fun loadInitialData() {
        // Until the app state is ready (its config is in force), loading is handed to
        // DelayedRevealJob instead of fetching now.
        if (baseActivity.app.remoteConfig == null) {
            CoroutineBuilders.launch(CoroutineBuilders.scopeOf(this), null, null, { revealDelayed(this@QuotesFragment) }, 3)
        } else {
            reveal(true)
        }
    }

    /**
     * Fetches the quotes of this page's category (the "data" argument); [refresh] reshuffles a
     * category shown in random order.
     */
    fun reveal(refresh: Boolean) {
        val category = try {
            baseActivity.app.gson.fromJson(query(), QuoteLanguageItem::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val name = category.filename ?: return
        baseActivity.cacheFolder.mkdirs()
        viewModel.download(File(baseActivity.cacheFolder, File(name).name), name, category.title, refresh && category.isShowRandom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cache2.observe(viewLifecycleOwner) { CallbackDispatcher(this, 7).invoke(it) }
        ViewCompat.setOnApplyWindowInsetsListener((binding as TemplateFragmentBinding).scrollTopButton, QuotesPageMargins(this))
        refreshCallback = { reveal(true) }
    }

    override fun bindListeners() {
        adapter?.itemActionListener = QuotesPageMargins(this)
    }

    companion object
}
