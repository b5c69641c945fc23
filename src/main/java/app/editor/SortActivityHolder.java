/*
 * Wraps one SortMediaActivity reference in an immutable holder object.
 */
package app.editor;

import com.dralatro.ve.activity.SortMediaActivity;

public final class SortActivityHolder {
    public final SortMediaActivity activity;

    public SortActivityHolder(SortMediaActivity activity) {
        this.activity = activity;
    }
}
