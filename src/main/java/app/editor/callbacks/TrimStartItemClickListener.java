/*
 * Handles a click on a sort entry by finding, in the activity's allFilters list, the first filter
 * that belongs to that entry's group and is flagged as a start item. It then smooth-scrolls the
 * filter list there while canTouch is false.
 */
package app.editor.callbacks;

import android.os.Handler;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.utils.RecyclerUtil;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import java.util.ArrayList;

/**
 * Scrolls the filter list to the start item of the clicked group.
 */
public final class TrimStartItemClickListener implements OnItemClickListener {

    public final TrimMediaActivity activity;

    public TrimStartItemClickListener(TrimMediaActivity trimMediaActivity) {
        activity = trimMediaActivity;
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        ArrayList<?> list = activity.allFilters;
        int msg = activity.MSG_ENABLE_TOUCH;
        Handler handler = activity.handler;
        int size = list.size();
        for (int j = 0; j < size; j++) {
            WebFilterInfo info = (WebFilterInfo) activity.allFilters.get(j);
            // obj must be an ISortApi, and position i is not used. With no matching start item the
            // loop ends without scrolling or changing canTouch.
            if (ConstructorHelper.StringUtils2.isSameGroup(((WebFilterInfo) info).getGroupId(), ((com.dralatro.maker.publik.model.ISortApi) obj).getId())
                    && ((WebFilterInfo) info).isStartItem()) {
                activity.canTouch = false;
                RecyclerUtil.smoothRv(j, activity.filterLayoutManager, activity);
                // Dropping any pending MSG_ENABLE_TOUCH first keeps one such message queued, timed
                // 800 ms from this click.
                handler.removeMessages(msg);
                handler.sendEmptyMessageDelayed(msg, 800L);
                return;
            }
        }
    }
}
