/*
 * One listener class serves several controls of the trim activity, and the action code given at
 * construction decides what a click does. Codes 0 and 2 move the accent colour between the filter
 * and volume labels. Code 1 rotates the view by 90 degrees and rebuilds the virtual video while a
 * new loading dialog shows. Codes 3 and 4 pass the clicked view to clickView, and 5 toggles
 * playback. Any other code clears the crop, deselects the filter, resets rotation to 0 and
 * rebuilds the video.
 */
package app.editor.callbacks;

import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import java.util.Objects;

import app.activity.LoadingDialog;

public final class TrimTabClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 5 each have a case, and any other value takes the reset
     * branch.
     */
    public final int action;
    public final TrimMediaActivity activity;

    public TrimTabClickListener(TrimMediaActivity trimmediaactivity, int i) {
        this.action = i;
        this.activity = trimmediaactivity;
    }

    @Override
    public final void onClick(View view) {
        TrimMediaActivity.Companion companion;
        switch (action) {
            case 0:
                companion = TrimMediaActivity.Companion;
                activity.getBinding().tvFilter.setTextColor(activity.getColor(R.color.colorAccent));
                activity.getBinding().tvVolume.setTextColor(activity.getColor(R.color.txt_medium_gray));
                break;
            case 1:
                companion = TrimMediaActivity.Companion;
                // A dialog that is still showing is dismissed before its reference is replaced, so
                // only the new one stays on screen.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.cropRect.setEmpty();
                // Rotation stays within 0, 90, 180 and 270: 270 + 90 = 360, and 360 % 360 gives 0.
                activity.showAngle = (activity.showAngle + 90) % 360;
                activity.loadingDialog = new LoadingDialog(activity, Objects.requireNonNull(activity.getString(R.string.isloading)));
                activity.loadingDialog.show();
                activity.setupVirtualVideo();
                break;
            case 2:
                companion = TrimMediaActivity.Companion;
                activity.getBinding().tvFilter.setTextColor(activity.getColor(R.color.txt_medium_gray));
                activity.getBinding().tvVolume.setTextColor(activity.getColor(R.color.colorAccent));
                break;
            case 3:
                companion = TrimMediaActivity.Companion;
                activity.clickView(view);
                break;
            case 4:
                companion = TrimMediaActivity.Companion;
                activity.clickView(view);
                break;
            case 5:
                companion = TrimMediaActivity.Companion;
                activity.playOrPause();
                break;
            default:
                companion = TrimMediaActivity.Companion;
                activity.cropRect.setEmpty();
                activity.selectFilterItem(-1);
                activity.showAngle = 0;
                activity.setupVirtualVideo();
                break;
        }
    }

}
