/*
 * Routes click events from many editor, sharing and promotion screens through one listener class.
 * The two constructors fill two separate sets of fields. (target, actionId) feeds
 * onClick(DialogInterface, int), and (action, object, obj) feeds onClick(View). Each onClick reads
 * only its own set, switches on its code, and casts the stored objects to the types that branch
 * expects, so a wrong pairing of code and objects throws ClassCastException. Many dialog branches
 * roll an editing panel back to values it captured earlier and then leave the panel. Many view
 * branches open an intent, show a dialog or share content. View code 0 creates a dialog-click
 * instance with code 0, so confirming that dialog cancels the export.
 */
package app.poster.editor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.activity.ExportDialog;
import app.download3.MvListAdapter;
import app.editor.EditActivityHolder;
import app.editor.SceneBackgroundUpdater;
import exceptions.MediaException;
import app.media4.SceneLayoutHelper;
import app.media4.TimelineManager2;
import app.project.action.ProjectScreenLambda;
import app.subtitle.edit.AlphaFragment;
import app.subtitle.edit.BeautyFragment;
import app.subtitle.edit.CollageEditFragment;
import app.subtitle.edit.CollageFragment;
import app.subtitle.edit.DialogActionListener;
import app.subtitle.edit.EffectFreezeFragment;
import app.subtitle.edit.EffectsFragment;
import app.subtitle.edit.GraffitiFragment;
import app.subtitle.edit.LookupFilterFragment;
import app.subtitle.edit.MixedModeFragment;
import app.subtitle.edit.MusicEffectFragment;
import app.subtitle.edit.MvFragment;
import app.subtitle.edit.SpeedChangeListener;
import app.subtitle.edit.SkinBeautyListener;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.StickerEditFragment;
import app.subtitle.edit.SubtitleEditFragment;
import app.subtitle.edit.VideoEditMenuFragment;
import app.subtitle.edit.VolumeFragment2;
import app.subtitle.edit.VolumeFragment3;
import app.subtitle.edit.WatermarkFragment;


import com.core.VirtualVideo;
import com.core.models.BlendParameters;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.MusicEffectAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.CutoutFragment;
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack;
import com.dralatro.maker.publik.fragment.helper.IFilterHandler;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.utils.CollageManager;
import com.dralatro.maker.publik.utils.IMediaParam;
import com.dralatro.maker.publik.utils.IParamData;
import com.dralatro.maker.publik.utils.IShortParamData;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ui.screen.extra.UpdateActivity;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dralatro.maker.publik.adapter.ImageAdapter;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.home.story.PopupStory;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import java.io.File;
import java.util.List;
import analytics.Analytics;
import analytics.ShareAnalytics;
import ads.response.OwnAdsResponse;
import ads.response.ResponseDataItem;
import app.ads4.BitmapShareUtils;
import app.ads6.AppLaunchTask;
import app.ads6.RemoteLoader;
import app.activity.DialogHelper;
import app.activity.DownloadProgressDialog;
import app.activity.ExportDialog;
import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import app.common.CommonValues;
import app.compress.CompressErrorReporter;
import app.config4.AppConfig;
import app.connectivity.UiHelpersKt;
import app.core2.CoroutineBuilders;
import app.dispatch3.DispatchTask;
import app.editor.dialogs.UpdateDialog;
import app.editor.dialogs.VideoInfoDialog;
import p000.config.exportad.ExportAdData;
import app.preview.adapter.MediaSelectionListener;
import app.quotes.Quote;
import app.runner.DispatchRunnable;
import app.search.adapter.AdapterBase;
import app.settings3.NameRegistry;
import app.settings3.StoryPopupDialog;
import app.preview.TemplateDetailsTask;
import app.text2.StringUtils2;
import app.ui.actionrow.ActionItemView;
import app.ui.binding.QuoteActionsBinding;
import app.update.UpdateData;
import app.ads.grid.MediaListAdapter;
import app.saved.SavedMedia;
import video.api.MediaItem;

