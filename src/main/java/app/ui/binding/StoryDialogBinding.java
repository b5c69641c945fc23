/*
 * Inflates the full-screen story dialog layout against a parent and checks for a button, a close
 * image, a stories container and two guidelines, exposing all of them except the guidelines
 * through fields. The parent is passed with attachToParent false, so it shapes the layout
 * parameters without receiving the view, and the caller has to attach the root. Missing children
 * are reported by resource name and give a null result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryDialogBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnAction;
    public final AppCompatImageView closeButton;
    public final FrameLayout dynamicStoriesContainer;
    public final ConstraintLayout contentLayout;

    /**
     * inflate passes the same root ConstraintLayout as both rootView and contentLayout, so the two
     * fields refer to one view.
     */
    private StoryDialogBinding(ConstraintLayout rootView, AppCompatButton btnAction,
            AppCompatImageView closeButton, FrameLayout dynamicStoriesContainer,
            Guideline guideline, Guideline guideline3, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.closeButton = closeButton;
        this.dynamicStoriesContainer = dynamicStoriesContainer;
        this.contentLayout = contentLayout;
    }

    public static StoryDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        View rootView = layoutInflater.inflate(R.layout.dialog_full_screen_story, parent, false);
        // Tracks the ID under lookup; checks run btn_action, closeButton, dynamicStoriesContainer,
        // guideline, guideline3, so if only guideline3 is missing, i ends as R.id.guideline3 and
        // the report names it.
        int i = R.id.btn_action;
        AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_action);
        if (btnAction != null) {
            i = R.id.closeButton;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton != null) {
                i = R.id.dynamicStoriesContainer;
                FrameLayout dynamicStoriesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.dynamicStoriesContainer);
                if (dynamicStoriesContainer != null) {
                    i = R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
                    if (guideline != null) {
                        i = R.id.guideline3;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline3);
                        if (guideline3 != null) {
                            // The root is cast only after every child is confirmed, and the cast
                            // requires the layout's top element to be a ConstraintLayout.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            return new StoryDialogBinding(contentLayout, btnAction, closeButton, dynamicStoriesContainer, guideline, guideline3, contentLayout);
                        }
                    }
                }
            }
        }
        Diagnostics.Reporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
