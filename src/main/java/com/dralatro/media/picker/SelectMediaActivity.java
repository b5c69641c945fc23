package com.dralatro.media.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataMediaType;
import com.dralatro.ve.ip.model.AssetDataModel;
import com.dralatro.ve.ip.model.AssetItemRef;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.CategoryAdapter;
import app.activity.DialogHelper;
import app.ads7.MediaActionTask;
import app.ads7.MediaSelectAction;
import app.ads7.MediaSelectAdapter;
import app.ads7.MediaSelectListener;
import app.ads7.SelectMediaFunction;
import app.ads7.SelectMediaListener;
import app.clicks.ClickDispatcher;
import app.editor.SceneResultCallback;
import app.model.MediaModels;
import app.selection.MediaSelectItem;
import app.ui.binding.ImagePickerBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The media picker: tabs of the device's pictures and videos ({@link MediaPickerFragment}) above a
 * strip of the picked media. Confirm imports the picks and hands them back: as paths
 * ("album_result") in album mode, as media ("extra_media_list") when appending or filling a
 * template's media places, else into a new editor project.
 */
public class SelectMediaActivity extends BindingActivity<ImagePickerBinding> implements MediaSelectListener {

    /** The launchers, under the names the callers use. */
    public static final Launcher INSTANCE = new Launcher();
    public static final Launcher Companion = INSTANCE;
    public static final Launcher Launcher = INSTANCE;

    /** Album kinds ("album_format_type"). */
    public static final int MODE_ALL = 0;
    public static final int MODE_VIDEO = 1;
    public static final int MODE_IMAGE = 2;

    public final int REQUEST_TRIM_MEDIA = 701;
    public static final int REQUEST_CROP_MEDIA = 702;

    /** A slot waiting to be replaced by the next pick, or -1. */
    public int replaceIndex = -1;
    /** The template media place the next pick fills. */
    public int currentIndex;
    public AssetDataModel assetModel;
    public DialogHelper mediaLoader;

    public int mode;
    public boolean albumOnly;
    public boolean appendAction;
    public boolean showSelect;
    public boolean aeMediaDetail;
    public boolean assetHint;
    public boolean picRepeat;
    public int picNum;
    public int paramLimitMin;
    /** At most this many picks; 0 or less for no limit. */
    public int mediaCountLimit;

    private static final ExecutorService PICK_READER = Executors.newSingleThreadExecutor(r -> new Thread(r, "media-pick"));

    private final Lazy pagerAdapter = LazyKt.lazy(new SelectMediaFunction(this, 0));
    private final Lazy selectedAdapter = LazyKt.lazy(new SelectMediaFunction(this, 2));

    public SelectMediaActivity() {
        super(MediaPickerInflater.INSTANCE);
    }

    public final CategoryAdapter getPagerAdapter() {
        return (CategoryAdapter) pagerAdapter.getValue();
    }

    public final MediaSelectAdapter getSelectedAdapter() {
        return (MediaSelectAdapter) selectedAdapter.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mode = intent.getIntExtra("album_format_type", MODE_ALL);
        albumOnly = intent.getBooleanExtra("album_only", false);
        mediaCountLimit = intent.getIntExtra("append_max", 0);
        paramLimitMin = intent.getIntExtra("ae_a_m_p", 0);
        aeMediaDetail = intent.getBooleanExtra("PARAM_AE_MEDIA_detail", false);
        assetModel = intent.getParcelableExtra("ae_a_d_m");
        picNum = intent.getIntExtra("ae_media_pic_num", 0);
        picRepeat = intent.getBooleanExtra("ae_media_pic_repeat", false);
        assetHint = intent.getBooleanExtra("ae_media", false);
        showSelect = intent.getBooleanExtra("show_select", false);
        // A template's media places come back as media, like an append.
        appendAction = intent.getBooleanExtra("append", false) || assetModel != null;

        ImagePickerBinding binding = getBinding();
        binding.toolbar.setNavigationOnClickListener(v -> new SelectMediaFunction(this, 1).invoke());

        CategoryAdapter pages = getPagerAdapter();
        if (mode != MODE_VIDEO) {
            pages.addFragment(MediaPickerFragment.Companion.newInstance(31), getString(R.string.photos));
        }
        if (mode != MODE_IMAGE) {
            pages.addFragment(MediaPickerFragment.Companion.newInstance(32), getString(R.string.videos));
        }
        binding.mediaViewPager.setAdapter(pages);
        SelectMediaListener listener = new SelectMediaListener(this);
        new TabLayoutMediator(binding.tabLayout, binding.mediaViewPager, listener).attach();

        MediaSelectAdapter selected = getSelectedAdapter();
        selected.itemActionListener = listener;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(selected);

        if (assetModel != null) {
            // One slot a template media place, holding the place's media; a change (the place
            // given as "ae_a_m_p") fills that place and keeps the others, else picks fill in order.
            ArrayList<MediaSelectItem> slots = new ArrayList<>();
            for (int i = 0; i < assetModel.items.size(); i++) {
                slots.add(new MediaSelectItem(assetModel.items.get(i).media));
            }
            selected.setItems(slots);
            currentIndex = intent.hasExtra("ae_a_m_p") && paramLimitMin >= 0 ? paramLimitMin : nextEmptySlot(0);
            updateTabs();
        }
        binding.confirmButton.setOnClickListener(new ClickDispatcher(this, 29));
        binding.confirmButton.setEnabled(assetModel == null ? false : true);
        updateSelectionText();
    }

