/*
 * Shows a bottom sheet with a non-cancelable loading message while video info for one id is
 * fetched. The constructor stores its arguments and dismisses at once on an empty id; otherwise it
 * shows the loading title and calls loadVideoInfo. loadVideoInfo reposts itself every 500 ms on
 * the main looper until the app's remoteConfig is set. It then posts a "video_info" JSON request
 * through the config store client, and both replies and local exceptions go to one
 * ActivityRefreshTask callback.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Handler;
import android.os.Looper;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import org.json.JSONObject;

import app.callback.ActivityRefreshTask;
import app.common.LazyFactory;
import app.net.request2.TemplateClient;
import app.tasks.TaskRunnable;
import app.ui.binding.GenerateLinkDialogBinding;

public final class VideoInfoDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public static final int DEFAULT_FLAG = 0;

    public final BaseActivity activity;

    public final String type;

    public final String videoId;

    public final boolean forceReload;

    public final FromSource source;

    public VideoInfoDialog(BaseActivity activity, String type, String videoId, boolean forceReload, FromSource source) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.videoId = videoId;
        this.forceReload = forceReload;
        this.source = source;
        // Inflation happens on the first getValue call, so an empty id returns before any layout
        // is inflated.
        Lazy binding2 = LazyFactory.lazy2(() -> GenerateLinkDialogBinding.inflate(getLayoutInflater()));
        // A null videoId throws here rather than dismissing.
        if (videoId.length() == 0) {
            dismiss();
            return;
        }
        setContentView(((GenerateLinkDialogBinding) binding2.getValue()).rootView);
        ((GenerateLinkDialogBinding) binding2.getValue()).title.setText("Loading, please wait...");
        // Being non-cancelable, the sheet stays up until the callback path ends it.
        setCancelable(false);
        loadVideoInfo();
    }

    public final void loadVideoInfo() {
        BaseActivity activity = this.activity;
        // Retry later while the app is still initializing (its config not yet in force).
        if (activity.getApp().remoteConfig == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 24), 500L);
            return;
        }
        TemplateClient client = activity.getApp().getConfigStore();
        App app = activity.getApp();
        ActivityRefreshTask callback = new ActivityRefreshTask(this, 8);
        String type = this.type;
        String videoId = this.videoId;
        try {
            JSONObject object = new JSONObject();
            // The match on "ptemp" ignores case, so "PTemp" also sends "PTEMP"; every other type,
            // null aside, sends "VTEMP".
            object.put("type", type.equalsIgnoreCase("ptemp") ? "PTEMP" : "VTEMP");
            object.put("id", videoId);
            client.post2(app, "video_info", TemplateClient.buildBody(app, object), "video_info", callback);
            return;
        } catch (Exception e) {
            // Failures while building or posting the body are reported as FALSE with EXCEPTION, so
            // the callback handles both outcomes.
            callback.invoke(Boolean.FALSE, TemplateClient.ConfigResult.EXCEPTION, "TryCatch");
            return;
        }
    }

    // Applies the default value of forceReload when its bit is set in mask.
    public VideoInfoDialog(BaseActivity activity, String type, String videoId, boolean forceReload, FromSource source,
            int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 with forceReload true passes false.
        this(activity, type, videoId, (mask & 8) != 0 ? false : forceReload, source);
    }
}
