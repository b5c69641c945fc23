/*
 * Relaunches the given activity into a project screen when invoked: classId 0 opens the video
 * project activity and any other id opens the photo project activity. The Boolean argument is
 * unboxed but does not affect which screen opens, and each call returns UnitResult.UNIT.
 */
package app.home.category;

import app.common.UnitResult;
import androidx.fragment.app.FragmentActivity;

import app.window.EdgeToEdge;

import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import app.callback2.OneArgFunction;


public final class ActivityCallback implements OneArgFunction {
    public final int classId;
    public final FragmentActivity activity;

    public ActivityCallback(FragmentActivity fragmentActivity, int i) {
        this.classId = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        FragmentActivity fragmentActivity = this.activity;
        // A non-Boolean argument makes this cast throw a ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                EdgeToEdge.relaunchActivity(fragmentActivity, VideoProjectActivity.class, false);
                return UnitResult.UNIT;
            default:
                EdgeToEdge.relaunchActivity(fragmentActivity, PhotoProjectActivity.class, false);
                return UnitResult.UNIT;
        }
    }
}
