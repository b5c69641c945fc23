package binding;

import android.view.View;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot(); and
 * the bindings' view lookup: the view with the given id among the views under rootView (not
 * rootView itself), or null when there is none.
 */
public interface ViewBindings extends androidx.viewbinding.ViewBinding {
    static <T extends View> T findChildViewById(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
