/*
 * One click listener is shared by two LookupFilterFragment buttons and chosen by id. Id 0 acts as
 * back or cancel, and any other id confirms through the fragment's editor.
 */
package app.subtitle.edit;

import android.view.View;

public final class EditorButtonClickListener2 implements View.OnClickListener {
    public final LookupFilterFragment fragment;
    public final int id;

    public EditorButtonClickListener2(LookupFilterFragment lookupFilterFragment, int i) {
        this.id = i;
        this.fragment = lookupFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LookupFilterFragment lookupFilterFragment = this.fragment;
                // With unsaved changes, back opens the cancel dialog instead of leaving. Otherwise
                // it calls onBack only if an editor is set.
                if (lookupFilterFragment.changed) {
                    lookupFilterFragment.showCancelDialog();
                    break;
                } else if (lookupFilterFragment.editor != null) {
                    lookupFilterFragment.editor.onBack();
                    break;
                }
                break;
            default:
                LookupFilterFragment lookupFilterFragment2 = this.fragment;
                if (lookupFilterFragment2.editor != null) {
                    // Clearing changed before onSure means a later back tap goes straight to
                    // onBack without the cancel dialog.
                    lookupFilterFragment2.changed = false;
                    lookupFilterFragment2.editor.onSure();
                    break;
                }
                break;
        }
    }
}
