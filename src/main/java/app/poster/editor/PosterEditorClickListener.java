/*
 * Forwards a press on a poster editor dialog button to one of two static exit handlers on the
 * activity, chosen by the choice value fixed when the listener is built.
 */
package app.poster.editor;

import android.content.DialogInterface;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class PosterEditorClickListener implements DialogInterface.OnClickListener {
   public final int choice;
   public final PosterEditorActivity editor;

   public PosterEditorClickListener(PosterEditorActivity activity, int choice) {
      this.choice = choice;
      this.editor = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dialog's which argument is ignored: choice 0 runs the positive exit, and any other
      // value, such as 1 or -1, runs the negative exit.
      switch (this.choice) {
         case 0:
            PosterEditorActivity.handlePositiveExit(this.editor);
            break;
         default:
            PosterEditorActivity.handleNegativeExit(this.editor);
      }
   }
}
