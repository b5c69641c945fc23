package app.activity;

import com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade.AnimatedTextView;
import com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade.TextAnimationListener;

/**
 * When a progress dialog's fact has faded in, schedules the next fact (DelayedPostTask); type 0 is
 * the download dialog, any other the export dialog.
 */
public final class AnimationEndListener implements TextAnimationListener {
    public final DialogHelper dialog;
    public final int type;

    public AnimationEndListener(DialogHelper dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(AnimatedTextView view) {
        new DelayedPostTask(dialog, type).run();
    }
}
