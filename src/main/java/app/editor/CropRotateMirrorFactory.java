/*
 * Builds one of two objects for a CropRotateMirrorActivity each time invoke is called, chosen by
 * the kind fixed at construction. Kind 0 inflates the crop and rotate layout binding from the
 * activity's layout inflater. Any other kind builds a RatioAdapter over every crop ratio preset,
 * with a Glide request manager tied to the activity.
 */
package app.editor;

import com.dralatro.ve.activity.CropRotateMirrorActivity;

import java.util.ArrayList;

import app.callback2.NoArgFunction;
import app.clip.CropRatio;
import app.download3.RatioAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.ui.binding.VideoRotateCropBinding;

public final class CropRotateMirrorFactory implements NoArgFunction {
    public final int kind;
    public final CropRotateMirrorActivity activity;

    public CropRotateMirrorFactory(CropRotateMirrorActivity cropRotateMirrorActivity, int i) {
        this.kind = i;
        this.activity = cropRotateMirrorActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CropRotateMirrorActivity cropRotateMirrorActivity = this.activity;
        switch (i) {
            case 0:
                return VideoRotateCropBinding.inflate(cropRotateMirrorActivity.getLayoutInflater());
            // Every nonzero kind lands here, not only 1, and each call builds a fresh preset list
            // and a new adapter.
            default:
                ArrayList createAllCropRatios = CropRatio.CropRatioPresets.createAllCropRatios(cropRotateMirrorActivity);
                RequestManager imageRequest = Glide.with(cropRotateMirrorActivity);
                return new RatioAdapter(cropRotateMirrorActivity, createAllCropRatios, imageRequest);
        }
    }
}
