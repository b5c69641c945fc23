/*
 * Supplies one of two values for a ProportionFragment, chosen by mode: 0 returns the auto crop
 * ratio presets for the fragment's context, and any other mode builds a RatioAdapter over the
 * fragment's items with a Glide request manager tied to the fragment.
 */
package app.subtitle.edit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import app.callback2.NoArgFunction;
import app.clip.CropRatio;
import app.download3.RatioAdapter;

public final class PanelContentProvider implements NoArgFunction {
    public final ProportionFragment host;
    public final int mode;

    public PanelContentProvider(ProportionFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context ctx = host.requireContext();
                return CropRatio.CropRatioPresets.createAutoCropRatios(ctx);

            default:
                ProportionFragment fragment = host;
                // The items value is cast to ArrayList; a null value passes through the cast as
                // null.
                return new RatioAdapter(Objects.requireNonNull
                        (fragment.requireActivity()), (ArrayList)
                        fragment.items.getValue(),
                        com.bumptech.glide.Glide.with(fragment));
        }
    }
}
