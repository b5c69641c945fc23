/*
 * Inflates a layout whose root element is itself a ViewStub and wraps it, optionally adding it to
 * the given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;

public final class ViewStubBinding
        implements ViewBinding {
    public final ViewStub rootView;
    public final ViewStub remoteStub;

    private ViewStubBinding(ViewStub rootView, ViewStub viewStub) {
        this.rootView = rootView;
        this.remoteStub = viewStub;
    }

    public static ViewStubBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here; attachment is done by hand below, so parent must
        // be non-null when attachToParent is true.
        View rootView = layoutInflater.inflate(R.layout.item_viewstub, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView != null) {
            // Both fields hold this same ViewStub, because the inflated root is the stub.
            ViewStub viewStub = (ViewStub) rootView;
            return new ViewStubBinding(viewStub, viewStub);
        }
        Diagnostics.Reporter.reportError("rootView");
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
