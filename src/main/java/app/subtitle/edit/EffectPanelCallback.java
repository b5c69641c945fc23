/*
 * Acts as both item-click listener and scroll-progress callback for an EffectsFragment, with
 * actionType choosing what a click means. With 0, a click selects an effect category and either
 * requests its effects through the fragment's EffectRequest view model or builds a local list of
 * two time effects and posts a message to add them. Other values treat the click as picking a
 * placed effect, seeking into its time range and showing it on the thumbnail lines.
 */
package app.subtitle.edit;

import com.core.models.EffectInfo;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.data.EffectFilterFetcher;
import app.data.EffectRequest;

import java.util.ArrayList;

/** Item click and scroll callbacks of EffectsFragment, chosen by actionType. */
public final class EffectPanelCallback implements OnItemClickListener, ScrollHandler.ICallBack {

    public final int actionType;

    public final EffectsFragment editor;

    public EffectPanelCallback(EffectsFragment editor, int actionType) {
        this.actionType = actionType;
        this.editor = editor;
    }

    @Override public void onItemClick(int positon, final Object itemData) {
        switch (actionType) {
            case 0: {
                if (editor.effectsDataAdapter != null) {
                    editor.effectsDataAdapter.setCurrentSortIndex(positon);
                }

                // The local time effects are used only on first load when the last category is
                // clicked; otherwise the category is fetched. A null sortAdapter counts as 0
                // items, making the last index -1. Example: 5 categories, firstLoad true, position
                // 4 skips the fetch.
                if (!editor.firstLoad || positon != (editor.sortAdapter != null ? editor.sortAdapter.getItemCount() : 0) - 1) {
                    String name = editor.sortAdapter.get(positon).getName();
                    String trimmedName = name.trim();
                    ISortApi bean = editor.sortAdapter.get(positon);
                    EffectRequest viewModel = editor.getViewModel();
                    // A category with no id is requested as "0".
                    String id = bean.getId() == null ? "0" : bean.getId();

                    viewModel.loadCategoryInfo(viewModel.type, id,
                            true, new EffectFilterFetcher(new EffectsDataCallback2(editor), viewModel, id, bean));

                    return;
                }

                editor.fetchedEffects = new ArrayList<>();

                EffectFilterInfo bean;
                EffectFilterInfo bean2;

                // Both time effects share the fragment's effectTime and store their icon as the
                // drawable resource id turned into a string.
                bean = new EffectFilterInfo(editor.getString(R.string.effect_time_slow), null,
                        String.valueOf(R.drawable.effect_time_slow), 0L, editor.effectTime);
                bean2 = new EffectFilterInfo(editor.getString(R.string.effect_time_repeat), null,
                        String.valueOf(R.drawable.effect_time_repeat), 0L, editor.effectTime);

                editor.fetchedEffects.add(bean);
                editor.fetchedEffects.add(bean2);
                if (editor.effectsDataAdapter != null) {
                    editor.effectsDataAdapter.setEnableRepeatClick(false);
                }

                // Removing any queued msgAddEffects first leaves at most one such message pending.
                editor.handler.removeMessages(editor.msgAddEffects);
                editor.handler.sendEmptyMessage(editor.msgAddEffects);
                return;
            }
            default: {
                EffectInfo bean = (EffectInfo) itemData;

                // The picked effect is recorded by position and hash, and menu mode 1 is set,
                // before any seek.
                editor.checkedIndex = positon;
                editor.setMenuMode(1);
                editor.prepareSubtitles();
                editor.checkedHash = bean.hashCode();
                int currentPosition = editor.player.getCurrentPosition();
                // keep the playhead just inside the effect's time range
                if (Utils.s2ms(bean.getStartTime()) > currentPosition) {
                    // The 10 ms offset lands strictly inside the range: a start of 3000 ms with
                    // the playhead at 1000 seeks to 3010, and an end of 5000 with the playhead at
                    // 6000 seeks to 4990.
                    int seekPosition = Utils.s2ms(bean.getStartTime()) + 10;
                    editor.player.seekTo(seekPosition);
                    editor.seekToPosition(seekPosition, false);
                    editor.updateAddButton(seekPosition, -1);
                } else if (Utils.s2ms(bean.getEndTime()) < currentPosition) {
                    int seekPosition = Utils.s2ms(bean.getEndTime()) - 10;
                    editor.player.seekTo(seekPosition);
                    editor.seekToPosition(seekPosition, false);
                    editor.updateAddButton(seekPosition, -1);
                }
                // The item's tag must be an EffectsTag, and its nId identifies this effect both on
                // the thumbnail lines and in the new FilterEffectItem.
                EffectsTag tag = (EffectsTag) bean.getTag();
                int nId = tag.getNId();
                editor.selectedFilterItem = new FilterEffectItem(bean.getFilterId(),
                        tag.getUrl(), bean.getStartTime(), bean.getEndTime(), 0, nId);
                editor.configureThumbLines(bean, tag);
                // "转场" is the transition effect type
                if ("\u8f6c\u573a".equals(tag.getEffectType())) {
                    editor.thumbNailLines.setNeedOverall(true);
                }
                editor.thumbNailLines.showCurrent(nId);
                editor.thumbNailLines.editSub(tag.getNId());
                // configureThumbLines runs again after the thumbnail lines have been switched to
                // this effect.
                editor.configureThumbLines(bean, tag);
                return;
            }
        }
    }

    /**
     * While playing, scroll progress is ignored; when paused it seeks the player, if present, and
     * the fragment's own position.
     */
    @Override public void onProgress(int progress) {
        switch (actionType) {
            default: {
                if (editor.isPaused) {
                    if (editor.player != null) {
                        editor.player.seekTo(progress);
                    }
                    editor.seekToPosition(progress, true);
                }
                return;
            }
        }
    }
}
