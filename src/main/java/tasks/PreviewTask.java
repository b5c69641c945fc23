package tasks;

import com.dralatro.ve.activity.VideoEditActivity;

/**
 * The video editor's steps posted to its preview frame: 1 fits the player container to the
 * frame once the frame has its new aspect ratio.
 */
public final class PreviewTask implements Runnable {
    public final VideoEditActivity activity;
    public final int index;

    public PreviewTask(VideoEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 1) {
            activity.updateAspectRatio();
        }
    }
}
