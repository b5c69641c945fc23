/*
 * Keeps an ad page list and a loading flag as LiveData; reload cancels any earlier job, marks
 * loading, and launches a job in viewModelScope that awaits loadPages, publishes the result, then
 * clears the flag.
 */
package app.ads6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.CoroutineBuilders
import app.settings.AppSettings.MvpView
import items.AdItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.dralatro.particle.ly.lyrical.status.maker.app.App

open class PageStore(view: MvpView) : RemoteLoader(App.instance, view) {
  val loading = MutableLiveData<Boolean>()
  var loadJob: Job? = null
  val pages = MutableLiveData<ArrayList<AdItem>>()

  suspend fun loadPages(): ArrayList<AdItem> {
    val list = ArrayList<AdItem>()
    // NativeAdLoadCoroutine fills this same list in place on the IO dispatcher, and the list is
    // returned only after withContext finishes.
    CoroutineBuilders.withContext(Dispatchers.IO, NativeAdLoadCoroutine(this, list, null) as suspend CoroutineScope.() -> Unit)
    return list
  }

  fun reload() {
    // A running load is cancelled before a new one starts
    loadJob?.cancel(null)
    loading.value = true
    val startTime: Long = System.currentTimeMillis()
    loadJob = CoroutineBuilders.launch(viewModelScope, null, null, {
      pages.value = loadPages()
      loading.value = false
    }, 6)
  }
}
