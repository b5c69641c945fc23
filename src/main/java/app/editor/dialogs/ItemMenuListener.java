/*
 * Forwards a click on one ExportSheet menu item to the sheet's onAction callback, then dismisses
 * the sheet. Code 0 maps to RENAME, 1 to DUPLICATE and 2 to DELETE; any other code maps to CANCEL.
 */
package app.editor.dialogs;

import android.view.View;

public final class ItemMenuListener implements View.OnClickListener {
    public final int action;
    public final app.editor.dialogs.ExportSheet owner;

    public ItemMenuListener(app.editor.dialogs.ExportSheet owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        app.editor.dialogs.ExportSheet owner = this.owner;
        switch (action) {
            case 0:
                // In every branch the callback runs before dismiss, while the sheet is still
                // showing.
                owner.onAction.invoke(ExportSheet.Action.RENAME);
                owner.dismiss();
                return;
            case 1:
                owner.onAction.invoke(ExportSheet.Action.DUPLICATE);
                owner.dismiss();
                return;
            case 2:
                owner.onAction.invoke(ExportSheet.Action.DELETE);
                owner.dismiss();
                return;
            // Codes outside 0 to 2, including negatives, are treated as CANCEL.
            default:
                owner.onAction.invoke(ExportSheet.Action.CANCEL);
                owner.dismiss();
                return;
        }
    }
}
