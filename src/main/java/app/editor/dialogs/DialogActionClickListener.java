/*
 * Click listener for an EditOptionsSheet. It maps a button index to an EditAction, passes that
 * action to the sheet's onAction callback, and then dismisses the sheet.
 */
package app.editor.dialogs;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final EditOptionsSheet owner;
    public final int buttonIndex;

    public DialogActionClickListener(EditOptionsSheet owner, int i) {
        this.buttonIndex = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0, 1 and 2 give RE_EDIT, RE_CREATE and EDIT_IN_VIDEO_EDITOR, and any other
        // index, such as 3, gives CANCEL. In every branch the callback runs before dismiss.
        switch (this.buttonIndex) {
            case 0: {
                EditOptionsSheet owner = this.owner;
                owner.onAction.invoke(EditOptionsSheet.EditAction.RE_EDIT);
                owner.dismiss();
                return;
            }
            case 1: {
                EditOptionsSheet owner2 = this.owner;
                owner2.onAction.invoke(EditOptionsSheet.EditAction.RE_CREATE);
                owner2.dismiss();
                return;
            }
            case 2: {
                EditOptionsSheet owner3 = this.owner;
                owner3.onAction.invoke(EditOptionsSheet.EditAction.EDIT_IN_VIDEO_EDITOR);
                owner3.dismiss();
                return;
            }
            default: {
                EditOptionsSheet owner4 = this.owner;
                owner4.onAction.invoke(EditOptionsSheet.EditAction.CANCEL);
                owner4.dismiss();
            }
        }
    }
}
