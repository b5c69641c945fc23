package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup of the binding classes: the view with the given id among the views under
 * rootView (not rootView itself), or null when there is none.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
