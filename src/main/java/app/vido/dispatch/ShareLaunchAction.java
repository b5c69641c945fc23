/*
 * Builds and launches an Intent for ShareActivity when invoked, carrying the stored file path,
 * dimensions, tracking id and share type and origin values as extras. The launch goes through the
 * base activity's result launcher, and the result is routed to a ShareResultCallback that wraps
 * the stored callback.
 */
package app.vido.dispatch;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;

import kotlin.Unit;
import android.content.Intent;

import app.callback2.FunctionProvider.OneArgFunction;
import app.download4.ActivityResultLauncher;
import app.transition.ResultCallback;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.share.ShareActivity;

public final class ShareLaunchAction implements OneArgFunction {
    public final BaseActivity activity;
    public final String filePath;
    public final int width;
    public final int height;
    public final String trackingId;
    public final ShareType source;
    public final ShareFrom shareFile;
    public final ResultCallback callback;

    public ShareLaunchAction(BaseActivity baseActivity, String filePath, int width, int height, String trackingId, ShareType shareType, ShareFrom shareFrom, ResultCallback resultCallback) {
        this.activity = baseActivity;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.trackingId = trackingId;
        this.source = shareType;
        this.shareFile = shareFrom;
        this.callback = resultCallback;
    }

    @Override // app.callback2.FunctionProvider.OneArgFunction
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        BaseActivity baseActivity = this.activity;
        Intent intent = new Intent(baseActivity, ShareActivity.class);
        // The same filePath is stored under both the fu and pu keys.
        intent.putExtra("fu", this.filePath);
        intent.putExtra("pu", this.filePath);
        intent.putExtra("fw", this.width);
        intent.putExtra("fh", this.height);
        intent.putExtra("tid", this.trackingId);
        // These three flags are always true, whatever the constructor received.
        intent.putExtra("ehi", true);
        intent.putExtra("erc", true);
        intent.putExtra("ere", true);
        // Both enums travel as their getValue() results rather than as the enum objects.
        intent.putExtra("st", this.source.getValue());
        intent.putExtra("sf1", this.shareFile.getValue());
        ActivityResultLauncher activityLauncher = baseActivity.getActivityLauncher();
        // Without a launcher nothing is started and the callback never fires, yet Unit is still
        // returned.
        if (activityLauncher != null) {
            activityLauncher.launch(intent, new ShareResultCallback(this.callback));
        }
        return Unit.INSTANCE;
    }
}
