/*
 * Turns one of five UI reactions on the photo template detail screen into a callback, where the
 * action code fixed at construction selects what invoke does with its argument. Code 0 ignores the
 * argument and returns the activity's back ad, while every other code casts the argument to
 * Boolean and updates the activity or its view binding.
 */
package app.download2;

import kotlin.Unit;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ViewUtils;
import app.callback2.FunctionProvider;
import app.ui.binding.ActivityPhotoTemplateDetailBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;


public final class ActivityUiAction implements FunctionProvider.OneArgFunction {
    public final int action;
    public final PhotoTemplateDetailActivity activity;

    public ActivityUiAction(PhotoTemplateDetailActivity photoTemplateDetailActivity, int i) {
        this.action = i;
        this.activity = photoTemplateDetailActivity;
    }

    @Override // app.callback2.FunctionProvider.OneArgFunction
    public final Object invoke(Object value) {
        // Codes 0 to 3 have their own branches, and any other code falls to default, which
        // configures the create button.
        switch (this.action) {
            case 0:
                // The argument is never read on this path, so a null argument works here but would
                // fail the Boolean cast in every other branch.
                return this.activity.getBackAd();
            case 1:
                boolean booleanValue = ((Boolean) value).booleanValue();
                if (booleanValue) {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            case 2:
                if (!((Boolean) value).booleanValue()) {
                    View frameLayout = ((ActivityPhotoTemplateDetailBinding) this.activity.getBinding()).frameLayout;
                    // 8 is View.GONE, so false removes the frame layout from layout, while true
                    // leaves its current visibility as it was.
                    frameLayout.setVisibility(8);
                }
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                AppCompatImageView gemIcon = ((ActivityPhotoTemplateDetailBinding) this.activity.getBinding()).ivGem;
                ViewUtils.setVisible(gemIcon, booleanValue2);
                return Unit.INSTANCE;
            default:
                // True passes the unlock label with the flag true and false passes the create
                // label with the flag false, and both attach a new PhotoTemplateClickListener
                // built with 0.
                boolean booleanValue3 = ((Boolean) value).booleanValue();
                String string = this.activity.getString(R.string.create);
                String string2 = this.activity.getString(R.string.unlock);
                ((ActivityPhotoTemplateDetailBinding) this.activity.getBinding()).ibCreate.setupButton(booleanValue3 ? string2 : string, booleanValue3, new PhotoTemplateClickListener(this.activity, 0));
                return Unit.INSTANCE;
        }
    }
}
