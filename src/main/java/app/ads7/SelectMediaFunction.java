/*
 * Supplies three zero-argument actions for the media selection activity, picked by an integer
 * code: 0 builds a category adapter, 1 cancels the screen, and any other value builds an empty
 * media selection adapter.
 */
package app.ads7;

import kotlin.Unit;
import adapter.CategoryAdapter;
import app.callback2.NoArgFunction;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;

public final class SelectMediaFunction implements NoArgFunction {
    /**
     * Fixed at construction; selects which branch invoke runs.
     */
    public final int action;
    public final SelectMediaActivity activity;

    public SelectMediaFunction(SelectMediaActivity selectMediaActivity, int i) {
        this.action = i;
        this.activity = selectMediaActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        SelectMediaActivity selectMediaActivity = this.activity;
        switch (i) {
            case 0:
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                // Returns the adapter itself, so the caller receives it as invoke's result.
                return new CategoryAdapter(selectMediaActivity);
            case 1:
                SelectMediaActivity.Launcher launcher2 = SelectMediaActivity.INSTANCE;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees no selection was
                // made.
                selectMediaActivity.setResult(0);
                selectMediaActivity.finish();
                return Unit.INSTANCE;
            default:
                SelectMediaActivity.Launcher launcher3 = SelectMediaActivity.INSTANCE;
                // Starts with an empty list for the adapter to hold.
                return new MediaSelectAdapter(selectMediaActivity, new ArrayList<>());
        }
    }
}
