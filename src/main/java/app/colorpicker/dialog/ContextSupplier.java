package app.colorpicker.dialog;

import android.content.Context;

import app.callback2.NoArgFunction;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.connectivity.UiHelpersKt;

/**
 * The index picks what invoke builds: 0 a themed dialog builder, 1 and 2 session data store files.
 * (Indexes 3 and up built objects of the ad SDKs from the context; nothing passes them.)
 */
public final class ContextSupplier implements NoArgFunction {

    public final Context context;
    public final int index;

    public ContextSupplier(Context context, int i) {
        this.index = i;
        this.context = context;
    }

    /**
     * Every call builds a new object, and its type depends on the index, so callers must cast to
     * what their index returns.
     */
    @Override
    public final Object invoke() {
        Object result;
        switch (index) {
            case 0:
                result =
                        new MaterialAlertDialogBuilder(this.context, R.style.MaterialAlertDialogTheme);
                break;
            case 1:
                // The configs and session stores must keep different file names so they never
                // share one file.
                result =
                        UiHelpersKt.getDataStoreFile(
                                this.context,
                                "firebaseSessions/sessionConfigsDataStore.data");
                break;
            default:
                result =
                        UiHelpersKt.getDataStoreFile(
                                this.context, "firebaseSessions/sessionDataStore.data");
                break;
        }
        return result;
    }
}
