/*
 * Routes one three-argument callback to one of several unrelated handlers, chosen by the integer
 * given with the captured object at construction. Each branch casts the captured object to its own
 * receiver (an activity, the App or a dialog) and casts the three arguments to the types that
 * branch expects. A caller must therefore pair the id with a matching receiver and argument types,
 * or a ClassCastException follows. Several branches take a loaded flag, a ConfigResult and a JSON
 * string, parse the string with Gson, and then save a banner preference, build tabs, load fonts or
 * open a template screen. Others turn picked media into scenes for a sorting list or the video
 * editor timeline, and every branch returns Unit.INSTANCE.
 */
package app.callback;

import kotlin.Unit;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.core.VirtualVideo;
import com.core.models.AspectRatioFitMode;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralatro.maker.publik.model.ExtPicInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;
import com.dralatro.ui.screen.quotes.QuotesFragment;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.ve.activity.SortMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import ads.response.OwnAdsResponse;
import adapter.CategoryAdapter;
import app.ads4.AppPreferences;
import app.api.ApiResponse;
import app.callback2.ThreeArgFunction;
import app.connectivity.UiHelpersKt;
import kotlin.coroutines.CoroutineContext;
import app.core2.CoroutineBuilders;
import app.cover.SceneCoverHelper;
import app.data.font.FontListResponse;
import app.delayed.reveal.QuotesHomeTabs;
import app.editor.DialogListeners.VideoEditTask;
import app.editor.callbacks.ImageSizeRunnable;
import app.editor.dialogs.MessageDialog;
import app.editor.dialogs.VideoInfoDialog;
import app.media3.MediaUtils;
import app.media4.TimelineManager2;
import app.net.request2.TemplateClient.ConfigResult;
import app.photo.PhotoTemplateInfoItem;
import app.photo.project.NewProjectCreator;
import app.poster.editor.UiActionLambda;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config.QuoteLanguageItem;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config.QuotesConfigResponse;
import app.subtitle.edit.CollageFragment;
import app.subtitle.edit.VideoEditMenuFragment;
import app.template.VideoTemplateResponse;
import app.text2.StringUtils2;
import app.ui.binding.QuotesActivityBinding;
import video.api.MediaItem;

import java.util.ArrayList;

/**
 * Several three-argument callbacks in one class; {@code classId} selects which one runs.
 */
public final class ActivityRefreshTask implements ThreeArgFunction {
    /**
     * Picks the branch in invoke. Values 0 to 2 and 4 to 7 have their own case, and any other value runs the
     * VideoInfoDialog branch.
     */
    public final int classId;
    /**
     * The receiver for the chosen branch, typed Object so one class can serve all of them; each
     * case casts it, so a receiver that does not match classId fails at that cast.
     */
    public final Object captured;

