/*
 * Handles a click on a group item in the crop activity. It looks for the first filter in the
 * activity's sort list whose group id matches the clicked item's id and which starts a group. It
 * then scrolls the list to that filter and reschedules the load-data message for 800 ms later. If
 * nothing matches, the click has no effect.
 */
package app.editor.callbacks;

import android.os.Handler;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.utils.RecyclerUtil;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

import java.util.ArrayList;

import android.text.TextUtils;
import com.dralatro.maker.publik.model.ISortApi;

public final class SmoothScrollClickListener implements OnItemClickListener {
    public final CropActivity cropActivity;

    public SmoothScrollClickListener(CropActivity cropactivity) {
        this.cropActivity = cropactivity;
    }

    @Override
    public final void onItemClick(int position, Object data) {
        ArrayList arraylist = cropActivity.sortList;
        // One message code is used both to cancel and to resend, so each click replaces any queued
        // copy instead of adding another.
        int i = cropActivity.msgLoadData;
        int size = arraylist.size();
        for (int index = 0; index < size; ++index) {
            Object obj2 = cropActivity.sortList.get(index);
            WebFilterInfo webfilterinfo = (WebFilterInfo) obj2;
            // The clicked data is cast to ISortApi, so other item types throw. TextUtils.equals
            // counts two null ids as equal.
            if (TextUtils.equals(webfilterinfo.getGroupId(), ((ISortApi) data).getId()) && webfilterinfo.isStartItem()) {
                cropActivity.needsDefault = false;
                RecyclerUtil.smoothRv(index, cropActivity.linearLayoutManager, cropActivity);
                Handler handler = cropActivity.uiHandler;
                handler.removeMessages(i);
                handler = cropActivity.uiHandler;
                handler.sendEmptyMessageDelayed(i, 800);
                // Stops at the first match: with matches at indices 3 and 7, only index 3 is
                // scrolled to.
                break;
            }
        }
    }
}
