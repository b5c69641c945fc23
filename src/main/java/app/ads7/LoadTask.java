package app.ads7;

import android.content.Intent;

import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.NoArgFunction;
import app.callback2.ThreeArgFunction;
import app.download4.ActivityResultLauncher;
import kotlin.Unit;

/**
 * Opens the media picker to add media (up to maxCount; -1 for no limit) and hands the picked media
 * list, its kind flag and the picture info to the callback.
 */
public final class LoadTask implements NoArgFunction {
    public final BaseActivity activity;
    public final boolean picRepeat;
    public final int maxCount;
    public final boolean showSelect;
    public final ThreeArgFunction callback;

    public LoadTask(BaseActivity activity, boolean picRepeat, int maxCount, boolean showSelect, ThreeArgFunction callback) {
        this.activity = activity;
        this.picRepeat = picRepeat;
        this.maxCount = maxCount;
        this.showSelect = showSelect;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(activity, SelectMediaActivity.class);
        intent.putExtra("append", true);
        intent.putExtra("append_max", maxCount);
        intent.putExtra("ae_media_pic_repeat", picRepeat);
        intent.putExtra("show_select", showSelect);
        ActivityResultLauncher launcher = activity.getActivityLauncher();
        // Without a launcher nothing opens and the callback is never called.
        if (launcher != null) {
            launcher.launch(intent, new MultiCallback(callback, 1));
        }
        return Unit.INSTANCE;
    }
}
