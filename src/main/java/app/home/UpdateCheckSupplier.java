package app.home;

import android.content.Context;

import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;
import com.dralatro.ui.screen.home.BaseUpdateCheckActivity.DownloadStateListener;

import app.callback2.NoArgFunction;

import app.core2.ActionHolder;
import app.core2.ComponentGraph;
import app.core2.CoroutineBuilders;
import app.core2.GraphBuilder;
import app.core2.GraphHolder;

/**
 * Index 0 returns the ActionHolder from the shared graph. Any other index returns a new
 * DownloadStateListener for the activity.
 */
public final class UpdateCheckSupplier implements NoArgFunction {
    public final int index;
    public final BaseUpdateCheckActivity activity;

    public UpdateCheckSupplier(BaseUpdateCheckActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        BaseUpdateCheckActivity activity = this.activity;
        Context context = activity;
        switch (index) {
            case 0: {
                int flags = BaseUpdateCheckActivity.defaultFlags;
                ComponentGraph graph;
                // lazily creates the shared graph once
                synchronized (CoroutineBuilders.class) {
                    graph = CoroutineBuilders.graph;
                    if (graph == null) {
                        new GraphHolder(null);
                        // The application context is preferred so the graph held in a static field
                        // does not keep this activity reachable. The activity is used only when
                        // that context is null.
                        Context applicationContext = context.getApplicationContext();
                        graph = new ComponentGraph(new GraphBuilder(applicationContext != null ? applicationContext : context), null);
                        CoroutineBuilders.graph = graph;
                    }
                }
                return (ActionHolder) graph.graphProvider.get();
            }
            default: {
                int flags = BaseUpdateCheckActivity.defaultFlags;
                return new DownloadStateListener(activity);
            }
        }
    }
}
