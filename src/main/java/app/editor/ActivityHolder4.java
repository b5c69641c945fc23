/*
 * Holds one VideoEditActivity reference, fixed at construction and exposed as a public final
 * field.
 */
package app.editor;

import com.dralatro.ve.activity.VideoEditActivity;

public final class ActivityHolder4 {

    public final VideoEditActivity activity;

    public ActivityHolder4(VideoEditActivity activity) {
        this.activity = activity;
    }
}
