/*
 * Takes the sort and data results of a SortModel and applies them to a SubtitleEditFragment.
 * onSort refills the fragment's pending list and sort adapter. Then, only while the fragment is
 * still running, it builds a paged data view that opens on page 0 and has one page per sort entry.
 * onData records the chosen sort id. onFailed closes the loading dialog and posts handler
 * messages.
 */
package app.subtitle.edit;

import android.os.Handler;

import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.VViewPager;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

public class DataCallback implements SortModel.SortAndDataCallBack {
    public final SubtitleEditFragment fragment;

    public DataCallback(SubtitleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSort(ArrayList arrayList) {
        ArrayList holderArray = fragment.pendingList;
        ArrayList list = fragment.pendingList;
        holderArray.clear();
        if (arrayList != null && arrayList.size() > 0) {
            list.addAll(arrayList);
        }
        // Both locals point to the same pendingList, so the adapter gets the new entries, or an
        // empty list when arrayList is null or empty.
        fragment.sortAdapter.addAll(list, 0);
        // The adapter is updated even when the fragment has stopped, but the pager setup below
        // runs only while it is running.
        if (!SubtitleEditFragment.checkRunning(fragment)) return;

        fragment.selectedIndex = 0;
        fragment.viewPager = (VViewPager) fragment.$(R.id.vp_data);
        fragment.currentPage = 0;
        // A null result becomes an empty list, so the page adapter and the page-limit call never
        // see null.
        if (arrayList == null) arrayList = new ArrayList();
        fragment.dataPageAdapter = new DataPageAdapter(fragment.getChildFragmentManager(), arrayList, "sub_title", new DataSelectionHandler(fragment, arrayList));
        fragment.viewPager.setAdapter(fragment.dataPageAdapter);
        fragment.viewPager.setCurrentItem(fragment.currentPage, false);
        // Keeps every sort page alive off screen, so 5 sort entries give a limit of 5.
        fragment.viewPager.setOffscreenPageLimit(arrayList.size());
        fragment.viewPager.addOnPageChangeListener(new CallbackAdapter(fragment));
    }

    @Override
    public final void onData(List list, String sortId) {
        fragment.currentSortId = sortId;
    }

    @Override
    public final void onSuccess(List list) {
    }

    @Override
    public final void onFailed() {
        SubtitleEditFragment.touchTag(fragment);
        Handler handler = fragment.handler;
        toString();
        if (SubtitleEditFragment.checkRunning(fragment)) {
            fragment.toString();
            SysAlertDialog.cancelLoadingDialog();
            // Removing the message before sending it leaves at most one 5693 pending.
            handler.removeMessages(5693);
            handler.sendEmptyMessage(5693);
            handler.sendEmptyMessage(5701);
        }
    }
}
