package app.editor.dialogs;

import android.content.Context;
import android.view.View;

import actions.ActionDispatcher;
import alerts.AlertHelper;
import app.download6.PhotoPickFragment;
import app.export.VideoEditExportListener;
import app.photo.quality.HdAdToggleCallback;
import app.photo.quality.QualityPickerPresenter;
import callbacks.CallbackDispatcher;
import confirm.ConfirmAction;
import network.NetworkHelper;
import progress.ExportProgressController;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/** Shared click listener; {@code kind} selects what is done with {@code target}. */
public final class ExportClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind; a mismatch only fails, with ClassCastException, when the
     * view is clicked.
     */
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
                // selection is not reported from here.
                if (editChoiceDialog.getBinding().radio1440.isChecked()) {
                    (editChoiceDialog.fullHdDialog = new ConfirmationDialog(editChoiceDialog.context,
                            "", "", "Cancel",
                            new ActionDispatcher(editChoiceDialog, 10), "", "", "Ok", "",
                            new CallbackDispatcher(editChoiceDialog, 14), false, 0L, "Export Full HD", false, true)).show();
                } else {
                    // Selected resolution, 720 when no other option is checked
                    editChoiceDialog.onQualitySelected.invoke(editChoiceDialog.getBinding().radio1440.isChecked() ? 1440
                            : editChoiceDialog.getBinding().radio1080.isChecked() ? 1080
                            : editChoiceDialog.getBinding().radio480.isChecked() ? 480 : 720);
                    // Dismissed only after the chosen resolution has been reported.
                    editChoiceDialog.dismiss();
                }
                return;
            }
            case 3: {
                VideoEditExportListener exportListener = (VideoEditExportListener) obj;
                Context context = exportListener.context;
                // Asks before cancelling an export; the No option has no listener attached.
                AlertHelper.showConfirm(context,
                        "", context.getString(R.string.cancel_export),
                        context.getString(R.string.yes),
                        new ConfirmAction(exportListener, 2), context.getString(R.string.no), null, false);
                return;
            }
            case 4: {
                ExportProgressController.EndAnimationListener endListener = (ExportProgressController.EndAnimationListener) obj;
                ExportProgressController controller = endListener.this$0;
                Context context = controller.context;
                String message = context.getString(R.string.cancel_export);
                Context context1 = controller.context;
                // Same confirmation as kind 3, but dispatched to the end-animation listener with
                // selector 3.
                AlertHelper.showConfirm(context,
                        "", message, context1.getString(R.string.yes),
                        new ConfirmAction(endListener, 3), context1.getString(R.string.no), null, false);
                return;
            }
            case 5: {
                QualityPickerPresenter presenter = (QualityPickerPresenter) obj;
                // Turning HD on while it is still locked opens the unlock dialog instead of
                // reporting the choice.
                if (presenter.getBinding().hdSwitch.isChecked() && !presenter.isHdUnlocked) {
                    (presenter.unlockDialog = new ConfirmationDialog(presenter.context,
                            "", "", "Cancel",
                            new ActionDispatcher(presenter, 11), "", "", "Ok", "",
                            new HdAdToggleCallback(presenter, 1), false, 0L, "", false, true)).show();
                } else {
                    // Reports the switch state as is, so false is passed when HD is off.
                    presenter.onHdSelected.invoke(presenter.getBinding().hdSwitch.isChecked());
                    presenter.dismiss();
                }
                return;
            }
            case 6: {
                PhotoPickFragment fragment = (PhotoPickFragment) obj;
                PhotoPickFragment.Companion companion = PhotoPickFragment.Companion;
                Context context = fragment.requireContext();
                // Without a connection the click does nothing and no message is shown.
                if (NetworkHelper.isConnected(context)) {
                    fragment.loadData();
                }
                return;
            }
            // Every kind outside 0 to 6 lands here, so target must then be a Snackbar.
            default: {
                BaseTransientBottomBar bar = (Snackbar) obj;
                PhotoPickFragment.Companion companion = PhotoPickFragment.Companion;
                bar.msjuzgtnxqwanvhjknvsanleiztmdmpb(3);
                return;
            }
        }
    }
}
