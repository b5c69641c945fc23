package viewbinding;

import android.view.View;

/**
 * The view lookup of the binding classes: the view with the given id among the views under
 * rootView (not rootView itself), or null when there is none.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
