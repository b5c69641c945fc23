/*
 * Handles item taps for two lists in AnimationFragment, and the id chosen at construction picks
 * the list. Id 0 is a sort list: the adapter entry at the tapped position goes to applySortApi.
 * Any other id is the animation list. There, position 0 clears the animation parameter on the
 * media's VideoOb, hides the time row and applies the tapped object. Other positions pause
 * playback, then either apply a downloaded animation and schedule hiding or start its download,
 * and finally show the time row.
 */
package app.subtitle.edit;

import android.view.View;

import app.editor.PlaybackController;
import app.ui.binding.AnimFragmentBinding;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.adapter.AnimDataAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;

public final class ItemClickHandler implements OnItemClickListener {
    public final AnimationFragment fragment;
    public final int id;

    public ItemClickHandler(AnimationFragment animationFragment, int i) {
        this.id = i;
        this.fragment = animationFragment;
    }

    @Override // com.dralatro.maker.publik.listener.OnItemClickListener
    public final void onItemClick(int i, Object anyObject) {
        switch (this.id) {
            case 0:
                SortAdapter sortAdapter = this.fragment.sortAdapter;
                // The position indexes the sort adapter directly, and the passed object is not
                // used in this case.
                ISortApi tItem = sortAdapter.get(i);
                this.fragment.applySortApi(tItem);
                break;
            default:
                AnimationFragment animationFragment = this.fragment;
                ArrayList<AnimInfo> arrayList = animationFragment.items;
                AnimInfo animInfo = (AnimInfo) anyObject;
                // Positions outside items do nothing, e.g. i = 5 with five items falls through to
                // return.
                if (i >= 0 && i < arrayList.size()) {
                    if (i != 0) {
                        // The selection is stored before the download check, so it is recorded
                        // even when the item only starts downloading.
                        animationFragment.animInfo = (AnimInfo) arrayList.get(i);
                        PlaybackController videoEditor = animationFragment.editor;
                        if (videoEditor != null) {
                            videoEditor.activity.pause();
                        }
                        AnimInfo animInfo2 = animationFragment.animInfo;
                        if (animInfo2 != null && animInfo2.isDownloaded()) {
                            // An animation without an id can only be applied once the model has registered it
                            boolean unregistered = animationFragment.animInfo != null
                                    && animationFragment.animInfo.getAnimId() == -1
                                    && (animationFragment.animationModel == null
                                            || !animationFragment.animationModel.registered(animationFragment.animInfo));
                            // An item with animId -1 that the model has not registered, or with no
                            // model at all, is skipped silently. It gets no apply, no hide
                            // scheduling and no download.
                            if (!unregistered) {
                                if (animationFragment.animInfo != null) {
                                    animationFragment.applyAnimation(animationFragment.animInfo);
                                }
                                if (animationFragment.editor != null) {
                                    // Hiding is scheduled only after an animation was applied, and
                                    // the delay is animationDuration passed through Utils.s2ms.
                                    animationFragment.editor.scheduleHide(Utils.s2ms(animationFragment.animationDuration));
                                }
                            }
                        } else {
                            AnimDataAdapter animDataAdapter = animationFragment.animAdapter;
                            // An item that is null or not yet downloaded is handed to the adapter
                            // by position to start its download.
                            if (animDataAdapter != null) {
                                animDataAdapter.startDown(i);
                            }
                        }
                        // The time row is shown for every non-zero position in range, whether the
                        // animation was applied or is downloading.
                        AnimFragmentBinding binding = animationFragment.binding;
                        if (binding != null) {
                            View timeLayout = binding.timeLayout;
                            if (timeLayout != null) {
                                // Exceptions from the visibility change are swallowed so they
                                // cannot abort the click handling.
                                try {
                                    timeLayout.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                }
                            }
                        }
                        break;
                    } else {
                        MediaObject mediaObject = animationFragment.mediaObject;
                        Object tag = mediaObject != null ? mediaObject.getTag() : null;

                        VideoOb videoOb;
                        // The VideoOb stored as the media object's tag is reused when present.
                        // Otherwise one is built from the media path and saved as the tag so later
                        // taps find it.
                        if (tag instanceof VideoOb) {
                            videoOb = (VideoOb) tag;
                        } else {
                            videoOb = VideoOb.createVideoOb(animationFragment.mediaObject != null ? animationFragment.mediaObject.getMediaPath() : null);
                            if (animationFragment.mediaObject != null) {
                                animationFragment.mediaObject.setTag(videoOb);
                            }
                        }
                        videoOb.setAnimParam(null);

                        AnimFragmentBinding binding = animationFragment.binding;
                        if (binding != null) {
                            View timeLayout = binding.timeLayout;
                            if (timeLayout != null) {
                                try {
                                    timeLayout.setVisibility(View.INVISIBLE);
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Position 0 uses the object passed with the click rather than reading
                        // items.get(0).
                        animationFragment.animInfo = animInfo;
                        animationFragment.applyAnimation(animInfo);
                        break;
                    }
                }
                return;
        }
    }
}