    /**
     * Arguments come captured first, then the id; nothing is checked here, so a wrong pairing only
     * shows up when invoke runs.
     */
    public ActivityRefreshTask(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    /**
     * Reads both fields once into locals and then switches on the id. Branches that unbox a
     * Boolean or Integer argument throw NullPointerException if that argument is null.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int id = this.classId;
        Object captured = this.captured;
        switch (id) {
            case 0: {
                UiActionLambda action = (UiActionLambda) captured;
                // Only the throwable reaches the action; the second argument and the coroutine
                // context are not used.
                Throwable error = (Throwable) first;
                CoroutineContext context = (CoroutineContext) third;
                action.invoke(error);
                return Unit.INSTANCE;
            }
            case 1: {
                App application = (App) captured;
                // The branch acts only when loaded is true; a false flag leaves the stored banner
                // as it was.
                boolean loaded = (Boolean) first;
                ConfigResult status = (ConfigResult) second;
                String json = (String) third;
                App.Companion appCompanion = App.Companion;
                // Each success path breaks out of this labelled block, so the clearing line after
                // the if/else runs only when an exception skipped the break.
                saveBanner: {
                    if (loaded) {
                        if (json != null) {
                            try {
                                OwnAdsResponse ownAdsResponse = application.getGson().fromJson(json, OwnAdsResponse.class);
                                // A response whose code is null is dropped without touching the
                                // stored banner, and any code other than 1 likewise keeps whatever
                                // was saved before.
                                Integer responseCode = ownAdsResponse.getResponseCode();
                                if (responseCode == null) {
                                    break saveBanner;
                                }
                                if (responseCode.intValue() == 1) {
                                    AppPreferences preferences = MediaUtils.getPreferences(application);
                                    // Re-serializes the parsed object rather than storing json as
                                    // received, so only the fields OwnAdsResponse maps end up in
                                    // the preference.
                                    String responseJson = application.getGson().toJson(ownAdsResponse);
                                    preferences.setOadBanner(responseJson);
                                }
                                break saveBanner;
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                // A successful load with no body clears the banner to an empty
                                // string.
                                MediaUtils.getPreferences(application).setOadBanner("");
                                break saveBanner;
                            } catch (Exception e) {
                            }
                        }
                        // Parsing or saving failed: clear the stored banner.
                        MediaUtils.getPreferences(application).setOadBanner("");
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PhotoProjectActivity photoProjectActivity = (PhotoProjectActivity) captured;
                String text = (String) first;
                int intValue = (Integer) second;
                int intValue2 = (Integer) third;
                new NewProjectCreator(photoProjectActivity, text, intValue, intValue2)
                        .start(CoroutineBuilders.scopeOf(photoProjectActivity));
                return Unit.INSTANCE;
            }
            case 4: {
                QuotesHomeActivity quotesHomeActivity = (QuotesHomeActivity) captured;
                boolean loaded = (Boolean) first;
                ConfigResult status = (ConfigResult) second;
                String json = (String) third;
                // The loading UI is torn down before any check, so the animation and label go to
                // GONE (8) even when the load failed or the activity is destroyed.
                quotesHomeActivity.setFirstLoad(false);
                ((QuotesActivityBinding) quotesHomeActivity.getBinding()).lottieAnimation.cancelAnimation();
                View lottieAnimationView = ((QuotesActivityBinding) quotesHomeActivity.getBinding()).lottieAnimation;
                lottieAnimationView.setVisibility(8);
                View textLabel = ((QuotesActivityBinding) quotesHomeActivity.getBinding()).textLabel;
                textLabel.setVisibility(8);
                // Tabs are built only when the load succeeded, the body is present and the
                // activity is alive; otherwise the page is left with its loading views hidden and
                // no tabs.
                if (loaded && json != null && !quotesHomeActivity.isDestroyed()) {
                    // Creates one QuotesFragment per language item in the parsed config. Its
                    // arguments carry type 17 and the item re-serialized to JSON, and the item
                    // title becomes the page title given to the adapter.
                    for (QuoteLanguageItem quotesCategory : quotesHomeActivity.getApp().getGson().fromJson(json, QuotesConfigResponse.class).getData()) {
                        CategoryAdapter categoryAdapter = quotesHomeActivity.getViewModel();
                        QuotesFragment.Companion fragmentCompanion = QuotesFragment.Companion;
                        String categoryJson = quotesHomeActivity.getApp().getGson().toJson(quotesCategory);
                        QuotesFragment quotesFragment = new QuotesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 17);
                        bundle.putString("data", categoryJson);
                        quotesFragment.setArguments(bundle);
                        String title = quotesCategory.getTitle();
                        categoryAdapter.addFragment(quotesFragment, title);
                    }
                    ((QuotesActivityBinding) quotesHomeActivity.getBinding()).viewPager.setAdapter(quotesHomeActivity.getViewModel());
                    new TabLayoutMediator(((QuotesActivityBinding) quotesHomeActivity.getBinding()).tabLayout,
                            ((QuotesActivityBinding) quotesHomeActivity.getBinding()).viewPager,
                            new QuotesHomeTabs(quotesHomeActivity)).attach();
                    TabLayout tabLayout = ((QuotesActivityBinding) quotesHomeActivity.getBinding()).tabLayout;
                    // The tab strip shows only with two or more pages; for example, a config with
                    // a single language hides it.
                    ViewUtils.setVisible(tabLayout, quotesHomeActivity.getViewModel().getItems().size() > 1);
                    ViewPager2 viewPager2 = ((QuotesActivityBinding) quotesHomeActivity.getBinding()).viewPager;
                    UiHelpersKt.removeOverScroll(viewPager2);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SortMediaActivity sortMediaActivity = (SortMediaActivity) captured;
                ArrayList mediaObjects = (ArrayList) first;
                int mediaType = (Integer) second;
                ExtPicInfo extPicInfo = (ExtPicInfo) third;
                // Each picked MediaObject becomes its own single-media Scene. Its tag records the
                // trim start and end three times over, the media type and a fixed 1.
                int size = mediaObjects.size();
                ArrayList scenes = new ArrayList<>();
                for (int index = 0; index < size; index++) {
                    MediaObject mediaObject = (MediaObject) mediaObjects.get(index);
                    Scene scene = new Scene();
                    scene.addMedia(mediaObject);
                    scenes.add(scene);
                    // Extra picture info is kept in the tag only for mediaType 1; every other type
                    // stores null.
                    if (mediaType == 1) {
                        mediaObject.setTag(new VideoOb(mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaType, extPicInfo, 1));
                    } else {
                        mediaObject.setTag(new VideoOb(mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaObject.getTrimStart(), mediaObject.getTrimEnd(), mediaType, null, 1));
                    }
                }
                // An empty pick changes nothing, so the previous list and empty-image state
                // remain.
                if (!scenes.isEmpty()) {
                    // The count is read before setItems, since afterwards it reflects the new
                    // list; when the adapter held exactly one item, position 0 is also refreshed.
                    boolean hadSingleItem = sortMediaActivity.getAdapter().getItemCount() == 1;
                    sortMediaActivity.getAdapter().setItems(scenes);
                    if (hadSingleItem) {
                        sortMediaActivity.getAdapter().notifyItemChanged(0);
                    }
                    AppCompatImageView emptyImage = sortMediaActivity.getBinding().emptyImage;
                    // The empty image is visible only when the adapter ends with zero items.
                    ViewUtils.setVisible(emptyImage, sortMediaActivity.getAdapter().getItemCount() == 0);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                VideoEditActivity videoEditActivity = (VideoEditActivity) captured;
                ArrayList mediaObjects = (ArrayList) first;
                int mediaType = (Integer) second;
                ExtPicInfo extPicInfo = (ExtPicInfo) third;
                VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
                VideoEditMenuFragment videoEditMenuFragment = videoEditActivity.currentPanel;
                CollageFragment collageFragment;
                // When the open panel's pending state is the overlay option and an overlay
                // controller exists, the media are added to the collage and no scenes are created.
                if (videoEditMenuFragment != null
                        && videoEditMenuFragment.getPendingState() == R.id.rb_overlay
                        && (collageFragment = videoEditActivity.overlayController) != null) {
                    collageFragment.addMediaFromList(mediaObjects);
                } else {
                    // Playback is paused before any scene is inserted.
                    if (videoEditActivity.isPlaying()) {
                        videoEditActivity.pause();
                    }
                    int size = mediaObjects.size();
                    ArrayList sceneList = videoEditActivity.getSceneList2();
                    // The count before appending places each new scene on the playback timeline:
                    // with 3 existing scenes, the picked item at index 1 goes in at position 4.
                    int existingCount = sceneList.size();
                    ArrayList<Scene> newScenes = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        MediaObject mediaObject = (MediaObject) mediaObjects.get(index);
                        Scene scene = new Scene();
                        scene.addMedia(mediaObject);
                        // The default image animation is cleared unless the edit parameters ask
                        // for zoom out, and each media is fitted keeping its aspect ratio.
                        for (MediaObject media : scene.getAllMedia()) {
                            media.setClearImageDefaultAnimation(!videoEditActivity.paramDataImpl.isZoomOut());
                        }
                        for (MediaObject media : scene.getAllMedia()) {
                            media.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO);
                        }
                        newScenes.add(scene);
                        sceneList.add(scene);
                        VirtualVideo virtualVideo = videoEditActivity.virtualVideo;
                        int scenePosition = existingCount + index;
                        // The scene goes into the playback controller only when both the video
                        // view and the controller exist; it is added to sceneList either way.
                        if (virtualVideo.videoView != null) {
                            TimelineManager2 timelineManager2 = virtualVideo.playbackController;
                            if (timelineManager2 != null) {
                                timelineManager2.insertScene(scene, scenePosition, true);
                            }
                        }
                        SceneCoverHelper coverHelper = videoEditActivity.sceneUtils;
                        // The cover for the scene's first media gets extPicInfo only for mediaType
                        // 1 and null for other types.
                        if (mediaType == 1) {
                            MediaObject firstMedia = (MediaObject) scene.getAllMedia().get(0);
                            SceneCoverHelper.applyCover(firstMedia, mediaType, extPicInfo);
                        } else {
                            MediaObject firstMedia = (MediaObject) scene.getAllMedia().get(0);
                            SceneCoverHelper.applyCover(firstMedia, mediaType, null);
                        }
                    }
                    // The timeline view receives all new scenes in one call after the loop, then
                    // the total duration is recomputed before any position is read from the scene
                    // bounds.
                    videoEditActivity.getPreviewHolder().timeline.addSceneList(newScenes);
                    videoEditActivity.refreshDuration();
                    // Jump to the start of the first newly added scene.
                    videoEditActivity.currentPositionMs = videoEditActivity.getSceneBounds(sceneList.size() - mediaObjects.size())[0];
                    // VideoEditTask with id 3 is posted to the preview handler's queue rather than
                    // run inline, and then the scene changes are committed.
                    videoEditActivity.getPreviewHolder().handler.post(new VideoEditTask(videoEditActivity, 3));
                    videoEditActivity.commitScenes();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                TextActivity textActivity = (TextActivity) captured;
                boolean loaded = (Boolean) first;
                ConfigResult status = (ConfigResult) second;
                String json = (String) third;
                hideContent: {
                    // When the load succeeded but the activity is finishing, nothing is changed.
                    if (loaded) {
                        if (!textActivity.isFinishing()) {
                            if (json != null) {
                                try {
                                    // After a successful parse, the loading animation stops and
                                    // ImageSizeRunnable with id 0 runs on AsyncTask's shared
                                    // executor, given the response, the activity and a new empty
                                    // list. The method then returns early, so the fallback hide
                                    // below is skipped and the content view stays visible.
                                    FontListResponse fontList = textActivity.getApp().getGson().fromJson(json, FontListResponse.class);
                                    textActivity.getBinding().loadingAnimation.cancelAnimation();
                                    ArrayList fonts = new ArrayList<>();
                                    AsyncTask.execute(new ImageSizeRunnable(0, fontList, textActivity, fonts));
                                    View loadingView = textActivity.getBinding().loadingView;
                                    loadingView.setVisibility(8);
                                    return Unit.INSTANCE;
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    View contentView = textActivity.getBinding().contentView;
                                    contentView.setVisibility(8);
                                    // This break skips the fallback hide that follows the block.
                                    break hideContent;
                                } catch (Exception e) {
                                }
                            }
                            // Loading failed: hide the content view.
                            View contentView = textActivity.getBinding().contentView;
                            contentView.setVisibility(8);
                        }
                    } else {
                        // A failed load hides the content view unless the activity is finishing,
                        // and any exception raised while doing so is swallowed.
                        try {
                            if (!textActivity.isFinishing()) {
                                View contentView = textActivity.getBinding().contentView;
                                contentView.setVisibility(8);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                VideoInfoDialog videoInfoDialog = (VideoInfoDialog) captured;
                BaseActivity baseActivity = videoInfoDialog.activity;
                // The loaded flag is read, but the decision below uses only status and json.
                Boolean loaded = (Boolean) first;
                ConfigResult status = (ConfigResult) second;
                String json = (String) third;
                // Anything other than ConfigResult.SUCCESS with a body only dismisses the dialog.
                if (status == ConfigResult.SUCCESS && json != null) {
                    String type = videoInfoDialog.type;
                    boolean forceReload = videoInfoDialog.forceReload;
                    // Types are matched by substring. "template" or "vtemp" is checked first and
                    // sends the type down the video path, "ptemp" applies only otherwise, and any
                    // other type just dismisses.
                    if (!StringUtils2.contains(type, "template") && !StringUtils2.contains(type, "vtemp")) {
                        if (StringUtils2.contains(type, "ptemp")) {
                            ApiResponse apiResponse = baseActivity.getApp().getGson().fromJson(json, ApiResponse.class);
                            if (apiResponse.getCode() == 1) {
                                PhotoTemplateInfoItem data = apiResponse.getData();
                                String baseUrl = apiResponse.getBaseUrl();
                                // Copies the response base URL onto the item's buffer field before
                                // opening, then opens the photo detail screen with the dialog's
                                // own source.
                                data.buffer = baseUrl;
                                PhotoTemplateInfoItem templateData = apiResponse.getData();
                                FromSource source = videoInfoDialog.source;
                                PhotoTemplateDetailActivity.Navigator.open(baseActivity, templateData, source, forceReload);
                            } else {
                                // A code other than 1 shows a not-found message instead of
                                // navigating.
                                new MessageDialog(baseActivity,
                                        "Apologies, this Template is no longer in our library. Please try another template or check back later.")
                                        .show();
                            }
                            // The dialog is dismissed whether or not the detail screen opened.
                            videoInfoDialog.dismiss();
                        } else {
                            videoInfoDialog.dismiss();
                        }
                    } else {
                        VideoTemplateResponse videoTemplateResponse = baseActivity.getApp().getGson().fromJson(json, VideoTemplateResponse.class);
                        if (videoTemplateResponse.getCode() == 1) {
                            TemplateDetailsActivity.Companion detailsCompanion = TemplateDetailsActivity.Companion;
                            MediaItem mediaItem = videoTemplateResponse.getData();
                            // Video templates always open with DEEPLINK as the source, whereas the
                            // photo path passes the dialog's source.
                            FromSource source = FromSource.DEEPLINK;
                            TemplateDetailsActivity.Companion.open(baseActivity, mediaItem, source, forceReload);
                        } else {
                            new MessageDialog(baseActivity,
                                    "Apologies, this Template is no longer in our library. Please try another template or check back later.")
                                    .show();
                        }
                        // As on the photo path, dismissal follows either the navigation or the
                        // message.
                        videoInfoDialog.dismiss();
                    }
                } else {
                    videoInfoDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
