package app.vido.dispatch;

import kotlin.Unit;
import android.database.Cursor;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.grid.MediaListAdapter;
import app.ads.AdConfig2;
import ads.AdItem;
import animation.AnimationHelper;
import app.ui.binding.SelectMediaBinding;
import app.ui.binding.ShareBinding;
import app.clip.CropRatio;
import app.editor.dialogs.EditChoiceDialog;
import app.subtitle.edit.ProportionFragment;
import app.callback2.OneArgFunction;
import items.ItemList;
import items.LabeledItems;
import app.callback.JobHandle;
import media.picker.MediaQueryHelper;
import ranges.Ranges;
import ranges.TextRange;
import app.search.result.TemplateListFragment;
import state.ArrayDeque;
import state.PlaybackState;
import app.text2.MatchGroup;
import app.text2.RegexMatch;

import com.google.android.gms.appset.AppSetIdInfo;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires;
import com.unity3d.services.core.di.UnityAdsModule;
import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.media.picker.MediaPickerFragment;

import CollectionUtils.AppOpenAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * One-argument callback whose behaviour is chosen by {@code selector};
 * {@code target} is the captured receiver of the chosen branch.
 */
public final class DispatchLambda implements OneArgFunction {

    public final Object target;
    /**
     * Values 0 to 16 have their own branches; any other value falls to the default branch.
     */
    public final int selector;

