package app.editor.dialogs;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer for {@link BaseDialog}: index 0 creates the dialog,
 * any other index returns a layout inflater from the owner.
 */
public final class DialogSupplier implements Function0<Object> {

   public final int index;
   public final BaseDialog owner;

   public DialogSupplier(BaseDialog owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.index) {
         case 0:
            return new MaterialAlertDialogBuilder(this.owner.context,
                  R.style.MaterialAlertDialog_rounded).create();
         default:
            // Any index but 0 lands here. The dialog's inflater carries the dialog's themed
            // context.
            return this.owner.getDialog().getLayoutInflater();
      }
   }

}
