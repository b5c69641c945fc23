package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the feedback layout's views. Instances come only from inflate, which first
 * checks that every required view is present.
 */
public final class FeedbackBinding implements ViewBinding {
    public final AppCompatButton btnSend;
    public final AppCompatEditText etDetails;
    public final AppCompatRadioButton rbReport;
    public final AppCompatRadioButton rbSuggestion;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final View viewToolBar;

    /**
     * Receives every looked-up view, but keeps only the seven exposed as fields.
     */
    private FeedbackBinding(
            ConstraintLayout rootLayout,
            AppBarLayout appbarlayout,
            AppCompatButton btnsend,
            AppCompatEditText etdetails,
            AppCompatRadioButton rbreport,
            AppCompatRadioButton rbsuggestion,
            Toolbar toolbar,
            TextView txttitle,
            View viewtoolbar,
            LinearLayout viewpager) {
        this.rootLayout = rootLayout;
        this.btnSend = btnsend;
        this.etDetails = etdetails;
        this.rbReport = rbreport;
        this.rbSuggestion = rbsuggestion;
        this.toolbar = toolbar;
        this.viewToolBar = viewtoolbar;
    }

    /**
     * Throws, never returns a partial binding, when any of the nine looked-up views is absent.
     */
    public static FeedbackBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view is not attached to anything and gets
        // no parent-supplied layout params; the caller has to attach it.
        View inflate = layoutInflater.inflate(R.layout.activity_feedback, null, false);
        // inflateId is set before each lookup, so on failure it still holds the ID that was not
        // found. For example, if btnSend is missing, the message names btnSend rather than
        // appBarLayout.
        int inflateId = R.id.appBarLayout;
        AppBarLayout appbarlayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBarLayout);
        if (appbarlayout != null) {
            inflateId = R.id.btnSend;
            AppCompatButton btnsend = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnSend);
            if (btnsend != null) {
                inflateId = R.id.etDetails;
                AppCompatEditText etdetails = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etDetails);
                if (etdetails != null) {
                    inflateId = R.id.rbReport;
                    AppCompatRadioButton rbreport = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.rbReport);
                    if (rbreport != null) {
                        inflateId = R.id.rbSuggestion;
                        AppCompatRadioButton rbsuggestion = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.rbSuggestion);
                        if (rbsuggestion != null) {
                            inflateId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                inflateId = R.id.txtTitle;
                                TextView txttitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                                if (txttitle != null) {
                                    inflateId = R.id.viewToolBar;
                                    View viewtoolbar = ViewBindings.findChildViewById(inflate, R.id.viewToolBar);
                                    if (viewtoolbar != null) {
                                        inflateId = R.id.viewpager;
                                        LinearLayout viewpager = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.viewpager);
                                        if (viewpager != null) {
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException instead of
                                            // the missing-view error.
                                            return new FeedbackBinding(
                                                    (ConstraintLayout) inflate,
                                                    appbarlayout,
                                                    btnsend,
                                                    etdetails,
                                                    rbreport,
                                                    rbsuggestion,
                                                    toolbar,
                                                    txttitle,
                                                    viewtoolbar,
                                                    viewpager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view and yields no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(inflateId)));
    }

    @Override
    public final View getRoot() {
        // This is the same view inflate created, so it is the one the caller adds to a window or
        // parent.
        return this.rootLayout;
    }
}
