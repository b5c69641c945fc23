/*
 * Labels each pager tab for the media picker and handles clicks in the selected-media list. A
 * click on the delete icon removes that entry, then refreshes the empty state and the selection
 * text. Any other click either moves the activity's currentIndex highlight to that row, or stores
 * the position in replaceIndex. In the second case, if showSelect is set, it also opens an import,
 * crop or photo editor for that item's media.
 */
package app.ads7;

import android.view.View;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.maker.publik.VPhotoActivity;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.mvp.model.ImportModel;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.media.picker.SelectMediaActivity;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.selection.MediaSelectItem;
import app.ui.binding.ImagePickerBinding;

import java.util.ArrayList;

public final class SelectMediaListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ItemActionListener {
    public final SelectMediaActivity activity;

    public SelectMediaListener(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
        // Titles come from the activity's pager adapter at the same position, so tab and page
        // order match.
        tab.setText(this.activity.getPagerAdapter().getTitle(position));
    }

    @Override
    // ItemActionListener
    public void onItemAction(AdapterBase adapter, View view, int position) {
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
        SelectMediaActivity activity = this.activity;
        // A null item at this position ends the click with no action.
        MediaSelectItem item = (MediaSelectItem) activity.getSelectedAdapter().getItem(position);
        if (item != null) {
            if (view.getId() == R.id.ivDelete) {
                activity.getSelectedAdapter().removeItem(position);
                
                // When the removal empties the list, the empty view is shown and the confirm
                // button is disabled.
                if (activity.getSelectedAdapter().getItemCount() == 0) {
                    View emptyView = ((ImagePickerBinding) activity.getBinding()).emptyView;
                    try {
                        emptyView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // showing the empty view is best-effort
                    }
                    ((ImagePickerBinding) activity.getBinding()).confirmButton.setEnabled(false);
                }
                // This runs after every delete, not only the last one, so the count text stays
                // current.
                activity.updateSelectionText();
                return;
            }

            // With an asset model, clicking another row only moves the highlight. The old and new
            // rows are redrawn, the tabs refresh and the list scrolls to the new row. Clicking the
            // row that is already current falls through to the code below.
            if (activity.assetModel != null && activity.currentIndex != position) {
                int oldIndex = activity.currentIndex;
                activity.currentIndex = position;
                activity.getSelectedAdapter().notifyItemChanged(oldIndex);
                activity.getSelectedAdapter().notifyItemChanged(activity.currentIndex);
                activity.updateTabs();
                ((ImagePickerBinding) activity.getBinding()).recyclerView.scrollToPosition(activity.currentIndex);
                return;
            }
            // The position is recorded even when showSelect is false.
            activity.replaceIndex = position;
            if (activity.showSelect) {
                MediaSelectItem selectItem = (MediaSelectItem) activity.getSelectedAdapter().getItem(position);
                MediaObject mediaObj = selectItem != null ? selectItem.media : null;
                if (mediaObj != null) {
                    // Videos are imported through ImportModel. Other media open the crop screen
                    // unless their tag is a VideoOb with an extpic, which opens the photo text
                    // editor instead.
                    if (mediaObj.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                        ArrayList<MediaObject> list = new ArrayList<>();
                        list.add(mediaObj);
                        ImportModel model = new ImportModel(activity);
                        model.onImport(list, new ImportCallback(activity));
                    } else {
                        Object tag = mediaObj.getTag();
                        VideoOb videoOb = tag instanceof VideoOb ? (VideoOb) tag : null;
                        if (videoOb == null || videoOb.getExtpic() == null) {
                            activity.startCrop(mediaObj);
                        } else {
                            VPhotoActivity.editTextPic(activity, videoOb.getExtpic(), activity.REQUEST_TRIM_MEDIA);
                        }
                    }
                }
            }
        }
    }
}
