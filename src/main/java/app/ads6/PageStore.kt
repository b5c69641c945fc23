package app.ads6

import app.callback.DisposableTask
import app.core2.CoroutineBuilders
import app.dispatch.DispatcherKeys
import app.lifecycle.MediaRequestBuilder
import app.lifecycle.MutableValue
import app.model.AdItem
import app.view.MvpView
import com.dralatro.particle.ly.lyrical.status.maker.app.App

open class PageStore(view: MvpView) : RemoteLoader(App.getInstance(), view) {
  val loading = MutableValue<Boolean>()
  var loadJob: DisposableTask? = null
  val pages = MutableValue<ArrayList<AdItem>>()

  suspend fun loadPages(): ArrayList<AdItem> {
    val list = ArrayList<AdItem>()
    // The list is filled on the io dispatcher and returned once that block finishes.
    CoroutineBuilders.withContext(DispatcherKeys.Key.io) { NativeAdLoadCoroutine(this, list).execute() }
    return list
  }

  fun reload() {
    // A running load is cancelled before a new one starts
    loadJob?.cancel(null)
    loading.value = true
    val startTime: Long = System.currentTimeMillis()
    // The job is kept so the next reload can cancel it; the scope comes from this store.
    loadJob = CoroutineBuilders.launch(MediaRequestBuilder.getScope(this)){
      pages.value = loadPages()
      loading.value = false
    }
  }
}
