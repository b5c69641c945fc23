/*
 * Receives the outcome of an import: on success it sends the first imported item to the picker
 * activity's trim screen, and a failure is ignored.
 */
package app.ads7;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.mvp.model.ImportModel;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.List;

public final class ImportCallback implements ImportModel.CallBack {
    public final SelectMediaActivity activity;

    public ImportCallback(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onResult(List list) {
        // Only index 0 is read, so an empty list throws IndexOutOfBoundsException and any element
        // that is not a MediaObject fails the cast.
        Object obj = list.get(0);
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
        this.activity.openTrimActivity((MediaObject) obj);
    }
}
