package app.vido.dispatch;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;

import app.callback2.OneArgFunction;
import app.download4.ActivityResultLauncher;
import app.editor.SceneResultCallback;


import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.share.ShareActivity;

/**
 * Opens ShareActivity with the video and preview URIs, the share type and source,
 * the frame size and the watermark flag as extras.
 *
 * When a result callback is given, the intent goes through the activity's launcher
 * so the callback receives the result; otherwise the activity is simply started.
 */
public final class ShareLauncher implements OneArgFunction {
    public final BaseActivity activity;
    public final Uri videoUri;
    public final Uri thumbnailUri;
    public final ShareType shareStyle;
    public final ShareFrom shareFrame;
    public final int frameWidth;
    public final int frameHeight;
    public final boolean hasWatermark;
    public final OneArgFunction onDone;

    public ShareLauncher(BaseActivity activity,
                         Uri videoUri, Uri thumbnailUri,
                         ShareType shareStyle,
                         ShareFrom shareFrame,
                         int frameWidth, int frameHeight, boolean hasWatermark,
                         OneArgFunction onDone) {
        this.activity = activity;
        this.videoUri = videoUri; this.thumbnailUri = thumbnailUri;
        this.shareStyle = shareStyle; this.shareFrame = shareFrame;
        this.frameWidth = frameWidth; this.frameHeight = frameHeight;
        this.hasWatermark = hasWatermark;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object ignoredResult) {
        // The extra keys are plain strings, so renaming one here also changes the key the
        // receiving screen has to look up.
        Intent intent = new Intent(activity, ShareActivity.class);
        // Both URIs must be non-null; toString() on a null URI throws before anything is launched.
        intent.putExtra("fu", videoUri.toString());
        intent.putExtra("pu", thumbnailUri.toString());
        // The share type and source travel as their value fields, not as the enum objects.
        intent.putExtra("st", shareStyle.getValue());
        intent.putExtra("sf1", shareFrame.getValue());
        intent.putExtra("fw", frameWidth);
        intent.putExtra("fh", frameHeight);
        intent.putExtra("ehi", hasWatermark);

        if (onDone != null) {
            // Launch for a result so the callback is notified when ShareActivity returns.
            ActivityResultLauncher launcher = activity.getActivityLauncher();
            // Without a launcher nothing is started and onDone never runs, with no error.
            if (launcher != null) {
                launcher.launch(intent, new SceneResultCallback(1, onDone));
            }
        } else {
            activity.startActivity(intent);
        }
        // Returns the unit result on every path, launched or not.
        return Unit.INSTANCE;
    }
}
