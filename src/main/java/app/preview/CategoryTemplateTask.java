/*
 * Lazily builds one of two objects for a CategoryTemplateActivity, chosen by the integer passed at
 * construction: a pager adapter bound to the activity's fragment manager, or an album view-model
 * factory backed by the app repository.
 */
package app.preview;

import com.dralatro.ui.screen.video.CategoryTemplateActivity;
import app.ads6.AlbumViewModelFactory;
import app.callback2.NoArgFunction;

import java.util.Objects;

public final class CategoryTemplateTask implements NoArgFunction {
    // Selects which object this instance creates in invoke()
    public final int classId;
    public final CategoryTemplateActivity activity;

    public CategoryTemplateTask(CategoryTemplateActivity categoryTemplateActivity, int i) {
        this.classId = i;
        this.activity = categoryTemplateActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        CategoryTemplateActivity categoryTemplateActivity = this.activity;
        switch (i) {
            case 0:
                // Id 0 only; requireNonNull makes a null fragment manager fail here with a
                // NullPointerException rather than inside the adapter.
                return new adapter.CategoryPagerAdapter(Objects.requireNonNull(categoryTemplateActivity.getSupportFragmentManager()));
            default:
                // Every id other than 0 lands here, so 1, 5 or -1 all yield a new factory on each
                // call.
                return new AlbumViewModelFactory(categoryTemplateActivity.getApp().getRepository());
        }
    }
}
