package app.common;

import com.core.models.Scene;
import com.dralatro.maker.publik.common.ReverseHandler;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * The video editor's reverse results, by action: 19 puts the reversed scene in the place of the
 * scene that was reversed and shows it.
 */
public final class DispatchCallback implements ReverseHandler.IReverseCallback {
    public final int action;
    public final VideoEditActivity activity;
    public final Scene scene;

    public DispatchCallback(int action, VideoEditActivity activity, Scene scene) {
        this.action = action;
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onResult(Scene reversed) {
        if (action != 19) {
            return;
        }
        VideoEditActivity activity = this.activity;
        activity.isReversed = false;
        int index = activity.scenes.indexOf(scene);
        // A scene removed while the reverse ran gets nothing back.
        if (reversed == null || index < 0) {
            return;
        }
        activity.scenes.set(index, reversed);
        activity.commitScenes();
        activity.reload(false);
        activity.selectScene(index);
    }
}
