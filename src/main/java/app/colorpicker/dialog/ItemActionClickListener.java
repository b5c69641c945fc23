/*
 * Turns a click on a ChooserSheet entry into an ItemAction chosen by the code given at
 * construction, passes it to the sheet's callback when one is set, then closes the sheet. Codes 0
 * to 3 map to EDIT, DUPLICATE, SHARE and DELETE; any other code only closes the sheet.
 */
package app.colorpicker.dialog;

import android.view.View;

import app.callback2.OneArgFunction;

public final class ItemActionClickListener implements View.OnClickListener {

    public final int action;
    public final ChooserSheet owner;

    public ItemActionClickListener(ChooserSheet owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ChooserSheet owner = this.owner;
        switch (action) {
            case 0:
                ItemAction itemAction = ItemAction.EDIT;
                OneArgFunction oneArgFunction = owner.callback;
                // A null callback skips the report, but the sheet is still dismissed below.
                if (oneArgFunction != null)
                    oneArgFunction.invoke(itemAction);
                // Dismissal comes after the callback, so the callback runs while the sheet is
                // still shown.
                owner.dismiss();
                break;
            case 1:
                ItemAction itemAction2 = ItemAction.DUPLICATE;
                OneArgFunction oneArgFunction2 = owner.callback;
                if (oneArgFunction2 != null)
                    oneArgFunction2.invoke(itemAction2);
                owner.dismiss();
                break;
            case 2:
                ItemAction itemAction3 = ItemAction.SHARE;
                OneArgFunction oneArgFunction3 = owner.callback;
                if (oneArgFunction3 != null)
                    oneArgFunction3.invoke(itemAction3);
                owner.dismiss();
                break;
            case 3:
                ItemAction itemAction4 = ItemAction.DELETE;
                OneArgFunction oneArgFunction4 = owner.callback;
                if (oneArgFunction4 != null)
                    oneArgFunction4.invoke(itemAction4);
                owner.dismiss();
                break;
            // Codes outside 0 to 3, such as 4, report no action and only close the sheet.
            default:
                int sheetCode = ChooserSheet.DEFAULT_ID;
                owner.dismiss();
                break;
        }
    }
}
