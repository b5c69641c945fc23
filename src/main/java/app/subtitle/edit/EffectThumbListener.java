/*
 * Connects drag gestures on the effects timeline to the EffectsFragment that owns the player and
 * the pending effect list. A touch starts with onDown pausing playback. Each updateThumb call
 * records the selected item's new start and end in milliseconds and seeks the player to the scroll
 * position. When the strip itself is being dragged, it also shows an arrow for the drag direction.
 * onTouchUp then writes those bounds into the pending effect, reloads the effect list and pushes
 * it to the engine, and refreshes the adapter and either the add button or the edit state. The
 * fields carry the selection between these calls.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

/** Drag-thumb callbacks for the effects timeline. */
public final class EffectThumbListener implements IThumbLineListener {

    /**
     * The fragment whose views, player and effect lists the callbacks read and change.
     */
    public final EffectsFragment editor;
    public boolean isScrolling;
    /**
     * startMs and endMs are the latest selection bounds in ms, lastProgress keeps the previous
     * start, and thumbIndex names the dragged element and is reset to 0 after each touch-up.
     */
    public int lastProgress, thumbIndex, startMs, endMs;

    public EffectThumbListener(EffectsFragment f) { this.editor = f; }

    @Override
    public void onDown() {
        EffectsFragment.Companion COMPANION = EffectsFragment.Companion;
        EffectsFragment editor = this.editor;
        editor.pausePlayback();
    }

    @Override
    public void updateThumb(int index, int selectStart, int selectEnd) {
        EffectsFragment editor = this.editor;
        if (editor.timeLayout != null) {
            editor.timeLayout.setVisibility(View.GONE);
        }

        // Keeping the old start lets the direction test below compare against it: moving the start
        // from 1000 to 1500 ms shows the right arrow and hides the left.
        lastProgress = startMs;//开始选择的元素，每次重置旧的进度
        startMs = selectStart;//新选的的开始时间
        endMs = selectEnd;

        isScrolling = false;
        thumbIndex = index;//第几个元素
        if (editor.player != null) {
            // Stays set for the whole drag and is cleared again in onTouchUp.
            editor.suppressUpdate = true;
            // neither edge thumb is held, so the timeline itself is being dragged
            if (editor.thumbNailLines == null ||
                    (editor.thumbNailLines.getPressedThumb() != 2 &&
                            editor.thumbNailLines.getPressedThumb() != 1)) {
                isScrolling = true;
            }
            int p = editor.timelineScroll != null ? editor.timelineScroll.getProgress() : 0;
            if (editor.player != null) {
                editor.player.seekTo(p);
            }
            editor.updateProgress(p, false);
        }
        if (isScrolling) {
            if (selectStart > lastProgress) {
                editor.$(R.id.arrow_left).setVisibility(View.GONE);
                try { editor.$(R.id.arrow_right).setVisibility(View.VISIBLE); } catch (Exception ignored) {}
            } else if (selectStart < lastProgress) {
                try { editor.$(R.id.arrow_left).setVisibility(View.VISIBLE); } catch (Exception ignored) {}
                editor.$(R.id.arrow_right).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTouchUp() {
        EffectsFragment editor = this.editor;
        View mTimeLayout = editor.timeLayout;

        ArrayList<FilterEffectItem> effects = editor.pendingLists;
        if (mTimeLayout != null) {
            try {
                mTimeLayout.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {

            }
        }
        editor.suppressUpdate = false;
        if (isScrolling) {
            int p = editor.timelineScroll != null ? editor.timelineScroll.getProgress() : 0;
            editor.player.seekTo(p);
            editor.$(R.id.arrow_left).setVisibility(View.GONE);

            editor.$(R.id.arrow_right).setVisibility(View.GONE);
        }
        editor.suppressUpdate = false;
        // A negative index here skips the edit and ends in resetEditState, as does a playhead
        // outside the item's new span.
        int pos = editor.effectModel.getIndex(effects, thumbIndex);//获取当前被选中的元素下标
        int toProg = editor.player.getCurrentPosition();//获取当前播放位置
        if (pos >= 0 && effects.size() > pos) {//调整效果的起始时间，更新效果
            FilterEffectItem item = effects.get(pos);
            item.setStartTime(Utils.ms2s(startMs));//修改当前选择的元素开始时间
            item.setEndTime(Utils.ms2s(endMs));//修改当前选择的元素结束时间
            effects.set(pos, item);

            editor.reloadEffects();//重新加载源创建，效果实现列表
            if (editor.effectHandler != null) {
                editor.effectHandler.updateEffects(editor.effectList);//引擎效果更新
            }

            // Playhead in seconds: at 6000 ms t is 6.0, so an item whose stored end time is 5.0 no
            // longer covers it and pos becomes -1.
            float t = toProg / 1000.0f;
            if (item.getStartTime() > t || t > item.getEndTime()) {
                pos = -1;
            }
        }
        editor.effectsAdapter.addAll(editor.effectList, pos);
        int so = pos;
        thumbIndex = 0;
        if (so >= 0) {
            editor.updateAddButton(toProg, so);//根据游标ms，调整，添加按钮位置，根据滑滑条引擎计算时间
        } else {
            editor.resetEditState();
        }
    }

    @Override
    public void onCheckItem(boolean added, int index) {
    }
}
