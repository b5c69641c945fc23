package app.colorpicker.dialog;

import android.content.Context;

import lazyinit.LazyFactory;
import lazyinit.LazyValue;

public class DialogController {

    public final LazyValue dialogBuilder;
    public androidx.appcompat.app.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 dialog;

    public DialogController(Context context) {
        ContextSupplier builderSupplier = new ContextSupplier(context, 0);
        // The builder is made on first use, with the Material alert dialog theme from
        // ContextSupplier index 0.
        this.dialogBuilder = LazyFactory.lazy(builderSupplier);
    }
}
