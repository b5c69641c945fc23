/*
 * Shows a status panel over other content. For the loading, no-internet, no-data and error states
 * it becomes visible and fills in a looping animation, a title and a description. For NONE and
 * DATA it hides itself. Callers drive it through setStateLayout, which both records the state and
 * redraws; setCurrentState only records it. Every constructor starts in NONE and inflates the same
 * binding into this view, so the child views exist before any state is set.
 */
package com.dralatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.ViewUtils;
import app.display.DisplayUtils;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import utils.ListUtils;

import app.ui.binding.StateLayoutBinding;

public final class StateLayout extends FrameLayout {

    /**
     * Last state passed to either setter, and NONE until one is called.
     */
    public LayoutState currentState;
    public final StateLayoutBinding binding;

    /**
     * NONE and DATA hide the panel; each of the other four picks its own animation, texts and
     * spacing.
     */
    public enum LayoutState {
        NONE,
        DATA,
        LOADING,
        NO_INTERNET,
        NO_DATA,
        ERROR
    }

    public StateLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.currentState = LayoutState.NONE;

        StateLayoutBinding inflate = StateLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;
    }

    public final LayoutState getCurrentState() {
        return this.currentState;
    }

    /**
     * Stores the state without touching visibility or child views, so the screen can disagree with
     * it until setStateLayout runs.
     */
    public final void setCurrentState(LayoutState layoutState) {
        this.currentState = layoutState;
    }

    /**
     * Set state (loading, no data, error, loaded)
     */

    public final void setStateLayout(LayoutState layoutState) {
        String animation;
        CharSequence text2;
        CharSequence text;
        int i;
        this.currentState = layoutState;
        if (layoutState == LayoutState.NONE) {
            setVisibility(GONE);
            return;
        }
        if (layoutState == LayoutState.DATA) {
            setVisibility(GONE);
            // Only DATA cancels the animation; NONE hides the panel but leaves any running
            // animation as it was.
            this.binding.stateAnimation.cancelAnimation();
            return;
        }
        try {
            setVisibility(VISIBLE);
        } catch (Exception ignored) {}
        // dp2 is the animation height (180dp by default), dp3 its bottom margin (8dp), and i the
        // text block's bottom margin; each case below overrides some of these.
        int dp2 = DisplayUtils.dpToPx(180);
        int dp3 = DisplayUtils.dpToPx(8);
        // An empty name makes the step at the animation check skip resizing and playback, which
        // only the default branch leaves in place.
        animation = "";
        switch (this.currentState) {
            case LOADING:
                text = ListUtils.withSuffix(getContext().getString(R.string.loading), "....");
                dp3 = DisplayUtils.dpToPx(6);
                animation = "ic_loading.json";
                text2 = "";
                i = 0;
                break;
            case NO_INTERNET:
                text = getContext().getString(R.string.no_internet1);
                text2 = getContext().getString(R.string.no_internet_msg1);
                dp3 = DisplayUtils.dpToPx(16);
                animation = "no_internet.json";
                i = 0;
                break;
            case NO_DATA:
                text = getContext().getString(R.string.no_data);
                dp2 = DisplayUtils.dpToPx(200);
                // NO_DATA is the only state that lifts the text block (18dp) and gives the
                // animation no bottom margin.
                i = DisplayUtils.dpToPx(18);
                text2 = "";
                animation = "no_video_template.json";
                dp3 = 0;
                break;
            case ERROR:
                text = getContext().getString(R.string.somthing_went_wrong_title);
                text2 = getContext().getString(R.string.request_error);
                dp2 = DisplayUtils.dpToPx(200);
                dp3 = DisplayUtils.dpToPx(18);
                animation = "no-data.json";
                i = 0;
                break;
            default:
                i = 0;
                text = "";
                text2 = "";
                break;
        }
        if (animation.length() > 0) {
            // The cast requires these children's layout params to be FrameLayout.LayoutParams; any
            // other parent type throws ClassCastException.
            ViewGroup.LayoutParams layoutParams = this.binding.stateAnimation.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            layoutParams2.height = dp2;
            layoutParams2.bottomMargin = dp3;
            this.binding.stateAnimation.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParams3 = this.binding.stateTextLayout.getLayoutParams();
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
            layoutParams4.bottomMargin = i;
            this.binding.stateTextLayout.setLayoutParams(layoutParams4);
            this.binding.stateAnimation.setAnimation(animation);
            this.binding.stateAnimation.playAnimation();
        }
        // Both texts are written for every visible state, so an empty description clears the
        // previous state's one.
        this.binding.stateText.setText(text);
        this.binding.descriptionText.setText(text2);
        TextView textView = this.binding.descriptionText;
        // The flag is true only for NO_INTERNET and ERROR, the states that set a description.
        ViewUtils.applyStyle(textView, text2.length() > 0);

    }

    /**
     * Same setup as the two-argument constructor, passing a default style attribute to
     * FrameLayout.
     */
    public StateLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.currentState = LayoutState.NONE;
        StateLayoutBinding inflate = StateLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;
    }

    /**
     * Also passes a default style resource.
     */
    public StateLayout(Context context, AttributeSet attrs, int i, int i1) {
        super(context, attrs, i, i1);
        this.currentState = LayoutState.NONE;
        StateLayoutBinding inflate = StateLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;
    }
}
