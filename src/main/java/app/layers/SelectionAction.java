/*
 * Acts as a one-argument callback tied to a ColorAdapter, with $r8$classId choosing the behaviour.
 * Id 0 takes an Integer color and hands it to setSelectedPosition; any other id opens a
 * ColorPickerDialog starting from the adapter's defaultColor. The dialog's callback is a new id-0
 * action, so the picked color comes back through the first branch.
 */
package app.layers;

import kotlin.Unit;
import android.view.View;

import app.callback2.OneArgFunction;

import app.colorpicker.dialog.ColorPickerDialog;


public final class SelectionAction implements OneArgFunction {
    public final int $r8$classId;
    public final ColorAdapter f$0;

    public SelectionAction(ColorAdapter colorAdapter, int i) {
        this.$r8$classId = i;
        this.f$0 = colorAdapter;
    }

    @Override // app.callback2.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ColorAdapter this$0 = this.f$0;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                // The new color becomes the selected color, and with it the default color.
                this$0.setSelectedPosition(num);
                return Unit.INSTANCE;
            default:
                View it = (View) obj;
                new ColorPickerDialog(this$0.context, this$0.defaultColor, new SelectionAction(this$0, 0)).show();
                return Unit.INSTANCE;
        }
    }
}
