package app.download2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

import app.media.core.WindowInsetsListener;
import app.media.core.MediaListener;

import app.editor.handler.EmptyMap;

import app.ui.ButtonStyler;

import com.core.models.Scene;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.inmobi.media.V1;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.listener.IThumbNailListener;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.poster.ui.base.BaseActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.ve.activity.SortMediaActivity;
import com.dralatro.ve.activity.TrimMediaActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import app.dispatch6.ItemSelection;

import app.media.scan.BannerAdManager;
import app.media.delete.BindingFragment;
import app.media.scan.FrameStats;

import app.dialog.DialogHelper;

import app.sdkinfo.SdkInfo;
import app.sdkinfo.SdkVersionProvider;

import app.coordinator.SdkVersionProviderHolder;

import app.dispatch7.MediaRequest;
import app.dispatch7.RequestInfo;

import app.project.action.ProjectUpdateAction;

import analytics.ShareAnalytics;
import app.callback2.OneArgFunction;
import app.download3.RatioAdapter;
import app.editor.VideoEditAction;
import app.events.DatabaseTask;
import app.file.MediaItemFile;
import app.gallery.MediaItemHolder;
import app.photo.MediaItemData;
import app.playback.PlaybackEvent;
import app.playback.PlaybackStatsCollector;
import app.media.scan.DeleteDialogClickListener;
import app.media.scan.PhotoToolFragment;
import app.media.scan.VideoToolFragment;
import app.ads7.MediaSelectAction;
import text.spans.TextLayout2;
import app.video.PlaybackTimer;

/**
 * One object serves many callback interfaces; kind picks the branch and target is cast to that
 * branch's type on every call. A kind a method does not list falls into its default branch, so
 * kind and target type must be chosen together or the cast throws ClassCastException.
 */
