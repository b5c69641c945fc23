/*
 * Ends the crop screen's save step when the crop library reports back. On success it returns the
 * saved image's URI and its pixel size to the caller and finishes the activity. On failure it
 * keeps the screen open and shows a toast. Both paths first dismiss the activity's saving dialog
 * if one exists.
 */
package app.compress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.text2.StringUtils2;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/** Result callback for saving the cropped image on the crop screen. */
public final class CropResultCallback implements BitmapCropCallback {
    public final CropVideoActivity activity;

    public CropResultCallback(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // The null check lets the callback run even when no saving dialog was ever created.
        if (activity.savingDialog != null) activity.savingDialog.dismiss();

        Intent resultIntent = new Intent();
        // The caller must read the result under the same keys, edit_result, w and h.
        resultIntent.putExtra("edit_result", resultUri.toString());
        // The cropped output is reported as an image.
        resultIntent.putExtra("is_image", true);
        resultIntent.putExtra("w", imageWidth);
        resultIntent.putExtra("h", imageHeight);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable throwable) {
        if (activity.savingDialog != null) activity.savingDialog.dismiss();
        // Only a failure message equal to "nochange" gets the hint to pick a crop area; every
        // other message gets the generic error text.
        if (StringUtils2.isEqual(throwable.getMessage(), "nochange")) {
            Toast.makeText(activity, "You have not made any changes.\nPlease select crop area and try again.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.sorry_somethin_went_wrong_ptal, Toast.LENGTH_SHORT).show();
        }
    }
}
