package app.editor;

import android.app.Activity;

import com.dralatro.ve.activity.VideoEditActivity;

import app.callback2.NoArgFunction;
import kotlin.Unit;

/**
 * The video editor's deferred steps, chosen by index: 0 sets the editor up once its project is
 * ready, 1 leaves the editor once the draft has been saved, 2 gives the window's decor view.
 */
public final class VideoEditTask2 implements NoArgFunction {

    public final VideoEditActivity activity;
    public final int index;

    public VideoEditTask2(VideoEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                activity.initViews();
                return Unit.INSTANCE;
            case 1:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return Unit.INSTANCE;
            case 4:
                activity.openFilter();
                return Unit.INSTANCE;
            default:
                return activity.getWindow().getDecorView();
        }
    }
}
