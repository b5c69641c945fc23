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

import app.common.DispatchAction;
import app.common.DispatchCallback;
import app.common.DispatchClickListener;
import app.connectivity.NoNetworkDialog;
import app.edit.EditHelper;
import app.editor.AlphaChangeListener;
import app.editor.BeatPointListener;
import app.editor.BeautyApplier;
import app.editor.FreezeListener;
import app.editor.GraffitiListener;
import app.editor.MediaResultHandler;
import app.editor.PlaybackSpeedListener;
import app.editor.FilterListUpdater;
import app.editor.MediaConfirmCallback;
import app.editor.VideoTrimListener;
import app.launcher.ActivityLauncher;
import app.media.BuildException;
import app.result.ResultAdapter;
import app.subtitle.edit.AlphaFragment;
import app.subtitle.edit.BeautyFragment;
import app.subtitle.edit.EditTabAction;
import app.subtitle.edit.FreezeFragment;
import app.subtitle.edit.GraffitiFragment;
import app.subtitle.edit.KadianPreviewFragment;
import app.subtitle.edit.MosaicFragment;
import app.subtitle.edit.ProportionFragment;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.FilterConfigFragment;
import app.subtitle.edit.VideoEditMenuFragment;
import app.subtitle.edit.WatermarkFragment;
import app.ui.DialogUtils;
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
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import analytics.AnalyticsTasks;
import app.activity.ActionDialog;
import app.activity.ExportDialog;
import app.activity.LoadingDialog;
import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.callback.ResultCallback;
import app.callback2.NoArgFunction;
import app.callbacks.DeferredAction;
import app.colorpicker.dialog.DismissClickListener;
import app.concat.StringConcat;
import app.config.RemoteConfigHolder;
import app.core2.ActionDispatcher;
import app.poster.editor.BannerHost;
import app.core2.CompleteListener;
import app.core2.UpdateManagerHolder;
import app.dialog.DialogHelper;
import app.dispatch3.DispatchTask;
import app.errors.ErrorHelper;
import app.home.category.ActivityCallback;
import app.home.category.HVideoFragment;
import app.media3.MediaUtils;
import app.menu.PopupHelper;
import app.player2.PlaybackController;
import app.playcore.PlayLogger;
import app.playcore.PostTask;
import app.playcore.UpdateTaskState;
import app.ads4.AppPreferences;
import app.refs.DispatchCounter;
import app.render.RenderTarget;
import app.selection.MediaEntry;
import app.statussaver.StatusSaverFragment;
import app.statussaver.VideoStatusFragment;
import app.support.SupportInfo;
import app.tasks.Controls;
import app.tasks.TaskHolder;
import app.text.CharSequenceUtils;
import app.text.StringUtils2;
import app.textjoin.TextConcat;
import app.ui.binding.SearchActivityBinding;
import app.ui.binding.StatusVideoFullBinding;
import app.updates.PlayCoreException;
import app.window.EdgeToEdge;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;
import com.inmobi.media.Z3;
import com.inmobi.media.l4;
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
 * Click listener for the video edit menu. It routes each view id to the matching editing action on
 * the hosting VideoEditActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * handleClick does not read action.
     */
    public final int action;
    public final Object host;

    public ClickDispatcher(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    /**
     * host must be a VideoEditMenuFragment, because the cast throws for any other type. Branches
     * that need the activity do nothing when menuListener is null.
     */
    private final void handleClick(View view) {
        final VideoEditMenuFragment fragment = (VideoEditMenuFragment) host;

        int id = view.getId();
        VideoEditActivity.EditMenuListener listener = fragment.menuListener;
        // menuActionPending is set for every click while a listener is attached. Only the mosaic,
        // watermark and freeze branches clear it.
        if (listener != null) {
            listener.this$0.menuActionPending = true;
        }
        // selectedMenuId is recorded for every click before dispatch, including ids that match no
        // branch.
        fragment.selectedMenuId = id;
        if (id == R.id.preview_toning) {
            VideoEditMenuFragment.trackOptionClick("Toning", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.pause();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                // This branch and most of the others read getAllMedia().get(0), so the scene must
                // hold at least one media item or the call throws.
                MediaObject object = currenScene.getAllMedia().get(0);
                Object tag = object.getTag();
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
                // The listeners receive imp and the fragment edits impCopy. Both are copies or
                // fresh objects, so the clip's stored param is never handed out directly.
                IMediaParamImp impCopy = imp.copy();
                FilterConfigFragment toningFragment = activity.cropController;
                if (toningFragment == null) {
                    toningFragment = new FilterConfigFragment();
                    activity.cropController = toningFragment;
                }
                toningFragment.filterParams = impCopy;
                toningFragment.filterChanged = false;
                // The change and confirm listeners are replaced on every open, so a reused
                // fragment never reports to the previous clip.
                toningFragment.mediaFilter = new FilterListUpdater(imp, object);
                activity.cropController.callback = new MediaConfirmCallback(activity, object, imp);
                activity.showFragment(activity.cropController);
            }
        } else if (id == R.id.preview_filter) {
            FragmentActivity activity = fragment.requireActivity();
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isNetworkAvailable()) {
                VideoEditMenuFragment.trackOptionClick("Filter", true);
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onFilter();
                }
            } else {
                (fragment.networkDialog = new NoNetworkDialog(baseActivity, "Cancel",
                        new DispatchAction(22, baseActivity, fragment))).show();
            }
        } else if (id == R.id.preview_effect) {
            FragmentActivity activity = fragment.requireActivity();
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isNetworkAvailable()) {
                VideoEditMenuFragment.trackOptionClick("Effect", true);
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onEffect();
                }
            } else {
                (fragment.networkDialog = new NoNetworkDialog(baseActivity, "Cancel",
                        new DispatchAction(22, baseActivity, fragment))).show();
            }
        } else if (id == R.id.preview_spilt) {
            VideoEditMenuFragment.trackOptionClick("Split", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.currentScene = activity.getCurrenScene();
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                int minDuration = activity.minSplitDuration;
                if (activity.currentScene == null) {
                    activity.currentScene = activity.getCurrenScene();
                }
                int[] range = activity.getSceneTimeRange(activity.selectedSceneIndex);
                int offset = activity.getCurrentPosition() - range[0];
                int durationMs = Utils.s2ms(activity.currentScene.getDuration());
                int minTotal = minDuration * 2;
                // The scene must fit two minimum pieces. With a minSplitDuration of 500 the scene
                // needs at least 1000 ms, and that total is what the toast reports.
                if (durationMs < minTotal) {
                    activity.getPreviewHolder().thumbnailBar.setIndex(activity.selectedSceneIndex);
                    String string = activity.getString(R.string.error_split_no, minTotal);
                    DialogUtils.showToast(activity, string);
                } else if (offset >= minDuration
                        && range[1] - activity.getCurrentPosition() >= minDuration) {
                    float offsetSeconds = Utils.ms2s(offset);
                    // The split point is the playhead offset from the scene start, converted by
                    // ms2s and multiplied by the clip's speed so it lands in source time. For
                    // example, an offset of 2000 ms at speed 2.0 gives a split 4 s past trimStart.
                    float splitTime = activity.currentScene.getAllMedia().get(0).getSpeed() * offsetSeconds;
                    Scene original = activity.currentScene;
                    int index = activity.selectedSceneIndex;
                    ArrayList scenes = activity.scenes;
                    if (original != null) {
                        // The copy is taken before the transition is cleared on the next line, so
                        // only the second half keeps the scene's original transition.
                        Scene scene = original.copy();
                        MediaObject object = original.getAllMedia().get(0);
                        original.setTransition(null);
                        // The first half keeps its trimStart and now ends at the split point.
                        object.setTimeRange(object.getTrimStart(), object.getTrimStart() + splitTime);
                        MediaObject secondHalf = scene.getAllMedia().get(0);
                        float trimEnd = secondHalf.getTrimEnd();
                        // An image has no source end of its own, so the second half ends at the
                        // scene's end from getSceneRange. A video keeps its existing trimEnd.
                        float end = Utils.isImage(secondHalf.copy())
                                ? EditHelper.getSceneRange(index, scenes)[1] : trimEnd;
                        secondHalf.setTimeRange(secondHalf.getTrimStart() + splitTime, end);
                        MediaObject background = original.getBackground();
                        if (background != null) {
                            MediaObject first = original.getAllMedia().get(0);
                            // When the background is the same file as the clip, its copy is
                            // trimmed to the second half's range so both stay in step. Any other
                            // background media is copied unchanged, and with no background media
                            // the colour is carried over.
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
                        // The first half stays at index and the second half is inserted right
                        // after it, so every later scene shifts up by one.
                        scenes.set(index, original);
                        scenes.add(index + 1, scene);
                    }
                    activity.selectedSceneIndex = -1;
                    View bottomMenu = activity.getPreviewHolder().bottomMenu;
                    // Any exception from setVisibility is swallowed, so the reload and the seek
                    // below still run.
                    try {
                        bottomMenu.setVisibility(View.VISIBLE);
                    } catch (Exception e) {}
                    VideoEditMenuFragment menuFragment = activity.currentPanel;
                    if (menuFragment != null) {
                        menuFragment.onBackPressed();
                    }
                    activity.reload(false);
                    activity.getPreviewHolder().epvPreview.seekTo(activity.lastPosition, 5);
                    // The seek bar is scaled by 1000, so a lastPosition of 3.5 becomes progress
                    // 3500.
                    activity.getPreviewHolder().seekBar.setProgress((int) (activity.lastPosition * 1000.0F));
                    activity.refreshPreview();
                    activity.getPreviewHolder().playButton.setImageResource(R.drawable.edit_music_play);
                } else {
                    activity.getPreviewHolder().thumbnailBar.setIndex(activity.selectedSceneIndex);
                    String string = activity.getString(R.string.error_split_error_1, minDuration);
                    DialogUtils.showToast(activity, string);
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
                // The default crop aspect is the current video view's width divided by its height.
                float aspectRatio = (float) activity.getPreviewHolder().epvPreview.getVideoWidth()
                        / activity.getPreviewHolder().epvPreview.getVideoHeight();
                int editIndex = activity.selectedSceneIndex;
                float progress = 0.0F;
                // progress stays 0 when editIndex is out of range, for example -1. The first scene
                // uses lastPosition directly, and later scenes measure from their own start
                // clamped at 0.
                if (editIndex >= 0 && editIndex < activity.scenes.size()) {
                    if (editIndex == 0) {
                        progress = activity.lastPosition;
                    } else {
                        float sceneStart = activity.getSceneStartTime(editIndex);
                        progress = Math.max(activity.lastPosition - sceneStart, 0.0F);
                    }
                }
                int requestCode = activity.cropRequestCode;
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
                // editIndex is taken from the current index, and speedMedia is always the first
                // media of the current scene.
                activity.selectedSceneIndex = activity.getCurrentIndex();
                activity.speedEditing = true;
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                Scene currenScene = activity.getCurrenScene();
                activity.speedMedia = currenScene.getAllMedia().get(0);
                SpeedFragment speedFragment = activity.speedFragment;
                if (speedFragment == null) {
                    Bundle bundle = new Bundle();
                    speedFragment = new SpeedFragment();
                    speedFragment.setArguments(bundle);
                    activity.speedFragment = speedFragment;
                }
                float speed = activity.speedMedia.getSpeed();
                speedFragment.speed = speed;
                // speed and originalSpeed both start at the clip's current speed. The ruler is
                // moved only when its seekbar already exists; otherwise only these fields are set.
                speedFragment.originalSpeed = speed;
                RulerSeekbar seekbar = speedFragment.seekbar;
                if (seekbar != null) {
                    seekbar.setProgress(SpeedFragment.speedToProgress(speed));
                    speedFragment.updateSpeedText();
                }
                activity.speedFragment.listener = new PlaybackSpeedListener(activity);
                activity.showFragment(activity.speedFragment);
            }
        } else if (id == R.id.preview_reverse) {
            VideoEditMenuFragment.trackOptionClick("Reverse", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                Scene scene = activity.getScene(activity.selectedSceneIndex);
                activity.currentScene = scene;
                MediaObject object = scene.getAllMedia().get(0);
                if (object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    activity.pause();
                    VideoOb ob = (VideoOb) object.getTag();
                    if (ob.getVideoObjectPack() == null) {
                        Scene editingScene = activity.currentScene;
                        // reversing stays set until DispatchCallback action 19 runs with the scene
                        // that was captured here. editingScene is cleared right after the call.
                        activity.reversing = true;
                        new ReverseHandler(activity)
                                .reverseVideo(editingScene, new DispatchCallback(19, activity, editingScene));
                        activity.currentScene = null;
                        activity.refreshPreview();
                    } else {
                        VideoObjectPack videoObjectPack = ob.getVideoObjectPack();
                        VideoOb packOb = (VideoOb) videoObjectPack.mediaObject.getTag();
                        // A fresh reverse is needed only when the stored pack is not reversed and
                        // the clip's rStart..rEnd reaches outside the range the stored reversed
                        // copy was made from. In every other case the existing pack is swapped in.
                        if (!videoObjectPack.isReverse
                                && (ob.rStart < videoObjectPack.originReverseStartTime
                                || ob.rEnd > videoObjectPack.originReverseEndTime)) {
                            // The clip reaches past the stored reversed copy, so reverse it again
                            Scene editingScene = activity.currentScene;
                            activity.reversing = true;
                            new ReverseHandler(activity)
                                    .reverseVideo(editingScene, new DispatchCallback(19, activity, editingScene));
                        } else {
                            float originReverseEndTime = videoObjectPack.originReverseEndTime;
                            // This mirrors the clip's range inside the stored reversed range. With
                            // originReverseEndTime 10 and ob at 2..5, packOb gets 5..8.
                            packOb.rStart = originReverseEndTime - ob.rEnd;
                            packOb.rEnd = originReverseEndTime - ob.rStart;
                            MediaObject objectCopy = object.copy();
                            ((VideoOb) objectCopy.getTag()).setVideoObjectPack(null);
                            // The speed is copied onto the pack media before nStart and nEnd
                            // divide by it, so the swapped clip plays at the same rate.
                            videoObjectPack.mediaObject.setSpeed(object.getSpeed());
                            // nStart and nEnd are the mirrored range divided by the speed,
                            // truncated to int. With speed 2 and a range of 5..8 they become 2 and
                            // 4.
                            packOb.nStart = (int) (packOb.rStart / videoObjectPack.mediaObject.getSpeed());
                            packOb.nEnd = (int) (packOb.rEnd / videoObjectPack.mediaObject.getSpeed());
                            packOb.setCropMode(ob.getCropMode());
                            // The new pack holds a copy of the current clip with its own pack
                            // cleared and isReverse flipped. The origin range is kept unchanged.
                            packOb.setVideoObjectPack(new VideoObjectPack(objectCopy, !videoObjectPack.isReverse,
                                    videoObjectPack.originReverseStartTime, videoObjectPack.originReverseEndTime));
                            MediaObject mediaObject = videoObjectPack.mediaObject;
                            float rStart = packOb.rStart;
                            float tStart = packOb.TStart;
                            // The mirrored range is shifted by TStart before it is applied as the
                            // media's time range.
                            mediaObject.setTimeRange(rStart + tStart, packOb.rEnd + tStart);
                            ReverseHandler.copyMediaParam(videoObjectPack.mediaObject, objectCopy);
                            Scene swapped = new Scene();
                            swapped.addMedia(videoObjectPack.mediaObject);
                            swapped.setTransition(activity.currentScene.getTransition());
                            Object packTag = videoObjectPack.mediaObject.getTag();
                            if (packTag instanceof VideoOb) {
                                ((VideoOb) packTag).setVideoObjectPack(null);
                            }
                            // The swapped clip replaces the scene at editIndex in a new Scene that
                            // keeps the old transition.
                            activity.scenes.set(activity.selectedSceneIndex, swapped);
                            activity.updateSceneList();
                            activity.selectScene(activity.selectedSceneIndex);
                            DialogUtils.showToastRes(activity, R.string.restore_original);
                            activity.currentScene = null;
                            activity.refreshPreview();
                        }
                    }
                } else {
                    // Only video media can be reversed. Any other type only gets a toast.
                    DialogUtils.showToastRes(activity, R.string.fix_video);
                }
            }
        } else if (id == R.id.preview_duration) {
            VideoEditMenuFragment.trackOptionClick("Duration", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                DurationFragment durationFragment = activity.durationFragment;
                if (durationFragment == null) {
                    durationFragment = DurationFragment.newInstance();
                    activity.durationFragment = durationFragment;
                }
                durationFragment.setScene(activity.getCurrenScene());
                activity.showFragment(activity.durationFragment);
            }
        } else if (id == R.id.preview_text) {
            fragment.performAction(new EditTabAction(fragment, 0));
        } else if (id == R.id.preview_trim) {
            VideoEditMenuFragment.trackOptionClick("Trim", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                Scene editingScene = activity.currentScene;
                if (editingScene == null) {
                    editingScene = activity.getCurrenScene();
                    activity.currentScene = editingScene;
                }
                // originalTrimEnd is recorded before trimming starts. The trim fragment receives a
                // copy, so the scene's media stays unchanged until VideoTrimListener acts.
                activity.originalTrimEnd = editingScene.getAllMedia().get(0).getTrimEnd();
                activity.trimming = true;
                Scene trimScene = activity.currentScene;
                int editIndex = activity.selectedSceneIndex;
                MediaObject object = trimScene.getAllMedia().get(0);
                MediaTrimFragment trimFragment = MediaTrimFragment.newInstance(object.copy());
                activity.mediaTrimFragment = trimFragment;
                if (trimFragment != null) {
                    trimFragment.setmListener(new VideoTrimListener(activity, editIndex, trimScene));
                }
                // The view and the shared virtualVideo are reset before the single trim scene is
                // added. Otherwise the full project would stay loaded alongside it.
                activity.getPreviewHolder().epvPreview.reset();
                activity.virtualVideo.reset();
                // The preview is rebuilt from an untrimmed copy running from 0 to
                // getIntrinsicDuration, so the trim fragment can offer the whole source. The old
                // trimStart is saved first so the playhead can return to it.
                MediaObject fullMedia = object.copy();
                float trimStart = fullMedia.getTrimStart();
                fullMedia.setTimeRange(0.0F, fullMedia.getIntrinsicDuration());
                Scene scene = new Scene();
                int backgroundColor = activity.currentScene.getBackgroundColor();
                // Integer.MIN_VALUE in getBackgroundColor means there is no colour, and then the
                // background media is used.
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
                // An aspect ratio of 0 is set before the rebuild.
                activity.getPreviewHolder().epvPreview.setPreviewAspectRatio(0.0F);
                try {
                    if (false) {
                        throw (BuildException) null;
                    }
                    VirtualVideo previewVideo = activity.virtualVideo;
                    if (previewVideo != null) {
                        previewVideo.build(activity.getPreviewHolder().epvPreview);
                    }
                } catch (BuildException e) {
                    e.printStackTrace();
                }
                // The playhead returns to the clip's old trimStart within the full-length preview.
                activity.seekTo(trimStart);
                activity.hideViews();
                activity.showFragment(activity.mediaTrimFragment);
            }
        } else if (id == R.id.preview_sort) {
            VideoEditMenuFragment.trackOptionClick("Sort", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.stop();
                // The scene list reaches SortMediaActivity through WeakDataHolder under
                // "intent_extra_scene", not as an intent extra. The sorted result comes back
                // through MediaResultHandler mode 4 with code 26.
                WeakDataHolder.getInstance().saveData("intent_extra_scene", activity.scenes);
                int onlyAlbum = activity.onlyAlbum;
                MediaResultHandler resultHandler = new MediaResultHandler(activity, 4);
                Intent intent = new Intent(activity, SortMediaActivity.class);
                intent.putExtra("only_album", onlyAlbum);
                ActivityLauncher activityLauncher = activity.getActivityLauncher();
                // Without an ActivityLauncher no sort screen opens, but playback has already been
                // stopped.
                if (activityLauncher != null) {
                    activityLauncher.launch(intent, new ResultAdapter(resultHandler, 26));
                }
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                new Intent(activity, SortMediaActivity.class).putExtra("only_album", activity.onlyAlbum);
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
                activity.copying = true;
                activity.selectedSceneIndex = activity.getCurrentIndex();
                Scene scene = new Scene();
                for (MediaObject object : activity.currentScene.getAllMedia()) {
                    scene.addMedia(object.copy());
                }
                // Each media in the scene is copied, and the duplicate is inserted at editIndex,
                // so it lands before the original.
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
                // Each press subtracts 90 with no wrap, so the angle goes 0, -90, -180, -270, -360
                // and so on.
                object.setShowAngle(object.getShowAngle() - 90);
                Object tag = currenScene.getTag();
                ExtSceneParam param;
                if (tag instanceof ExtSceneParam) {
                    param = (ExtSceneParam) tag;
                    MediaObject background = currenScene.getBackground();
                    // The background turns with the clip only when a blur is set (not -1) and
                    // there is background media. The angle is always stored in the scene's
                    // ExtSceneParam, which is created when the tag is not one.
                    if (param.getBgBlur() != -1.0F && background != null) {
                        // The background angle uses integer arithmetic, % 360 / 90 * 90. This
                        // keeps a multiple of 90 inside (-360, 360); for example -450 becomes -90.
                        background.setShowAngle(object.getShowAngle() % 360 / 90 * 90);
                        currenScene.setBackground(background);
                        activity.virtualVideo.updateScene(currenScene, true);
                    }
                } else {
                    param = new ExtSceneParam();
                    currenScene.setTag(param);
                }
                param.setAngle(object.getShowAngle());
                object.refresh();
                activity.seekTo(activity.lastPosition);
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
                // false flips vertically and true flips horizontally. refreshMedia then updates
                // the preview for this scene.
                EditHelper.flip(object, false);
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
                EditHelper.flip(object, true);
                menuListener.refreshMedia(currenScene, object);
            }
        } else if (id == R.id.preview_delete) {
            VideoEditMenuFragment.trackOptionClick("Delete", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                // editIndex keeps any existing selection and falls back to the current index only
                // when it is -1. The removal itself happens in DispatchClickListener action 7
                // after confirming; cancel does nothing.
                if (activity.selectedSceneIndex == -1) {
                    activity.selectedSceneIndex = activity.getCurrentIndex();
                }
                activity.pause();
                DialogUtils.showAlert(activity, R.string.alert, R.string.remove_item, R.string.sure,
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
                if (activity.collageController == null) {
                    Bundle bundle = new Bundle();
                    AlphaFragment alphaFragment = new AlphaFragment();
                    alphaFragment.setArguments(bundle);
                    activity.collageController = alphaFragment;
                }
                List<MediaObject> allMedia = activity.currentScene.getAllMedia();
                AlphaFragment alphaFragment = activity.collageController;
                // The fragment's alpha comes from the first media of editingScene, which is filled
                // from the current scene when it is null.
                float alpha = alphaFragment.alpha = allMedia.get(0).getAlpha();
                RangeSeekBar seekBar = alphaFragment.seekBar;
                if (seekBar != null) {
                    // Alpha maps linearly onto the seek bar. With a max of 100 and an alpha of 0.6
                    // the progress is 60.
                    seekBar.setProgress((int) (seekBar.getMaxProgress() * alpha));
                }
                activity.collageController.listener = new AlphaChangeListener(activity);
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
                if (object != null) {
                    boolean isVideo = object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE;
                    MediaResultHandler resultHandler = new MediaResultHandler(activity, 3);
                    // The picker opens in mode 1 for a video and mode 2 for anything else. The
                    // result goes to MediaResultHandler mode 3, and editingScene is cleared right
                    // after the launch.
                    if (isVideo) {
                        SelectMediaActivity.Launcher.open(1, activity, resultHandler, false, false);
                    } else {
                        SelectMediaActivity.Launcher.open(2, activity, resultHandler, false, false);
                    }
                    activity.currentScene = null;
                }
            }
        } else if (id == R.id.preview_kadian) {
            // This branch uses the listener read at the top and sets no flag.
            if (listener != null) {
                VideoEditActivity activity = listener.this$0;
                activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
                if (activity.layoutController == null) {
                    Bundle bundle = new Bundle();
                    KadianPreviewFragment beatFragment = new KadianPreviewFragment();
                    beatFragment.setArguments(bundle);
                    activity.layoutController = beatFragment;
                }
                VirtualVideo beatVirtualVideo = activity.previewVideo;
                if (beatVirtualVideo == null) {
                    beatVirtualVideo = new VirtualVideo();
                    activity.previewVideo = beatVirtualVideo;
                }
                // The beat VirtualVideo is created once and then reset and reloaded with the
                // current scenes on every open.
                beatVirtualVideo.reset();
                activity.loadScenes(activity.previewVideo);
                activity.layoutController.virtualVideo = activity.previewVideo;
                activity.layoutController.listener = new BeatPointListener(activity);
                activity.hideViews();
                activity.showFragment(activity.layoutController);
            }
        } else if (id == R.id.preview_anim) {
            fragment.performAction(new EditTabAction(fragment, 1));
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
                // The beauty config is taken out of a copy of the filter list. BeautyApplier gets
                // the remaining filters and the media, so the media's own list is not edited here.
                List<VisualFilterConfig> filterList = object.getFilterList();
                ArrayList<VisualFilterConfig> list = new ArrayList<>();
                if (filterList != null && filterList.size() > 0) {
                    list.addAll(filterList);
                }
                VisualFilterConfig config = EditHelper.findBeautyConfig(list);
                list.remove(config);
                activity.beautyFragment.setConfig(config);
                activity.beautyFragment.listener = new BeautyApplier(activity, object, list);
                activity.showFragment(activity.beautyFragment);
                activity.hideViews();
            }
        } else if (id == R.id.rb_graffiti) {
            VideoEditMenuFragment.trackMainOption(fragment, "Graffiti");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.getPreviewHolder().scrollView.setScroll(false);
                activity.getPreviewHolder().scrollView.setVisibility(View.GONE);
                GraffitiFragment graffitiFragment = activity.graffitiController;
                if (graffitiFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Small_function", false);
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    graffitiFragment = new GraffitiFragment();
                    graffitiFragment.setArguments(bundle);
                    activity.graffitiController = graffitiFragment;
                }
                // The graffiti fragment is reused. Its layout and listener are reassigned on every
                // open.
                graffitiFragment.graffitiLayout = activity.getPreviewHolder().graffitiLayout;
                activity.graffitiController.listener = new GraffitiListener(activity);
                activity.pause();
                activity.graffitiController.editing = true;
                activity.showFragment(activity.graffitiController);
            }
        } else if (id == R.id.rb_music) {
            VideoEditMenuFragment.trackMainOption(fragment, "Music");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.this$0.openMusic();
            }
        } else if (id == R.id.rb_mv) {
            fragment.performAction(new EditTabAction(fragment, 2));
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
            fragment.performAction(new EditTabAction(fragment, 3));
        } else if (id == R.id.rb_word) {
            fragment.performAction(new EditTabAction(fragment, 4));
        } else if (id == R.id.rb_mosaic) {
            VideoEditMenuFragment.trackMainOption(fragment, "Mosaic");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.hideViews();
                activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
                activity.pause();
                MosaicFragment mosaicFragment = activity.mosaicFragment;
                if (mosaicFragment == null) {
                    mosaicFragment = new MosaicFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Small_function", false);
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    mosaicFragment.setArguments(bundle);
                    activity.mosaicFragment = mosaicFragment;
                }
                mosaicFragment.squareSelected = true;
                ImageView squareIcon = mosaicFragment.squareIcon;
                if (squareIcon != null) {
                    squareIcon.setImageResource(R.drawable.mosaic_square_n);
                }
                activity.mosaicFragment.listener = activity.mosaicListener;
                activity.showFragment(activity.mosaicFragment);
                // Mosaic, watermark and freeze clear menuActionPending again, after it was set at
                // the top of handleClick.
                activity.menuActionPending = false;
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
                watermarkFragment.watermarkLayout = activity.getPreviewHolder().watermarkLayout;
                activity.showFragment(activity.backgroundController);
                activity.menuActionPending = false;
            }
        } else if (id == R.id.preview_dg_effect) {
            VideoEditMenuFragment.trackOptionClick("Freeze", true);
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                VideoEditActivity activity = menuListener.this$0;
                activity.freezeEditing = true;
                ArrayList freezeBackup = activity.freezeBackup;
                ArrayList scenesBackup = activity.scenesBackup;
                ArrayList scenes = activity.scenes;
                // scenesBackup holds the same Scene objects as scenes, while freezeBackup below
                // holds copies of each one. Both are cleared before they are filled, so earlier
                // backups do not pile up.
                scenesBackup.clear();
                activity.freezeItemsBackup.clear();
                scenesBackup.addAll(scenes);
                // The old list is cleared and then replaced by a newly collected list.
                activity.freezeItemsBackup = EditHelper.collectFreezeItems(scenes);
                activity.getPreviewHolder().epvPreview.setAutoRepeat(false);
                FreezeFragment freezeFragment = activity.freezeFragment;
                if (freezeFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    bundle.putBoolean("Small_function", false);
                    freezeFragment = new FreezeFragment();
                    freezeFragment.setArguments(bundle);
                    activity.freezeFragment = freezeFragment;
                }
                freezeFragment.callback = activity.freezeCallback;
                freezeBackup.clear();
                int size = scenes.size();
                for (int i = 0; i < size; i++) {
                    freezeBackup.add(((Scene) scenes.get(i)).copy());
                }
                activity.freezeChanged = false;
                ArrayList list = EditHelper.collectFreezeItems(scenes);
                ArrayList freezeItems = activity.freezeFragment.freezeItems;
                // The fragment's freezeItems list is emptied and refilled in place, because the
                // fragment keeps that list reference.
                freezeItems.clear();
                if (list.size() > 0) {
                    freezeItems.addAll(list);
                }
                activity.freezeFragment.listener = new FreezeListener(activity);
                activity.showFragment(activity.freezeFragment);
                activity.hideViews();
                activity.menuActionPending = false;
            }
        } else if (id == R.id.rb_overlay) {
            VideoEditMenuFragment.trackMainOption(fragment, "Overlay");
            VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
            if (menuListener != null) {
                menuListener.onOverlay();
            }
        } else if (id == R.id.rb_filter) {
            FragmentActivity activity = fragment.requireActivity();
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isNetworkAvailable()) {
                VideoEditMenuFragment.trackMainOption(fragment, "Filter");
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onFilter();
                }
            } else {
                (fragment.networkDialog = new NoNetworkDialog(baseActivity, "Cancel",
                        new DispatchAction(22, baseActivity, fragment))).show();
            }
        } else if (id == R.id.rb_sticker) {
            fragment.performAction(new EditTabAction(fragment, 5));
        } else if (id == R.id.rb_effect) {
            FragmentActivity activity = fragment.requireActivity();
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isNetworkAvailable()) {
                VideoEditMenuFragment.trackMainOption(fragment, "Effect");
                VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
                if (menuListener != null) {
                    menuListener.onEffect();
                }
            } else {
                (fragment.networkDialog = new NoNetworkDialog(baseActivity, "Cancel",
                        new DispatchAction(22, baseActivity, fragment))).show();
            }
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
                activity.openSoundEffect();
            }
        } else if (id == R.id.rb_partedit) {
            VideoEditMenuFragment.trackMainOption(fragment, "Media Edit");
            fragment.showPartEdit();
        } else if (id == R.id.rb_voice) {
            if (listener != null) {
                listener.this$0.openMusic();
            }
        } else if (id == R.id.rb_cancel) {
            // Selection and the bottom menu are reset only when part edit was open and
            // menuFragment exists. partEditOpen is always cleared and menu 2 is always shown.
            if (fragment.partEditOpen && listener != null) {
                VideoEditActivity activity = listener.this$0;
                if (activity.currentPanel != null) {
                    activity.selectedSceneIndex = -1;
                    activity.getPreviewHolder().thumbnailBar.setIndex(activity.selectedSceneIndex);
                    View bottomMenu = activity.getPreviewHolder().bottomMenu;
                    try {
                        bottomMenu.setVisibility(View.VISIBLE);
                    } catch (Exception e) {}
                }
            }
            fragment.partEditOpen = false;
            fragment.switchMenu(2);
        }
        // After every id, matched or not, the scroll view is hidden with scrolling disabled
        // whenever a menu listener is set.
        VideoEditActivity.EditMenuListener menuListener = fragment.menuListener;
        if (menuListener != null) {
            VideoEditActivity videoEditActivity = menuListener.this$0;
            videoEditActivity.getPreviewHolder().scrollView.setScroll(false);
            videoEditActivity.getPreviewHolder().scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The host must be of the type the action expects, otherwise the cast throws
     * ClassCastException. Any action number above 28 is handled as the media-selection confirm.
     */
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AlertHelper alert = (AlertHelper) host;
                EditText input = alert.inputField;
                if (input != null) {
                    Editable et = input.getText();
                    // Focus is moved to the input only when the clicked view held it, so clearing
                    // does not steal focus from elsewhere.
                    if (v.hasFocus()) {
                        alert.inputField.requestFocus();
                    }
                    if (et != null) {
                        et.clear();
                    }
                    // The callback runs only when an input field exists.
                    alert.onCleared();
                }
                break;
            }
            case 1: {
                ((ClickAction) host).execute();
                break;
            }
            case 2: {
                PasswordToggleHolder t = (PasswordToggleHolder) host;
                TextView view = t.passwordField;
                if (view != null) {
                    // The cursor position is read before the transformation changes, so it can be
                    // put back afterwards. A negative value means there is no selection, and it is
                    // not restored.
                    int selectionStart = view.getSelectionEnd();
                    boolean isHideShowPass = t.passwordField != null &&
                            t.passwordField.getTransformationMethod()
                                    instanceof PasswordTransformationMethod;
                    // Each click flips the field between masked and plain text.
                    if (isHideShowPass) {
                        t.passwordField.setTransformationMethod(null);
                    } else {
                        t.passwordField.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selectionStart >= 0) {
                        t.passwordField.setSelection(selectionStart);
                    }
                    t.onToggled();
                }
                break;
            }
            case 3: {
                SaveTemplateActivity ctx = (SaveTemplateActivity) host;
                ctx.onBackPressed();
                break;
            }
            case 4: {
                CustomSplashActivity activity = (CustomSplashActivity) host;
                if (activity.splashTimer != null) {
                    activity.splashTimer.onFinish();
                }
                break;
            }
            case 5: {
                com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 e =
                        (com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) host;
                e.wfanqkqiakpxkorcinhmijsmynosipbg();
                PopupHelper helper = e.ownwswrqbcovigvszjmexenedcvdjnsd.popup;
                // A menu that is already showing is left alone. Showing it needs an anchor,
                // otherwise this fails.
                if (!helper.isShowing()) {
                    if (helper.anchor != null) {
                        helper.show(0, 0, false, false);
                    } else {
                        ErrorHelper.fail("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
            case 6: {
                BaseUpdateCheckActivity activity = (BaseUpdateCheckActivity) host;
                ActionDispatcher binding = (ActionDispatcher) activity.getUpdateManager();
                UpdateManagerHolder in = binding.updateManager;
                String packageName = binding.context.getPackageName();
                UpdateTaskState state = in.taskState;
                // With no task state, the update cannot complete. The returned task fails with a
                // PlayCoreException carrying -9 and is never posted.
                if (state == null) {
                    PlayLogger playLogger = UpdateManagerHolder.logger;
                    Object[] objArr = {-9};
                    // Level 6 is ERROR, so the failure is logged only when the "PlayCore" tag
                    // allows errors.
                    if (Log.isLoggable("PlayCore", 6)) {
                        PlayLogger.log(playLogger.tag, "onError(%d)", objArr);
                    }
                    Tasks.izjxnxcdfycewtznagbrnegndghjpvro(new PlayCoreException(-9));
                } else {
                    PlayLogger logger = UpdateManagerHolder.logger;
                    logger.logDebug("completeUpdate(%s)", packageName);
                    final TaskCompletionSource tCS = new TaskCompletionSource();
                    TaskCompletionSource taskCompletionSource = tCS;
                    CompleteListener block =
                            new CompleteListener(in, tCS,
                                    taskCompletionSource, packageName);
                    PostTask task = new PostTask(state,
                            block.completionSource, taskCompletionSource, block);
                    // Completion runs on the state's handler thread, not on the click thread.
                    state.handler().post(task);
                }
                break;
            }
            case 7: {
                HVideoFragment fragment = (HVideoFragment) host;
                FragmentActivity req = fragment.requireActivity();
                // Only MainActivity shows an ad first and continues through the callback. Any
                // other host opens the project screen directly.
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
                SearchActivity activity = (SearchActivity) host;
                ((SearchActivityBinding) activity.getBinding()).toolbar.clearSearch();
                BannerHost.start(activity, activity.getSearchEditText());
                break;
            }
            case 9: {
                QuotesHomeActivity activity = (QuotesHomeActivity) host;
                AnalyticsTasks.trackEvent(
                        AnalyticsTasks.INSTANCE,
                        AnalyticsEvent.QUOTE_CREATE_CLICK,
                        null, null, null, null, null, null, null, null, 510);
                EdgeToEdge.relaunchActivity(activity, QuoteCreateActivity.class, false);
                break;
            }
            case 10: {
                StatusSaverFragment fragment = (StatusSaverFragment) host;
                int i = Build.VERSION.SDK_INT;
                // Below API 30 this click does nothing; the tree picker is only opened from API 30
                // on.
                if (i >= 30) {
                    FragmentActivity activity = fragment.requireActivity();
                    Object systemService = activity.getSystemService("storage");
                    StorageManager storageManager = (StorageManager) systemService;
                    Intent createOpenDocumentTreeIntent =
                            storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The status folder path has every "/" encoded as "%2F", so "/Android/media/…"
                    // becomes "%2FAndroid%2Fmedia%2F…"; it is appended after "%3A", an encoded
                    // ":", to form one document id.
                    String replace = StringUtils2.replace(
                            StringUtils2.concat("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"),
                            "/", "%2F");
                    // The picker's own initial URI has "/root/" swapped for "/document/" so that
                    // the encoded folder path can be appended to it as a document URI.
                    String documentUri = StringUtils2.replace(
                            String.valueOf(createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")),
                            "/root/", "/document/");
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI",
                            Uri.parse(documentUri + "%3A" + replace));
                    // 65 is read-URI permission (1) plus persistable-URI permission (64), so the
                    // granted folder can be kept after the picker closes.
                    createOpenDocumentTreeIntent.setFlags(65);
                    createOpenDocumentTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED",
                            true);
                    // The picked folder comes back through the fragment's onActivityResult with
                    // request code 243.
                    fragment.startActivityForResult(createOpenDocumentTreeIntent, 243);
                }
                break;
            }
            case 11: {
                StatusSaverHomeActivity activity = (StatusSaverHomeActivity) host;
                // 8 is View.GONE. Both progress and placeholder are hidden before the preference
                // is stored.
                activity.getBinding2().progress.setVisibility(8);
                activity.getBinding2().placeholder.setVisibility(8);
                AppPreferences preferences = MediaUtils.getPreferences(activity);
                preferences.appStartCountStore.set(preferences,
                        AppPreferences.$$delegatedProperties[10], Boolean.TRUE);
                break;
            }
            case 12: {
                VideoStatusFragment fragment = (VideoStatusFragment) host;
                // A missing player takes the else branch. Pausing stops looping and shows the
                // overlay, and otherwise looping is restored and the overlay is hidden.
                if (fragment.slider != null && fragment.slider.isPlaying()) {
                    if (fragment.slider != null) {
                        fragment.slider.setLooping(false);
                    }
                    StatusVideoFullBinding holder = fragment.holder;
                    if (holder != null && holder.view != null) {
                        try {
                            holder.view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    if (fragment.slider != null) {
                        fragment.slider.setLooping(true);
                    }
                    StatusVideoFullBinding holder = fragment.holder;
                    if (holder != null && holder.view != null) {
                        holder.view.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 13: {
                ((View.OnClickListener) host).onClick(v);
                break;
            }
            case 14: {
                Ao.a((Bo) host, v);
                break;
            }
            case 15: {
                Z3.a((Z3) host, v);
                break;
            }
            case 16: {
                l4.a((l4) host, v);
                break;
            }
            case 17: {
                MusicPickActivity activity = (MusicPickActivity) host;
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                Intent intent2 = Intent.createChooser(intent, "Music pick...");
                ActivityLauncher launcher = activity.getActivityLauncher();
                if (launcher != null) {
                    // The chooser is launched, but the callback keeps the plain pick intent.
                    // Without a launcher nothing opens.
                    launcher.launch(intent2, new ResultCallback(18, activity, intent));
                }
                break;
            }
            case 18: {
                ActionDialog holder = (ActionDialog) host;
                // The item's action runs before the dialog is dismissed.
                holder.item.invoke();
                holder.dismiss();
                break;
            }
            case 19: {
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
                ClipData clip = ClipData.newPlainText("VidoApp", "#VidoApp #MadeByVido");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                // 0 is Toast.LENGTH_SHORT. The toast shows even when no clipboard service was
                // returned.
                Toast.makeText(activity, "Hashtag copied to clipboard", 0).show();
                break;
            }
            case 21: {
                NoArgFunction listener = (NoArgFunction) host;
                listener.invoke();
                break;
            }
            case 22: {
                TaskHolder task = (TaskHolder) host;
                String enterDescription = task.fullScreenEnterContentDescription;
                Drawable enterDrawable = task.fullScreenEnterDrawable;
                String exitDescription = task.fullScreenExitContentDescription;
                Drawable exitDrawable = task.fullScreenExitDrawable;
                // Without a full-screen listener the click changes nothing.
                if (task.fullScreenListener != null) {
                    boolean oldValue = task.isFullScreen;
                    // The flag flips before the buttons are updated. The first button reads the
                    // old value and the second the new one, so both end up with the same icon.
                    task.isFullScreen = !oldValue;
                    if (task.fullScreenButton != null) {
                        if (!oldValue) {
                            task.fullScreenButton.setImageDrawable(exitDrawable);
                            task.fullScreenButton.setContentDescription(exitDescription);
                        } else {
                            task.fullScreenButton.setImageDrawable(enterDrawable);
                            task.fullScreenButton.setContentDescription(enterDescription);
                        }
                    }
                    if (task.minimalFullScreenButton != null) {
                        if (task.isFullScreen) {
                            task.minimalFullScreenButton.setImageDrawable(exitDrawable);
                            task.minimalFullScreenButton.setContentDescription(exitDescription);
                        } else {
                            task.minimalFullScreenButton.setImageDrawable(enterDrawable);
                            task.minimalFullScreenButton.setContentDescription(enterDescription);
                        }
                    }
                    if (task.fullScreenListener != null) {
                        task.fullScreenListener.onFullScreenModeChanged(task.isFullScreen);
                    }
                }
                break;
            }
            case 23: {
                TaskHolder outer = ((TaskHolder.Child) host).outer;
                if (outer.controller != null) {
                    if (((PlaybackController) outer.controller).isSupported(29)) {
                        RenderTarget baseTrackSelection = outer.controller.getSurface();
                        outer.controller.setTextureView(baseTrackSelection.getVideoSize()
                                .clearOverrides(1).setRepeatMode(1).getItem());
                        // After the override is cleared, the settings row shows the "auto" label.
                        outer.settingsAdapter.items[1] = outer.getResources().getString(R.string.exo_track_selection_auto);
                        outer.dialog.dismiss();
                    }
                }
                break;
            }
            case 24: {
                TaskHolder.Row row = (TaskHolder.Row) host;
                TaskHolder holder = row.outer;
                // Row 0 opens the first settings list, row 1 the track list, and any other row
                // closes the dialog.
                switch (row.getAdapterPosition()) {
                    case 0:
                        holder.showSettingsWindow(
                                holder.resultLauncher,
                                holder.settingsButton);
                        break;
                    case 1:
                        holder.showSettingsWindow(
                                holder.trackAdapter,
                                holder.settingsButton);
                        break;
                    default:
                        holder.dialog.dismiss();
                }
                break;
            }
            case 25: {
                TaskHolder outer = ((TaskHolder.Check) host).outer;
                if (outer.controller != null) {
                    if (((PlaybackController) outer.controller).isSupported(29)) {
                        RenderTarget baseTrackSelection = outer.controller.getSurface();
                        outer.controller.setTextureView(baseTrackSelection.getVideoSize().clearOverrides(3).getPlaybackInfo().getItem());
                        outer.dialog.dismiss();
                    }
                }

                break;
            }
            case 26: {
                Controls controls = (Controls) host;
                controls.resetHideCallbacks();
                // Hide callbacks reset for every click, but only the two overflow ids start an
                // animation.
                if (v.getId() == R.id.exo_overflow_show) {
                    controls.show.start();
                } else {
                    if (v.getId() == R.id.exo_overflow_hide) {
                        controls.hide.start();
                    }
                }
                break;
            }
            case 27: {
                handleClick(v);
                break;
            }
            case 28: {
                FeedbackActivity activity = (FeedbackActivity) host;
                String deviceInfo = StringConcat.concatToString("Device Info:\nOS Version: ",
                        System.getProperty("os.version"), "(", Build.VERSION.INCREMENTAL, ")");
                int apiLevel = Build.VERSION.SDK_INT;
                String details = StringConcat.concatToBuilder(TextConcat.concat(new StringBuilder(deviceInfo)
                                .append("\nOS API Level: ").append(apiLevel).toString(), "\nDevice: ", Build.DEVICE),
                        "\nModel (and Product): ", Build.MODEL, " (", Build.PRODUCT).append(")").toString();
                String subject = "Vido App - "
                        .concat(activity.getBinding().suggestionOption.isChecked() ? "Suggestion" : "Report/Issue");
                Editable text = activity.getBinding().messageInput.getText();
                CharSequence message = text != null ? CharSequenceUtils.trim(text) : null;
                // Four blank lines separate the device details from the user's trimmed message.
                String body = new StringBuilder(details).append("\n\n\n\n").append((Object) message).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                RemoteConfigHolder remoteConfig = activity.getApp().remoteConfig;
                SupportInfo supportInfo;
                String email;
                // Fall back to the built-in address when no support address is configured
                if (remoteConfig == null
                        || (supportInfo = remoteConfig.getSupportInfo()) == null
                        || (email = supportInfo.getEmail()) == null) {
                    email = "feedback@mail.example";
                }
                intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                // Subject and body are attached only when non-empty.
                if (subject.length() > 0) {
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                }
                if (body.length() > 0) {
                    intent.putExtra("android.intent.extra.TEXT", body);
                }
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    ResolveInfo match = null;
                    // Prefer a Gmail activity when one can handle the intent
                    for (ResolveInfo candidate : list) {
                        String packageName = candidate.activityInfo.packageName;
                        // A candidate counts if its package ends in ".gm" or its class name
                        // contains "gmail", compared case-insensitively.
                        if (!StringUtils2.endsWith(packageName, ".gm", false)) {
                            String name = candidate.activityInfo.name;
                            String lowerName = name.toLowerCase(Locale.ROOT);
                            if (!CharSequenceUtils.contains(lowerName, "gmail", false)) {
                                continue;
                            }
                        }
                        match = candidate;
                    }
                    // With no match the intent stays implicit, and the system picks the handler.
                    if (match != null) {
                        ActivityInfo activityInfo = match.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent chooser = Intent.createChooser(intent, "Send email...");
                    activity.startActivity(chooser);
                }
                // The feedback screen closes whichever way the email was started.
                activity.finish();
                break;
            }
            default: {
                SelectMediaActivity activity = (SelectMediaActivity) host;
                DispatchCounter in = new DispatchCounter();
                in.count = activity.getSelectedAdapter().getItemCount();
                // In album mode only entries that hold media count. For example, 5 slots with 3
                // filled give a count of 3, not 5.
                if (activity.albumOnly) {
                    in.count = 0;
                    for (MediaEntry entry : (List<MediaEntry>) activity.getSelectedAdapter().items) {
                        if (entry.media != null) {
                            in.count++;
                        }
                    }
                }

                // Checks run in order: nothing selected, then too few album pictures, then below
                // the lower limit. An empty string means the selection is accepted. For example,
                // albumOnly with picRepeat, picNum 4 and 3 pictures gives the "at least 4"
                // message.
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

                if (msg.length() > 0) {
                    buttonText = activity.getString(R.string.ok);
                    DialogHelper.showAlertDialog(activity, "Alert!!", msg, buttonText,
                            new DismissClickListener(3), null, null, 64);
                } else {
                    // The loading dialog is stored on the activity and shown before the work
                    // starts.
                    activity.mediaLoader = new LoadingDialog(activity, null, 2, null);
                    activity.mediaLoader.show();
                    // The task receives the same counter that was used for validation.
                    DispatchTask album = new DispatchTask(15, activity, in);
                    if (activity.albumOnly) {
                        AssetDataModel mediaData = activity.assetModel;
                        if (mediaData != null) {
                            // When an asset model exists, its items are processed first and the
                            // task runs afterwards through the deferred action. Otherwise the task
                            // runs at once.
                            activity.processItemsFrom(mediaData, 0, new DeferredAction(album, 13));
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
