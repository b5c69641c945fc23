/*
 * Takes the outcome of a media import and sends the picked items to one of three exits, chosen by
 * flags on the picker activity. In album-only mode it returns the media paths; in append mode it
 * returns the media objects themselves. Otherwise it wraps each item in its own Scene and starts
 * the video editor, passing two callback objects built on the same activity. Every successful
 * result first dismisses the loading dialog.
 */
package app.ads7;

import android.content.Intent;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.mvp.model.ImportModel;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.activity.DialogHelper;

public final class MediaPickerCallback implements ImportModel.CallBack {
    public final SelectMediaActivity activity;

    public MediaPickerCallback(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override // com.dralatro.maker.publik.mvp.model.ImportModel.CallBack
    public void onResult(List medias) {
        // Throws NullPointerException at once if the import delivers a null list.
        medias.getClass();
        SelectMediaActivity selectMediaActivity = this.activity;
        DialogHelper dialogHelper = selectMediaActivity.mediaLoader;
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        // Stop keeping the screen on
        selectMediaActivity.getWindow().clearFlags(128);
        boolean z = selectMediaActivity.albumOnly;
        Iterator it = medias.iterator();
        // albumOnly is tested before appendAction, so when both are set the album-only path wins.
        if (z) {
            ArrayList<String> arrayList = new ArrayList<>();
            while (it.hasNext()) {
                MediaObject mediaObject = (MediaObject)it.next();
                String mediaPath = mediaObject.getMediaPath();
                arrayList.add(mediaPath);
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("album_result", arrayList);
            // -1 is Activity.RESULT_OK; finishing hands the paths back to the activity that
            // started the picker.
            selectMediaActivity.setResult(-1, intent);
            selectMediaActivity.finish();
        } else if (selectMediaActivity.appendAction) {
            ArrayList arrayList2 = new ArrayList<>();
            while (it.hasNext()) {
                arrayList2.add(it.next());
            }

            Intent intent2 = new Intent();
            // The raw list holds the import's items as they came, so they must be Parcelable for
            // the extra to be written.
            intent2.putParcelableArrayListExtra("extra_media_list", arrayList2);
            selectMediaActivity.setResult(-1, intent2);
            selectMediaActivity.finish();
        } else {
            // Each media gets a Scene of its own, so three picked clips become three one-item
            // scenes in the editor.
            ArrayList<Scene> arrayList3 = new ArrayList<Scene>();
            while (it.hasNext()) {
                MediaObject mediaObject = (MediaObject) it.next();
                Scene scene = new Scene();
                scene.addMedia(mediaObject);
                arrayList3.add(scene);
            }

            // Mode 2 reaches MediaSelectAction's default branch, which returns an "edit_result"
            // string and closes this picker.
            MediaSelectAction mediaSelectAction = new MediaSelectAction(this.activity, 2);
            SelectMediaFunction selectMediaFunction = new SelectMediaFunction(this.activity, 1);
            VideoEditActivity.ActivityStarter.start2(this.activity, arrayList3, mediaSelectAction, selectMediaFunction);
        }
    }

    @Override // com.dralatro.maker.publik.mvp.model.ImportModel.CallBack
    public void onFailed() {
        SelectMediaActivity selectMediaActivity = this.activity;
        // Every failure dismisses the loader; only single-item pickers drop the selection too.
        DialogHelper dialogHelper = selectMediaActivity.mediaLoader;
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        // Either limit being 1 marks a single-item picker, and its selection is emptied.
        if (selectMediaActivity.paramLimitMin == 1 || selectMediaActivity.mediaCountLimit == 1) {
            selectMediaActivity.getSelectedAdapter().setItems(new ArrayList());
        }
    }
}
