/*
 * Binds the activity_browser layout. inflate builds the view tree detached from any parent, looks
 * up each required child by id in a fixed order, and either wraps the root and children in a
 * binding or reports the first missing id and returns null. Callers read the public fields and
 * attach getRoot() themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class BrowserActivityBinding implements ViewBinding {
    public final LottieAnimationView lottieAnimation;

    public final FrameLayout mainView;

    /**
     * Same object that inflate casts from the inflated view, so the layout's top element must be a
     * CoordinatorLayout or inflate fails with ClassCastException once the app bar is found.
     */
    public final CoordinatorLayout root;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final WebView webView;

    private BrowserActivityBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout, LottieAnimationView lottieAnimation,
            FrameLayout mainView, Toolbar toolbar, TextView titleText, WebView webView) {
        this.root = root;
        this.lottieAnimation = lottieAnimation;
        this.mainView = mainView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }

    public static BrowserActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view detached, so the caller must
        // attach it, for example through setContentView(binding.getRoot()).
        View view = inflater.inflate(R.layout.activity_browser, null, false);
        // id is reassigned before each lookup, so when the chain stops it still holds the id that
        // was missing. The order is app bar, animation, main view, toolbar, title, web view.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(id, view);
        if (appBarLayout != null) {
            CoordinatorLayout root = (CoordinatorLayout) view;
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
            if (lottieAnimation != null) {
                id = R.id.mainview;
                FrameLayout mainView = (FrameLayout) ViewFinder.findChildViewById(id, view);
                if (mainView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
                    if (toolbar != null) {
                        id = R.id.txtTitle;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
                        if (titleText != null) {
                            id = R.id.webView;
                            WebView webView = (WebView) ViewFinder.findChildViewById(id, view);
                            if (webView != null) {
                                return new BrowserActivityBinding(root, appBarLayout, root, lottieAnimation, mainView, toolbar, titleText, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view but the toolbar is
        // found, id equals R.id.toolbar and the message ends with its resource name in
        // package:type/entry form. Callers must handle the null return.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
