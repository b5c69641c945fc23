/*
 * Runs one of several activity actions through a single no-argument callback, chosen by the step
 * given at construction. Step 0 performs the editor's startup checks and screen setup, finishing
 * the activity whenever the engine, the video info or storage permissions are missing. Steps 1 to
 * 3 finish on back, return the content root view, or inflate a binding, while every other value
 * opens the filter menu for the current media. Each branch reads and writes the activity's fields
 * directly. Branches that do not return a view or binding return Unit.INSTANCE.
 */
package app.editor;

import kotlin.Unit;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ads.AdConfig2;
import app.audio.EngineManager;
import app.callback2.FunctionProvider;
import app.delayed.reveal.WatermarkClickListener;
import app.download3.WebFilterAdapter;
import app.media3.MediaUtils;
import app.window.EdgeToEdge;
import app.subtitle.edit.LookupFilterFragment;
import app.subtitle.edit.VolumeViewModelHost;
import app.ui.binding.VideoEditBinding2;
import app.ui.helper.CoverConstants;

import com.bumptech.glide.Glide;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.publik.database.EffectData;
import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.List;

public final class VideoEditDeferredAction
        implements FunctionProvider.NoArgFunction {
    // Selects which deferred action of the activity this instance runs.
    public final int step;
    public final VideoEditActivity activity;

    public VideoEditDeferredAction(VideoEditActivity videoEditActivity, int i) {
        this.step = i;
        this.activity = videoEditActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.step;
        // z starts as true, so the watermark listener still gets a delay flag of true when the ad
        // settings fail before it is read.
        boolean z = true;
        VideoEditActivity videoEditActivity = this.activity;
        switch (i) {
            case 0:
                Unit unitResult;
                VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
                // Without an initialized engine nothing else is set up; the activity finishes and
                // Unit is returned.
                if (!EngineManager.initialized) {
                    videoEditActivity.finish();
                    unitResult = Unit.INSTANCE;
                } else {
                    videoEditActivity.mExportConfig = BaseSdkEntry.getSdkService().exportConfig;
                    videoEditActivity.isTrimming = true;
                    // Effect and filter data are initialized before the video info check, so this
                    // runs even when the activity then finishes for missing info.
                    EffectData.getInstance().initilize(videoEditActivity);
                    FilterData.getInstance().initilize(videoEditActivity);
                    if (videoEditActivity.getVideoTask().shortVideoInfo == null) {
                        videoEditActivity.finish();
                        unitResult = Unit.INSTANCE;
                    } else {
                        EdgeToEdge.setLightStatusBars(videoEditActivity);
                        EdgeToEdge.enableEdgeToEdge(videoEditActivity, videoEditActivity.getPreviewHolder().getRoot());
                        videoEditActivity.setContentView(videoEditActivity.getPreviewHolder().getRoot());
                        videoEditActivity.setActionOnPermission(null);
                        // Missing any storage permission finishes the activity instead of building
                        // its views.
                        if (MediaUtils.hasAllPermissions(videoEditActivity, videoEditActivity.getStoragePermissionIds())) {
                            videoEditActivity.initViews();
                            // Two hours, used when the ad settings cannot be read
                            long j = 7200000;
                            // The three reads run in order, so a failure partway keeps the
                            // defaults for what remains; for example, a throw on the delay read
                            // leaves z true and j at 7200000 ms.
                            try {
                                videoEditActivity.autoPlay = AdConfig2.rewardSlideshowEnabled;
                                z = AdConfig2.rewardSlideshowDelay;
                                j = AdConfig2.rewardSlideshowDelayTime;
                            } catch (Exception e) {
                            }
                            if (videoEditActivity.autoPlay) {
                                View flWatermark = videoEditActivity.getPreviewHolder().flWatermark;
                                // A failure to show the watermark container is ignored, and the
                                // image and click listener are still set.
                                try {
                                    flWatermark.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                }
                                Glide.with(videoEditActivity).load(Uri.parse("file:///android_asset/watermark20.png")).into(videoEditActivity.getPreviewHolder().ivWatermark);
                                // The listener receives the delay flag and delay time read above,
                                // or their defaults when the reads failed.
                                videoEditActivity.getPreviewHolder().flWatermark.setOnClickListener(new WatermarkClickListener(videoEditActivity, z, j, 1));
                            }
                            unitResult = Unit.INSTANCE;
                        } else {
                            videoEditActivity.finish();
                            unitResult = Unit.INSTANCE;
                        }
                    }
                }
                return unitResult;
            case 1:
                VideoEditActivity.finishOnBack(videoEditActivity);
                return Unit.INSTANCE;
            case 2:
                return videoEditActivity.findViewById(android.R.id.content);
            case 3:
                return VideoEditBinding2.inflate(videoEditActivity.getLayoutInflater());
            default:
                videoEditActivity.overlayController.pausePlayer();
                // Clearing first makes the list a copy of the current media's filters; a null
                // filter list leaves it empty.
                videoEditActivity.filterList.clear();
                List<VisualFilterConfig> filterList = videoEditActivity.currentMedia.getFilterList();
                if (filterList != null) {
                    videoEditActivity.filterList.addAll(filterList);
                }
                // The provider is created only on the first call, with param_gone_bottom_menu set
                // to false, and the same instance is reused on every later call.
                if (videoEditActivity.effectFilterProvider == null) {
                    VolumeViewModelHost volumeViewModelHost = new VolumeViewModelHost();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("param_gone_bottom_menu", false);
                    volumeViewModelHost.setArguments(bundle);
                    videoEditActivity.effectFilterProvider = volumeViewModelHost;
                }
                IMediaParamImp createParam = CoverConstants.getOrCreateParam(videoEditActivity.currentMedia);
                LookupFilterFragment lookupFilterFragment = videoEditActivity.effectFilterProvider;
                // The fragment gets the media's parameters, then its filter index and sort id, and
                // selects that sort before the adapter is updated, so the shown selection follows
                // the current media.
                lookupFilterFragment.mediaParam = createParam;
                LookupFilterFragment lookupFilterFragment2 = videoEditActivity.effectFilterProvider;
                int filterIndex = createParam.getFilterIndex();
                String filterSortId = createParam.getFilterSortId();
                lookupFilterFragment2.filterIndex = filterIndex;
                lookupFilterFragment2.sortId = filterSortId;
                lookupFilterFragment2.selectSortById(filterSortId);
                WebFilterAdapter itemSelection = lookupFilterFragment2.filterAdapter;
                // The checked item is applied only if the list is attached.
                if (itemSelection != null) {
                    itemSelection.onItemChecked(lookupFilterFragment2.filterIndex);
                }
                videoEditActivity.showMenuFragment(videoEditActivity.effectFilterProvider);
                // This is set only after showMenuFragment returns, so a throw there leaves the
                // previous index in place.
                videoEditActivity.fragmentIndex = 1;
                return Unit.INSTANCE;
        }
    }
}
