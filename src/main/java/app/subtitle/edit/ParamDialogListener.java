/*
 * Handles a dialog button for a FilterConfigFragment, acting on the option fixed at construction
 * rather than on the clicked button. Option 0 restores the saved filter parameters and reports
 * cancel through the callback, resetting all values instead when nothing is saved. Option 1
 * reapplies the current parameters, and any other option resets the values and clears the
 * adjustment flag.
 */
package app.subtitle.edit;

import android.content.DialogInterface;

import com.dralatro.maker.publik.utils.IMediaParamImp;

public final class ParamDialogListener implements DialogInterface.OnClickListener {
    public final int option;
    public final FilterConfigFragment owner;

    public ParamDialogListener(FilterConfigFragment owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = option;
        FilterConfigFragment fragment = owner;
        switch (i) {
            case 0:
                IMediaParamImp filterParams = fragment.filterParams;
                if (filterParams != null) {
                    // Restore the saved adjustment values
                    fragment.brightness = filterParams.getBrightness();
                    fragment.contrast = fragment.filterParams.getContrast();
                    fragment.saturation = fragment.filterParams.getSaturation();
                    fragment.sharpen = fragment.filterParams.getSharpen();
                    fragment.vignette = fragment.filterParams.getVignette();
                    fragment.whiteBalance = fragment.filterParams.getWhite();
                    fragment.vignetteId = fragment.filterParams.getVignetteId();
                    // All the fields are copied first, so pushParamsToFilter sends the full
                    // restored set before applyFilter(0.0F) runs.
                    fragment.pushParamsToFilter();
                    fragment.applyFilter(0.0F);
                } else {
                    fragment.resetAllValues();
                }
                // Reached from both branches, so cancel is reported whether or not saved
                // parameters existed.
                fragment.callback.onCancel();
                return;
            case 1:
                fragment.pushParamsToFilter();
                return;
            default:
                fragment.resetAllValues();
                fragment.hasAdjustments = false;
                return;
        }
    }
}
