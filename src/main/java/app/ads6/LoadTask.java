/*
 * Holds a sessions LiveData; scheduleRetry starts a LoadAlbumsCoroutine with this view model and
 * the delay on the IO dispatcher.
 */
package app.ads6;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.core2.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class LoadTask extends ViewModel {
    public final MutableLiveData sessions = new MutableLiveData();

    public final void scheduleRetry(int delayMillis) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Uses viewModelScope, which ties the launched work to this view model's lifecycle.
        CoroutineBuilders.launch(
                scope,
                Dispatchers.getIO(),
                null,
                new LoadAlbumsCoroutine(this, delayMillis, null),
                2
        );
    }
}
