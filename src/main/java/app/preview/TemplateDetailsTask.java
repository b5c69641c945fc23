/*
 * Runs one of three actions for a TemplateDetailsActivity, chosen by the integer given at
 * construction: show the create-button ad with a follow-up handler, build an album view-model
 * factory from the app repository, or mark the activity as downloading.
 */
package app.preview;

import kotlin.Unit;
import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import app.ads6.AlbumViewModelFactory;
import app.callback2.NoArgFunction;

public final class TemplateDetailsTask implements NoArgFunction {
    // Selects which action this instance runs in invoke()
    public final int classId;
    public final TemplateDetailsActivity activity;

    public TemplateDetailsTask(TemplateDetailsActivity templateDetailsActivity, int i) {
        this.classId = i;
        this.activity = templateDetailsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        TemplateDetailsActivity templateDetailsActivity = this.activity;
        switch (i) {
            case 0:
                AdConfig2.instance.getClass();
                // Shows the ad for the CREATE_BTN screen using AdConfig2.createBtn, passing a
                // TemplateDetailsToggleHandler built with id 1.
                AdLauncher.showAds(templateDetailsActivity, ScreenType.CREATE_BTN, AdConfig2.createBtn, new TemplateDetailsToggleHandler(templateDetailsActivity, 1));
                return Unit.INSTANCE;
            case 1:
                return new AlbumViewModelFactory(templateDetailsActivity.getApp().getRepository());
            default:
                // Any id other than 0 or 1 sets the activity's downloading flag; nothing here
                // clears it.
                templateDetailsActivity.downloading = true;
                return Unit.INSTANCE;
        }
    }
}
