/*
 * Click handler for one entry of a PosterTextStyleSheet. It passes the clicked view to the sheet's
 * listener field, reading that field at click time, and then dismisses the sheet. The position
 * given at construction only picks the switch branch.
 */
package app.poster.editor;

import android.view.View;

import app.callback2.FunctionProvider;

public final class ToolClickListener implements View.OnClickListener {
    public final int position;
    public final PosterTextStyleSheet tool;

    public ToolClickListener(PosterTextStyleSheet posterTextStyleSheet, int i) {
        // Any position other than 0 or 1 falls to the default branch.
        this.position = i;
        this.tool = posterTextStyleSheet;
    }

    @Override
    public final void onClick(View view) {
        // All three cases do the same thing: pass the view to the listener, then close the sheet.
        int i = this.position;
        PosterTextStyleSheet posterTextStyleSheet = this.tool;
        switch (i) {
            case 0:
                app.callback2.OneArgFunction oneArgFunction = posterTextStyleSheet.listener;
                if (oneArgFunction != null) {
                    // When a listener is set, a null view throws NullPointerException here, so
                    // neither the listener call nor dismiss is reached.
                    view.getClass();
                    oneArgFunction.invoke(view);
                }
                // The sheet closes even when no listener is set.
                posterTextStyleSheet.dismiss();
                return;
            case 1:
                app.callback2.OneArgFunction oneArgFunction2 = posterTextStyleSheet.listener;
                if (oneArgFunction2 != null) {
                    view.getClass();
                    oneArgFunction2.invoke(view);
                }
                posterTextStyleSheet.dismiss();
                return;
            default:
                app.callback2.OneArgFunction oneArgFunction3 = posterTextStyleSheet.listener;
                if (oneArgFunction3 != null) {
                    view.getClass();
                    oneArgFunction3.invoke(view);
                }
                posterTextStyleSheet.dismiss();
                return;
        }
    }
}
