/*
 * Handles the answer to a confirm dialog about one media item. On confirm it attaches the given
 * media parameters to the item's VideoOb tag, creating that tag if needed, then refreshes the
 * editor views and pauses playback. On cancel it only refreshes the views.
 */
package app.editor;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.ConfirmListener;

public final class MediaConfirmCallback implements ConfirmListener {
    public final VideoEditActivity activity;
    public final MediaObject media;
    public final IMediaParamImp mediaParam;

    public MediaConfirmCallback(VideoEditActivity activity, MediaObject media, IMediaParamImp mediaParam) {
        this.activity = activity;
        this.media = media;
        this.mediaParam = mediaParam;
    }

    @Override
    public void onCancel() {
        VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
        this.activity.initEditorViews();
    }

    @Override
    public void onSure() {
        Object tag = media.getTag();
        // A missing tag, or a tag of any other type, counts as absent and is replaced by a new
        // VideoOb built from the media.
        VideoOb videoOb = tag instanceof VideoOb ? (VideoOb) tag : null;
        if (videoOb == null) {
            videoOb = new VideoOb(media);
        }
        videoOb.setMediaParamImp(this.mediaParam);
        // Writing the tag back makes a newly created VideoOb the media's tag.
        media.setTag(videoOb);
        VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
        this.activity.initEditorViews();
        this.activity.pause();
    }
}
