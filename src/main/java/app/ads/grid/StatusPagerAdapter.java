/*
 * Feeds a ViewPager2 with one VideoStatusFragment per AdItem in the list. The page count comes
 * from the list size and each page's view type from its AdItem type. Each fragment gets the item's
 * data as the parcelable "model" argument and the constructor's screen code as the "from"
 * argument. The list is stored as given, so the caller must keep it and the pager in step.
 */
package app.ads.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import items.AdItem;
import app.statussaver.VideoStatusFragment;

import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatusPagerAdapter extends FragmentStateAdapter {
    public final int fromScreen;
    public final List items;

    /**
     * Defaulting constructor: when bit 2 of the mask is set, an empty ArrayList replaces the
     * passed list. For example, a mask of 2 ignores the list, while 0 keeps it.
     */
    public StatusPagerAdapter(FragmentActivity fragmentActivity, List list, int i, int i2, DefaultConstructorMarker constructorMarker) {
        this(fragmentActivity, (i2 & 2) != 0 ? new ArrayList() : list, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return ((AdItem) this.items.get(position)).type;
    }

    public StatusPagerAdapter(FragmentActivity fragmentActivity, List<AdItem> list, int i) {
        super(fragmentActivity);
        this.items = list;
        this.fromScreen = i;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        // Assumes every list element is an AdItem, since the cast throws otherwise.
        Object model = ((AdItem) this.items.get(position)).data;
        boolean z = model instanceof ModelWhatsAppStatus;
        int i = this.fromScreen;
        if (z) {
            ModelWhatsAppStatus status = (ModelWhatsAppStatus) model;
            Fragment fragment = new VideoStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", status);
            bundle.putInt("from", i);
            fragment.setArguments(bundle);
            return fragment;
        }
        // The second status model type gets exactly the same argument keys, so the fragment can
        // read either type under "model".
        if (model instanceof ModelWhatsAppStatus12) {
            ModelWhatsAppStatus12 status = (ModelWhatsAppStatus12) model;
            Fragment fragment = new VideoStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", status);
            bundle.putInt("from", i);
            fragment.setArguments(bundle);
            return fragment;
        }
        // Data of any other type, including null, yields a fragment with no arguments at all.
        return new VideoStatusFragment();
    }
}
