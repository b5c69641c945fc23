/*
 * Click listener that gives a yes or no answer to an ExitConfirmDialog through its onResult
 * callback. Button index 0 sends false, and any other index sends true.
 */
package app.editor.dialogs;

import android.view.View;

public final class BooleanSetClickListener implements View.OnClickListener {
    public final ExitConfirmDialog owner;
    public final int buttonIndex;

    public BooleanSetClickListener(ExitConfirmDialog owner, int i) {
        this.buttonIndex = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special: for example, index 1 and index 7 both reach default and report TRUE.
        switch (this.buttonIndex) {
            case 0: {
                ExitConfirmDialog owner = this.owner;
                owner.onResult.invoke(Boolean.FALSE);
                return;
            }
            default: {
                ExitConfirmDialog owner2 = this.owner;
                owner2.onResult.invoke(Boolean.TRUE);
            }
        }
    }
}
