/*
 * Wraps one VideoEditActivity reference in an immutable holder object.
 */
package app.editor;

import com.dralatro.ve.activity.VideoEditActivity;

public final class EditActivityHolder {
    public final VideoEditActivity activity;

    public EditActivityHolder(VideoEditActivity activity) {
        this.activity = activity;
    }
}
