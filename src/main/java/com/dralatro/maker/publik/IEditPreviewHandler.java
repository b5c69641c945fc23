/*
 * Gives the transition panel the preview view, lets it change the transitions or their duration at
 * one point or for all of them, and confirm or drop the change.
 */
package com.dralatro.maker.publik;

import com.core.VirtualVideoView;
import com.core.models.Transition;

import java.util.ArrayList;

/** The editor as the transition panel drives it. */
public interface IEditPreviewHandler {
    VirtualVideoView getEditor();

    void onSure();

    void onBack();

    void onTransitionChanged(ArrayList<Transition> transitions, boolean applyToAll);

    void onTransitionDurationChanged(float duration, boolean applyToAll);
}
