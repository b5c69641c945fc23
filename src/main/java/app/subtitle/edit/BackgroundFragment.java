package app.subtitle.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AltProviderFactory;
import app.data.BackgroundLoader;
import app.data.DataCallback;
import app.editor.SceneBackgroundUpdater;
import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import com.core.VirtualVideo;
import com.core.models.AnimationGroup;
import com.core.models.AspectRatioFitMode;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.adapter.ImageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.ui.ColorDragScrollView;
import com.dralatro.maker.publik.ui.DragBorderLineView;
import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import exceptions.MediaException;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The scene-background panel of the video editor (the Background menu): the selected scene gets a
 * colour, a picture or a blurred copy of its own clip behind it, and its clip can be moved, scaled
 * and turned over that background with a drag box on the preview. The opener (EditTabAction 3)
 * hands it the scene under the playhead, the preview's layer for the drag box, its centre guide
 * lines and its play button, and the activity's SceneBackgroundUpdater; while the panel is open the
 * activity reloads it (loadMedia, refreshUi) when playback leaves the scene. Sure
 * (PlayerClickListener 1) keeps the choice, for every scene when "apply to all" is checked; back
 * (release) puts the scene back as it was.
 */
public class BackgroundFragment extends BaseFragment {
    /** The kinds of background, as mode, thumbnailCache and onMenuSelected number them. */
    public static final int MODE_COLOR = 1;
    public static final int MODE_IMAGE = 2;
    public static final int MODE_BLUR = 3;
    /** The picker's answer to the "from the device" entry (PickerListener). */
    public static final int REQUEST_PICTURE = 878;

    // The scene, set by the opener and by the activity.
    public int sceneIndex;
    public Scene scene;
    /** Start of the scene in the edit (ms), as the opener found it. */
    public int originalIndex;
    /** A copy of the scene as the panel found it, for release. */
    public Scene sceneBackup;
    /** The scene's (first) clip. */
    public MediaObject mediaObject;

    // Views of the preview, handed on by the opener.
    /** The layer over the preview that the drag box lies in. */
    public FrameLayout bannerAdLazy;
    /** The centre guide lines shown while the box is dragged. */
    public DragBorderLineView clickListener;
    /** The preview's play button. */
    public ImageView fromPicKey;
    public SceneBackgroundUpdater bgMusic;

    public IPlayer player;
    public IVideoMusicEditor videoEditor;

    // The drag box (MediaDragListener).
    public DragMediaView captionTouchHelper;
    /** The clip the box moves. */
    public MediaObject coverPath;
    /** The clip's place and angle as the box left them. */
    public RectF mediaShowRectF;
    public float angle;
    /** The keyframe the others are moved with. */
    public int currentTitle;
    /** Width and height (px) of the box's layer. */
    public int MSG_SET_DATA;
    public int MSG_SEEK_TO_CURRENT;
    /** Width (px) of the clip when the box was laid. */
    public float filterValue;

    /** The scene's background as kept in its tag. */
    public ExtSceneParam requestText;
    /** The kind picked in the panel (0: the scene's own). */
    public int mode;
    /** The kind laid in the preview. */
    public int thumbnailCache;
    public int backgroundColor = -2;
    /** The checked colour swatch, -1 for none. */
    public int dragView = -1;
    /** The blur, 0..1. */
    public float paramData;
    /** The checked picture (0: none, 1: from the device). */
    public int alpha;
    /** The colour row keeps the picked swatch checked; picking a picture or a blur clears it. */
    public boolean splashData;
    /** "Apply to all clips". */
    public CheckBox exportDialog;

