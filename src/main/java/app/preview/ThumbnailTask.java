/*
 * Renders one still frame of a media object off the main thread, saves it as a JPEG thumbnail,
 * then refreshes the preview activity's edit list and controls. onBackground puts a copy of the
 * media into a temporary one-scene VirtualVideo, snapshots it into a bitmap sized from the clip
 * rectangle, and records the saved path on the AEMediaInfo. onEnd reads its media info from the
 * callback, not from this task's own fields.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.util.List;

import app.download.BitmapUtils2;
import app.download.TaskExecutor;
import app.preview.adapter.MediaSelectionListener;

public final class ThumbnailTask extends TaskExecutor.BackgroundTask {
    public final PreviewMediaArgs callback;
    public final VidoPreviewActivity activity;
    public final AEMediaInfo mediaInfo;
    public final MediaObject media;

    public ThumbnailTask(MediaObject jsonObject, AEMediaInfo eMediaInfo, VidoPreviewActivity activity, PreviewMediaArgs callback) {
        this.media = jsonObject;
        this.mediaInfo = eMediaInfo;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onBackground() {
        int desiredWidth;
        int desiredHeight;
        Bitmap bitmap;
        MediaObject jsonObject = this.media;
        Rect rect = new Rect(jsonObject.getClipRect());
        if (rect.isEmpty()) {
            // No clip set: use half the media size
            desiredWidth = jsonObject.getWidth() / 2;
            desiredHeight = jsonObject.getHeight() / 2;
            // For example, a 1920x1080 media with an empty clip gives a 960x540 bitmap.
            rect = new Rect(0, 0, desiredWidth, desiredHeight);
        }
        bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        VirtualVideo vObj = new VirtualVideo();
        Scene scene = new Scene();
        // The scene holds the copy, while mediaInfo is given the original object.
        MediaObject jsonObject2 = jsonObject.copy();
        scene.addMedia(jsonObject2);
        vObj.addScene(scene);
        this.mediaInfo.setMediaObject(jsonObject);

        // The thumbnail is saved only when this returns true, so a failed snapshot leaves the
        // thumb path as it was.
        boolean snapshotSync = vObj.snapshotSync(this.activity, 0.5f, bitmap, true);

        if (snapshotSync) {
            String tempFileNameForSdcard = PathUtils.getTempFileNameForSdcard("temp", "jpg");
            try {
                BitmapUtils2.saveBitmap(bitmap, 80, tempFileNameForSdcard);
                this.mediaInfo.setThumbPath(tempFileNameForSdcard);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleanup runs whether or not the save failed, because the save exception is caught above.
        vObj.clearAll();

        bitmap.recycle();
    }

    @Override
    public final void onEnd() {

        PreviewMediaArgs previewMediaArgs = this.callback;
        VidoPreviewActivity activity = previewMediaArgs.activity;
        MediaSelectionListener editPanelView = activity.editPanelView;
        int checkedPosition = activity.checkedPosition;
        AEMediaInfo mediaInfo = previewMediaArgs.mediaInfo;
        // A negative checked position means no slot is selected, so the list entry is replaced
        // only for a valid position with info present, while the adapter is refreshed in every
        // case.
        if (checkedPosition >= 0 && mediaInfo != null) {
            List<AEMediaInfo> list = editPanelView.items;
            list.set(checkedPosition, mediaInfo);
        }
        editPanelView.notifyDataSetChanged();
        activity.getPreviewControlsPresenter().updateVideoControls(mediaInfo);
        activity.playLoading(true);
    }
}
