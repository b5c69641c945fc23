package app.poster.editor;

import kotlin.Unit;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.inmobi.media.hl;
import com.dralatro.maker.publik.adapter.ImageAdapter;
import com.dralatro.particle.ly.lyrical.status.maker.R;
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
import app.ads6.ToolFactories;
import app.activity.TransitionPanel;
import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import app.common.CommonValues;
import app.compress.CompressErrorReporter;
import app.config4.AppConfig;
import app.connectivity.UiHelpersKt;
import app.core2.CoroutineBuilders;
import app.crash.CrashHandler;
import app.crash.config.RestartData;
import app.dispatch3.DispatchTask;
import app.editor.dialogs.ActionTasks;
import app.export.ExportItem;
import app.gallery.GalleryItem;
import app.preview.adapter.MediaSelectionListener;
import app.quotes.Quote;
import app.runner.MlKitLogger;
import app.search.adapter.AdapterBase;
import app.settings3.NameRegistry;
import app.settings3.StoryPopupDialog;
import app.tasks.TaskDialogListener;
import app.preview.TemplateDetailsTask;
import app.text2.StringUtils2;
import app.ui.actionrow.ActionItemView;
import app.ui.binding.QuoteActionsBinding;
import app.update.UpdateData;
import app.ads.grid.NativeAdAdapter;
import video.api.MediaItem;

