/*
 * Packs several unrelated one-argument callbacks into one class: the constructor stores a receiver
 * and an integer selector, and invoke casts both the receiver and its argument to the types that
 * the chosen branch expects. Most branches update UI or app state on their receiver and return
 * Kotlin's Unit. Selector 3 instead builds and returns a media item from a cursor row. The target
 * and the selector must be paired to match, because a mismatched pair fails with a
 * ClassCastException at the branch's first cast.
 */
package app.vido.dispatch;

import kotlin.Unit;
import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.grid.MediaListAdapter;
import app.ads.AdConfig2;
import items.AdItem;
import android.view.View;
import animation.AnimationHelper;
import app.ui.binding.SelectMediaBinding;
import app.ui.binding.ShareBinding;
import app.clip.CropRatio;
import app.editor.dialogs.EditChoiceDialog;
import app.subtitle.edit.ProportionFragment;
import app.callback2.OneArgFunction;
import media.picker.MediaQueryHelper;
import app.search.result.TemplateListFragment;

import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.media.picker.MediaPickerFragment;


import java.util.ArrayList;
import java.util.List;

/**
 * One-argument callback whose behaviour is chosen by {@code selector};
 * {@code target} is the captured receiver of the chosen branch.
 */
public final class DispatchLambda implements OneArgFunction {

    public final Object target;
    /**
     * Values 0, 3, 4 and 12 to 15 have their own branches; any other value is the splash screen's
     * permission result.
     */
    public final int selector;

    /**
     * Nothing here checks that the target's type suits the selector; the pairing is only tested
     * when invoke casts.
     */
    public DispatchLambda(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public Object invoke(Object t1) {
        switch (this.selector) {
            case 0:
                ShareActivity shareActivity = (ShareActivity) target;
                boolean isLoading = (Boolean) t1;
                // Views change only when loading finishes; a true argument leaves the shimmer in
                // place and just returns Unit.
                if (!isLoading) {
                    ((ShareBinding) shareActivity.getBinding()).shimmerContainer.setVisibility(View.GONE);
                    AnimationHelper.hide(((ShareBinding) shareActivity.getBinding()).contentFrame);
                    if (AdConfig2.ownAdsShare) {
                        shareActivity.loadBanner();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Here the captured receiver is a media type, not a UI object, and the branch
                // returns the factory's result rather than Unit.
                return MediaQueryHelper.MediaItemFactory.fromCursor((Cursor) t1, (MediaType) target);
            case 4:
                ProportionFragment this$0 = (ProportionFragment) target;
                CropRatio selectedProportion = (CropRatio) t1;
                ProportionFragment.Companion companion = ProportionFragment.Companion;
                IVideoEditorHandler editorHandler = this$0.editorHandler;
                editorHandler.onProportionChanged(selectedProportion.aspectRatio);
                // The editor gets the chosen ratio first; the stored proportion is then set to
                // zero before saveAppConfig, so the save call sees the zero.
                AppConfiguration.getAppConfig().setProportionAsp(0.0f);
                AppConfiguration.saveAppConfig();
                return Unit.INSTANCE;
            case 12:
                ArrayList _list = (ArrayList) target;
                String s = (String) t1;
                // getClass serves as a null check: a null string throws NullPointerException here,
                // before anything is added to the list.
                s.getClass();
                _list.add(s);
                return Unit.INSTANCE;
            case 13:
                MediaPickerFragment this$02 = (MediaPickerFragment) target;
                ArrayList result = (ArrayList) t1;
                SelectMediaBinding selectMediaBinding = this$02.binding;
                // The binding can be null, and then stopping the refresh indicator is skipped.
                SwipeRefreshLayout swipeRefreshLayout = selectMediaBinding != null ? selectMediaBinding.swipeRefreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null result only stops the spinner and keeps the current folders; otherwise
                // the list is replaced wholesale, not merged, and the adapters are rebuilt with 0.
                if (result != null) {
                    this$02.folders.clear();
                    this$02.folders.addAll(result);
                    this$02.setupAdapters(0);
                }
                return Unit.INSTANCE;
            case 14:
                EditChoiceDialog this$03 = (EditChoiceDialog) target;
                boolean confirmed = (Boolean) t1;
                if (confirmed) {
                    this$03.dismiss();
                    // The dialog is dismissed before the options callback runs with 1440; a false
                    // argument does neither.
                    this$03.options.invoke(1440);
                }
                return Unit.INSTANCE;
            case 15:
                TemplateListFragment this$04 = (TemplateListFragment) target;
                ArrayList items = (ArrayList) t1;
                if (items != null) {
                    // The adapter is created on the first non-null result; if setup still leaves
                    // it null, the items are dropped.
                    if (this$04.adapter == null) this$04.setupRecyclerView();
                    MediaListAdapter adapter = this$04.adapter;
                    if (adapter != null) {
                        List dataList = adapter.items;
                        dataList.clear();
                        dataList.addAll(items);
                        // With a single data item, redraw the splash and native ad entries
                        if (dataList.size() == 1) {
                            List items2 = adapter.items;
                            int index = 0;
                            // Walks each entry with its position; for example, one native grid ad
                            // at position 0 gives notifyItemChanged(0).
                            for (Object adItem : items2) {
                                int nextIndex = index + 1;
                                // The index goes negative only if incrementing wraps past
                                // Integer.MAX_VALUE, and then the helper throws instead of
                                // notifying a bad position.
                                if (index < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                // Every entry is cast to AdItem, so an entry of another type
                                // throws ClassCastException inside this loop.
                                AdItem ad = (AdItem) adItem;
                                if (ad.type == AdItem.nativeGridType || ad.type == AdItem.nativeCardType) {
                                    adapter.notifyItemChanged(index);
                                }
                                index = nextIndex;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any selector not matched above, including 1, 2 and 5 to 11, lands here.
                SplashActivity splashActivity = (SplashActivity) target;
                Boolean isPermissionGranted = (Boolean) t1;
                // The value is ignored: a null Boolean throws when unboxed, but true and false
                // both go on to goToMain.
                isPermissionGranted.booleanValue();
                splashActivity.goToMain();
                return Unit.INSTANCE;
        }
    }
}
