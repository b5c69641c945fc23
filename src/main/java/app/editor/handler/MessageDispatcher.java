/*
 * Routes Android Handler messages to one of several editor screens, picked once by the integer
 * given to the constructor. On each message, handleMessage casts target to the class for that
 * type, compares msg.what with that target's own message fields, and then updates the target's
 * fields, adapters and views. Cases 3, 4 and 7 hand the message to the target's own code, while
 * the other cases act inline. Every path returns false, so the owning Handler's own handleMessage
 * still runs after this callback.
 */
package app.editor.handler;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.MVWebInfo;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.utils.RecyclerUtil;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.download3.MvListAdapter;
import app.download3.WebFilterAdapter;
import app.subtitle.edit.EffectsFragment;
import app.subtitle.edit.FilterFragment;
import sortdata.SortData;
import app.subtitle.edit.KadianPreviewFragment;
import app.subtitle.edit.MvFragment;
import app.subtitle.edit.StickerEditFragment;
import app.subtitle.edit.EffectFreezeFragment;
import app.subtitle.edit.WatermarkFragment;
import app.ui.binding.VideoShortMvBinding;

/**
 * Handler callback that dispatches messages to the target chosen by {@code type}.
 */
public final class MessageDispatcher implements Handler.Callback {
    /**
     * type decides which class target is cast to. A mismatch throws ClassCastException, and any
     * value other than 1 to 8 is treated as CropActivity.
     */
    public final int type;
    /**
     * The object given to the constructor. It is cast again on every message, so it must stay an
     * instance of the class that type names for the dispatcher's whole life.
     */
    public final Object target;

