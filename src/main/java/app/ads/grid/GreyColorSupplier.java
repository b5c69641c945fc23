/*
 * Supplies a value on demand from the owner's activity. The mode, fixed at construction, picks
 * which value invoke returns.
 */
package app.ads.grid;

import app.callback2.FunctionProvider.NoArgFunction;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class GreyColorSupplier implements NoArgFunction {
    public final CornerRadiusBinder owner;
    public final int mode;

    public GreyColorSupplier(CornerRadiusBinder cornerRadiusBinder, int i) {
        this.mode = i;
        this.owner = cornerRadiusBinder;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        CornerRadiusBinder cornerRadiusBinder = this.owner;
        // Mode 0 gives a Glide request manager for the activity; any other mode boxes the grey
        // color.
        switch (i) {
            case 0:
                return com.bumptech.glide.Glide.with(cornerRadiusBinder.activity);
            default:
                return Integer.valueOf(cornerRadiusBinder.activity.getColor(R.color.grey));
        }
    }
}
