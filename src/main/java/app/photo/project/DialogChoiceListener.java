/*
 * Handles a dialog click by deleting the project found at a position fixed at construction. It
 * looks the item up in the activity's adapter, then runs the deletion as a coroutine in the
 * activity's lifecycle scope. The which argument is not read, so the outcome does not depend on
 * the button pressed.
 */
package app.photo.project;

import android.content.DialogInterface;

import app.core2.CoroutineBuilders;

import app.photo.PhotoTemplateInfoItem;


import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final PhotoProjectActivity activity;
    public final int position;

    public DialogChoiceListener(PhotoProjectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoProjectActivity projectActivity = activity;
        int index = position;
        int i = PhotoProjectActivity.defaultMode;
        // getOrNull yields null when the index is outside the list, for example after items
        // changed while the dialog was open, so the click does nothing instead of throwing.
        PhotoTemplateInfoItem item = (PhotoTemplateInfoItem) kotlin.collections.CollectionsKt.getOrNull(projectActivity.getAdapter().getItems(), index);
        if (item == null) {
            return;
        }
        // The lifecycle scope ties the deletion to the activity, which cancels it when the
        // activity is destroyed.
        CoroutineBuilders.launch(
            CoroutineBuilders.lifecycleScope(projectActivity), null,
            null, (scope, continuation) -> new ProjectDeleter(projectActivity, item).delete(continuation), 3);
    }
}
