/*
 * Click handler for SpeedFragment buttons, chosen by the int given at construction: 0 runs the
 * fragment's cancel handling, and any other value restores the fragment's original speed through
 * its change listener.
 */
package app.subtitle.edit;

import android.view.View;

public final class ButtonClickListener3 implements View.OnClickListener {
    public final int position;
    public final SpeedFragment host;

    public ButtonClickListener3(SpeedFragment fragment, int type) {
        this.position = type;
        this.host = fragment;
    }

    public final void onClick(View view) {
        int action = this.position;
        SpeedFragment fragment = host;
        switch (action) {
            case 0:
                SpeedFragment.handleCancel(fragment);
                break;
            default:
                SpeedChangeListener listener = fragment.changeListener;
                // With no change listener set, a nonzero click does nothing.
                if (listener != null) {
                    listener.setPosition(fragment.originalSpeed);
                    break;
                }
        }
    }
}
