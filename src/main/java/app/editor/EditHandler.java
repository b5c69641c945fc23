/*
 * Handles messages posted to the editor activity's looper by comparing message.what against int
 * fields read from VideoEditActivity, not against constants. The checks run in a fixed order and
 * the first match wins. If two fields ever hold the same value, only the earlier branch runs.
 * Depending on the match, the handler finishes the activity with a result, rebuilds the editor
 * views, reapplies a system UI flag, recreates the activity, reloads the preview, or switches to
 * full-screen playback.
 */
package app.editor;

import kotlin.Lazy;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.dralatro.maker.p.api.VEAPI;
import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;

import app.connectivity.UiHelpersKt;
import app.subtitle.edit.BackgroundFragment;

public final class EditHandler extends Handler {
    public final VideoEditActivity activity;

    public EditHandler(VideoEditActivity videoEditActivity, Looper looper) {
        super(looper);
        this.activity = videoEditActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        VideoEditActivity videoEditActivity = this.activity;
        int i2 = videoEditActivity.exitResult;
        Lazy lazyValue = videoEditActivity.lazyAdapter;
        // A toast is shown in both outcomes. obj must be a Boolean, because a null or other type
        // throws at the cast. True deletes the edit video through VEAPI and returns
        // pendingFilePath under "edit_result" with result -1. False returns result 0 with no data.
        if (i == i2) {
            UiHelpersKt.showToastOnUi(videoEditActivity, "Saved to project");
            Object obj = message.obj;
            if (((Boolean) obj).booleanValue()) {
                VEAPI.getInstance().deleteEditVideo();
                Intent intent = new Intent();
                intent.putExtra("edit_result", videoEditActivity.pendingFilePath);
                videoEditActivity.setResult(-1, intent);
                videoEditActivity.finish();
                return;
            }
            videoEditActivity.setResult(0);
            videoEditActivity.finish();
            return;
        }
        // Three different message codes share this branch. It clears window flag 128 and only
        // restarts playback when arg1 equals requestCodeEffect.
        if (i == videoEditActivity.messageWhat || i == videoEditActivity.playButtonRes || i == videoEditActivity.filterBackMessage) {
            videoEditActivity.isAudioEnabled = false;
            videoEditActivity.initEditorViews();
            videoEditActivity.$(R.id.edit_video_layout).setVisibility(View.VISIBLE);
            videoEditActivity.getWindow().clearFlags(128);
            if (message.arg1 == videoEditActivity.requestCodeEffect) {
                videoEditActivity.start();
                return;
            }
            return;
        }
        // The value 5894 is applied to the lazily obtained view only while the bottom player menu
        // is visible (0).
        if (i == videoEditActivity.defaultTrackIndex) {
            if (videoEditActivity.getPreviewHolder().rlPlayerBottomMenu.getVisibility() == 0) {
                Object value = lazyValue.getValue();
                ((View) value).setSystemUiVisibility(5894);
            }
            return;
        }
        if (i == videoEditActivity.toolbarHeight) {
            videoEditActivity.recreate();
            return;
        }
        // The reload comes first, so the progress update then moves the reloaded preview back to
        // the stored currentPositionMs.
        if (i == videoEditActivity.previewMessageWhat) {
            videoEditActivity.reload(false);
            videoEditActivity.updateProgress(videoEditActivity.currentPositionMs, true);
            return;
        }
        // Any message code matching none of the fields is ignored.
        if (i != videoEditActivity.requestCodeDuration) {
            return;
        }
        // Full-screen playback: caption dragging is turned off when both the fragment and its drag
        // view exist, and then the menus and title bar are hidden.
        BackgroundFragment backgroundFragment = videoEditActivity.cutoutController;
        if (backgroundFragment != null) {
            DragMediaView dragMediaView = backgroundFragment.captionTouchHelper;
            if (dragMediaView != null) {
                dragMediaView.setControl(false);
            }
        }
        View view = videoEditActivity.getPreviewHolder().rlEditorMenuAndSubLayout;
        view.setVisibility(8);
        Object value = lazyValue.getValue();
        ((View) value).setSystemUiVisibility(5894);
        View view2 = videoEditActivity.getPreviewHolder().titlebarLayout;
        view2.setVisibility(8);
        // Orientation follows the video's shape. For example, 1920x1080 requests 6 (skipped if
        // already 6), while 1080x1080 requests 1, because width must be strictly greater.
        if (videoEditActivity.getPreviewHolder().epvPreview.getVideoWidth() > videoEditActivity.getPreviewHolder().epvPreview.getVideoHeight()) {
            if (videoEditActivity.getRequestedOrientation() != 6) {
                videoEditActivity.setRequestedOrientation(6);
            }
        } else {
            videoEditActivity.setRequestedOrientation(1);
        }
        View view3 = videoEditActivity.getPreviewHolder().rlPlayerBottomMenu;
        view3.setVisibility(8);
        View view4 = videoEditActivity.getPreviewHolder().rlPlayerContainer;
        // Any exception from showing the player container is swallowed, so the remaining views
        // still get hidden.
        try {
            view4.setVisibility(0);
        } catch (Exception unused) {
        }
        View view5 = videoEditActivity.getPreviewHolder().progressView;
        view5.setVisibility(8);
        View view6 = videoEditActivity.getPreviewHolder().tvLine;
        view6.setVisibility(8);
        View view7 = videoEditActivity.getPreviewHolder().tvTitle;
        view7.setVisibility(8);
        View view8 = videoEditActivity.getPreviewHolder().tvCurTime;
        view8.setVisibility(8);
        // The preview is stopped only after every view change above.
        videoEditActivity.getPreviewHolder().epvPreview.stop();
    }
}
