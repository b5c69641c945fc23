package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.utils.SysAlertDialog;

/**
 * Stops saving the wav output, shows the voice panel and dismisses the loading dialog.
 */
public class CancelLoadingClickListener implements View.OnClickListener {

    public final SubtitleEditFragment owner;

    public CancelLoadingClickListener(SubtitleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SubtitleEditFragment f = owner;
        // Clearing b_savewav ends the wav save before the panel returns.
        f.ttsBasic.b_savewav = false;
        f.showVoicePanel();
        SysAlertDialog.cancelLoadingDialog();
    }
}
