/*
 * Shows a template-based video preview, lets the user swap the media, text and music of each
 * editable template layer, and exports the result. onCreate splits the incoming media into a
 * picture list and a video list. loadTemplate then turns the template's editable layers into
 * EditItems, which are shown in a horizontal list. reloadPreview pushes the items' media into the
 * Project, and restartPreview rebuilds the shared Timeline and starts the player. In repeat mode,
 * cloned copies of the template take the later pictures and play end to end after the first run.
 * Picker results come back through onActivityResult, change the EditItem at selectedIndex and
 * reload the preview, while export fills a second Timeline through the same prepareTimeline path.
 */
package com.dralatro.maker.activity;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.core.core.VirtualVideoView;
import com.dralatro.maker.ui.VidoSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.App;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.s.SelectMediaActivity;
import com.dralatro.particle.ly.lyrical.status.maker.view.AnimateHorizontalProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppDialog;
import unnamed.AspectRatioMode;
import unnamed.AsyncTaskRunner;
import unnamed.AudioTrack;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.Clip;
import unnamed.Constants;
import unnamed.DragHelper;
import unnamed.EditItem;
import unnamed.ErrorReporter;
import unnamed.ExportConfig;
import unnamed.ExportDialog;
import unnamed.ExportDialogListener;
import unnamed.ExportManager;
import unnamed.ExportOptions;
import unnamed.FileUtils;
import unnamed.ImageFilter;
import unnamed.ImageLoader;
import unnamed.Layer;
import unnamed.Logger;
import unnamed.Media;
import unnamed.MediaAdapter;
import unnamed.MediaItemAnimator;
import unnamed.MediaReplacer;
import unnamed.MediaSlot;
import unnamed.MusicInfo;
import unnamed.NumberUtils;
import unnamed.PlaybackTracker;
import unnamed.PreviewException;
import unnamed.Project;
import unnamed.ProjectConfig;
import unnamed.ProjectException;
import unnamed.RecyclerViewHelper;
import unnamed.RectUtils;
import unnamed.Scene;
import unnamed.Settings;
import unnamed.StatusBarStyle;
import unnamed.Template;
import unnamed.TemplateLoader;
import unnamed.TextEditResult;
import unnamed.TextItem;
import unnamed.TimeFormatter;
import unnamed.Timeline;
import unnamed.WatermarkDialog;

/**
 * State lives in public fields shared by lifecycle callbacks, view listeners and tasks run through
 * AsyncTaskRunner, whose completion callbacks read and write the same fields.
 */
public class VidoPreviewActivity extends BaseActivity {

    /**
     * Preview timeline; prepareTimeline and applyClipsToTimeline compare their argument against
     * this field to tell the preview run from an export run, and onDestroy releases it and sets it
     * to null.
     */
    public Timeline timeline;
    public VirtualVideoView player;

    public TextView curTimeText;
    public MaterialCardView cardView;
    public TextView totalTimeText;
    /**
     * Audio actually added to the timeline, chosen again on each prepareTimeline call as either
     * customMusic or the project's own music; the volume slider also writes to it live.
     */
    public AudioTrack activeAudio = null;
    public TextView musicFactorText;
    public VidoSeekBar editorSeekBar;
    public MediaAdapter mediaAdapter;
    public AnimateHorizontalProgressBar exportProgressBar;
    public ImageView playerStateIcon;
    /**
     * When true, extra copies of the template are added so every picked picture gets a slot, and
     * mapReplaceableMedia is skipped.
     */
    public boolean repeatEnabled = false;
    /**
     * One entry per editable layer, first for the loaded template and then for each extra copy, in
     * layer order; applyEditTexts and reloadPreview depend on this order.
     */
    public List<EditItem> editItems;
    public WatermarkDialog watermarkDialog;
    /**
     * Set for 500 ms after a tap on the player so that further taps in that window are ignored.
     */
    public boolean playClickGuard = false;
    public LottieAnimationView loadingAnimation;
    public ProjectConfig projectConfig;
    /**
     * Cloned templates added in repeat mode; entry k starts after k+1 runs of the composition's
     * duration.
     */
    public List<Template> extraTemplates = new ArrayList<>();
    /**
     * Passed to player.setSWDecoderSize when a video clip is added to the preview timeline or the
     * project needs a software decoder.
     */
    public int swDecoderSize = 3688320;
    public Project project;
    public ExportManager exporter;
    public AppDialog alertDialog;
    /**
     * Export height, 720 until the export dialog's choice replaces it; startExport also picks the
     * watermark size from it.
     */
    public int exportResolution = 720;
    /**
     * showWatermark controls the overlay on screen, while watermarkRemoved is what export
     * receives; it becomes true when the config, the settings or the ad dialog turn the watermark
     * off.
     */
    public boolean showWatermark = true;
    public boolean watermarkRemoved = false;
    public AppCompatButton changeMusicButton;
    /**
     * Music picked by the user; while non-null it takes the place of the project's music in
     * prepareTimeline.
     */
    public AudioTrack customMusic;

    public Template currentTemplate;
    // media for the video-or-picture layers
    public ArrayList<Media> replacedMedia = new ArrayList<>();
    // media for the picture layers
    public ArrayList<Media> mediaList = new ArrayList<>();

    public String templateId = ".";

    /**
     * Request codes for onActivityResult; the two scene codes share one branch.
     */
    public final int requestReplaceMedia = 10;
    public final int requestScenePrimary = 14;
    public final int requestSceneSecondary = 16;
    public final int requestMusic = 20;
    public final int requestText = 21;
    /**
     * Position in mediaAdapter of the item being edited; picker results are written back to this
     * position.
     */
    public int selectedIndex = 0;
    /**
     * Music mix factor from the slider, 50 by default, applied to whichever audio becomes active.
     */
    public int musicVolume = 50;
    /**
     * Reused by every reloadPreview run as the list handed to project.setMediaList, and cleared
     * first each time.
     */
    public List<Media> pendingMedia = new ArrayList<>();

