package app.editor;

import com.dralatro.ve.activity.CropRotateMirrorActivity;

import java.util.ArrayList;

import app.callback2.NoArgFunction;
import app.clip.CropRatioPresets;
import app.crop.CropPresetAdapter;
import app.image.ImageRequest;
import app.ui.binding.VideoRotateCropBinding;

/**
 * Builds one of two objects for the crop screen, chosen by kind, and creates a new one on each
 * invoke.
 */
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
            // Kind 0 inflates the view binding, and every other value yields the crop ratio
            // adapter.
            case 0:
                CropRotateMirrorActivity.FromPicKeyHolder fromPicKeyHolder = CropRotateMirrorActivity.fromPicKey;
                return VideoRotateCropBinding.inflate(cropRotateMirrorActivity.getLayoutInflater());
            default:
                CropRotateMirrorActivity.FromPicKeyHolder fromPicKeyHolder2 = CropRotateMirrorActivity.fromPicKey;
                CropRatioPresets.INSTANCE.getClass();
                // The preset list and the image request are both bound to this activity.
                ArrayList createAllCropRatios = CropRatioPresets.Factory.createAllCropRatios(cropRotateMirrorActivity);
                ImageRequest imageRequest = com.bumptech.glide.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.optjqnetsgivzxutmqpouawpqtuurbbk(cropRotateMirrorActivity)
                        .vdvwtymvdmxrncjekgbhsljxssucmupk(cropRotateMirrorActivity);
                return new CropPresetAdapter(cropRotateMirrorActivity, createAllCropRatios, imageRequest);
        }
    }
}