    public DispatchLambda(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public Object invoke(Object t1) {
        // Each branch casts target and t1 to its own types, so a selector paired with the wrong
        // objects fails with ClassCastException, and a null boxed argument fails on unboxing.
        switch (this.selector) {
            case 0:
                ShareActivity shareActivity = (ShareActivity) target;
                boolean isLoading = (Boolean) t1;
                // Only the end of loading (false) hides the shimmer and content; true changes
                // nothing.
                if (!isLoading) {
                    ((ShareBinding) shareActivity.getBinding()).shimmerContainer.hide();
                    AnimationHelper.hideView(((ShareBinding) shareActivity.getBinding()).contentFrame);
                    if (AdConfig2.ownAdsShare) {
                        shareActivity.loadBanner();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return UnityAdsModule.msjuzgtnxqwanvhjknvsanleiztmdmpb((DiagnosticEventRepository) target, (Throwable) t1);
            case 2:
                LabeledItems labeledItems = (LabeledItems) target;
                // The index must be valid for both names and elements, or the array access throws.
                int labelIndex = (Integer) t1;
                return labeledItems.names[labelIndex] + ": "
                        + labeledItems.elements[labelIndex].getName();
            case 3:                return MediaQueryHelper.Companion.cursorToItem((Cursor) t1, (MediaType) target);
            case 4:
                ProportionFragment this$0 = (ProportionFragment) target;
                CropRatio selectedProportion = (CropRatio) t1;
                ProportionFragment.Companion companion = ProportionFragment.Companion;
                IVideoEditorHandler editorHandler = this$0.editorHandler;
                // The editor is told the new ratio before the stored aspect is reset to 0 and
                // saved.
                editorHandler.onProportionChanged(selectedProportion.aspectRatio);
                AppConfiguration.getAppConfig().setProportionAsp(0.0f);
                AppConfiguration.saveAppConfig();
                return Unit.INSTANCE;
            case 5:                return AndroidFullscreenWebViewAdPlayer.msjuzgtnxqwanvhjknvsanleiztmdmpb((AndroidFullscreenWebViewAdPlayer) target, (Throwable) t1);
            case 6:                return AndroidAppSetIdDataSource.msjuzgtnxqwanvhjknvsanleiztmdmpb((AndroidAppSetIdDataSource) target, (AppSetIdInfo) t1);
            case 7:                return CachedFIdDataSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((CachedFIdDataSource) target, (Throwable) t1);
            case 8:                return MaxAdRevenueListener.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((Bundle) target, (String) t1);
            case 9:
                MatchFinder matchFinder = (MatchFinder) target;
                int groupIndex = (Integer) t1;
                RegexMatch regexMatch = matchFinder.this$0;
                Matcher matcher = regexMatch.matcher;
                // Start and end throw if groupIndex is above the pattern's group count.
                TextRange range = Ranges.until(matcher.start(groupIndex), matcher.end(groupIndex));
                // A group that did not take part in the match has a negative start
                return range.start >= 0
                        ? new MatchGroup(Objects.requireNonNull(regexMatch.matcher.group(groupIndex)), range) : null;
            case 10:
                ArrayDeque executeItems = (ArrayDeque) target;
                ItemList setExecuteItems = (ItemList) t1;
                // Throws NullPointerException on a null list before any assignment is made.
                setExecuteItems.getClass();
                // Both objects now refer to the same items instance; no copy is made here.
                setExecuteItems.items = executeItems.items;
                return Unit.INSTANCE;
            case 11:
                PlaybackState playbackState = (PlaybackState) target;
                int elementIndex = (Integer) t1;
                return playbackState.names[elementIndex] + ": "
                        + playbackState.getElement(elementIndex).getName();
            case 12:
                ArrayList _list = (ArrayList) target;
                String s = (String) t1;
                // Rejects a null string before the list is touched.
                s.getClass();
                _list.add(s);
                return Unit.INSTANCE;
            case 13:
                MediaPickerFragment this$02 = (MediaPickerFragment) target;
                ArrayList result = (ArrayList) t1;
                SelectMediaBinding selectMediaBinding = this$02.binding;
                // The binding is null when no view is attached, so the spinner is only stopped
                // when one exists.
                SwipeRefreshLayout swipeRefreshLayout = selectMediaBinding != null ? selectMediaBinding.swipeRefreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null result keeps the current folders; the spinner still stops.
                if (result != null) {
                    this$02.folders.clear();
                    this$02.folders.addAll(result);
                    this$02.setupAdapters(0);
                }
                return Unit.INSTANCE;
            case 14:
                EditChoiceDialog this$03 = (EditChoiceDialog) target;
                boolean confirmed = (Boolean) t1;
                // The dialog is dismissed before the options callback runs, and a refusal does
                // nothing.
                if (confirmed) {
                    this$03.dismiss2();
                    this$03.options.invoke(1440);
                }
                return Unit.INSTANCE;
            case 15:
                TemplateListFragment this$04 = (TemplateListFragment) target;
                ArrayList items = (ArrayList) t1;
                // A null result leaves the current list as it is.
                if (items != null) {
                    // The adapter is created on first data; it may still be null afterwards, hence
                    // the second check.
                    if (this$04.mAdapter == null) this$04.setupRecyclerView();
                    MediaListAdapter adapter = this$04.mAdapter;
                    if (adapter != null) {
                        ArrayList dataList = adapter.dataList;
                        dataList.clear();
                        dataList.addAll(items);
                        // With a single data item, redraw the splash and native ad entries
                        if (dataList.size() == 1) {
                            // Positions come from visibleItems, not dataList, so notifyItemChanged
                            // targets the rows on screen.
                            List items2 = adapter.visibleItems;
                            int index = 0;
                            for (Object adItem : items2) {
                                int nextIndex = index + 1;
                                // Index starts at 0 and only grows, so it turns negative only
                                // after int overflow.
                                if (index < 0) {
                                    AppOpenAds.throwIndexOverflow();
                                    throw null;
                                }
                                AdItem ad = (AdItem) adItem;
                                if (ad.type == AdItem.SPLASH_TYPE || ad.type == AdItem.NATIVE_TYPE) {
                                    adapter.notifyItemChanged(index);
                                }
                                index = nextIndex;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 16:
                SplashActivity splashActivity = (SplashActivity) target;
                Boolean isPermissionGranted = (Boolean) t1;
                // Unboxing fails on a null result, but the value is otherwise ignored: the next
                // screen opens whether or not permission was granted.
                isPermissionGranted.booleanValue();
                splashActivity.goToMain();
                return Unit.INSTANCE;
            default:
                return CleanUpWhenOpportunityExpires.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((JobHandle) target, (Throwable) t1);
        }
    }
}
