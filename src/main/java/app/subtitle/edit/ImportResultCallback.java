package app.subtitle.edit;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.mvp.model.ImportModel;

import java.util.List;

public class ImportResultCallback implements ImportModel.CallBack {
    public final ImportFunction fragment;

    public ImportResultCallback(ImportFunction importFunction) {
        this.fragment = importFunction;
    }

    @Override
    public final void onResult(List list) {
        ImportFunction fragment2 = this.fragment;
        // Only the first imported item is used, and an empty list throws here. The media is placed
        // before onRightClick runs.
        fragment2.host.addCollageFromPath(((MediaObject) list.get(0)).getMediaPath());
        fragment2.host.onRightClick();
    }

    @Override
    public final void onFailed() {
    }
}
