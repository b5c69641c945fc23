package app.editor.dialogs;

import android.view.View;

/**
 * Click listener for the options of a {@link MediaPreviewSheet}.
 */
public final class OptionClickListener implements View.OnClickListener {
   /** Identifier for different button clicks */
   public final int index;
   /** Reference to the parent MediaPreviewSheet instance */
   public final MediaPreviewSheet owner;

   /**
    * Constructor
    * @param owner Parent MediaPreviewSheet instance
    * @param index Button type identifier (0=change, 1=edit, other=cancel)
    */
   public OptionClickListener(MediaPreviewSheet owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Any index other than 0 or 1 reports CANCEL, so an unexpected index still ends in a report
      // and a dismiss.
      switch(this.index) {
         // Handle change option click
         case 0:
            // Every branch reports its action before calling dismissSheet().
            this.owner.onAction.invoke(MediaPreviewSheet.SheetAction.CHANGE);
            this.owner.dismiss();
            break;
         // Handle edit option click
         case 1:
            this.owner.onAction.invoke(MediaPreviewSheet.SheetAction.Edit);
            this.owner.dismiss();
            break;
         // Handle cancel/dismiss action
         default:
            this.owner.onAction.invoke(MediaPreviewSheet.SheetAction.CANCEL);
            this.owner.dismiss();
      }
   }
}
