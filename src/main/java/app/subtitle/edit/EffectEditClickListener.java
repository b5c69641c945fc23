/*
 * Routes clicks from the effects-editing screen to one of ten branches, picked by an integer code
 * fixed at construction, and each branch works directly on the fields and methods of the
 * EffectsFragment it holds. Code 0 and the default branch jump the player near the clip's end or
 * start and move the timeline scroll, progress and add button to match, and code 1 toggles
 * playback. Codes 2 and 3 copy the handler's current effects into the fragment's backup list
 * before opening the add menu, code 4 removes the time effect or the checked filter, and code 7
 * checks the saved position and commits the chosen filter as a new timed effect. Fragment state
 * such as pendingLists, effectList, savedPosition, isEditing, selectedPosition and filterInfo
 * carries data from the select and add steps to the confirm step, and some updates finish later
 * through delayed handler messages.
 */
package app.subtitle.edit;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.core.models.EffectInfo;
import com.core.models.EffectType;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.adapter.EffectsAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.listener.IEffectHandler;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.model.TimeEffectItem;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.EffectManager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Holds nothing but the action code and the fragment, so what a click does depends on fragment
 * state left behind by earlier clicks, such as savedPosition and isEditing.
 */
public final class EffectEditClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 select their own branch; any other value, negatives included, falls into the
     * default seek-to-start branch.
     */
    public final int action;
    public final EffectsFragment fragment;

    public EffectEditClickListener(EffectsFragment f, int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        EffectsFragment f = this.fragment;
        switch (this.action) {
            case 0: {
                // Seek to end minus 50ms
                IPlayer player = f.player;
                // Calling getClass() acts as a null check: it throws NullPointerException if the
                // field is null, before any state has been changed.
                player.getClass();
                // The player is paused only when it is playing, and the icon is switched to the
                // play image so the button matches the paused player.
                if (player.isPlaying()) {
                    IPlayer player2 = f.player;
                    player2.getClass();
                    player2.pause();
                    ImageView playStateIcon = f.playStateIcon;
                    if (playStateIcon != null) {
                        playStateIcon.setImageResource(R.drawable.btn_edit_play);
                    }
                }
                // Stops 50 ms short of the end; for example, a 12000 ms clip seeks to 11950. The
                // scroll below uses the unreduced duration, while the player, the progress and the
                // add button all use the reduced value.
                int videoDuration = f.videoDuration - 50;
                IPlayer player3 = f.player;
                player3.getClass();
                player3.seekTo(videoDuration);
                int pixelPosition = f.durationToRight(f.videoDuration);
                TimelineHorizontalScrollView scrollView = f.timelineScroll;
                scrollView.getClass();
                scrollView.appScrollTo(pixelPosition, false);
                f.updateProgress(videoDuration, false);
                f.updateAddButton(videoDuration, -1); // selects the effect that lies there, as a strip drag does
                break;
            }
            case 1: {
                // Toggle play/pause
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                IPlayer player4 = f.player;
                player4.getClass();
                // The branch follows the live player state, so repeated clicks alternate between
                // pausing and starting.
                if (player4.isPlaying()) {
                    f.pausePlayback();
                } else {
                    f.startPlayback();
                }
                break;
            }
            case 2: {
                // Select the effect at the current position
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                ArrayList<EffectInfo> emptyEffectInfos;
                // The backup list is cleared and then refilled with the handler's current effects,
                // so it holds the set as it stood when editing began; a null handler or a null
                // list leaves it empty instead of throwing.
                ArrayList<EffectInfo> originalList = f.getBackupEffects();
                IEffectHandler effectHandler = f.effectHandler;
                if (effectHandler != null) {
                    ArrayList<EffectInfo> effectInfos = effectHandler.getEffectInfos();
                    emptyEffectInfos = effectInfos != null ? effectInfos : new ArrayList<>();
                } else {
                    emptyEffectInfos = new ArrayList<>();
                }
                originalList.clear();
                originalList.addAll(emptyEffectInfos);
                int msgSetChecked = f.msgSetChecked;
                Handler handler = f.handler;

                // The checked index is stored as the item under edit; with isEditing set, the
                // confirm branch reads the adapter entry at selectedPosition and replaces its
                // pending filter instead of adding a second one.
                f.selectedPosition = f.checkedIndex;
                f.isEditing = true;
                f.checkedHash = -1;
                // Playback is paused before the position is read, so savedPosition matches the
                // frame shown; the confirm branch seeks back to it and checks it against the head
                // and tail limits.
                f.pausePlayback();
                IPlayer player5 = f.player;
                player5.getClass();
                int currentPos = player5.getCurrentPosition();
                f.savedPosition = currentPos;
                f.setMenuMode(2);
                EffectsAdapter effectsAdapter = f.effectsAdapter;
                effectsAdapter.getClass();
                // Looks up an effect in the adapter's list for the current position; when none is
                // found the sort tab and the pending check are left as they are, but edit mode is
                // still entered.
                EffectInfo effectInfo = Utils.getTopItemByEffectList(effectsAdapter.getEffectList(), currentPos, -1);
                if (effectInfo != null) {
                    SortAdapter sortAdapter = f.sortAdapter;
                    if (sortAdapter != null) {
                        Object tag = effectInfo.getTag();
                        tag.getClass();
                        // The cast expects each adapter entry to carry an EffectsTag; the confirm
                        // branch tags every filter entry it creates this way.
                        EffectsTag effectsTag = (EffectsTag) tag;
                        sortAdapter.setSelect(effectsTag.getEffectType());
                    }
                    f.pendingCheckedEffect = effectInfo.getFilterId();
                    handler.getClass();
                    // Any earlier msgSetChecked is removed first, so rapid clicks leave only one
                    // pending message, sent 500 ms later with pendingCheckedEffect already stored.
                    handler.removeMessages(msgSetChecked);
                    handler.sendEmptyMessageDelayed(msgSetChecked, 500L);
                }
                break;
            }
            case 3: {
                // Add button click
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                ArrayList<EffectInfo> emptyEffectInfos;
                // The same snapshot as the select branch is taken before the label is inspected,
                // so it happens whichever label the button shows.
                ArrayList<EffectInfo> originalList = f.getBackupEffects();
                IEffectHandler effectHandler = f.effectHandler;
                if (effectHandler != null) {
                    ArrayList<EffectInfo> effectInfos = effectHandler.getEffectInfos();
                    emptyEffectInfos = effectInfos != null ? effectInfos : new ArrayList<>();
                } else {
                    emptyEffectInfos = new ArrayList<>();
                }
                originalList.clear();
                originalList.addAll(emptyEffectInfos);
                VEBMenuView addButton = f.addItemButton;
                addButton.getClass();
                String buttonText = addButton.getText();
                String rightText = f.getString(R.string.right);
                // The mode comes from the button's displayed label compared with localized
                // strings: the "right" label clears the filter selection, the "add effect" label
                // enters add mode, and any other label does nothing beyond the snapshot. This
                // branch leaves isEditing and selectedPosition as they are.
                if (TextUtils.equals(buttonText, rightText)) {
                    f.clearFilterSelection();
                } else {
                    String addEffectText = f.getString(R.string.add_effect);
                    if (TextUtils.equals(buttonText, addEffectText)) {
                        f.checkedHash = -1;
                        f.pausePlayback();
                        IPlayer player6 = f.player;
                        player6.getClass();
                        f.savedPosition = player6.getCurrentPosition();
                        f.setMenuMode(2);
                        BaseRVAdapter dataAdapter = f.effectsDataAdapter;
                        if (dataAdapter != null) {
                            // Clearing the checked item in the data adapter means the confirm
                            // branch sees no checked entry until the user picks one, so the
                            // download-in-progress toast is not shown for an earlier pick.
                            dataAdapter.clearChecked();
                        }
                    }
                }
                break;
            }
            case 4: {
                // Cancel/delete selected effect
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                int msgShiftEffects = f.msgShiftEffects;
                Handler handler = f.handler;
                ArrayList<FilterEffectItem> filterEffects = f.pendingLists;
                TimeEffectItem timeEffectItem = f.timeEffectItem;
                timeEffectItem.getClass();
                EffectType effectType = timeEffectItem.getType();
                // A time effect takes priority: while one is set, this click removes only it and
                // leaves the pending filters untouched.
                if (effectType != EffectType.NONE) {
                    // Reset time effect
                    TimeEffectItem timeEffectItem2 = f.timeEffectItem;
                    timeEffectItem2.getClass();
                    timeEffectItem2.setType(EffectType.NONE);
                    f.reloadEffects();
                    IEffectHandler effectHandler = f.effectHandler;
                    if (effectHandler != null) {
                        ArrayList<EffectInfo> effectList = f.effectList;
                        IPlayer player7 = f.player;
                        player7.getClass();
                        // Time-effect removal sends the reloaded list together with the current
                        // player position, while filter changes elsewhere call updateEffects with
                        // the list alone.
                        effectHandler.updateEffectsReload(effectList, player7.getCurrentPosition());
                    }
                    f.resetToMain();
                } else {
                    // Check checked index or adapter checked
                    int checkedIdx = f.checkedIndex;
                    int checkVal;
                    // The index comes from checkedIndex when it lies within pendingLists, and from
                    // the adapter's checked item otherwise. For example, checkedIndex -1, adapter
                    // checked 2 and three pending items give index 2.
                    if (checkedIdx >= 0 && checkedIdx < filterEffects.size()) {
                        checkVal = f.checkedIndex;
                    } else {
                        BaseRVAdapter dataAdapter2 = f.effectsAdapter;
                        dataAdapter2.getClass();
                        checkVal = dataAdapter2.getChecked();
                    }
                    if (checkVal >= 0 && checkVal < filterEffects.size()) {
                        EffectsAdapter effectsAdapter2 = f.effectsAdapter;
                        effectsAdapter2.getClass();
                        EffectInfo effectInfo2 = effectsAdapter2.getEffectList().get(checkVal);
                        Object tag = effectInfo2.getTag();
                        tag.getClass();
                        EffectsTag effectsTag2 = (EffectsTag) tag;
                        // The pending filter is found by the tag's nId rather than by index; this
                        // is the id given at creation to the FilterEffectItem, the thumbnail
                        // rectangle and the EffectsTag alike.
                        int targetNId = effectsTag2.getNId();

                        int listSize = filterEffects.size();
                        for (int i = 0; i < listSize; i++) {
                            if (targetNId == filterEffects.get(i).getNId()) {
                                // Remove found filter effect
                                Object removedVal = filterEffects.remove(i);
                                removedVal.getClass();
                                FilterEffectItem removedFilter = (FilterEffectItem) removedVal;
                                f.previewTime = -1.0f;
                                // reloadEffects runs after the removal and before effectList goes
                                // to the handler, so the handler gets the list as reloaded.
                                f.reloadEffects();

                                IEffectHandler effectHandler2 = f.effectHandler;
                                if (effectHandler2 != null) {
                                    ArrayList<EffectInfo> effectList2 = f.effectList;
                                    effectHandler2.updateEffects(effectList2);
                                }

                                OSDThumbNailLines thumbNails = f.thumbNailLines;
                                thumbNails.getClass();
                                // The thumbnail strip is cleared by the same nId, so the timeline
                                // and pendingLists stay in step.
                                thumbNails.removeById(removedFilter.getNId());

                                f.selectedFilterItem = null;
                                f.resetToMain();
                                return;
                            }
                        }

                        // No match found - schedule refresh
                        f.previewTime = -1.0f;
                        handler.getClass();
                        handler.removeMessages(msgShiftEffects);
                        handler.sendEmptyMessageDelayed(msgShiftEffects, 100L);
                    }
                }
                break;
            }
            case 5: {
                // Back button
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                // Hands back navigation to the host activity instead of closing the editor here.
                f.requireActivity().onBackPressed();
                break;
            }
            case 6: {
                // Show menu bar
                EffectsFragment.showMenuBar(f);
                break;
            }
            case 7: {
                // Confirm/apply filter
                BaseRVAdapter dataAdapter3 = f.effectsDataAdapter;
                int msgRefreshThumbs = f.msgRefreshThumbs;
                Handler handler = f.handler;
                ArrayList<FilterEffectItem> filterEffects = f.pendingLists;
                dataAdapter3.getClass();
                // Two failure toasts are kept apart: a checked item without filterInfo shows
                // "downloading", and no filterInfo at all shows the general effects toast. Neither
                // changes any state.
                boolean hasChecked = dataAdapter3.getChecked() >= 0;
                if (hasChecked && f.filterInfo == null) {
                    f.onToast(f.getString(R.string.dialog_download_ing));
                } else {
                    // Check video position validity
                    EffectFilterInfo filterInfo2 = f.filterInfo;
                    if (filterInfo2 == null) {
                        f.onToast(f.getString(R.string.toast_effects));
                    } else {
                        f.pausePlayback();
                        IPlayer player8 = f.player;
                        player8.getClass();
                        // Returns the player to the position captured when add or edit mode was
                        // entered, before that position is checked.
                        player8.seekTo(f.savedPosition);
                        int savedPos = f.savedPosition;
                        // The checks bound savedPosition: below the theme header fails; above
                        // duration - 10 - last - header fails. For example, header 0, last 0 and
                        // duration 10010 give maxTimeline 10000, margin min(500, 500) = 500 and
                        // threshold 9500, so 9700 passes the first two checks but fails the third.
                        int headerDur = TempVideoParams.getInstance().getThemeHeader();
                        if (savedPos < headerDur) {
                            f.onToast(R.string.addeffects_video_head_failed);
                            // Each failure leaves the switch with break, which also skips the
                            // final seek and state reset at the end of this branch.
                            break;
                        }
                        int endDur = TempVideoParams.getInstance().getThemeLast();
                        IPlayer player9 = f.player;
                        player9.getClass();
                        int totalDurNoLast = player9.getDuration() - 10;
                        int maxTimeline = totalDurNoLast - endDur - headerDur;
                        if (savedPos > maxTimeline) {
                            f.onToast(R.string.addeffects_video_end_failed);
                            break;
                        }
                        int adjustedOffset = maxTimeline;
                        if (savedPos > adjustedOffset + headerDur - Math.min(maxTimeline / 20, 500)) {
                            f.onToast(R.string.addeffects_video_between_failed);
                            break;
                        }
                        if (handler != null) {
                            // Clears every pending message and callback on the handler, including
                            // earlier msgSetChecked or msgShiftEffects, before the effect list
                            // changes.
                            handler.removeCallbacksAndMessages(null);
                        }
                        // Check effect type
                        String effectTime = f.effectTime;
                        EffectFilterInfo filterInfo3 = f.filterInfo;
                        filterInfo3.getClass();
                        String infoType = filterInfo3.getType();
                        // A filter whose type equals effectTime is applied as a time effect at
                        // savedPosition; subtitles are then prepared and the adapter is refilled
                        // from effectList before the menu returns to mode 0.
                        if (TextUtils.equals(effectTime, infoType)) {
                            EffectFilterInfo filterInfo4 = f.filterInfo;
                            filterInfo4.getClass();
                            f.applyTimeEffect(filterInfo4, f.savedPosition, false);
                            f.prepareSubtitles();
                            EffectsAdapter adapter = f.effectsAdapter;
                            adapter.getClass();
                            adapter.addAll(f.effectList, -1);
                            f.setMenuMode(0);
                        } else {
                            // Only proceed if the filter is registered with the effect manager
                            EffectManager effectMgr = EffectManager.getInstance();
                            IApiInfo filterInfo5 = f.filterInfo;
                            filterInfo5.getClass();
                            int registered = effectMgr.getRegistered(filterInfo5.getFile());
                            // A zero result means the filter's file cannot be used yet, so the
                            // else branch shows the download-in-progress toast and adds nothing.
                            if (registered != 0) {
                                EffectInfo foundItem = null;
                                // In edit mode, the adapter entry at selectedPosition is replaced:
                                // its pending filter is removed by nId before the new one is
                                // added. foundItem is kept even when no pending filter matches, so
                                // its start time can be reused.
                                if (f.isEditing) {
                                    EffectsAdapter adapter2 = f.effectsAdapter;
                                    adapter2.getClass();
                                    // A negative selectedPosition yields null, so the new effect
                                    // then starts at the player's current position.
                                    EffectInfo adapterItem = f.selectedPosition >= 0 ? adapter2.getEffectList().get(f.selectedPosition) : null;
                                    foundItem = adapterItem;
                                    if (adapterItem != null) {
                                        Object itemTag = adapterItem.getTag();
                                        itemTag.getClass();
                                        int targetId = ((EffectsTag) itemTag).getNId();
                                        FilterEffectItem removedItem = null;
                                        int fSize = filterEffects.size();
                                        for (int i = 0; i < fSize; i++) {
                                            if (targetId == filterEffects.get(i).getNId()) {
                                                removedItem = filterEffects.remove(i);
                                                f.previewTime = -1.0f;
                                                f.reloadEffects();
                                                if (removedItem != null) {
                                                    OSDThumbNailLines tl = f.thumbNailLines;
                                                    if (tl != null) {
                                                        tl.removeById(removedItem.getNId());
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        if (removedItem != null) {
                                            f.resetToMain();
                                        }
                                    }
                                    f.previewTime = -1.0f;
                                }

                                EffectFilterInfo filterInfo6 = f.filterInfo;
                                filterInfo6.getClass();
                                float startTime;
                                if (f.isEditing && foundItem != null) {
                                    startTime = foundItem.getStartTime();
                                } else {
                                    IPlayer player10 = f.player;
                                    player10.getClass();
                                    startTime = Utils.ms2s(player10.getCurrentPosition());
                                }

                                IPlayer player11 = f.player;
                                player11.getClass();
                                float videoDurSec = Utils.ms2s(player11.getDuration());
                                // Start times at or past the end wrap to 0, a zero duration
                                // defaults to 3 s, and the end is clamped to the clip. For
                                // example, in a 10 s clip a start of 8.5 s gives an end of 11.5,
                                // clamped to 10; a start of 10 s becomes 0 with an end of 3.
                                if (startTime >= videoDurSec) {
                                    startTime = 0.0f;
                                }
                                if (filterInfo6.getDuration() == 0.0f) {
                                    // setDuration changes the filterInfo object itself, so the 3 s
                                    // default stays on it.
                                    filterInfo6.setDuration(3.0f);
                                }
                                float endTime = filterInfo6.getDuration() + startTime;
                                if (endTime > videoDurSec) {
                                    endTime = videoDurSec;
                                }

                                // One fresh id is shared by the FilterEffectItem, the thumbnail
                                // rectangle and the EffectsTag; both deletion and replacement find
                                // entries through it.
                                int effectAddId = Utils.getEffectId();
                                int coreId = filterInfo6.getCoreFilterId();
                                String effectUrl = filterInfo6.getUrl();
                                int color = filterInfo6.getColor();
                                FilterEffectItem newFilterItem = new FilterEffectItem(coreId, effectUrl, startTime, endTime, color, effectAddId);
                                newFilterItem.setName(filterInfo6.getName());
                                newFilterItem.setEffectType(filterInfo6.getType());
                                filterEffects.add(newFilterItem);

                                OSDThumbNailLines thumbLines = f.thumbNailLines;
                                thumbLines.getClass();
                                // The strip takes milliseconds, so the second-based times are
                                // converted back; the label passed is empty.
                                thumbLines.addRect(Utils.s2ms(startTime), Utils.s2ms(endTime), "", effectAddId);

                                // Create and add effect info to list
                                EffectInfo bundleInfo = new EffectInfo(filterInfo6.getCoreFilterId());
                                bundleInfo.setTimelineRange(startTime, endTime);
                                bundleInfo.setTag(new EffectsTag(filterInfo6.getFile(),
                                        filterInfo6.getName(),
                                        filterInfo6.getType(), effectAddId));

                                // Check time effect type for insertion position
                                TimeEffectItem timeEff = f.timeEffectItem;
                                timeEff.getClass();
                                EffectType timeType = timeEff.getType();
                                ArrayList<EffectInfo> effectsList = f.effectList;
                                // While a time effect is set, the new entry goes in before the
                                // current last element, which stays last. For example, size 3
                                // gives index 2, and an empty list gives max(0, -1) = 0.
                                if (timeType != EffectType.NONE) {
                                    // Insert before the last item
                                    effectsList.getClass();
                                    ArrayList<EffectInfo> effList = f.effectList;
                                    effList.getClass();
                                    int insertIdx = Math.max(0, effList.size() - 1);
                                    effectsList.add(insertIdx, bundleInfo);
                                } else {
                                    effectsList.getClass();
                                    effectsList.add(bundleInfo);
                                }

                                IEffectHandler effHandler = f.effectHandler;
                                if (effHandler != null) {
                                    ArrayList<EffectInfo> effectList4 = f.effectList;
                                    // The handler receives the full list before the adapter is
                                    // refilled from it.
                                    effHandler.updateEffects(effectList4);
                                }

                                EffectsAdapter adapter3 = f.effectsAdapter;
                                adapter3.getClass();
                                adapter3.addAll(f.effectList, -1);
                                f.setMenuMode(0);

                                // Update video position and button
                                VideoHandleListener videoHandler = f.videoListener;
                                videoHandler.getClass();
                                // The position read here comes from videoListener rather than from
                                // the player; it is used both for the add button and for the seek.
                                int videoCurrentPos = videoHandler.getCurrentPosition();
                                f.updateAddButton(videoCurrentPos, -1);
                                f.seekToPosition(videoCurrentPos, false);
                                f.updateAddButton(videoCurrentPos, -1);

                                // The edit state is cleared so the next confirm starts fresh; with
                                // filterInfo null, a confirm without a new pick shows the general
                                // effects toast.
                                f.selectedPosition = -1;
                                f.isEditing = false;
                                f.filterInfo = null;

                                // Delayed thumbnail refresh
                                handler.getClass();
                                // The thumbnail refresh is queued 1 s later; since all messages
                                // were cleared above, it is the only one this click leaves
                                // pending.
                                handler.removeMessages(msgRefreshThumbs);
                                handler.sendEmptyMessageDelayed(msgRefreshThumbs, 1000L);
                            } else {
                                f.onToast(f.getString(R.string.dialog_download_ing));
                            }
                        }

                        // Seek to saved position and reset state
                        IPlayer player12 = f.player;
                        player12.getClass();
                        // Runs after both the time-effect path and the filter path, including the
                        // unregistered-file toast, returning to savedPosition and clearing
                        // isEditing and hasUnsavedChanges.
                        player12.seekTo(f.savedPosition);
                        f.isEditing = false;
                        f.hasUnsavedChanges = false;
                    }
                }
                break;
            }
            case 8: {
                // Back/confirm
                if (f.selectedFilterItem != null) {
                    f.clearFilterSelection();
                } else {
                    IEffectHandler effHandler = f.effectHandler;
                    if (effHandler != null) {
                        ArrayList<EffectInfo> effectList4 = f.effectList;
                        effHandler.onEffectSure(effectList4);
                    }
                    IPlayer player13 = f.player;
                    player13.getClass();
                    IPlayer player14 = f.player;
                    player14.getClass();
                    int curPos = player14.getCurrentPosition();
                    player13.seekTo(curPos);
                }
                break;
            }
            default: {
                // Seek to start + 50ms
                IPlayer player15 = f.player;
                player15.getClass();
                if (player15.isPlaying()) {
                    IPlayer player16 = f.player;
                    player16.getClass();
                    player16.pause();
                    ImageView playStateIcon = f.playStateIcon;
                    if (playStateIcon != null) {
                        playStateIcon.setImageResource(R.drawable.btn_edit_play);
                    }
                }
                IPlayer player17 = f.player;
                player17.getClass();
                // Mirrors the seek-to-end branch from the other side: it pauses if playing and
                // stops 50 ms after the start, and here the player, the scroll, the progress and
                // the add button all use the same 50 ms value.
                player17.seekTo(50);
                int pixelPos = f.durationToRight(50L);
                TimelineHorizontalScrollView scrollView2 = f.timelineScroll;
                scrollView2.getClass();
                scrollView2.appScrollTo(pixelPos, false);
                f.updateProgress(50, false);
                f.updateAddButton(50, -1);
                break;
            }
        }
    }
}
