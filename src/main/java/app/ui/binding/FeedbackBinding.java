/*
 * Inflates the feedback screen layout and checks its required child views by ID, one at a time in
 * a fixed order. If every view is found, it wraps them in an immutable holder that exposes the
 * send button, details field, two radio buttons, toolbar, toolbar view and root. The app bar,
 * title and viewpager must also be present but are not kept in fields. If any view is missing, it
 * reports the first one and returns no binding.
 */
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

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class FeedbackBinding implements ViewBinding {
    /**
     * Each field is set once by the constructor and is non-null in any instance, because inflate
     * only builds one after every lookup has succeeded.
     */
    public final AppCompatButton btnSend;
    public final AppCompatEditText etDetails;
    public final AppCompatRadioButton rbReport;
    public final AppCompatRadioButton rbSuggestion;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final View viewToolBar;

    /**
     * Private, so instances come only from inflate. It accepts all ten views that were checked but
     * stores only seven of them.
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

    public static FeedbackBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false means the new view is not added to any hierarchy,
        // so the caller has to attach the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.activity_feedback, null, false);
        // inflateId always holds the ID currently being looked up, so a failed lookup leaves it
        // naming that view. For example, if btnSend is found but etDetails is not, inflateId is
        // R.id.etDetails and the reported message names that resource.
        int inflateId = R.id.appBarLayout;
        AppBarLayout appbarlayout = (AppBarLayout) ViewFinder.findView(R.id.appBarLayout, inflate);
        if (appbarlayout != null) {
            inflateId = R.id.btnSend;
            AppCompatButton btnsend = (AppCompatButton) ViewFinder.findView(R.id.btnSend, inflate);
            if (btnsend != null) {
                inflateId = R.id.etDetails;
                AppCompatEditText etdetails = (AppCompatEditText) ViewFinder.findView(R.id.etDetails, inflate);
                if (etdetails != null) {
                    inflateId = R.id.rbReport;
                    AppCompatRadioButton rbreport = (AppCompatRadioButton) ViewFinder.findView(R.id.rbReport, inflate);
                    if (rbreport != null) {
                        inflateId = R.id.rbSuggestion;
                        AppCompatRadioButton rbsuggestion = (AppCompatRadioButton) ViewFinder.findView(R.id.rbSuggestion, inflate);
                        if (rbsuggestion != null) {
                            inflateId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, inflate);
                            if (toolbar != null) {
                                inflateId = R.id.txtTitle;
                                TextView txttitle = (TextView) ViewFinder.findView(R.id.txtTitle, inflate);
                                if (txttitle != null) {
                                    inflateId = R.id.viewToolBar;
                                    View viewtoolbar = ViewFinder.findView(R.id.viewToolBar, inflate);
                                    if (viewtoolbar != null) {
                                        inflateId = R.id.viewpager;
                                        LinearLayout viewpager = (LinearLayout) ViewFinder.findView(R.id.viewpager, inflate);
                                        if (viewpager != null) {
                                            // The inflated root is cast to ConstraintLayout, so a
                                            // layout whose root is some other type would throw
                                            // ClassCastException here.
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
        Reporter.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(inflateId)));
        // Null is the only failure signal here, so callers must check for it before using the
        // binding.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the same root view that inflate created. Callers attach this view to show the
        // screen.
        return this.rootLayout;
    }
}
