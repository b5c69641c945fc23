/*
 * Builds the Intent for the media selection screen from a stored activity, selection limit and
 * asset, then launches it through the activity's launcher with a CallbackHandler that holds the
 * asset and the callback for the result. Nothing runs until invoke is called, and if the activity
 * has no launcher, no screen opens.
 */
package app.ads7;

import kotlin.Unit;
import android.content.Intent;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.ip.model.AssetDataModel;

import app.callback3.CallbackHandler;

public final class SelectMediaLauncher
        implements app.callback2.NoArgFunction {
    public final BaseActivity activity;
    public final int maxCount;
    public final AssetDataModel assetData;
    public final app.callback2.OneArgFunction callback;

    public SelectMediaLauncher(BaseActivity activity, int i, AssetDataModel assetDataModel, app.callback2.OneArgFunction function1) {
        this.activity = activity;
        this.maxCount = i;
        this.assetData = assetDataModel;
        this.callback = function1;
    }

    // Opens the media selection screen for the given asset and passes its result on to the callback
    @Override
    public final Object invoke() {
        SelectMediaActivity.INSTANCE.getClass();
        BaseActivity baseActivity = activity;
        Intent intent = new Intent(baseActivity, SelectMediaActivity.class);
        intent.putExtra("ae_a_m_p", maxCount);
        intent.putExtra("PARAM_AE_MEDIA_detail", true);
        AssetDataModel assetDataModel = assetData;
        intent.putExtra("ae_a_d_m", assetDataModel);
        // The asset's totalMedia is sent as the picture count, with the video count fixed at 0 and
        // repeats disabled.
        intent.putExtra("ae_media_pic_num", assetDataModel.totalMedia);
        intent.putExtra("ae_media_video_num", 0);
        intent.putExtra("ae_media_pic_repeat", false);
        app.download4.ActivityResultLauncher activityLauncher = baseActivity.getActivityLauncher();
        if (activityLauncher != null) {
            activityLauncher.launch(intent, new CallbackHandler(4, assetDataModel, callback));
        }
        // Returns Unit.INSTANCE whether or not the launch happened.
        return Unit.INSTANCE;
    }
}
