package app.dispatch2;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.JobHandle;
import app.callback.ViewUtils;
import app.callback2.OneArgFunction;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.colorpicker.dialog.PickerDialogFragment;
import app.holder.DeepLinkData;
import app.pattern.PatternFragment;
import app.poster.editor.ActionClickListener;
import app.poster.editor.UiActionLambda;
import app.prefs.MutablePrefStore;
import app.prefs.PrefStore;
import app.storage.PrefReader;
import app.ui.binding.ActivityTemplateDetailsBinding;
import app.unit.UnitResult;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;
import com.inmobi.media.cf;
import com.inmobi.media.xb;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One function object that runs one of six bodies chosen by kind. The three fields carry whatever
 * that body captured, and their types depend on kind.
 */
public final class AccessMarker implements OneArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AccessMarker(DrawableOwner owner, String value, String path, PrefStore.PrefKey bucketKey) {
        this.kind = 0;
        this.first = value;
        this.second = path;
        this.third = bucketKey;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (kind) {
            case 0:
                {
                    String value = (String) first;
                    String path = (String) second;
                    PrefStore.PrefKey bucketKey = (PrefStore.PrefKey) third;
                    MutablePrefStore trackedPaths = (MutablePrefStore) p;
                    PrefStore.PrefKey rootKey = DrawableOwner.rootKey;
                    Long defaultValue = 0L;
                    PrefStore.PrefKey countKey = DrawableOwner.countKey;
                    PrefStore.PrefKey lastValueKey = DrawableOwner.lastValueKey;
                    String oldPath = "";
                    // Same value as last time: only move it when it is stored under another path
                    if (((String) PrefReader.getOrDefault(trackedPaths, lastValueKey, "")).equals(value)) {
                        PrefStore.PrefKey currentKey = DrawableOwner.findBucketKey(trackedPaths, value);
                        // The move keeps the count unchanged, because one entry leaves one bucket
                        // and enters another.
                        if (currentKey != null && !currentKey.name.equals(path)) {
                            DrawableOwner.removeValue(trackedPaths, value);
                            // The target bucket is copied into a new set before the add, then
                            // written back whole.
                            HashSet hashSet = new HashSet<>((Collection) PrefReader.getOrDefault(trackedPaths, bucketKey, new HashSet<>()));
                            hashSet.add(value);
                            trackedPaths.set(bucketKey, hashSet);
                        }
                    } else {
                        long count = (Long) PrefReader.getOrDefault(trackedPaths, countKey, defaultValue);
                        // Reaching 30 entries evicts the smallest stored value first
                        if (count + 1L == 30L) {
                            // Example: a stored count of 29 drops to 28 here and then goes back to
                            // 29 below, so this path never stores 30.
                            long currentCount = (Long) PrefReader.getOrDefault(trackedPaths, countKey, defaultValue);
                            Set evictBucket = new HashSet<>();
                            String smallest = null;
                            // Only Set-valued entries are scanned, so the count and last-value
                            // entries are never eviction candidates.
                            for (Map.Entry entry : (Set<Map.Entry>) trackedPaths.asMap().entrySet()) {
                                if (entry.getValue() instanceof Set) {
                                    Set bucket = (Set) entry.getValue();
                                    for (String s : (Set<String>) bucket) {
                                        // Skipping equal strings as well as larger ones means the
                                        // first smallest value met wins, and its bucket is the one
                                        // trimmed.
                                        if (smallest != null && smallest.compareTo(s) <= 0) {
                                            continue;
                                        }
                                        oldPath = ((PrefStore.PrefKey) entry.getKey()).name;
                                        smallest = s;
                                        evictBucket = bucket;
                                    }
                                }
                            }
                            // The bucket is copied before the removal rather than changed in
                            // place, and the copy is written back under the evicted value's path.
                            HashSet set = new HashSet<>(evictBucket);
                            set.remove(smallest);
                            oldPath.getClass();
                            trackedPaths.set(new PrefStore.PrefKey(oldPath), set);
                            count = currentCount - 1L;
                            trackedPaths.set(countKey, count);
                        }
                        // This runs for every new value, whether or not eviction happened above.
                        HashSet hashSet2 = new HashSet<>((Collection) PrefReader.getOrDefault(trackedPaths, bucketKey, new HashSet<>()));
                        hashSet2.add(value);
                        trackedPaths.set(bucketKey, hashSet2);
                        // The count grows on each add, even when the bucket set already held the
                        // value.
                        trackedPaths.set(countKey, count + 1L);
                        trackedPaths.set(lastValueKey, value);
                    }
                    return null;
                }
            case 1:
                {
                    RecyclerView.ViewHolder holder = (PatternFragment.PatternAdapter.ContentPresenter) first;
                    Fragment fragment = (PatternFragment) second;
                    PatternFragment.PatternAdapter adapter = (PatternFragment.PatternAdapter) third;
                    View view = (View) p;
                    int itemType = PatternFragment.PatternAdapter.ContentPresenter.ITEM_TYPE;
                    // getClass here and on the other captured values throws NullPointerException
                    // on null before any work is done.
                    view.getClass();
                    UnitResult result;
                    // The first item opens the pattern picker, the others are selected directly
                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        fragment.getClass();
                        DeepLinkData pickerRef = new DeepLinkData();
                        PickerDialogFragment.Companion companion = PickerDialogFragment.Companion;
                        FragmentActivity activity = fragment.requireActivity();
                        activity.getClass();
                        PickerDialogFragment.Category category = PickerDialogFragment.Category.BG_PATTERN;
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        childFragmentManager.getClass();
                        // The callback gets pickerRef before the dialog exists. The holder is
                        // filled just below with what show returns.
                        UiActionLambda onPicked = new UiActionLambda(5, pickerRef, fragment);
                        companion.getClass();
                        pickerRef.value = PickerDialogFragment.Companion.show(activity, category,
                                childFragmentManager, onPicked);
                        result = UnitResult.INSTANCE;
                    } else {
                        // The click uses the absolute position to spot the picker item, but
                        // selection uses the binding position.
                        adapter.selectItem(holder.getBindingAdapterPosition());
                        result = UnitResult.INSTANCE;
                    }
                    return result;
                }
            case 2:
                // Forwards the stored values and the argument unchanged.
                return Hd.a((Hd) first, (cf) second, (AdMetaInfo) third, (InMobiNative) p);
            case 3:
                return xb.a((xb) second, (String) first, (JobHandle) third, (Throwable) p);
            case 4:
                {
                    ArrayList shareApps = (ArrayList) first;
                    ShareActivity activity = (ShareActivity) second;
                    Uri videoUri = (Uri) third;
                    View view = (View) p;
                    ShareActivity.Companion companion = ShareActivity.Companion;
                    view.getClass();
                    // A single app is passed as a new one-element list. An empty list shares
                    // nothing, but the call still returns the unit result.
                    if (shareApps.size() == 1) {
                        activity.shareToApps(CollectionUtils.arrayListOf(new String[]{(String) ListUtils.first(shareApps)}),
                                videoUri);
                    } else if (shareApps.size() > 1) {
                        activity.shareToApps(shareApps, videoUri);
                    }
                    return UnitResult.INSTANCE;
                }
            // Kind 5 and any other unmatched kind end up here. The argument must be a Boolean.
            default:
                {
                    BindingActivity activity = (TemplateDetailsActivity) third;
                    String tempId = (String) first;
                    String typeTemp = (String) second;
                    boolean isPro = (Boolean) p;
                    TemplateDetailsActivity.Companion companion = TemplateDetailsActivity.Companion;
                    AssetImageView aivPremium = ((ActivityTemplateDetailsBinding) activity.getBinding()).aivPremium;
                    aivPremium.getClass();
                    // For pro items the badge is shown and the button gets tempId. Otherwise the
                    // badge is hidden and the button gets typeTemp.
                    ViewUtils.setVisible(aivPremium, isPro);
                    ((ActivityTemplateDetailsBinding) activity.getBinding()).createButton
                            .setState(!isPro ? typeTemp : tempId, isPro,
                            new ActionClickListener(9, activity, typeTemp));
                    return UnitResult.INSTANCE;
                }
        }
    }

    /**
     * No range check is done here: kinds 0 to 4 pick their own case, and every other value falls
     * to the default body.
     */
    public AccessMarker(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AccessMarker(xb second, String first, JobHandle third) {
        this.kind = 3;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    public AccessMarker(TemplateDetailsActivity third, String first, String second) {
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
