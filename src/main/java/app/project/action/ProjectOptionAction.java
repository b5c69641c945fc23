/*
 * Turns one callback argument into one of two results, depending on which constructor built the
 * object. In the video project form, the argument is an export sheet action. Rename opens a styled
 * dialog prefilled with the draft path. Duplicate starts a copy task in the page store's view
 * model scope. Delete marks the record and asks the activity to confirm. Each of these logs a
 * click labelled with the option. In the saved photo form, the argument is a confirmation flag;
 * when true, the adapter item is removed, the fragment's layout is refreshed and a deletion is
 * logged.
 */
package app.project.action;

import kotlin.Unit;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import analytics.ShareAnalytics;
import app.callback2.OneArgFunction;
import app.colorpicker.dialog.DismissClickListener;
import app.core2.CoroutineBuilders;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.draft.DraftVideoRecord;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelKt;
import app.media.scan.PhotoToolFragment;
import app.editor.dialogs.ExportSheet;
import app.ads6.DraftCopyTask;
import app.ads6.PageStore;
import app.search.adapter.AdapterBase;
import app.ui.binding.RenameDialogBinding;

public final class ProjectOptionAction implements OneArgFunction {
    // 0: option picked for a video project, 1: delete confirmation result for a saved photo
    public final int state;
    /**
     * Holds the activity for state 0 or the adapter for state 1, cast back in invoke according to
     * state.
     */
    public final Object target;
    /**
     * Holds the draft record for state 0 or the photo fragment for state 1.
     */
    public final Object data;
    /**
     * Index of the item in its list, used to remove the adapter item and passed on to the rename
     * confirmation.
     */
    public final int position;

    /**
     * Video project form: state 0, so invoke expects an ExportSheet.Action as its argument.
     */
    public ProjectOptionAction(VideoProjectActivity videoProjectActivity, DraftVideoRecord draftVideoRecord, int i) {
        this.state = 0;
        this.target = videoProjectActivity;
        this.data = draftVideoRecord;
        this.position = i;
    }

    /**
     * Saved photo form: the position comes before the fragment here, unlike the other
     * constructor's argument order.
     */
    public ProjectOptionAction(AdapterBase adapterBase, int i, PhotoToolFragment photoToolFragment) {
        this.state = 1;
        this.target = adapterBase;
        this.position = i;
        this.data = photoToolFragment;
    }

