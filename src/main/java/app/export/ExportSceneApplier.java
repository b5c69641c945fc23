/*
 * Loads the timeline and its decorations into a VirtualVideo before export. Scenes are added
 * first, then effects, render mode, the layout flag, captions, graffiti captions and dewatermark
 * regions. After that, each media's filter list is rebuilt from its tag's parameters, and mix is
 * loaded last. Every list argument except editList and mix is null-checked, so editList and
 * iShortParamData must be non-null.
 */
package app.export;

import exceptions.MediaException;

import com.core.VirtualVideo;
import com.core.models.DewatermarkObject;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.ExportHandler;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.IShortParamData;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportSceneApplier {
    /**
     * i is a render mode where 0 keeps the video's current mode, and mCheckedPosition is written
     * to sequentialLayout as given.
     */
    public static void applyExportSettings(VirtualVideo video, List<Scene> editList, ArrayList effect, int i, boolean mCheckedPosition, List<CaptionObject> captionObjects, List<CaptionLiteObject> arrayList, List<DewatermarkObject> dewatermark, List mix, IShortParamData iShortParamData) {
        for (Scene scene : editList) {
            video.addScene(scene);
        }

        /*************** Add Effects ***************************/
        if (effect != null && effect.size() > 0) {
            ExportHandler.addEffects(video, effect);
        }

        /*************** Render mode ***************************/
        if (i != 0) {
            video.renderMode = i;
            video.extraVisuals.clear();
        }

        /*************** Display mode ***************************/
        video.sequentialLayout = mCheckedPosition;

        /*************** Titling or Special effects ***************************/
        if (captionObjects != null) {
            // CaptionObject entries go straight into the captionObjects collection, while
            // CaptionLiteObject entries and graffiti go through addCaption.
            Iterator<CaptionObject> it = captionObjects.iterator();
            while (it.hasNext()) {
                video.captionObjects.add(it.next());
            }
        }
        if (arrayList != null) {
            Iterator<CaptionLiteObject> it = arrayList.iterator();
            while (it.hasNext()) {
                video.addCaption(it.next());
            }
        }
        // A null graffiti list skips this step; each graffiti item contributes its lite caption
        // object.
        if (iShortParamData.getGraffitiList() != null) {
            ArrayList<GraffitiInfo> graffitiList = iShortParamData.getGraffitiList();
            for (GraffitiInfo graffitiInfo : graffitiList) {
                video.addCaption(graffitiInfo.getLiteObject());
            }
        }
        /*************** De-watermark ***************************/
        if (dewatermark != null) {
            for (int j = 0; j < dewatermark.size(); j++) {
                DewatermarkObject dewatermarkObject = dewatermark.get(j);
                video.dewatermarks.add(dewatermarkObject);
            }
        }

        // Apply each media's filter list
        for (Scene scene : editList) {
            List<MediaObject> medias = scene.getAllMedia();
            if (medias != null) {
                for (int k = 0; k < medias.size(); k++) {
                    MediaObject mediaObject = medias.get(k);
                    Object tag = mediaObject.getTag();
                    if (tag instanceof VideoOb) {
                        IMediaParamImp mediaParam = ((VideoOb) tag).getMediaParamImp();
                        if (mediaParam != null) {
                            try {
                                mediaObject.changeFilterList(Utils.getFilterList(mediaParam));
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        /*************** Mix ***************************/
        ExportHandler.loadMix(video, mix);
    }
}
