/*
 * A click listener whose behaviour is chosen by an integer index fixed at construction. onClick
 * switches on that index: 0 through 3 each have their own case, and any other value falls to the
 * default.
 */
package app.editor;

import android.view.View;

import app.subtitle.edit.EffectFreezeFragment;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import com.dralatro.ve.activity.VideoEditActivity;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    private final void handleClick(View v) {}

    // Each case only touches a static member of its screen and does nothing else.
    @Override
    public final void onClick(View v) {
        // Cases 1 and 2 break and the others return, but the method ends right after the switch
        // either way, so the outcome is the same.
        switch (index) {
            case 0: {
                VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
                return;
            }

            case 1:
                break;

            case 2: {
                EffectFreezeFragment.Companion companion2 = EffectFreezeFragment.Companion;
                break;
            }

            case 3: {
                int mode = InterceptActivity.MODE_NONE;
                return;
            }

            default: {
                int value = VideoCompressActivity.ZERO;
                return;
            }
        }
    }

    public IndexedClickListener(Object owner, int index) {
        this.index = index;
    }
}