    /** A template media place a pick may fill: shown in the strip and not a copy of another. */
    private boolean isPickable(int index) {
        if (assetModel == null) {
            return true;
        }
        AssetDataItem item = assetModel.items.get(index);
        AssetItemRef ref = item.ref;
        return item.enabled && (ref == null || ref.id < 0);
    }

    private int nextEmptySlot(int from) {
        List items = getSelectedAdapter().items;
        for (int i = from; i < items.size(); i++) {
            if (isPickable(i) && ((MediaSelectItem) items.get(i)).media == null) {
                return i;
            }
        }
        for (int i = 0; i < Math.min(from, items.size()); i++) {
            if (isPickable(i) && ((MediaSelectItem) items.get(i)).media == null) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the tab of the media kind the current template place takes. */
    public final void updateTabs() {
        if (assetModel == null || currentIndex < 0 || currentIndex >= assetModel.items.size()) {
            return;
        }
        AssetDataMediaType type = assetModel.items.get(currentIndex).mediaType;
        int videoTab = mode == MODE_VIDEO ? 0 : 1;
        if (type == AssetDataMediaType.VIDEO && getPagerAdapter().getItemCount() > videoTab) {
            getBinding().mediaViewPager.setCurrentItem(videoTab);
        } else if (type == AssetDataMediaType.IMAGE && mode != MODE_VIDEO) {
            getBinding().mediaViewPager.setCurrentItem(0);
        }
    }

    /** Shows how many media are picked, out of the template's places or the limit. */
    public final void updateSelectionText() {
        int count = 0;
        for (Object o : getSelectedAdapter().items) {
            if (((MediaSelectItem) o).media != null) {
                count++;
            }
        }
        int total = assetModel != null ? assetModel.totalMedia : mediaCountLimit;
        getBinding().txtTitle.setText(total > 0
                ? getString(R.string.select_media_count_of, count, total)
                : getString(R.string.select_media_count, count));
        if (assetModel == null) {
            getBinding().confirmButton.setEnabled(count > 0);
            getBinding().emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** A pick from the grid. */
    public final void addMediaItem(MediaObject media) {
        // A single pick replaces the one before it and is confirmed at once.
        if (mediaCountLimit == 1 && assetModel == null) {
            getSelectedAdapter().setItems(new ArrayList<>());
            addMediaToList(media);
            updateSelectionText();
            getBinding().confirmButton.performClick();
            return;
        }
        addMediaToList(media);
        updateSelectionText();
    }

    /** Puts media into the current template place, or appends it within the limit. */
    public final void addMediaToList(MediaObject media) {
        MediaSelectAdapter adapter = getSelectedAdapter();
        if (assetModel != null) {
            if (currentIndex < 0) {
                return;
            }
            adapter.items.set(currentIndex, new MediaSelectItem(media));
            adapter.notifyItemChanged(currentIndex);
            int old = currentIndex;
            currentIndex = nextEmptySlot(currentIndex + 1);
            if (currentIndex >= 0) {
                adapter.notifyItemChanged(currentIndex);
                getBinding().recyclerView.scrollToPosition(currentIndex);
                updateTabs();
            } else {
                adapter.notifyItemChanged(old);
            }
            return;
        }
        if (mediaCountLimit > 0 && adapter.getItemCount() >= mediaCountLimit) {
            return;
        }
        adapter.add(new MediaSelectItem(media));
        getBinding().recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Trims a video before it is added; the trimmed scene comes back to onActivityResult. */
    public final void openTrimActivity(MediaObject media) {
        Scene scene = new Scene();
        scene.addMedia(media);
        Intent intent = new Intent(this, TrimMediaActivity.class);
        intent.putExtra("intent_extra_scene", scene);
        startActivityForResult(intent, REQUEST_TRIM_MEDIA);
    }

    /** Crops a picture before it is added; the cropped scene comes back to onActivityResult. */
    public final void startCrop(MediaObject media) {
        Scene scene = new Scene();
        scene.addMedia(media);
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("intent_extra_scene", scene);
        startActivityForResult(intent, REQUEST_CROP_MEDIA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TRIM_MEDIA || requestCode == REQUEST_CROP_MEDIA) {
            Scene scene = data.getParcelableExtra("intent_extra_scene");
            if (scene != null && !scene.getAllMedia().isEmpty()) {
                new MediaSelectAction(this, requestCode == REQUEST_TRIM_MEDIA ? 1 : 0).invoke(scene);
                updateSelectionText();
            }
        }
    }

    /**
     * Fills the template places that copy another place's media (ref), from index on, then runs
     * next.
     */
    public final void processItemsFrom(AssetDataModel model, int index, Function0 next) {
        List items = getSelectedAdapter().items;
        for (int i = index; i < model.items.size() && i < items.size(); i++) {
            AssetItemRef ref = model.items.get(i).ref;
            if (ref != null && ref.id >= 0) {
                for (int j = 0; j < model.items.size() && j < items.size(); j++) {
                    if (model.items.get(j).itemId == ref.id) {
                        ((MediaSelectItem) items.get(i)).media = ((MediaSelectItem) items.get(j)).media;
                        break;
                    }
                }
            }
        }
        next.invoke();
    }

    /** A tap on a grid item picks it. */
    @Override
    public void onItemDelete(MediaModels.MediaItem mediaItem) {
        toMedia(mediaItem, media -> new MediaActionTask(this, media, 0).invoke());
    }

    /** A tap on a grid item's crop icon edits it first. */
    @Override
    public void onItemClick(MediaModels.MediaItem mediaItem) {
        toMedia(mediaItem, media -> {
            if (media.getMediaType() == com.core.models.MediaType.MEDIA_VIDEO_TYPE) {
                openTrimActivity(media);
            } else {
                startCrop(media);
            }
        });
    }

    private interface MediaReady {
        void accept(MediaObject media);
    }

    /** Reads the media off the main thread, after the picks before it; an unreadable file is reported and dropped. */
    private void toMedia(MediaModels.MediaItem item, MediaReady ready) {
        PICK_READER.execute(() -> {
            MediaObject media;
            try {
                media = new MediaObject(this, item.path);
            } catch (Exception e) {
                media = null;
            }
            MediaObject result = media;
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    app.connectivity.UiHelpersKt.showToastRes(this, R.string.unsupport_video_o_photo);
                } else {
                    ready.accept(result);
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        new SelectMediaFunction(this, 1).invoke();
    }

    // ---- starting the picker ----

    private static Intent albumIntent(Activity activity, int mode, boolean showSelect, boolean picRepeat) {
        Intent intent = new Intent(activity, SelectMediaActivity.class);
        intent.putExtra("album_format_type", mode);
        intent.putExtra("album_only", true);
        intent.putExtra("append_max", 1);
        intent.putExtra("show_select", showSelect);
        intent.putExtra("ae_media_pic_repeat", picRepeat);
        return intent;
    }

    /** Picks one media of the mode's kind and hands it to callback. */
    public static void startAlbum(int mode, ComponentActivity activity, Function1 callback, boolean showSelect, boolean picRepeat) {
        INSTANCE.launchImagePicker(activity, () -> {
            Intent intent = albumIntent(activity, mode, showSelect, picRepeat);
            if (activity instanceof com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity) {
                app.download4.ActivityResultLauncher launcher =
                        ((com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity) activity).getActivityLauncher();
                if (launcher != null) {
                    launcher.launch(intent, new SceneResultCallback(2, media -> callback.invoke(media)));
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Picks one media of the mode's kind; the paths come back to requestCode under "album_result". */
    public static void start(Activity activity, int mode, int requestCode) {
        activity.startActivityForResult(albumIntent(activity, mode, false, false), requestCode);
    }

    /** Runs launch once the app may read the device's media. */
    public static void open(ComponentActivity activity, Function0 launch) {
        INSTANCE.launchImagePicker(activity, launch);
    }

    /** The picker's starters, reached through INSTANCE, Companion or Launcher. */
    public static final class Launcher {
        Launcher() {
        }

        public void open(int mode, ComponentActivity activity, Function1 callback, boolean showSelect, boolean picRepeat) {
            SelectMediaActivity.startAlbum(mode, activity, callback, showSelect, picRepeat);
        }

        public void selectMedia(int mode, ComponentActivity activity, Function1 callback, boolean showSelect, boolean picRepeat) {
            SelectMediaActivity.startAlbum(mode, activity, callback, showSelect, picRepeat);
        }

        public void startAlbum(int mode, ComponentActivity activity, Function1 callback, boolean showSelect, boolean picRepeat) {
            SelectMediaActivity.startAlbum(mode, activity, callback, showSelect, picRepeat);
        }

        /** Picks one media for an album-style result delivered to requestCode. */
        public void startAeMediaAlbum(Activity activity, int mode, int requestCode) {
            SelectMediaActivity.start(activity, mode, requestCode);
        }

        /** Runs launch now if the media may be read, else after the user grants it. */
        public void launchImagePicker(ComponentActivity activity, Function0 launch) {
            String[] permissions = Build.VERSION.SDK_INT >= 33
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                launch.invoke();
                return;
            }
            ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
            holder[0] = activity.getActivityResultRegistry().register("select_media_permission_" + System.nanoTime(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        holder[0].unregister();
                        if (!result.isEmpty() && !result.containsValue(Boolean.FALSE)) {
                            launch.invoke();
                        } else {
                            app.connectivity.UiHelpersKt.showToastRes(activity, R.string.storage_permission_needed);
                        }
                    });
            holder[0].launch(permissions);
        }
    }
}
