/*
 * Confirms or cancels an edit of the activity's current media. On confirm, the given params are
 * stored on the media's VideoOb tag, reusing an existing VideoOb or wrapping the media in a new
 * one. The fragment is then closed. Cancel only closes the fragment.
 */
package app.editor;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.ConfirmListener;

public final class VideoSaveCallback implements ConfirmListener {

    public final VideoEditActivity activity;

    public final IMediaParamImp mediaParamImp;

    public VideoSaveCallback(VideoEditActivity videoEditActivity, IMediaParamImp mediaParamImp) {
        super();
        this.activity = videoEditActivity;
        this.mediaParamImp = mediaParamImp;
    }


    @Override
    public void onSure() {
        MediaObject currentMedia = activity.currentMedia;
        Object tag = currentMedia.getTag();
        // A tag of any other type, or none, is replaced by a fresh VideoOb, which setTag below
        // writes over the old tag.
        VideoOb videoOb = tag instanceof VideoOb ? (VideoOb) tag : new VideoOb(activity.currentMedia);
        videoOb.setMediaParamImp(mediaParamImp);
        activity.currentMedia.setTag(videoOb);
        activity.closeFragment();
    }

    @Override
    public void onCancel() {
        VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
        // Nothing is written to the media here, so its tag keeps whatever params it had before.
        activity.closeFragment();
    }
}
