/*
 * An AdLoader2 view model that runs its work as coroutines on the main dispatcher in its own view
 * model scope. handleResult turns a photo template into a key and an enable flag, then passes them
 * to loadIfEnabled. loadIfEnabled starts a coroutine only when the flag is 1.
 */
package app.ads6;

import androidx.lifecycle.ViewModelKt;
import app.settings.AppSettings.MvpView;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.AndroidViewModel;
import app.callback2.OneArgFunction;
import app.core2.CoroutineBuilders;
import app.photo.PhotoTemplateInfoItem;
import app.runner.PathBuilder;
import kotlinx.coroutines.Dispatchers;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public class RemoteLoader extends AdLoader2 {

    /**
     * Kept for the coroutines created with this loader.
     */
    public final MvpView config;

    public RemoteLoader(App application, MvpView config) {
        super(application);
        this.config = config;
    }

    /**
     * Launches FetchDataCoroutine on the main dispatcher in this loader's own scope.
     */
    public final void fetchData(String onComplete) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineBuilders.launchCoroutine(scope, Dispatchers.getMain(), null, new FetchDataCoroutine(this, onComplete, null), 2);
    }

    /**
     * The template's premium value acts as the enable flag, and the key is built from "p" and its id.
     */
    public final void handleResult(PhotoTemplateInfoItem callback, OneArgFunction onComplete) {
        loadIfEnabled(PathBuilder.build("p", callback.getId()), callback.getPremium(), onComplete);
    }

    /**
     * Any state other than 1 calls onComplete(false) at once on the caller's thread, with no
     * coroutine. For example, 0 or 2 gives false right away, while 1 launches
     * LoadIfEnabledCoroutine with prefKey.
     */
    public final void loadIfEnabled(String prefKey, int state, OneArgFunction onComplete) {
        if (state != 1) {
            onComplete.invoke(false);
        } else {
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            CoroutineBuilders.launchCoroutine(scope, Dispatchers.getMain(), null, new LoadIfEnabledCoroutine(this, prefKey, onComplete, null), 2);
        }
    }
}
