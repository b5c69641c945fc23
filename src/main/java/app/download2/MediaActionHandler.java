/*
 * Routes callbacks from several listener interfaces to one target object, casting it to the
 * concrete type each callback expects. For accept2 and onItemAction the int kind picks the target
 * type, while onConfigureTab, onInfo and onItemClick ignore kind and cast the target directly. A
 * handler must therefore be built with a kind and target that match the callback it is registered
 * for, or the cast throws ClassCastException. Activity results are forwarded only when the result
 * code is -1 (Activity.RESULT_OK), and in two of the three branches only when the expected extra
 * is present.
 */
package app.download2;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;

import com.core.models.Scene;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.ve.activity.SortMediaActivity;
import com.dralatro.ve.activity.TrimMediaActivity;

import app.callback.ViewUtils;
import app.project.action.ProjectUpdateAction;
import app.editor.VideoEditAction;
import app.ads7.MediaSelectAction;

public final class MediaActionHandler
        implements app.download4.ResultCallback,
        app.search.adapter.ItemActionListener, OnItemClickListener,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        app.audio.BeatInfoListener {

    /**
     * Selects the branch: in accept2, 26 goes to VideoEditAction, 28 to MediaSelectAction and any
     * other value to ProjectUpdateAction; in onItemAction, 23 goes to CropRotateMirrorActivity and
     * any other value to SortMediaActivity.
     */
    public final int kind;
    /**
     * Held untyped and cast at each callback, so its real class must agree with kind and with the
     * interface the handler is registered under.
     */
    public final Object target;

    public MediaActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MusicPickActivity musicPickActivity = (MusicPickActivity) this.target;
        MusicPickActivity.Companion companion = MusicPickActivity.Companion;
        // The tab at position i gets the pager adapter's title for page i, so tab labels stay in
        // step with the pages.
        CharSequence pageTitle = musicPickActivity.getPagerAdapter().getPageTitle(i);
        tab.setText(pageTitle);
    }

    @Override
    public void onInfo(int what, int extra, Object obj) {
        TrimMediaActivity trimMediaActivity = (TrimMediaActivity) this.target;
        TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
        // Only event 201 with a non-null payload is handled, and that payload must be an int[];
        // every other event is dropped.
        if (what != 2 && what == 201 && obj != null) {
            int[] highlights = (int[]) obj;
            // Highlights are applied once: the flag is cleared afterwards, so later 201 events
            // change nothing until the activity sets it again.
            if (trimMediaActivity.pendingHighlights) {
                trimMediaActivity.viewBinding().splitVideoView.setHighLights(highlights);
                trimMediaActivity.pendingHighlights = false;
            }
        }
    }

    @Override
    public void onItemClick(int i, Object obj) {
        // Forwards the position and item unchanged to the static dispatcher on the caption
        // animation handler.
        CaptionAnimHandler.dispatchAnimPositionSelected((CaptionAnimHandler) this.target, i, obj);
    }

    @Override
    public void accept2(Object obj) {
        switch (this.kind) {
            case 26:
                VideoEditAction videoEditAction = (VideoEditAction) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // Unlike the other branches, the data Intent is passed on without a null check, so
                // the action may receive null.
                if (activityResult2.getResultCode() == -1) {
                    videoEditAction.invoke(activityResult2.getData());
                    return;
                }
                return;
            case 28:
                MediaSelectAction mediaSelectAction = (MediaSelectAction) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                if (activityResult3.getResultCode() == -1) {
                    Intent intent2 = activityResult3.getData();
                    if (intent2 != null) {
                        // A missing Intent or a missing "intent_extra_scene" extra drops the
                        // result silently.
                        Scene parcelableExtra = (Scene) intent2.getParcelableExtra("intent_extra_scene");
                        if (parcelableExtra != null) {
                            mediaSelectAction.invoke(parcelableExtra);
                        }
                    }
                }
                return;
            default:
                ProjectUpdateAction projectUpdateAction = (ProjectUpdateAction) this.target;
                ActivityResult activityResult4 = (ActivityResult) obj;
                if (activityResult4.getResultCode() == -1) {
                    Intent intent3 = activityResult4.getData();
                    if (intent3 != null) {
                        // The edited result travels as the "edit_result" string extra; a missing
                        // Intent or extra means no update.
                        String stringExtra = intent3.getStringExtra("edit_result");
                        if (stringExtra != null) {
                            projectUpdateAction.invoke(stringExtra);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onItemAction(app.search.adapter.AdapterBase recyclerView, View childView, int i) {
        // Starts at 1 so that list position 1 needs no case of its own below.
        int aspectMode = 1;
        switch (this.kind) {
            case 23:
                CropRotateMirrorActivity cropRotateMirrorActivity = (CropRotateMirrorActivity) this.target;
                CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
                // The tapped ratio is marked as selected in the list before the crop mode changes.
                cropRotateMirrorActivity.getRatioAdapter().setSelectedPosition(i);
                // Position 0 is the only one that also calls updateCropView(true); other positions
                // only set the ratio.
                if (i == 0) {
                    cropRotateMirrorActivity.cropChanged = false;
                    RectF rectF = cropRotateMirrorActivity.exportConfigHolder;
                    if (rectF != null) {
                        rectF.setEmpty();
                    }
                    cropRotateMirrorActivity.setAspectRatio(0);
                    cropRotateMirrorActivity.updateCropView(true);
                    return;
                }
                // Both paths clear cropChanged and empty the stored crop rectangle, so any earlier
                // manual crop is discarded when a preset is picked.
                cropRotateMirrorActivity.cropChanged = false;
                RectF rectF2 = cropRotateMirrorActivity.exportConfigHolder;
                if (rectF2 != null) {
                    rectF2.setEmpty();
                }
                // list position -> aspect ratio mode
                // (the CropRatio.index of the preset at that place in createAllCropRatios)
                switch (i) {
                    // aspectMode starts at 1, so position 1 keeps it. Positions past 13 fall back
                    // to mode 0, the same mode as position 0.
                    case 1:
                        break;
                    case 2:
                        aspectMode = -2;
                        break;
                    case 3:
                        aspectMode = 2;
                        break;
                    case 4:
                        aspectMode = 6;
                        break;
                    case 5:
                        aspectMode = -1;
                        break;
                    case 6:
                        aspectMode = 4;
                        break;
                    case 7:
                        aspectMode = 3;
                        break;
                    case 8:
                        aspectMode = 8;
                        break;
                    case 9:
                        aspectMode = 10;
                        break;
                    case 10:
                        aspectMode = 9;
                        break;
                    case 11:
                        aspectMode = 11;
                        break;
                    case 12:
                        aspectMode = 13;
                        break;
                    case 13:
                        aspectMode = 12;
                        break;
                    default:
                        aspectMode = 0;
                        break;
                }
                // For example, tapping position 4 sets aspectMode to 6 and calls
                // setAspectRatio(6), while position 20 falls to the default and passes 0.
                cropRotateMirrorActivity.setAspectRatio(aspectMode);
                return;
            default:
                SortMediaActivity sortMediaActivity = (SortMediaActivity) this.target;
                SortMediaActivity.Companion companion2 = SortMediaActivity.Companion;
                // Only taps on the delete icon act; taps on any other child view return without
                // change.
                if (childView.getId() == R.id.ivDelete) {
                    try {
                        // An exception from removeItem is swallowed, so the count checks below
                        // still run on whatever list remains.
                        sortMediaActivity.getAdapter().removeItem(i);
                    } catch (Exception e) {
                        // a failed removal is ignored
                    }
                    // When a delete leaves exactly one item, item 0 is rebound so its row is
                    // redrawn against the new count.
                    if (sortMediaActivity.getAdapter().getItemCount() == 1) {
                        sortMediaActivity.getAdapter().notifyItemChanged(0);
                    }
                    AppCompatImageView appCompatImageView = sortMediaActivity.getBinding().publicMenuSure;
                    // The confirm button hides once the list is empty.
                    ViewUtils.hideIf(appCompatImageView, sortMediaActivity.getAdapter().getItemCount() == 0);
                    return;
                }
                return;
        }
    }
}
