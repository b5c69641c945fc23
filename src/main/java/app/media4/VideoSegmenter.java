/*
 * Replaces a single video clip with up to three clones around a time range. A head keeps the
 * original speed up to the range start. A middle plays half of the range's source footage across
 * the whole range. A tail resumes after the footage the range would have covered. Each clone is
 * bound to the media object when one is given.
 */
package app.media4;

import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.VideoObject;

import java.util.List;

public class VideoSegmenter implements ClipProcessor {

    /**
     * Floor in ms on the range length used to size the middle crop.
     */
    public final int minDuration;

    public VideoSegmenter() {
        // Defaults to a minimum of 1000 ms.
        this(1000, 0.5f);
    }

    public VideoSegmenter(int minDuration, float f) {
        this.minDuration = minDuration;
    }

    // Splits a single video into the part before the range, the range itself and the part after it
    @Override
    public final List buildGroups(MediaObject mediaObject, float f, List list, float startTime, float endTime) {
        VideoObject videoObject;
        // Acts only when the list has at most one entry and EffectDispatcher finds a video in it;
        // otherwise the list comes back unchanged.
        if (!(list.size() > 1 || (videoObject = EffectDispatcher.findVideoObject(list)) == null)) {
            int availableWidth = videoObject.getAvailableWidth();
            int startMs = (int) (startTime * 1000.0f);
            int endMs = (int) (1000.0f * endTime);
            // A 300 ms range with the default minimum sizes the middle crop as if it were 1000 ms
            // long.
            int max = Math.max(minDuration, endMs - startMs);
            list.clear();
            int rangeStart = videoObject.getOffsetX();
            // Clip end on the timeline: getOffsetY when non-zero, else the available width.
            int rangeEnd = availableWidth;
            if (videoObject.getOffsetY() != 0) {
                rangeEnd = videoObject.getOffsetY();
            }
            VideoObject cloneVideo = EffectDispatcher.cloneVideo(videoObject);
            int headCropEnd;
            int offsetX;
            // A head clone exists only when the range starts after 0 and still inside the clip;
            // its crop covers startMs of source at the clip's speed.
            if (startMs > 0 && startMs + rangeStart < rangeEnd) {
                int cropX = videoObject.getCropX();
                headCropEnd = (int) ((cloneVideo.getSpeed() * ((float) startMs)) + ((float) cropX));
                cloneVideo.setCrop(cropX, headCropEnd);
                offsetX = Math.min(startMs + rangeStart, rangeEnd);
                cloneVideo.setOffset(rangeStart, offsetX);
                list.add(cloneVideo);
                if (mediaObject != null) {
                    mediaObject.addBindedImageObjectInternal(cloneVideo, f);
                }
            } else {
                offsetX = rangeStart;
                headCropEnd = videoObject.getCropX();
            }
            VideoObject cloneVideo2 = EffectDispatcher.cloneVideo(videoObject);
            // max / 2 is integer division before widening, so 1001 gives 500.
            float half = max / 2;
            // With no head, headCropEnd is the video's crop start, so the middle crop starts there.
            int middleCropEnd = ((int) (videoObject.getSpeed() * half)) + headCropEnd;
            cloneVideo2.setCrop(headCropEnd, middleCropEnd);
            int min = Math.min(rangeEnd, rangeStart + endMs);
            cloneVideo2.setOffset(offsetX, min);
            // Speed is source ms per timeline ms: a 500 ms crop over a 1000 ms span gives 0.5.
            cloneVideo2.setSpeed((cloneVideo2.getCropEnd() - cloneVideo2.getCropX() + 0.0f) / (min - offsetX));
            cloneVideo2.setLooping(false);
            if (mediaObject != null) {
                mediaObject.addBindedImageObjectInternal(cloneVideo2, f);
            }
            list.add(cloneVideo2);
            int tailCropStart = middleCropEnd + ((int) (videoObject.getSpeed() * half));
            VideoObject cloneVideo3 = EffectDispatcher.cloneVideo(videoObject);
            // The tail is kept only when the middle ends before the clip does; otherwise the spare
            // clone is released.
            if (min < rangeEnd) {
                cloneVideo3.setCrop(tailCropStart, videoObject.getCropEnd());
                cloneVideo3.setOffset(min, rangeEnd);
                cloneVideo3.setSpeed((cloneVideo3.getCropEnd() - cloneVideo3.getCropX() + 0.0f) / (cloneVideo3.getOffsetY() - cloneVideo3.getOffsetX()));
                if (mediaObject != null) {
                    mediaObject.addBindedImageObjectInternal(cloneVideo3, f);
                }
                list.add(cloneVideo3);
            } else {
                cloneVideo3.release();
            }
        }
        return list;
    }
}
