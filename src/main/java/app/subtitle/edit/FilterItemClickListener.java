/*
 * Handles taps on a FilterFragment's group list. Position 0 clears the filter choice: no selected
 * index, no checked adapter item, an empty sortId, onFilterSelected(-1), and the strength bar
 * hidden. Any other position scrolls the filter list to the first item of the tapped group and
 * reschedules a delayed MSG_UPDATE_PROGRESS message on the fragment's handler. Both paths end by
 * adjusting the seek bar height.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.utils.RecyclerUtil;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

import android.text.TextUtils;
import app.download3.WebFilterAdapter;

public final class FilterItemClickListener implements OnItemClickListener {
    public final FilterFragment owner;

    public FilterItemClickListener(FilterFragment filterFragment) {
        this.owner = filterFragment;
    }

    @Override
    public final void onItemClick(int position, Object obj) {
        FilterFragment filterFragment = this.owner;
        // obj is only cast to ISortApi on this branch, so for position 0 its type is never
        // checked.
        if (position != 0) {
            ArrayList items = filterFragment.items;
            int messageWhat = filterFragment.MSG_UPDATE_PROGRESS;
            // The scan stops at the first item whose group id matches the tapped id and that is
            // marked as a start item. For example, if group items sit at indices 4 to 7 and index
            // 4 is the start, the list scrolls to 4. If nothing matches, there is no scroll and no
            // message.
            for (int index = 0; index < items.size(); index++) {
                Object item = items.get(index);
                WebFilterInfo videoObject = (WebFilterInfo) item;
                if (TextUtils.equals(videoObject.getGroupId(), ((com.dralatro.maker.publik.model.ISortApi) obj).getId())) {
                    if (videoObject.isStartItem()) {
                        filterFragment.showStrength = false;
                        RecyclerUtil.smoothRv(index, filterFragment.linearLayoutManager, filterFragment.getContext());
                        filterFragment.handler.getClass();
                        // Removing before sending leaves at most one pending message, so rapid
                        // taps push the update to 800 ms after the last tap.
                        filterFragment.handler.removeMessages(messageWhat);
                        filterFragment.handler.getClass();
                        filterFragment.handler.sendEmptyMessageDelayed(messageWhat, 800);
                        break;
                    }
                }
            }
        } else {
            filterFragment.getClass();
            filterFragment.lastSelectedIndex = -1;
            WebFilterAdapter downloadCallback = filterFragment.filterAdapter;
            if (downloadCallback != null) {
                downloadCallback.onItemChecked(-1);
            }
            filterFragment.sortId = "";
            filterFragment.onFilterSelected(-1);
            View viewHelper = filterFragment.$(R.id.ll_sbar);
            viewHelper.getClass();
            try {
                // Visibility 4 is View.INVISIBLE, so the bar keeps its layout space. Any exception
                // while hiding it is swallowed.
                viewHelper.setVisibility(4);
            } catch (Exception ignored) {
            }
        }
        // Runs after either branch, including a non-zero tap that matched no group.
        filterFragment.adjustSeekBarHeight();
    }
}
