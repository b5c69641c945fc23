package app.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.media.picker.MediaPickerFragment;

import app.ui.binding.SelectMediaBinding;

/**
 * Scroll listener of the media picker's grid: the scroll-to-top button shows while the grid is
 * scrolled away from its top and hides once the top is back in view.
 */
public final class ActivityQuotesBinding extends RecyclerView.OnScrollListener {
    public final MediaPickerFragment fragment;

    public ActivityQuotesBinding(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SelectMediaBinding binding = fragment.binding;
        if (binding != null) {
            binding.scrollToTop.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        }
    }
}
