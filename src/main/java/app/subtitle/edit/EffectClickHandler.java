/*
 * Handles clicks on an effect entry and timeline scroll progress for EffectFreezeFragment. A click
 * selects the effect in the shared editor state (index, hash, mode, paused player) and moves the
 * playhead just inside the effect's time range if it lies outside. It then builds the selected
 * FilterEffectItem from the effect and its EffectsTag and highlights that tag's id on the
 * thumbnail lines. Scroll progress seeks the player only while it is paused.
 */
package app.subtitle.edit;

import com.core.models.EffectInfo;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.maker.publik.utils.Utils;

public final class EffectClickHandler implements ScrollHandler.ICallBack, OnItemClickListener {
    /**
     * All state this handler reads and writes lives on this fragment; nothing is kept in the
     * handler itself.
     */
    public final EffectFreezeFragment editor;

    public EffectClickHandler(EffectFreezeFragment videoEditorControllerView) {
        this.editor = videoEditorControllerView;
    }

    @Override
    public void onItemClick(int position, Object item) {
        EffectInfo viewLines = (EffectInfo) item;
        EffectFreezeFragment.Companion companion = EffectFreezeFragment.Companion;
        // Throws NullPointerException on a null item before any editor state is changed.
        viewLines.getClass();
        EffectFreezeFragment editor = this.editor;
        editor.selectedIndex = position;
        editor.switchMode(1);
        editor.pausePlayer();
        editor.selectedItemHash = viewLines.hashCode();
        IPlayer iPlayer = editor.editorHandler;
        iPlayer.getClass();
        int i = iPlayer.getCurrentPosition();
        // Move the player inside the selected effect's time range
        if (Utils.s2ms(viewLines.getStartTime()) > i) {
            int position2 = Utils.s2ms(viewLines.getStartTime()) + 10;
            IPlayer iPlayerStart = editor.editorHandler;
            iPlayerStart.getClass();
            iPlayerStart.seekTo(position2);
            editor.scrollToTime(position2, false);
            editor.onScrollThumbHLight(position2);
        } else if (Utils.s2ms(viewLines.getEndTime()) < i) {
            int position3 = Utils.s2ms(viewLines.getEndTime()) - 10;
            IPlayer iPlayerEnd = editor.editorHandler;
            iPlayerEnd.getClass();
            iPlayerEnd.seekTo(position3);
            editor.scrollToTime(position3, false);
            editor.onScrollThumbHLight(position3);
        }
        Object object = viewLines.getTag();
        object.getClass();
        EffectsTag nlelines = (EffectsTag) object;
        int nId = nlelines.getNId();
        editor.selectedFilterItem = new FilterEffectItem(viewLines.getFilterId(), nlelines.getUrl(), viewLines.getStartTime(), viewLines.getEndTime(), 0, nId);
        editor.updateThumbMode(viewLines, nlelines);
        // Only this one effect type also turns on the overall view of the thumbnail lines.
        if ("转场".equals(nlelines.getEffectType())) {
            OSDThumbNailLines thumbNailLines = editor.thumbNailLines;
            thumbNailLines.getClass();
            thumbNailLines.setNeedOverall(true);
        }
        OSDThumbNailLines thumbNailLines2 = editor.thumbNailLines;
        thumbNailLines2.getClass();
        thumbNailLines2.showCurrent(nId);
        OSDThumbNailLines thumbNailLines3 = editor.thumbNailLines;
        thumbNailLines3.getClass();
        thumbNailLines3.editSub(nlelines.getNId());
        editor.updateThumbMode(viewLines, nlelines);
    }

    @Override
    public void onProgress(int position) {
        // While playing, progress is ignored; a null player skips the seek, but the timeline still
        // scrolls.
        if (editor.isPlayerPaused) {
            IPlayer player = editor.editorHandler;
            if (player != null) {
                player.seekTo(position);
            }
            editor.scrollToTime(position, true);
        }
    }
}
