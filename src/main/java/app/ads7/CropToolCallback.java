package app.ads7;

import android.view.View;

import app.clip.CropRatio;
import app.download3.RatioAdapter;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.video.compress.VirtualVideoListener;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import items.AdItem;

/**
 * Callbacks of the crop tool; kind chooses which, and target must be of that kind's type:
 * 16 puts the cropped media (a MediaObject) into the video being exported, 17 applies the crop
 * ratio tapped in a CropVideoActivity's ratio list.
 */
public final class CropToolCallback implements VirtualVideoListener, ItemActionListener {
    public final Object target;
    public final int kind;

    public CropToolCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onVideoAttached(VirtualVideo video) {
        Scene scene = new Scene();
        scene.addMedia((MediaObject) target);
        video.addScene(scene);
    }

    @Override
    public void onItemAction(AdapterBase adapterBase, View view, int position) {
        CropVideoActivity activity = (CropVideoActivity) target;
        RatioAdapter adapter = activity.getAdapter();
        Object item = adapter.getItem(position);
        Object data = item instanceof AdItem ? ((AdItem) item).data : null;
        if (!(data instanceof CropRatio)) {
            return;
        }
        adapter.setSelectedPosition(position);
        activity.pausePlayback();
        activity.setCropMode(((CropRatio) data).index);
        activity.setSureEnabled(true);
    }
}
