/*
 * Builds one of two objects for a preview activity, chosen by the index fixed at construction.
 * Index 0 yields a ScreenFactory over the app's repository, and any other index yields a
 * PreviewControlsPresenter for the activity and its host.
 */
package app.preview;

import app.preview.controls.PreviewControlsPresenter;
import app.preview.controls.PreviewHost;

import app.util.KotlinIntrinsics;

import com.dralatro.maker.l.vae.model.VAETemplateInfo;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import app.ads6.ScreenFactory;

import app.callback2.NoArgFunction;

public final class PreviewSupplier implements NoArgFunction {
    public final int index;
    public final VidoPreviewActivity activity;

    public PreviewSupplier(VidoPreviewActivity vidoPreviewActivity, int i) {
        this.index = i;
        this.activity = vidoPreviewActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        VidoPreviewActivity vidoPreviewActivity = this.activity;
        switch (i) {
            case 0:
                return new ScreenFactory(vidoPreviewActivity.getApp().getRepository());
            default:
                PreviewHost previewHost = vidoPreviewActivity.host;
                VAETemplateInfo vAETemplateInfo = vidoPreviewActivity.mAETemplateInfo;
                if (vAETemplateInfo != null) {
                    // The flag is true only when the template has text; for example, getTextNum()
                    // of 3 gives true and 0 gives false.
                    return new PreviewControlsPresenter(vidoPreviewActivity, previewHost, vAETemplateInfo.getTextNum() != 0);
                }
                // With no template info the method never returns. If requireNonNull comes back,
                // throw null raises a NullPointerException.
                KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                throw null;
        }
    }
}
