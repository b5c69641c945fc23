/*
 * Callback whose behavior is picked by the mode given at construction. Modes 0 and 1 take a
 * String, post a VIDEO_SAVE event on the default EventBus and then pass the string to the
 * activity's shareVideo. Any other mode takes an ArrayList of project items, loads it into the
 * adapter and switches the screen between its list and empty states.
 */
package app.project.action;

import kotlin.Unit;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewUtils;

import com.dralatro.particle.ly.lyrical.status.maker.lib.magicindicator.MagicIndicator;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import app.callback2.OneArgFunction;

import app.events.AppEvent;
import app.events.EventData;

import java.util.ArrayList;


import org.greenrobot.eventbus.EventBus;

public final class ProjectUpdateAction implements OneArgFunction {
    public final int mode;
    public final VideoProjectActivity activity;

    public ProjectUpdateAction(VideoProjectActivity videoProjectActivity, int n) {
        this.mode = n;
        this.activity = videoProjectActivity;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.mode;
        VideoProjectActivity videoProjectActivity = this.activity;
        switch (n) {
            default: {
                // The list must be non-null, since the isEmpty calls below throw otherwise.
                ArrayList list = (ArrayList)object;
                int n2 = VideoProjectActivity.DEFAULT_MODE;
                videoProjectActivity.getAdapter().setItems(list);
                MagicIndicator magicIndicator = videoProjectActivity.getBinding().tabIndicator;
                // getClass() throws NullPointerException on a missing binding view, so that
                // failure happens here rather than inside ViewUtils.
                magicIndicator.getClass();
                ViewUtils.setHidden(magicIndicator, list.isEmpty());
                View assetImageView = videoProjectActivity.getBinding().searchBlock;
                assetImageView.getClass();
                ViewUtils.setHidden(assetImageView, list.isEmpty());
                RecyclerView recyclerView = videoProjectActivity.getBinding().recyclerView;
                recyclerView.getClass();
                // The list and the empty-state container are driven by the adapter count after
                // setItems. With an empty list, the indicator, search block and list all hide and
                // searchContainer shows.
                ViewUtils.setVisible(recyclerView, videoProjectActivity.getAdapter().getItemCount() >= 1);
                FrameLayout frameLayout = videoProjectActivity.getBinding().searchContainer;
                frameLayout.getClass();
                ViewUtils.setVisible(frameLayout, videoProjectActivity.getAdapter().getItemCount() == 0);
                return Unit.INSTANCE;
            }
            case 1: {
                String string = (String)object;
                int n3 = VideoProjectActivity.DEFAULT_MODE;
                string.getClass();
                EventBus.getDefault().post(new EventData(AppEvent.VIDEO_SAVE));
                videoProjectActivity.shareVideo(string);
                return Unit.INSTANCE;
            }
            // Mode 0 falls through to the code after the switch, which repeats the mode-1 steps.
            case 0: 
        }
        String string = (String)object;
        int n4 = VideoProjectActivity.DEFAULT_MODE;
        string.getClass();
        EventBus.getDefault().post(new EventData(AppEvent.VIDEO_SAVE));
        videoProjectActivity.shareVideo(string);
        return Unit.INSTANCE;
    }
}
