/*
 * Routes clicks from many screens through one View.OnClickListener: an action code fixed at
 * construction picks a branch, and that branch casts the stored host to the type it needs and acts
 * on it. Action 27 goes to handleClick, which reads the clicked view's id and runs the video
 * editor's menu commands on the VideoEditActivity it reaches through the host menu fragment's
 * listener. Those commands open panels, send the user to other screens, or edit the activity's
 * scene list directly. The other actions do short tasks for other screens, such as playing or
 * pausing a status, copying a hashtag or composing a feedback email, and any code without its own
 * case checks a media selection. The dispatcher holds no state beyond its two final fields, so a
 * host whose type does not match its action fails only at click time.
 */
package app.clicks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.common.ReverseHandler;
import com.dralatro.maker.publik.fragment.DurationFragment;
import com.dralatro.maker.publik.fragment.MediaTrimFragment;
import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.model.VideoObjectPack;
import com.dralatro.maker.publik.ui.RulerSeekbar;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.WeakDataHolder;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.ve.activity.SortMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.DispatchClickListener;
import analytics.ShareAnalytics;
import app.activity.DownloadProgressDialog;
import app.config4.AppConfig;
import app.counter.ConstructorHelper.Counter;
import app.download.EditTextHelper;
import app.selection.MediaSelectItem;
import app.settings2.AppData;
import kotlin.text.StringsKt;
import app.common.DispatchCallback;
import app.connectivity.UiHelpersKt;
import app.download4.ActivityResultLauncher;
import app.editor.SceneResultCallback;
import app.editor.VideoEditAction;
import app.ui.helper.CoverConstants;
import exceptions.VideoException;
import kotlin.Unit;
import app.editor.AlphaChangeListener;
import app.editor.ActivityHolder;
import app.editor.BeautyApplier;
import app.editor.PlaybackSpeedListener;
import app.editor.FilterListUpdater;
import app.editor.MediaConfirmCallback;
import app.editor.VideoTrimListener;
import app.editor.CaptionActions;
import app.subtitle.edit.AlphaFragment;
import app.subtitle.edit.BeautyFragment;
import app.subtitle.edit.EditTabAction;
import app.subtitle.edit.EffectFreezeFragment;
import app.subtitle.edit.GraffitiFragment;
import app.subtitle.edit.KadianPreviewFragment;
import app.subtitle.edit.EditorPanel;
import app.subtitle.edit.ProportionFragment;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.FilterConfigFragment;
import app.subtitle.edit.VideoEditMenuFragment;
import app.subtitle.edit.WatermarkFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import app.activity.ExportDialog;
import app.activity.LoadingDialog;
import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.callback.ResultCallback;
import app.callback2.NoArgFunction;
import app.colorpicker.dialog.DismissClickListener;
import app.dispatch3.DispatchTask;
import app.home.category.ActivityCallback;
import app.home.category.HVideoFragment;
import app.media3.MediaUtils;
import app.ads4.AppPreferences;
import app.statussaver.StatusSaverFragment;
import app.statussaver.VideoStatusFragment;
import app.ui.binding.SearchActivityBinding;
import com.google.android.exoplayer2.ExoPlayer;
import app.window.EdgeToEdge;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.extra.FeedbackActivity;
import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.editor.SaveTemplateActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.ve.ip.model.AssetDataModel;
import java.util.Locale;

