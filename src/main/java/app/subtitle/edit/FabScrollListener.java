/*
 * Watches list scrolling and shows or hides the host's scroll-to-top button when the first visible
 * position crosses 10. The host's layoutManager supplies the position, and its itemSpacing field
 * holds the last applied state. The button is animated only when that state changes.
 */
package app.subtitle.edit;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.ui.binding.SelectMediaBinding;

/** Zooms the scroll-to-top button in or out as the list passes its tenth item. */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
  public final AudioPickerFragment host;

  public FabScrollListener(AudioPickerFragment host) {
    this.host = host;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    try {
      LinearLayoutManager linearLayoutManager2 = this.host.layoutManager;
      // -1 matches RecyclerView.NO_POSITION, returned when no item is laid out, so nothing changes
      // then.
      int findFirstVisibleItemPosition = linearLayoutManager2 != null ? linearLayoutManager2.findFirstVisibleItemPosition() : -1;
      if (findFirstVisibleItemPosition != -1) {
        // Position 10 still hides the button and 11 shows it.
        int visibility = findFirstVisibleItemPosition > 10 ? View.VISIBLE : View.GONE;
        // Acts only on a change. For example, scrolling from 12 back to 8 flips the state from
        // VISIBLE to GONE and plays ZoomOut once, while later scrolls within 0 to 10 do nothing.
        if (this.host.itemSpacing != visibility) {
          this.host.itemSpacing = visibility;
          SelectMediaBinding bindingModule = this.host.binding;
          FloatingActionButton materialUI = bindingModule != null ? bindingModule.scrollToTop : null;
          // In content type 3 the button is left untouched, though the new state is still stored.
          if (materialUI != null && this.host.getContentType() != 3) {
            try {
              // The button is made visible before either animation, so the zoom-out can play on
              // it.
              materialUI.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

            YoYo.with(visibility == View.VISIBLE ? Techniques.ZoomIn : Techniques.ZoomOut).duration(400L).playOn(materialUI);
          }
        }
      }
    } catch (Exception e) {
    }
  }
}
