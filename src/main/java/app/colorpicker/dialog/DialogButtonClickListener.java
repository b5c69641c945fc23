/*
 * Handles clicks on the picker fragment's buttons, with the action code choosing what happens.
 * Code 0 dismisses the fragment. Any other code fetches content, but only when ViewUtils.isGranted
 * approves the fragment's context.
 */
package app.colorpicker.dialog;

import android.content.Context;
import android.view.View;

import app.callback.ViewUtils;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final PickerDialogFragment fragment;
    public final int action;

    public DialogButtonClickListener(PickerDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PickerDialogFragment.Companion companion = PickerDialogFragment.Companion;
                fragment.dismiss();
                return;

            default:
                PickerDialogFragment.Companion companion2 = PickerDialogFragment.Companion;
                // requireContext throws if the fragment is not attached.
                Context context = fragment.requireContext();
                context.getClass();
                if (ViewUtils.isGranted(context)) fragment.fetchContent();
        }
    }
}
