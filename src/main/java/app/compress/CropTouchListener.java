package app.compress;

import app.ui.binding.CropLayoutBinding;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import imagecrop.CropListener;

public final class CropTouchListener implements CropListener {
    public final CropVideoActivity activity;

    public CropTouchListener(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove() {
        // Once the confirm action is on, nothing more is done. Otherwise the confirm action is enabled
        // only when the crop width or height differs from the media size.
        if (((CropLayoutBinding) activity.getBinding()).sureButton.isEnabled()) {
            return;
        }
        if (((CropLayoutBinding) activity.getBinding()).cropView.getCrop().width() != activity.media.getWidth() || ((CropLayoutBinding) activity.getBinding()).cropView.getCrop().height() != activity.media.getHeight()) {
            activity.setSureEnabled(true);
        }
    }

    @Override
    public void onPlayState() {
    }
}
