/*
 * Routes clicks from several dialogs, two export listeners, a photo fragment and a snackbar
 * through one listener class. The constructor's kind picks the branch, and target is cast to the
 * type that branch expects. Kinds 0, 1 and any unmatched kind just dismiss the target. Kinds 2 and
 * 5 report a quality choice through the target's callback and dismiss it, asking for confirmation
 * first on some choices. Kinds 3 and 4 ask whether to cancel an export and set the target's flag
 * on yes, and kind 6 reloads the fragment's data when getNetworkType reports a nonzero value.
 */
package app.editor.dialogs;

import android.content.Context;
import android.view.View;

import app.connectivity.UiHelpersKt;
import app.download.ScreenUtils;
import app.download6.PhotoPickFragment;
import app.export.VideoEditExportListener;
import app.photo.quality.HdAdToggleCallback;
import app.photo.quality.QualityPickerPresenter;
import app.video.compress.VideoExporter;

import com.google.android.material.snackbar.Snackbar;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/** Shared click listener; {@code kind} selects what is done with {@code target}. */
public final class ExportClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the runtime type of target, or the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ExportClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                UpdateDialog updateDialog = (UpdateDialog) obj;
                updateDialog.dismiss();
                return;
            case 1:
                MessageDialog messageDialog = (MessageDialog) obj;
                messageDialog.dismiss();
                return;
            case 2: {
                EditChoiceDialog editChoiceDialog = (EditChoiceDialog) obj;
                // Choosing 1440 asks for confirmation first and leaves this dialog open; the
                // selection is reported from the confirmation's Ok.
                if (editChoiceDialog.getBinding().quality1440Radio.isChecked()) {
                    // The positive button both reports 1440 and closes this dialog. Cancel passes
                    // a null listener, so nothing here dismisses the dialog and 1440 stays
                    // checked.
                    UiHelpersKt.showAlertDialog(editChoiceDialog.context, "Export Full HD", "", "Ok",
                            (dialog, which) -> {
                                editChoiceDialog.options.invoke(1440);
                                editChoiceDialog.dismiss();
                            }, "Cancel", null, false);
                } else {
                    // Selected resolution, 720 when no other option is checked
                    editChoiceDialog.options.invoke(editChoiceDialog.getBinding().quality1440Radio.isChecked() ? 1440
                            : editChoiceDialog.getBinding().quality1080Radio.isChecked() ? 1080
                            : editChoiceDialog.getBinding().quality480Radio.isChecked() ? 480 : 720);
                    editChoiceDialog.dismiss();
                }
                return;
            }
            case 3: {
                VideoEditExportListener exportListener = (VideoEditExportListener) obj;
                Context context = exportListener.activity;
                // The title is empty and only Yes acts, setting exportCancelled on the listener.
                // No passes a null listener and changes nothing here.
                UiHelpersKt.showAlertDialog(context,
                        "", context.getString(R.string.cancel_export),
                        context.getString(R.string.yes),
                        (dialog, which) -> exportListener.exportCancelled = true,
                        context.getString(R.string.no), null, false);
                return;
            }
            case 4: {
                VideoExporter.ConfirmListener endListener = (VideoExporter.ConfirmListener) obj;
                // The confirmation's Context comes from the VideoExporter reached through the
                // listener's outer field, and Yes sets that exporter's cancelled flag.
                VideoExporter controller = endListener.outer;
                Context context = controller.activity;
                String message = context.getString(R.string.cancel_export);
                // Same confirmation as kind 3, for the template export.
                UiHelpersKt.showAlertDialog(context,
                        "", message, context.getString(R.string.yes),
                        (dialog, which) -> controller.cancelled = true,
                        context.getString(R.string.no), null, false);
                return;
            }
            case 5: {
                QualityPickerPresenter presenter = (QualityPickerPresenter) obj;
                // Choosing HD while it comes with an ad asks first; its Ok finishes the HD choice.
                if (presenter.getBinding().quality1080Radio.isChecked() && !presenter.hdWithoutAd) {
                    // Cancel passes a null listener and nothing here dismisses the presenter, so
                    // the picker remains open with HD still checked.
                    UiHelpersKt.showAlertDialog(presenter.context, "", "", "Ok",
                            (dialog, which) -> new HdAdToggleCallback(presenter, 1).invoke(Boolean.TRUE),
                            "Cancel", null, true);
                } else {
                    // Reports the HD choice as is, so false is passed when HD is off.
                    presenter.onAdToggle.invoke(presenter.getBinding().quality1080Radio.isChecked());
                    presenter.dismiss();
                }
                return;
            }
            case 6: {
                PhotoPickFragment fragment = (PhotoPickFragment) obj;
                PhotoPickFragment.Companion companion = PhotoPickFragment.Companion;
                Context context = fragment.requireContext();
                // Data is reloaded only when getNetworkType returns something other than 0;
                // otherwise the click has no effect.
                if (ScreenUtils.getNetworkType(context) != 0) {
                    fragment.loadData();
                }
                return;
            }
            default: {
                // Every kind not matched above lands here, so target must be a Snackbar for any
                // such kind.
                Snackbar bar = (Snackbar) obj;
                bar.dismiss();
                return;
            }
        }
    }
}
