/*
 * Reacts to drags on the effect timeline of an EffectFreezeFragment. onDown pauses playback. Each
 * updateThumb records the dragged effect's id and its new start and end, seeks the player to the
 * scroll progress and shows a direction arrow. onTouchUp writes the recorded range into the
 * matching filter item, rebuilds the effect list passed to the effect handler, and restores or
 * clears the selection. The fields carry drag state between these callbacks, so updateThumb must
 * run before onTouchUp for an edit to take effect.
 */
package app.subtitle.edit;

import android.view.View;

import com.core.models.EffectInfo;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.adapter.EffectsAdapter;
import com.dralatro.maker.publik.listener.IEffectHandler;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;

import java.util.ArrayList;
import java.util.Iterator;

public final class EffectRangeTouchListener implements IThumbLineListener {
    public int effectNId;
    public int endTime;
    /**
     * Holds the start time from the previous updateThumb call and is used only to tell which way
     * the range moved.
     */
    public int lastProgress;
    public int startTime;
    /**
     * Set in updateThumb and read in onTouchUp, where a true value seeks to the scroll progress
     * and hides both arrows.
     */
    public boolean isScrolling;
    public final EffectFreezeFragment panel;

    public EffectRangeTouchListener(EffectFreezeFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onTouchUp() {
        if (panel.timeLayout != null) {
            try {
                panel.timeLayout.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }
        panel.suppressHighlight = false;

        if (isScrolling) {
            panel.editorHandler.seekTo(panel.timelineScrollView != null ? panel.timelineScrollView.getProgress() : 0);
            panel.$(R.id.arrow_left).setVisibility(View.GONE);
            panel.$(R.id.arrow_right).setVisibility(View.GONE);
        }
        panel.suppressHighlight = false;
        // Finds the position of the effect whose tag id matches the one recorded by updateThumb;
        // it stays -1 if no drag was recorded or no effect has that id.
        int index = -1;
        for (int i = 0, effectListSize = panel.currentEffects.size(); i < effectListSize; i++) {
            if (((EffectsTag) panel.currentEffects.get(i).getTag()).getNId() == this.effectNId) {
                index = i;
                break;
            }
        }
        int currentPosition =panel.editorHandler.getCurrentPosition();
        if (index >= 0) {
            // The index found in currentEffects is used on filterItems, so both lists must stay in
            // the same order; the rebuild below keeps them aligned by regenerating currentEffects
            // from filterItems.
            FilterEffectItem effectItem = panel.filterItems.get(index);
            effectItem.setStartTime(Utils.ms2s(this.startTime));
            effectItem.setEndTime(Utils.ms2s(this.endTime));

            panel.filterItems.set(index, effectItem);
            panel.currentEffects.clear();
            for (FilterEffectItem item : panel.filterItems) {
                EffectInfo thumbItem = new EffectInfo();
                thumbItem.setEffectType(item.getType());
                thumbItem.setFilterId(item.getFilterId());
                thumbItem.setTag(new EffectsTag(item.getUrl(), item.getName(), item.getEffectType(), item.getNId()));
                thumbItem.setTimelineRange(item.getStartTime(), item.getEndTime());
                panel.currentEffects.add(thumbItem);
            }
            panel.effectHandler.updateEffects(panel.currentEffects);
            // For a range of 2.0 to 5.0 and a position of 6500 ms, this gives 6.5, which is past
            // the end, so the selection is dropped.
            float positionSeconds = (float) currentPosition / 1000.0F;
            // Drop the selection when the playhead is outside the edited range
            if (effectItem.getStartTime() > positionSeconds || positionSeconds > effectItem.getEndTime()) {
                index = -1;
            }
        }
        panel.refreshEffectList(index);
        // Reset so that a later touch-up with no new drag matches no effect, unless some effect
        // has id 0.
        this.effectNId = 0;
        if (index >= 0) {
            panel.onScrollThumbHLightByHand(currentPosition, index);
        } else {
            panel.thumbNailLines.setShowCurrentFalse();
            panel.effectsAdapter.setCheck(-1);
            panel.deleteButton.setEnabled(false);
        }
    }

    @Override
    public final void updateThumb(int effectId, int start, int end) {
        if (panel.timeLayout != null) {
            panel.timeLayout.setVisibility(View.GONE);
        }
        // The previous start is saved before it is overwritten. With a previous start of 2000, a
        // new start of 2500 shows the right arrow and 1500 shows the left arrow. Equal values
        // change neither arrow.
        lastProgress = startTime;
        this.startTime = start;
        endTime = end;
        isScrolling = false;
        effectNId = effectId;
        if (panel.editorHandler != null) {
            panel.suppressHighlight = true;

            // Scrolling mode is on only when the pressed thumb is neither 1 nor 2, or when there
            // are no thumbnail lines. If editorHandler is null the flag stays false and no arrow
            // appears.
            if (panel.thumbNailLines == null || panel.thumbNailLines.getPressedThumb() != 2) {
                if (panel.thumbNailLines == null || panel.thumbNailLines.getPressedThumb() != 1) {
                    isScrolling = true;
                }
            }

            int progress = panel.timelineScrollView != null ? panel.timelineScrollView.getProgress() : 0;
            panel.editorHandler.seekTo(progress);
            panel.updateTimeDisplay(progress, false);
        }
        // Show the arrow for the direction the range was dragged
        if (isScrolling) {
            if (start > this.lastProgress) {
                panel.$(R.id.arrow_left).setVisibility(View.GONE);

                try {
                    panel.$(R.id.arrow_right).setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            } else if (start < this.lastProgress) {
                try {
                    panel.$(R.id.arrow_left).setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }

                panel.$(R.id.arrow_right).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDown() {
        panel.pausePlayer();
    }

    @Override
    public final void onCheckItem(boolean isChecked, int position) {
    }
}
