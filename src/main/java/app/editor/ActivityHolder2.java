/*
 * Holds one video edit activity reference, fixed at construction, for other code.
 */
package app.editor;

import com.dralatro.ve.activity.VideoEditActivity;

public final class ActivityHolder2 {

    public final VideoEditActivity activity;

    public ActivityHolder2(VideoEditActivity activity) {
        this.activity = activity;
    }
}
