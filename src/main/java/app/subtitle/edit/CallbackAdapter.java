/*
 * Keeps SubtitleEditFragment in step with its ViewPager: selecting a page updates the fragment's
 * current page and sort id and moves the related lists.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.model.ISortApi;

import androidx.viewpager.widget.ViewPager;

//监听
public class CallbackAdapter implements ViewPager.OnPageChangeListener {
    public final SubtitleEditFragment owner;

    public CallbackAdapter(SubtitleEditFragment subtitleEditFragment) {
        this.owner = subtitleEditFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        SubtitleEditFragment subtitleEditFragment = owner;
        subtitleEditFragment.currentPage = position;
        // pendingList must hold an ISortApi at every page index, or this throws
        // IndexOutOfBoundsException or ClassCastException.
        subtitleEditFragment.currentSortId = ((ISortApi) subtitleEditFragment.pendingList.get(position)).getId();
        subtitleEditFragment.sortAdapter.setCurrent(subtitleEditFragment.currentSortId);
        subtitleEditFragment.recyclerView2.scrollToPosition(position);
        // The page before is moved to its end and the page after to its start; for page 0 this
        // passes -1, and on the last page an index past the end.
        subtitleEditFragment.dataPageAdapter.scrollToPositionLast(position-1);
        subtitleEditFragment.dataPageAdapter.scrollToPositionBegin(position+1);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float percent, int offset) {

    }


}
