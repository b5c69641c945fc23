/*
 * Sends a click on the compress screen to one of two activity actions, chosen by the integer given
 * at construction.
 */
package app.compress;

import android.view.View;

import com.dralatro.ui.screen.tool.VideoCompressActivity;

/** Click listener for the compress screen's back action (0) and export action (any other value). */
public final class CompressClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCompressActivity activity;

    public CompressClickListener(VideoCompressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Playback is paused before prepareExport(1) is called, and every non-zero action,
                // for example 1 or 7, takes this same path.
                activity.pausePlayback();
                activity.prepareExport(1);
                break;
        }
    }
}
