/*
 * Supplies, on each call, one of two objects built for a PhotoProjectActivity, chosen by the
 * action code fixed at construction: a ProjectPreviewDelegate or an inflated PhotoProjectBinding.
 * Nothing is cached, so each invoke builds a fresh object.
 */
package app.photo.project;

import android.app.Activity;

import app.callback2.FunctionProvider;

import app.project.action.ProjectPreviewDelegate;

import app.ui.binding.PhotoProjectBinding;

import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;

public final class ContentSupplier implements FunctionProvider.NoArgFunction {

    /**
     * Only 0 has its own branch; every other value, negative ones included, falls through to the
     * binding.
     */
    public final int action;
    public final PhotoProjectActivity activity;

    public ContentSupplier(PhotoProjectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Action 0 supplies the preview delegate; any other action inflates the view binding.
        switch (action) {
            case 0:
                Activity activity = this.activity;
                int i = PhotoProjectActivity.defaultMode;
                return new ProjectPreviewDelegate(activity, true);
            default:
                activity = this.activity;
                i = PhotoProjectActivity.defaultMode;
                // Uses the activity's own layout inflater, so the binding is inflated in this
                // activity's context.
                return PhotoProjectBinding.inflate(activity.getLayoutInflater());
        }
    }
}