    public SortAdapter sortAdapter;
    /** The pictures of the selected category, after "none" and "from the device". */
    public ImageAdapter music;
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this,
            new AltProviderFactory(App.Companion.getInstance().getRewardConfig())).get(BackgroundLoader.class));

    public View colorLayout;
    public View imageLayout;
    public View blurLayout;
    public ColorDragScrollView colorPicker;
    public RangeSeekBar blurBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        player = (IPlayer) context;
        videoEditor = (IVideoMusicEditor) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_scene_background, container, false);
        colorLayout = $(R.id.bg_color_layout);
        imageLayout = $(R.id.bg_image_layout);
        blurLayout = $(R.id.bg_blur_layout);
        colorPicker = $(R.id.bg_color_picker);
        blurBar = $(R.id.bg_blur_bar);
        exportDialog = $(R.id.bg_apply_all);

        colorPicker.setColorChangedListener(new PickerListener(this, 0));
        blurBar.setOnRangeChangedListener(new BlurSeekListener(this));

        RecyclerView sortList = $(R.id.bg_sort_list);
        sortList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        sortAdapter = new SortAdapter();
        // A category is picked by its id.
        PickerListener categoryListener = new PickerListener(this, 0);
        sortAdapter.setOnItemClickListener((BaseRVAdapter.OnItemClickListener) (view, item, position) ->
                categoryListener.onItemClick(position, ((ISortApi) item).getId()));
        sortList.setAdapter(sortAdapter);

        RecyclerView styleList = $(R.id.bg_style_list);
        styleList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        music = new ImageAdapter(requireContext());
        music.setOnItemClickListener(new PickerListener(this, 1));
        styleList.setAdapter(music);

        ((android.widget.TextView) $(R.id.tvBottomTitle)).setText(R.string.background);
        $(R.id.ivCancel).setOnClickListener(v -> release());
        $(R.id.ivSure).setOnClickListener(new PlayerClickListener(this, 1));
        $(R.id.bg_adjust).setOnClickListener(new PlayerClickListener(this, 0));
        $(R.id.bg_color).setOnClickListener(new PlayerClickListener(this, 2));
        $(R.id.bg_image).setOnClickListener(new PlayerClickListener(this, 3));
        $(R.id.bg_blur).setOnClickListener(new PlayerClickListener(this, 4));
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMedia();
        refreshUi();
        loadSorts();
    }

    @Override
    public void onDestroyView() {
        removeDragView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (music != null) {
            music.onDestroy();
        }
        super.onDestroy();
    }

    /** The categories of backgrounds; SortDataListener lists them and loads the first one's pictures. */
    public void loadSorts() {
        BackgroundLoader loader = (BackgroundLoader) viewModel.getValue();
        SortDataListener listener = new SortDataListener(this);
        loader.loadCategory(loader.type, loader.cacheable, new DataCallback() {
            @Override
            public void dataFetch(Object content) {
                try {
                    DataResponse response = loader.gson.getGson().fromJson((String) content, DataResponse.class);
                    Integer code = response.getResponseCode();
                    if (code == null || code != 1) {
                        listener.showError();
                        return;
                    }
                    ArrayList<ISortApi> sorts = new ArrayList<>();
                    for (InfoItem info : response.getInfo()) {
                        ISortApi sortApi = new ISortApi();
                        sortApi.setName(info.getName());
                        sortApi.setNameEn(info.getName());
                        sortApi.setId(info.getId());
                        sortApi.setUpdatetime(info.getUpdateTime());
                        sortApi.setIcon(info.getCover());
                        sorts.add(sortApi);
                    }
                    listener.dataFetch(sorts);
                } catch (Exception e) {
                    listener.showError();
                }
            }

            @Override
            public void showLoading() {
                listener.showLoading();
            }

            @Override
            public void showError() {
                listener.showError();
            }

            @Override
            public void showNoInternet() {
                listener.showNoInternet();
            }
        });
    }

    /**
     * Reads the scene's background into the panel: its kind and values from the scene's tag (a copy
     * of it, so that release can put the old one back) and its clip's place.
     */
    public void loadMedia() {
        if (scene == null) {
            return;
        }
        ExtSceneParam old = scene.getTag() instanceof ExtSceneParam ? (ExtSceneParam) scene.getTag() : null;
        requestText = new ExtSceneParam();
        if (old != null) {
            requestText.setColor(old.getColor());
            requestText.setBgPath(old.getBgPath());
            requestText.setBgBlur(old.getBgBlur());
            requestText.setAngle(old.getAngle());
            requestText.setMediaShowRectF(old.getMediaShowRectF());
        }
        scene.setTag(requestText);
        if (requestText.getBgBlur() >= 0) {
            thumbnailCache = MODE_BLUR;
            paramData = requestText.getBgBlur();
        } else if (requestText.getBgPath() != null) {
            thumbnailCache = MODE_IMAGE;
        } else if (requestText.getColor() != Integer.MIN_VALUE) {
            thumbnailCache = MODE_COLOR;
            backgroundColor = requestText.getColor();
            splashData = true;
        } else {
            thumbnailCache = 0;
        }
        mode = thumbnailCache;
        if (mediaObject != null) {
            mediaShowRectF = mediaObject.getShowRectF();
            angle = mediaObject.getShowAngle();
        }
    }

    /** Shows the loaded scene's background in the panel; a drag box that is up is laid again. */
    public void refreshUi() {
        if (mRoot == null) {
            return;
        }
        colorPicker.setChecked(splashData ? backgroundColor : -2);
        blurBar.setProgress(paramData * 100);
        music.setCheck(alpha);
        onMenuSelected(thumbnailCache != 0 ? thumbnailCache : MODE_COLOR);
        if (captionTouchHelper != null) {
            showDragView();
        }
    }

    /** Shows the colours (1), the pictures (2) or the blur (3). */
    public void onMenuSelected(int menu) {
        colorLayout.setVisibility(menu == MODE_COLOR ? View.VISIBLE : View.GONE);
        imageLayout.setVisibility(menu == MODE_IMAGE ? View.VISIBLE : View.GONE);
        blurLayout.setVisibility(menu == MODE_BLUR ? View.VISIBLE : View.GONE);
        $(R.id.bg_color).setSelected(menu == MODE_COLOR);
        $(R.id.bg_image).setSelected(menu == MODE_IMAGE);
        $(R.id.bg_blur).setSelected(menu == MODE_BLUR);
    }

    /** Lays the colour behind the scene's clip. */
    public void applyColor(int color) {
        if (scene == null) {
            return;
        }
        scene.setBackground(color);
        requestText.setColor(color);
        requestText.setBgPath(null);
        requestText.setBgBlur(-1.0f);
        thumbnailCache = MODE_COLOR;
        splashData = true;
        refreshPreview();
    }

    /** Lays the picture at path behind the scene's clip; null takes the background away. */
    public void setBackground(String path) {
        if (scene == null) {
            return;
        }
        if (path == null) {
            scene.setBackground((MediaObject) null);
            requestText.setColor(Integer.MIN_VALUE);
        } else {
            MediaObject background = new MediaObject(path);
            background.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
            scene.setBackground(background);
            requestText.setColor(Integer.MIN_VALUE);
        }
        requestText.setBgPath(path);
        requestText.setBgBlur(-1.0f);
        alpha = music.getChecked();
        thumbnailCache = MODE_IMAGE;
        splashData = false;
        colorPicker.setChecked(-2);
        refreshPreview();
    }

    /** Lays a copy of the scene's clip, blurred by value (0..1), behind it. */
    public void applyAlpha(float value) {
        if (scene == null || mediaObject == null) {
            return;
        }
        try {
            MediaObject background = new MediaObject(mediaObject.getMediaPath());
            background.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO);
            background.setTimeRange(mediaObject.getTrimStart(), mediaObject.getTrimEnd());
            background.setClipRectF(mediaObject.getClipRectF());
            background.changeFilter(65548, value);
            Utils.backgroundBlur(mediaObject, background, value,
                    player.getEditor().getVideoWidth(), player.getEditor().getVideoHeight());
            scene.setBackground(background);
        } catch (MediaException e) {
            e.printStackTrace();
            return;
        }
        requestText.setBgPath(mediaObject.getMediaPath());
        requestText.setBgBlur(value);
        paramData = value;
        thumbnailCache = MODE_BLUR;
        splashData = false;
        colorPicker.setChecked(-2);
        refreshPreview();
    }

    /** The scene is laid again in the preview with its background and clip as they now are. */
    public void refreshPreview() {
        if (scene == null) {
            return;
        }
        VirtualVideo video = player.getEditorVideo();
        if (video != null) {
            video.updateSceneTiming(scene, true);
        }
        if (player.getEditor() != null) {
            player.getEditor().prepareEnhance();
        }
    }

    /** Lays the drag box on the scene's clip, so it can be moved, scaled and turned. */
    public void showDragView() {
        if (bannerAdLazy == null || mediaObject == null) {
            return;
        }
        removeDragView();
        coverPath = mediaObject;
        MSG_SET_DATA = bannerAdLazy.getWidth();
        MSG_SEEK_TO_CURRENT = bannerAdLazy.getHeight();
        RectF show = mediaObject.getShowRectF();
        if (show.isEmpty()) {
            show = new RectF(0, 0, 1, 1);
        }
        Rect clip = new Rect((int) (show.left * MSG_SET_DATA), (int) (show.top * MSG_SEEK_TO_CURRENT),
                (int) (show.right * MSG_SET_DATA), (int) (show.bottom * MSG_SEEK_TO_CURRENT));
        currentTitle = 0;
        filterValue = clip.width();
        captionTouchHelper = new DragMediaView(bannerAdLazy.getContext(), -mediaObject.getShowAngle(),
                new int[]{MSG_SET_DATA, MSG_SEEK_TO_CURRENT}, clip, FlipType.FLIP_TYPE_NONE);
        captionTouchHelper.setShowControl(true);
        captionTouchHelper.setControl(true);
        captionTouchHelper.setDelListener(new DragDeleteListener(this));
        captionTouchHelper.setTouchListener(new MediaDragListener(this));
        bannerAdLazy.addView(captionTouchHelper);
    }

    public void removeDragView() {
        if (captionTouchHelper != null) {
            if (bannerAdLazy != null) {
                bannerAdLazy.removeView(captionTouchHelper);
            }
            captionTouchHelper.recycle();
            captionTouchHelper = null;
        }
        if (clickListener != null) {
            clickListener.drawHorLine(false);
            clickListener.drawVerLine(false);
        }
    }

    /** The box's delete handle takes the box away; the clip stays where the box left it. */
    public void deleteMedia() {
        removeDragView();
    }

    /** Back: the scene's background, tag and clip as the panel found them, then the panel closes. */
    public void release() {
        removeDragView();
        if (scene != null && sceneBackup != null) {
            MediaObject background = sceneBackup.getBackground();
            if (background != null) {
                scene.setBackground(background);
            } else {
                scene.setBackground(sceneBackup.getBackgroundColor());
            }
            scene.setTag(sceneBackup.getTag());
            List<MediaObject> media = sceneBackup.getAllMedia();
            if (mediaObject != null && !media.isEmpty()) {
                MediaObject old = media.get(0);
                mediaObject.setShowRectF(old.getShowRectF());
                mediaObject.setShowAngle(old.getShowAngle());
                mediaObject.clearAnimationGroup();
                if (old.getAnimGroupList() != null) {
                    for (AnimationGroup group : old.getAnimGroupList()) {
                        mediaObject.addAnimationGroup(group);
                    }
                }
                mediaObject.refresh();
            }
            refreshPreview();
        }
        videoEditor.onBack();
    }

    /** A picture picked on the device (the "from the device" entry) becomes the background. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("album_result");
        if (paths != null && !paths.isEmpty()) {
            mode = MODE_IMAGE;
            setBackground(paths.get(0));
        }
    }
}
