/*
 * Opens a watermark removal dialog when its view is clicked, choosing by actionType between the
 * quote editor and the video editor. Each branch casts the shared BaseActivity to the matching
 * editor. It then builds a WatermarkRemoveDialog with fixed texts, two callbacks bound to that
 * activity, and the stored boolean and delay. Finally it stores the dialog on a field of the
 * activity and shows it.
 */
package app.delayed.reveal;

import android.view.View;

import app.ui.callbacks.CallbackDispatcher;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import app.editor.VideoEditAction;

import app.editor.dialogs.WatermarkRemoveDialog;

public final class WatermarkClickListener implements View.OnClickListener {
    public final int actionType;
    public final BaseActivity activity;
    public final boolean rewardRequired;
    public final long delayMillis;

    /**
     * The arguments are only stored here; rewardRequired and delayMillis are passed unchanged to
     * the dialog on every click.
     */
    public WatermarkClickListener(BaseActivity baseActivity, boolean shouldDismissOnCancel, long dialogAdCountdownMillis, int i) {
        this.actionType = i;
        this.activity = baseActivity;
        this.rewardRequired = shouldDismissOnCancel;
        this.delayMillis = dialogAdCountdownMillis;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        BaseActivity activity = this.activity;
        // 0 opens the dialog for the quote editor, any other value for the video editor
        switch (i) {
            case 0: {
                // actionType 0 needs the activity to be a QuoteCreateActivity and any other value
                // needs a VideoEditActivity, or the cast throws ClassCastException.
                QuoteCreateActivity quoteCreateActivity = (QuoteCreateActivity) activity;
                String dialogTitle = "Remove Watermark";
                String dialogDescription = "Watch a complete video to remove the watermark from quotes.";
                String positiveButtonText = "Cancel";
                // The two branches differ in their texts, their callbacks, the label Quotes or
                // Image Template, and the last int argument, which is 24576 here and 16384 for
                // video.
                WatermarkRemoveDialog dialog = new WatermarkRemoveDialog(quoteCreateActivity, dialogTitle, dialogDescription, positiveButtonText, new CoroutineCollectorAction(quoteCreateActivity, 0), "Watermark Removed", "You have successfully remove watermark from quotes. Now you can save quotes without watermark.", "Ok", "\nNext video ads available after", new CallbackDispatcher(quoteCreateActivity, 6), this.rewardRequired, this.delayMillis, "Quotes", false, false, 24576, null);
                // The dialog is kept on the activity before it is shown, so the activity holds a
                // reference to the dialog it opened.
                quoteCreateActivity.adLoader = dialog;
                dialog.show();
                return;
            }
            default: {
                VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
                VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
                String dialogTitle = "Remove Watermark";
                String dialogDescription = "Watch a complete video ad to remove the watermark.";
                String positiveButtonText = "Cancel";
                WatermarkRemoveDialog dialog = new WatermarkRemoveDialog(videoEditActivity, dialogTitle, dialogDescription, positiveButtonText, new CoroutineCollectorAction(videoEditActivity, 6), "Watermark Removed", "You have successfully remove watermark from video. Now you can save video without watermark.", "Ok", "\nNext video ads available after", new VideoEditAction(videoEditActivity, 1), this.rewardRequired, this.delayMillis, "Image Template", false, false, 16384, null);
                videoEditActivity.editState = dialog;
                dialog.show();
                return;
            }
        }
    }
}
