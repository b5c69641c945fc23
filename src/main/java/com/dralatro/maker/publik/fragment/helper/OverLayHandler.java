/*
 * Derives new CollageInfo items from an existing one, working in milliseconds converted from the
 * media object's timeline seconds. copy returns a clone placed at a new start with the same
 * duration, while split shortens the given item in place and returns a clone holding the rest.
 */
package com.dralatro.maker.publik.fragment.helper;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.dralatro.maker.publik.model.CollageInfo;

public class OverLayHandler {
    private static final String TAG = "OverLayHandler";

    public CollageInfo copy(CollageInfo clone, int start, int preview) {
        int picFrom = (int) (clone.getMediaObject().getTimelineFrom() * 1000);
        int picTo = (int) (clone.getMediaObject().getTimelineTo() * 1000);
        int duration = picTo - picFrom;
        CollageInfo copyInfo = new CollageInfo(clone, true);
        // Example: a 2.0-5.0s item lasts 3000; copied to start 8000 with preview 9500, it covers
        // 8000-9500.
        copyInfo.updateMixInfo(start, Math.min(preview, (start + duration)));
        return copyInfo;
    }

    public CollageInfo split(CollageInfo split, int progress) {
        int good = (int) (split.getMediaObject().getTimelineFrom() * 1000);
        int begin = (int) (split.getMediaObject().getTimelineTo() * 1000);
        // The clone is taken, and begin read, before the original is shortened, so the clone can
        // still run to the old end.
        CollageInfo cloneInfo = new CollageInfo(split, true);
        int splitPoint = good + progress;
        split.updateMixInfo(good, splitPoint);
        if (cloneInfo.getMediaObject() != null) {
            if (cloneInfo.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                MediaObject mediaObject2 = cloneInfo.getMediaObject();
                // For video, the clone's trim start moves forward by the split offset, so it plays
                // on from where the first part stops. Example: splitting 2000-5000 at 1500 gives
                // 2000-3500 and 3500-5000, with the trim start moved by 1.5s.
                float timefrom = mediaObject2.getTrimStart() + progress / 1000f;
                timefrom = Math.min(timefrom, mediaObject2.getTrimEnd());
                if (timefrom < mediaObject2.getTrimEnd()) {
                    mediaObject2.setTimeRange(timefrom, mediaObject2.getTrimEnd());
                }
            }
        }
        cloneInfo.updateMixInfo(splitPoint, begin);
        return cloneInfo;
    }
}
