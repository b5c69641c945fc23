/*
 * Handles a click on one of the volume panel's buttons, chosen by the position given at
 * construction. Position 0 goes to the fragment's back handling. Any other position closes the
 * fragment through the activity held by editController, when one is set.
 */
package app.subtitle.edit;

import android.view.View;
import android.widget.CompoundButton;

import app.editor.EditActivityHolder;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class EditorClickListener2
    implements View.OnClickListener {
  public final VolumeFragment owner;
  public final int position;

  public EditorClickListener2(VolumeFragment owner, int position) {
    this.position = position;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // Every position other than 0 takes the default branch, so 1, 2 or any larger value all behave
    // the same.
    switch (this.position) {
      case 0:
        this.owner.onBackPressed();
        break;
      default:
        RangeSeekBar mixFactorBar = this.owner.mixFactorBar;
        if (mixFactorBar != null) {
          mixFactorBar.getProgressLeft();
        }

        EditActivityHolder editor = this.owner.editController;
        // With editController null, the fragment stays open.
        if (editor != null) {
          CompoundButton applyToAll = this.owner.applyToAllCheckBox;
          if (applyToAll != null) {
            applyToAll.isChecked();
          }

          editor.activity.closeFragment();
        }
        break;
    }
  }
}