// Dispatches a dialog button click to the handler selected by actionId, and a view click to the
// handler selected by action.
public final class ActionClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Selects which branch of onClick runs; a value with no branch does nothing.
     */
    public final int actionId;
    /**
     * The object the selected dialog branch acts on. Each branch casts it to its own type, for
     * example ExportDialog for code 0 and SpeedFragment for code 23.
     */
    public final Object target;

    /**
     * Constructor for dialog clicks. The view-click fields are set to 0 and null, and only
     * onClick(DialogInterface, int) reads actionId and target.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.action = 0;
        this.object = null;
        this.obj = null;
    }

    /**
     * Switches on actionId. Neither the dialog nor which is read, except in code 27, which
     * dismisses the dialog itself. Every branch returns at its end, so no case falls into the next
     * one.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            // Code 0 is the Yes button of the cancel-export confirmation built by view code 0
            // below. It cancels that ExportDialog.
            case 0:

                ((ExportDialog) target).cancel();
                return;
            case 3:

                // Code 3 passes the whole click, including the button index, to the cutout
                // fragment's static handler.
                CutoutFragment.onDialogClick((CutoutFragment) target, dialog, which);
                return;
            case 5:

                // Code 5 runs the stored project-screen lambda. The DEFAULT_MODE value read on the
                // next line is not used.
                ProjectScreenLambda projectAction = (ProjectScreenLambda) target;
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                projectAction.invoke();
                return;
            case 6:

                // Code 6 closes the music picker by finishing its activity.
                MusicPickActivity musicPickActivity = (MusicPickActivity) target;
                MusicPickActivity.Companion musicPickCompanion = MusicPickActivity.Companion;
                musicPickActivity.finish();
                return;
            case 8:

                // Code 8 sets the saved alpha to 0 before going back, so onBackPressed sees 0 as
                // the original alpha.
                AlphaFragment alphaFragment = (AlphaFragment) target;
                alphaFragment.originalAlpha = 0.0f;
                alphaFragment.onBackPressed();
                return;
            case 12:

                // Code 12 keeps the collage editor open. It updates drag handling for the current
                // drag view, then shows the media list only when the current position has more
                // than one view item. For example, a count of 2 sets VISIBLE (0) and a count of 1
                // sets GONE (8).
                CollageEditFragment collageEditFragment = (CollageEditFragment) target;
                collageEditFragment.canDragMedia(collageEditFragment.dragMediaView);
                int viewItem = collageEditFragment.adapter.getViewItem(collageEditFragment.editorHandler.getCurrentPosition());
                View listView = collageEditFragment.recyclerView;
                if (viewItem > 1) {
                    listView.setVisibility(0);
                } else {
                    listView.setVisibility(8);
                }
                return;
            case 13:

                // Code 13 discards collage edits. It removes every collage in the model list from
                // CollageManager, puts the saved copies back into the shared TempVideoParams, and
                // then exits through the activity holder.
                CollageFragment collageFragment = (CollageFragment) target;
                Iterator<CollageInfo> collageIterator = collageFragment.model.getList().iterator();
                while (collageIterator.hasNext()) {
                    CollageManager.remove(collageIterator.next());
                }
                TempVideoParams.getInstance().setCollageList(collageFragment.collageInfoCopies);
                // Clearing currentInfo keeps the panel from re-selecting a collage that was just
                // removed.
                collageFragment.currentInfo = null;
                collageFragment.activityHolder.exit();
                return;
            case 14:

                // Code 14 leaves the freeze-effect screen by sending a back press to the
                // fragment's host activity. requireActivity throws if the fragment is not
                // attached.
                Fragment fragment = (EffectFreezeFragment) target;
                EffectFreezeFragment.Companion freezeCompanion = EffectFreezeFragment.Companion;
                fragment.requireActivity().onBackPressed();
                return;
            case 15:

                // Code 15 lets the effects fragment undo all of its changes through its own static
                // method.
                EffectsFragment.cancelAllChanges((EffectsFragment) target);
                return;
            case 16:

                // Code 16 rolls the lookup filter back. A missing saved config is replaced with a
                // new VisualFilterConfig(0), so the handler and media parameters never receive
                // null.
                LookupFilterFragment lookupFilterFragment = (LookupFilterFragment) target;
                if (lookupFilterFragment.originalConfig == null) {
                    lookupFilterFragment.originalConfig = new VisualFilterConfig(0);
                }
                IFilterHandler filterHandler = lookupFilterFragment.filterHandler;
                filterHandler.getClass();
                // The live preview gets the saved config, index and sort id before the media
                // parameters are updated, so both end up with the same values.
                filterHandler.changeFilterLookup(lookupFilterFragment.originalConfig, lookupFilterFragment.initialIndex, lookupFilterFragment.initialSortId);
                IMediaParam mediaParam = lookupFilterFragment.mediaParam;
                if (mediaParam != null) {
                    // The sort id and index are restored from the initial values, as in the handler
                    // call above.
                    mediaParam.setFilterSortId(lookupFilterFragment.initialSortId);
                    IMediaParam indexParam = lookupFilterFragment.mediaParam;
                    indexParam.getClass();
                    indexParam.setFilterIndex(lookupFilterFragment.initialIndex);
                    IMediaParam configParam = lookupFilterFragment.mediaParam;
                    configParam.getClass();
                    configParam.setLookupConfig(lookupFilterFragment.originalConfig);
                }
                IVideoMusicEditor filterEditor = lookupFilterFragment.editor;
                if (filterEditor != null) {
                    // changed is cleared before onBack, so the back path sees no pending filter
                    // edit. Without an editor, nothing is cleared and the panel stays open.
                    lookupFilterFragment.changed = false;
                    filterEditor.onBack();
                }
                return;
            case 17:

                // Code 17 discards graffiti edits. First it removes from the editor's video every
                // caption in the current graffiti list, then it shows every entry of the backup
                // list.
                GraffitiFragment graffitiFragment = (GraffitiFragment) target;
                ArrayList graffitis = graffitiFragment.graffitiList;
                graffitis.getClass();
                Iterator graffitiIterator = graffitis.iterator();
                graffitiIterator.getClass();
                while (graffitiIterator.hasNext()) {
                    GraffitiInfo graffitiInfo = (GraffitiInfo) graffitiIterator.next();
                    IVideoMusicEditor graffitiEditor = graffitiFragment.editorHandler;
                    graffitiEditor.getClass();
                    VirtualVideo graffitiVideo = graffitiEditor.getEditorVideo();
                    graffitiInfo.getClass();
                    graffitiVideo.removeCaption(graffitiInfo.getLiteObject());
                }
                // A null backup list means nothing is shown again. That null is still stored as
                // the graffiti list below.
                ArrayList restored = graffitiFragment.backupList;
                if (restored != null) {
                    Iterator restoredIterator = restored.iterator();
                    restoredIterator.getClass();
                    while (restoredIterator.hasNext()) {
                        Object next = restoredIterator.next();
                        next.getClass();
                        GraffitiInfo restoredInfo = (GraffitiInfo) next;
                        IVideoMusicEditor restoreEditor = graffitiFragment.editorHandler;
                        restoreEditor.getClass();
                        VirtualVideo restoreVideo = restoreEditor.getEditorVideo();
                        restoreVideo.showCaption(restoredInfo.getLiteObject());
                    }
                }
                IParamData shortParamData = graffitiFragment.paramData;
                shortParamData.getClass();
                // The parameter data gets the backup list itself, so later edits to either one are
                // seen through the other.
                shortParamData.setGraffitiList(graffitiFragment.backupList);
                IVideoMusicEditor graffitiBackEditor = graffitiFragment.editorHandler;
                graffitiBackEditor.getClass();
                graffitiBackEditor.onBack();
                return;
            case 18:

                // Code 18 restores the MV (music video) choice. getPendingIndex returns -1 when
                // there is no index to re-check. Otherwise the adapter is set to show that item as
                // checked.
                MvFragment mvFragment = (MvFragment) target;
                int pendingIndex = mvFragment.getPendingIndex();
                if (pendingIndex != -1) {
                    MvListAdapter mvListAdapter = mvFragment.mvAdapter;
                    if (mvListAdapter != null) {
                        mvListAdapter.setCheckItem(pendingIndex);
                    }
                }
                // The video is rebuilt only when both the initial MV id and the initial aspect are
                // known. If either is null, the branch skips straight to onBack.
                Number mvId = mvFragment.getInitialMvId();
                if (mvId != null) {
                    int intValue = mvId.intValue();
                    Number aspect = mvFragment.getInitialAspect();
                    if (aspect != null) {
                        float floatValue = aspect.floatValue();
                        IParamData mvParamData = mvFragment.paramData;
                        mvParamData.getClass();
                        mvParamData.setMVId(intValue, floatValue);
                        IVideoMusicEditor mvEditor = mvFragment.editorHandler;
                        if (mvEditor != null) {
                            VirtualVideo editorVideo = mvEditor.getEditorVideo();
                            if (editorVideo != null) {
                                // renderMode takes the restored MV id, and extraVisuals is
                                // emptied, before reload(false) rebuilds the preview with only
                                // those settings.
                                editorVideo.renderMode = intValue;
                                editorVideo.extraVisuals.clear();
                            }
                        }
                        IVideoMusicEditor reloadEditor = mvFragment.editorHandler;
                        if (reloadEditor != null) {
                            reloadEditor.reload(false);
                        }
                        IPlayer player = mvFragment.editorHandler;
                        // Playback is started only when the editor exists and is not already
                        // playing, so a running preview is not restarted.
                        if (player == null || !player.isPlaying()) {
                            IPlayer startPlayer = mvFragment.editorHandler;
                            if (startPlayer != null) {
                                startPlayer.start();
                            }
                        }
                    }
                }
                IVideoMusicEditor mvBackEditor = mvFragment.editorHandler;
                if (mvBackEditor != null) {
                    mvBackEditor.onBack();
                }
                return;
            case 19:

                // Code 19 restores blend parameters. With no editor host it does nothing, so the
                // mixed-mode panel stays open.
                MixedModeFragment mixedModeFragment = (MixedModeFragment) target;
                EditActivityHolder editActivityHolder = mixedModeFragment.editorHost;
                if (editActivityHolder != null) {
                    BlendParameters blendParameters = mixedModeFragment.initialParams;
                    VideoEditActivity hostActivity = editActivityHolder.activity;
                    // The host pauses before the blend parameters are put back and the media
                    // refreshed. It then closes the fragment. When there is no current media, the
                    // host only pauses and closes.
                    hostActivity.pause();
                    MediaObject mediaObject = hostActivity.currentMedia;
                    if (mediaObject != null) {
                        mediaObject.setBlendParameters(blendParameters);
                    }
                    MediaObject refreshedMedia = hostActivity.currentMedia;
                    if (refreshedMedia != null) {
                        refreshedMedia.refresh();
                    }
                    VideoEditActivity.ActivityStarter hostStarter = VideoEditActivity.starter;
                    hostActivity.closeFragment();
                }
                return;
            case 20:

                // Code 20 re-checks the effect that was selected when the panel opened, then goes
                // back through the music editor.
                MusicEffectFragment musicEffectFragment = (MusicEffectFragment) target;
                MusicEffectAdapter musicEffectAdapter = musicEffectFragment.effectAdapter;
                musicEffectAdapter.getClass();
                musicEffectAdapter.onItemChecked(musicEffectFragment.getInitialEffectIndex());
                IVideoMusicEditor musicEditor = musicEffectFragment.musicEditor;
                musicEditor.getClass();
                musicEditor.onBack();
                return;
            case 23:

                // Code 23 sends the fragment's current speed to the change listener as the start
                // value. It does not close anything. When there is no listener, nothing happens.
                SpeedFragment speedFragment = (SpeedFragment) target;
                SpeedChangeListener changeListener = speedFragment.changeListener;
                if (changeListener != null) {
                    changeListener.setStart(speedFragment.currentSpeed);
                }
                return;
            case 25:

                // Code 25 discards subtitle edits. newSubtitles is the list that gets re-applied,
                // and list1 holds the captions that get removed. isVoiceEnabled is set to true
                // before any captions change.
                SubtitleEditFragment subtitleEditFragment = (SubtitleEditFragment) target;
                ArrayList newSubtitles = subtitleEditFragment.list2;
                subtitleEditFragment.isVoiceEnabled = true;
                ISubStickerInfo pendingSubtitle = subtitleEditFragment.selectedFont;
                // A subtitle still being edited has its caption object removed and is deselected.
                // Otherwise resetCaptionState and the removal loop would leave it on screen.
                if (pendingSubtitle != null) {
                    subtitleEditFragment.removeCaptionObject(((WordInfo) pendingSubtitle).getCaptionObject());
                    subtitleEditFragment.selectedFont = null;
                }
                subtitleEditFragment.resetCaptionState(false);
                ArrayList words = subtitleEditFragment.list1;
                int wordCount = words.size();
                int wordIndex = 0;
                // Index loop over list1. Every caption in it is removed from the preview before
                // the saved list is applied again.
                while (wordIndex < wordCount) {
                    Object word = words.get(wordIndex);
                    wordIndex++;
                    ((WordInfo) word).getCaptionObject().removeCaption();
                }
                // A null saved list skips the re-apply step, but null is still passed to setSubs
                // below.
                if (newSubtitles != null) {
                    int subtitleCount = newSubtitles.size();
                    for (int subtitleIndex = 0; subtitleIndex < subtitleCount; subtitleIndex++) {
                        try {
                            // apply() declares no MediaException; this keeps the catch clause valid
                            if (false) {
                                throw (MediaException) null;
                            }
                            // A copy carries no player: bound to the preview's first, so it shows there.
                            ((WordInfo) newSubtitles.get(subtitleIndex)).getCaptionObject().setVirtualVideo(subtitleEditFragment.virtualVideo, subtitleEditFragment.videoView);
                            ((WordInfo) newSubtitles.get(subtitleIndex)).getCaptionObject().apply(true);
                        } catch (MediaException e) {
                            // A failure to apply one subtitle is printed and skipped. The
                            // remaining subtitles are still applied.
                            e.printStackTrace();
                        }
                    }
                }
                // The shared TempVideoParams gets the re-applied list before the editor's onBack
                // runs.
                TempVideoParams.getInstance().setSubs(newSubtitles);
                subtitleEditFragment.videoEditorHandler.onBack();
                return;
            case 27:

                // Code 27 refreshes the watermark, goes back through the editor, then dismisses
                // the dialog. The getClass call throws if the dialog is null, before anything is
                // refreshed.
                WatermarkFragment watermarkFragment = (WatermarkFragment) target;
                dialog.getClass();
                watermarkFragment.refreshWatermark();
                IVideoMusicEditor watermarkEditor = watermarkFragment.getEditorHandler();
                watermarkEditor.getClass();
                watermarkEditor.onBack();
                dialog.dismiss();
                return;
        }
    }

    // ---- view clicks ----
    public final int action;
    /**
     * Primary object for the view branch, for example the activity or adapter. With the dialog
     * constructor it stays null.
     */
    public final Object object;
    /**
     * Secondary object for the view branch, for example the dialog, item or binding it works with.
     */
    public final Object obj;

    /**
     * Constructor for view clicks. actionId and target are set to 0 and null, and only
     * onClick(View) reads action, object and obj.
     */
    public ActionClickListener(int action, Object object, Object obj) {
        this.action = action;
        this.object = object;
        this.obj = obj;
        this.actionId = 0;
        this.target = null;
    }

    /**
     * Switches on action. Every case returns, so a click runs exactly one branch.
     */
    @Override
    public final void onClick(View view) {
        // str is the empty string. It is the fallback banner URL in code 6 and the empty prefix in
        // codes 7 and 8.
        String str = "";
        // Codes without a case of their own, including negative ones, fall through to the quote
        // share in default.
        switch (action) {
            case 0: {
                // Code 0 asks before cancelling an export. The Yes listener is a dialog-click
                // instance with actionId 0, which calls cancel on this ExportDialog. No only
                // closes the alert.
                PosterEditorActivity poster = (PosterEditorActivity) object;
                ExportDialog exportDialog = (ExportDialog) obj;
                UiHelpersKt.showAlertDialog(poster, "", "Do you want to cancel export?", "Yes", new ActionClickListener(exportDialog, 0), "No", null, false);
                return;
            }
            case 2: {
                // Code 2 passes the clicked ActionItemView to the optional callback. When no
                // callback is set, the click is ignored.
                app.callback2.OneArgFunction onActionClick = (app.callback2.OneArgFunction) object;
                int defaultIndex = ActionItemView.DEFAULT_INDEX;
                ActionItemView actionItemView = (ActionItemView) obj;
                if (onActionClick != null) {
                    onActionClick.invoke(actionItemView);
                    return;
                }
                return;
            }
            case 4: {
                // Code 4 handles selection in a media list. The click uses the holder's absolute
                // adapter position, and NO_POSITION is rejected.
                RecyclerView.ViewHolder holder = (MediaSelectionListener.MediaViewHolder) object;
                MediaSelectionListener adapter = (MediaSelectionListener) obj;
                int viewType = MediaSelectionListener.MediaViewHolder.VIEW_TYPE_MEDIA;

                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

                if (absoluteAdapterPosition > adapter.items.size() || absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                int currentSelectedAdapterPos = MediaSelectionListener.getLastCheck(adapter);
                // Clicking the item that is already selected repeats the item callback without
                // redrawing any rows.
                if (currentSelectedAdapterPos == absoluteAdapterPosition) {
                    MediaSelectionListener.getItemClickListener(adapter).onItemClick(absoluteAdapterPosition, adapter.getItem(absoluteAdapterPosition));
                    return;
                } else {
                    /**
                     * Remember current selected position.
                     */
                    int lastSelectedAdapterPosition = MediaSelectionListener.getLastCheck(adapter);
                    /**
                     * Save current click position.
                     */
                    MediaSelectionListener.setLastCheck(adapter, absoluteAdapterPosition);
                    /*
                     *Update current selected media and also last selected view.
                     */
                    if (lastSelectedAdapterPosition >= 0) {
                        adapter.notifyItemChanged(lastSelectedAdapterPosition, Integer.valueOf(lastSelectedAdapterPosition));
                    }
                    adapter.notifyItemChanged(MediaSelectionListener.getLastCheck(adapter), Integer.valueOf(lastSelectedAdapterPosition));
                    MediaSelectionListener.getItemClickListener(adapter).onItemClick(absoluteAdapterPosition, adapter.getItem(absoluteAdapterPosition));
                    return;
                }
            }
            case 6: {

                // Code 6 opens the share screen's banner ad. The URL is taken from the response
                // entry at the activity's bannerIndex. A null list, a null item or a null URL
                // leaves the empty string.
                OwnAdsResponse data1 = (OwnAdsResponse) object;
                ShareActivity context2 = (ShareActivity) obj;
                ShareActivity.Companion.getClass();

                List<ResponseDataItem> responseData = data1.getResponseData();
                if (responseData != null) {
                    ResponseDataItem item = responseData.get(context2.bannerIndex);
                    if (item != null) {
                        String temp = item.getUrl();
                        str = temp != null ? temp : str;
                    }
                }
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // When one of the two named shopping apps is installed, the intent is limited to
                // that package, and the first package in this order wins. Otherwise the system
                // picks the handler.
                if (PackageUtils.ViewUtils.isPackageInstalled(context2, "in.amazon.mShop.android.shopping")) {
                    intent.setPackage("in.amazon.mShop.android.shopping");
                } else if (PackageUtils.ViewUtils.isPackageInstalled(context2, "com.amazon.mShop.android.shopping")) {
                    intent.setPackage("com.amazon.mShop.android.shopping");
                }
                context2.startActivity(intent);
                return;
            }
            case 7: {
                ExportAdData item = (ExportAdData) object;
                DialogHelper dialog = (DownloadProgressDialog) obj;
                String url = item.getCtaUrl();
                Activity activity = dialog.activity;
                url.getClass();

                String prefix = StringUtils2.startsWith(url, "http", false) ? str : "http://";
                Uri uriNew = Uri.parse(prefix.concat(url));
                Intent intentNew = new Intent(Intent.ACTION_VIEW, uriNew);
                activity.runOnUiThread(new DispatchRunnable(7, activity, intentNew));
                return;
            }
            case 8: {
                // Code 8 does the same as code 7 for the ad shown in the export dialog, using the
                // dialog's activity.
                ExportAdData item1 = (ExportAdData) object;
                DialogHelper dialog1 = (ExportDialog) obj;
                String url1 = item1.getCtaUrl();
                Activity context = dialog1.activity;
                url1.getClass();

                String prefix1 = StringUtils2.startsWith(url1, "http", false) ? str : "http://";
                Uri uriNew1 = Uri.parse(prefix1.concat(url1));
                Intent intentNew1 = new Intent(Intent.ACTION_VIEW, uriNew1);
                context.runOnUiThread(new DispatchRunnable(7, context, intentNew1));
                return;
            }
            case 9: {
                // Code 9 opens a template from its detail screen. str2 is passed to the
                // DispatchTask, which is the callback run once loading is allowed.
                TemplateDetailsActivity activity1 = (TemplateDetailsActivity) object;
                String str2 = (String) obj;
                TemplateDetailsActivity.Companion.getClass();
                RemoteLoader viewModel = (AppLaunchTask) activity1.viewModelHolder.getValue();
                MediaItem item2 = activity1.template;
                item2.getClass();

                TemplateDetailsTask preCallback = new TemplateDetailsTask(activity1, 0);
                DispatchTask actionCallback = new DispatchTask(13, activity1, str2);

                // A template whose minimum version is above 52 only shows an update dialog and
                // returns, so no load is started.
                if (item2.getMinVersion() > 52) {
                    AppConfig appConfig = activity1.getApp().getConfig();
                    appConfig.getClass();
                    new UpdateDialog(activity1, appConfig, 0, R.string.app_update_template_description, 4, null).show();
                    Unit unitResult = Unit.INSTANCE;

                    return;
                }
                // The two callbacks are combined into one lambda. loadIfEnabled receives it
                // together with the template id and its premium flag.
                UiActionLambda unlockCallback = new UiActionLambda(23, actionCallback, preCallback);
                String id = item2.getId();
                id.getClass();

                viewModel.loadIfEnabled(id, item2.getPremium(), unlockCallback);
                return;
            }
            case 10: {
                // Code 10 handles the update dialog's button. With no update data, the app's own
                // store page opens.
                UpdateData updateInfo = (UpdateData) object;
                UpdateDialog updateDialog = (UpdateDialog) obj;
                com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.Activity update = updateDialog.activity;
                if (updateInfo != null) {
                    String url2 = updateInfo.getUrl();
                    // For the playstore type, an empty URL opens the app's own store page. A URL
                    // starting with http opens as a view intent. Any other value is passed to
                    // openStorePage as given.
                    if (StringUtils2.areEqual(updateInfo.getType(), "playstore")) {
                        url2.getClass();

                        if (url2.length() == 0) {
                            CoroutineBuilders.openOwnStorePage(update);
                        } else if (StringUtils2.startsWith(url2, "http", true)) {
                            Uri uri2 = Uri.parse(url2);
                            update.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                        } else {
                            CoroutineBuilders.openStorePage(update, url2);
                        }
                    } else {
                        // For the download type, a non-empty URL opens as a view intent. Any other
                        // type opens nothing, but the dialog is still dismissed below.
                        if (StringUtils2.areEqual(updateInfo.getType(), "download")) {
                            url2.getClass();

                            if (url2.length() != 0) {
                                Uri uri2 = Uri.parse(url2);
                                update.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                            }
                        }
                    }
                } else {
                    CoroutineBuilders.openOwnStorePage(update);
                }
                updateDialog.dismiss();
                return;
            }
            case 11: {
                // Code 11 runs a home-story popup action. When the action data is null, nothing
                // happens and the story stays open.
                PopupStory popupStory = (PopupStory) object;
                StoryPopupDialog dialog2 = (StoryPopupDialog) obj;
                String actionValue = popupStory.getAction().getData();
                if (actionValue != null) {
                    // A story with the until_click rule has its id registered in NameRegistry
                    // before the action runs, even when the action type matches no case.
                    if (StringUtils2.areEqual(popupStory.getDisplayRule(), "until_click")) {
                        NameRegistry nameRegistry = NameRegistry.INSTANCE;
                        Context context2 = dialog2.requireContext();
                        context2.getClass();
                        String id1 = popupStory.getId();
                        nameRegistry.getClass();
                        NameRegistry.register(context2, id1);
                    }
                    String action1 = popupStory.getAction().getType();
                    switch (action1) {
                        case "template":
                            // Template stories open the info dialog with ptemp for photo_template
                            // and vtemp for any other story type. The host activity must be a
                            // MainActivity for the cast to succeed.
                            String type = StringUtils2.areEqual(popupStory.getType(), "photo_template") ? "ptemp" : "vtemp";
                            FragmentActivity requireActivity = dialog2.requireActivity();
                            requireActivity.getClass();
                            MainActivity context3 = (MainActivity) requireActivity;
                            String type2 = type;
                            FromSource source = FromSource.HOME_STORY;
                            VideoInfoDialog infoDialog = new VideoInfoDialog(context3, type2, actionValue, false, source);
                            infoDialog.show();
                            dialog2.dismissStory();
                            break;
                        case "search":
                            FragmentActivity requireActivity2 = dialog2.requireActivity();
                            requireActivity2.getClass();

                            SearchActivity.Companion.start(requireActivity2, actionValue, 0, false);
                            dialog2.dismissStory();
                            break;
                        case "app":
                            // The app type builds a store-details URI from the action data as the
                            // package id, with a fixed referrer parameter.
                            Uri uri1 = Uri.parse("market://details?id=" + actionValue +"&referrer=utm_source%3DVidoApp");
                            uri1.getClass();
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                            Context context4 = dialog2.requireContext();
                            context4.startActivity(intent1);
                            dialog2.dismissStory();
                            break;
                        case "url":
                            Uri uri3 = Uri.parse(actionValue);
                            uri3.getClass();
                            Intent intent3 = new Intent(Intent.ACTION_VIEW, uri3);
                            Context context5 = dialog2.requireContext();
                            context5.startActivity(intent3);
                            dialog2.dismissStory();
                            // Only the four listed types dismiss the story. An unknown type leaves
                            // it open.
                            break;
                    }
                }
                return;
            }
            case 12: {
                // Code 12 asks before cancelling video compression. Yes hands the reporter to the
                // preview package's listener with code 6.
                Context context6 = (VideoCompressActivity) object;
                CompressErrorReporter reporter = (CompressErrorReporter) obj;

                String string = context6.getString(R.string.cancel_export);
                string.getClass();
                String yes = context6.getString(R.string.yes);
                yes.getClass();
                UiHelpersKt.showAlertDialog(context6, "", string, yes, new app.preview.ActionClickListener(reporter, 6), context6.getString(R.string.no), null, false);
                return;
            }
            case 14: {
                // Code 14 shares a saved file through the adapter's activity and logs a quote
                // share with the Saved tag.
                MediaListAdapter adapter1 = (MediaListAdapter) object;
                File file = (File) obj;

                Activity context7 = adapter1.context;
                context7.getClass();

                UiHelpersKt.shareFile(context7, file);

                ShareAnalytics.QuoteShare instance = ShareAnalytics.QuoteShare.INSTANCE;
                instance.getClass();

                ShareAnalytics.QuoteShare.log("Saved");
                return;
            }
            case 15: {
                // Code 15 shares a saved image by its URI and logs the same Saved share as code
                // 14.
                MediaListAdapter adapter2 = (MediaListAdapter) object;
                SavedMedia item3 = (SavedMedia) obj;

                Activity context9 = adapter2.context;
                context9.getClass();

                UiHelpersKt.shareImage(context9, item3.uri);


                ShareAnalytics.QuoteShare instance1 = ShareAnalytics.QuoteShare.INSTANCE;
                instance1.getClass();

                ShareAnalytics.QuoteShare.log("Saved");
                return;
            }
            case 16: {
                // Code 16 copies the quote text to the clipboard under the label quote, shows a
                // toast and tracks a copy event.
                MediaListAdapter quoteAdapter = (MediaListAdapter) object;
                Quote quote = (Quote) obj;
                try {
                    ClipboardManager service = (ClipboardManager) quoteAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData newPlainText = ClipData.newPlainText("quote", quote.getQuote());
                    newPlainText.getClass();
                    // When the clipboard service is missing, nothing is copied, but the toast
                    // still shows and the event is still tracked.
                    if (service != null) {
                        service.setPrimaryClip(newPlainText);
                    }
                    Activity context11 = quoteAdapter.context;
                    context11.getClass();

                    UiHelpersKt.showToast(context11, "Quote Copied!!", Toast.LENGTH_SHORT);

                    ShareAnalytics.QuoteShare instance2 = ShareAnalytics.QuoteShare.INSTANCE;
                    instance2.getClass();

                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.QUOTE_COPY, null, null, null, null, null, null, null, null, 510);
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logError(Analytics.instance, e);
                }
                return;
            }
            default: {
                // The default case shares a bitmap of the quote card's layout, taken from the
                // binding, and logs the share with the Home tag.
                AdapterBase quoteAdapter = (MediaListAdapter) object;
                QuoteActionsBinding quoteActionsBinding = (QuoteActionsBinding) obj;

                Activity context12 = quoteAdapter.context;
                View frameLayout = quoteActionsBinding.rlsLayout;

                BitmapShareUtils.shareView(context12, frameLayout, Boolean.TRUE);


                ShareAnalytics.QuoteShare instance3 = ShareAnalytics.QuoteShare.INSTANCE;
                instance3.getClass();

                ShareAnalytics.QuoteShare.log("Home");
                return;
            }
        }
    }
}
