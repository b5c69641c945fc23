/*
 * Handles the toolbar clicks of an EffectFreezeFragment by switching on the integer action fixed
 * at construction, then reading and writing the fragment's fields directly. The branches toggle
 * playback, enter add mode, delete or apply an effect, leave or discard, confirm, and jump the
 * timeline 50 ms from its start or end. Adding and deleting a freeze effect change backupEffects,
 * totalDuration, the thumbnail lines and the hosting VideoEditActivity's scene list, which is then
 * committed and reloaded. Follow-up refreshes are posted to the fragment's uiHandler as delayed
 * messages, each removed first so repeated clicks leave only one pending.
 */
package app.subtitle.edit;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.adapter.EffectsAdapter;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.listener.IFreezeHandler;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.EffectManager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import com.dralatro.ve.activity.VideoEditActivity;
import app.editor.ActivityHolder;
import app.ui.helper.CoverConstants;
import util.KotlinIntrinsics;

import java.util.ArrayList;

/**
 * One listener type serves every toolbar button of a EffectFreezeFragment. The action given at
 * construction picks the branch, and any value outside 0 to 7 runs the jump-to-end branch.
 */
public final class EditToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; being final, one listener instance keeps one behaviour
     * for its whole life.
     */
    public final int action;
    /**
     * The fragment whose state every branch reads and changes in place, so its other code sees
     * each change at once.
     */
    public final EffectFreezeFragment panel;

    public EditToolbarClickListener(EffectFreezeFragment panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        int i = this.action;
        // In case 2, f first sums scene durations while searching for a scene, then holds the
        // removed effect's length used to shift later effects.
        float f = 0.0f;
        // Stays -1 unless case 2 finds a matching backup effect; only then do the shift loop and
        // the reset message run.
        int removedIndex = -1;
        EffectFreezeFragment timelinePanel = this.panel;
        switch (i) {
            case 0:

                EffectFreezeFragment.Companion companion = EffectFreezeFragment.Companion;
                IPlayer iPlayer = timelinePanel.editorHandler;
                // While playing, this only pauses. Otherwise a pending selectedFilterItem is saved
                // before playback resumes, then the pause flag is cleared and the button shows the
                // pause icon.
                if (iPlayer.isPlaying()) {
                    timelinePanel.pausePlayer();
                } else {
                    if (timelinePanel.selectedFilterItem != null) {
                        timelinePanel.save();
                    }
                    timelinePanel.isPlayerPaused = false;
                    IPlayer iPlayer2 = timelinePanel.editorHandler;
                    iPlayer2.start();
                    ImageView imageView = timelinePanel.playerStateButton;
                    // When the button is null, playback still starts and only the icon change is
                    // skipped.
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.btn_edit_pause);
                    }
                }
                return;

            case 1:

                EffectFreezeFragment.Companion companion2 = EffectFreezeFragment.Companion;
                VEBMenuView addButton = timelinePanel.addButton;
                String text = addButton.getText();
                // What case 1 does depends on the label addButton currently shows: the right label
                // saves, the add label enters add mode, and any other text does nothing.
                if (KotlinIntrinsics.isSameText(text, timelinePanel.getString(R.string.right))) {
                    timelinePanel.save();
                } else if (KotlinIntrinsics.isSameText(text, timelinePanel.getString(R.string.add))) {
                    timelinePanel.pausePlayer();
                    IPlayer iPlayer3 = timelinePanel.editorHandler;
                    // Clamped to at least 1 ms, so a position of 0 stores 1. Case 5 seeks back to
                    // this value when the effect is applied.
                    timelinePanel.addStartTime = Math.max(iPlayer3.getCurrentPosition(), 1);
                    // Mode 2 is entered with the filter list unchecked, so no earlier pick stays
                    // selected.
                    timelinePanel.switchMode(2);
                    BaseRVAdapter baseRVAdapter = timelinePanel.filterDataAdapter;
                    baseRVAdapter.clearChecked();
                }
                return;

            case 2:

                int i2 = timelinePanel.selectedIndex;
                int i3 = timelinePanel.MSG_RESET;
                ArrayList arrayList = timelinePanel.backupEffects;
                EffectsAdapter effectsAdapter = timelinePanel.effectsAdapter;
                // A negative selectedIndex means no effect is selected, and the branch returns
                // without any change.
                EffectInfo selectedEffect = i2 >= 0 ? effectsAdapter.getEffectList().get(i2) : null;
                if (selectedEffect != null) {
                    Object tag = selectedEffect.getTag();
                    // Effects are matched by the nId of their EffectsTag rather than by object
                    // identity; the same id later removes the effect's rectangle from
                    // thumbNailLines.
                    int nId = ((EffectsTag) tag).getNId();
                    // Linear search that removes only the first match. With no match,
                    // removedEndTime becomes -1, removedIndex stays -1 and nothing is shifted.
                    int size = arrayList.size();
                    int index = 0;
                    float removedEndTime;
                    while (true) {
                        if (index >= size) {
                            removedEndTime = -1.0f;
                            break;
                        }
                        Object tag2 = ((EffectInfo) arrayList.get(index)).getTag();
                        if (nId == ((EffectsTag) tag2).getNId()) {
                            EffectInfo effectInfo = (EffectInfo) arrayList.remove(index);
                            timelinePanel.needsThumbInit = true;
                            ActivityHolder activityHolder = timelinePanel.extraHelper;
                            float startTime = effectInfo.getStartTime();
                            // Midpoint of the removed effect, in the same time units as its start
                            // and end; an effect from 4 to 6 gives 5.
                            float f2 = (effectInfo.getEndTime() + startTime) / 2.0f;
                            VideoEditActivity vme = activityHolder.activity;
                            ArrayList sceneList = vme.getPendingClips();
                            int sceneCount = sceneList.size();
                            int sceneIndex = 0;
                            // Find the scene holding the middle of the removed effect.
                            while (sceneIndex < sceneCount) {
                                Scene scene = (Scene) sceneList.get(sceneIndex);
                                // Running end time of the scenes so far. With durations 3 and 4
                                // and a midpoint of 5: first f is 3 and 5 < 3 fails, then f is 7
                                // and 5 < 7 picks index 1. A midpoint exactly on a boundary falls
                                // to the later scene.
                                f = scene.getDuration() + f;
                                if (!(f2 < f)) {
                                    sceneIndex++;
                                    continue;
                                }
                                // Set as soon as the scene is found, even when the checks below
                                // remove nothing.
                                vme.isEditingScenes = true;
                                // Only the first media of the scene and that media's first effect
                                // are examined. The scene is dropped only when that effect is a
                                // freeze type; otherwise the loop still ends here unchanged.
                                MediaObject mobj = (MediaObject) scene.getAllMedia().get(0);
                                if (mobj.getEffectInfos() != null && mobj.getEffectInfos().size() >= 1) {
                                    EffectInfo sceneFx = (EffectInfo) mobj.getEffectInfos().get(0);
                                    if (sceneFx != null && sceneFx.getTag() instanceof EffectsTag) {
                                        EffectsTag effectTag = (EffectsTag) sceneFx.getTag();
                                        if (EffectsDataAdapter.isFreeze(effectTag.getEffectType())) {
                                            sceneList.remove(sceneIndex);
                                            vme.commitScenes();
                                        }
                                    }
                                }
                                break;
                            }
                            // Whether or not a scene was removed, the preview is cleared and the
                            // activity reloaded, then it seeks back to the position captured just
                            // before the reload.
                            vme.previewVideo = null;
                            vme.currentPositionMs = vme.getCurrentPosition();
                            vme.reload(false);
                            vme.seekTo(vme.currentPositionMs);

                            removedEndTime = effectInfo.getEndTime();
                            // f now holds the removed length. totalDuration is kept in
                            // milliseconds, so an effect from 4 to 6 lowers it by s2ms(2).
                            f = effectInfo.getEndTime() - effectInfo.getStartTime();
                            timelinePanel.totalDuration -= Utils.s2ms(f);

                            if (effectInfo.getTag() != null) {
                                OSDThumbNailLines thumbNailLines = timelinePanel.thumbNailLines;
                                thumbNailLines.removeById(nId);
                            }
                            // The removed entry's slot now holds its successor, so the shift loop
                            // below starts at the first effect after the removed one.
                            removedIndex = index;
                            break;
                        }
                        index++;
                    }
                    if (removedIndex >= 0) {
                        // Move the following effects back by the removed length.
                        int size1 = arrayList.size();
                        for (; removedIndex < size1; removedIndex++) {
                            EffectInfo effectInfo3 = (EffectInfo) arrayList.get(removedIndex);
                            // Only effects starting at or after the removed end move. With 4 to 6
                            // removed, an effect from 8 to 9 becomes 6 to 7, while one starting at
                            // 5 stays put.
                            if (effectInfo3.getStartTime() >= removedEndTime) {
                                effectInfo3.offset(-f);
                            }
                        }
                        Handler handler = timelinePanel.uiHandler;
                        // Any pending reset is dropped before a new one is posted, so quick
                        // repeated deletes lead to a single reset 100 ms later.
                        handler.removeMessages(i3);
                        Handler handler2 = timelinePanel.uiHandler;
                        handler2.sendEmptyMessageDelayed(i3, 100L);
                    }
                    return;
                }
                return;

            case 3:

                EffectFreezeFragment.Companion companion3 = EffectFreezeFragment.Companion;
                // Leaving is handed to the host activity's back handling instead of being done
                // here.
                timelinePanel.requireActivity().onBackPressed();
                return;

            case 4:

                EffectFreezeFragment.Companion companion4 = EffectFreezeFragment.Companion;
                // Discarding goes through a dialog, so nothing is lost on this click alone.
                timelinePanel.showDiscardDialog();
                return;

            case 5:

                EffectFilterInfo effectFilterInfo = timelinePanel.selectedFilterInfo;
                int i6 = timelinePanel.MSG_REFRESH_SCENE;
                // Case 5 applies the chosen filter. With no filter chosen, it only shows a toast.
                if (effectFilterInfo == null) {
                    timelinePanel.onToast(timelinePanel.getString(R.string.toast_effects));
                } else {
                    timelinePanel.pausePlayer();
                    IPlayer player = timelinePanel.editorHandler;
                    // Returns the player to the start point recorded by case 1 before the effect's
                    // start is read from the player below.
                    player.seekTo(timelinePanel.addStartTime);
                    int i7 = timelinePanel.addStartTime;
                    IPlayer iPlayer4 = timelinePanel.editorHandler;
                    // Refuses starts too near the end. The limit is duration minus 10, then minus
                    // the smaller of a twentieth of that and 500. For 20010 ms: 20000 - min(1000,
                    // 500) = 19500. For 2010 ms: 2000 - 100 = 1900.
                    int duration = iPlayer4.getDuration() - 10;
                    if (i7 > duration - Math.min(duration / 20, 500)) {
                        timelinePanel.onToast(R.string.addeffects_video_between_failed);
                    } else {
                        Handler handler3 = timelinePanel.uiHandler;
                        if (handler3 != null) {
                            // Drops every pending message and callback, so no earlier delayed
                            // refresh runs while the effect is inserted.
                            handler3.removeCallbacksAndMessages(null);
                        }
                        String str = timelinePanel.effectTimeLabel;
                        EffectFilterInfo effectFilterInfo2 = timelinePanel.selectedFilterInfo;
                        // When the filter's type equals effectTimeLabel, nothing is added and only
                        // the closing seek runs.
                        if (!KotlinIntrinsics.isSameText(str, effectFilterInfo2.getType())) {
                            EffectManager instance = EffectManager.getInstance();
                            IApiInfo apiInfo = timelinePanel.selectedFilterInfo;
                            // A result of zero from getRegistered for the filter's file adds
                            // nothing and shows the dialog_download_ing toast instead.
                            if (instance.getRegistered(apiInfo.getFile()) != 0) {
                                EffectFilterInfo effectFilterInfo3 = timelinePanel.selectedFilterInfo;
                                float filterDuration = effectFilterInfo3.getDuration();
                                EffectFilterInfo effectFilterInfo32 = timelinePanel.selectedFilterInfo;
                                // A positive duration takes the freeze path, which works on
                                // backupEffects and the scene list. Otherwise the filter path adds
                                // a timed effect to currentEffects.
                                if (filterDuration > 0.0f) {
                                    ArrayList arrayList2 = timelinePanel.backupEffects;
                                    IPlayer iPlayer5 = timelinePanel.editorHandler;
                                    float ms2s = Utils.ms2s(iPlayer5.getCurrentPosition());
                                    IPlayer iPlayer6 = timelinePanel.editorHandler;
                                    // A start at or past the video's end is moved back to 0.
                                    if (ms2s >= Utils.ms2s(iPlayer6.getDuration())) {
                                        ms2s = 0.0f;
                                    }
                                    // Default duration.
                                    if (effectFilterInfo32.getDuration() == 0.0f) {
                                        effectFilterInfo32.setDuration(3.0f);
                                    }
                                    // End of the new effect in seconds; a start of 2.5 with a
                                    // duration of 1.5 gives 4.0.
                                    float duration2 = effectFilterInfo32.getDuration() + ms2s;
                                    // On this path a type that is not a freeze adds nothing, but
                                    // the mode switch and the refresh below still run.
                                    if (EffectsDataAdapter.isFreeze(effectFilterInfo32.getType())) {
                                        // A freeze effect may not start inside an existing effect.
                                        int size2 = arrayList2.size();
                                        int i9 = 0;
                                        boolean overlaps;
                                        while (true) {
                                            if (i9 >= size2) {
                                                overlaps = false;
                                                break;
                                            }
                                            EffectInfo ei = (EffectInfo) arrayList2.get(i9);
                                            // The comparisons are strict, so a start exactly on an
                                            // existing effect's edge is allowed. Against 2 to 4, a
                                            // start of 4 passes and a start of 3 overlaps.
                                            if (ei.getStartTime() < ms2s && ei.getEndTime() > ms2s) {
                                                overlaps = true;
                                                break;
                                            }
                                            i9++;
                                        }
                                        // Set before the attempt and set back to false on each
                                        // failure branch, so it stays true only when the freeze is
                                        // inserted.
                                        timelinePanel.needsThumbInit = true;
                                        if (!overlaps && !TextUtils.isEmpty(effectFilterInfo32.getFreeZePath())) {
                                            ActivityHolder mExtraHelper = timelinePanel.extraHelper;
                                            if (mExtraHelper != null) {
                                                VideoEditActivity vme2 = mExtraHelper.activity;
                                                CoverConstants sceneUtils = vme2.sceneUtils;
                                                ArrayList pendingClips = vme2.getPendingClips();
                                                // The insert point comes from the activity's own
                                                // playback position, while the effect's timeline
                                                // range uses ms2s from the fragment's player.
                                                float positionS = Utils.ms2s(vme2.getCurrentPosition());
                                                ThumbNailLineGrop thumbLineGroup = vme2.getPreviewHolder().thumbnail;
                                                // The boolean tells whether the clip list was
                                                // changed. Only then are the activity's scenes
                                                // committed and reloaded and the effect recorded.
                                                boolean applied = sceneUtils.insertFreezeFrame(pendingClips,
                                                        positionS, thumbLineGroup,
                                                        vme2.selectedSceneIndex, effectFilterInfo32);
                                                if (applied) {
                                                    vme2.previewVideo = null;
                                                    vme2.isEditingScenes = true;
                                                    vme2.commitScenes();
                                                    vme2.reload(false);
                                                }
                                                if (applied) {
                                                    int totalDuration = timelinePanel.totalDuration;
                                                    // Grows by the freeze length in milliseconds,
                                                    // matching the amount case 2 subtracts when the
                                                    // freeze is deleted.
                                                    timelinePanel.totalDuration = Utils.s2ms(effectFilterInfo32.getDuration())
                                                            + totalDuration;
                                                    EffectInfo freezeInfo = new EffectInfo(effectFilterInfo32.getCoreFilterId());
                                                    freezeInfo.setTimelineRange(ms2s, duration2);
                                                    freezeInfo.setTag(new EffectsTag(effectFilterInfo32.getFile(),
                                                            effectFilterInfo32.getName(),
                                                            effectFilterInfo32.getType(),
                                                            Utils.getEffectId()));
                                                    arrayList2.add(freezeInfo);
                                                    // The thumbnail data and the effect list are rebuilt
                                                    // from the updated backup list, with -1 given as the
                                                    // list index.
                                                    timelinePanel.prepareThumbData();
                                                    timelinePanel.refreshEffectList(-1);
                                                    TextView durationText = timelinePanel.totalDurationText;
                                                    IPlayer iPlayer7 = timelinePanel.editorHandler;
                                                    // Shown from the player's duration, which now
                                                    // includes the inserted freeze.
                                                    durationText.setText(DateTimeUtils.stringForMillisecondTime(iPlayer7.getDuration(),
                                                            true, true));
                                                } else {
                                                    timelinePanel.needsThumbInit = false;
                                                    timelinePanel.onToast(timelinePanel.getString(R.string.effect_dingge_error));
                                                }
                                            } else {
                                                timelinePanel.needsThumbInit = false;
                                                timelinePanel.onToast(timelinePanel.getString(R.string.effect_dingge_error));
                                            }
                                        } else {
                                            timelinePanel.needsThumbInit = false;
                                            timelinePanel.onToast(timelinePanel.getString(R.string.effect_dingge_error));
                                        }
                                    }
                                    // Both outcomes of the freeze path return to mode 0, clear the
                                    // chosen filter and replace any pending scene refresh with one
                                    // due in 1000 ms.
                                    timelinePanel.switchMode(0);
                                    timelinePanel.selectedFilterInfo = null;
                                    Handler handler4 = timelinePanel.uiHandler;
                                    handler4.removeMessages(i6);
                                    Handler handler5 = timelinePanel.uiHandler;
                                    handler5.sendEmptyMessageDelayed(i6, 1000L);
                                } else {
                                    // Filter path: the effect starts at the current position and
                                    // its end is capped at the video length. A start of 8 with
                                    // duration 3 in a 10 s video ends at 10.
                                    IPlayer iPlayer7 = timelinePanel.editorHandler;
                                    float ms2s2 = Utils.ms2s(iPlayer7.getCurrentPosition());
                                    IPlayer iPlayer8 = timelinePanel.editorHandler;
                                    float ms2s3 = Utils.ms2s(iPlayer8.getDuration());
                                    if (effectFilterInfo32.getDuration() == 0.0f) {
                                        effectFilterInfo32.setDuration(3.0f);
                                    }
                                    float min = Math.min(ms2s3, effectFilterInfo32.getDuration() + ms2s2);
                                    // One id is shared by the list item, the selected copy, the
                                    // thumbnail rectangle and the EffectInfo tag, so all four can
                                    // be matched later.
                                    int effectId = Utils.getEffectId();
                                    FilterEffectItem filterEffectItem = new FilterEffectItem(effectFilterInfo32.getCoreFilterId(),
                                            effectFilterInfo32.getUrl(), ms2s2, min, effectFilterInfo32.getColor(), effectId);
                                    filterEffectItem.setEffectType(effectFilterInfo32.getType());
                                    filterEffectItem.setName(effectFilterInfo32.getName());
                                    timelinePanel.filterItems.add(filterEffectItem);
                                    // A second object with the same values. While
                                    // selectedFilterItem is set, play in case 0 and confirm in
                                    // case 6 call save.
                                    timelinePanel.selectedFilterItem = new FilterEffectItem(effectFilterInfo32.getCoreFilterId(),
                                            effectFilterInfo32.getUrl(), ms2s2, min, effectFilterInfo32.getColor(), effectId);
                                    OSDThumbNailLines thumbNailLines2 = timelinePanel.thumbNailLines;
                                    // The thumbnail rectangle takes milliseconds, so both ends are
                                    // converted from seconds.
                                    thumbNailLines2.addRect(Utils.s2ms(ms2s2), Utils.s2ms(min), "", effectId);
                                    EffectInfo effectInfo4 = new EffectInfo(effectFilterInfo32.getCoreFilterId());
                                    effectInfo4.setTimelineRange(ms2s2, min);
                                    effectInfo4.setTag(new EffectsTag(effectFilterInfo32.getFile(), effectFilterInfo32.getName(),
                                            effectFilterInfo32.getType(), effectId));
                                    // Goes into currentEffects, not backupEffects, and leaves the
                                    // scene list and totalDuration unchanged.
                                    ArrayList arrayList3 = timelinePanel.currentEffects;
                                    arrayList3.add(effectInfo4);
                                    timelinePanel.refreshEffectList(-1);

                                    timelinePanel.switchMode(0);
                                    timelinePanel.selectedFilterInfo = null;
                                }
                            } else {
                                timelinePanel.onToast(timelinePanel.getString(R.string.dialog_download_ing));
                            }
                        }
                        IPlayer player2 = timelinePanel.editorHandler;
                        // Reached whether or not an effect was added, so the player ends at the
                        // recorded start unless that start was too near the end.
                        player2.seekTo(timelinePanel.addStartTime);
                    }
                }
                return;

            case 6:

                // Confirm: a pending filter item is saved. Otherwise freezeHandler is notified and
                // the player seeks to its own current position.
                if (timelinePanel.selectedFilterItem != null) {
                    timelinePanel.save();
                } else {
                    IFreezeHandler iFreezeHandler = timelinePanel.freezeHandler;
                    iFreezeHandler.onFreezeEffectSure();
                    IPlayer iPlayer9 = timelinePanel.editorHandler;
                    IPlayer iPlayer10 = timelinePanel.editorHandler;
                    iPlayer9.seekTo(iPlayer10.getCurrentPosition());
                }
                return;

            case 7:

                // Case 7 pauses first, then sets the scroll, time label, player and highlight to
                // the same 50 ms, so all four show the same point.
                IPlayer iPlayer11 = timelinePanel.editorHandler;
                if (iPlayer11.isPlaying()) {
                    IPlayer iPlayer12 = timelinePanel.editorHandler;
                    iPlayer12.pause();
                }
                // getScrollX turns the 50 ms target into the scroll offset used by the timeline
                // view.
                int scrollX = timelinePanel.getScrollX(50L);
                TimelineHorizontalScrollView timelineHorizontalScrollView = timelinePanel.timelineScrollView;
                timelineHorizontalScrollView.appScrollTo(scrollX, false);
                timelinePanel.updateTimeDisplay(50, false);
                // the player and the selection go there too, as after a strip drag (onScrollEnd)
                timelinePanel.editorHandler.seekTo(50);
                timelinePanel.onScrollThumbHLight(50);
                return;

            default:

                // Mirrors case 7 at totalDuration minus 50; a totalDuration of 12000 ms moves
                // everything to 11950.
                IPlayer iPlayer13 = timelinePanel.editorHandler;
                if (iPlayer13.isPlaying()) {
                    IPlayer iPlayer14 = timelinePanel.editorHandler;
                    iPlayer14.pause();
                }
                int scrollX2 = timelinePanel.getScrollX(timelinePanel.totalDuration - 50);
                TimelineHorizontalScrollView timelineHorizontalScrollView2 = timelinePanel.timelineScrollView;
                timelineHorizontalScrollView2.appScrollTo(scrollX2, false);
                timelinePanel.updateTimeDisplay(timelinePanel.totalDuration - 50, false);
                timelinePanel.editorHandler.seekTo(timelinePanel.totalDuration - 50);
                timelinePanel.onScrollThumbHLight(timelinePanel.totalDuration - 50);
                return;
        }
    }
}
