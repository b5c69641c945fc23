/*
 * Handles clicks on the beauty panel. Ids 0 to 3 switch which adjustment the shared degreeBar
 * edits, id 4 goes back, and higher ids report the result. Each adjustment's level is stored on
 * the fragment as a fraction, so switching tabs reloads the bar from that value rather than
 * keeping the previous tab's position.
 */
package app.subtitle.edit;

import android.view.View;
import android.widget.CompoundButton;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class RangeProgressClickListener implements View.OnClickListener {
  public final BeautyFragment owner;
  public final int id;

  public RangeProgressClickListener(BeautyFragment owner, int id) {
    this.id = id;
    this.owner = owner;
  }

  /**
   * Ids 0-3 map to selectedTab 1-4. The bar moves to the stored level for that type.
   */
  @Override
  public final void onClick(View view) {
    switch (this.id) {
      case 0: {
        this.owner.selectedTab = 1;
        RangeSeekBar bar = this.owner.degreeBar;
        if (bar != null) {
          // Stored levels are fractions of the bar. With max 100 and beautyLevel 0.3 the progress is
          // 30.
          bar.setProgress((int)((float)bar.getMax() * this.owner.beautyLevel));
        }
        break;
      }
      case 1: {
        this.owner.selectedTab = 2;
        RangeSeekBar bar = this.owner.degreeBar;
        if (bar != null) {
          bar.setProgress((int)((float)bar.getMax() * this.owner.whitening));
        }
        break;
      }
      case 2: {
        this.owner.selectedTab = 3;
        RangeSeekBar bar = this.owner.degreeBar;
        if (bar != null) {
          bar.setProgress((int)((float)bar.getMax() * this.owner.ruddy));
        }
        break;
      }
      case 3: {
        this.owner.selectedTab = 4;
        RangeSeekBar bar = this.owner.degreeBar;
        if (bar != null) {
          // beautyDetail is shifted by 0.5 before scaling: with max 100 and beautyDetail 0.2, the
          // bar shows (int)(100 * 0.7) = 70, and a beautyDetail of -0.5 gives 0.
          bar.setProgress((int)((float)bar.getMax() * (0.5F + this.owner.beautyDetail)));
        }
        break;
      }
      case 4:
        this.owner.onBackPressed();
        break;
      // Every id above 4 lands here. When backup is null, the click does nothing. Otherwise it
      // passes the checkbox state (false if there is no checkbox) and the result of buildBeauty().
      default: {
        SkinBeautyListener beautyCallback = this.owner.backup;
        if (beautyCallback != null) {
          CompoundButton applyToAll = this.owner.applyAllBox;
          beautyCallback.onBeautyToggled(applyToAll != null ? applyToAll.isChecked() : false,
              this.owner.buildBeauty());
        }
        break;
      }
    }
  }
}
