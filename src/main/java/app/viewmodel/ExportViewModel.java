package app.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.List;
import java.util.Random;

import app.callback2.NoArgFunction;
import app.generated.provider.SwitchingProvider;
import app.sdk.init.SdkApplication;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import p000.config.exportad.ExportAdData;

/**
 * What the application gives the export and download progress dialogs: the main-thread handler
 * they post on, the facts they show one after another while a file is made, and the app that the
 * remote config promotes in them.
 */
public abstract class ExportViewModel extends SdkApplication {
    /** The main thread's handler. */
    public final Lazy handlerLazy = LazyKt.lazy(new MainHandler());
    /** The facts of assets/fact.txt, separated by ";". */
    public final Lazy factsLazy = LazyKt.lazy(new SwitchingProvider(this, 13));
    /** How long a fact stays on screen after it has faded in, in milliseconds. */
    public final long delay = 3000L;
    private final Random random = new Random();

    /** One of the facts, picked at random; empty when there are none. */
    public final String getText() {
        List facts = (List) factsLazy.getValue();
        if (facts.isEmpty()) {
            return "";
        }
        return String.valueOf(facts.get(random.nextInt(facts.size()))).trim();
    }

    /**
     * The promoted app of the remote config (its exportDialogAdData) and whether there is one to
     * show.
     */
    public final Pair<ExportAdData, Boolean> getAction() {
        App app = (App) this;
        String json = app.getConfig().exportDialogAdData;
        ExportAdData item = json == null || json.isEmpty() ? null : app.getGson().fromJson(json, ExportAdData.class);
        return new Pair<>(item, item != null);
    }

    private static final class MainHandler implements NoArgFunction {
        @Override
        public Object invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }
}
