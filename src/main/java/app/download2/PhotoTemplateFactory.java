/*
 * Builds one of two objects on demand, chosen by the position fixed at construction. Position 0
 * gives a PhotoSaver bound to the activity, its save directory and a UI callback. Any other value
 * gives a view-model factory over the app repository. The result is returned as Object, so callers
 * must cast it.
 */
package app.download2;

import app.ads6.AlbumViewModelFactory;
import app.callback2.NoArgFunction;
import app.core2.CoroutineBuilders;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;

public final class PhotoTemplateFactory implements NoArgFunction {
    public final PhotoTemplateDetailActivity activity;
    public final int position;

    public PhotoTemplateFactory(PhotoTemplateDetailActivity activity, int i) {
        this.position = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.position) {
            case 0:
                PhotoTemplateDetailActivity activity = this.activity;
                // The saver writes into the activity's save directory and reports back through
                // ActivityUiAction with index 1.
                return new PhotoSaver(this.activity, CoroutineBuilders.getSaveDirectory(activity), new ActivityUiAction(activity, 1));
            default:
                // Every non-zero position, negative ones included, gets this factory.
                return new AlbumViewModelFactory(this.activity.getApp().getRepository());
        }
    }
}
