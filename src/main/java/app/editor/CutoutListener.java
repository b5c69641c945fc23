/*
 * Forwards chroma-key cutout events to the editor's overlay. Each change builds a new ChromaKey
 * config from the picked color and thresholds and applies it to the overlay. Confirming or
 * cancelling with a result shows the overlay view again, hides the color picker and closes the
 * panel. The insideKey field carries the mode from change over to the cancel path.
 */
package app.editor;

import android.view.View;

import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.fragment.CutoutFragment;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.CollageEditFragment;
import app.subtitle.edit.CollageFragment;

/**
 * Cutout listener for VideoEditActivity.
 */
public final class CutoutListener implements CutoutFragment.OnCutoutListener {

	public final VideoEditActivity activity;
	/**
	 * Holds the mode last passed to change; the cancel path that reapplies saved values reads it,
	 * so it stays false until change has run once.
	 */
	public boolean insideKey;

	public CutoutListener(VideoEditActivity act) { this.activity = act; }

	@Override
	public final void change(boolean isInsideKey, float thresholdUpper, float thresholdLower) {
		activity.pause();

		// Apply chromakey filter preview
		CutoutFragment fragment = activity.cutoutFragment;
        int color = fragment.getColor();
        VisualFilterConfig.ChromaKey config = new VisualFilterConfig.ChromaKey(color);
		// Stored before the filter is applied so that a later cancel can rebuild the same mode.
		insideKey = isInsideKey;

		// Inside key maps to mode 1 and anything else to mode 2; the cancel path uses the same
		// mapping.
		if (isInsideKey) {
			config.setMode(1);
		} else {
			config.setMode(2);
		}

		config.setThresholdUpper(thresholdUpper);
		config.setThresholdLower(thresholdLower);

		CollageFragment controller = activity.overlayController;
		if (controller != null) controller.applyFilter(config);
	}

	@Override
	public final void onSure() {
		activity.getPreviewHolder().colorPicker.setVisibility(View.GONE);

		// Re-show the overlay view
		CollageEditFragment overlay = activity.overlayController;
		if (overlay != null && overlay.dragMediaView != null) {
			overlay.dragMediaView.setVisibility(View.VISIBLE);
		}

		activity.closeFragment();
	}

	@Override
	public final void onCancel() {
		CollageEditFragment overlay = activity.overlayController;
		// Only removes the cutout, without closing the panel or changing the visibility of the
		// picker or the overlay.
		if (overlay != null && overlay.currentInfo != null) {
			overlay.currentInfo.removeCutout();
		}
	}

	@Override
	public final void onCancel(boolean hasChange, int filterType, float upper, float lower) {
		// With no saved change the preview cutout is removed; otherwise filterType and the
		// thresholds are reapplied using the mode remembered in insideKey.
		if (!hasChange) {
			// Undo any applied filter
			CollageEditFragment overlay = activity.overlayController;
			if (overlay != null && overlay.currentInfo != null) {
				overlay.currentInfo.removeCutout();
			}
		} else {
			// Re-apply the saved values
			VisualFilterConfig.ChromaKey config = new VisualFilterConfig.ChromaKey(filterType);

			if (insideKey) {
				config.setMode(1);
			} else {
				config.setMode(2);
			}

			config.setThresholdUpper(upper);
			config.setThresholdLower(lower);

			CollageFragment controller = activity.overlayController;
			if (controller != null) controller.applyFilter(config);
		}

		// Both branches end like onSure: the overlay view is shown, the picker is hidden and the
		// panel is closed.
		CollageEditFragment overlay = activity.overlayController;
		if (overlay != null && overlay.dragMediaView != null) {
			overlay.dragMediaView.setVisibility(View.VISIBLE);
		}

		activity.getPreviewHolder().colorPicker.setVisibility(View.GONE);
		activity.closeFragment();
	}
}