    /**
     * Returns Unit in every case, as the one-argument function contract requires; obj must be an
     * action for state 0 and a Boolean for state 1.
     */
    @Override
    public final Object invoke(Object obj) {
        // Label sent with the analytics event; it keeps this initial value if the action matches
        // none of the three cases below.
        String str = "un";
        switch (this.state) {
            case 0: {
                VideoProjectActivity activity = (VideoProjectActivity) this.target;
                DraftVideoRecord record = (DraftVideoRecord) this.data;
                ExportSheet.Action action = (ExportSheet.Action) obj;
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                switch (action) {
                    case RENAME:
                        str = "Rename";
                        // The binding supplies both the dialog's root view and the text field that
                        // is filled and watched further down.
                        RenameDialogBinding dialogLayout = RenameDialogBinding.inflate(activity.getLayoutInflater());
                        TextInputLayout enterName = dialogLayout.textField;
                        AlertDialog renameDialog = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_rounded).setView(dialogLayout.rootView).create();
                        renameDialog.setTitle("Enter project name");
                        renameDialog.setCancelable(true);
                        // Both buttons start with a dismiss listener; the positive button's click
                        // handling is replaced after the dialog is shown.
                        renameDialog.setButton(-1, activity.getString(R.string.ok), new DismissClickListener(1));
                        renameDialog.setButton(-2, activity.getString(R.string.cancel), new DismissClickListener(1));
                        // Show must come first: the window views and buttons are looked up after
                        // this, and getButton returns null before the dialog is created.
                        renameDialog.show();
                        Window window = renameDialog.getWindow();
                        if (window != null) {
                            window.clearFlags(131080);
                        }
                        if (window != null) {
                            window.setSoftInputMode(5);
                        }
                        // Each view is looked up by id in the dialog's window, and any lookup can
                        // yield null, so every styling step below is guarded on its own.
                        Window messageWindow = renameDialog.getWindow();
                        TextView messageView = messageWindow == null ? null : (TextView) messageWindow.findViewById(android.R.id.message);
                        Window titleWindow = renameDialog.getWindow();
                        TextView titleView = titleWindow == null ? null : (TextView) titleWindow.findViewById(R.id.alertTitle);
                        Window okWindow = renameDialog.getWindow();
                        TextView okView = okWindow == null ? null : (Button) okWindow.findViewById(android.R.id.button1);
                        Window cancelWindow = renameDialog.getWindow();
                        TextView cancelView = cancelWindow == null ? null : (Button) cancelWindow.findViewById(android.R.id.button2);
                        // Medium face for the message, bold face for the title and both buttons.
                        Typeface reg = ResourcesCompat.getFont(activity, R.font.google_sans_medium);
                        Typeface bold = ResourcesCompat.getFont(activity, R.font.googlesans_bold);
                        if (messageView != null) {
                            messageView.setTypeface(reg);
                        }
                        if (titleView != null) {
                            titleView.setTypeface(bold);
                        }
                        if (okView != null) {
                            okView.setTypeface(bold);
                        }
                        if (cancelView != null) {
                            cancelView.setTypeface(bold);
                        }
                        if (messageView != null) {
                            // getDimension returns pixels and setTextSize takes sp, so dividing by
                            // scaledDensity converts back: a dimension of 32 px at scaledDensity
                            // 2.0 gives 16.
                            messageView.setTextSize(activity.getResources().getDimension(R.dimen.font_16) / activity.getResources().getDisplayMetrics().scaledDensity);
                        }
                        if (titleView != null) {
                            titleView.setTextSize(activity.getResources().getDimension(R.dimen.font_18) / activity.getResources().getDisplayMetrics().scaledDensity);
                        }
                        if (okView != null) {
                            okView.setTextSize(activity.getResources().getDimension(R.dimen.font_14) / activity.getResources().getDisplayMetrics().scaledDensity);
                        }
                        if (cancelView != null) {
                            cancelView.setTextSize(activity.getResources().getDimension(R.dimen.font_14) / activity.getResources().getDisplayMetrics().scaledDensity);
                        }
                        Button positiveButton = renameDialog.getButton(-1);
                        Button negativeButton = renameDialog.getButton(-2);
                        if (negativeButton != null) {
                            negativeButton.setTextColor(Color.DKGRAY);
                        }
                        EditText editText = enterName.getEditText();
                        if (editText != null) {
                            // Fills in the draft path before the watcher is attached, so this
                            // initial text does not trigger the watcher.
                            editText.setText(record.draftPath);
                        }
                        EditText editText2 = enterName.getEditText();
                        if (editText2 != null) {
                            editText2.addTextChangedListener(new ButtonEnableWatcher(positiveButton));
                        }
                        if (positiveButton != null) {
                            // A click listener set on the shown button replaces the dialog's own
                            // handler, so a tap no longer dismisses automatically; the confirm
                            // listener receives the binding, record, activity, position and dialog
                            // to act on the entered name.
                            positiveButton.setOnClickListener(new RenameConfirmListener(dialogLayout, record, activity, position, renameDialog));
                        }
                        // Focus is requested last, once the window setup and listeners are in
                        // place.
                        enterName.requestFocus();
                        break;
                    case DUPLICATE:
                        str = "Duplicate";
                        PageStore prjViewModel = (PageStore) activity.viewModelLazy.getValue();
                        // Runs the copy in the view model's scope, so it is cancelled when that
                        // view model is cleared rather than being tied to this click.
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(prjViewModel), null, null, new DraftCopyTask(record, prjViewModel, null), 3);
                        break;
                    case DELETE:
                        str = "Delete";
                        // Marks only this record before opening the dialog; this call passes true,
                        // whereas the toolbar's delete button passes false.
                        record.dirty = true;
                        activity.showDeleteDialog(true);
                        break;
                }
                ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
                AnalyticsEvent eventValue = AnalyticsEvent.VIDEO_PROJECT_OPTION_CLICK;
                // Logs one click event per invocation, labelled Rename, Duplicate, Delete or the
                // initial value.
                ShareAnalytics.trackEvent$default(shareAnalytics, eventValue, null, null, null, null, null, null, str, null, 382);
                return Unit.INSTANCE;
            }
            default: {
                AdapterBase adapter = (AdapterBase) this.target;
                int position = this.position;
                PhotoToolFragment fragment = (PhotoToolFragment) this.data;
                Boolean it = (Boolean) obj;
                PhotoToolFragment.Companion companion = PhotoToolFragment.Companion;
                // Only a true answer deletes; on false the method returns without changes or
                // logging.
                if (it.booleanValue()) {
                    // The item is removed first, so the fragment's refresh runs after the adapter
                    // has changed.
                    adapter.removeItem(position);
                    fragment.updateStateLayout();
                    ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
                    AnalyticsEvent eventValue = AnalyticsEvent.SAVED_PHOTO_DELETED;
                    shareAnalytics.getClass();
                    ShareAnalytics.trackEvent$default(shareAnalytics, eventValue, null, null, null, null, null, null, null, null, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