/**
 * Both fields are final and set once, so one instance can be registered on any number of views; a
 * host whose type does not match the action throws ClassCastException on the first click, not when
 * the dispatcher is built.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Codes with no case of their own, such as 5 or 14, fall to the
     * default branch, which casts host to SelectMediaActivity.
     */
    public final int action;
    /**
     * The object each branch casts before use; its required type depends on action, for example a
     * VideoEditMenuFragment for 27, a NoArgFunction for 21 and a View.OnClickListener for 13.
     */
    public final Object host;

    public ClickDispatcher(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    /**
     * Called only from action 27. One if-else chain on the view id means at most one command runs
     * per click, and most commands do nothing when the fragment has no menuListener. After the
     * chain, the progress view is always hidden and its scrolling turned off whenever a listener
     * is attached, whichever id was clicked.
     */
    private final void handleClick(View view) {
        // Relies on action 27 having been paired with a menu fragment as host; any other host type
        // throws here.
        final VideoEditMenuFragment fragment = (VideoEditMenuFragment) host;

        int id = view.getId();
        // The listener is read once here. Most branches read fragment.menuListener again, but the
        // kadian, voice and cancel branches use this captured value.
        VideoEditActivity.EditMenuListener listener = fragment.menuListener;
        // hasPendingSave is set for every click while a listener is attached. Only the mosaic,
        // watermark and freeze branches clear it.
        if (listener != null) {
            listener.this$0.hasPendingSave = true;
        }
        // The clicked id reaches setPendingState before any branch runs, including ids that match
        // no branch below.
        fragment.setPendingState(id);
        if (id == R.id.preview_toning) {
            // The Boolean argument is passed unchanged to trackOptionClick, the same value every
            // sub-option branch passes.
            VideoEditMenuFragment.trackOptionClick("Toning", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // Pausing before reading the position keeps the saved lastPosition from drifting
                // while the toning panel opens.
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                // Only the scene's first media object is edited. An empty media list would make
                // get(0) throw IndexOutOfBoundsException, and the same holds in every branch below
                // that reads get(0).
                MediaObject object = currenScene.getAllMedia().get(0);
                Object tag = object.getTag();
                // The base parameters come from the clip's VideoOb tag when it carries them, and
                // otherwise start from a default IMediaParamImp, so the panel always receives a
                // non-null set.
                IMediaParamImp imp;
                if (tag instanceof VideoOb) {
                    IMediaParamImp mediaParamImp = ((VideoOb) tag).getMediaParamImp();
                    if (mediaParamImp != null) {
                        imp = mediaParamImp.copy();
                    } else {
                        imp = new IMediaParamImp();
                    }
                } else {
                    imp = new IMediaParamImp();
                }
                // Two separate objects are used: impCopy becomes the panel's working filterParams,
                // while imp goes to the updater and the confirm callback. Edits in the panel
                // therefore reach imp only through those two objects.
                IMediaParamImp impCopy = imp.copy();
                // The panel is created once and kept in cropController, and its fields are reset
                // on every open instead of building a new fragment.
                FilterConfigFragment toningFragment = activity.cropController;
                if (toningFragment == null) {
                    toningFragment = new FilterConfigFragment();
                    activity.cropController = toningFragment;
                }
                toningFragment.filterParams = impCopy;
                // Clearing filterChanged keeps a change flag from an earlier toning session from
                // carrying into this one.
                toningFragment.filterChanged = false;
                // FilterListUpdater is built from the same imp and media object as the confirm
                // callback on the next line, so both refer to one clip.
                toningFragment.mediaFilter = new FilterListUpdater(imp, object);
                activity.cropController.callback = new MediaConfirmCallback(activity, object, imp);
                activity.hideViews();
                activity.showFragment(activity.cropController);
            }
        } else if (id == R.id.preview_filter) {
            // Without a network the menu asks to retry, and the panel opens once it is back.
            fragment.runIfOnline(() -> {
                VideoEditMenuFragment.trackOptionClick("Filter", true);
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onFilter();
                }
                // runIfOnline takes a Kotlin function type, so the lambda has to return
                // Unit.INSTANCE even though it has no result.
                return Unit.INSTANCE;
            });
        } else if (id == R.id.preview_effect) {
            // Without a network the menu asks to retry, and the panel opens once it is back.
            fragment.runIfOnline(() -> {
                VideoEditMenuFragment.trackOptionClick("Effect", true);
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onEffect();
                }
                return Unit.INSTANCE;
            });
        } else if (id == R.id.preview_spilt) {
            // Splitting turns the scene under the playhead into two scenes at the playhead, and
            // only when each part keeps at least minSplitDuration.
            VideoEditMenuFragment.trackOptionClick("Split", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.currentScene = activity.getCurrenScene();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                // Compared below with millisecond timeline values, so the minimum is read in
                // milliseconds.
                int minDuration = activity.minSplitDuration;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                // range[0] and range[1] are the selected scene's start and end on the timeline,
                // and offset is how far the playhead sits past the start.
                int[] range = activity.getSceneBounds(activity.selectedSceneIndex);
                int offset = activity.getCurrentPosition() - range[0];
                int durationMs = Utils.s2ms(activity.currentScene.getDuration());
                // A scene shorter than two minimums cannot be split anywhere. For example, with a
                // 500 ms minimum an 800 ms scene fails the check below and shows error_split_no
                // with 1000.
                int minTotal = minDuration * 2;
                // Three outcomes. Take a 500 ms minimum and a scene from 10000 to 13000: a
                // playhead at 10400 leaves an offset of 400, so the last branch warns with
                // error_split_error_1. A playhead at 11000 leaves 1000 before it and 2000 after
                // it, so the scene splits.
                if (durationMs < minTotal) {
                    activity.getPreviewHolder().thumbnail.setIndex(activity.selectedSceneIndex);
                    String string = activity.getString(R.string.error_split_no, minTotal);
                    Utils.autoToastNomal(activity, string);
                } else if (offset >= minDuration
                        && range[1] - activity.getCurrentPosition() >= minDuration) {
                    // The timeline offset becomes seconds and is multiplied by the first clip's
                    // speed to give splitTime. For example, 1000 ms at speed 2.0 gives a splitTime
                    // of 2.0.
                    float offsetSeconds = Utils.ms2s(offset);
                    float splitTime = activity.currentScene.getAllMedia().get(0).getSpeed() * offsetSeconds;
                    Scene original = activity.currentScene;
                    int index = activity.selectedSceneIndex;
                    ArrayList scenes = activity.scenes;
                    if (original != null) {
                        // The copy is taken before the original is trimmed on the next lines, so
                        // it still has the original's trim start when it becomes the second half.
                        Scene scene = original.copy();
                        MediaObject object = original.getAllMedia().get(0);
                        // The first half loses its transition, so no transition is left between
                        // the two new parts.
                        original.setTransition(null);
                        // The first half keeps its trim start and ends splitTime later. A clip
                        // trimmed 0 to 6 and split at 2 becomes 0 to 2.
                        object.setTimeRange(object.getTrimStart(), object.getTrimStart() + splitTime);
                        MediaObject secondHalf = scene.getAllMedia().get(0);
                        float trimEnd = secondHalf.getTrimEnd();
                        // The second half starts splitTime after its trim start. Its end stays at
                        // trimEnd for video, while for an image it comes from the scene's time
                        // range in the list. In the example above the second half becomes 2 to 6.
                        float end = Utils.isImage(secondHalf.copy())
                                ? CoverConstants.getSceneTimeRange(index, scenes)[1] : trimEnd;
                        secondHalf.setTimeRange(secondHalf.getTrimStart() + splitTime, end);
                        // When the background is the same file as the first media, the copied
                        // background is retrimmed to the second half's range so the two stay in
                        // step. Any other background object is copied unchanged, and a scene
                        // without one passes on its background colour.
                        MediaObject background = original.getBackground();
                        if (background != null) {
                            MediaObject first = original.getAllMedia().get(0);
                            if (first != null && TextUtils.equals(first.getMediaPath(), background.getMediaPath())) {
                                MediaObject backgroundCopy = background.copy();
                                backgroundCopy.setTimeRange(secondHalf.getTrimStart(), secondHalf.getTrimEnd());
                                scene.setBackground(backgroundCopy);
                            } else {
                                scene.setBackground(background.copy());
                            }
                        } else {
                            scene.setBackground(original.getBackgroundColor());
                        }
                        // The second half goes in directly after the first, so every later scene's
                        // index grows by one.
                        scenes.set(index, original);
                        scenes.add(index + 1, scene);
                    }
                    // The selection is cleared to -1 because the indexes shifted, and the
                    // thumbnail strip is told to match.
                    activity.selectedSceneIndex = -1;
                    activity.getPreviewHolder().thumbnail.setIndex(activity.selectedSceneIndex);
                    View bottomMenu = activity.getPreviewHolder().llAdd;
                    // Any exception from showing the add bar is caught and ignored, so the reload
                    // below still runs.
                    try {
                        bottomMenu.setVisibility(View.VISIBLE);
                    } catch (Exception e) {}
                    VideoEditMenuFragment menuFragment = activity.currentPanel;
                    if (menuFragment != null) {
                        menuFragment.onBackPressed();
                    }
                    // The preview is rebuilt from the new scene list, then moved back to the
                    // position saved before the split.
                    activity.reload(false);
                    activity.getPreviewHolder().epvPreview.seekTo(activity.lastPosition, 5);
                    // lastPosition is in seconds here; multiplying by 1000 gives timeline
                    // progress, so 12.5 becomes 12500.
                    activity.getPreviewHolder().hsvTimeline.setProgress((int) (activity.lastPosition * 1000.0F));
                    activity.refreshPreview();
                    activity.updateMusicButtons();
                } else {
                    activity.getPreviewHolder().thumbnail.setIndex(activity.selectedSceneIndex);
                    String string = activity.getString(R.string.error_split_error_1, minDuration);
                    Utils.autoToastNomal(activity, string);
                }
            }
        } else if (id == R.id.preview_edit) {
            VideoEditMenuFragment.trackOptionClick("Edit", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene editingScene = activity.currentScene;
                // The ratio is the preview video's width over its height, computed in floating
                // point, so 1080 by 1920 gives 0.5625 instead of an integer 0.
                float aspectRatio = (float) activity.getPreviewHolder().epvPreview.getVideoWidth()
                        / activity.getPreviewHolder().epvPreview.getVideoHeight();
                int editIndex = activity.selectedSceneIndex;
                float progress = 0.0F;
                // progress is the playhead's offset inside the selected scene, clamped at 0. With
                // lastPosition 7.0 and a scene starting at 5.0 it is 2.0, and it stays 0 when the
                // index is -1 or past the end.
                if (editIndex >= 0 && editIndex < activity.scenes.size()) {
                    if (editIndex == 0) {
                        progress = activity.lastPosition;
                    } else {
                        float sceneStart = activity.getSceneStartTime(editIndex);
                        progress = Math.max(activity.lastPosition - sceneStart, 0.0F);
                    }
                }
                // The crop screen's result returns through onActivityResult under requestCodeCrop,
                // with the scene, default aspect ratio and progress passed as extras.
                int requestCode = activity.requestCodeCrop;
                Intent intent = new Intent();
                intent.setClass(activity, CropRotateMirrorActivity.class);
                intent.putExtra("intent_extra_scene", editingScene);
                intent.putExtra("param_default_crop_asp", aspectRatio);
                intent.putExtra("extra_v_progress", progress);
                activity.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        } else if (id == R.id.preview_speed) {
            VideoEditMenuFragment.trackOptionClick("Speed", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.pause();
                // The selection follows the scene under the playhead before the panel opens, and
                // currentMedia becomes that scene's first clip.
                activity.selectedSceneIndex = activity.getCurrentIndex();
                activity.isSpeedArc = true;
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                activity.currentMedia = currenScene.getAllMedia().get(0);
                SpeedFragment speedFragment = activity.speedFragment;
                if (speedFragment == null) {
                    Bundle bundle = new Bundle();
                    speedFragment = new SpeedFragment();
                    speedFragment.setArguments(bundle);
                    activity.speedFragment = speedFragment;
                }
                // The panel is created once and reused, and both speed fields are refreshed from
                // the clip on every open.
                float speed = activity.currentMedia.getSpeed();
                speedFragment.currentSpeed = speed;
                // speed and originalSpeed both start at the clip's current speed. The ruler is
                // moved only when the panel's view already exists; otherwise only these fields are set.
                speedFragment.originalSpeed = speed;
                if (speedFragment.getView() != null) {
                    RulerSeekbar seekbar = speedFragment.getSpeedSeekBar();
                    seekbar.setProgress(SpeedFragment.speedToProgress(speed));
                    speedFragment.updateSpeedText();
                }
                // The change listener is replaced on every open, so it always refers to this
                // activity.
                activity.speedFragment.changeListener = new PlaybackSpeedListener(activity);
                activity.hideViews();
                activity.showFragment(activity.speedFragment);
            }
        } else if (id == R.id.preview_reverse) {
            VideoEditMenuFragment.trackOptionClick("Reverse", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // Reversing works on the scene at selectedSceneIndex, not the scene under the
                // playhead as most other commands use.
                Scene scene = activity.getSceneAt(activity.selectedSceneIndex);
                activity.currentScene = scene;
                MediaObject object = scene.getAllMedia().get(0);
                // Only video clips can be reversed; any other media type shows the fix_video
                // message and nothing changes.
                if (object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    activity.pause();
                    // The tag is cast to VideoOb without a check, so video clips are expected to
                    // carry one.
                    VideoOb ob = (VideoOb) object.getTag();
                    // With no VideoObjectPack stored, a reversed copy is made by ReverseHandler
                    // and its result goes to DispatchCallback(19, activity, editingScene).
                    if (ob.getVideoObjectPack() == null) {
                        Scene editingScene = activity.currentScene;
                        activity.isReversed = true;
                        new ReverseHandler(activity)
                                .reverseVideo(editingScene, new DispatchCallback(19, activity, editingScene));
                        // currentScene is cleared right after the reverse starts; the callback
                        // already holds the scene.
                        activity.currentScene = null;
                        activity.refreshPreview();
                    } else {
                        VideoObjectPack videoObjectPack = ob.getVideoObjectPack();
                        VideoOb packOb = (VideoOb) videoObjectPack.mediaObject.getTag();
                        // When the stored pack is not marked reversed and the clip's range reaches
                        // outside the range the pack was made for, the stored media cannot cover
                        // the clip, so it is reversed again. Otherwise the stored media is swapped
                        // in.
                        if (!videoObjectPack.isReverse
                                && (ob.rStart < videoObjectPack.originReverseStartTime
                                || ob.rEnd > videoObjectPack.originReverseEndTime)) {
                            // The clip reaches past the stored reversed copy, so reverse it again
                            Scene editingScene = activity.currentScene;
                            activity.isReversed = true;
                            new ReverseHandler(activity)
                                    .reverseVideo(editingScene, new DispatchCallback(19, activity, editingScene));
                        } else {
                            // The range is mirrored around the end of the stored reversed range.
                            // With an end of 10, rStart 2 and rEnd 5, the stored media gets rStart
                            // 5 and rEnd 8.
                            float originReverseEndTime = videoObjectPack.originReverseEndTime;
                            packOb.rStart = originReverseEndTime - ob.rEnd;
                            packOb.rEnd = originReverseEndTime - ob.rStart;
                            MediaObject objectCopy = object.copy();
                            ((VideoOb) objectCopy.getTag()).setVideoObjectPack(null);
                            videoObjectPack.mediaObject.setSpeed(object.getSpeed());
                            // nStart and nEnd are the mirrored bounds divided by the speed just
                            // copied from the clip, truncated to int. For example, 5 at speed 2.0
                            // gives 2.
                            packOb.nStart = (int) (packOb.rStart / videoObjectPack.mediaObject.getSpeed());
                            packOb.nEnd = (int) (packOb.rEnd / videoObjectPack.mediaObject.getSpeed());
                            packOb.setCropMode(ob.getCropMode());
                            packOb.setVideoObjectPack(new VideoObjectPack(objectCopy, !videoObjectPack.isReverse,
                                    videoObjectPack.originReverseStartTime, videoObjectPack.originReverseEndTime));
                            MediaObject mediaObject = videoObjectPack.mediaObject;
                            float rStart = packOb.rStart;
                            float tStart = packOb.TStart;
                            // The stored media plays the mirrored range moved by its TStart, so
                            // with TStart 1 the range 5 to 8 becomes 6 to 9.
                            mediaObject.setTimeRange(rStart + tStart, packOb.rEnd + tStart);
                            ReverseHandler.copyMediaParam(videoObjectPack.mediaObject, objectCopy);
                            // A new scene holding only the stored media takes the selected scene's
                            // place and keeps its transition.
                            Scene swapped = new Scene();
                            swapped.addMedia(videoObjectPack.mediaObject);
                            swapped.setTransition(activity.currentScene.getTransition());
                            Object packTag = videoObjectPack.mediaObject.getTag();
                            if (packTag instanceof VideoOb) {
                                ((VideoOb) packTag).setVideoObjectPack(null);
                            }
                            // The swap is written into the list, committed, and the same index is
                            // selected again before the restore_original message shows.
                            activity.scenes.set(activity.selectedSceneIndex, swapped);
                            activity.commitScenes();
                            activity.selectScene(activity.selectedSceneIndex);
                            Utils.autoToastNomal(activity, R.string.restore_original);
                            activity.currentScene = null;
                            activity.refreshPreview();
                        }
                    }
                } else {
                    Utils.autoToastNomal(activity, R.string.fix_video);
                }
            }
        } else if (id == R.id.preview_duration) {
            VideoEditMenuFragment.trackOptionClick("Duration", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // The duration panel is created once through newInstance and handed the scene
                // under the playhead on every open.
                DurationFragment durationFragment = activity.durationFragment;
                if (durationFragment == null) {
                    durationFragment = DurationFragment.newInstance();
                    activity.durationFragment = durationFragment;
                }
                durationFragment.setScene(activity.getCurrenScene());
                activity.showFragment(activity.durationFragment);
            }
        } else if (id == R.id.preview_text) {
            fragment.runIfOnline(new EditTabAction(fragment, 0));
        } else if (id == R.id.preview_trim) {
            VideoEditMenuFragment.trackOptionClick("Trim", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // The trim panel works on currentScene, taking the scene under the playhead only
                // when none is set yet.
                Scene editingScene = activity.currentScene;
                if (editingScene == null) {
                    editingScene = activity.getCurrenScene();
                    activity.currentScene = editingScene;
                }
                // The first clip's trim end is saved, and isTrimming set, before the preview is
                // rebuilt below.
                activity.originalTrimEnd = editingScene.getAllMedia().get(0).getTrimEnd();
                activity.isTrimming = true;
                Scene trimScene = activity.currentScene;
                int editIndex = activity.selectedSceneIndex;
                MediaObject object = trimScene.getAllMedia().get(0);
                // The panel receives object.copy() instead of the scene's own media object, and
                // its listener gets the scene and the selected index.
                MediaTrimFragment trimFragment = MediaTrimFragment.newInstance(object.copy());
                activity.mediaTrimFragment = trimFragment;
                if (trimFragment != null) {
                    trimFragment.setmListener(new VideoTrimListener(activity, editIndex, trimScene));
                }
                // Both the preview player and the virtual video are cleared, so the preview then
                // shows only the one clip built below.
                activity.getPreviewHolder().epvPreview.reset();
                activity.virtualVideo.reset();
                MediaObject fullMedia = object.copy();
                // trimStart is read before the copy is widened, because the seek at the end of
                // this branch needs the old start.
                float trimStart = fullMedia.getTrimStart();
                // The clip is opened over its whole intrinsic length, from 0, so the trim panel
                // shows the full source and not only the kept part.
                fullMedia.setTimeRange(0.0F, fullMedia.getIntrinsicDuration());
                Scene scene = new Scene();
                int backgroundColor = activity.currentScene.getBackgroundColor();
                // Integer.MIN_VALUE counts as "no colour": any other colour value is used, and
                // otherwise the scene's background media is used.
                if (Integer.MIN_VALUE != backgroundColor) {
                    scene.setBackground(backgroundColor);
                } else {
                    scene.setBackground(activity.currentScene.getBackground());
                }
                scene.addMedia(fullMedia);
                VirtualVideo virtualVideo = activity.virtualVideo;
                if (virtualVideo != null) {
                    virtualVideo.addScene(scene);
                }
                activity.getPreviewHolder().epvPreview.setPreviewAspectRatio(0.0F);
                // If building the preview fails, the stack trace is printed and the trim panel
                // still opens.
                try {
                    VirtualVideo previewVideo = activity.virtualVideo;
                    if (previewVideo != null) {
                        previewVideo.build(activity.getPreviewHolder().epvPreview);
                    }
                } catch (VideoException e) {
                    e.printStackTrace();
                }
                // The playhead goes to the clip's old trim start, converted from seconds to
                // milliseconds.
                activity.seekTo(Utils.s2ms(trimStart));
                activity.hideViews();
                activity.showFragment(activity.mediaTrimFragment);
            }
        } else if (id == R.id.preview_sort) {
            VideoEditMenuFragment.trackOptionClick("Sort", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.stop();
                // The scene list reaches the sort screen through WeakDataHolder under
                // "intent_extra_scene" instead of as an intent extra.
                WeakDataHolder.getInstance().saveData("intent_extra_scene", activity.scenes);
                int onlyAlbum = activity.onlyAlbumMode;
                // The sorted result goes to VideoEditAction(activity, 4) wrapped in
                // SceneResultCallback(3, ...). Without an activity launcher nothing is launched,
                // but the transition is still overridden.
                VideoEditAction resultHandler = new VideoEditAction(activity, 4);
                Intent intent = new Intent(activity, SortMediaActivity.class);
                intent.putExtra("only_album", onlyAlbum);
                ActivityResultLauncher activityLauncher = activity.getActivityLauncher();
                if (activityLauncher != null) {
                    activityLauncher.launch(intent, new SceneResultCallback(3, resultHandler));
                }
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                new Intent(activity, SortMediaActivity.class).putExtra("only_album", activity.onlyAlbumMode);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        } else if (id == R.id.preview_volume) {
            VideoEditMenuFragment.trackOptionClick("Volume", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.onVolume();
            }
        } else if (id == R.id.preview_copy) {
            VideoEditMenuFragment.trackOptionClick("Copy", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                // The copied scene is built from a copy of each media object only; this code sets
                // no background or transition on it.
                activity.copying = true;
                activity.selectedSceneIndex = activity.getCurrentIndex();
                Scene scene = new Scene();
                for (MediaObject object : activity.currentScene.getAllMedia()) {
                    scene.addMedia(object.copy());
                }
                // The copy goes in at the current index, in front of the original, which moves one
                // place to the right.
                activity.scenes.add(activity.selectedSceneIndex, scene);
                activity.reload(false);
                activity.refreshPreview();
            }
        } else if (id == R.id.preview_rotate) {
            VideoEditMenuFragment.trackOptionClick("Rotate", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                MediaObject object = currenScene.getAllMedia().get(0);
                // Each click lowers the angle by 90 with no wrapping, so 0 becomes -90, then -180.
                object.setShowAngle(object.getShowAngle() - 90);
                Object tag = currenScene.getTag();
                ExtSceneParam param;
                if (tag instanceof ExtSceneParam) {
                    param = (ExtSceneParam) tag;
                    MediaObject background = currenScene.getBackground();
                    // The background is turned to match only when the scene's bgBlur is not -1.0
                    // and the scene has a background object.
                    if (param.getBgBlur() != -1.0F && background != null) {
                        // The background angle is kept to a multiple of 90 inside one turn. For
                        // -450, the remainder by 360 is -90, and dividing by 90 then multiplying
                        // by 90 leaves -90.
                        background.setShowAngle(object.getShowAngle() % 360 / 90 * 90);
                        currenScene.setBackground(background);
                        activity.virtualVideo.updateSceneTiming(currenScene, true);
                    }
                } else {
                    // A scene without an ExtSceneParam tag gets a new one here, so the next line
                    // can always record the angle.
                    param = new ExtSceneParam();
                    currenScene.setTag(param);
                }
                param.setAngle(object.getShowAngle());
                object.refresh();
                // lastPosition is in seconds, so it goes through s2ms before the seek.
                activity.seekTo(Utils.s2ms(activity.lastPosition));
                activity.refreshPreview();
            }
        } else if (id == R.id.preview_flip_vertical) {
            VideoEditMenuFragment.trackOptionClick("Flip V", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.pause();
                Scene currenScene = activity.getCurrenScene();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                MediaObject object = currenScene.getAllMedia().get(0);
                // false and true here pick the vertical and horizontal flip of the same helper,
                // and refreshMedia then applies the change to the scene.
                CoverConstants.flipMediaObject(object, false);
                menuListener.refreshMedia(currenScene, object);
            }
        } else if (id == R.id.preview_flip_horizontal) {
            VideoEditMenuFragment.trackOptionClick("Flip H", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                MediaObject object = currenScene.getAllMedia().get(0);
                CoverConstants.flipMediaObject(object, true);
                menuListener.refreshMedia(currenScene, object);
            }
        } else if (id == R.id.preview_delete) {
            VideoEditMenuFragment.trackOptionClick("Delete", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // -1 means nothing is selected, so deleting falls back to the scene under the
                // playhead.
                if (activity.selectedSceneIndex == -1) {
                    activity.selectedSceneIndex = activity.getCurrentIndex();
                }
                activity.pause();
                // The scene is removed only after the user confirms, through
                // DispatchClickListener(activity, 7). The cancel button has no listener, so
                // cancelling only closes the dialog.
                UiHelpersKt.showConfirmDialog(activity, R.string.alert, R.string.remove_item, R.string.sure,
                        new DispatchClickListener(activity, 7), R.string.cancel, null);
            }
        } else if (id == R.id.preview_alpha) {
            VideoEditMenuFragment.trackOptionClick("Alpha", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                activity.selectedSceneIndex = activity.getCurrentIndex();
                // The alpha panel is created once and stored in collageController; the current and
                // original alpha are reset on every open.
                if (activity.collageController == null) {
                    Bundle bundle = new Bundle();
                    AlphaFragment alphaFragment = new AlphaFragment();
                    alphaFragment.setArguments(bundle);
                    activity.collageController = alphaFragment;
                }
                List<MediaObject> allMedia = activity.currentScene.getAllMedia();
                AlphaFragment alphaFragment = activity.collageController;
                // Both currentAlpha and originalAlpha start from the first clip's alpha.
                float alpha = allMedia.get(0).getAlpha();
                alphaFragment.setCurrentAlpha(alpha);
                alphaFragment.originalAlpha = alpha;
                RangeSeekBar seekBar = alphaFragment.getRangeSeekBar();
                if (seekBar != null) {
                    // The slider position is the maximum times alpha, truncated: a maximum of 100
                    // and alpha 0.75 give 75. It is skipped when getRangeSeekBar returns null.
                    seekBar.setProgress((int) (seekBar.getMaxProgress() * alpha));
                }
                activity.collageController.changeListener = new AlphaChangeListener(activity);
                activity.hideViews();
                activity.showFragment(activity.collageController);
            }
        } else if (id == R.id.preview_replace) {
            VideoEditMenuFragment.trackOptionClick("Replace", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                MediaObject object = activity.currentScene.getAllMedia().get(0);
                // A null first media object skips the picker and leaves currentScene set.
                if (object != null) {
                    // The picker opens in mode 1 for a video clip and mode 2 for anything else,
                    // and the choice is handled by VideoEditAction(activity, 3).
                    boolean isVideo = object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE;
                    VideoEditAction resultHandler = new VideoEditAction(activity, 3);
                    if (isVideo) {
                        SelectMediaActivity.INSTANCE.open(1, activity, resultHandler, false, false);
                    } else {
                        SelectMediaActivity.INSTANCE.open(2, activity, resultHandler, false, false);
                    }
                    // currentScene is cleared once the picker opens, so the next command looks up
                    // its scene again.
                    activity.currentScene = null;
                }
            }
        } else if (id == R.id.preview_kadian) {
            // This branch uses the listener captured at the top and records no analytics event,
            // unlike its neighbours.
            if (listener != null) {
                VideoEditActivity activity = listener.this$0;
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                if (activity.layoutController == null) {
                    Bundle bundle = new Bundle();
                    KadianPreviewFragment beatFragment = new KadianPreviewFragment();
                    beatFragment.setArguments(bundle);
                    activity.layoutController = beatFragment;
                }
                // The beat panel gets its own VirtualVideo, separate from the main virtualVideo.
                // It is created once, reset, and reloaded with every scene from time 0 on each
                // open.
                VirtualVideo beatVirtualVideo = activity.previewVideo;
                if (beatVirtualVideo == null) {
                    beatVirtualVideo = new VirtualVideo();
                    activity.previewVideo = beatVirtualVideo;
                }
                // Resetting before loadScenes stops scenes from an earlier opening from piling up
                // in the reused video.
                beatVirtualVideo.reset();
                activity.loadScenes(activity.previewVideo, activity.scenes, 0.0F);
                activity.layoutController.video = activity.previewVideo;
                activity.layoutController.editor = new ActivityHolder(activity);
                activity.hideViews();
                activity.showFragment(activity.layoutController);
            }
        } else if (id == R.id.preview_anim) {
            fragment.runIfOnline(new EditTabAction(fragment, 1));
        } else if (id == R.id.preview_beauty) {
            VideoEditMenuFragment.trackOptionClick("Beauty", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                if (activity.beautyFragment == null) {
                    activity.beautyFragment = new BeautyFragment();
                }
                MediaObject object = activity.currentScene.getAllMedia().get(0);
                List<VisualFilterConfig> filterList = object.getFilterList();
                // The filter list is copied into a new ArrayList, so removing the watermark config
                // changes only the copy and not the clip's own list.
                ArrayList<VisualFilterConfig> list = new ArrayList<>();
                if (filterList != null && filterList.size() > 0) {
                    list.addAll(filterList);
                }
                // The config found by findWatermarkConfig goes to applyConfig, and the remaining
                // filters go to BeautyApplier with the clip.
                VisualFilterConfig config = CoverConstants.findWatermarkConfig(list);
                list.remove(config);
                activity.beautyFragment.applyConfig(config);
                // Here the panel is shown before the other views are hidden, the reverse of the
                // order most branches use.
                activity.beautyFragment.backup = new BeautyApplier(activity, object, list);
                activity.showFragment(activity.beautyFragment);
                activity.hideViews();
            }
        } else if (id == R.id.rb_graffiti) {
            VideoEditMenuFragment.trackMainOption(fragment, "Graffiti");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.getPreviewHolder().progressView.setScroll(false);
                activity.getPreviewHolder().progressView.setVisibility(View.GONE);
                GraffitiFragment graffitiFragment = activity.graffitiController;
                if (graffitiFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Small_function", false);
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    graffitiFragment = new GraffitiFragment();
                    graffitiFragment.setArguments(bundle);
                    activity.graffitiController = graffitiFragment;
                }
                // The paint view and caption actions are bound again on every open, because the
                // graffiti panel is reused from graffitiController.
                graffitiFragment.paintView = activity.getPreviewHolder().paintView;
                graffitiFragment.captionActions = new CaptionActions(activity);
                activity.pause();
                // checkBackupOnBack is set to true before the panel is shown, each time the panel
                // opens.
                activity.graffitiController.checkBackupOnBack = true;
                activity.showFragment(activity.graffitiController);
            }
        } else if (id == R.id.rb_music) {
            VideoEditMenuFragment.trackMainOption(fragment, "Music");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.this$0.showMusicTrack();
            }
        } else if (id == R.id.rb_mv) {
            fragment.runIfOnline(new EditTabAction(fragment, 2));
        } else if (id == R.id.rb_proportion) {
            VideoEditMenuFragment.trackMainOption(fragment, "Proportion");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                ProportionFragment proportionFragment = activity.proportionFragment;
                if (proportionFragment == null) {
                    proportionFragment = new ProportionFragment();
                    activity.proportionFragment = proportionFragment;
                }
                activity.showFragment(proportionFragment);
            }
        } else if (id == R.id.rb_background) {
            fragment.runIfOnline(new EditTabAction(fragment, 3));
        } else if (id == R.id.rb_word) {
            fragment.runIfOnline(new EditTabAction(fragment, 4));
        } else if (id == R.id.rb_mosaic) {
            VideoEditMenuFragment.trackMainOption(fragment, "Mosaic");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
                activity.pause();
                // playerHelper holds the mosaic panel and is cast to EditorPanel; it is created
                // with the same arguments as the graffiti and freeze panels when missing.
                EditorPanel mosaicFragment = (EditorPanel) activity.playerHelper;
                if (mosaicFragment == null) {
                    mosaicFragment = new EditorPanel();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Small_function", false);
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    mosaicFragment.setArguments(bundle);
                    activity.playerHelper = mosaicFragment;
                }
                // Each opening selects the square tool again and shows its icon, when the icon
                // view exists.
                mosaicFragment.squareSelected = true;
                ImageView squareIcon = mosaicFragment.squareIcon;
                if (squareIcon != null) {
                    squareIcon.setImageResource(R.drawable.mosaic_square_n);
                }
                activity.showFragment(mosaicFragment);
                // Mosaic, watermark and freeze clear hasPendingSave again, after it was set at
                // the top of handleClick.
                activity.hasPendingSave = false;
            }
        } else if (id == R.id.rb_watermark) {
            VideoEditMenuFragment.trackMainOption(fragment, "Watermark");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
                activity.pause();
                WatermarkFragment watermarkFragment = activity.backgroundController;
                if (watermarkFragment == null) {
                    watermarkFragment = new WatermarkFragment();
                    activity.backgroundController = watermarkFragment;
                }
                watermarkFragment.setDragContainer(activity.getPreviewHolder().linearWords);
                activity.showFragment(activity.backgroundController);
                activity.hasPendingSave = false;
            }
        } else if (id == R.id.preview_dg_effect) {
            VideoEditMenuFragment.trackOptionClick("Freeze", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.isFreezeActive = true;
                // historyStack is filled with Scene.copy() results, while scenesBackup holds the
                // scene objects themselves.
                ArrayList freezeBackup = activity.historyStack;
                ArrayList scenesBackup = activity.scenesBackup;
                ArrayList scenes = activity.scenes;
                // The backups are emptied before refilling, so a second opening does not append to
                // the first one's entries.
                scenesBackup.clear();
                activity.freezeItemsBackup.clear();
                scenesBackup.addAll(scenes);
                // freezeItemsBackup is replaced by a new list of the freeze effects now in the
                // scenes.
                activity.freezeItemsBackup = CoverConstants.getFreezeEffects(scenes);
                activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
                EffectFreezeFragment freezeFragment = activity.editorController;
                if (freezeFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    bundle.putBoolean("Small_function", false);
                    freezeFragment = new EffectFreezeFragment();
                    freezeFragment.setArguments(bundle);
                    activity.editorController = freezeFragment;
                }
                freezeFragment.freezeHandler = activity.freezeCallback;
                // One copy per scene, in list order, so historyStack has the same size and order
                // as scenes.
                freezeBackup.clear();
                int size = scenes.size();
                for (int i = 0; i < size; i++) {
                    freezeBackup.add(((Scene) scenes.get(i)).copy());
                }
                activity.isEditingScenes = false; // the flag that an add or a delete of a freeze sets and back reads
                ArrayList list = CoverConstants.getFreezeEffects(scenes);
                // The panel's backupEffects is refilled with the current freeze effects, and stays
                // empty when there are none.
                ArrayList freezeItems = activity.editorController.backupEffects;
                freezeItems.clear();
                if (list.size() > 0) {
                    freezeItems.addAll(list);
                }
                activity.showFragment(activity.editorController);
                activity.hideViews();
                activity.hasPendingSave = false;
            }
        } else if (id == R.id.rb_overlay) {
            VideoEditMenuFragment.trackMainOption(fragment, "Overlay");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.onOverlay();
            }
        } else if (id == R.id.rb_filter) {
            // Without a network the menu asks to retry, and the panel opens once it is back.
            fragment.runIfOnline(() -> {
                VideoEditMenuFragment.trackMainOption(fragment, "Filter");
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onFilter();
                }
                return Unit.INSTANCE;
            });
        } else if (id == R.id.rb_sticker) {
            fragment.runIfOnline(new EditTabAction(fragment, 5));
        } else if (id == R.id.rb_effect) {
            // Without a network the menu asks to retry, and the panel opens once it is back.
            fragment.runIfOnline(() -> {
                VideoEditMenuFragment.trackMainOption(fragment, "Effect");
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onEffect();
                }
                return Unit.INSTANCE;
            });
        } else if (id == R.id.rb_volume) {
            VideoEditMenuFragment.trackMainOption(fragment, "Volume");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.onVolume();
            }
        } else if (id == R.id.preview_sound_effect) {
            VideoEditMenuFragment.trackOptionClick("Sound Effect", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.showSoundEffectMenu();
            }
        } else if (id == R.id.rb_partedit) {
            VideoEditMenuFragment.trackMainOption(fragment, "Media Edit");
            fragment.refreshScenes();
        } else if (id == R.id.rb_voice) {
            if (listener != null) {
                listener.this$0.showMusicTrack();
            }
        } else if (id == R.id.rb_cancel) {
            // Cancel resets the selection and shows the add bar only when the menu is hidden, a
            // listener exists and a panel is open, while updateState(2) runs on every cancel.
            if (fragment.getMenuHidden() && listener != null) {
                VideoEditActivity activity = listener.this$0;
                if (activity.currentPanel != null) {
                    activity.selectedSceneIndex = -1;
                    activity.getPreviewHolder().thumbnail.setIndex(activity.selectedSceneIndex);
                    View bottomMenu = activity.getPreviewHolder().llAdd;
                    try {
                        bottomMenu.setVisibility(View.VISIBLE);
                    } catch (Exception e) {}
                }
            }
            // This update runs even when no listener is attached.
            fragment.updateState(2);
        }
        // This block runs after whichever branch ran, even for an id that matched none.
        VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
        if (menuListener != null) {
            VideoEditActivity videoEditActivity = menuListener.this$0;
            videoEditActivity.getPreviewHolder().progressView.setScroll(false);
            videoEditActivity.getPreviewHolder().progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case casts host to its own type, so the action passed to the constructor must match
        // the host it was given.
        switch (action) {
            case 3: {
                SaveTemplateActivity ctx = (SaveTemplateActivity) host;
                ctx.onBackPressed();
                break;
            }
            // Calling the timer's onFinish directly ends the splash at once; with no timer the
            // click does nothing.
            case 4: {
                CustomSplashActivity activity = (CustomSplashActivity) host;
                if (activity.splashTimer != null) {
                    activity.splashTimer.onFinish();
                }
                break;
            }
            case 6: {
                // Installs a downloaded flexible update and restarts the app.
                ((BaseUpdateCheckActivity<?>) host).getActionHolder().completeUpdate();
                break;
            }
            // From MainActivity an interstitial is shown first and ActivityCallback(req, 0)
            // continues after it. From any other activity the project screen is relaunched
            // directly.
            case 7: {
                HVideoFragment fragment = (HVideoFragment) host;
                FragmentActivity req = fragment.requireActivity();
                // Only the activity's type is checked before it is cast to BaseActivity for the ad
                // call.
                if (req instanceof MainActivity) {
                    BaseActivity baseActivity = (BaseActivity) req;
                    AdLauncher.showAds(baseActivity, ScreenType.HOME_PROJECT_BUTTON,
                            AdConfig2.interstitialExtraOpen,
                            new ActivityCallback(req, 0));
                } else {
                    FragmentActivity a = fragment.requireActivity();
                    EdgeToEdge.relaunchActivity(a, VideoProjectActivity.class, false);
                }
                break;
            }
            case 8: {
                // The search text is cleared and the keyboard opened on the search field, so the
                // user can type again straight away.
                SearchActivity activity = (SearchActivity) host;
                ((SearchActivityBinding) activity.getBinding()).toolbar.clearSearch();
                EditTextHelper.showKeyboard(activity.getSearchEditText());
                break;
            }
            case 9: {
                QuotesHomeActivity activity = (QuotesHomeActivity) host;
                // Uses the Kotlin default-argument form: the event is the only value passed, with
                // null in the other places and the final int for the defaults.
                ShareAnalytics.trackEvent$default(
                        ShareAnalytics.INSTANCE,
                        AnalyticsEvent.QUOTE_CREATE_CLICK,
                        null, null, null, null, null, null, null, null, 510);
                EdgeToEdge.relaunchActivity(activity, QuoteCreateActivity.class, false);
                break;
            }
            case 10: {
                StatusSaverFragment fragment = (StatusSaverFragment) host;
                // Nothing happens below API level 30; the folder request is only built from 30 up.
                int i = Build.VERSION.SDK_INT;
                if (i >= 30) {
                    FragmentActivity activity = fragment.requireActivity();
                    Object systemService = activity.getSystemService("storage");
                    StorageManager storageManager = (StorageManager) systemService;
                    Intent createOpenDocumentTreeIntent =
                            storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // Each slash in the folder path becomes %2F so the whole path can sit inside
                    // one document id.
                    String replace = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/".replace("/", "%2F");
                    // The volume's initial URI has /root/ swapped for /document/, and %3A plus the
                    // encoded path are added, so the picker opens at that folder.
                    String documentUri = String.valueOf(createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI"))
                            .replace("/root/", "/document/");
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI",
                            Uri.parse(documentUri + "%3A" + replace));
                    createOpenDocumentTreeIntent.setFlags(65);
                    createOpenDocumentTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED",
                            true);
                    // The chosen folder comes back to the fragment's onActivityResult under
                    // request code 243.
                    fragment.startActivityForResult(createOpenDocumentTreeIntent, 243);
                }
                break;
            }
            case 11: {
                StatusSaverHomeActivity activity = (StatusSaverHomeActivity) host;
                // Both tip views are hidden, then TRUE is stored in the tooltip preference with
                // its property entry.
                activity.getBinding().whatsappTipView.setVisibility(8);
                activity.getBinding().tipLayout.setVisibility(8);
                AppPreferences preferences = MediaUtils.getPreferences(activity);
                // The delegate's setValue is called directly with the preferences object and
                // properties[10].
                preferences.statusSaverTooltipStore.setValue(preferences,
                        AppPreferences.properties[10], Boolean.TRUE);
                break;
            }
            case 12: {
                VideoStatusFragment fragment = (VideoStatusFragment) host;
                // A tap on a playing status pauses it and shows the play icon, and otherwise
                // playback goes on and the icon is hidden.
                ExoPlayer player = fragment.getPlayer();
                // The play icon is found in the fragment's current view, and is null when that
                // view no longer exists.
                View playIcon = fragment.getView() != null ? fragment.getView().findViewById(R.id.ivplay) : null;
                if (player.isPlaying()) {
                    player.pause();
                    if (playIcon != null) {
                        try {
                            playIcon.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    player.play();
                    if (playIcon != null) {
                        playIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 13: {
                ((View.OnClickListener) host).onClick(v);
                break;
            }
            case 17: {
                MusicPickActivity activity = (MusicPickActivity) host;
                // The pick intent is wrapped in a chooser, but the unwrapped intent also goes to
                // ResultCallback(18, ...) with the activity. Nothing opens when the activity has
                // no launcher.
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                Intent intent2 = Intent.createChooser(intent, "Music pick...");
                ActivityResultLauncher launcher = activity.getActivityLauncher();
                if (launcher != null) {
                    launcher.launch(intent2, new ResultCallback(18, activity, intent));
                }
                break;
            }
            case 18: {
                DownloadProgressDialog holder = (DownloadProgressDialog) host;
                // The dialog's action runs before the dialog is dismissed.
                holder.item.invoke();
                holder.dismiss();
                break;
            }
            case 19: {
                // The click is passed on to the export dialog's listener, and ignored when none is
                // set.
                View.OnClickListener listener = ((ExportDialog) host).clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
            break;
            case 20: {
                ComponentActivity activity = (ComponentActivity) host;
                Object systemService = activity.getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                // The clip holds fixed hashtag text, and the toast shows even when no clipboard
                // service is returned.
                ClipData clip = ClipData.newPlainText("VidoApp", "#VidoApp #MadeByVido");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                Toast.makeText(activity, "Hashtag copied to clipboard", 0).show();
                break;
            }
            case 21: {
                NoArgFunction listener = (NoArgFunction) host;
                listener.invoke();
                break;
            }
            case 27: {
                handleClick(v);
                break;
            }
            case 28: {
                FeedbackActivity activity = (FeedbackActivity) host;
                // The email body starts with the OS version, build number, API level, device,
                // model and product, then four blank lines and the user's trimmed text.
                String deviceInfo = "Device Info:\nOS Version: " + System.getProperty("os.version")
                        + "(" + Build.VERSION.INCREMENTAL + ")";
                int apiLevel = Build.VERSION.SDK_INT;
                String details = deviceInfo + "\nOS API Level: " + apiLevel + "\nDevice: " + Build.DEVICE
                        + "\nModel (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                // The subject depends on the suggestion radio button: checked gives a suggestion
                // subject, and otherwise a report subject.
                String subject = "Vido App - "
                        .concat(activity.getBinding().rbSuggestion.isChecked() ? "Suggestion" : "Report/Issue");
                Editable text = activity.getBinding().etDetails.getText();
                // The user's text is trimmed at both ends before it goes into the body.
                CharSequence message = text != null ? StringsKt.trim(text) : null;
                String body = new StringBuilder(details).append("\n\n\n\n").append((Object) message).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                // The support address is read from remote config's app data and falls back to the
                // fixed address at any null step.
                AppConfig remoteConfig = activity.getApp().remoteConfig;
                AppData supportInfo;
                String email;
                // Fall back to the built-in address when no support address is configured
                if (remoteConfig == null
                        || (supportInfo = remoteConfig.getAppData()) == null
                        || (email = supportInfo.getSupportEmail()) == null) {
                    // This fallback runs when the config, its app data or its support address is
                    // null.
                    email = "feedback@mail.example";
                }
                intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                intent.setFlags(268435456);
                if (subject.length() > 0) {
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                }
                if (body.length() > 0) {
                    intent.putExtra("android.intent.extra.TEXT", body);
                }
                try {
                    // The intent goes first to the matching mail activity. If startActivity
                    // throws, a chooser is started with the same intent, and the feedback screen
                    // finishes in either case.
                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    ResolveInfo match = null;
                    // Prefer a Gmail activity when one can handle the intent
                    for (ResolveInfo candidate : list) {
                        // A candidate matches when its package ends in ".gm" or its lower-cased
                        // class name contains the mail app's name.
                        String packageName = candidate.activityInfo.packageName;
                        if (!packageName.endsWith(".gm")) {
                            String name = candidate.activityInfo.name;
                            String lowerName = name.toLowerCase(Locale.ROOT);
                            if (!lowerName.contains("gmail")) {
                                continue;
                            }
                        }
                        // The loop does not stop on a match, so with several matches the last one
                        // in query order is used.
                        match = candidate;
                    }
                    if (match != null) {
                        ActivityInfo activityInfo = match.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                    }
                    // With no match the intent keeps no explicit class, and the system resolves
                    // it.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent chooser = Intent.createChooser(intent, "Send email...");
                    activity.startActivity(chooser);
                }
                // The feedback screen closes right after the email is handed off, whichever path
                // started it.
                activity.finish();
                break;
            }
            default: {
                SelectMediaActivity activity = (SelectMediaActivity) host;
                Counter in = new Counter();
                // The count starts as the adapter's item count, which also counts empty slots.
                in.count = activity.getSelectedAdapter().getItemCount();
                // In album mode, and for a template's media places, only entries that hold media
                // count. For example, 5 slots with 3 filled give a count of 3, not 5.
                if (activity.albumOnly || activity.assetModel != null) {
                    in.count = 0;
                    // In album mode, or when an asset model is set, only entries with non-null
                    // media are counted.
                    for (MediaSelectItem entry : (List<MediaSelectItem>) activity.getSelectedAdapter().items) {
                        if (entry.media != null) {
                            in.count++;
                        }
                    }
                }

                // Messages are checked in order: no media gives the hint or generic prompt; album
                // mode with picRepeat and fewer than picNum asks for picNum. A non-zero
                // paramLimitMin that is not met asks for that minimum, and an empty string lets
                // the selection go on. For example, album mode with picRepeat, picNum 5 and 3
                // chosen asks for at least 5.
                String msg = in.count == 0 ?
                        (activity.assetHint ? activity.getString(R.string.select_media_hint) :
                                "Please select image or video!") :
                        (activity.albumOnly && activity.picRepeat
                                && in.count < activity.picNum) ?
                                activity.getString(R.string.select_media_at_least_limit, activity.picNum) :
                                (activity.paramLimitMin != 0 && in.count < activity.paramLimitMin) ?
                                        activity.getString(R.string.select_media_at_least_limit, activity.paramLimitMin) :
                                        "";

                String buttonText;

                // Any non-empty message stops here with an alert dialog and no further work.
                if (msg.length() > 0) {
                    buttonText = activity.getString(R.string.ok);
                    UiHelpersKt.showAlertDialog(activity, "Alert!!", msg, buttonText,
                            new DismissClickListener(3), null, null, true);
                } else {
                    // A loading dialog is stored on the activity and shown before the selection is
                    // processed.
                    activity.mediaLoader = new LoadingDialog(activity, null, 2, null);
                    activity.mediaLoader.show();
                    // DispatchTask(15, ...) receives the activity and the counter, so the final
                    // count goes to the next step.
                    DispatchTask album = new DispatchTask(15, activity, in);
                    // In album mode with an asset model, processItemsFrom starts at index 0 and
                    // gets the task, while every other case runs the task at once.
                    if (activity.albumOnly) {
                        AssetDataModel mediaData = activity.assetModel;
                        if (mediaData != null) {
                            activity.processItemsFrom(mediaData, 0, album);
                        } else {
                            album.invoke();
                        }
                    } else {
                        album.invoke();
                    }
                }
                break;
            }
        }
    }
}
