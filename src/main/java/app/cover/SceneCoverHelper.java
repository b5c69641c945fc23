package app.cover;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.ExtPicInfo;

import app.ui.helper.CoverConstants;

/**
 * The editor's scene helper (app.ui.helper.CoverConstants, which implements this) under the name the
 * media-pick callback gives it.
 */
public interface SceneCoverHelper {

    /** Gives a newly added media its VideoOb tag: the trim range, the media type and, for type 1, the picture info. */
    static void applyCover(MediaObject media, int mediaType, ExtPicInfo picInfo) {
        CoverConstants.initVideoOb(media, mediaType, picInfo);
    }
}
