package app.editor;

import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.ve.activity.TrimMediaActivity;

public final class TrimCropListener implements CropView.ICropListener {

    public final TrimMediaActivity activity;

    public TrimCropListener(TrimMediaActivity trimMediaActivity) {
        super();
        activity = trimMediaActivity;
    }

    @Override
    public void onMove() {

    }

    /**
     * A tap on the crop view plays or pauses the preview. Crop moves are ignored.
     */
    @Override
    public void onPlayState() {
        activity.playOrPause();
    }
}
