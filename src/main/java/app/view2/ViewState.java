/*
 * Pairs a callback, cast to View, with a mutable selection flag and index.
 */
package app.view2;

import android.view.View;

public final class ViewState {

    public final View view;

    public boolean selected = false;

    public int index = 0;

    public ViewState(ViewCallback viewCallback) {
        this.view = (View) viewCallback;
    }
}
