package app.download4;

import android.content.Intent;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ve.ip.model.AssetDataModel;

import app.callback2.OneArgFunction;
import kotlin.Unit;

/**
 * What a template screen does with a result: mode 1 gets the template's media places filled by the
 * media picker and opens the template preview; mode 0 gets the editor's output path and hands it
 * back to this screen's caller under "edit_result".
 */
public final class AssetActionHandler implements OneArgFunction {
    public final DownloadBaseActivity activity;
    public final int mode;

    public AssetActionHandler(DownloadBaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object result) {
        if (mode == 1) {
            // Without the template being shown there is nothing to preview.
            if (activity.currentTemplate != null) {
                activity.openPreview(activity.currentTemplate, (AssetDataModel) result);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("edit_result", (String) result);
            activity.setResult(-1, intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
