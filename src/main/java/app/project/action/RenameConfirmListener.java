/*
 * Confirms a rename dialog. It reads the dialog's text field, stores the text on one project item,
 * and redraws that item's row in the activity's adapter. It then starts a background job in the
 * view model's scope with the store and item, and closes the dialog. The item, row position and
 * dialog are all fixed at construction, so each listener serves a single dialog and item.
 */
package app.project.action;

import android.view.View;
import android.widget.EditText;

import app.ads6.AdPreloadCoroutine;
import app.ads6.PageStore;
import app.core2.CoroutineBuilders;
import app.draft.DraftVideoRecord;
import app.ui.binding.RenameDialogBinding;

import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import androidx.lifecycle.ViewModelKt;

public final class RenameConfirmListener implements View.OnClickListener {

  public final RenameDialogBinding dialogHolder;
  public final DraftVideoRecord projectItem;
  public final VideoProjectActivity activity;
  public final int position;
  public final androidx.appcompat.app.AlertDialog dialog;

  public RenameConfirmListener(
      RenameDialogBinding dialogHolder,
      DraftVideoRecord projectItem,
      VideoProjectActivity activity,
      int position,
      androidx.appcompat.app.AlertDialog dialog
  ) {
    this.dialogHolder = dialogHolder;
    this.projectItem = projectItem;
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int i = VideoProjectActivity.DEFAULT_MODE;

    EditText editText = dialogHolder.textField.getEditText();
    String newName = String.valueOf(editText != null ? editText.getText() : null);

    // The item is changed before the row is notified, so the rebinding at this position shows the
    // new name; position must be the item's index in the adapter.
    projectItem.draftPath = newName;
    activity.getAdapter().notifyItemChanged(position);

    // Save the changed project in the background
    PageStore store = (PageStore) activity.viewModelLazy.getValue();
    // The job runs in the view model's scope rather than the dialog's, so dismissing the dialog
    // does not cancel it.
    CoroutineBuilders.launch(
        ViewModelKt.getViewModelScope(store),
        null,
        null,
        new AdPreloadCoroutine(store, projectItem, null),
        3
    );

    dialog.dismiss();
  }
}
