/*
 * Handles the collage fragment's picture-import callback. It disables the scroll layout's
 * full-parent mode, then, unless media is already being added, imports the picture list with
 * ImportModel and reports back through an ImportResultCallback.
 */
package app.subtitle.edit;

import app.callback2.ThreeArgFunction;
import com.dralatro.maker.publik.model.ExtPicInfo;
import com.dralatro.maker.publik.mvp.model.ImportModel;

import java.util.ArrayList;

public class ImportFunction implements ThreeArgFunction {
    public final CollageFragment host;

    public ImportFunction(CollageFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object items, Object index, Object picInfo) {
        ArrayList picInfos = (ArrayList) items;
        Integer integer = (Integer) index;
        ExtPicInfo extPicInfo = (ExtPicInfo) picInfo;
        host.scrollLayout.setEnableFullParent(false);
        // While isAddingMedia is set, the click is ignored apart from the layout change.
        if (!host.isAddingMedia) {
            try {
                new ImportModel(host.getContext()).onImport(picInfos,new ImportResultCallback(this));
            } catch (Exception e) {
                // Import failures are only printed, and the function still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
