/*
 * Bundles four jobs for the video project activity into one no-argument function, chosen by the
 * index fixed at construction. Index 0 builds a status factory from the app repository. Index 2
 * builds an empty media list adapter. Any other index inflates the home layout. Index 1 deletes
 * every draft whose dirty flag is set: it removes them from the adapter, starts their deletion in
 * the view model scope, logs an analytics event and then refreshes the screen's controls to match
 * the remaining item count.
 */
package app.project.action;

import kotlin.Unit;
import analytics.ShareAnalytics;

import app.ui.binding.ProjectHomeBinding;

import collections.CollectionChecks;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;


import app.core2.CoroutineBuilders;

import app.draft.DraftVideoRecord;

import app.callback2.NoArgFunction;

import java.util.ArrayList;
import java.util.Iterator;

import items.AdItem;

import app.ads.grid.MediaListAdapter;

import app.ads6.DeleteProjectsCoroutine;
import app.ads6.PageStore;
import app.ads6.StatusFactory;

import androidx.lifecycle.ViewModelKt;

import app.callback.ViewUtils;

public final class ProjectScreenLambda implements NoArgFunction {
    public final int index;
    public final com.dralatro.ui.screen.video.project.VideoProjectActivity activity;

    public ProjectScreenLambda(com.dralatro.ui.screen.video.project.VideoProjectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (this.index) {
            case 0:
                com.dralatro.ui.screen.video.project.VideoProjectActivity activity = this.activity;
                int i = com.dralatro.ui.screen.video.project.VideoProjectActivity.DEFAULT_MODE;

                return new StatusFactory(activity.getApp().getRepository());
            case 1:
                com.dralatro.ui.screen.video.project.VideoProjectActivity activity1 = this.activity;
                int i1 = com.dralatro.ui.screen.video.project.VideoProjectActivity.DEFAULT_MODE;
                try {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    // The counter i3 tracks each item's adapter position while the item list is
                    // walked.
                    Iterator it = activity1.getAdapter().items.iterator();
                    int i3 = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i4 = i3 + 1;
                        // This guards against the position counter wrapping negative on overflow.
                        if (i3 < 0) {
                            CollectionChecks.throwIndexOverflow();
                        }
                        // Each adapter item is cast to AdItem, and only its data payload is
                        // inspected. Entries whose payload is not a DraftVideoRecord are kept.
                        Object obj = ((AdItem) next).data;
                        if (obj instanceof DraftVideoRecord) {
                            DraftVideoRecord draftVideo = (DraftVideoRecord) obj;
                            if (draftVideo.dirty) {
                                arrayList.add(draftVideo);
                                // highest positions first, so earlier removals don't shift later ones
                                arrayList2.add(0, Integer.valueOf(i3));
                            }
                        }
                        i3 = i4;
                    }
                    // For example, if the drafts at positions 1 and 4 are dirty, the list holds
                    // [4, 1], so position 4 is removed first and position 1 still points at the
                    // right item.
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        activity1.getAdapter().removeItem(((Number) it2.next()).intValue());
                    }
                    PageStore viewModel = (PageStore) activity1.viewModelLazy.getValue();
                    // The collected records are handed to the deletion coroutine, which runs in
                    // the view model's scope. It therefore belongs to the view model rather than
                    // to this function.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new DeleteProjectsCoroutine(arrayList, viewModel, null), 3);
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_DELETE, null, null, null, null, null, null, null, null, 510);
                } catch (Exception unused) {
                }
                // Selection mode is turned off only when no items are left.
                if (activity1.getAdapter().items.isEmpty()) {
                    activity1.setSelectionMode(false);
                }

                ViewUtils.setVisible(activity1.getBinding().tabIndicator, activity1.getAdapter().getItemCount() > 0);
                ViewUtils.setVisible(activity1.getBinding().editButton, activity1.getAdapter().getItemCount() > 0);
                // The value 8 is View.GONE, so the cancel text and option layout are hidden
                // whether or not anything was deleted.
                activity1.getBinding().cancelText.setVisibility(8);
                activity1.getBinding().optionLayout.setVisibility(8);
                ViewUtils.setVisible(activity1.getBinding().recyclerView, activity1.getAdapter().getItemCount() >= 1);
                // The search container appears only when the list is empty, the opposite of the
                // recycler view.
                ViewUtils.setVisible(activity1.getBinding().searchContainer, activity1.getAdapter().getItemCount() == 0);
                return Unit.INSTANCE;
            case 2:
                com.dralatro.ui.screen.video.project.VideoProjectActivity activity2 = this.activity;
                int i5 = com.dralatro.ui.screen.video.project.VideoProjectActivity.DEFAULT_MODE;
                // The media list adapter starts with an empty list.
                return new MediaListAdapter(activity2, new ArrayList(), 0, null, null, 28, null);
            default:
                com.dralatro.ui.screen.video.project.VideoProjectActivity activity3 = this.activity;
                int i6 = com.dralatro.ui.screen.video.project.VideoProjectActivity.DEFAULT_MODE;
                return ProjectHomeBinding.inflate(activity3.getLayoutInflater());
        }
    }
}
