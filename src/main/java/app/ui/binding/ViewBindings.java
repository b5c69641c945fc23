package app.ui.binding;

import android.view.View;

/**
 * The binding type and view lookup that some dialog bindings of this package name through
 * ViewBindings: ViewBinding is a binding class (typed handles to the views of one inflated layout,
 * reached from getRoot()); ViewFinder finds the view with the given id among the views under
 * rootView (not rootView itself), or null when there is none.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public interface ViewBinding extends androidx.viewbinding.ViewBinding {
    }

    public static final class ViewFinder {
        private ViewFinder() {
        }

        public static <T extends View> T findChildViewById(int id, View rootView) {
            return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        }
    }
}
