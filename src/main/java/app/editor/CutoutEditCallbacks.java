/*
 * Forwards callbacks from several editor interfaces to the VideoEditActivity it holds. A picked
 * color becomes a chroma-key filter on the activity's overlay controller. The animation-end and
 * back events show the activity's loading overlay. Completion posts the activity's preview message
 * to its handler. The callback type is fixed at construction and is read only by
 * onAnimationComplete.
 */
package app.editor;

import android.os.Handler;

import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.fragment.CutoutFragment;
import com.dralatro.maker.publik.fragment.helper.IFragmentHandler;
import com.dralatro.maker.publik.listener.ICollageListener;
import com.dralatro.maker.publik.listener.IFixPreviewListener;
import com.dralatro.maker.publik.ui.ColorpickerView;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.CollageFragment;
import app.subtitle.edit.EditorCallback;

public final class CutoutEditCallbacks implements IFragmentHandler, EditorCallback, ColorpickerView.ColorListener,
        IFixPreviewListener, ICollageListener.CallBack, app.export.ExportMarker {

    /**
     * Read only in onAnimationComplete, where 5 takes the first branch; both branches end by
     * showing the loading overlay.
     */
    public final int callbackType;

    public final VideoEditActivity activity;

    public CutoutEditCallbacks(VideoEditActivity videoEditActivity, int i) {
        super();
        this.callbackType = i;
        this.activity = videoEditActivity;
    }


    @Override
    public void onColorSelected(int color) {
        CutoutFragment cutoutFragment = this.activity.cutoutFragment;
        // The fragment gets the color first, so the fragment and the filter built below hold the
        // same color.
        cutoutFragment.setColor(color);
        VisualFilterConfig.ChromaKey chromaKey = new VisualFilterConfig.ChromaKey(color);
        // Thresholds are the fragment's upper and lower values at the moment of the pick, so later
        // threshold changes need another filter to take effect.
        chromaKey.setThresholdUpper(this.activity.cutoutFragment.getUpperValue());
        chromaKey.setThresholdLower(this.activity.cutoutFragment.getLowerValue());
        CollageFragment overlayController = this.activity.overlayController;
        overlayController.applyFilter(chromaKey);
    }

    @Override
    public void onAnimationComplete() {
        VideoEditActivity setFragmentVisibility;
        switch (this.callbackType) {
            case 5:
                setFragmentVisibility = this.activity;
                VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
                setFragmentVisibility.showLoadingOverlay();
                break;
            default:
                setFragmentVisibility = this.activity;
                activityStarter = VideoEditActivity.activityStarter;
                setFragmentVisibility.showLoadingOverlay();
        }
    }

    @Override
    public void onBackPressed() {
        VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
        this.activity.showLoadingOverlay();
    }

    @Override
    public void onComplete() {
        Handler handler = this.activity.handler;
        // sendEmptyMessage only queues the message; whatever handles previewMessageWhat runs later
        // on the handler's thread, not inside this call.
        handler.sendEmptyMessage(this.activity.previewMessageWhat);
    }

}