/**
 * Shared click listener: {@link #action} selects the handler, the two objects carry its arguments.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Which types object and obj are cast to depends on action, so a listener built with a
     * mismatched pair throws ClassCastException on the first click.
     */
    public final int action;
    public final Object object;
    public final Object obj;

    public ActionClickListener(int action, Object object, Object obj) {
        this.action = action;
        this.object = object;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty unless case 6 finds a banner URL; cases 7 and 8 use it as the "no prefix"
        // choice for URLs that already start with "http".
        String str = "";
        // Codes 0 to 16 each have a case, and every other value, including negative ones, falls
        // through to the quote share in default.
        switch (action) {
            case 0: {
                PosterEditorActivity poster = (PosterEditorActivity) object;
                TransitionPanel.ExportDialog exportDialog = (TransitionPanel.ExportDialog) obj;
                UiHelpersKt.showAlertDialog(poster, "", "Do you want to cancel export?", "Yes", new DialogButtonListener(exportDialog, 0), "No", null, false);
                return;
            }
            case 1: {
                DefaultErrorActivity restartActivity = (DefaultErrorActivity) object;

                RestartData restartData = (RestartData) obj;

                int identifier = DefaultErrorActivity.rvqjaxfpitvduaxymkapyjvxasucogxe;
                Application app = CrashHandler.application;

                // The restart target comes from the crash configuration. NEW_TASK together with
                // CLEAR_TASK drops the whole old back stack, so the restarted screen becomes the
                // task root.
                Intent restartIntent = new Intent(restartActivity, restartData.restartActivityClass);
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // MAIN plus LAUNCHER makes the restart match a launch from the home screen.
                if (restartIntent.getComponent() != null) {
                    String action = Intent.ACTION_MAIN;
                    restartIntent.setAction(action);
                    restartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                // The error screen is finished before the new task starts so it does not stay
                // behind the restarted activity.
                restartActivity.finish();
                restartActivity.startActivity(restartIntent);


                // The process is killed right after the launch request so the restarted activity
                // comes up in a fresh process, not in the one that crashed.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;
            }
            case 2: {
                FunctionProvider.OneArgFunction onActionClick = (FunctionProvider.OneArgFunction) object;
                int defaultIndex = ActionItemView.DEFAULT_INDEX;
                ActionItemView actionItemView = (ActionItemView) obj;
                // A null callback turns the click into a no-op.
                if (onActionClick != null) {
                    onActionClick.invoke(actionItemView);
                    return;
                }
                return;
            }
            case 3:
                hl.a((hl) object, (Image) obj, view);
                return;
            case 4: {
                RecyclerView.ViewHolder holder = (MediaSelectionListener.MediaHolder) object;
                MediaSelectionListener adapter = (MediaSelectionListener) obj;
                int viewType = MediaSelectionListener.MediaHolder.VIEW_TYPE;

                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

                // NO_POSITION means the holder is not bound to an adapter position at the moment,
                // for example during a pending layout, so the click is dropped.
                if (absoluteAdapterPosition > adapter.items.size() || absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                int currentSelectedAdapterPos = MediaSelectionListener.getSelectedPosition(adapter);
                // Tapping the item that is already selected only notifies the listener and does
                // not redraw anything.
                if (currentSelectedAdapterPos == absoluteAdapterPosition) {
                    MediaSelectionListener.getListener(adapter).onItemClick(absoluteAdapterPosition, adapter.getItem(absoluteAdapterPosition));
                    return;
                } else {
                    /**
                     * Remember current selected position.
                     */
                    int lastSelectedAdapterPosition = MediaSelectionListener.getSelectedPosition(adapter);
                    /**
                     * Save current click position.
                     */
                    MediaSelectionListener.setSelectedPosition(adapter, absoluteAdapterPosition);
                    /*
                     *Update current selected media and also last selected view.
                     */
                    if (lastSelectedAdapterPosition >= 0) {
                        adapter.notifyItemChanged(lastSelectedAdapterPosition, Integer.valueOf(lastSelectedAdapterPosition));
                    }
                    // Both notifications pass the previous position as the payload, so a
                    // payload-aware bind can do a partial update instead of a full rebind.
                    adapter.notifyItemChanged(MediaSelectionListener.getSelectedPosition(adapter), Integer.valueOf(lastSelectedAdapterPosition));
                    MediaSelectionListener.getListener(adapter).onItemClick(absoluteAdapterPosition, adapter.getItem(absoluteAdapterPosition));
                    return;
                }
            }
            case 5:
                ImageAdapter.ImageHolder.onClick((ImageAdapter) object, (ImageAdapter.ImageHolder) obj, view);
                return;
            case 6: {

                OwnAdsResponse data1 = (OwnAdsResponse) object;
                ShareActivity context2 = (ShareActivity) obj;
                ShareActivity.Companion.getClass();

                List<ResponseDataItem> responseData = data1.getResponseData();
                if (responseData != null) {
                    // bannerIndex picks which ad entry this banner shows. A missing entry or URL
                    // leaves str unchanged.
                    ResponseDataItem item = responseData.get(context2.bannerIndex);
                    if (item != null) {
                        String temp = item.getUrl();
                        str = temp != null ? temp : str;
                    }
                }
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // The first installed shopping app in this order receives the link. If neither is
                // installed, the intent has no package and any app that handles the URI can open
                // it.
                if (PackageUtils.ViewUtils.isPackageInstalled(context2, "in.amazon.mShop.android.shopping")) {
                    intent.setPackage("in.amazon.mShop.android.shopping");
                } else if (PackageUtils.ViewUtils.isPackageInstalled(context2, "com.amazon.mShop.android.shopping")) {
                    intent.setPackage("com.amazon.mShop.android.shopping");
                }
                context2.startActivity(intent);
                return;
            }
            case 7: {
                ExportItem item = (ExportItem) object;
                TransitionPanel.DialogHelper dialog = (TransitionPanel.DownloadProgressDialog) obj;
                String url = item.getUrl();
                Activity activity = dialog.activity;
                url.getClass();

                String prefix = StringUtils2.startsWith(url, "http", false) ? str : "http://";
                Uri uriNew = Uri.parse(prefix.concat(url));
                Intent intentNew = new Intent(Intent.ACTION_VIEW, uriNew);
                // The launch is handed to the dialog's activity, which starts the intent.
                activity.runOnUiThread(new MlKitLogger.DispatchRunnable(7, activity, intentNew));
                return;
            }
            case 8: {
                ExportItem item1 = (ExportItem) object;
                TransitionPanel.DialogHelper dialog1 = (TransitionPanel.ExportDialog) obj;
                String url1 = item1.getUrl();
                Activity context = dialog1.activity;
                url1.getClass();

                // Same URL handling as case 7, for a click inside the export dialog.
                String prefix1 = StringUtils2.startsWith(url1, "http", false) ? str : "http://";
                Uri uriNew1 = Uri.parse(prefix1.concat(url1));
                Intent intentNew1 = new Intent(Intent.ACTION_VIEW, uriNew1);
                context.runOnUiThread(new MlKitLogger.DispatchRunnable(7, context, intentNew1));
                return;
            }
            case 9: {
                TemplateDetailsActivity activity1 = (TemplateDetailsActivity) object;
                String str2 = (String) obj;
                TemplateDetailsActivity.Companion.getClass();
                ToolFactories.RemoteLoader viewModel = (ToolFactories.AppLaunchTask) activity1.viewModelHolder.getValue();
                MediaItem item2 = activity1.template;
                item2.getClass();

                TemplateDetailsTask preCallback = new TemplateDetailsTask(activity1, 0);
                DispatchTask actionCallback = new DispatchTask(13, activity1, str2);

                // A template whose minimum version is above 52 is not opened. The update dialog is
                // shown instead and the click ends there.
                if (item2.getMinVersion() > 52) {
                    AppConfig appConfig = activity1.getApp().captionTouchHelper;
                    appConfig.getClass();
                    new ActionTasks.UpdateDialog(activity1, appConfig, 0, R.string.app_update_template_description, 4, null).showDialog();
                    Unit unitResult = Unit.INSTANCE;

                    return;
                }
                // The unlock callback wraps the pre-step and the open-template step. The view
                // model gets it together with the premium flag, so a premium template goes through
                // its check first.
                UiActionLambda unlockCallback = new UiActionLambda(23, actionCallback, preCallback);
                String id = item2.getId();
                id.getClass();

                viewModel.loadIfEnabled(id, item2.getPremium(), unlockCallback);
                return;
            }
            case 10: {
                UpdateData updateInfo = (UpdateData) object;
                ActionTasks.UpdateDialog updateDialog = (ActionTasks.UpdateDialog) obj;
                com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.Activity update = updateDialog.activity;
                // With no update info, the app's own store page opens.
                if (updateInfo != null) {
                    String url2 = updateInfo.getUrl();
                    if (StringUtils2.areEqual(updateInfo.getType(), "playstore")) {
                        url2.getClass();

                        // An empty Play Store URL also falls back to the app's own page. An "http"
                        // URL opens as a web link, and any other value is handed to openStorePage.
                        if (url2.length() == 0) {
                            CoroutineBuilders.openOwnStorePage(update);
                        } else if (StringUtils2.startsWith(url2, "http", true)) {
                            Uri uri2 = Uri.parse(url2);
                            update.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                        } else {
                            CoroutineBuilders.openStorePage(update, url2);
                        }
                    } else {
                        // A "download" update opens only a non-empty URL. Other types open
                        // nothing, but the dialog still closes below.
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
                updateDialog.close();
                return;
            }
            case 11: {
                PopupStory popupStory = (PopupStory) object;
                StoryPopupDialog dialog2 = (StoryPopupDialog) obj;
                String actionValue = popupStory.getAction().getValue();
                // A story action with no value does nothing and leaves the popup open.
                if (actionValue != null) {
                    // For "until_click" stories the click is recorded before the action type is
                    // checked, so the mark is stored even for an unrecognised type.
                    if (StringUtils2.areEqual(popupStory.getDisplayRule(), "until_click")) {
                        NameRegistry nameRegistry = NameRegistry.INSTANCE;
                        Context context2 = dialog2.requireContext();
                        context2.getClass();
                        String id1 = popupStory.getId();
                        nameRegistry.getClass();
                        NameRegistry.markClicked(context2, id1);
                    }
                    String action1 = popupStory.getAction().getType();
                    // An unrecognised action type closes nothing, so the popup stays open.
                    switch (action1) {
                        case "template":
                            // Only "photo_template" maps to "ptemp". Every other story type opens
                            // as "vtemp".
                            String type = StringUtils2.areEqual(popupStory.getType(), "photo_template") ? "ptemp" : "vtemp";
                            FragmentActivity requireActivity = dialog2.requireActivity();
                            requireActivity.getClass();
                            // The story popup must be hosted by MainActivity, otherwise this cast
                            // throws.
                            MainActivity context3 = (MainActivity) requireActivity;
                            String type2 = type;
                            FromSource source = FromSource.HOME_STORY;
                            ActionTasks.VideoInfoDialog infoDialog = new ActionTasks.VideoInfoDialog(context3, type2, actionValue, false, source);
                            infoDialog.show();
                            dialog2.closeDialog();
                            break;
                        case "search":
                            SearchActivity.Launcher launcher = SearchActivity.launcher;
                            FragmentActivity requireActivity2 = dialog2.requireActivity();
                            requireActivity2.getClass();

                            launcher.getClass();
                            SearchActivity.Launcher.start(requireActivity2, actionValue, 0, false);
                            dialog2.closeDialog();
                            break;
                        case "app":
                            // actionValue is placed into the store query as the package id, and a
                            // fixed referrer is added.
                            Uri uri1 = Uri.parse("market://details?id=" + actionValue +"&referrer=utm_source%3DVidoApp");
                            uri1.getClass();
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                            Context context4 = dialog2.requireContext();
                            context4.startActivity(intent1);
                            dialog2.closeDialog();
                            break;
                        case "url":
                            Uri uri3 = Uri.parse(actionValue);
                            uri3.getClass();
                            Intent intent3 = new Intent(Intent.ACTION_VIEW, uri3);
                            Context context5 = dialog2.requireContext();
                            context5.startActivity(intent3);
                            dialog2.closeDialog();
                            break;
                    }
                }
                return;
            }
            case 12: {
                Context context6 = (VideoCompressActivity) object;
                CompressErrorReporter reporter = (CompressErrorReporter) obj;

                // Same confirmation flow as case 0, built from string resources, for cancelling a
                // compression.
                String string = context6.getString(R.string.cancel_export);
                string.getClass();
                String yes = context6.getString(R.string.yes);
                yes.getClass();
                UiHelpersKt.showAlertDialog(context6, "", string, yes, new TaskDialogListener(reporter, 6), context6.getString(R.string.no), null, false);
                return;
            }
            case 13: {
                BaseTransientBottomBar snackbar = (Snackbar) object;
                View.OnClickListener listener = (View.OnClickListener) obj;
                int[] actionIds = Snackbar.eybndvhdiznmhotzfewwuzjowmlbeuwl;
                // The caller's listener runs first, and only then is the snackbar called with
                // argument 1.
                listener.onClick(view);

                snackbar.msjuzgtnxqwanvhjknvsanleiztmdmpb(1);
                return;
            }
            case 14: {
                NativeAdAdapter.MediaListAdapter adapter1 = (NativeAdAdapter.MediaListAdapter) object;
                File file = (File) obj;

                Activity context7 = adapter1.hostActivity;
                context7.getClass();

                // Each save is logged as "Saved" after the save call returns.
                UiHelpersKt.saveFileToGallery(context7, file);

                ShareAnalytics.QuoteShare instance = ShareAnalytics.QuoteShare.INSTANCE;
                instance.getClass();

                ShareAnalytics.QuoteShare.log("Saved");
                return;
            }
            case 15: {
                NativeAdAdapter.MediaListAdapter adapter2 = (NativeAdAdapter.MediaListAdapter) object;
                GalleryItem item3 = (GalleryItem) obj;

                Activity context9 = adapter2.hostActivity;
                context9.getClass();

                UiHelpersKt.saveToGallery(context9, item3.content);


                ShareAnalytics.QuoteShare instance1 = ShareAnalytics.QuoteShare.INSTANCE;
                instance1.getClass();

                ShareAnalytics.QuoteShare.log("Saved");
                return;
            }
            case 16: {
                NativeAdAdapter.MediaListAdapter quoteAdapter = (NativeAdAdapter.MediaListAdapter) object;
                Quote quote = (Quote) obj;
                try {
                    ClipboardManager service = (ClipboardManager) quoteAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData newPlainText = ClipData.newPlainText("quote", quote.getQuote());
                    newPlainText.getClass();
                    // Without a clipboard service the copy is skipped, but the toast and the
                    // analytics event still follow.
                    if (service != null) {
                        service.setPrimaryClip(newPlainText);
                    }
                    Activity context11 = quoteAdapter.hostActivity;
                    context11.getClass();

                    UiHelpersKt.showToast(context11, "Quote Copied!!");

                    ShareAnalytics.QuoteShare instance2 = ShareAnalytics.QuoteShare.INSTANCE;
                    instance2.getClass();

                    ShareAnalytics.trackEvent(ShareAnalytics.INSTANCE, AnalyticsEvent.QUOTE_COPY, null, null, null, null, null, null, null, null, 510);
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logError(Analytics.instance, e);
                }
                return;
            }
            default: {
                AdapterBase quoteAdapter = (NativeAdAdapter.MediaListAdapter) object;
                QuoteActionsBinding quoteActionsBinding = (QuoteActionsBinding) obj;

                Activity context12 = quoteAdapter.hostActivity;
                FrameLayout frameLayout = quoteActionsBinding.rlsLayout;

                // The whole quote layout is shared, and the share is logged with "Home" as its
                // source.
                BitmapShareUtils.shareView(context12, frameLayout, Boolean.TRUE);


                ShareAnalytics.QuoteShare instance3 = ShareAnalytics.QuoteShare.INSTANCE;
                instance3.getClass();

                ShareAnalytics.QuoteShare.log("Home");
                return;
            }
        }
    }
}
