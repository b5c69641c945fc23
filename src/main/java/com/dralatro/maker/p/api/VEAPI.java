package com.dralatro.maker.p.api;

import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.utils.PathUtils;

/**
 * The editing SDK's calls for the screen that edits a video. deleteEditVideo ends the editing
 * session once its video has been saved: the session's layers are forgotten and its temporary
 * files (thumbnails, caption images, recordings, media caches) are deleted; the saved video and
 * the draft stay.
 */
public final class VEAPI {
    private static final VEAPI INSTANCE = new VEAPI();

    private VEAPI() {
    }

    public static VEAPI getInstance() {
        return INSTANCE;
    }

    public void deleteEditVideo() {
        TempVideoParams.getInstance().recycle();
        PathUtils.clearTemp();
    }
}