public final class MediaActionHandler
        implements app.download4.ResultCallback,
        app.coordinator.PlayerListener, Continuation, IThumbNailListener,
        app.store.StoreFunction, OnSuccessListener,
        SdkVersionProvider, BannerAdManager,
        app.events.EventCallback,
        app.search.adapter.ItemActionListener, OnItemClickListener,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        app.audio.BeatInfoListener {

    public final int kind;
    public final Object target;

    /**
     * Only target is kept; event, requestInfo, error and canceled are ignored, and kind is fixed
     * at 19 to match the payload branch in invoke.
     */
    public MediaActionHandler(PlaybackEvent event, RequestInfo requestInfo, MediaRequest target, IOException error,
            boolean canceled) {
        this.kind = 19;
        this.target = target;
    }

    public MediaActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MediaActionHandler(PlaybackEvent event, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MusicPickActivity musicPickActivity = (MusicPickActivity) this.target;
        MusicPickActivity.Companion companion = MusicPickActivity.Companion;
        // The tab title comes from the pager adapter at the same index, so tabs and pages must
        // stay in the same order.
        CharSequence pageTitle = musicPickActivity.getPagerAdapter().getPageTitle(i);
        tab.setText(pageTitle);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 13:
                DatabaseTask databaseTask = (DatabaseTask) this.target;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The dropped-event rows are cleared in the same call that stamps the upload time.
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The time is a long concatenated into the SQL text, so only digits and a sign
                // reach the statement.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                        + databaseTask.clock.getTime()).execute();
                return null;
            default:
                HashMap map = (HashMap) this.target;
                Cursor cursor = (Cursor) obj;
                // Rows are grouped by the id in column 0, and a set is created the first time an
                // id is seen. Map keys are boxed Long values, so lookups must use Long, not
                // Integer.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Set set = (Set) map.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        map.put(id, set);
                    }
                    // Columns 1 and 2 become the entry's first two fields; the third is always
                    // null here.
                    set.add(new DatabaseTask.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 8:
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                ((MediaListener) obj).onMediaMetadataChanged(mediaMetadata);
                return;
            case 9:
                TextLayout2 cues = (TextLayout2) this.target;
                ((MediaListener) obj).onCues(cues);
                return;
            case 10:
                BindingFragment.MetadataSource metadataSource = (BindingFragment.MetadataSource) this.target;
                ((MediaListener) obj).onMediaMetadataChanged(metadataSource.owner.mediaMetadata);
                return;
            case 11:
                ((MediaListener) obj).onMetadata((Metadata) this.target);
                return;
            case 19:
                MediaRequest mediaRequest = (MediaRequest) this.target;
                PlaybackStatsCollector statsCollector = (PlaybackStatsCollector) obj;
                // Each call replaces the last stored payload; earlier ones are not kept.
                statsCollector.lastPayload = mediaRequest.payload;
                return;
            case 20:
                WindowInsetsListener insetsListener = (WindowInsetsListener) this.target;
                ((PlaybackStatsCollector) obj).insetsListener = insetsListener;
                return;
            default:
                FrameStats frameStats = (FrameStats) this.target;
                PlaybackStatsCollector collector = (PlaybackStatsCollector) obj;
                // These are running totals that grow with every report and are never reset here.
                collector.totalDroppedFrames += frameStats.droppedFrames;
                collector.totalElapsedMs += frameStats.elapsedMs;
                return;
        }
    }

    @Override
    public long toTimeUs(long timeUs) {
        SdkVersionProviderHolder sdkVersionProviderHolder = (SdkVersionProviderHolder) this.target;
        // Converts a time in microseconds to a sample index, clamped to 0..totalSamples-1. For
        // example, 500000 us at 44100 Hz gives 22050. The multiply happens before the divide, so
        // timeUs * sampleRate must fit in a long.
        return SdkInfo.clamp((timeUs * sdkVersionProviderHolder.sampleRate) / 1000000, 0L, sdkVersionProviderHolder.totalSamples - 1);
    }

    @Override
    public void onInfo(int what, int extra, Object obj) {
        TrimMediaActivity trimMediaActivity = (TrimMediaActivity) this.target;
        TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
        // Only what == 201 with a non-null int[] payload gets past this check; every other info
        // code is dropped.
        if (what != 2 && what == 201 && obj != null) {
            int[] highlights = (int[]) obj;
            // The flag lets highlights be applied once; later 201 events are ignored until
            // something sets it true again.
            if (trimMediaActivity.pendingHighlights) {
                trimMediaActivity.viewBinding().splitVideoView.setHighLights(highlights);
                trimMediaActivity.pendingHighlights = false;
            }
        }
    }

    @Override
    public void onItemClick(int i, Object obj) {
        CaptionAnimHandler.handleItemClick((CaptionAnimHandler) this.target, i, obj);
    }

    @Override
    public void onSuccess(Object obj) {
        V1.a((ItemSelection) this.target, obj);
    }

    public void onDisplayChanged(Display display) {
        PlaybackTimer playbackTimer = (PlaybackTimer) this.target;
        if (display != null) {
            // The frame period in nanoseconds is 1e9 divided by the refresh rate. At 60 Hz that is
            // 16666666 ns, and the 80% offset is 13333332 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            playbackTimer.vsyncDurationNs = refreshRate;
            playbackTimer.vsyncOffsetNs = (refreshRate * 80) / 100;
        } else {
            EmptyMap.logWarning();
            // refresh rate unknown
            playbackTimer.vsyncDurationNs = -9223372036854775807L;
            playbackTimer.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void prepared() {
        switch (this.kind) {
            case 4:
                // Kind 4 targets OSDThumbNailLines; any other kind is treated as
                // ThumbNailLineGrop.
                OSDThumbNailLines.onThumbnailsPrepared((OSDThumbNailLines) this.target);
                return;
            default:
                ThumbNailLineGrop.onThumbnailsPrepared((ThumbNailLineGrop) this.target);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                DownloadCallback downloadCallback = (DownloadCallback) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; any other result code, including a cancel, does
                // nothing.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    if (intent != null) {
                        // A missing "gth" extra is reported as false, but the callback is still
                        // invoked.
                        boolean booleanExtra = intent.getBooleanExtra("gth", false);
                        OneArgFunction oneArgFunction = downloadCallback.onResult;
                        if (oneArgFunction != null) {
                            oneArgFunction.invoke(booleanExtra);
                        }
                    }
                }
                return;
            case 26:
                VideoEditAction videoEditAction = (VideoEditAction) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.resultCode == -1) {
                    // The intent is passed on even when it is null; only the result code is
                    // checked.
                    videoEditAction.invoke(activityResult2.data);
                    return;
                }
                return;
            case 28:
                MediaSelectAction mediaSelectAction = (MediaSelectAction) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                if (activityResult3.resultCode == -1) {
                    Intent intent2 = activityResult3.data;
                    if (intent2 != null) {
                        // The callback runs only when the result carries a non-null Scene.
                        Scene parcelableExtra = (Scene) intent2.getParcelableExtra("intent_extra_scene");
                        if (parcelableExtra != null) {
                            mediaSelectAction.invoke(parcelableExtra);
                        }
                    }
                }
                return;
            default:
                ProjectUpdateAction projectUpdateAction = (ProjectUpdateAction) this.target;
                ActivityResult activityResult4 = (ActivityResult) obj;
                if (activityResult4.resultCode == -1) {
                    Intent intent3 = activityResult4.data;
                    if (intent3 != null) {
                        String stringExtra = intent3.getStringExtra("edit_result");
                        if (stringExtra != null) {
                            projectUpdateAction.invoke(stringExtra);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 2:
                ((Runnable) this.target).run();
                return Tasks.vdvwtymvdmxrncjekgbhsljxssucmupk(null);
            default:
                // The Callable's result is returned as the continuation's task; a non-Task result
                // fails the cast.
                return (Task) ((Callable) this.target).call();
        }
    }

    @Override
    public void onItemChildClick(app.search.adapter.AdapterBase recyclerView, View childView, int i) {
        MediaItemData mediaItemData;
        MediaItemFile mediaItemFile;
        int aspectMode = 1;
        switch (this.kind) {
            case 15:
                PhotoToolFragment photoToolFragment = (PhotoToolFragment) this.target;
                MediaItemHolder mediaItemHolder = null;
                MediaItemHolder item = photoToolFragment.exportDialog != null ? (MediaItemHolder) photoToolFragment.exportDialog.getItemOrNull(i) : null;
                if (item != null) {
                    int viewType = item.viewType;
                    if (viewType == MediaItemHolder.TYPE_PHOTO) {
                        // The item is read again at the same position, and its data is used only
                        // if it is still a photo holder.
                        if (photoToolFragment.exportDialog != null && (mediaItemHolder = (MediaItemHolder) photoToolFragment.exportDialog.getItemOrNull(i)) != null) {
                            mediaItemData = (MediaItemData) mediaItemHolder.data;
                        } else {
                            mediaItemData = null;
                        }
                        if (mediaItemData != null) {
                            if (childView.getId() == R.id.ivDelete) {
                                BaseActivity baseActivity = photoToolFragment.getBaseActivity();
                                String string = photoToolFragment.getString(R.string.delete);
                                String string2 = photoToolFragment.getString(R.string.delete_poster_msg);
                                String string3 = photoToolFragment.getString(R.string.yes);
                                // Deleting always asks for confirmation first. The listener's last
                                // argument is 0 for photos, 1 for video items and 2 for video
                                // files.
                                DialogHelper.showConfirmDialog(baseActivity, string, string2, string3, new DeleteDialogClickListener(photoToolFragment, mediaItemData, recyclerView, i, 0), photoToolFragment.getString(R.string.no), null, 64);
                                return;
                            }
                            Uri uri = mediaItemData.uri;
                            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.SAVED_PHOTO_OPEN, null, null, null, null, null, null, null, null, 510);
                            // The same uri is given for both uri parameters; only the file branch
                            // below passes two different ones.
                            ShareActivity.Launcher.start(ShareActivity.INSTANCE, photoToolFragment.getBaseActivity(), uri, uri, ShareActivity.Launcher.ShareType.PHOTO, ShareActivity.Launcher.ShareFrom.PHOTO_SAVED, (int) mediaItemData.width, (int) mediaItemData.height, 384);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 16:
                VideoToolFragment videoToolFragment = (VideoToolFragment) this.target;
                MediaItemHolder mediaItemHolder2 = null;
                MediaItemHolder item2 = videoToolFragment.exportDialog != null ? (MediaItemHolder) videoToolFragment.exportDialog.getItemOrNull(i) : null;
                if (item2 != null) {
                    int viewType2 = item2.viewType;
                    if (viewType2 == MediaItemHolder.TYPE_VIDEO) {
                        if (videoToolFragment.exportDialog != null && (mediaItemHolder2 = (MediaItemHolder) videoToolFragment.exportDialog.getItemOrNull(i)) != null) {
                            mediaItemData = (MediaItemData) mediaItemHolder2.data;
                        } else {
                            mediaItemData = null;
                        }
                        if (mediaItemData != null) {
                            if (childView.getId() == R.id.ivDelete) {
                                BaseActivity baseActivity2 = videoToolFragment.getBaseActivity();
                                String string4 = videoToolFragment.getString(R.string.delete);
                                String string5 = videoToolFragment.getString(R.string.delete_video_msg);
                                String string6 = videoToolFragment.getString(R.string.yes);
                                DialogHelper.showConfirmDialog(baseActivity2, string4, string5, string6, new DeleteDialogClickListener(videoToolFragment, mediaItemData, recyclerView, i, 1), videoToolFragment.getString(R.string.no), null, 64);
                                return;
                            }
                            Uri uri2 = mediaItemData.uri;
                            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.SAVED_VIDEO_OPEN, null, null, null, null, null, null, null, null, 510);
                            int width = (int) mediaItemData.width;
                            int height = (int) mediaItemData.height;
                            ShareActivity.Launcher.start(ShareActivity.INSTANCE, videoToolFragment.getBaseActivity(), uri2, uri2, ShareActivity.Launcher.ShareType.VIDEO, ShareActivity.Launcher.ShareFrom.VIDEO_SHAVED, width, height, 384);
                            return;
                        }
                        return;
                    } else if (viewType2 == MediaItemHolder.TYPE_VIDEO_FILE) {
                        if (videoToolFragment.exportDialog != null && (mediaItemHolder2 = (MediaItemHolder) videoToolFragment.exportDialog.getItemOrNull(i)) != null) {
                            mediaItemFile = (MediaItemFile) mediaItemHolder2.data;
                        } else {
                            mediaItemFile = null;
                        }
                        if (mediaItemFile != null) {
                            if (childView.getId() == R.id.ivDelete) {
                                BaseActivity baseActivity3 = videoToolFragment.getBaseActivity();
                                String string7 = videoToolFragment.getString(R.string.delete);
                                String string8 = videoToolFragment.getString(R.string.delete_video_msg);
                                String string9 = videoToolFragment.getString(R.string.yes);
                                DialogHelper.showConfirmDialog(baseActivity3, string7, string8, string9, new DeleteDialogClickListener(videoToolFragment, mediaItemFile, recyclerView, i, 2), videoToolFragment.getString(R.string.no), null, 64);
                                return;
                            }
                            File file = mediaItemFile.getFile();
                            if (file != null) {
                                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.SAVED_VIDEO_OPEN, null, null, null, null, null, null, null, null, 510);
                                // The authority must be the package name plus ".provider" and
                                // match the provider declared for this app. FileProvider throws
                                // IllegalArgumentException for a file outside its configured
                                // paths.
                                Uri contentUri = FileProvider.getUriForFile(videoToolFragment.requireContext(), videoToolFragment.requireContext().getPackageName() + ".provider", file);
                                Uri fileUri = Uri.fromFile(file);
                                Integer width = mediaItemFile.getWidth();
                                // Width or height the file does not report defaults to 1080.
                                int intValue = width != null ? width.intValue() : 1080;
                                Integer height = mediaItemFile.getHeight();
                                int intValue2 = height != null ? height.intValue() : 1080;
                                ShareActivity.Launcher.start(ShareActivity.INSTANCE, videoToolFragment.getBaseActivity(), contentUri, fileUri, ShareActivity.Launcher.ShareType.VIDEO, ShareActivity.Launcher.ShareFrom.VIDEO_SHAVED, intValue, intValue2, 384);
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        // View types other than video and video file ignore child clicks.
                        return;
                    }
                }
                return;
            case 23:
                CropRotateMirrorActivity cropRotateMirrorActivity = (CropRotateMirrorActivity) this.target;
                CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
                cropRotateMirrorActivity.getRatioAdapter().setSelectedPosition(i);
                // Position 0 clears the crop, sets mode 0 and redraws the crop view. Other
                // positions clear the crop and set the mode without calling updateCropView.
                if (i == 0) {
                    cropRotateMirrorActivity.cropChanged = false;
                    RectF rectF = cropRotateMirrorActivity.exportConfigHolder;
                    if (rectF != null) {
                        rectF.setEmpty();
                    }
                    cropRotateMirrorActivity.setAspectRatio(0);
                    cropRotateMirrorActivity.updateCropView(true);
                    return;
                }
                cropRotateMirrorActivity.cropChanged = false;
                RectF rectF2 = cropRotateMirrorActivity.exportConfigHolder;
                if (rectF2 != null) {
                    rectF2.setEmpty();
                }
                // list position -> aspect ratio mode
                switch (i) {
                    // aspectMode starts at 1, so position 1 keeps it. Positions past 8 fall back
                    // to mode 0, the same mode as position 0.
                    case 1:
                        break;
                    case 2:
                        aspectMode = 2;
                        break;
                    case 3:
                        aspectMode = 6;
                        break;
                    case 4:
                        aspectMode = -1;
                        break;
                    case 5:
                        aspectMode = -2;
                        break;
                    case 6:
                        aspectMode = 4;
                        break;
                    case 7:
                        aspectMode = 3;
                        break;
                    case 8:
                        aspectMode = 8;
                        break;
                    default:
                        aspectMode = 0;
                        break;
                }
                cropRotateMirrorActivity.setAspectRatio(aspectMode);
                return;
            default:
                SortMediaActivity sortMediaActivity = (SortMediaActivity) this.target;
                SortMediaActivity.Companion companion2 = SortMediaActivity.INSTANCE;
                if (childView.getId() == R.id.ivDelete) {
                    try {
                        sortMediaActivity.getAdapter().removeItem(i);
                    } catch (Exception e) {
                        // a failed removal is ignored
                    }
                    // When one item is left, item 0 is redrawn so its row reflects being the only
                    // entry.
                    if (sortMediaActivity.getAdapter().getItemCount() == 1) {
                        sortMediaActivity.getAdapter().notifyItemChanged(0);
                    }
                    AppCompatImageView appCompatImageView = sortMediaActivity.getBinding().editButtonIcon;
                    // The edit icon shows only when the list is empty.
                    ButtonStyler.setVisible(appCompatImageView, sortMediaActivity.getAdapter().getItemCount() == 0);
                    return;
                }
                return;
        }
    }
}
