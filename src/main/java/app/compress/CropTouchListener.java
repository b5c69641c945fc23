package app.compress;

import binding.CropVideoBinding;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import imagecrop.CropListener;

public final class CropTouchListener implements CropListener {
    public final CropVideoActivity activity;

    public CropTouchListener(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove() {
        // Once reset is enabled, nothing more is done. Otherwise the confirm action is enabled
        // only when the crop width or height differs from the media size.
        if (((CropVideoBinding) activity.getBinding()).resetButton.isEnabled()) {
            return;
        }
        if (((CropVideoBinding) activity.getBinding()).cropView.getCrop().width() != activity.media.getWidth() || ((CropVideoBinding) activity.getBinding()).cropView.getCrop().height() != activity.media.getHeight()) {
            activity.setSureEnabled(true);
        }
    }

    @Override
    public void onPlayState() {
    }
}
