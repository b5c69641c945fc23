/*
 * One click listener class serves three picker controls, picked by an integer code given at
 * construction: 0 asks the view model to retry loading the fragment's content type, 1 scrolls the
 * media list to the top, and any other value toggles the start drawer. Each branch reads the
 * fragment's binding at click time, and a null binding, list or drawer makes the click do nothing.
 */
package app.ads7;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectMediaBinding;
import com.dralatro.media.picker.MediaPickerFragment;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it never changes after construction.
     */
    public final int action;
    public final MediaPickerFragment pickerActivity;

    public NavClickListener(MediaPickerFragment mediaPickerFragment, int i) {
        this.action = i;
        this.pickerActivity = mediaPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MediaPickerFragment pickerActivity = this.pickerActivity;
        switch (i) {
            case 0:
                                // Retries loading for the content type this fragment shows.
                                pickerActivity.getViewModel()
                        .scheduleRetry(pickerActivity.contentType);
                return;
            case 1:
                                SelectMediaBinding binding = pickerActivity.binding;
                // The binding can be null, for example before the view is built, so the branch
                // checks it before use.
                if (!(binding == null)) {
                    RecyclerView recyclerView = binding.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Toggle the drawer: close it when open, otherwise open it
                SelectMediaBinding binding2 = pickerActivity.binding;
                if (!(binding2 == null)) {
                    DrawerLayout drawerLayout = binding2.drawerLayout;
                    if (!(drawerLayout == null)) {
                        // GravityCompat.START follows layout direction, so the drawer is the left
                        // one in left-to-right layouts and the right one otherwise.
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            SelectMediaBinding binding3 = pickerActivity.binding;
                            if ((binding3 != null ? binding3.drawerLayout : null) != null) {
                                binding3.drawerLayout.closeDrawers();
                                return;
                            }
                            return;
                        }
                    }
                }
                // Reached when the drawer exists but is closed, and also when the binding or
                // drawer is null, in which case this check stops the call.
                SelectMediaBinding binding4 = pickerActivity.binding;
                if ((binding4 != null ? binding4.drawerLayout : null) != null) {
                    binding4.drawerLayout.openDrawer(GravityCompat.START);
                    return;
                }
                return;
        }
    }
}
