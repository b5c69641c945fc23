/*
 * Routes many unrelated callback interfaces through one object: each instance stores a captured
 * target and an integer kind, and each interface method casts the target to the type it expects.
 * Where several behaviours share one method, a switch on kind picks one. Both fields are final, so
 * an instance holds no mutable state of its own and only reads static fields of other classes. The
 * creator must pair each kind with a matching target type, because every method casts without
 * checking and a mismatch fails with ClassCastException only when the callback fires.
 */
package app.clicks;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;

import action.ViewAction;

import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;

import app.editor.handler.MathUtils;
import app.editor.handler.ResultHandler;
import app.home.category.HVideoFragment;
import app.home.category.ShelfFragment;
import app.home.video.core.ReleaseCallback;
import app.model.ElementAdapter;
import app.model.ItemClickListener;
import app.photo.PhotoCategoryDataItem;
import app.poster.editor.UiActionLambda;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.ui.binding.PosterEditBinding;

import async.AsyncCallback;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem;
import com.dralatro.ui.base.activity.BaseActivity;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.video.CategoryTemplateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import components.ComponentProvider;

import config.ConfigHolder;
import config.ConfigListener;
import config.ConfigSnapshot;

import diagnostics.DiagnosticEvent;

import executors.ExecutorHolder;

import exportTask.BuilderCompat;
import exportTask.ContentInfo;
import exportTask.InsetsWrapper;
import exportTask.ViewCompat;
import exportTask.WindowInsetsListener;

import extension.callback.Consumer;
import extension.callback.Supplier;

import fragments.BaseFragment;

import graphics.WindowInsetsData;

import holder.ItemHolder;
import holder.ItemHolderListener;

import inputmethod.InputContentInfoCompat;
import inputmethod.InputContentInfoImpl;
import inputmethod.OnCommitContentListener;

import items.AdItem;

import lambdas.DeferredAction;

import listeners.SuccessCallback;

import matcher.PatternMatcher;

import video.api.MediaItem;

import music.MusicGroup;
import music.MusicItem;

import pattern.ClickAction;
import pattern.OffsetResolver;
import pattern.PatternSource;

import playback.PlayerUpdate;

import player.EditorHost;
import app.player2.ExoPlayer;
import player.IncFactorBinding;
import player.PlayerListener;

import realtime.RealtimeHandler;

import receiver.ContentReceiver;

import remoteconfig.ConfigLambda;
import remoteconfig.RemoteConfigComponent;

import seek.DbWrapper;
import seek.PositionClamp;

