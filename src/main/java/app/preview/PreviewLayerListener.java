/*
 * Applies a loaded template fragment to the preview screen once the fragment result arrives. The
 * result callback sets the card's aspect ratio and moves surplus media into the video-or-picture
 * slots. It then has the activity fill the edit layers, and in repeat mode fills extra fragment
 * copies for the leftover media. Last, it feeds the text layers to the edit panel, the text
 * adapter and an optional Text tab.
 */
package app.preview;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentInfoImpl;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import ae.quarevex.ResultListener;

import navigation.NavTabItem;
import app.preview.adapter.TextLayerAdapter;
import app.preview.controls.PreviewControlsPresenter;
import app.ui.binding.ActivityVidoPreviewBinding;

public final class PreviewLayerListener implements ResultListener {

    public final VidoPreviewActivity previewActivity;

    /**
     * The Text tab this listener added, kept so that later results add it again only if it is no
     * longer in the bottom navigation.
     */
    private NavTabItem textTab;

    public PreviewLayerListener(VidoPreviewActivity activity) {
        previewActivity = activity;
    }

    @Override
    public final void onResult(AEFragmentInfoImpl fragmentInfo) {
        VidoPreviewActivity activity = previewActivity;
        // Cleared before anything else, so the list holds only what this result produces; on a
        // null result this method leaves it empty.
        activity.aeMediaInfos.clear();

        if(fragmentInfo != null) {
            final ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams)((ActivityVidoPreviewBinding)activity.getBinding()).materialCardView.getLayoutParams();
            //noinspection DataFlowIssue
            layoutParams.dimensionRatio = fragmentInfo.getWidth() + ":" + fragmentInfo.getHeight();

            fragmentInfo.setRenderType(activity.mAETemplateInfo.getRenderType());

            if(!activity.repeatEnabled) {
                // Hand surplus media over to the replaceable video-or-picture layers
                List<AEFragmentInfo.LayerInfo> layers = fragmentInfo.getLayers();
                int size = layers.size();
                int videoLayerCount = 0;
                int mediaIndex = 0;
                // Example: picNum 2, three media, no videos, EDIT layers Pic then VideoOrPic. The
                // Pic layer moves mediaIndex to 1. At the VideoOrPic layer one video slot is
                // needed, none is filled and 3 exceeds 2, so mediaObjects[1] moves to
                // videoObjects.
                for(int i = 0; i < size; i++) {
                    AEFragmentInfo.LayerInfo layer = layers.get(i);
                    if(layer.getLayerType() == AEFragmentInfo.LayerType.EDIT) {
                        String name = layer.getName();
                        if(name.contains("ReplaceableVideoOrPic")) {
                            videoLayerCount++;
                            if(activity.videoObjects.size() < videoLayerCount) {
                                if(activity.mediaObjects.size() > activity.mAETemplateInfo.getPicNum()) {
                                    if(activity.mediaObjects.size() > activity.mAETemplateInfo.getPicNum()
                                            && mediaIndex < activity.mediaObjects.size()) {
                                        activity.videoObjects.add(activity.mediaObjects.remove(mediaIndex));
                                    }
                                }
                            }
                        } else if(name.contains("ReplaceablePic")
                                || !name.contains("ReplaceableText")) {
                            mediaIndex++;
                        }
                    }
                }
            }

            activity.fragmentInfo = fragmentInfo;
            activity.mAETemplateInfo.setAEFragmentInfo(false, fragmentInfo);

            int fillPos = 0;
            // The count this returns is saved as the template's edit layer number and sets how
            // many media each fragment copy takes.
            int layerNum = activity.fillLayerItems(fillPos, activity.mediaObjects, activity.videoObjects, fragmentInfo, 0.0f);
            activity.mAETemplateInfo.setEditLayerNum(layerNum);
            // Float division with a ceiling gives the number of passes needed, for example 7 media
            // over 3 layers gives 3; with no media it gives 0, so count is -1 and no copies are
            // made.
            int imageNum = (int) Math.ceil((activity.mediaObjects.size() + 0.0f) / (layerNum + 0.0f));
            int count = imageNum - 1;
            if(activity.repeatEnabled && count > 0) {
                final float duration = fragmentInfo.getDuration();

                // Each copy takes the next block of layerNum media (positions 3, 6, ...), and its
                // time offset is the base duration times the copy's number.
                for(int i = 0; i < count; i++) {
                    AEFragmentInfo copy = fragmentInfo.copy();
                    fillPos += layerNum;

                    activity.fillLayerItems(fillPos, activity.mediaObjects, activity.videoObjects, copy, duration * (i + 1));
                    activity.extraFragmentInfos.add(copy);
                }
            }

            if(activity.editPanelView != null) {
                activity.editPanelView.setItems(activity.aeMediaInfos);
            }

            ArrayList<AEMediaInfo> textInfos = new ArrayList<>();
            for (AEMediaInfo aeMediaInfo : activity.aeMediaInfos) {
                if(aeMediaInfo.getType() == AEMediaInfo.MediaType.TEXT) {
                    textInfos.add(aeMediaInfo);
                }
            }

            PreviewControlsPresenter presenter = activity.getPreviewControlsPresenter();
            // The dual pane is on only when at least one text layer exists.
            presenter.dualPane = !textInfos.isEmpty();
            BottomNavigation bottomNavigation = ((ActivityVidoPreviewBinding) presenter.activity.getBinding()).bnvMenu;
            // A new tab is created if none was made yet or the earlier one was taken out of the
            // tab list.
            if(presenter.dualPane && (textTab == null || !bottomNavigation.tabItems.contains(textTab))) {
                NavTabItem item = new NavTabItem("Text", R.drawable.ic_round_text_fields_24);
                textTab = item;
                ArrayList tabItems = bottomNavigation.tabItems;
                tabItems.size();
                tabItems.add(item);
                bottomNavigation.refreshTabs();
            }
            TextLayerAdapter mediaAdapter = presenter.mediaAdapter;
            ArrayList<AEMediaInfo> items = mediaAdapter.items;
            // The adapter's items are replaced with the text layers, so a result with none leaves
            // it empty.
            items.clear();
            items.addAll(textInfos);
            mediaAdapter.notifyDataSetChanged();
        }

        // The progress indicator is hidden even for a null result, but playLoading(false) runs
        // only when a fragment was loaded.
        activity.setProgressVisible(false);
        // With the fragment loaded, the slots' media go into the template and the preview is
        // built.
        if (fragmentInfo != null) {
            activity.playLoading(false);
        }
    }

    @Override
    public final void onFileSaved(String message) {
        // The message is not used; any save result just ends the save flow.
        previewActivity.finishSaving();
    }
}
