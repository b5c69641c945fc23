package app.colorpicker.dialog;

import android.content.Context;

import app.callback2.NoArgFunction;
import com.inmobi.media.r;
import com.unity3d.services.core.di.UnityAdsModule;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import dialogbuilder.AlertDialogBuilder;
import app.connectivity.UiHelpersKt;
import sessions.DataStores;

import java.io.File;

/**
 * The index picks what invoke builds: 0 a themed dialog builder, 1 and 2 session data store files,
 * higher values library objects made from the context.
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
                        new AlertDialogBuilder(this.context, R.style.MaterialAlertDialogTheme);
                break;
            case 1:
                DataStores dataStores = DataStores.instance;
                // The configs and session stores must keep different file names so they never
                // share one file.
                File configsFile =
                        UiHelpersKt.getDataStoreFile(
                                this.context,
                                "firebaseSessions/sessionConfigsDataStore.data");
                DataStores.checkFile(configsFile);
                result = configsFile;
                break;
            case 2:
                DataStores dataStores2 = DataStores.instance;
                File sessionFile =
                        UiHelpersKt.getDataStoreFile(
                                this.context, "firebaseSessions/sessionDataStore.data");
                DataStores.checkFile(sessionFile);
                result = sessionFile;
                break;
            case 3:
                result = r.a(this.context);
                break;
            case 4:
                result = UnityAdsModule.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(this.context);
                break;
            default:
                result = UnityAdsModule.izjxnxcdfycewtznagbrnegndghjpvro(this.context);
                break;
        }
        return result;
    }
}
