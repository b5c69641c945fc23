/*
 * Inflates the icon-text layout into an IconTextView, attaching it right away, and looks up its
 * image and text views. Success yields a binding over the LinearLayout root. Otherwise the first
 * missing id is reported through ErrorHandler and null is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconTextView;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import errors.ErrorHandler;

public final class IconTextViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatImageView image;

    public final AppCompatTextView text;

    public final LinearLayout container;

    private IconTextViewBinding(LinearLayout rootLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, LinearLayout linearLayout) {
        this.rootLayout = rootLayout;
        this.image = appCompatImageView;
        this.text = appCompatTextView;
        this.container = linearLayout;
    }

    public static IconTextViewBinding inflate(LayoutInflater layoutInflate, IconTextView iconTextView) {
        View inflate = layoutInflate.inflate(R.layout.layout_itv_view, iconTextView, false);
        // Adding the view before the lookups means it stays inside iconTextView even if inflate
        // later returns null.
        iconTextView.addView(inflate);
        // imageId is reused for the error message; when the text view is missing, it is set to
        // textId.
        int imageId = R.id.ivtv_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(imageId, inflate);
        if (appCompatImageView != null) {
            int textId = R.id.ivtv_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(textId, inflate);
            if (appCompatTextView != null) {
                // The inflated root is passed twice, so rootLayout and container refer to the same
                // LinearLayout.
                return new IconTextViewBinding((LinearLayout) inflate, appCompatImageView, appCompatTextView, (LinearLayout) inflate);
            }
            imageId = textId;
        }
        // Reports the id of the first view that was not found
        ErrorHandler.handleError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(imageId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
