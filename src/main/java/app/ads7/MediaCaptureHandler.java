/*
 * Routes events for a media picker fragment: as a result callback it hands the Uri of a finished
 * capture or pick to the fragment's handlePickedUri, and as an item listener it starts a camera
 * capture, forwards crop or delete taps, or switches albums. The mode given at construction picks
 * the branch in both callbacks. Photo capture needs a set order of calls: the item branch first
 * inserts a MediaStore row and stores its Uri in host.contentUri, and the mode 1 result branch
 * later reads that field instead of the returned Intent.
 */
package app.ads7;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.MediaModels.MediaItem;
import items.AdItem;

public final class MediaCaptureHandler
        implements app.search.adapter.ItemActionListener,
        androidx.activity.result.ActivityResultCallback<ActivityResult> {
    /**
     * In onActivityResult, 1 selects the photo-capture branch and any other value selects the
     * picked-content branch; in onItemAction, 0 selects grid taps and any other value selects
     * album list taps.
     */
    public final int mode;
    public final com.dralatro.media.picker.MediaPickerFragment host;

    public MediaCaptureHandler(com.dralatro.media.picker.MediaPickerFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        switch (mode) {
            case 1:
                // Photo capture: the camera wrote into the Uri prepared beforehand
                ActivityResult result = (ActivityResult) obj;
                                result.getClass();
                // -1 is Activity.RESULT_OK, so cancelled or failed results do nothing.
                if (result.getResultCode() == -1) {
                    Uri uri = host.contentUri;
                    // contentUri is null when the MediaStore insert returned null or no photo
                    // capture was started.
                    if (uri != null) {
                        host.handlePickedUri(uri);
                    }
                }
                break;
            default:
                // Other results carry the Uri in the returned Intent
                ActivityResult result2 = (ActivityResult) obj;
                                result2.getClass();
                if (result2.getResultCode() == -1) {
                    // Each level is null-checked, so a result without an Intent or without a Uri
                    // is dropped silently.
                    Intent data = result2.getData();
                    if (data != null) {
                        Uri uri2 = data.getData();
                        if (uri2 != null) {
                            host.handlePickedUri(uri2);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemAction(app.search.adapter.AdapterBase adapterBase, View view, int i) {
        switch (mode) {
            case 0:
                app.search.adapter.AdapterBase gridAdapter = host.gridAdapter;
                // A null adapter or a null item at position i ends the tap with no action.
                AdItem item = gridAdapter != null ? (AdItem) gridAdapter.getItem(i) : null;
                if (item != null) {
                    Object payload = item.data;
                    // A payload that is not a MediaItem yields null, which blocks the selection
                    // branch but not the camera branch.
                    MediaItem mediaItem = payload instanceof MediaItem ? (MediaItem) payload : null;
                    int type = item.type;
                                        if (type == AdItem.TYPE_CAMERA) {
                        // Content type 32 launches video capture with no output extra, so no
                        // MediaStore row is prepared for it; every other content type takes the
                        // photo path.
                        if (host.contentType == 32) {
                            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                            // resolveActivity returns null when no installed app handles the
                            // action, and then nothing is launched.
                            if (intent.resolveActivity(host.requireContext().getPackageManager()) != null) {
                                host.pickFileLauncher.launch(intent);
                            }
                        } else {
                            // Create the gallery entry up front so the camera can write the photo into it
                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            // The name is "IMG_" followed by eight date digits, an underscore and
                            // six time digits, so two captures in the same second get the same
                            // display name.
                            String s = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            s.getClass();
                            String s2 = "IMG_".concat(s);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", s2);
                            contentValues.put("mime_type", "image/jpeg");
                            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "Camera");
                            // insert returns the new row's Uri or null; the value is stored even
                            // when null, so the later result branch then finds no Uri.
                            Uri insert = Environment.getExternalStorageState().equals("mounted") ? host.requireContext().getContentResolver().insert(uri, contentValues) : host.requireContext().getContentResolver().insert(uri, contentValues);
                            host.contentUri = insert;
                            Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                            // "output" is MediaStore.EXTRA_OUTPUT, which tells the camera to write
                            // the JPEG into the inserted row.
                            intent2.putExtra("output", insert);
                            if (intent2.resolveActivity(host.requireContext().getPackageManager()) != null) {
                                host.pickMediaLauncher.launch(intent2);
                            }
                        }
                    } else if (type == AdItem.TYPE_MEDIA_SELECT && mediaItem != null) {
                        int viewId = view.getId();
                        MediaSelectListener listener = host.listener;
                        // A tap on the crop icon opens the item; a tap on any other view of the
                        // item is treated as a delete.
                        if (viewId == R.id.icCrop) {
                            if (listener != null) {
                                listener.onItemClick(mediaItem);
                            }
                        } else if (listener != null) {
                            listener.onItemDelete(mediaItem);
                        }
                    }
                }
                break;
            default:
                app.search.adapter.AdapterBase listAdapter = host.listAdapter;
                AdItem item2 = listAdapter != null ? (AdItem) listAdapter.getItem(i) : null;
                if (item2 != null) {
                    int type2 = item2.type;
                    // Only album rows react, and setupAdapters receives the adapter position i.
                    if (type2 == AdItem.TYPE_ALBUM) {
                        host.setupAdapters(i);
                    }
                }
                break;
        }
    }
}
