package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup of the binding classes: the view with the given id among the views under
 * rootView (not rootView itself), or null when there is none.
 */
public final class BindingViews {
    private BindingViews() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
