/*
 * Routes a boolean result back into QualityPickerPresenter, with the mode fixed at construction
 * choosing the action. The presenter creates mode 0 itself when it queries its activity's launch
 * task for the HD key.
 */
package app.photo.quality;

import kotlin.Unit;
import app.callback2.OneArgFunction;


// Mode 0 updates the HD option label; other modes finish the HD selection when the result is true.
public final class HdAdToggleCallback implements OneArgFunction {

    public final int mode;
    public final QualityPickerPresenter presenter;

    public HdAdToggleCallback(QualityPickerPresenter qualityPickerPresenter, int mode) {

        this.mode = mode;
        this.presenter = qualityPickerPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean value;
        switch (this.mode) {
            case 0:
                value = ((Boolean) obj).booleanValue();
                // The flag stores the inverse, so a true result marks HD as needing the ad and
                // adds the "(Ad)" suffix to the label.
                presenter.hdWithoutAd = !value;
                presenter.getBinding().quality1080Radio.setText("HD quality".concat(value ? "(Ad)" : ""));
                break;
            default:
                value = ((Boolean) obj).booleanValue();
                // A false result leaves the dialog open and does not call onAdToggle.
                if (value) {
                    presenter.activity.getAppLaunchTask().fetchData("p_hd" + presenter.qualityOption.getId());
                    presenter.dismiss();
                    presenter.onAdToggle.invoke(Boolean.TRUE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