    /**
     * The arguments come in the opposite order to the field declarations: the target first, then
     * the type.
     */
    public MessageDispatcher(Object t, int typ) {
        type = typ;
        target = t;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (type) {
            case 1:
                VideoEditActivity videoEditActivity = (VideoEditActivity) target;
                // Only the message whose what equals requestCodeExport has an effect, and it
                // pauses the activity. Any other what is ignored.
                if (msg.what == videoEditActivity.requestCodeExport) {
                    videoEditActivity.pause();
                }
                return false;
            case 2:
                FilterFragment filterFragment = (FilterFragment) target;
                // Calling msg.getClass() dereferences msg, so a null message throws
                // NullPointerException before any field is compared.
                msg.getClass();
                // MSG_LOAD_DATA falls through with no action. Only refresh and progress messages
                // change state.
                if (msg.what != filterFragment.MSG_LOAD_DATA) {
                    if (msg.what == filterFragment.MSG_REFRESH_LIST) {
                        // The strength bar is shown before the list is rebuilt. An exception from
                        // setVisibility is swallowed, so the rebuild still runs.
                        View view = filterFragment.strengthBar;
                        if (view != null) {
                            try {
                                view.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {
                            }
                        }
                        // Every entry of pendingLists must be a PendingList. Items are appended in
                        // group order.
                        ArrayList allApis = new ArrayList<>();
                        for (int i = 0; i < filterFragment.getPendingLists().size(); i++) {
                            allApis.addAll(((FilterFragment.PendingList) filterFragment.getPendingLists().get(i)).getItems());
                        }
                        filterFragment.items = allApis;
                        // The selection is reset to initialIndex each time the list is rebuilt, so
                        // a choice made earlier in the adapter is replaced.
                        filterFragment.selectedPosition = filterFragment.initialIndex;
                        WebFilterAdapter adapter = filterFragment.filterAdapter;
                        if (adapter != null) {
                            adapter.addAll(true, allApis, filterFragment.selectedPosition);
                        }
                        // From index 5 upward, the scroll target is three past the selection, so 7
                        // scrolls to 10. Lower indexes scroll to the top. The target stops at the
                        // last item, since a jump past the end is ignored.
                        if (filterFragment.initialIndex >= 5) {
                            // For example, with 9 items and initialIndex 7, the target is min(10,
                            // 8) = 8.
                            RecyclerUtil.smoothRv(Math.min(filterFragment.initialIndex + 3, allApis.size() - 1), filterFragment.linearLayoutManager, filterFragment.getContext(), false);
                        } else {
                            RecyclerUtil.smoothRv(0, filterFragment.linearLayoutManager, filterFragment.getContext(), false);
                        }
                    } else if (msg.what == filterFragment.MSG_UPDATE_PROGRESS) {
                        // This only sets the flag. No view changes on this message.
                        filterFragment.showStrength = true;
                    }
                }
                return false;
            case 3:
                // The static helper receives both the fragment and the message and does all the
                // handling.
                EffectFreezeFragment.handleUiMessage((EffectFreezeFragment) target, msg);
                return false;
            case 4:
                EffectsFragment.handleMessage((EffectsFragment) target, msg);
                return false;
            case 5:
                KadianPreviewFragment previewFragment = (KadianPreviewFragment) target;
                // The only what acted on is the one equal to the fragment's maxDuration value. The
                // loading dialog is closed before the text is checked.
                if (msg.what == previewFragment.maxDuration) {
                    SysAlertDialog.cancelLoadingDialog();
                    // obj must be a String or null. TextUtils.isEmpty treats null and "" the same,
                    // so both show the noKadian toast.
                    String description = (String) msg.obj;
                    if (!TextUtils.isEmpty(description)) {
                        View view = previewFragment.$(R.id.show);
                        ((TextView) view).setText(description);
                    } else {
                        previewFragment.onToast(R.string.noKadian);
                    }
                }
                // break leads to the final return false, which gives the same result as the other
                // cases.
                break;
            case 6:
                MvFragment mvFragment = (MvFragment) target;
                // The list is read once here and shared by every branch below.
                ArrayList mvList = mvFragment.mvList;
                // Prepare and wait messages do nothing in this handler.
                if (msg.what != mvFragment.getMSG_PREPARE() && msg.what != mvFragment.getMSG_WAIT()) {
                    if (msg.what == mvFragment.MSG_DATA_READY) {
                        int size = mvList.size();
                        // The loop never breaks, so the last match wins. For example, ids [4, 9,
                        // 4] with selected id 4 give checkedIndex 2. With no match, checkedIndex
                        // keeps its previous value.
                        for (int i = 0; i < size; i++) {
                            MVWebInfo info = (MVWebInfo) mvList.get(i);
                            Integer selectedMvId = mvFragment.getSelectedMvId();
                            int id = info.getId();
                            if (selectedMvId != null && selectedMvId.intValue() == id) {
                                mvFragment.checkedIndex = i;
                            }
                        }
                        MvListAdapter mvAdapter = mvFragment.mvAdapter;
                        if (mvAdapter != null) {
                            // The check mark is set before the list is shown, and updateList then
                            // gets the same index together with the list.
                            mvAdapter.setCheckItem(mvFragment.checkedIndex);
                        }
                        VideoShortMvBinding binding = mvFragment.binding;
                        // The loading view is hidden before the list is made visible, so the two
                        // are swapped in one message.
                        binding.loadingView.setVisibility(View.GONE);
                        VideoShortMvBinding contentBinding = mvFragment.binding;
                        View contentView = contentBinding.rvAe;
                        try {
                            contentView.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                        }
                        MvListAdapter listAdapter = mvFragment.mvAdapter;
                        if (listAdapter != null) {
                            listAdapter.updateList(mvFragment.checkedIndex, mvList);
                        }
                    } else if (msg.what == mvFragment.MSG_SELECT_ITEM) {
                        // arg1 carries the list index. The adapter's check mark is updated first,
                        // then the fragment selects the item with false as its second argument.
                        int index = msg.arg1;
                        MvListAdapter mvAdapter = mvFragment.mvAdapter;
                        if (mvAdapter != null) {
                            mvAdapter.setCheckItem(index);
                        }
                        mvFragment.selectItem(index, false);
                    } else if (msg.what == mvFragment.MSG_NOTIFY_CHANGED) {
                        // This uses the plain RecyclerView.Adapter type, since only
                        // notifyDataSetChanged is needed.
                        RecyclerView.Adapter mvAdapter = mvFragment.mvAdapter;
                        if (mvAdapter != null) {
                            mvAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return false;
            case 7:
                ((StickerEditFragment) target).dispatchMessage(msg);
                return false;
            case 8:
                WatermarkFragment fragment = (WatermarkFragment) target;
                msg.getClass();
                // The drag view is shown only for the update message, and only once watermarkInfo
                // is set.
                if (msg.what == fragment.getUpdateMessage()) {
                    if (fragment.watermarkInfo != null) {
                        fragment.showDragView(fragment.watermarkInfo);
                    }
                }
                break;
            default:
                CropActivity cropActivity = (CropActivity) target;
                msg.getClass();
                // msgRefresh is ignored. The list rebuild runs on msgUpdateProgress.
                if (msg.what != cropActivity.msgRefresh) {
                    if (msg.what == cropActivity.msgUpdateProgress) {
                        View view = cropActivity.getBinding().filterStrengthBar;
                        view.getClass();
                        try {
                            view.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                        }
                        // subPosition counts items across all groups, so it matches the flat index
                        // in allApis. For example, with groups of 3 and 4 items, a match on the
                        // second item of the second group gives 4.
                        int subPosition = 0;
                        boolean selectItem = false;
                        ArrayList allApis = new ArrayList<>();
                        for (int i = 0; i < cropActivity.pendingLists.size(); i++) {
                            allApis.addAll(((SortData.PendingList) cropActivity.pendingLists.get(i)).items);
                            // The search runs only while filterPosition is -1. Once a group sets
                            // it, later groups are added to the list without being scanned.
                            if (cropActivity.filterFilePath != null && cropActivity.filterPosition == -1) {
                                for (Object fureInfo : (Iterable<?>) ((SortData.PendingList) cropActivity.pendingLists.get(i)).items) {
                                    WebFilterInfo webFilterInfo = (WebFilterInfo) fureInfo;
                                    if (webFilterInfo.getLocalPath() != null && webFilterInfo.getLocalPath().equals(cropActivity.filterFilePath)) {
                                        selectItem = true;
                                        cropActivity.filterPosition = subPosition;
                                    }
                                    subPosition++;
                                }
                            }
                        }
                        // sortList is replaced with the merged list, so filterPosition indexes
                        // into it below.
                        cropActivity.sortList = allApis;
                        WebFilterAdapter adapter = cropActivity.itemAdapter;
                        if (adapter != null) {
                            adapter.addAll(true, allApis, cropActivity.filterPosition);
                        }
                        // The strength bar is enabled only when a filter position of 0 or more
                        // exists.
                        cropActivity.getBinding().filterStrengthBar.setEnabled(cropActivity.filterPosition < 0 ? false : true);

                        // The scroll, group highlight and selection happen only when the file path
                        // matched during this rebuild. A filterPosition that was already set does
                        // not trigger them.
                        if (selectItem) {
                            if (cropActivity.filterPosition >= 5) {
                                // Unlike the FilterFragment case, this scrolls to the selected
                                // index itself, with no offset of three.
                                RecyclerUtil.smoothRv(cropActivity.filterPosition, cropActivity.linearLayoutManager, cropActivity, false);
                            } else {
                                RecyclerUtil.smoothRv(0, cropActivity.linearLayoutManager, cropActivity, false);
                            }
                            // The selected item's group id is looked up, and the first sort entry
                            // with that id is highlighted. TextUtils.equals also compares null ids
                            // safely.
                            String groupId = ((WebFilterInfo) cropActivity.sortList.get(cropActivity.filterPosition)).getGroupId();
                            cropActivity.currentSortId = groupId; // onFilterSelected marks the sort by this id
                            for (int i = 0; i < cropActivity.sortAdapter.getmISortApis().size(); i++) {
                                ISortApi sortApi = (ISortApi) cropActivity.sortAdapter.getmISortApis().get(i);
                                if (TextUtils.equals(groupId, sortApi.getId())) {
                                    cropActivity.sortAdapter.selectSort(i);
                                    break;
                                }
                            }
                            // onFilterSelected runs last, after currentSortId and the sort
                            // highlight are set.
                            cropActivity.onFilterSelected(cropActivity.filterPosition);
                        }
                        // This is recorded on every rebuild, including when filterPosition is
                        // still -1.
                        cropActivity.lastFilterIndex = cropActivity.filterPosition;
                    } else if (msg.what == cropActivity.msgLoadData) {
                        // The load message only sets needsDefault. Nothing is loaded here.
                        cropActivity.needsDefault = true;
                    }
                }
                return false;
        }
        // Only cases 5 and 8 reach this line, through their break statements.
        return false;
    }
}
