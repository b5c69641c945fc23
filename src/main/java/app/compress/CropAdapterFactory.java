/*
 * Supplies one of two lazily built values for a crop screen, chosen by the index fixed at
 * construction: index 0 returns the screen's binding, and any other index builds a ratio adapter.
 */
package app.compress;

import app.callback2.FunctionProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dralatro.ui.screen.tool.CropVideoActivity;

import java.util.ArrayList;

public final class CropAdapterFactory implements FunctionProvider.NoArgFunction {

    public final int index;
    public final CropVideoActivity activity;

    public CropAdapterFactory(CropVideoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (this.index == 0) {
            return this.activity.getBinding();
        }
        CropVideoActivity ctx = this.activity;
        CropVideoActivity.Launcher launcher = CropVideoActivity.Launcher;
        // Every preset crop ratio for this context feeds the adapter, with a Glide request manager
        // tied to the same activity.
        ArrayList list = app.clip.CropRatio.CropRatioPresets.createAllCropRatios(ctx);
        RequestManager builder = Glide.with(ctx);
        return new app.download3.RatioAdapter(ctx, list, builder);
    }
}
