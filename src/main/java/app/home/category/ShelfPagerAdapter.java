/*
 * ViewPager2 adapter that always reports exactly one page. That page is a ShelfFragment built with
 * newInstance(1) and stored in the host's pageScrollListener field, so later createFragment calls
 * return the same instance at any position.
 */
package app.home.category;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ShelfPagerAdapter extends FragmentStateAdapter {
    public final HVideoFragment host;

    public ShelfPagerAdapter(HVideoFragment fragment) {
        super(fragment);

        this.host = fragment;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        HVideoFragment hVideoFragment = this.host;
        ShelfFragment shelfFragment = hVideoFragment.pageScrollListener;

        // the single page is created lazily and cached on the host fragment
        if (shelfFragment == null) {
            shelfFragment = ShelfFragment.Companion.newInstance(1);
            hVideoFragment.pageScrollListener = shelfFragment;
        }

        shelfFragment.getClass();

        return shelfFragment;
    }
}
