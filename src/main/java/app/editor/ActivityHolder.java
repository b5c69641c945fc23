/*
 * Holds a final reference to a VideoEditActivity, fixed when the holder is constructed.
 */
package app.editor;

import com.dralatro.ve.activity.VideoEditActivity;

public final class ActivityHolder {
    public final VideoEditActivity activity;

    public ActivityHolder(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }
}
