/*
 * Boolean callback whose behaviour is fixed by the index given at construction. Index 0 runs the
 * activity's superclass back-press path, 1 reloads asset data for the current template if there is
 * one, and other indexes hide the content frame when the argument is false. Every branch returns
 * Unit.INSTANCE.
 */
package app.preview;

import kotlin.Unit;
import android.view.View;

import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import app.ui.binding.ActivityTemplateDetailsBinding;

import app.callback2.OneArgFunction;


import video.api.MediaItem;

public final class TemplateDetailsToggleHandler
        implements OneArgFunction {
    public final int index;
    public final TemplateDetailsActivity activity;

    public TemplateDetailsToggleHandler(TemplateDetailsActivity templateDetailsActivity, int i) {
        this.index = i;
        this.activity = templateDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        TemplateDetailsActivity templateDetailsActivity = this.activity;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // The value is unused, but getClass throws for a null argument.
                bool.getClass();
                templateDetailsActivity.invokeSuperBackPressed();
                return Unit.INSTANCE;
            case 1:
                bool.getClass();
                MediaItem template = templateDetailsActivity.template;
                if (template != null) {
                    templateDetailsActivity.loadAssetData(template);
                }
                return Unit.INSTANCE;
            default:
                // Unboxing throws on null too, and a true argument leaves visibility as it was.
                if (!bool.booleanValue()) {
                    View view = ((ActivityTemplateDetailsBinding) templateDetailsActivity.getBinding()).contentFrame;
                    view.getClass();
                    // 8 is View.GONE, so the frame stops taking up layout space.
                    view.setVisibility(8);
                }
                return Unit.INSTANCE;
        }
    }
}