    /**
     * Packs the project, the picked media, the repeat flag and the config into the intent; the
     * config travels as its id and as a Gson JSON string, which onCreate reads back. The context
     * must be an Activity because it is cast to start for a result. A null project only shows a
     * toast and starts nothing.
     */
    public static void start(Context context, Project project, ArrayList<Media> mediaList, boolean enableRepeat,
                             int requestCode, ProjectConfig config) {
        if (project == null) {
            Toast.makeText(context, context.getString(R.string.sorry_somethin_went_wrong), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent intent = new Intent(context, VidoPreviewActivity.class);
        intent.putExtra("vido_info", project);
        intent.putExtra("vido_Info_media", mediaList);
        intent.putExtra("vido_enabled_repeat", enableRepeat);
        intent.putExtra("vido_tid", config.getId());
        intent.putExtra("vido_tdi", App.getInstance().getGson().toJson(config));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar style and tag are set before super.onCreate; FLAG_SECURE makes Android
        // treat the window as secure, which blocks screenshots and screen recording of the
        // preview.
        setStatusBarStyle(StatusBarStyle.StatusBarColor.WHITE, StatusBarStyle.StatusBarIconColor.WHITE);
        tag = "VPActivity";
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        templateId = getIntent().getStringExtra("vido_tid");
        project = getIntent().getParcelableExtra("vido_info");
        repeatEnabled = getIntent().getBooleanExtra("vido_enabled_repeat", false);
        String configId = getIntent().getStringExtra("vido_tdi");
        projectConfig = App.getInstance().getGson().fromJson(configId, ProjectConfig.class);
        // Without a project nothing can be shown, so the activity closes before any layout is
        // inflated.
        if (project == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_vido_preview_layout);

        findViewById(R.id.btnResetMusic).setOnClickListener(this::onResetMusicClick);

        // The timeline must exist before loadTemplate runs, because every path from it ends in
        // restartPreview, which resets and fills this timeline.
        timeline = new Timeline();

        // initViews runs before setupPlayer because the playback listener writes to the seek bars,
        // time labels and loading animation found there.
        initViews();
        player.setAutoRepeat(true);
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.r();
        setupPlayer(player);

        ArrayList<Media> selectedMedia = getIntent().getParcelableArrayListExtra("vido_Info_media");
        if (selectedMedia != null) {
            // Saving the picked list under the config key and project cache key is best effort;
            // any failure is ignored and the preview still loads.
            try {
                MediaReplacer.INSTANCE.saveMediaList(projectConfig.getKey(), selectedMedia, project.getCacheKey());
            } catch (Exception ignore) {

            }
            // A template with only video slots gets all media as video media. Otherwise everything
            // starts in the picture list, null entries included so positions keep matching slots,
            // and mapReplaceableMedia may move some of it later.
            if (project.getImageSlotCount() == 0 && project.getVideoSlotCount() > 0) {
                replacedMedia.addAll(selectedMedia);
            } else {
                int count = selectedMedia.size();
                for (int i = 0; i < count; i++) {
                    Media media = selectedMedia.get(i);
                    if (media == null) {
                        mediaList.add(null);
                    } else {
                        mediaList.add(media);
                    }
                }
            }
        }

        // The template is loaded only after both media lists are filled, because
        // mapReplaceableMedia and buildEditItems read them.
        loadTemplate();

        setupWatermark();

        // A remote config flag decides whether the change-music button is shown at all.
        boolean showMusicPicker = App.getInstance().getRemoteConfig().getBoolean("vido_show_pick_music");
        changeMusicButton.setVisibility(showMusicPicker ? View.VISIBLE : View.GONE);
        onLayoutReady();
    }

    /**
     * A watermark type of 0 in the config turns the watermark off outright. Otherwise the settings
     * decide it, along with whether the rewarded ad is used and the unlock window passed to the
     * dialog. If reading the settings throws, the defaults above stay, so the watermark is shown.
     */
    public final void setupWatermark() {
        boolean useRewarded = true;
        long unlockWindowMillis = 7200000L;
        if (projectConfig.getWatermarkType() == 0) {
            showWatermark = false;
            watermarkRemoved = true;
        } else {
            try {
                Settings settings = Settings.INSTANCE;
                showWatermark = settings.isWatermarkEnabled();
                watermarkRemoved = !showWatermark;
                useRewarded = settings.isRewardedAdEnabled();
                unlockWindowMillis = settings.getAdInterval();
            } catch (Exception ignore) {

            }
        }

        if (showWatermark) {
            findViewById(R.id.flWatermark).setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.ivwatermark);
            ImageLoader.with(this)
                    .load(Uri.parse("file:///android_asset/watermark20.png"))
                    .into(imageView);

            // Effectively final copies so the click lambda can capture them.
            boolean finalUseRewarded = useRewarded;
            long finalUnlockWindowMillis = unlockWindowMillis;
            findViewById(R.id.flWatermark).setOnClickListener(v -> showWatermarkDialog(finalUseRewarded, finalUnlockWindowMillis, v));
        }
    }

    /**
     * The dialog gets two callbacks: the confirm one closes it, and the other hides the overlay
     * when it reports that the watermark may be removed.
     */
    private void showWatermarkDialog(boolean useRewarded, long unlockWindowMillis, View v) {
        watermarkDialog = new WatermarkDialog(this,
                "Remove Watermark",
                "Watch a complete video ad to remove the watermark.",
                "Cancel", this::onWatermarkDialogConfirm,
                "Watermark Removed",
                "You have successfully remove watermark from video. Now you can save video without watermark.",
                "Ok",
                "\nNext video ads available after",
                this::onWatermarkRemoved,
                useRewarded, unlockWindowMillis,
                "Image Template");
        watermarkDialog.show();
    }

    /**
     * Returns Unit.INSTANCE because the dialog takes Kotlin function types.
     */
    private Unit onWatermarkDialogConfirm(WatermarkDialog dialog, Boolean canRemoveWatermark) {
        watermarkDialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Once removal is allowed, watermarkRemoved is passed to the next export; a false flag leaves
     * the overlay and the flag as they are.
     */
    private Unit onWatermarkRemoved(Boolean canRemoveWatermark) {
        if (canRemoveWatermark) {
            watermarkRemoved = true;
            findViewById(R.id.flWatermark).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public final void onLayoutReady() {

    }


    /**
     * Looks up the views, wires the back, export, music and seek controls, and builds the
     * horizontal list of edit items. project must already be set, since its title is read here.
     */
    public final void initViews() {
        editItems = new ArrayList<>();
        cardView = findViewById(R.id.materialCardView);
        curTimeText = findViewById(R.id.tvCurTime);
        totalTimeText = findViewById(R.id.tvTotalTime);
        loadingAnimation = findViewById(R.id.lottieAnimation);
        exportProgressBar = findViewById(R.id.ahProgressBar);

        Button exportBtn = findViewById(R.id.btnRight);
        ((AppCompatImageView) findViewById(R.id.btnLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(project.getTitle());
        player = findViewById(R.id.player);
        playerStateIcon = findViewById(R.id.ivPlayerState);

        exportBtn.setText(R.string.export);
        exportBtn.setVisibility(View.VISIBLE);
        exportBtn.setOnClickListener(this::onExportClick);

        musicFactorText = findViewCached(R.id.tvMusicFactor);
        editorSeekBar = findViewCached(R.id.sbEditor);
        // The editor seek bar works in milliseconds, matching the max set in onPrepared.
        editorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean wasPlaying = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; progress set from updateProgress on each
                // playback tick would otherwise seek on every update.
                if (fromUser) {
                    seekPlayer(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses during a drag and resumes afterwards only if it was playing when
                // the touch began.
                wasPlaying = player.isPlaying();
                if (wasPlaying) {
                    wasPlaying = true;
                    player.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasPlaying) {
                    player.start();
                }
            }
        });

        SeekBar musicFactorSeekBar = findViewCached(R.id.sbMusicFactor);
        // The slider starts at 50, in step with musicVolume.
        musicVolume = 50;
        musicFactorSeekBar.setProgress(musicVolume);
        musicFactorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    musicVolume = progress;
                    musicFactorText.setText(Integer.toString(progress));
                    // Changes reach the current audio at once; musicVolume is also kept so the
                    // next prepareTimeline or newly picked music uses the same value.
                    if (activeAudio != null) {
                        activeAudio.setMixFactor(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        changeMusicButton = findViewCached(R.id.btnChangeMusic);
        changeMusicButton.setSelected(true);
        changeMusicButton.setOnClickListener(this::onChangeMusicClick);

        RecyclerView mediaRecyclerView = findViewCached(R.id.recyclerViewMedia);
        RecyclerView.LayoutManager mediaLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mediaRecyclerView.setLayoutManager(mediaLayoutManager);
        MediaItemAnimator itemAnimator = new MediaItemAnimator();
        mediaAdapter = new MediaAdapter();
        // A tap on any item opens the matching editor for its position; long presses do nothing.
        mediaAdapter.setListener(new MediaAdapter.MediaAdapterListener() {
            @Override
            public void onItemClick(int pos) {
                handleEditItemClick(pos, mediaAdapter.getItem(pos));
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
        mediaRecyclerView.setItemAnimator(itemAnimator);
        mediaRecyclerView.setAdapter(mediaAdapter);
        RecyclerViewHelper helper = new RecyclerViewHelper(mediaRecyclerView);
        new DragHelper(helper);
    }

    public final void openMusicPicker() {
        MusicPickActivity.Companion.start(this, requestMusic);
    }

    private void onChangeMusicClick(View v) {
        openMusicPicker();
    }

    private void resetClickGuard() {
        playClickGuard = false;
    }

    /**
     * Toggles playback: a playing video is paused, otherwise stopPlayback is called, which starts
     * the player and hides the state icon.
     */
    private void onPlayerClick(VirtualVideoView videoView, View v) {
        //防止用户在短时间内快速、多次重复地点击播放器
        if (playClickGuard) return;
        playClickGuard = true;
        // The guard is cleared through the player's message queue 500 ms later.
        videoView.postDelayed(() -> resetClickGuard(), 500);
        if (videoView.isPlaying()) {
            pausePlayback();
        } else {
            stopPlayback();
        }
    }

    /**
     * Hooks playback events so that the time labels, both progress bars and the loading animation
     * follow the player.
     */
    public final void setupPlayer(VirtualVideoView videoView) {
        videoView.setOnPlaybackListener(new VirtualVideoView.PlaybackListener() {
            @Override
            public void onPrepared() {
                // The player's duration is converted by NumberUtils.toMillis for the bars and
                // labels; preparation also ends the loading animation started by onCreate,
                // restartPreview or reloadPreview.
                int duration = NumberUtils.toMillis(videoView.getDuration());
                PlaybackTracker.getInstance().setDuration(duration);
                exportProgressBar.setMax(duration);
                editorSeekBar.setMax(duration);
                totalTimeText.setText(formatTime(duration));
                updateProgress(0);
                loadingAnimation.q();
                loadingAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float progress) {
                updateProgress(NumberUtils.toMillis(progress));
            }

            @Override
            public void onCompletion() {
                Logger.debug(tag, "onPlayerCompletion:  播放完毕-->" + videoView.getDuration());
                // On completion the position goes back to 0 and the shown progress is reset to
                // match.
                videoView.setPosition(0);
                updateProgress(0);
            }

            @Override
            public boolean onError(int i, int i1) {
                // Errors only reset the shown progress, and the listener returns false.
                Logger.error(tag, "mute-onPlayerError: " + i + "..." + i1);
                updateProgress(0);
                return false;
            }
        });

        // Every info event is reported as handled.
        videoView.setOnInfoListener((arg0, arg1, obj) -> true);

        videoView.setOnClickListener(v -> onPlayerClick(videoView, v));
    }

    /**
     * Moves media for the video-or-picture layers from the picture list to the video list.
     *
     * @param template
     */
    public final void mapReplaceableMedia(Template template) {
        Template.TemplateLayer templateLayer;
        String layerName;
        List<Template.TemplateLayer> layers = template.getLayers();
        // mediaIndex is the picture-list position a non-video edit layer would use, and editIndex
        // counts video-or-picture layers. A media item moves only while replacedMedia holds fewer
        // items than video-or-picture layers seen so far. Example: layers Pic, VideoOrPic, Pic
        // with pictures [A, B, C] and no video media: Pic moves mediaIndex to 1, VideoOrPic moves
        // B across giving [A, C] and [B], and the last Pic moves mediaIndex to 2.
        int layersSize = layers.size(), mediaIndex = 0, editIndex = 0;
        for (int i = 0; i < layersSize; i++) {
            templateLayer = layers.get(i);
            if (templateLayer.getLayerType() != Template.LayerType.EDIT) {
                continue;
            }
            layerName = templateLayer.getName();
            if (layerName.startsWith("ReplaceableVideoOrPic")) {
                editIndex++;
                if (replacedMedia.size() < editIndex && mediaIndex < mediaList.size()) {
                    // mediaIndex is not advanced after a removal because the next picture has
                    // shifted into this position.
                    replacedMedia.add(mediaList.remove(mediaIndex));
                }
            } else if (layerName.startsWith("ReplaceablePic")) {
                mediaIndex++;
            } else if (layerName.startsWith("ReplaceableText")) {
            } else {
                // Any other edit layer name also uses a picture; text layers use none.
                mediaIndex++;
            }
        }
    }

    /**
     * Adds an edit item for every editable layer of the template.
     *
     * @param imageOffset index of the first picture media to use
     * @param template
     * @return the number of editable layers
     */
    public final int buildEditItems(int imageOffset, int videoOffset, ArrayList<Media> imageMovies, ArrayList<Media> videoMovies, Template template) {
        Layer layer;
        String layerName;
        float duration;
        int editLayerCount = 0;
        List<Template.TemplateLayer> layers = template.getLayers();
        int layersSize = layers.size();
        Media videoMedia, imageMedia;

        for (int i = 0; i < layersSize; i++) {
            // Each template layer is used as a Layer for its times and aspect ratio.
            layer = (Layer) layers.get(i);
            if (layer.getLayerType() == Template.LayerType.EDIT) {
                editLayerCount++;
                layerName = layer.getName();
                // Item duration is the layer's end time minus its start time.
                duration = layer.getEndTime() - layer.getStartTime();
                if (layerName.startsWith("ReplaceableVideoOrPic")) {
                    // An offset past the end of its list gives an item with null media, so slots
                    // without picked media still appear in the list.
                    videoMedia = videoOffset >= videoMovies.size() ? null : videoMovies.get(videoOffset);
                    editItems.add(new EditItem(layer, EditItem.EditItemType.VIDEO, layer.getAspectRatio(), duration, videoMedia));
                    videoOffset++;
                } else if (layerName.startsWith("ReplaceablePic")) {
                    imageMedia = imageOffset >= imageMovies.size() ? null : imageMovies.get(imageOffset);
                    EditItem item = new EditItem(layer, EditItem.EditItemType.IMAGE, layer.getAspectRatio(), duration, imageMedia);
                    editItems.add(item);
                    imageOffset++;
                } else if (layerName.startsWith("ReplaceableText")) {
                    // Text layers take their TextItem from the project by layer name and show a
                    // rendered image of its text; if building the Media fails, the item keeps null
                    // media. Text layers move neither offset.
                    TextItem textItem = project.getTextItem(layer.getName());
                    String url;
                    url = VidoTextActivity.Companion.createTextImage(textItem, textItem.getText(), textItem.getDefaultText());

                    Media movie = null;
                    try {
                        movie = new Media(this, url);
                    } catch (ProjectException e) {
                        e.printStackTrace();
                    }

                    EditItem item = new EditItem(textItem, EditItem.EditItemType.TEXT, layer.getAspectRatio(), duration, movie);
                    item.setText(textItem.getText());

                    editItems.add(item);
                } else {
                    imageMedia = imageOffset >= imageMovies.size() ? null : imageMovies.get(imageOffset);
                    EditItem item = new EditItem(layer, EditItem.EditItemType.IMAGE, layer.getAspectRatio(), layer.getEndTime() - layer.getStartTime(), imageMedia);
                    editItems.add(item);
                    // filter layers share the picture of the next layer
                    if (layer.getName().contains("filterpic")) {
                        continue;
                    }
                    // Example: a filterpic layer followed by a ReplaceablePic layer at imageOffset
                    // 0 both get picture 0, and only the second one moves the offset to 1.
                    imageOffset++;
                }
            }
        }
        // The count includes text layers, so it equals the number of EditItems added for one
        // template run.
        return editLayerCount;
    }

    /**
     * Stores pos as selectedIndex so onActivityResult knows which item to update. Video and image
     * items both open the media picker for one item under requestReplaceMedia; text items open the
     * text editor with the edited text, or with the default text when none was entered.
     */
    public final void handleEditItemClick(int pos, EditItem item) {
        selectedIndex = pos;
        if (item.getType() == EditItem.EditItemType.VIDEO) {
            SelectMediaActivity.Companion.start(this,
                    1,
                    true,
                    projectConfig.getKey(),
                    selectedIndex, requestReplaceMedia);
        } else if (item.getType() == EditItem.EditItemType.IMAGE) {
            SelectMediaActivity.Companion.start(this,
                    1,
                    true,
                    projectConfig.getKey(),
                    selectedIndex, requestReplaceMedia);
        } else {
            item = mediaAdapter.getItem(selectedIndex);
            String text = item.getEditedText();
            if (TextUtils.isEmpty(text)) {
                text = item.getTextItem().getDefaultText();
            }
            VidoTextActivity.Companion.start(this, item.getTextItem(), item.getFont(), item.getColor(), text, requestText);
        }
    }

    /**
     * Adds the project's slot media and clips to a timeline. When extra templates exist, each slot
     * media gets a range from 0 to duration, which prepareTimeline passes as the full length of
     * all runs.
     */
    public final void applyClipsToTimeline(Timeline timeline, float duration) {
        for (MediaSlot editSlot : project.getMediaSlots()) {
            Media media = editSlot.getMedia();
            if (media != null) {
                if (extraTemplates.size() > 0) {
                    media.setTimeRange(0f, duration);
                }
                timeline.addMedia(media);
            }
        }

        for (Clip pipClip : project.getClips()) {
            timeline.addClip(pipClip);
            // The software decoder size is set for non-image clips only on the preview timeline; a
            // project that needs a software decoder gets it on either timeline.
            if (!pipClip.isImage() && timeline == this.timeline) {
                player.setSWDecoderSize(swDecoderSize);
            }
        }

        if (project.needsSoftwareDecoder()) {
            player.setSWDecoderSize(swDecoderSize);
        }

        player.setPreviewFrameRate(project.getFrameRate());
    }

    /**
     * Adds the current audio with repeat turned on; a ProjectException from adding it is printed
     * and the timeline goes on without music.
     */
    public final void applyActiveAudio(Timeline timeline, float duration) {
        try {
            if (activeAudio != null) {
                activeAudio.setRepeat(true);
                timeline.addMusic(activeAudio);
            }
        } catch (ProjectException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the template and builds the edit items from it.
     */
    public final void loadTemplate() {
        try {
            extraTemplates.clear();
            TemplateLoader.load(project.getTemplatePath(), new TemplateLoader.TemplateCallback() {
                @Override
                public void onLoaded(Template template) {
                    // Items are rebuilt from scratch on each load.
                    editItems.clear();

                    if (template != null) {
                        // In repeat mode the lists stay as picked; otherwise video-or-picture
                        // layers first take media out of the picture list.
                        if (!repeatEnabled) {
                            mapReplaceableMedia(template);
                        }
                        int editLayerCount, templateCount;

                        currentTemplate = template;
                        project.applyTemplate(false, template);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        // The card's aspect ratio follows the composition as width:height, for
                        // example 720:1280.
                        params.dimensionRatio = project.getComposition().getWidth() + ":" + project.getComposition().getHeight();

                        //为了得到模版的节点个数
                        editLayerCount = buildEditItems(0, 0, mediaList, replacedMedia, template);
                        project.setEditCount(editLayerCount);

                        // extra template copies needed to use all the picture media
                        templateCount = (int) Math.ceil((mediaList.size() + 0f) / (editLayerCount + 0f)) - 1;
                        // Example: 7 pictures and 3 edit items give ceil(7/3) - 1 = 2 copies,
                        // built with image offsets 3 and 6; the video offset of each copy stays 0.
                        if (repeatEnabled && templateCount > 0) {
                            Template newTemplate;
                            for (int i = 0; i < templateCount; i++) {
                                newTemplate = template.clone();
                                buildEditItems((i + 1) * editLayerCount, 0, mediaList, replacedMedia, newTemplate);
                                extraTemplates.add(newTemplate);
                            }
                        }
                        // Items for the first template and for every copy go into the adapter as
                        // one list.
                        mediaAdapter.setItems(editItems);
                    }

                    // The preview reloads even when the template is null; a failed load or a
                    // ProjectException restarts the preview with whatever the project already
                    // holds.
                    reloadPreview(false);
                }

                @Override
                public void onFailed(int errCode, String extra) {
                    restartPreview();
                }
            });
        } catch (ProjectException e) {
            e.printStackTrace();
            restartPreview();
        }
    }

    /**
     * Takes milliseconds and keeps the label and both bars in step.
     */
    public final void updateProgress(int progress) {
        curTimeText.setText(formatTime(progress));
        editorSeekBar.setProgress(progress);
        exportProgressBar.setProgress(progress);
    }

    public final String formatTime(final int time) {
        return TimeFormatter.format(time, true, true);
    }

    /**
     * Rebuilds the preview from nothing: the timeline and player are reset, prepareTimeline
     * refills the timeline, build hands it to the player, and stopPlayback starts playing. A
     * PreviewException from build is printed; any other exception is reported.
     */
    public final void restartPreview() {
        try {
            timeline.reset();
            player.reset();
            // The aspect ratio is cleared here; prepareTimeline then sets the composition's ratio
            // again because this is the preview timeline.
            player.setAspectRatioFitMode(AspectRatioMode.IGNORE_ASPECTRATIO);
            player.setPreviewAspectRatio(0.0F);
            prepareTimeline(timeline);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.r();
            try {
                timeline.build(player);
                stopPlayback();
            } catch (PreviewException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e, true);
        }
    }

    /**
     * Acts only on RESULT_OK; each branch updates the item at selectedIndex and then rebuilds the
     * preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestText) {
                if (data != null) {
                    VidoTextActivity.Companion nt = VidoTextActivity.Companion;
                    TextEditResult res = nt.parseResult(data);
                    EditItem item = mediaAdapter.getItem(selectedIndex);
                    if (item != null) {
                        TextItem textItem = item.getTextItem();
                        if (textItem != null) {
                            item.setText(res.getText());
                            item.setFontAndColor(res.getFont(), res.getColor());
                            // The text is rendered to an image again, and that image becomes the
                            // item's media.
                            String url = nt.createTextImage(textItem, res.getText(), textItem.getDefaultText());
                            try {
                                item.setMedia(new Media(url));
                                mediaAdapter.setItem(selectedIndex, item);
                            } catch (ProjectException e) {
                                e.printStackTrace();
                            }
                            reloadPreview(true);
                        }
                    }
                }
            } else if (requestCode == requestMusic) {
                if (data != null) {
                    MusicInfo musicInfo = data.getParcelableExtra("musicinfo");
                    if (musicInfo != null) {
                        // The picker's start and end times are converted to seconds for the
                        // track's range, and the current volume goes with them.
                        customMusic = Timeline.createMusic(musicInfo.getPath());
                        float ms = NumberUtils.toSeconds(musicInfo.getEndTime());
                        float mt = NumberUtils.toSeconds(musicInfo.getStartTime());
                        customMusic.setTimeRange(mt, ms);
                        customMusic.setMixFactor(musicVolume);
                        changeMusicButton.setText(musicInfo.getTitle());
                        findViewById(R.id.btnResetMusic).setVisibility(View.VISIBLE);
                    } else {
                        changeMusicButton.setText(R.string.vido_preview_change_music);
                        customMusic = null;
                    }
                }
                // Music does not change any item's media, so only the timeline is rebuilt, not the
                // project's media list.
                restartPreview();
            } else if (requestCode == requestSceneSecondary || requestCode == requestScenePrimary) {
                if (data != null) {
                    Scene scene = data.getParcelableExtra("intent_extra_scene");
                    if (scene != null) {
                        EditItem item = mediaAdapter.getItem(selectedIndex);
                        if (item != null) {
                            // Only the first media of the returned scene is used.
                            Media p = scene.getMediaList().get(0);

                            // renderMediaThumbnail returns true only when the media has no
                            // effects. Otherwise it sets the media itself and reloads the preview
                            // after its background thumbnail render, so nothing more happens here.
                            if (p != null && renderMediaThumbnail(p, item)) {
                                item.setMedia(p);
                                mediaAdapter.setItem(selectedIndex, item);
                                reloadPreview(true);
                            }
                        } else {
                            reloadPreview(true);
                        }
                    } else {
                        reloadPreview(true);
                    }
                }
            } else if (requestCode == requestReplaceMedia) {
                if (data != null) {
                    List<Media> medias = data.getParcelableArrayListExtra("extra_media_o_list");
                    if (medias != null && medias.size() > 0) {
                        try {
                            EditItem item = mediaAdapter.getItem(selectedIndex);
                            Media media = medias.get(0);
                            item.setMedia(media);
                            try {
                                // The replacement is saved by slot index; failures there are
                                // ignored so the preview still updates.
                                MediaReplacer.INSTANCE.saveMedia(selectedIndex, projectConfig.getKey(), media, project.getCacheKey());
                            } catch (Exception ignore) {
                            }
                            mediaAdapter.setItem(selectedIndex, item);
                            reloadPreview(true);
                        } catch (Exception ignore) {
                        }
                        // The extra templates get the new media at once here, and reloadPreview
                        // hands it to them again when it finishes.
                        applyEditTexts();
                    }
                }
            }
        }
    }

    /**
     * With no effects, it clears the thumbnail path and returns true so the caller applies the
     * media. With effects, it renders a thumbnail on a background task and returns false, leaving
     * the adapter update and the reload to that task.
     */
    public final boolean renderMediaThumbnail(Media p, EditItem item) {
        if (p.getEffects() == null || p.getEffects().size() == 0) {
            item.setThumbPath(null);
            return true;
        }

        AsyncTaskRunner.execute(new AsyncTaskRunner.AsyncTask() {

            @Override
            public void runInBackground() {
                int thumbSize = Constants.THUMB_SIZE;
                // A square bitmap of THUMB_SIZE receives one frame, taken at 1.0 from a one-scene
                // timeline holding the media with its effects.
                Bitmap thumbnail = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
                Timeline timeline = new Timeline();
                Scene scene = Timeline.createScene();
                scene.addMedia(p);
                timeline.addScene(scene);
                item.setMedia(p);
                if (timeline.snapshot(VidoPreviewActivity.this, 1.0F, thumbnail, true)) {
                    // The PNG is saved and its path set only when the snapshot succeeds; the
                    // timeline and the bitmap are released either way.
                    String thumbPath = FileUtils.createPath("Temp", "png");
                    BitmapUtils.save(thumbnail, thumbPath, true);
                    item.setThumbPath(thumbPath);
                }
                timeline.release();
                thumbnail.recycle();
            }

            @Override
            public void onComplete() {
                // Runs after the background work and writes to whatever position is selected at
                // that moment.
                mediaAdapter.setItem(selectedIndex, item);
                reloadPreview(true);
            }
        });
        return false;
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation; on confirm the result is RESULT_CANCELED.
        new AppDialog.Builder(this)
                .setMessage("Are you sure you want to leave edit page?")
                .setPositiveButton(getString(R.string.sure), this::onLeaveConfirmed)
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Drops the custom music so prepareTimeline falls back to the project's music, then reloads
     * the preview and hides the reset button.
     */
    private void onResetMusicClick(View v) {
        stopPlayback();
        changeMusicButton.setText(R.string.vido_preview_change_music);
        customMusic = null;
        reloadPreview(true);
        v.setVisibility(View.GONE);
    }

    /**
     * The background step fits each item's media to its layer's aspect ratio and sets the
     * project's media list. On completion the extra templates get their media and the preview
     * restarts.
     */
    public final void reloadPreview(boolean showLoading) {
        if (showLoading) {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.r();
        }

        AsyncTaskRunner.execute(new AsyncTaskRunner.AsyncTask() {
            @Override
            public void runInBackground() {
                pendingMedia.clear();
                for (EditItem item : editItems) {
                    Media media = item.getMedia();
                    if (media != null) {
                        fitMediaToCanvas(media, item.getAspectRatio());
                    }
                    // Null media is added too, so list positions stay aligned with the edit items.
                    pendingMedia.add(media);
                }
                project.setMediaList(pendingMedia);
                if (currentTemplate != null) {
                    // The current template is applied again after the new media list is set.
                    project.applyTemplate(false, currentTemplate);
                }
            }

            @Override
            public void onComplete() {
                applyEditTexts();
                restartPreview();
            }
        });
    }

    /**
     * Walks the editable layers of each extra template in order and gives each one the media of
     * the next EditItem, starting after the first template's items. Example: an edit count of 3
     * and two copies with 3 editable layers each take the media of items 3 to 8. editItems must
     * hold an item for every such layer.
     */
    public final void applyEditTexts() {
        int extraTemplateCount = extraTemplates.size();
        // totalCellCount starts at the first run's item count and serves as the running index into
        // editItems.
        int totalCellCount = project.getEditCount(), templateCellCount;
        List<Template.TemplateLayer> templateLayers;
        Template.TemplateLayer templateLayer;
        for (int k = 0; k < extraTemplateCount; k++) {
            templateLayers = extraTemplates.get(k).getLayers();
            templateCellCount = templateLayers.size();
            for (int i = 0; i < templateCellCount; i++) {
                templateLayer = templateLayers.get(i);
                if (templateLayer.getLayerType() == Template.LayerType.EDIT) {
                    templateLayer.setMedia(editItems.get(totalCellCount).getMedia());
                    totalCellCount++;
                }

            }
        }
    }

    /**
     * Sets a crop rectangle only on media without one, so a crop chosen earlier is kept.
     */
    public final void fitMediaToCanvas(Media p, float frameRatio) {
        if (p.getClipRect() == null || p.getClipRect().isEmpty()) {
            int src_w, src_h;
            int res;

            src_w = p.getWidth();
            src_h = p.getHeight();

            // For media rotated 90 or 270 degrees, width and height are swapped first; a 1920x1080
            // source at 90 is fitted as 1080x1920.
            if (p.getAngle() == 90 || p.getAngle() == 270) {
                res = src_w;
                src_w = src_h;
                src_h = res;
            }

            Rect r = new Rect();
            // RectUtils.fitRect writes the rectangle fitted to frameRatio within the source size
            // into r.
            RectUtils.fitRect(frameRatio, src_w, src_h, r);
            // Media whose filter is not an ImageFilter gets a new one created from its filter
            // type.
            if (!(p.getFilter() instanceof ImageFilter)) {
                p.setFilter(ImageFilter.create(p.getFilterType()));
            }
            p.setClipRect(r);
        }
    }

    public final boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Pausing leaves the state icon visible as the cue that the player is paused.
     */
    public final void pausePlayback() {
        player.pause();
        playerStateIcon.clearAnimation();
        playerStateIcon.setVisibility(View.VISIBLE);
    }

    public final void seekPlayer(int value) {
        player.seekTo(NumberUtils.toSeconds(value), 1);
        updateProgress(value);
    }

    /**
     * Starts the player and hides the state icon; restartPreview and onPlayerClick use it to begin
     * playback.
     */
    public final void stopPlayback() {
        player.start();
        playerStateIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the player and rewinds the shown progress to 0; startExport calls it first.
     */
    public void resetPlayback() {
        player.stop();
        updateProgress(0);
        playerStateIcon.clearAnimation();
        playerStateIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the activity leaves the foreground and is not resumed in onResume.
        if (isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the export manager, the player and the preview timeline, sets the last two to
        // null, and closes any open dialogs.
        super.onDestroy();
        if (watermarkDialog != null) {
            watermarkDialog.dismiss();
        }
        if (exporter != null) {
            exporter.release();
        }

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (timeline != null) {
            timeline.release();
            timeline = null;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Stores the chosen export height and starts the export; null is returned in place of Unit.
     */
    private Unit onResolutionSelected(Integer resolution) {
        exportResolution = resolution;
        startExport();
        return null;
    }

    /**
     * Public entry point that forwards the chosen resolution.
     */
    public Unit selectResolution(Integer resolution) {
        onResolutionSelected(resolution);
        return null;
    }

    /**
     * Stops playback, builds the watermark options and the export config, and hands both to a new
     * ExportManager.
     */
    public final void startExport() {
        resetPlayback();
        ErrorReporter.INSTANCE.logEvent("Export Button Click");
        final float WATERMARK_PREVIEW_SIZE = .35f;
        final float WATERMARK_SCALE_1080P = .75f;
        final float WATERMARK_SCALE_720P = .50f;
        final float WATERMARK_PREVIEW_OFFSET = .01f;

        float deviceWidth;
        float deviceHeight;
        float exportDisplayscale;
        // The watermark size depends on the resolution: 1080 gives 0.75, 720 gives 0.5, and any
        // other value gives 0.35.
        switch (exportResolution) {
            case 1080:
                exportDisplayscale = WATERMARK_SCALE_1080P;
                break;
            case 720:
                exportDisplayscale = WATERMARK_SCALE_720P;
                break;
            default:
                exportDisplayscale = WATERMARK_PREVIEW_SIZE;
                break;
        }

        // The watermark image is read from the Watermark folder of the app's files directory.
        final String watermarkFilePath = new File(getFilesDir().getAbsolutePath() + "/Watermark", "watermark20.png").getAbsolutePath();

        ExportOptions.ExportOptionsBuilder optionsBuilder = new ExportOptions.ExportOptionsBuilder();
        optionsBuilder.setPath(watermarkFilePath);
        // The rect's left and top are 0.01 and its right and bottom equal the chosen scale; for
        // example, 720 gives RectF(0.01, 0.01, 0.5, 0.5).
        optionsBuilder.setShowRect(new RectF(WATERMARK_PREVIEW_OFFSET, WATERMARK_PREVIEW_OFFSET, exportDisplayscale, exportDisplayscale));
        ExportOptions exportOptions = optionsBuilder.build();

        // The export timeline goes through the same prepareTimeline as the preview; because it is
        // not the preview timeline, the player's aspect ratio is left alone. When export finishes,
        // the preview restarts, since resetPlayback stopped it.
        exporter = new ExportManager(this, new ExportManager.ExportCallback() {
            @Override
            public void onFinished() {
                restartPreview();
            }

            @Override
            public void onPrepareTimeline(Timeline exportTimeline) {
                prepareTimeline(exportTimeline);
            }
        });
        float videoAspectRatio;
        try {
            // If the composition can't be read, 0.5625, which is 9:16, is used.
            videoAspectRatio = project.getComposition().getWidth() / (float) project.getComposition().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            videoAspectRatio = 0.5625F;
        }
        ExportConfig exportConfig = ExportManager.createConfig(videoAspectRatio);
        exportConfig.setHardwareEncode(true);
        // Encoding uses hardware; decoding does not.
        exportConfig.setHardwareDecode(false);
        exportConfig.setFrameRate(project.getFrameRate());
        if (project != null) {
            float exportAspectRatio = 0.5625F;
            // The video size uses the composition's ratio, then the config's width and height
            // strings, and otherwise keeps 0.5625.
            try {
                deviceWidth = project.getComposition().getWidth();
                deviceHeight = project.getComposition().getHeight();
                exportAspectRatio = deviceWidth / deviceHeight;
            } catch (Exception e) {
                try {
                    deviceWidth = Float.parseFloat(projectConfig.getWidth());
                    deviceHeight = Float.parseFloat(projectConfig.getHeight());
                    exportAspectRatio = deviceWidth / deviceHeight;
                } catch (Exception e2) {
                }
            }
            exportConfig.setVideoSize(exportResolution, exportAspectRatio);
        }

        // The duration comes from getVideoDuration, which is 0 when the composition can't be read.
        exporter.export(watermarkRemoved, exportConfig, exportOptions, getVideoDuration(), exportResolution);
    }

    /**
     * Returns the composition's duration, or 0 with the error reported when it can't be read; both
     * prepareTimeline and export use it.
     */
    public final float getVideoDuration() {
        try {
            return project.getComposition().getDuration();
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e, true);
            return 0f;
        }
    }

    /**
     * With a project, the export waits for the choice made in the export dialog, which is kept in
     * alertDialog so onDestroy can dismiss it.
     */
    private void onExportClick(View view) {
        if (project != null) {
            alertDialog = new ExportDialog(VidoPreviewActivity.this, new ExportDialogListener(this));
            alertDialog.show();
        } else {
            startExport();
        }
    }

    /**
     * Fills a timeline, preview or export, from the project: audio first, then the composition,
     * the extra template runs, the music, and finally the slot media and clips. Returns without
     * changes when there is no project or no composition.
     */
    public final void prepareTimeline(Timeline timeline) {
        if (project == null || project.getComposition() == null) {
            return;
        }
        float duration = getVideoDuration();
        // Project music is trimmed to end at the shorter of the composition and the track; custom
        // music keeps the range set when it was picked.
        if (customMusic == null) {
            activeAudio = project.getMusic();
            if (activeAudio != null) {
                activeAudio.setTimeRange(activeAudio.getTrimStart(), Math.min(duration, activeAudio.getDuration()));
                activeAudio.setMixFactor(musicVolume);
            }
        } else {
            customMusic.setMixFactor(musicVolume);
            activeAudio = customMusic;
        }

        timeline.setComposition(project.getComposition());
        int i = 0;
        float maxDuration = duration;
        // Each copy starts one composition length after the previous one. Example: a duration of
        // 10 with two copies places them at 10 and 20 and gives a maxDuration of 30.
        for (Template template1 : extraTemplates) {
            timeline.addTemplate(template1, duration * (i + 1));
            i++;
            maxDuration += duration;
        }
        applyActiveAudio(timeline, duration);
        applyClipsToTimeline(timeline, maxDuration);

        // Only the preview timeline sets the player's aspect ratio.
        if (timeline == this.timeline) {
            float ratio = project.getComposition().getWidth() / (float) project.getComposition().getHeight();
            player.setPreviewAspectRatio(ratio);
        }
    }
}
