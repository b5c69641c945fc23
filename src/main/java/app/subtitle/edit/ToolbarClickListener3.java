/*
 * Handles two toolbar clicks on an AudioPickerFragment, choosing the action by the int given at
 * construction. Each branch reads the fragment's binding afresh and does nothing when the binding
 * or the target view is null, so a click before the binding exists or after it is cleared is
 * ignored.
 */
package app.subtitle.edit;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectMediaBinding;

public final class ToolbarClickListener3 implements View.OnClickListener {
    /**
     * 0 scrolls the media list to the top; every other value, not only 1, toggles the drawer.
     */
    public final int classId;
    public final AudioPickerFragment fragment;

    public ToolbarClickListener3(AudioPickerFragment audioPickerFragment, int i) {
        this.classId = i;
        this.fragment = audioPickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        AudioPickerFragment audioPickerFragment = this.fragment;
        switch (i) {
            case 0: {
                AudioPickerFragment.Companion companion = AudioPickerFragment.Companion;
                SelectMediaBinding binding = audioPickerFragment.binding;
                RecyclerView recyclerView = binding != null ? binding.recyclerView : null;
                if (recyclerView != null) {
                    // Jumps straight to the first row without a smooth scroll.
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
            }
            default: {
                SelectMediaBinding binding = audioPickerFragment.binding;
                DrawerLayout drawerLayout = binding != null ? binding.drawerLayout : null;
                // A null drawer also enters this branch, and the null check below then makes the
                // click do nothing.
                if (drawerLayout == null || !drawerLayout.isOpen()) {
                    SelectMediaBinding binding2 = audioPickerFragment.binding;
                    DrawerLayout drawerLayout2 = binding2 != null ? binding2.drawerLayout : null;
                    if (drawerLayout2 != null) {
                        drawerLayout2.open();
                        return;
                    }
                    return;
                }
                // Reached only when the drawer exists and is open, so this click closes it.
                SelectMediaBinding binding3 = audioPickerFragment.binding;
                DrawerLayout drawerLayout3 = binding3 != null ? binding3.drawerLayout : null;
                if (drawerLayout3 != null) {
                    drawerLayout3.close();
                    return;
                }
                return;
            }
        }
    }
}
