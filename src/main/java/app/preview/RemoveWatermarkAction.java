/*
 * When invoked with a clicked View, builds and shows a watermark-removal dialog for the preview
 * activity. It passes on the reward flag and time fixed at construction, then returns Unit so it
 * fits the one-argument callback interface.
 */
package app.preview;

import kotlin.Unit;
import android.view.View;

import com.dralatro.ui.screen.video.VidoPreviewActivity;

import app.callback2.OneArgFunction;
import app.editor.dialogs.WatermarkRemoveDialog;
import app.poster.editor.ClickAction;

public final class RemoveWatermarkAction implements OneArgFunction {
    public final VidoPreviewActivity activity;
    public final boolean rewarded;
    public final long time;

    public RemoveWatermarkAction(VidoPreviewActivity activity, boolean rewarded, long time) {
        this.activity = activity;
        this.rewarded = rewarded;
        this.time = time;
    }

    @Override // app.callback2.OneArgFunction
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-View argument; the View is not read after
        // this.
        View it = (View) obj;
        ClickAction onBuyPro = new ClickAction(13);
        VidoPreviewActivity vidoPreviewActivity = activity;
        SuspendLambda dialogCallback = new SuspendLambda(vidoPreviewActivity, 1);
        // rewarded and time go to the dialog unchanged, together with the button texts, the buy
        // action and the completion callback.
        WatermarkRemoveDialog waitDialog = new WatermarkRemoveDialog(vidoPreviewActivity, "Remove Watermark", "Watch a complete video ad to remove the watermark.","Cancel",onBuyPro, "Watermark Removed", "You have successfully remove watermark from video. Now you can save video without watermark.", "Ok", "\nNext video ads available after",dialogCallback,this.rewarded, this.time,"Image Template",false,false,16384,null);
        waitDialog.show3();
        return Unit.INSTANCE;
    }
}
