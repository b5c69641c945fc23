/*
 * Handles a click in a list of blend modes and applies the chosen blend to the media currently
 * selected in the video editor. Once the panel's parameters are updated, the editor host, when
 * present, pauses playback, sets the parameters on the current media and refreshes it.
 */
package app.subtitle.edit;

import app.editor.EditActivityHolder;

import com.core.models.BlendParameters;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.ve.activity.VideoEditActivity;

public class BlendItemClickListener implements OnItemClickListener {
    public final MixedModeFragment panel;

    public BlendItemClickListener(MixedModeFragment blendPanel) {
        this.panel = blendPanel;
    }

    @Override // com.dralatro.maker.publik.listener.OnItemClickListener
    public final void onItemClick(int i, Object obj) {
        MixedModeFragment blendPanel = this.panel;
        // Position 0 clears the blend; later positions map to the list shifted by one.
        if (i <= 0) {
            blendPanel.currentParams = null;
        } else if (i <= blendPanel.blendModeList.size()) {
            blendPanel.currentParams = (BlendParameters) blendPanel.blendModeList.get(i - 1);
        }
        EditActivityHolder editActivityHolder = blendPanel.editorHost;
        if (editActivityHolder != null) {
            BlendParameters currentParams = blendPanel.currentParams;
            VideoEditActivity activity = editActivityHolder.activity;
            // Playback is paused before the current media's blend changes.
            activity.pause();
            MediaObject selectedMedia = activity.currentMedia;
            if (selectedMedia != null) {
                selectedMedia.setBlendParameters(currentParams);
            }
            // The current media is read again before refreshing instead of reusing the earlier
            // reference.
            MediaObject selectedMedia1 = activity.currentMedia;
            if (selectedMedia1 != null) {
                selectedMedia1.refresh();
            }
        }
    }
}