import tabs.TabConfigurator;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/** Shared callback implementation; {@code kind} selects the behaviour and {@code target} holds the captured object. */
public final class EmptyMap implements
        TabConfigurator,
        ReleaseCallback,
        ViewAction,
        Consumer,
        ItemClickListener,
        PatternMatcher,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        ItemHolderListener,
        OnCommitContentListener,
        ContentReceiver,
        PositionClamp,
        AsyncCallback, OnSuccessListener, Continuation,
        ResultHandler,
        ItemActionListener,
        OffsetResolver,
        WindowInsetsListener
{
    /**
     * Read only by the methods that switch; the other methods ignore it, and in the switching
     * methods any value not listed falls to the default branch.
     */
    public final int kind;
    /**
     * Each callback casts this to its own expected type; it is never null-checked, so a null
     * target throws NullPointerException when the callback first uses it.
     */
    public final Object target;

    /**
     * Nothing is validated here; kind and target are stored as given and checked only by the casts
     * when a callback runs.
     */
    public EmptyMap(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Object target = this.target;
        // Kind 8 labels tabs from a list of photo categories, indexing it directly by position, so
        // a tab count larger than the list throws IndexOutOfBoundsException; any other kind takes
        // the title from the search activity's pager adapter.
        switch (this.kind) {
            case 8:
                PhotoCategoryDataItem item = (PhotoCategoryDataItem) ((ArrayList) target).get(position);
                tab.setText(item.getName());
                return;
            default:
                SearchActivity activity = (SearchActivity) target;
                SearchActivity.Launcher launcher = SearchActivity.launcher;
                tab.setText(activity.getPagerAdapter().getPageTitle(position));
                return;
        }
    }

    @Override
    public final boolean perform(View it) {
        BottomSheetDragHandleView target = (BottomSheetDragHandleView) this.target;
        int dragHandle = BottomSheetDragHandleView.DEF_STYLE_RES;
        // The result of the handle's expand-or-collapse attempt is passed straight back as the
        // action's handled flag.
        return target.expandOrCollapseBottomSheetIfPossible();
    }

    @Override
    public final void invoke(Object item) {
        Object target = this.target;
        // The argument is always cast to PlayerListener, and kind picks the hook that receives the
        // captured target: 18 and 22 go to onBinding, 19 to onItemClick, 20 to onUiAction, 21 to
        // onDiagnostic, 23 to onMetadata, and any other kind to onPattern.
        switch (this.kind) {
            case 18:
                IncFactorBinding binding = (IncFactorBinding) target;
                PlayerListener listener = (PlayerListener) item;
                int fromPicKey = ExoPlayer.fromPicKey;
                listener.onBinding(binding);
                return;
            case 19:
                ItemHolder holder = (ItemHolder) target;
                PlayerListener listener2 = (PlayerListener) item;
                int fromPicKey2 = ExoPlayer.fromPicKey;
                listener2.onItemClick(holder);
                return;
            case 20:
                UiActionLambda action = (UiActionLambda) target;
                PlayerListener listener3 = (PlayerListener) item;
                int fromPicKey3 = ExoPlayer.fromPicKey;
                listener3.onUiAction(action);
                return;
            case 21:
                DiagnosticEvent event = (DiagnosticEvent) target;
                ((PlayerListener) item).onDiagnostic(event);
                return;
            case 22:
                // Kind 22 does not pass the binder itself; it forwards the export dialog held by
                // the binder's outer object, read at dispatch time.
                ExoPlayer.PlayerBinder binder = (ExoPlayer.PlayerBinder) target;
                ((PlayerListener) item).onBinding(binder.outer.exportDialog);
                return;
            case 23:
                Metadata metadata = (Metadata) target;
                ((PlayerListener) item).onMetadata(metadata);
                return;
            default:
                PlayerUpdate update = (PlayerUpdate) target;
                ((PlayerListener) item).onPattern(update);
                return;
        }
    }

    @Override
    public final int matchPattern(Object path) {
        EditorHost pad = (EditorHost) this.target;
        ClickAction source = (ClickAction) path;
        Pattern pattern = PatternSource.pattern;
        String label = source.label;
        // The label test runs first and short-circuits: a label equal to neither the host's query
        // nor the pattern built from the host returns 0 without calling matches. A label equal to
        // the query that then fails matches also returns 0.
        if (!label.equals(pad.query) && !label.equals(PatternSource.buildPattern(pad))) {
            return 0;
        }
        // Only a label that passed the test above and then satisfies matches with false as its
        // second argument yields 1.
        if (source.matches(pad, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onEditorItemClicked(ElementAdapter adapter, View view, int i) {
        // The clicked position i is passed unchanged to the element container, so the item at that
        // adapter position is highlighted.
        BindingActivity activity = (PosterEditorActivity) this.target;
        PosterEditorActivity.Companion companion = PosterEditorActivity.companion;
        ((PosterEditBinding) activity.getBinding3()).elementContainerView.highlightItem(i);
    }

    @Override
    public final InsetsWrapper onApplyInsets(View view, InsetsWrapper windowInsets) {
        MusicGroup musicGroup = (MusicGroup) this.target;
        ArrayList arrayList = musicGroup.items;
        InsetsWrapper.Insets systemBar = windowInsets.insets;
        // Builds two pairs from the same system-bar insets for the type masks 519 and 64, one
        // ignoring visibility and one using current visibility.
        WindowInsetsData widthData = WindowInsetsData.of(systemBar.getInsetsIgnoringVisibility(519),
                systemBar.getInsetsIgnoringVisibility(64));
        WindowInsetsData heightData = WindowInsetsData.of(systemBar.getInsets(519),
                systemBar.getInsets(64));
        // Items are updated only when either pair differs from what the group last stored, so a
        // repeated pass with unchanged insets does no work. The group is updated before the loop,
        // so every item receives the same new pair.
        if (!widthData.equals(musicGroup.widthSpec) || !heightData.equals(musicGroup.heightSpec)) {
            musicGroup.widthSpec = widthData;
            musicGroup.heightSpec = heightData;
            // Walks the items from last to first; each gets both values and then refreshes.
            for (int j = arrayList.size() - 1; j >= 0; j--) {
                MusicItem item = (MusicItem) arrayList.get(j);
                item.widthSpec = widthData;
                item.heightSpec = heightData;
                item.refresh();
            }
        }
        // The insets are returned unmodified, so this listener does not consume them.
        return windowInsets;
    }

    @Override
    public final long clampPosition(long position) {
        DbWrapper target = (DbWrapper) this.target;
        // Multiplies by scale, divides by one million, then clamps into [0, length - 1]. With
        // scale 2,000,000 and length 100, position 30 gives 60 and position 80 gives 160, which
        // clamps to 99. Division truncates, so with scale 500,000 position 1 gives 0. A large
        // position times scale can overflow a long before the clamp.
        return MathUtils.clamp(position * target.scale / 1000000L, 0L, target.length - 1L);
    }

    @Override
    public void onSuccess (Object result) {
        // Both branches forward the result unchanged to the captured callback, so kind 15 and
        // every other kind behave the same.
        int i = kind;
        SuccessCallback callback = (SuccessCallback) this.target;
        switch (i) {
            case 15:
                int defaultFlags = BaseUpdateCheckActivity.defaultFlags;
                callback.invoke(result);
                return;
            default:
                int defaultFlags2 = BaseUpdateCheckActivity.defaultFlags;
                callback.invoke(result);
                return;
        }
    }

    @Override
    public void refreshToggleDescription() {
        EndIconHolder target = (EndIconHolder) this.target;
        int dragHandle = EndIconHolder.dragHandle;
        CheckableImageButton button = target.bindingButton;
        // Reapplies the end icon's description by passing the button, the holder's offsetX and the
        // button's current content description to IconHelper.apply.
        IconHelper.apply(button, target.offsetX, button.getContentDescription());
    }

    @Override
    public void onUpdateResult(Object result) {
        BaseUpdateCheckActivity activity = (BaseUpdateCheckActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        int defaultFlags = BaseUpdateCheckActivity.defaultFlags;
        int i = activityResult.getResultCode();
        int type = -1;
        // A result code of -1 is Activity.RESULT_OK; any other code, a cancelled update included,
        // shows a short toast (duration 0), while success shows nothing.
        if (i != type) {
            Toast.makeText(
                    activity,
                    "App Update failed, please try again on the next app launch.",
                    0
            ).show();
        }
    }
    @Override
    public Object releaseOnComplete(Task result) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = ExecutorHolder.executor;
        // Counts the latch down once per completed task, so a waiting thread is released when the
        // count reaches zero; the task's result or failure is not inspected, and null is the
        // continuation value.
        latch.countDown();
        return null;
    }
    @Override
    public final void onCategoryClick(AdapterBase adapter, View itemView, int i) {
        Object target = this.target;
        // Kind 25 handles banner clicks in the video fragment, and any other kind handles list
        // clicks in the shelf fragment. Each path stops silently when the adapter, the clicked
        // entry or its payload is null, or when the entry type is not the one it handles.
        switch (kind) {
            case 25: {
                HVideoFragment videoFragment = (HVideoFragment) target;
                AdapterBase bannerAdapter = videoFragment.bannerAdapter;
                if (bannerAdapter != null) {
                    AdItem entry = (AdItem) bannerAdapter.getItem(i);
                    if (entry != null) {
                        int type = entry.type;
                        if (type == AdItem.TYPE_CATEGORY) {
                            CategoryDataItem categoryItem = (CategoryDataItem) entry.item;
                            if (categoryItem != null) {
                                CategoryTemplateActivity.Companion companion = CategoryTemplateActivity.Companion;
                                MainActivity mainActivity = videoFragment.getMainActivity();
                                ScreenType placement = ScreenType.CAT_OPEN;
                                // The category screen opens through the deferred action, which is
                                // handed to the ad launcher with the category-open setting rather than
                                // started directly.
                                AdLauncher.showAds(mainActivity, placement, AdConfig2.catOpen,
                                        new DeferredAction(26, mainActivity, categoryItem));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                BaseFragment shelfFragment = (ShelfFragment) target;
                ShelfFragment.Companion companion = ShelfFragment.Companion2;
                AdapterBase listAdapter = shelfFragment.adapter;
                Object found = null;
                AdItem entry;
                if (listAdapter != null) {
                    entry = (AdItem) listAdapter.getItem(i);
                } else {
                    entry = null;
                }
                if (entry != null) {
                    int type = entry.type;
                    if (type == AdItem.TYPE_TEMPLATE) {
                        AdapterBase currentAdapter = shelfFragment.adapter;
                        if (currentAdapter != null) {
                            // The entry is read from the adapter a second time before its payload
                            // is taken; a null adapter or entry here leaves found null and nothing
                            // opens.
                            AdItem currentEntry = (AdItem) currentAdapter.getItem(i);
                            if (currentEntry != null) {
                                found = currentEntry.item;
                            }
                        }
                        MediaItem mediaItem = (MediaItem) found;
                        if (mediaItem != null) {
                            int sourceType = shelfFragment.source;
                            // Maps the fragment's source code to the origin passed to the details
                            // screen: 2 gives CATEGORY, 3 gives SEARCH and every other value gives
                            // HOME.
                            FromSource source = sourceType != 2
                                    ? sourceType != 3 ? FromSource.HOME : FromSource.SEARCH
                                    : FromSource.CATEGORY;
                            BaseActivity activity = shelfFragment.getBaseActivity();
                            // Unlike the banner path, the details screen opens directly, with no
                            // ad step first.
                            TemplateDetailsActivity.Companion.open(activity, mediaItem, source, false);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Delivers content committed by the keyboard to the edit text through the receive-content path
     * and returns true only when performReceiveContent returns null.
     */
    public final boolean commitContentUri(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        // On API 25 and above with flag bit 1 set, permission for the content is requested first;
        // if that throws, the commit is refused with false before anything is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcel = (Parcelable) inputContentInfoCompat.impl.getInputContentInfo();
            // The caller's bundle is copied rather than changed, or a new one is made when it is
            // null, before the content info is stored under the extra key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcel);
        }
        InputContentInfoImpl impl = inputContentInfoCompat.impl;
        // The clip holds a single item with the content URI and the description from the content
        // info; the content is built with source 2 and carries the link URI and the extras. The
        // extras stay null or the caller's own bundle when the permission branch was skipped.
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfo.Builder builder = new ContentInfo.Builder(data, 2);
        Uri linkUri = impl.getLinkUri();
        BuilderCompat builderCompat = builder.builderCompat;
        builderCompat.setLinkUri(linkUri);
        builderCompat.setExtras(bundle);
        return ViewCompat.performReceiveContent(appCompatEditText, builderCompat.build()) == null;
    }

    @Override
    public final void registerListener(Supplier supplier) {
        Object target = this.target;
        int i = this.kind;
        // Kind 4 stores the supplied snapshot as the holder's current config; any other kind
        // registers the captured listener with the realtime handler of the component fetched under
        // the "firebase" key.
        switch (i) {
            case 4:
                ConfigHolder holder = (ConfigHolder) target;
                ConfigHolder.Companion companion = ConfigHolder.Companion;
                holder.current.set((ConfigSnapshot) supplier.get());
                return;
            default:
                ConfigListener listener = (ConfigListener) target;
                RealtimeHandler handler = ((RemoteConfigComponent) (ComponentProvider) supplier.get())
                        .get("firebase").realtimeHandler;
                // The listener is added before a config fetch starts. The fetch task then
                // receives, on the handler's executor, a ConfigLambda of kind 9 that carries the
                // handler, the task and the listener.
                handler.listeners.add(listener);
                Task task = handler.configFetch.fetchConfig();
                task.zhmhbsshxfvoudmdslvxchpxkbruafkc(handler.executor,
                        new ConfigLambda(9, handler, task, listener));
                return;
        }
    }
}
