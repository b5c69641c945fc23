package com.dralatro.maker.publik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dralatro.maker.publik.fragment.DataSelectionFragment;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.StyleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The style pages of the caption panel: one DataSelectionFragment a category, each listing that
 * category's styles. A page is addressed by its index, a style by its position in the page.
 */
public class DataPageAdapter extends FragmentPagerAdapter {

    private final List<ISortApi> sorts;
    private final ArrayList<DataSelectionFragment> fragments = new ArrayList<>();

    public DataPageAdapter(FragmentManager fm, List<ISortApi> sorts, String type,
                           DataSelectionFragment.OnSelectionListener listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.sorts = sorts == null ? new ArrayList<ISortApi>() : sorts;
        for (int i = 0; i < this.sorts.size(); i++) {
            DataSelectionFragment fragment = DataSelectionFragment.newInstance();
            fragment.setInit(type, this.sorts.get(i), i);
            fragment.setListener(listener);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sorts.get(position).getName();
    }

    private DataSelectionFragment page(int page) {
        return page >= 0 && page < fragments.size() ? fragments.get(page) : null;
    }

    /** The style at position of the page, which is then checked; null when there is none. */
    public StyleInfo getObject(int page, int position) {
        DataSelectionFragment fragment = page(page);
        return fragment == null ? null : fragment.getCurrent(position);
    }

    /** Checks the style with this id in the page. */
    public void setChecked(int page, int styleId) {
        DataSelectionFragment fragment = page(page);
        if (fragment != null) {
            fragment.setCheckItem(styleId);
        }
    }

    /** Checks the style with this id in the page. */
    public void setPosition(int page, int styleId) {
        setChecked(page, styleId);
    }

    /** Checks position in the page of the category with this id, and unchecks the other pages. */
    public void setPosition(String sortId, int position) {
        for (DataSelectionFragment fragment : fragments) {
            fragment.setCheckItem(sortId, position);
        }
    }

    /** Position of the style with this id in the page, or -1. */
    public int getPosition(int page, int styleId) {
        DataSelectionFragment fragment = page(page);
        return fragment == null ? -1 : fragment.getPosition(styleId);
    }

    public void scrollToPosition(int position, int page) {
        DataSelectionFragment fragment = page(page);
        if (fragment != null) {
            fragment.scrollToPosition(position);
        }
    }

    public void scrollToPositionBegin(int page) {
        scrollToPosition(0, page);
    }

    public void scrollToPositionLast(int page) {
        DataSelectionFragment fragment = page(page);
        if (fragment != null) {
            fragment.scrollToPositionLast();
        }
    }

    /** Starts the download of the style at position of the page. */
    public void onDown(int page, int position) {
        DataSelectionFragment fragment = page(page);
        if (fragment != null) {
            fragment.onDown(position);
        }
    }
}
