/*
 * Handles taps in the transition lists of a DubbingFragment, with mode choosing the behaviour.
 * Mode 0 handles the sort list: it stores the tapped position, turns random mode off, applies the
 * downloaded transition and updates the sort adapter's highlight. Any other mode handles a
 * category tap: position 0 selects the "none" transition, and any other position loads that
 * category's transitions into the grid, marking the one that matches the panel's current
 * selection. Both paths work only through fields the panel shares, such as sortPosition, isRandom,
 * layerIndex and currentTypeId.
 */
package app.subtitle.edit;

import transition.DubbingFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.models.Transition;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.EffectTypeDataInfo;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.model.TransitionTagInfo;

import java.util.List;

import app.download3.TransitionAdapter;
import android.text.TextUtils;

public final class EffectItemClickListener implements OnItemClickListener {
    public final int mode;
    public final DubbingFragment panel;

    public EffectItemClickListener(DubbingFragment panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void onItemClick(int position, Object data) {
        DubbingFragment panel = this.panel;
        switch (mode) {
            case 0:
                // A position of -1 is ignored, leaving the panel unchanged.
                if (position != -1) {
                    panel.sortPosition = position;
                    // Picking an item turns random mode off, clearing both the flag and the
                    // button's selected state.
                    View r = panel.btnRandom;
                    panel.isRandom = false;
                    r.setSelected(false);
                    panel.applyDownloadedTransition(position);
                    SortAdapter adapter = panel.sortAdapter;
                    // The highlight is set from currentTypeId, which the category path stores, not
                    // from the tapped position.
                    adapter.setCurrent(panel.currentTypeId);
                }
                return;
            default:
                // layerIndex is stored for every category tap, including position 0.
                panel.layerIndex = position;
                // Position 0 is the "none" entry: it builds an empty transition, refreshes the
                // list and checks no row in the grid.
                if (position == 0) {
                    View r = panel.btnRandom;
                    panel.isRandom = false;
                    r.setSelected(false);
                    panel.createNoneTransition();
                    panel.updateTransitionList();
                    TransitionAdapter adapter = panel.transitionAdapter;
                    if (adapter != null) {
                        adapter.setChecked(-1);
                    }
                    return;
                }
                // data is the tapped category (the sort list's ISortApi); its id must name a type
                // present in effectTypeList, because getList is called on the match.
                String typeId = ((com.dralatro.maker.publik.model.ISortApi) data).getId();
                panel.currentTypeId = typeId;
                int size =  panel.effectTypeList.size();
                int index = 0;
                EffectTypeDataInfo infoObject;
                // Linear search for the first entry whose type id equals typeId; TextUtils.equals
                // also counts two null ids as equal. With types [a, b, c] and typeId "b", the loop
                // stops at index 1, and later duplicates are never reached.
                for (; ; ) {
                    EffectTypeDataInfo tmpInfo = null;
                    if (index < size) {
                        tmpInfo = (EffectTypeDataInfo) panel.effectTypeList.get(index);
                        if (TextUtils.equals(tmpInfo.getType().getId(), typeId)) {
                            infoObject = tmpInfo;
                            break;
                        }
                        index++;
                        continue;
                    }
                    infoObject = tmpInfo;
                    break;
                }
                List<TransitionInfo> info = infoObject.getList();
                // Stays -1 when nothing is selected, when the selection's tag is not a
                // TransitionTagInfo, when info is null, or when no item matches.
                int selectedIndex = -1;
                Transition selectedTransition = panel.selectedTransition;
                if (selectedTransition != null && selectedTransition.getTag() instanceof TransitionTagInfo) {
                    Transition selectedTransition1 = panel.selectedTransition;
                    Object selectedTransitionTag = selectedTransition1.getTag();
                    TransitionTagInfo selectedTransitionInfo = (TransitionTagInfo) selectedTransitionTag;
                    if (info != null) {
                        int infoSize = info.size();
                        // Only the first item that isSameTransition accepts is marked.
                        for (int i = 0; ; i++) {
                            if (i >= infoSize) {
                                break;
                            }
                            TransitionInfo item = info.get(i);
                            if (DubbingFragment.isSameTransition(item, selectedTransitionInfo)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                }
                TransitionAdapter adapter = panel.transitionAdapter;
                if (adapter != null) {
                    // The adapter receives the whole category list together with the index to
                    // mark.
                    adapter.setItems(selectedIndex, info);
                }
                RecyclerView recyclerView = panel.gridView;
                // Each newly chosen category starts at the top of the grid.
                recyclerView.scrollToPosition(0);
                return;
        }
    }
}
