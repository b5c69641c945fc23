/*
 * Handles taps on rows of the project list shown by VideoProjectActivity. The row's adapter item
 * is unwrapped to a DraftVideoRecord, and then one of three paths runs. The more button opens an
 * ExportSheet with options for that draft. In selection mode the tap toggles the row's mark and
 * redraws it. Otherwise the editor is launched for the draft, with a mode-0 ProjectUpdateAction
 * wrapped as the result handler.
 */
package app.project.action;

import android.content.Intent;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import app.download2.MediaActionHandler;

import app.download4.ActivityResultLauncher;

import app.editor.dialogs.ExportSheet;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;

import analytics.ShareAnalytics;

import app.draft.DraftVideoRecord;

import items.AdItem;

import exceptions.MediaException;

public final class ProjectItemClickListener implements ItemActionListener {
    public final VideoProjectActivity activity;

    public ProjectItemClickListener(VideoProjectActivity videoProjectActivity) {
        this.activity = videoProjectActivity;
    }

    @Override
    public void onItemAction(AdapterBase adapterBase, View view, int n) {
        VideoProjectActivity videoProjectActivity = this.activity;
        int n2 = VideoProjectActivity.DEFAULT_MODE;
        try {
            // lets the checked exception be caught; the callees do not declare it
            if (false) {
                throw (MediaException) null;
            }
            // The position n indexes the activity's adapter; a null item ends the call with no
            // action.
            AdItem adItem = (AdItem)videoProjectActivity.getAdapter().getItem(n);
            if (adItem != null) {
                Object item = adItem.data;
                // Yields null when the row's data is not a DraftVideoRecord, so such rows ignore
                // taps.
                DraftVideoRecord draftVideoRecord = (DraftVideoRecord)(!(item instanceof DraftVideoRecord) ? null : item);
                if (draftVideoRecord != null) {
                    // Checked before selection mode, so the options sheet opens even while rows
                    // are being selected.
                    if (view.getId() == R.id.aivMore) {
                        new ExportSheet(draftVideoRecord, new ProjectOptionAction(videoProjectActivity, draftVideoRecord, n))
                                .show(videoProjectActivity.getSupportFragmentManager(), "poption");
                        return;
                    }
                    if (videoProjectActivity.getAdapter().selectionMode) {
                        // Flips the flag as the row's selection mark; notifyItemChanged rebinds
                        // just this row to show the new state.
                        draftVideoRecord.dirty ^= true;
                        videoProjectActivity.getAdapter().notifyItemChanged(n);
                        return;
                    }
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_OPEN, null, null, null, null, null, null, null, null, 510);
                    int draftId = draftVideoRecord.draftId;
                    ProjectUpdateAction projectUpdateAction = new ProjectUpdateAction(videoProjectActivity, 0);
                    Intent intent = new Intent(videoProjectActivity, VideoEditActivity.class);
                    intent.putExtra("param_create_short", false);
                    intent.putExtra("param_pid", draftId);
                    ActivityResultLauncher activityLauncher = videoProjectActivity.getActivityLauncher();
                    // With no launcher the editor never opens, though the analytics event above
                    // has already been sent.
                    if (activityLauncher != null) {
                        activityLauncher.launch(intent, new MediaActionHandler(projectUpdateAction, 29));
                    }
                }
            }
        }
        catch (MediaException mediaException) {
            // Failures are only logged, and the list is left unchanged.
            mediaException.printStackTrace();
        }
    }
}
