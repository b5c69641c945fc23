/*
 * Receives the result of an ImportModel import and opens the activity's trim screen for the first
 * imported media object. A failed import does nothing.
 */
package app.ads7;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.mvp.model.ImportModel;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.List;

public final class ImportCallback2 implements ImportModel.CallBack {
    public final SelectMediaActivity activity;

    @Override // com.dralatro.maker.publik.mvp.model.ImportModel.CallBack
    public final void onFailed() {
    }

    @Override // com.dralatro.maker.publik.mvp.model.ImportModel.CallBack
    public final void onResult(List list) {
        // Only the first element is used, even if the import returns more.
        MediaObject reMedia = (MediaObject) list.get(0);
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
        this.activity.openTrimActivity(reMedia);
    }

    public ImportCallback2(SelectMediaActivity activity) {
        this.activity = activity;
    }
}
