/*
 * A follow toggle view that inflates a full or mini layout holding a button and a progress
 * spinner, chosen from XML attributes read once in the constructor. Redraws go through
 * setFollowButton: while progress shows, the label is blanked and the spinner tinted; otherwise
 * the spinner hides and the follow or following text returns. Inner button clicks reach the stored
 * listener only when no progress shows.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import unnamed.Checks;
import unnamed.ResourceColors;
import unnamed.Styleables;
import unnamed.ViewVisibility;

public final class FollowButton extends FrameLayout {
    /**
     * Labels for the not-following and following states; setButtonTexts replaces both and redraws.
     */
    public String buttonFollowText = "Follow";

    public String buttonFollowingText = "Following";

    public boolean miniView;

    public boolean showProgress;

    public boolean following;

    public AppCompatButton buttonFollow;

    public ProgressBar progressBar;

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNullParameter(context, "context");
        this.readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the followButton styleable is read as the following flag and index 1 as
        // miniView, both defaulting to false; the array is recycled before the views are built.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.followButton);
        Checks.checkNotNullExpression(array, "obtainStyledAttributes(...)");
        this.following = array.getBoolean(0, false);
        this.miniView = array.getBoolean(1, false);
        array.recycle();
        // Runs after miniView is read because the layout choice depends on it, so changing
        // miniView later does not inflate the layout again.
        this.initViews();
    }

    public final void initViews() {
        inflate(this.getContext(), this.miniView ?
                        R.layout.layout_follow_button_mini :
                        R.layout.layout_follow_button,
                this);

        View btn = this.findViewById(R.id.buttonFollow);
        Checks.checkNotNullExpression(btn, "findViewById(...)");
        this.setButtonFollow((AppCompatButton) btn);
        View pb = this.findViewById(R.id.progressBar);
        Checks.checkNotNullExpression(pb, "findViewById(...)");
        this.setProgressBar((ProgressBar) pb);
        // Clicks go through onButtonClick instead of straight to the listener, so they can be
        // dropped while progress is shown.
        this.getButtonFollow().setOnClickListener(view -> onButtonClick(FollowButton.this, view));
        // Mask 1 makes the refresh reuse the following state read from the attributes.
        refreshFollowState$default(this, false, 1, null);
    }

    // Clicks are ignored while the progress indicator is shown.
    public static final void onButtonClick(FollowButton this$0, View view) {
        Checks.checkNotNullParameter(this$0, "this$0");
        if (!this$0.showProgress) {
            View.OnClickListener listener = this$0.clickListener;
            if (listener != null) {
                listener.onClick(view);
            }
        }

    }

    public final void setButtonTexts(String followText, String followingText) {
        Checks.checkNotNullParameter(followText, "followText");
        Checks.checkNotNullParameter(followingText, "followingText");
        this.buttonFollowText = followText;
        this.buttonFollowingText = followingText;
        this.getButtonFollow().setText(this.following ? followingText : followText);
        // The following state uses colorAccent text and the activated state; the not-following
        // state uses white text.
        this.getButtonFollow().setTextColor(ResourceColors.getColor(this.getContext(), this.following ? R.color.colorAccent : R.color.white));
        this.getButtonFollow().setActivated(this.following);
    }

    public final AppCompatButton getButtonFollow() {
        AppCompatButton button = this.buttonFollow;
        // This branch runs only if the getter is called before initViews binds the button, and it
        // calls Checks.throwUninitialized with the field name.
        if (button == null) {
            Checks.throwUninitialized("buttonFollow");
            button = null;
        }

        return button;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar bar = this.progressBar;
        if (bar == null) {
            Checks.throwUninitialized("progressBar");
            bar = null;
        }

        return bar;
    }

    public final void toggleFollowing() {
        this.following = !this.following;
        refreshFollowState$default(this, false, 1, null);
    }

    // When bit 1 of defaults is set, the current following state is used instead of the argument.
    public static void refreshFollowState$default(FollowButton button, boolean following, int defaults, Object unused) {
        // Every caller in this class passes mask 1, so the refresh re-applies the stored following
        // value and ignores the boolean argument.
        if ((defaults & 1) != 0) {
            following = button.following;
        }

        button.setFollowButton(following);
    }

    public final void setFollowButton(boolean following) {
        this.following = following;
        ViewVisibility.show((View)this.getButtonFollow());
        if (this.showProgress) {
            ViewVisibility.show((View)this.getProgressBar());
            Drawable indeterminateDrawable = this.getProgressBar().getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                // SRC_IN tints the spinner colorAccent when following and white otherwise,
                // matching the text colour used without progress.
                indeterminateDrawable.setColorFilter(ResourceColors.getColor(this.getContext(), this.following ? R.color.colorAccent : R.color.white), PorterDuff.Mode.SRC_IN);
            }

            // Clearing the text leaves only the spinner showing over the button.
            this.getButtonFollow().setText((CharSequence)"");
        } else {
            ViewVisibility.hide(this.getProgressBar());
            String followText = this.buttonFollowText;
            String followingText = this.buttonFollowingText;
            this.setButtonTexts(followText, followingText);
        }
    }

    public final void setProgress(boolean showProgress) {
        // Unlike setShowProgress, this redraws at once, so the spinner appears or hides
        // immediately.
        this.showProgress = showProgress;
        refreshFollowState$default(this, false, 1, null);
    }

    public final String getButtonFollowText() {
        return this.buttonFollowText;
    }

    public final String getButtonFollowingText() {
        return this.buttonFollowingText;
    }

    public final boolean getMiniView() {
        return this.miniView;
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final boolean isFollowing() {
        return this.following;
    }

    public final void setButtonFollow(AppCompatButton buttonFollow) {
        Checks.checkNotNullParameter(buttonFollow, "<set-?>");
        this.buttonFollow = buttonFollow;
    }

    public final void setButtonFollowText(String buttonFollowText) {
        Checks.checkNotNullParameter(buttonFollowText, "<set-?>");
        this.buttonFollowText = buttonFollowText;
    }

    public final void setButtonFollowingText(String buttonFollowingText) {
        Checks.checkNotNullParameter(buttonFollowingText, "<set-?>");
        this.buttonFollowingText = buttonFollowingText;
    }



    /**
     * Stores the state without redrawing; toggleFollowing or setProgress is needed to update the
     * view.
     */
    public final void set_follow(boolean following) {
        this.following = following;
    }

    public final void setMiniView(boolean miniView) {
        this.miniView = miniView;
    }

    public  OnClickListener clickListener;

    /**
     * Keeps the listener for onButtonClick instead of registering it on the frame, so taps outside
     * the inner button do not reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        Checks.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    /**
     * Only stores the flag; the view keeps its current look until a redraw such as setProgress or
     * toggleFollowing.
     */
    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
